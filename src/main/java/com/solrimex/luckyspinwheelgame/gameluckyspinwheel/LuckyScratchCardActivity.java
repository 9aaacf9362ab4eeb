/*
 * Menu screen with three scratch-card tiles that all lead to SpinLuckyWheelLuckyScratchWinActivity
 * through an interstitial ad. Each tile click calls AdCheck.displayAds, and the next screen is
 * opened from adCloseEvent, not from the click itself. The back icon finishes without showing an
 * ad.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.facebook.ads.InterstitialAd;

public class LuckyScratchCardActivity extends AppCompatActivity implements AdClose {
    LinearLayout ll_1, ll_2, ll_3;
    ImageView iv_back;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_scratch_card);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        iv_back = findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passing this as the AdClose listener is what lets adCloseEvent open the next screen.
        interstitialAd = FacebookAds.interstitialAdLoadObj(this, this);
        setupBanner();
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCheck.displayAds(interstitialAd, LuckyScratchCardActivity.this, LuckyScratchCardActivity.this);
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCheck.displayAds(interstitialAd, LuckyScratchCardActivity.this, LuckyScratchCardActivity.this);
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCheck.displayAds(interstitialAd, LuckyScratchCardActivity.this, LuckyScratchCardActivity.this);
            }
        });
    }

    private void setupBanner() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }

    /**
     * Starts the scratch-win screen and finishes this one, so going back from there skips this
     * menu.
     */
    @Override
    public void adCloseEvent() {
        startActivity(new Intent(this, SpinLuckyWheelLuckyScratchWinActivity.class));
        finish();
    }
}
