/*
 * Loads the user's coin expense history from the server into a static list and shows it in a
 * RecyclerView. The list instance is created once and shared: the adapter holds it, and the
 * details screen reads rows from it by index. onCreate fetches when a login is stored, and a
 * successful reply clears the isRefereshPayment flag. onResume fetches again only when that flag
 * is set. Nothing is set up when GameConfigData.checkuserAvailable returns true.
 */
package com.solrimex.luckyspinwheelgame.gamereport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelExpHistoryDataAdapter;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.CoinExpanceHistory;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonExpanceHistory;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LuckySpinWheelCoinExpanceList extends AppCompatActivity implements ResponseListener {


    ImageView iv_back;
    EncDcp encDcp;
    /**
     * Static, so it outlives this activity and is what the details screen indexes into. It is
     * cleared and refilled in place rather than replaced, so the adapter keeps pointing at the
     * same list.
     */
    public static List<CoinExpanceHistory> listPaymentHistory = new ArrayList<>();
    LuckySpinWheelExpHistoryDataAdapter adapter;
    RecyclerView recycler_view;
    AdView adView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_expance_history);
            encDcp = new EncDcp(LuckySpinWheelCoinExpanceList.this);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            findViewId();
            // An empty stored login string skips the fetch, leaving whatever the static list held
            // before.
            if (!GameConfigData.getValue(LuckySpinWheelCoinExpanceList.this, Params.DataLogin).equalsIgnoreCase("")) {
                getPaymentHistory();
            }
            setupBanner();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    private void setupBanner() {
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(LuckySpinWheelCoinExpanceList.this, bannerContainer);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            if (!GameConfigData.getValue(LuckySpinWheelCoinExpanceList.this, Params.DataLogin).equalsIgnoreCase("")) {
                // The details screen sets this flag after a successful cancel; while the flag is
                // false, returning here keeps the current rows. On first start onCreate has
                // already fetched, and this check runs too, fetching again only if the flag was
                // still true.
                if (GameConfigData.getValue(LuckySpinWheelCoinExpanceList.this, Params.isRefereshPayment, false)) {
                    getPaymentHistory();
                }
            }
        }
    }

    private void findViewId() {

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built over the static list itself, so later changes to that list appear
        // after notifyDataSetChanged.
        adapter = new LuckySpinWheelExpHistoryDataAdapter(LuckySpinWheelCoinExpanceList.this, listPaymentHistory);
        recycler_view.setAdapter(adapter);

    }


    /**
     * Sends an empty parameter set as request code 1; the reply arrives in onResponse.
     */
    private void getPaymentHistory() {

        RequestParams params = new RequestParams();

        CallServer request = new CallServer(LuckySpinWheelCoinExpanceList.this, this);
        try {
            request.AsyncTask(true, EncDcp.dcrp("", LuckySpinWheelCoinExpanceList.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response, int resquestCode) {
        if (resquestCode == 1) {
            GsonExpanceHistory mGsonExpanceHistory = new Gson().fromJson(response.toString(), GsonExpanceHistory.class);
            if (mGsonExpanceHistory.getStatus() == 1) {
                // Clearing the flag first stops the next onResume from fetching again; the rows
                // are then replaced wholesale and the adapter is told to redraw. A status other
                // than 1 leaves the old rows and shows the server message.
                GameConfigData.setValue(LuckySpinWheelCoinExpanceList.this, Params.isRefereshPayment, false);
                listPaymentHistory.clear();
                listPaymentHistory.addAll(mGsonExpanceHistory.getData());
                adapter.notifyDataSetChanged();
            } else {
                GameConfigData.showAlert(LuckySpinWheelCoinExpanceList.this, getResources().getString(R.string.msg_oops), mGsonExpanceHistory.getMsg());
            }
        }
    }
}
