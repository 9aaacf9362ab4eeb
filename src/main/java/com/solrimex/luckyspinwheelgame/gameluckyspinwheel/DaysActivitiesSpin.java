/*
 * Spins a wheel and announces the landed item in a dialog; no server call or reward is involved.
 * The play button starts a rotation, the wheel's rotation listener passes the landed item to
 * showDialog, and the result dialog only dismisses itself. Leaving through the back icon or the
 * back button first shows a Facebook interstitial when the login config's bg_ads_flag is "1".
 * Closing that ad finishes the activity.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;

public class DaysActivitiesSpin extends AppCompatActivity implements SpinningWheelView.OnRotationListener<String>, AdClose {
    ImageView iv_back;
    SpinningWheelView wheelView;
    RelativeLayout ll_spin;
    LinearLayout ll_play;
    InterstitialAd interstitialAd;
    GsonLogin GsonLogindata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days_activities_spin);
        // The interstitial is loaded at start with this activity as its AdClose listener, so
        // adCloseEvent can finish once the ad is closed.
        interstitialAd = FacebookAds.interstitialAdLoadObj(DaysActivitiesSpin.this, this);
        wheelView = findViewById(R.id.wheel);
        ll_play = findViewById(R.id.ll_play);
        ll_spin = findViewById(R.id.ll_spin);
        iv_back = findViewById(R.id.iv_back);
        setupBanner();
        // Login config stored as JSON under Params.DataLogin decides whether leaving shows the
        // interstitial.
        GsonLogindata = new Gson().fromJson(GameConfigData.getValue(DaysActivitiesSpin.this, Params.DataLogin), GsonLogin.class);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With bg_ads_flag "1", finishing is left to adCloseEvent; any other value
                // finishes at once.
                if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")) {
                    AdCheck.displayAds(interstitialAd, DaysActivitiesSpin.this, DaysActivitiesSpin.this);
                } else {
                    finish();
                }

            }
        });

        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a rotation with fixed arguments; the landed item arrives in
                // onStopRotation.
                wheelView.rotate(100, 5000, 50);
            }
        });

        wheelView.setOnRotationListener(this);
    }

    @Override
    public void onRotation() {

    }

    @Override
    public void onStopRotation(String item) {
        // Always passes win as true, so the dialog reads "You will do" followed by the item.
        showDialog(true, item, true, false);
    }

    public void showDialog(boolean win, String value, boolean Viewvideo, boolean app) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView iv_cong = dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = dialog.findViewById(R.id.tv_coins);
        Button btn_close = dialog.findViewById(R.id.btn_close);

        if (win) {
            iv_cong.setImageResource(R.drawable.ic_yes_no);
            tv_cong.setText("You will do " + value);
        } else {
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Showing a dialog whose window token is no longer valid throws BadTokenException; it is
        // caught and ignored so a late result does not crash the activity.
        try {
            if (!isFinishing()) dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(DaysActivitiesSpin.this, adContainer);
    }

    @Override
    public void adCloseEvent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same ad rule as the back icon; super.onBackPressed runs only when no interstitial is
        // requested.
        if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd, DaysActivitiesSpin.this, this);
        } else {
            super.onBackPressed();
        }
    }
}
