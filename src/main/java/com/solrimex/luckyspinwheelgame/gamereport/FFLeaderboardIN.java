/*
 * Lists the FF leaderboard boxes a user can pick, and publishes them with the user's coin balance
 * in static fields that FFLeaderboardINDetails reads. onCreate parses the saved login JSON with
 * Gson and stores its country code in GameConfigData.c_code. Only for "IN" does it show the grid
 * and call getBox; any other code shows the not-available text. getBox builds ExpanceBox objects
 * from the box list in the login config, reverses them and hands them to BoxDataAdapterIN. The
 * balance comes from the "balance" intent extra.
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

public class FFLeaderboardIN extends AppCompatActivity {


    /**
     * Shared with the details screen, which reads entries by index. getBox assigns a new list on
     * each call, so those indexes follow the reversed order.
     */
    public static List<ExpanceBox> listbox = new ArrayList<>();
    ImageView iv_back;
    RecyclerView recycler_view;
    CustomTextView ct_not_available;
    ImageView card_history;
    LinearLayout ll_main;
    GsonLogin loginData;
    /**
     * Coin balance parsed from the intent extra; the details screen reads it to decide whether a
     * box is affordable.
     */
    public static Double balance = 0.0;
    private String fb_main_ads_display_flag = "0";
    String balance2 = "0";
    BoxDataAdapterIN adapter;
    EncDcp encDcp;
    CustomTextView tv_coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(FFLeaderboardIN.this)) {
            GameConfigData.showAlertDialogMessage(FFLeaderboardIN.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_expance_in_list);
        encDcp = new EncDcp(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // findViewId must run before the country check, because it binds recycler_view, ll_main
        // and ct_not_available, which both branches change.
        findViewId();
        setupBanner();
        Gson gson = new Gson();
        /*Session*/
        loginData = gson.fromJson(GameConfigData.getValue(FFLeaderboardIN.this, Params.DataLogin), GsonLogin.class);
        /*Set Ads Settings*/
        fb_main_ads_display_flag = loginData.getConfigData().getFb_main_ads_display_flag();
        // The country code from the saved login data is kept in the static GameConfigData.c_code
        // and decides which layout is shown below.
        GameConfigData.c_code = loginData.getData().getCountry_code();


        // Only the "IN" code shows the list and loads boxes. For any other code the static listbox
        // keeps whatever it held before, and the not-available text is shown.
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

        // The balance arrives as a string extra and is parsed into the static double; e.g. "250"
        // becomes 250.0.
        balance2 = getIntent().getStringExtra("balance");
        tv_coins.setText("" + balance2);
        balance = Double.parseDouble(balance2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(FFLeaderboardIN.this)) {
            GameConfigData.showAlertDialogMessage(FFLeaderboardIN.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }


    private void getBox() {
        // A new list is assigned rather than the old one cleared, so the details screen reads the
        // list built by the latest call.
        listbox = new ArrayList<>();
        Gson gson = new Gson();
        // Re-reads the saved login JSON and takes the box array string from its config data.
        GsonLogin loginData = gson.fromJson(GameConfigData.getValue(FFLeaderboardIN.this, Params.DataLogin), GsonLogin.class);
        String boxList = loginData.getConfigData().getFf_leaderboard_list_box();
        try {
            // Each element must have gst, amount, bonus and coin as ints. A JSONException stops
            // the loop, keeping the boxes parsed before it.
            JSONArray jsonArray = new JSONArray(boxList);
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

        if (listbox.size() > 0) {
            // Reversed before display, so the adapter and the details screen use the same order;
            // e.g. parsed [a, b, c] shows c first, at index 0. With no boxes, no adapter is set
            // and the grid stays empty.
            Collections.reverse(listbox);
            adapter = new BoxDataAdapterIN(FFLeaderboardIN.this, listbox, "1");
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
        // Boxes are shown in a two-column grid.
        recycler_view.setLayoutManager(new GridLayoutManager(FFLeaderboardIN.this, 2));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        card_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history card opens LuckySpinWheelCoinExpanceList.
                Intent intent = new Intent(FFLeaderboardIN.this, LuckySpinWheelCoinExpanceList.class);
                startActivity(intent);
            }
        });
    }
}
