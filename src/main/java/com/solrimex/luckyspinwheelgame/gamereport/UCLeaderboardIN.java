/*
 * Shows a two-column grid of boxes read from the stored login JSON, but only when the user's
 * country code is "IN"; other users see a not-available message. onCreate runs the
 * checkuserAvailable gate, binds views through findViewId, loads a banner, parses the stored login
 * data, then either calls getBox or hides the grid. getBox parses the config's
 * uc_leaderboard_list_box array into the static listbox and reverses it before handing it to a
 * BoxDataAdapterIN. The parsed list and the coin balance from the intent are kept in public static
 * fields that other classes can read.
 */
package com.solrimex.luckyspinwheelgame.gamereport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameadapter.BoxDataAdapterIN;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.ExpanceBox;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UCLeaderboardIN extends AppCompatActivity {

    RecyclerView recycler_view;
    BoxDataAdapterIN adapter;
    /**
     * Replaced with a new list on each getBox call, so an index into it matches only the latest
     * build.
     */
    public static List<ExpanceBox> listbox = new ArrayList<ExpanceBox>();
    /**
     * Set in onCreate from the "balance" extra.
     */
    public static Double balance = 0.0;

    LinearLayout ll_main;
    CustomTextView ct_not_available;
    CustomTextView tv_coins;
    GsonLogin loginData;
    private String fb_main_ads_display_flag = "0";
    ImageView iv_back;
    EncDcp encDcp;
    ImageView card_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check returns true, an alert is shown and onCreate returns before
        // setContentView, so no views are bound.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(UCLeaderboardIN.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_u_c_leaderboard_i_n);
        encDcp = new EncDcp(UCLeaderboardIN.this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewId();
        setupBanner();
        Gson gson = new Gson();
        // The stored login JSON under Params.DataLogin supplies the ad flag and the country code.
        loginData = gson.fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
        fb_main_ads_display_flag = loginData.getConfigData().getFb_main_ads_display_flag();
        // Writes the shared GameConfigData.c_code field, replacing any earlier value.
        GameConfigData.c_code = loginData.getData().getCountry_code();
        // This leaderboard is only offered in India
        if (GameConfigData.c_code.equals("IN")) {
            recycler_view.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.VISIBLE);
            ct_not_available.setVisibility(View.GONE);
            getBox();


        } else {
            recycler_view.setVisibility(View.GONE);
            ll_main.setVisibility(View.GONE);
            ct_not_available.setVisibility(View.VISIBLE);

        }
        // Runs in both branches. The caller must pass "balance" as numeric text: "80" is displayed
        // and sets balance to 80.0.
        balance2 = getIntent().getStringExtra("balance");
        tv_coins.setText("" + balance2);
        balance = Double.parseDouble(balance2);
    }

    /**
     * Default "0" is replaced by the intent extra in onCreate.
     */
    String balance2 = "0";


    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, but the activity stays open after the alert.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(UCLeaderboardIN.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private void setupBanner() {
        LinearLayout container = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(UCLeaderboardIN.this, container);
    }


    private void getBox() {
        // A fresh list, so the static field points at newly parsed data.
        listbox = new ArrayList<ExpanceBox>();

        Gson gson = new Gson();
        GsonLogin data = gson.fromJson(GameConfigData.getValue(UCLeaderboardIN.this, Params.DataLogin), GsonLogin.class);
        String boxList = data.getConfigData().getUc_leaderboard_list_box();

        // Each element needs integer gst, amount, bonus and coin keys. A missing key or bad JSON
        // throws JSONException, which stops the loop and keeps only the boxes added before it.
        try {
            JSONArray mainArray = new JSONArray(boxList);
            for (int i = 0; i < mainArray.length(); i++) {
                ExpanceBox box = new ExpanceBox();
                box.setGst(mainArray.getJSONObject(i).getInt("gst"));
                box.setAmount(mainArray.getJSONObject(i).getInt("amount"));
                box.setBonus(mainArray.getJSONObject(i).getInt("bonus"));
                box.setCoin(mainArray.getJSONObject(i).getInt("coin"));
                listbox.add(box);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reversal shows the last configured box first: config [A,B,C] becomes C,B,A, so index 0
        // is C. The adapter is built with the type argument "5". With an empty list, no adapter is
        // set.
        if (listbox.size() > 0) {
            Collections.reverse(listbox);
            adapter = new BoxDataAdapterIN(UCLeaderboardIN.this, listbox, "5");
            recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void findViewId() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        card_history = (ImageView) findViewById(R.id.card_history);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ct_not_available = (CustomTextView) findViewById(R.id.ct_not_available);
        tv_coins = (CustomTextView) findViewById(R.id.tv_coins);
        // Two columns per row.
        recycler_view.setLayoutManager(new GridLayoutManager(UCLeaderboardIN.this, 2));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recycler_view.setItemAnimator(itemAnimator);

        // The history icon opens LuckySpinWheelCoinExpanceList.
        card_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UCLeaderboardIN.this,
                        LuckySpinWheelCoinExpanceList.class);
                startActivity(intent);
            }
        });
    }


}
