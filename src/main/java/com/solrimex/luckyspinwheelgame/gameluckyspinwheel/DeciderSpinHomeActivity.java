/*
 * Shows a menu screen with three cards, each opening a separate spin activity: yes/no, what to
 * eat, and daily activities. It also offers a back button that closes the screen. During creation
 * it parses the stored login JSON into a GsonLogin object and fills the banner container with a
 * Facebook banner. No state is shared with the launched screens; each card only starts an Intent.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.google.gson.Gson;

public class DeciderSpinHomeActivity extends AppCompatActivity {
    ImageView iv_back;
    CardView card_activities;
    CardView card_yes_no;
    CardView card_eat;
    GsonLogin GsonLogindata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decider_spin_home);
        card_activities = findViewById(R.id.card_activities);
        card_yes_no = findViewById(R.id.card_yes_no);
        card_eat = findViewById(R.id.card_eat);
        iv_back = findViewById(R.id.iv_back);
        // Reads the login JSON saved under Params.DataLogin and maps it to GsonLogin with Gson.
        GsonLogindata = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
        setupBanner();
        card_yes_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is not finished here, so pressing back in the launched screen returns
                // to this menu.
                Intent intent = new Intent(getApplicationContext(), YesNoSpinActivity.class);
                startActivity(intent);
            }
        });
        card_eat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WhatToEatActivity.class);
                startActivity(intent);
            }
        });
        card_activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DaysActivitiesSpin.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this menu and returns to whatever activity started it.
                finish();
            }
        });
    }

    /**
     * Expects a LinearLayout with id banner_container in activity_decider_spin_home; FacebookAds
     * fills it with the banner.
     */
    private void setupBanner() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, linearLayout);
    }

}
