/*
 * Runs a yes/no decision wheel: the play button rotates the wheel and onStopRotation shows a
 * dialog with the landed item as "Result is ...". onCreate first runs the root/VPN check, and when
 * it reports true only an alert is shown. Otherwise the saved login JSON decides whether the back
 * icon and back key go through an interstitial ad, whose close callback finishes the activity. The
 * result dialog's button only dismisses it, so further spins are possible.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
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

/**
 * Implements the wheel's OnRotationListener for String items and AdClose for interstitial-close
 * callbacks.
 */
public class YesNoSpinActivity extends AppCompatActivity implements SpinningWheelView.OnRotationListener<String>,AdClose {

    LinearLayout ll_play;
    RelativeLayout ll_spin;
    SpinningWheelView wheelView;
    GsonLogin GsonLogindata;
    ImageView iv_back;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is made only at creation; no onResume override repeats it on this screen.
        if (GameConfigData.checkuserAvailable(YesNoSpinActivity.this)){
            String message= getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(YesNoSpinActivity.this,message);
        }
        else {
            // Layout, views and login data are bound only on this branch, so every field stays
            // null when the alert path was taken.
            setContentView(R.layout.activity_decider_spin);
            setupBanner();
            interstitialAd = FacebookAds.interstitialAdLoadObj(this, this);
            wheelView = (SpinningWheelView) findViewById(R.id.wheel);
            ll_play = (LinearLayout) findViewById(R.id.ll_play);
            ll_spin = (RelativeLayout) findViewById(R.id.ll_spin);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            Gson gsonn = new Gson();
            String jsonn = GameConfigData.getValue(this, Params.DataLogin);
            // Parsed before any listener can fire; both back paths read bg_ads_flag from it.
            GsonLogindata = gsonn.fromJson(jsonn, GsonLogin.class);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")) {
                        AdCheck.displayAds(interstitialAd,YesNoSpinActivity.this,YesNoSpinActivity.this);
                    } else {
                        finish();
                    }
                }
            });
            ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only starts the spin; the outcome comes back later through onStopRotation.
                    wheelView.rotate(100, 5000, 50);
                }
            });
            // Registers this activity so the stopped item reaches onStopRotation.
            wheelView.setOnRotationListener(this);
        }

    }


    @Override
    public void onStopRotation(String item) {
        showDialog(true,item,true,false);
    }

    /**
     * Uses the same dialog layout as the other wheel screen, non-cancelable so the button is the
     * only way to close it; the button dismisses without finishing, keeping the wheel available.
     */
    public void showDialog(boolean sucess, String result, boolean moreSpin, boolean showCoins){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView iv_cong= (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong=(TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin=(TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins=(TextView) dialog.findViewById(R.id.tv_coins);

        Button btn_close=(Button) dialog.findViewById(R.id.btn_close);
        if (sucess){
            iv_cong.setImageResource(R.drawable.ic_yes_no);
            tv_cong.setText("Result is "+result);
        }else{
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        try {

            // Skips the dialog while finishing and ignores BadTokenException when the window token
            // is no longer valid.
            if(!YesNoSpinActivity.this.isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            // ignored
        }
    }

    private void setupBanner(){
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(YesNoSpinActivity.this, adContainer);
    }

    @Override
    public void adCloseEvent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // With flag "1" the interstitial replaces the normal back action; otherwise the system
        // default runs.
        if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd,YesNoSpinActivity.this,YesNoSpinActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRotation() {

    }
}
