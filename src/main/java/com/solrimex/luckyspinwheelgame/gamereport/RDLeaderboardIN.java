/*
 * Lists the rd redemption options in a two-column grid, shown only to users whose stored country
 * code is IN. onCreate parses the saved login JSON for a config flag and the country code. getBox
 * parses the rd_leaderboard_list_box string from the same JSON into ExpanceBox entries. The static
 * listbox and balance are read by RDLeaderboardINDetails, which receives a list position, so this
 * screen must fill them before that one opens. A history icon opens LuckySpinWheelCoinExpanceList.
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

public class RDLeaderboardIN extends AppCompatActivity {
    RecyclerView recycler_view;
    BoxDataAdapterIN adapter;
    ImageView card_history,iv_back;
    /**
     * Shared by position with RDLeaderboardINDetails. getBox replaces it with a new list each time
     * it runs, so a details screen reads whichever list was set last.
     */
    public static List<ExpanceBox> listbox = new ArrayList<>();
    /**
     * Coin balance parsed from the "balance" extra; the details screen compares it with an entry's
     * coin cost before sending a request.
     */
    public static Double balance=0.0;
    CustomTextView tv_coins,ct_not_available;
    LinearLayout ll_main;
    GsonLogin loginData;
    EncDcp encDcp;
    private String fb_main_ads_display_flag = "0";
    String balance2 = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(RDLeaderboardIN.this)) {
            GameConfigData.showAlertDialogMessage(RDLeaderboardIN.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_r_d_leaderboard_i_n);
            encDcp = new EncDcp(RDLeaderboardIN.this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            findViewId();
            setupBanner();
            Gson gson = new Gson();
            String json = GameConfigData.getValue(RDLeaderboardIN.this, Params.DataLogin);
            // The stored login JSON must hold both config and user data. The country code taken
            // from it is also written to the shared GameConfigData.c_code.
            loginData = gson.fromJson(json, GsonLogin.class);
            fb_main_ads_display_flag = loginData.getConfigData().getFb_main_ads_display_flag();
            GameConfigData.c_code = loginData.getData().getCountry_code();
            // Only the exact code "IN" loads the list. For any other code, the grid and main
            // layout are hidden, the not-available text shows, and the static listbox keeps
            // whatever it held before.
            if(GameConfigData.c_code.equals("IN")){
                recycler_view.setVisibility(View.VISIBLE);
                ll_main.setVisibility(View.VISIBLE);
                ct_not_available.setVisibility(View.GONE);
                getBox();
            }else{
                recycler_view.setVisibility(View.GONE);
                ll_main.setVisibility(View.GONE);
                ct_not_available.setVisibility(View.VISIBLE);
            }
            // The caller must pass the balance as a numeric string. It is shown as given and
            // parsed into the static balance; for example, "250" shows 250 and sets balance to
            // 250.0.
            balance2 = getIntent().getStringExtra("balance");
            tv_coins.setText(""+balance2);
            balance = Double.parseDouble(balance2);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(RDLeaderboardIN.this)) {
            GameConfigData.showAlertDialogMessage(RDLeaderboardIN.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    private void setupBanner() {
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(RDLeaderboardIN.this, adContainer);
    }
    private void getBox() {
        // Starts a new list so entries from an earlier visit do not pile up; the JSON is read from
        // storage again rather than reusing loginData.
        listbox = new ArrayList<ExpanceBox>();
        String boxList = "";
        Gson gson = new Gson();
        String json = GameConfigData.getValue(RDLeaderboardIN.this, Params.DataLogin);
        GsonLogin boxLoginData = gson.fromJson(json, GsonLogin.class);
        boxList = boxLoginData.getConfigData().getRd_leaderboard_list_box();
        try {
            JSONArray jsonArray = new JSONArray(boxList);
            // Each object needs integer gst, amount, bonus and coin keys. The first object missing
            // one throws, which ends the loop and keeps only the entries already added.
            for (int i = 0; i < jsonArray.length(); i++) {
                ExpanceBox box = new ExpanceBox();
                box.setGst(jsonArray.getJSONObject(i).getInt("gst"));
                box.setAmount(jsonArray.getJSONObject(i).getInt("amount"));
                box.setBonus(jsonArray.getJSONObject(i).getInt("bonus"));
                box.setCoin(jsonArray.getJSONObject(i).getInt("coin"));
                listbox.add(box);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reversed so the last object in the config array shows first, and positions handed to the
        // details screen refer to this reversed order. For example, with three entries the
        // config's third becomes position 0. An empty or unparseable list sets no adapter.
        if (listbox.size() > 0) {
            Collections.reverse(listbox);
            adapter = new BoxDataAdapterIN(RDLeaderboardIN.this, listbox, "4");
            recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    private void findViewId() {
        recycler_view = findViewById(R.id.recycler_view);
        card_history = findViewById(R.id.card_history);
        ll_main = findViewById(R.id.ll_main);
        ct_not_available = findViewById(R.id.ct_not_available);
        tv_coins = findViewById(R.id.tv_coins);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(RDLeaderboardIN.this,2);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Opens the history list; this listener is set whether or not the country check passes.
        card_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RDLeaderboardIN.this, LuckySpinWheelCoinExpanceList.class);
                startActivity(intent);
            }
        });
    }
}
