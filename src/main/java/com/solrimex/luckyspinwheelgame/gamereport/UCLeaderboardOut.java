/*
 * Lists the redemption packages offered outside the IN country code and shares them, together with
 * the user's coin balance, through static fields that UCLeaderboardOutDetails reads. onCreate
 * binds views through findViewId and attaches the banner, then parses the stored login JSON and
 * copies its country code into GameConfigData.c_code. For "IN" the list is hidden and a
 * not-available message is shown instead. Otherwise getBox builds listbox from a JSON array in the
 * config. The balance comes from the "balance" intent extra and is both displayed and parsed into
 * the static balance. A history card opens LuckySpinWheelCoinExpanceList.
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
import com.solrimex.luckyspinwheelgame.gameadapter.BoxDataAdapterOut;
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

public class UCLeaderboardOut extends AppCompatActivity {
    RecyclerView recycler_view;
    /**
     * Shared with UCLeaderboardOutDetails, which reads entries at the same positions shown here;
     * getBox replaces it with a new list each time it runs.
     */
    public static List<ExpanceBox> listbox = new ArrayList<ExpanceBox>();
    /**
     * Coin balance parsed from the "balance" extra; UCLeaderboardOutDetails compares it with a
     * package's coin cost.
     */
    public static Double balance=0.0;
    EncDcp encDcp;
    BoxDataAdapterOut adapter;
    ImageView iv_back, card_history;

    LinearLayout ll_main;
    CustomTextView tv_coins, ct_not_available;

    private String fb_main_ads_display_flag = "0";
    GsonLogin loginData;
    /**
     * Raw balance text as received, shown unchanged in tv_coins.
     */
    String balance2="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(UCLeaderboardOut.this)) {
            String msg =getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(UCLeaderboardOut.this,msg);
        } else {

            setContentView(R.layout.activity_u_c_leaderboard_out);
            encDcp = new EncDcp(UCLeaderboardOut.this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Must run before the country check below, which changes the visibility of views that
            // findViewId assigns.
            findViewId();

            setupBanner();
            loginData = new Gson().fromJson(GameConfigData.getValue(UCLeaderboardOut.this, Params.DataLogin), GsonLogin.class);
            fb_main_ads_display_flag = loginData.getConfigData().getFb_main_ads_display_flag();
            GameConfigData.c_code = loginData.getData().getCountry_code();
            // c_code is a shared static field on GameConfigData. For "IN" getBox is not called, so
            // listbox keeps whatever it held before.
            if (GameConfigData.c_code.equals("IN")) {
                recycler_view.setVisibility(View.GONE);
                ll_main.setVisibility(View.GONE);
                ct_not_available.setVisibility(View.VISIBLE);
            } else {

                recycler_view.setVisibility(View.VISIBLE);
                ll_main.setVisibility(View.VISIBLE);
                ct_not_available.setVisibility(View.GONE);
                getBox();

            }

            // Read and parsed after either branch above, so the static balance is refreshed on
            // every launch of this screen.
            balance2 = getIntent().getStringExtra("balance");
            tv_coins.setText("" + balance2);
            balance = Double.parseDouble(balance2);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(UCLeaderboardOut.this)) {
            String msg =getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(UCLeaderboardOut.this,msg);
        }
    }

    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(UCLeaderboardOut.this,adContainer);
    }

    /**
     * Each element of the config array needs integer gst, amount, bonus and coin keys. Bad JSON or
     * a missing key ends the loop with the exception printed, and the boxes added before that
     * point are kept.
     */
    private void getBox() {
        listbox = new ArrayList<ExpanceBox>();
        GsonLogin loginData = new Gson().fromJson(GameConfigData.getValue(UCLeaderboardOut.this, Params.DataLogin), GsonLogin.class);
        String boxList = loginData.getConfigData().getUc_leaderboard_list_box_out();

        JSONArray data = null;
        try {
            data = new JSONArray(boxList);

            for (int i = 0; i < data.length(); i++) {
                ExpanceBox box = new ExpanceBox();
                box.setGst(data.getJSONObject(i).getInt("gst"));
                box.setAmount(data.getJSONObject(i).getInt("amount"));
                box.setBonus(data.getJSONObject(i).getInt("bonus"));
                box.setCoin(data.getJSONObject(i).getInt("coin"));
                listbox.add(box);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // With an empty list no adapter is set, so the grid stays blank.
        if (listbox.size() > 0) {


            // Reversed so the last config entry comes first: config [A, B, C] shows C, B, A, and
            // listbox index 0 is then C for any screen that reads the list by position.
            Collections.reverse(listbox);


            adapter = new BoxDataAdapterOut(UCLeaderboardOut.this, listbox, "5");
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

        // Two columns per row.
        recycler_view.setLayoutManager(new GridLayoutManager(UCLeaderboardOut.this, 2));
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        card_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UCLeaderboardOut.this, LuckySpinWheelCoinExpanceList.class);
                startActivity(intent);


            }
        });


    }

}
