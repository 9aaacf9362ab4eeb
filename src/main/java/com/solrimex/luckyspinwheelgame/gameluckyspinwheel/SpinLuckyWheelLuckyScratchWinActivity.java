/*
 * Runs a scratch-card reward screen. onCreate reads the saved login JSON, splits the configured
 * scratch values on "xxx" and picks one index at random before the card is touched, so the amount
 * is fixed up front. Fully scratching the card calls submitScratch, which posts that amount with
 * request code 1. onResponse then stores the scratch time, adds the amount to the cached coin
 * balance and opens a result dialog whose button finishes the activity. A root/VPN check runs in
 * onCreate and onResume, and back navigation may pass through an interstitial ad whose close
 * callback finishes the screen.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonScratch;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

/**
 * Implements ResponseListener so server replies arrive in onResponse, and AdClose so an
 * interstitial shown on back navigation ends the screen through adCloseEvent.
 */
public class SpinLuckyWheelLuckyScratchWinActivity extends AppCompatActivity implements ResponseListener,AdClose {

    ImageView iv_back,iv_lock,iv_ads;
    ScratchTextView scratchTextView;
    GsonLogin loginData;
    /**
     * Scratch reward amounts kept as strings and filled in onCreate; submitScratch and onResponse
     * both index it with randumNumber, so it must hold at least one entry before the card is
     * revealed.
     */
    String[] IntegerArray;
    EncDcp enCryptDeCrypt;
    RelativeLayout rl_banner_ads;
    LinearLayout adContainer;
    private String EVENT_DATE_TIME = "";
    /**
     * Pattern used to write scratch_time and in addTimeDuration; String2Date hard-codes the same
     * pattern, so changing one means changing the other.
     */
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    InterstitialAd interstitialAd;
    /**
     * Index into IntegerArray chosen once in onCreate; the same index sets the amount sent to the
     * server, the coins added locally and the text shown on the card.
     */
    int randumNumber=0;
    String[] myImageList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check reports true only the alert is shown: setContentView is never called and
        // none of the fields below are initialised.
        if (GameConfigData.checkuserAvailable(SpinLuckyWheelLuckyScratchWinActivity.this)) {
            String message = getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(SpinLuckyWheelLuckyScratchWinActivity.this, message);
        }
        else {
            setContentView(R.layout.activity_spin_lucky_spin_scratch_card_lucky);
            interstitialAd = FacebookAds.interstitialAdLoadObj(this,this);
            enCryptDeCrypt = new EncDcp(this);
            Gson gsonn = new Gson();
            String jsonn = GameConfigData.getValue(this, Params.DataLogin);
            loginData = gsonn.fromJson(jsonn, GsonLogin.class);
            // coin values separated by "xxx"
            String[] IntegerStr = loginData.getConfigData().getLucky_scratch_value().split("xxx");
             // Copied entry by entry; for example "10xxx20xxx50" gives three entries, and
             // getRandomNumber then returns 0, 1 or 2.
             IntegerArray = new String[IntegerStr.length];
            for (int i = 0; i < IntegerStr.length; i++) {
                IntegerArray[i] = IntegerStr[i];
            }
            // Picked before findViewId installs the reveal listener, so the index is ready by the
            // time submitScratch can run.
            randumNumber=getRandomNumber();
            findViewId();
            setupBanner();
            // Image URLs for the in-house ad, also "xxx"-separated; getRandomNumberimage picks one
            // each time an image is loaded.
            myImageList = loginData.getConfigData().getQue_native_img().split("xxx");
            // Flag "0" shows the ad-network banner; otherwise users with country code "IN" always
            // get the image ad, and other users get it only when the outside flag is "1".
            if (loginData.getConfigData().getQuerka_lite_flag().equalsIgnoreCase("0")) {
                rl_banner_ads.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                setupBanner();
            } else {
                if (loginData.getData().getCountry_code().equalsIgnoreCase("IN")){
                    rl_banner_ads.setVisibility(View.VISIBLE);
                    Picasso.with(this).load("" + myImageList[getRandomNumberimage()]).placeholder(R.drawable.loading_nat_ads).into(iv_ads);
                    adContainer.setVisibility(View.GONE);
                }else {
                    if (loginData.getConfigData().getQuerka_lite_flag_out().equalsIgnoreCase("1")) {
                        rl_banner_ads.setVisibility(View.VISIBLE);
                        Picasso.with(this).load("" + myImageList[getRandomNumberimage()]).placeholder(R.drawable.loading_nat_ads).into(iv_ads);
                        adContainer.setVisibility(View.GONE);
                    } else {
                        adContainer.setVisibility(View.VISIBLE);
                        setupBanner();
                        rl_banner_ads.setVisibility(View.GONE);
                    }

                }

            }

            iv_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tries a fixed browser package first; if that app is absent startActivity
                    // throws ActivityNotFoundException and the catch block falls back to any app
                    // that handles the link.
                    Uri uri = Uri.parse(GameConfigData.WEB_LINK2);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK2));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to select instead
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Without this resolve check, a device with no matching app would throw
                        // again from inside the catch block.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }
    /**
     * Hands the banner container to FacebookAds for loading; called once from onCreate and again
     * in the branches that show the banner.
     */
    private void setupBanner(){
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }

    /**
     * Returns an index from 0 to length minus one; Random.nextInt throws IllegalArgumentException
     * on an empty array, which a config value of just "xxx" produces when split.
     */
    public int getRandomNumberimage() {
        Random r = new Random();
        return r.nextInt(myImageList.length);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the root/VPN check each time the screen returns to the foreground, showing the
        // alert again while it still holds.
        if (GameConfigData.checkuserAvailable(SpinLuckyWheelLuckyScratchWinActivity.this)){
            String message= getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(SpinLuckyWheelLuckyScratchWinActivity.this,message);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Uniform index into IntegerArray, with the same empty-array rule as getRandomNumberimage.
     */
    public int getRandomNumber() {
        Random r = new Random();
        return r.nextInt(IntegerArray.length);
    }

    /**
     * Parses myDate, adds the configured scratch_duration in hours and formats the result with
     * DATE_FORMAT; the zero adds change nothing. With a duration of "24", a time of 10:00:00 comes
     * back as 10:00:00 one day later. A non-numeric duration throws NumberFormatException.
     */
    public String addTimeDuration(String myDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(String2Date(myDate));
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        cal.add(Calendar.DATE, 0);
        cal.add(Calendar.HOUR, Integer.parseInt(loginData.getConfigData().getscratch_duration()));
        cal.add(Calendar.MINUTE, 0);
        cal.add(Calendar.SECOND, 0);
        Date timeOneHourAdded = cal.getTime();
        SimpleDateFormat destFormat = new SimpleDateFormat(DATE_FORMAT);
        return destFormat.format(timeOneHourAdded);
    }

    /**
     * Returns null when the text does not match the pattern, after printing the stack trace, so
     * callers get null rather than an exception.
     */
    public static Date String2Date(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed = null;
        try {
            parsed = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Binds the views and installs the back and reveal listeners; it runs after loginData is set
     * because the back handler reads its config.
     */
    private void findViewId(){

        adContainer = findViewById(R.id.banner_container);

        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_lock=(ImageView)findViewById(R.id.iv_lock);
        iv_lock.setVisibility(View.GONE);
        iv_ads = findViewById(R.id.iv_ads);
        rl_banner_ads  = findViewById(R.id.rl_banner_ads);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag "1" the interstitial is shown and finish happens later in
                // adCloseEvent; any other value leaves at once.
                if (loginData.getConfigData().getBg_ads_flag().equals("1")) {
                    AdCheck.displayAds(interstitialAd,SpinLuckyWheelLuckyScratchWinActivity.this,SpinLuckyWheelLuckyScratchWinActivity.this);
                } else {
                    finish();
                }
            }
        });
        scratchTextView = (ScratchTextView) findViewById(R.id.scratchTextView);
        scratchTextView.setVisibility(View.VISIBLE);
        scratchTextView.setText("Scratch\nCompletely\nto win Coin.");
        // This callback is the only caller of submitScratch in this class, so the server call
        // happens once the library reports the card fully revealed.
        scratchTextView.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
                // on reveal
                submitScratch();
            }
            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {

            }
        });
    }

    /**
     * Built fresh on each call and made non-cancelable, so the close button is the only way out,
     * and that button also finishes the activity. The success flag chooses between the coin image
     * with "You won N Coins" and the lose message.
     */
    public void showDialog(boolean sucess,String result){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tv_cong=(TextView) dialog.findViewById(R.id.tv_cong);
        ImageView iv_cong=(ImageView) dialog.findViewById(R.id.iv_cong);
        if (sucess){
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won "+result +" Coins");
        }else{
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }
        Button btn_close=(Button) dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        try {

            // Showing a dialog on a finishing activity or with an invalid window token would
            // throw; both cases are skipped quietly here.
            if(!SpinLuckyWheelLuckyScratchWinActivity.this.isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            // do  nothing
        }
    }

    /**
     * Sends the amount chosen in onCreate together with the saved task_id; request code 1 passed
     * to AsyncTask is the one onResponse checks. An exception here is only logged, so no dialog
     * appears.
     */
    public void submitScratch() {
        RequestParams params = new RequestParams();
        params.put(Params.scratch_win_coin, "" + IntegerArray[randumNumber]);
        params.put(Params.task_id, GameConfigData.getValue(this, "task_id"));
        CallServer cs = new CallServer(this, this);
        try {
            cs.AsyncTask(true, EncDcp.dcrp("",this),params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject reponce, int responceCode) {
        if (responceCode == 1) {
            Gson gson = new Gson();
            GsonScratch gsonSingleSpin = gson.fromJson(reponce.toString(), GsonScratch.class);
            if (gsonSingleSpin.getStatus() == 1) {
                if(gsonSingleSpin.getLastTime()==null) {
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                    Date resultdate = new Date();
                    GameConfigData.setValue(SpinLuckyWheelLuckyScratchWinActivity.this, Params.scratch_time, "" + sdf.format(resultdate));
                }else{
                    GameConfigData.setValue(SpinLuckyWheelLuckyScratchWinActivity.this, Params.scratch_time, "" + gsonSingleSpin.getCurrentDateTime());
                }
                // Resets the watch flag to 0 after a successful scratch.
                GameConfigData.setValue(SpinLuckyWheelLuckyScratchWinActivity.this, "is_lucky_scratch_watch",0);
                // Adds the reward to the cached balance, which falls back to the server's unpaid
                // total when nothing is saved yet; a stored "150" and a reward of "20" save "170".
                // Any non-integer text here throws NumberFormatException.
                GameConfigData.setValue(this, "tv_total_coin_balance", ""+(Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", ""+Integer.parseInt(loginData.getData().getTotalCoinUnpaid())))+Integer.parseInt(IntegerArray[randumNumber])));
                scratchTextView.setText("You win\n" + IntegerArray[randumNumber] + "\n Coin.");
                showDialog(true,""+IntegerArray[randumNumber]);

            } else {
                if(gsonSingleSpin.getLastTime()==null) {
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                    Date resultdate = new Date();
                    GameConfigData.setValue(SpinLuckyWheelLuckyScratchWinActivity.this, Params.scratch_time, "" + sdf.format(resultdate));
                }else{
                    GameConfigData.setValue(SpinLuckyWheelLuckyScratchWinActivity.this, Params.scratch_time, "" + gsonSingleSpin.getCurrentDateTime());
                }
                // On failure the server's message is shown as an alert and the card text is left
                // as it was.
                GameConfigData.showAlert(SpinLuckyWheelLuckyScratchWinActivity.this, "Alert", gsonSingleSpin.getMsg());
            }
        }
    }

    /**
     * Called when the interstitial closes; finishing here completes the back navigation that
     * displayAds took over.
     */
    @Override
    public void adCloseEvent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same ad gate as the back icon: with the flag "1" the system back action is replaced by
        // the ad.
        if (loginData.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd,SpinLuckyWheelLuckyScratchWinActivity.this,SpinLuckyWheelLuckyScratchWinActivity.this);
        } else {
            super.onBackPressed();
        }
    }
}
