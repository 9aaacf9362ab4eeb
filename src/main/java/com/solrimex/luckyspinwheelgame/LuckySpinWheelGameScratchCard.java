/*
 * A scratch-card screen that lets a user scratch once per cooldown to reveal a prize. The prize is
 * drawn at random in onCreate from a server-supplied list. Fully revealing the card sends that
 * prize to the server, and the reply handled in onResponse stores a scratch timestamp in
 * GameConfigData. The timestamp is read under Params.scratch_time by setupScratchTimer on each
 * onResume. While now is before timestamp plus scratch_duration minutes, the card stays hidden
 * behind a lock and a one-second countdown driven by the shared handler and runnable.
 */
package com.solrimex.luckyspinwheelgame;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

/**
 * Acts as the ResponseListener for its own server call and as the AdClose callback for the
 * interstitial shown on back navigation.
 */
public class LuckySpinWheelGameScratchCard extends AppCompatActivity implements ResponseListener, AdClose {
    ImageView iv_back;
    ImageView iv_lock,iv_ads;
    TextView tv_count;
    /**
     * Holds the last scratch time, written in DATE_FORMAT, as loaded from preferences by
     * setupScratchTimer.
     */
    private String EVENT_DATE_TIME = "";
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    ScratchTextView scratchTextView;
    /**
     * Parsed prize values; randumNumber indexes into them and stays fixed for the activity's
     * lifetime, so the revealed, sent and credited amount is the same value.
     */
    int[] IntegerArray;
    int randumNumber = 0;
    GsonLogin loginData;
    EncDcp encDcp;
    LinearLayout adContainer;
    InterstitialAd interstitialAd;
    private Handler handler = new Handler();
    /**
     * Image URLs for the in-app image ad, split on "xxx" like the prize list.
     */
    String[] myImageList;
    RelativeLayout rl_banner_ads;
LinearLayout ll_timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkuserAvailable returns true, only an alert is shown; no layout is set and none
        // of the fields below are initialised.
        if (GameConfigData.checkuserAvailable(LuckySpinWheelGameScratchCard.this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGameScratchCard.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_scratch_card);
            interstitialAd = FacebookAds.interstitialAdLoadObj(this, this);
            encDcp = new EncDcp(this);
            Gson gson = new Gson();
            loginData = gson.fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            findViewId();
            // Possible coin rewards come as one "xxx"-separated string
            String[] colorArray = loginData.getConfigData().getScratch_value().split("xxx");
            // For example, a scratch value of "0xxx10xxx50" yields {0, 10, 50}, and each piece
            // must parse as an int.
            IntegerArray = new int[colorArray.length];
            for (int i = 0; i < colorArray.length; i++) {
                IntegerArray[i] = Integer.parseInt(colorArray[i]);
            }
            // The prize index is picked before the card is scratched, so the outcome is already
            // decided when the screen opens.
            randumNumber = getRandomNumber();
            myImageList = loginData.getConfigData().getQue_native_img().split("xxx");

            // Ad choice: flag "0" gives the banner, otherwise country code IN or flag_out "1"
            // gives the image ad, and anything else falls back to the banner; exactly one of the
            // two containers is left visible.
            if (loginData.getConfigData().getQuerka_lite_flag().equalsIgnoreCase("0")) {
                rl_banner_ads.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                setupBanner();
            } else if (loginData.getData().getCountry_code().equalsIgnoreCase("IN")) {
                rl_banner_ads.setVisibility(View.VISIBLE);
                Picasso.with(this).load("" + myImageList[getRandomNumberimage()]).placeholder(R.drawable.loading_nat_ads).into(iv_ads);
                adContainer.setVisibility(View.GONE);
            } else if (loginData.getConfigData().getQuerka_lite_flag_out().equalsIgnoreCase("1")) {
                rl_banner_ads.setVisibility(View.VISIBLE);
                Picasso.with(this).load("" + myImageList[getRandomNumberimage()]).placeholder(R.drawable.loading_nat_ads).into(iv_ads);
                adContainer.setVisibility(View.GONE);

            } else {
                adContainer.setVisibility(View.VISIBLE);
                setupBanner();
                rl_banner_ads.setVisibility(View.GONE);
            }
            iv_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri webpage = Uri.parse(GameConfigData.WEB_LINK);
                    Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK));
                    intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentWeb.setPackage("com.android.chrome");
                    // Tries the explicitly set browser package first; if that app is absent, the
                    // unrestricted intent is used, and resolveActivity skips the launch when
                    // nothing can handle it.
                    try {
                        startActivity(intentWeb);
                    } catch (ActivityNotFoundException ex) {
                        Intent intentWeb1 = new Intent(Intent.ACTION_VIEW, webpage);
                        if (intentWeb1.resolveActivity(getPackageManager()) != null) {
                            startActivity(intentWeb1);
                        }
                    }

                }
            });
        }
    }
    /**
     * nextInt(length) yields 0..length-1, so any element can be picked; an empty list makes
     * nextInt throw.
     */
    public int getRandomNumberimage() {
        int min = 0;
        int max = myImageList.length - 1;
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }
    private void setupBanner() {
        FacebookAds.FacebookBanner(this, adContainer);
    }

    private void setupScratchTimer() {
        // An empty stored time means no cooldown is recorded, so the card is shown unlocked;
        // otherwise the lock and timer are shown and the countdown decides when to unlock.
        if (!GameConfigData.getValue(LuckySpinWheelGameScratchCard.this, Params.scratch_time, "").equalsIgnoreCase("")) {
            EVENT_DATE_TIME = GameConfigData.getValue(LuckySpinWheelGameScratchCard.this, Params.scratch_time, "");
            ll_timer.setVisibility(View.VISIBLE);
            scratchTextView.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
            countDownStart();

        } else {
            scratchTextView.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            ll_timer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check as onCreate runs on every resume, and only when it passes does the lock
        // state get refreshed from preferences.
        if (GameConfigData.checkuserAvailable(LuckySpinWheelGameScratchCard.this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGameScratchCard.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setupScratchTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticking runnable while the screen is hidden; onResume restarts it through
        // setupScratchTimer.
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable;

    // Ticks every second until the scratch cooldown has passed
    private void countDownStart() {
        // Cancels any earlier runnable first so repeated onResume calls do not stack several
        // one-second timers.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is scheduled before the work, so an exception inside the try
                    // still leaves the loop running.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date event_date = dateFormat.parse(addTimeDuration(EVENT_DATE_TIME));
                    Date current_date = new Date();
                    // Example: stored time T, duration 30 minutes, and 90 seconds left gives diff
                    // 90000 ms, so Hours 0, Minutes 1, Seconds 30, and the text reads 00:01:30.
                    if (!current_date.after(event_date)) {
                        long diff = event_date.getTime() - current_date.getTime();
                        long Days = diff / (24 * 60 * 60 * 1000);
                        long Hours = diff / (60 * 60 * 1000);
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;
                        tv_count.setText(String.format("%02d", Hours) + ":"
                                + String.format("%02d", Minutes) + ":" + String.format("%02d", Seconds));
                        // Reaching exactly zero recreates the activity, whose onResume then finds
                        // the cooldown passed and shows the card.
                        if (tv_count.getText().toString().trim().equalsIgnoreCase("00:00:00")) {
                            recreate();
                        }
                    } else {
                        // Once the unlock moment has passed, the tick already posted above is
                        // removed, ending the loop.
                        handler.removeCallbacks(runnable);
                        scratchTextView.setVisibility(View.VISIBLE);
                        iv_lock.setVisibility(View.GONE);
                        ll_timer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 0);
    }

    /**
     * Same range logic as getRandomNumberimage, applied to the prize list.
     */
    public int getRandomNumber() {
        int min = 0;
        int max = IntegerArray.length - 1;
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Only the minute offset changes the time; the other zero offsets leave the calendar as it is.
     */
    public String addTimeDuration(String data) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(String2Date(data));
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        cal.add(Calendar.DATE, 0);
        cal.add(Calendar.HOUR, 0);
        // The scratch duration is read as whole minutes and must parse as an int.
        cal.add(Calendar.MINUTE, Integer.parseInt(loginData.getConfigData().getscratch_duration()));
        cal.add(Calendar.SECOND, 0);
        Date currentDatePlusOne = cal.getTime();
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        return dateFormat.format(currentDatePlusOne);
    }

    /**
     * Returns null when the text does not match the pattern; the parse error is printed, not
     * rethrown.
     */
    public static java.util.Date String2Date(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void findViewId() {
        adContainer = findViewById(R.id.banner_container);
        iv_ads =findViewById(R.id.iv_ads);
        rl_banner_ads =findViewById(R.id.rl_banner_ads);
        ll_timer =findViewById(R.id.ll_timer);
        // The timer and lock start hidden; setupScratchTimer in onResume decides the real state.
        ll_timer.setVisibility(View.GONE);
        tv_count = findViewById(R.id.tv_count);
        iv_back = findViewById(R.id.iv_back);
        iv_lock = findViewById(R.id.iv_lock);
        iv_lock.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the background ad flag "1", closing waits for the interstitial;
                // adCloseEvent then finishes the activity.
                if (loginData.getConfigData().getBg_ads_flag().equals("1")) {
                    AdCheck.displayAds(interstitialAd, LuckySpinWheelGameScratchCard.this, LuckySpinWheelGameScratchCard.this);
                } else {
                    finish();
                }
            }
        });
        scratchTextView = findViewById(R.id.scratchTextView);
        scratchTextView.setVisibility(View.VISIBLE);
        scratchTextView.setText("Scratch\nCompletely\nto win Coin.");
        scratchTextView.setRevealListener(new ScratchTextView.IRevealListener() {

            @Override
            public void onRevealed(ScratchTextView tv) {
                // Called once the scratch library reports the card as revealed, which is the only
                // trigger for the server submission.
                submitScratch();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {

            }
        });
    }

    /**
     * The message is the coin amount, shown only in the win case.
     */
    public void showDialog(final boolean isWon, int message) {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so only the close button dismisses it; the activity stays open
        // underneath.
        dialog.setCancelable(false);
        TextView tv_cong = dialog.findViewById(R.id.tv_cong);
        ImageView iv_cong = dialog.findViewById(R.id.iv_cong);
        if (isWon) {
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won " + message + " Coins");
        } else {
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }

        Button btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        try {
            // Skipped while finishing, and BadTokenException is swallowed, since a late server
            // reply can arrive after the window is gone.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }

    public void submitScratch() {
        RequestParams params = new RequestParams();
        // Only the preselected prize amount is sent; request code 1 routes the reply to
        // onResponse.
        params.put(Params.scratch_win_coin, "" + IntegerArray[randumNumber]);
        CallServer callServer = new CallServer(LuckySpinWheelGameScratchCard.this, this);
        try {
            callServer.AsyncTask(true, EncDcp.dcrp("", LuckySpinWheelGameScratchCard.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponse(JSONObject response, int requestCode) {
        // Both branches store a scratch time. A null lastTime uses the device clock in
        // DATE_FORMAT. Otherwise the server's current time is stored, and it is later parsed with
        // the same pattern.
        if (requestCode == 1) {
            GsonScratch gsonScratch = new Gson().fromJson(response.toString(), GsonScratch.class);
            if (gsonScratch.getStatus() == 1) {
                if (gsonScratch.getLastTime() == null) {
                    DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date date = new Date();
                    GameConfigData.setValue(LuckySpinWheelGameScratchCard.this, Params.scratch_time, "" + dateFormat.format(date));
                } else {
                    GameConfigData.setValue(LuckySpinWheelGameScratchCard.this, Params.scratch_time, "" + gsonScratch.getCurrentDateTime());
                }
                // A prize value of 0 counts as a loss: the dialog shows and no balance changes.
                if (IntegerArray[randumNumber] == 0) {
                    showDialog(false, IntegerArray[randumNumber]);
                } else {
                    // Adds the prize to the locally cached balance, seeded from the login's unpaid
                    // total when nothing is cached. For example, 120 plus 50 stores "170".
                    GameConfigData.setValue(this, "tv_total_coin_balance", "" + (Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", "" + loginData.getData().getTotalCoinUnpaid())) + IntegerArray[randumNumber]));
                    scratchTextView.setText("You win\n" + IntegerArray[randumNumber] + "\n Coin.");
                    showDialog(true, IntegerArray[randumNumber]);
                }
            } else {
                if (gsonScratch.getLastTime() == null) {
                    DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date date = new Date();
                    GameConfigData.setValue(LuckySpinWheelGameScratchCard.this, Params.scratch_time, "" + dateFormat.format(date));
                } else {
                    GameConfigData.setValue(LuckySpinWheelGameScratchCard.this, Params.scratch_time, "" + gsonScratch.getCurrentDateTime());
                }
                // On a non-success status the lock is applied at once using the time just stored,
                // and the server's message is shown.
                setupScratchTimer();
                GameConfigData.showAlert(LuckySpinWheelGameScratchCard.this,"Alert",gsonScratch.getMsg());
            }
        }
    }

    @Override
    public void adCloseEvent() {
        // Finishes the screen once the interstitial reports closed, completing the back or close
        // action deferred to the ad.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon: with the flag set, finishing is deferred to adCloseEvent instead
        // of the default back handling.
        if (loginData.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd, LuckySpinWheelGameScratchCard.this, LuckySpinWheelGameScratchCard.this);
        } else {
            super.onBackPressed();
        }
    }
}
