/*
 * Fetches and lists a ranking of players for one dm_type code taken from the launching Intent.
 * onCreate reads the stored login data, builds the list and its adapter over the shared list_data,
 * and then fires a server request. The reply arrives later in onResponse with flag 1, which
 * refills list_data in place and notifies the adapter. Leaving by the back icon or the back key
 * shows an interstitial when the login config's bg_ads_flag is "1" and finishes only in
 * adCloseEvent, the AdClose callback passed along. Otherwise the activity finishes at once.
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

public class OutLeaderboardActivity extends AppCompatActivity implements ResponseListener, AdClose {
    LuckySpinWheelTopUserAdapter adapter;
    RecyclerView recycler_view;
    TextView tv_top_message;
    EncDcp enCrypt;
    ImageView iv_back;
    String dm_type;

    /**
     * The adapter holds this same list object, so onResponse must mutate it in place with clear
     * and addAll. Assigning a new list would leave the RecyclerView showing the old rows.
     */
    List<TopPlayer> list_data = new ArrayList<TopPlayer>();
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * This is null when no login JSON is stored, so both exit paths check it before reading the ad
     * flag.
     */
    GsonLogin loginData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the menu screen, a true result here stops setup at the alert, so the layout, ads
        // and request below never run.
        if (GameConfigData.checkuserAvailable(OutLeaderboardActivity.this)) {
            GameConfigData.showAlertDialogMessage(OutLeaderboardActivity.this, getResources().getString(R.string.msg_alert_root_vpn));

        } else {
            setContentView(R.layout.activity_green_leaderboard);
            interstitialAd = FacebookAds.interstitialAdLoadObj(OutLeaderboardActivity.this, OutLeaderboardActivity.this );

        // dm_type is read before findViewId and callLeaderBoard, because both of them use it.
        dm_type =getIntent().getStringExtra("dm_type");
        enCrypt = new EncDcp(OutLeaderboardActivity.this);

            Gson gson = new Gson();
         loginData= gson.fromJson(GameConfigData.getValue(OutLeaderboardActivity.this, Params.DataLogin), GsonLogin.class);

        // Order matters here. findViewId creates the adapter before callLeaderBoard starts the
        // request, so onResponse always has an adapter to notify.
        findViewId();
        callLeaderBoard();
        setupBanner();

        }
    }
    private void callLeaderBoard() {
        RequestParams rp = new RequestParams();
        // dm_type is the only parameter sent with the request.
        rp.put("dm_type",dm_type );
        CallServer cs = new CallServer(OutLeaderboardActivity.this, OutLeaderboardActivity.this);
        try {
            // The final argument 1 tags this request, and onResponse checks that tag. Any
            // exception is only printed, which leaves the list empty with no message.
            cs.AsyncTask(true, EncDcp.dcrp("", OutLeaderboardActivity.this), rp, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void findViewId() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same rule as onBackPressed. With flag "1" the ad is shown and
                // finishing waits for adCloseEvent; otherwise the screen closes now.
                if (loginData != null && loginData.getConfigData().getBg_ads_flag().equals("1")) {
                    AdCheck.displayAds(OutLeaderboardActivity.this.interstitialAd, OutLeaderboardActivity.this, OutLeaderboardActivity.this);
                } else {
                    finish();
                }
            }
        });


        recycler_view = findViewById(R.id.recycler_view);
        tv_top_message = findViewById(R.id.tv_top_message);


        LinearLayoutManager llm = new LinearLayoutManager(OutLeaderboardActivity.this);
        recycler_view.setLayoutManager(llm);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // Each known code gets its own heading. For example, "rd" sets the Red Diamonds line, and
        // any other code falls through to the generic text.
        if(dm_type.equals("ff")){
            tv_top_message.setText("Top Player for winning highest Blue Diamonds");
        }
        else if(dm_type.equals("rd")){
            tv_top_message.setText("Top Player for winning highest Red Diamonds");

        } else if(dm_type.equals("cp")){
            tv_top_message.setText("Top Player for winning highest Green Diamonds");

        } else if(dm_type.equals("pt")){
            tv_top_message.setText("Top Player for winning highest Pink Diamonds");

        } else if(dm_type.equals("uc")){
            tv_top_message.setText("Top Player for winning highest Yellow Diamonds");

        } else {
            tv_top_message.setText("Top Player for winning Diamonds");

        }

        // The adapter also receives dm_type and starts empty, so rows appear only after onResponse
        // fills list_data.
        adapter = new LuckySpinWheelTopUserAdapter(OutLeaderboardActivity.this, list_data,dm_type);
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
        FacebookAds.FacebookBanner(OutLeaderboardActivity.this, (LinearLayout) findViewById(R.id.banner_container));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes directly and skips the interstitial check used by the back icon
        // and the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The check repeats on every resume. Unlike onCreate, it shows the alert on top of an
        // already built screen without stopping it.
        if (GameConfigData.checkuserAvailable(OutLeaderboardActivity.this)) {
            GameConfigData.showAlertDialogMessage(OutLeaderboardActivity.this, getResources().getString(R.string.msg_alert_root_vpn));

        }
    }
    @Override
    public void onResponse(JSONObject jsonObject, int flag) {
        // Only flag 1 is handled, so replies with any other flag are ignored.
        if (flag == 1) {
            Gson gson = new Gson();
            GsonTopPlayer data = gson.fromJson(jsonObject.toString(), GsonTopPlayer.class);
            // A status of 1 replaces the list and shows a toast if the result is empty. Any other
            // status shows the reply's msg in an alert and keeps the previous rows.
            if (data.getStatus() == 1) {
                list_data.clear();
                list_data.addAll(data.getData());
                adapter.notifyDataSetChanged();
                if (list_data.size() == 0) {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                GameConfigData.showAlert(OutLeaderboardActivity.this, getResources().getString(R.string.msg_oops), data.getMsg());
            }

        }
    }

    @Override
    public void adCloseEvent() {
        // Finishing here completes the exit that the back icon and back key defer when they pass
        // this activity to AdCheck.displayAds as the AdClose callback.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped on the ad path, so the activity stays open until
        // adCloseEvent runs.
        if (loginData != null && loginData.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(OutLeaderboardActivity.this.interstitialAd, OutLeaderboardActivity.this, OutLeaderboardActivity.this);
        } else {
            super.onBackPressed();
        }
    }

}
