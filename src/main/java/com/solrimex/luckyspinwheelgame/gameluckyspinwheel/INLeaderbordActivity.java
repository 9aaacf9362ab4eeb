/*
 * Shows the top players for one diamond type, chosen by the dm_type intent extra. After the same
 * availability check used on other screens, onCreate reads dm_type and the login data, loads an
 * interstitial, binds an empty list to LuckySpinWheelTopUserAdapter and sends request code 1.
 * onResponse refills that list in place and notifies the adapter. Leaving through the back icon or
 * the back key shows the interstitial when bg_ads_flag is "1", and adCloseEvent finishes the
 * activity once the ad closes.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelTopUserAdapter;
import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonTopPlayer;
import com.solrimex.luckyspinwheelgame.gamedatamodel.TopPlayer;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class INLeaderbordActivity extends AppCompatActivity implements ResponseListener, AdClose {
    EncDcp enCrypt;
    RecyclerView recycler_view;
    LuckySpinWheelTopUserAdapter adapter;
    ImageView iv_back;
    String dm_type;
    InterstitialAd interstitialAd;
    GsonLogin loginData;
    TextView tv_top_message;
    /**
     * Passed by reference to the adapter, so onResponse clears and refills this same list instead
     * of replacing it.
     */
    List<TopPlayer> list_data = new ArrayList<>();
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_blue_leaderbord);
            enCrypt = new EncDcp(this);
            // Registers this activity as the AdClose listener, which is how adCloseEvent is
            // reached after the ad.
            interstitialAd = FacebookAds.interstitialAdLoadObj(this, this);
            // Must be read before findViewId, which calls dm_type.equals; the extra has to be
            // supplied by the caller.
            dm_type = getIntent().getStringExtra("dm_type");
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            findViewId();
            callLeaderBoard();
            setupBanner();
        }
    }

    private void callLeaderBoard() {
        RequestParams params = new RequestParams();
        params.put("dm_type", dm_type);
        CallServer server = new CallServer(this, this);
        try {
            // Request code 1 matches the only branch handled in onResponse.
            server.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private void findViewId() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With bg_ads_flag "1" the finish is left to adCloseEvent after the interstitial;
                // otherwise the activity finishes at once.
                if (loginData != null && (loginData.getConfigData().getBg_ads_flag()).equals("1")) {
                    AdCheck.displayAds(interstitialAd, INLeaderbordActivity.this, INLeaderbordActivity.this);
                } else {
                    finish();
                }
            }
        });
        recycler_view = findViewById(R.id.recycler_view);
        tv_top_message = findViewById(R.id.tv_top_message);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(INLeaderbordActivity.this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        tv_top_message = findViewById(R.id.tv_top_message);
        // Maps the type codes to a diamond colour, for example "rd" gives Red and "uc" gives
        // Yellow; any other code gets the generic text.
        if (dm_type.equals("ff")) {
            tv_top_message.setText("Top Player for winning highest Blue Diamonds");
        } else if (dm_type.equals("rd")) {
            tv_top_message.setText("Top Player for winning highest Red Diamonds");
        } else if (dm_type.equals("cp")) {
            tv_top_message.setText("Top Player for winning highest Green Diamonds");
        } else if (dm_type.equals("pt")) {
            tv_top_message.setText("Top Player for winning highest Pink Diamonds");
        } else if (dm_type.equals("uc")) {
            tv_top_message.setText("Top Player for winning highest Yellow Diamonds");
        } else {
            tv_top_message.setText("Top Player for winning Diamonds");
        }
        adapter = new LuckySpinWheelTopUserAdapter(this, list_data, dm_type);
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    private void setupBanner() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes directly, without the interstitial used by the other
        // exits.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(JSONObject jsonObject, int req_code) {
        if (req_code == 1) {
            GsonTopPlayer data = new Gson().fromJson(jsonObject.toString(), GsonTopPlayer.class);
            // On success an empty result still refreshes the list and adds a short toast. Any
            // other status shows the server's msg in an alert and leaves the current rows as they
            // are.
            if (data.getStatus() == 1) {
                list_data.clear();
                list_data.addAll(data.getData());
                adapter.notifyDataSetChanged();
                if (list_data.size() == 0) {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), data.getMsg());
            }
        }
    }

    @Override
    public void adCloseEvent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same ad rule as the back icon, so both exits behave alike.
        if (loginData != null && loginData.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd, this, this);
        } else {
            super.onBackPressed();
        }
    }
}
