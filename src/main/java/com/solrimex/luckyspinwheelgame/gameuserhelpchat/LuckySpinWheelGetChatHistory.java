package com.solrimex.luckyspinwheelgame.gameuserhelpchat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelHelpChatDataAdapter;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataHelp;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonGetHelp;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LuckySpinWheelGetChatHistory extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    RecyclerView recycler_view;
    LuckySpinWheelHelpChatDataAdapter adapter;
    List<DataHelp> listInquiry = new ArrayList<>();
    EncDcp encDcp;
    ImageView iv_back;
    AdView adView;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));

        } else {
            setContentView(R.layout.activity_game_help_history);
            encDcp = new EncDcp(this);

            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            findViewId();
            getChatHistory();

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
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);

    }


    private void findViewId() {
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(llm);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new LuckySpinWheelHelpChatDataAdapter(this, listInquiry);
        recycler_view.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));

        }
    }

    private void getChatHistory() {
        RequestParams params = new RequestParams();
        CallServer server = new CallServer(this, this);
        try {
            server.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject response, int flag) {
        Gson gson = new Gson();
        GsonGetHelp data = gson.fromJson(response.toString(), GsonGetHelp.class);
        if (flag == 1) {
            if (data.getStatus() == 1) {
                listInquiry.clear();
                listInquiry.addAll(data.getData());

                adapter.notifyDataSetChanged();

            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), data.getMsg());
            }
        }

    }
}
