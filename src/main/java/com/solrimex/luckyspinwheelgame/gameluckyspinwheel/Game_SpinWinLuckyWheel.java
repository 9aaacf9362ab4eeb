/*
 * Runs a coin wheel game screen whose spin allowance, balance and task id come from a server and
 * are mirrored into preferences. On launch, getData asks the server for the current spin state,
 * and the reply sets up a cooldown before the Play button works. Each Play tap either shows an
 * interstitial ad or spins the wheel toward a random slice. When the wheel lands, a win dialog
 * opens, and closing it starts the next cooldown and reports the result to the server. When spins
 * run out, a stored timestamp drives a per-second countdown. A one-time rewarded Unity video can
 * grant extra spins through a separate request.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gameads.RewardsAdsListner;
import com.solrimex.luckyspinwheelgame.gameads.UnityAdsClass;
import com.solrimex.luckyspinwheelgame.gameads.VideoAdClose;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonGetSpin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Activity that receives three kinds of callbacks: the wheel's landing slice
 * (LuckyRoundItemSelected), server replies told apart by request code (onResponse), and the
 * closing of interstitial and rewarded-video ads (the two adCloseEvent overloads).
 */
public class Game_SpinWinLuckyWheel extends AppCompatActivity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener, AdClose, VideoAdClose {

    LuckyWheelView luckyWheelView;
    List<LuckyItem> data;
    ImageView iv_back;
    TextView tv_total_coin_balance;
    /**
     * Mirrors the preference "iv_get_Spin": 1 when the spin-status reply has is_unity_video_watch
     * equal to 1, otherwise 0.
     */
    int iv_get_Spin = 0;
    /**
     * total_remaining is the server's count of spins left. spin is set to 1 when a wheel spin
     * starts, and spin_win is set to 1 when the "+1" slice wins. All of these are sent by
     * callSubmitSpin, and spin and spin_win go back to 0 after a successful submit.
     */
    int total_remaining = 0, spin = 0, video_spin = 0, spin_win = 0;
    /**
     * Static, so every instance of this screen shares it; each successful reply overwrites it with
     * the server's id, and it is sent back with each submission and rewarded-spin claim.
     */
    public static String task_id = "";
    /**
     * Label of the slice that was landed on ("0" for the "+1" slice); showDialog parses it as an
     * int, and it is cleared after a successful submit.
     */
    String coin_earn = "";
    Handler h;
    /**
     * Taken from the spin-status reply and forwarded unchanged to the free-spin screen.
     */
    String is_video_show = "0";

    LinearLayout ll_play, ll_watchvideo, ll_nomorespin;
    TextView tv_play, tv_total_remaining, tv_more_spin;
    ImageView iv_plus;
    EncDcp encDcp;
    /**
     * Delays in seconds, read from config strings; an empty string falls back to 30 for the video
     * delay and 10 for the between-spin delay.
     */
    long facebook_video_delay_time = 0, spin_between_delay_time = 0;
    /**
     * Holds only the most recent between-spin cooldown; onDestroy cancels this one.
     */
    CountDownTimer cTimer = null;
    Dialog dialog;
    /**
     * Counts Play taps since the last interstitial and is compared with the spin_adcount config
     * value.
     */
    int adcount = 0;
    ToggleButton sound;
    /**
     * "1" turns on the out-of-spins countdown panel; it is assigned only in the dynamic-wheel
     * branch of onCreate, so with the default wheel it stays "0" and the panel stays hidden.
     */
    String spin_faceBook_timer_display = "0";
    TextView tv_count;
    private Runnable runnable;

    /**
     * Time when spins ran out, copied from the earn_more_spin preference by setupScratchTimer and
     * used as the countdown's start.
     */
    private String EVENT_DATE_TIME = "";

    /**
     * Pattern used to write, parse and shift the out-of-spins timestamp; String2Date hardcodes the
     * same pattern, so the two must change together.
     */
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private ImageView iv_gift;
    /**
     * Runs the once-a-second countdown runnable on the thread that created the activity.
     */
    private Handler handler = new Handler();
    private int flag = 0;
    GsonLogin loginData;

    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss pattern using the device's default time zone; when
     * the text does not match, it prints the stack trace and returns null.
     */
    public static Date String2Date(String dateString) {
        Date resultDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            resultDate = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    @Override
    public void onBackPressed() {
        // Back works only while back_flag is true. It becomes false when a spin is tapped, and
        // true again when the finish dialog opens or a submit reply arrives, whether it succeeded
        // or failed.
        if (back_flag) {
            super.onBackPressed();
        }
    }

    private boolean back_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check reports true, the alert is shown and the method returns before
        // setContentView, so no views or listeners exist; onResume repeats the same check.
        if (GameConfigData.checkuserAvailable(Game_SpinWinLuckyWheel.this)) {
            GameConfigData.showAlertDialogMessage(Game_SpinWinLuckyWheel.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_lucky_wheel_spin);
        encDcp = new EncDcp(Game_SpinWinLuckyWheel.this);
        // Back is allowed until the first spin is tapped.
        back_flag = true;
        // The reply to this request is handled in onResponse with code 1, which writes into views
        // that are bound further down in this method.
        getData();

        h = new Handler();

        // Every config value read on this screen comes from this stored login JSON.
        loginData = new Gson().fromJson(GameConfigData.getValue(Game_SpinWinLuckyWheel.this, Params.DataLogin), GsonLogin.class);

        ll_watchvideo = (LinearLayout) findViewById(R.id.ll_watchvideo);
        ll_nomorespin = (LinearLayout) findViewById(R.id.ll_nomorespin);
        tv_count = (TextView) findViewById(R.id.tv_count);

        findViewId();

        fb_main_ads_display_flag = loginData.getConfigData().getFb_main_ads_display_flag();

        // A config value of "0" uses the fixed default labels; any other value chooses the Indian
        // or outside value list depending on the user's country code.
        if (loginData.getConfigData().getDynamic_set_spin_value().equals("0")) {
            setupSpinDefault();
        } else {
            String getCountry_code_for_more_coin_wheel = loginData.getConfigData().getCountry_code_for_more_coin_wheel();
            spin_faceBook_timer_display = loginData.getConfigData().getSpin_faceBook_timer_display();
            GameConfigData.c_code = loginData.getData().getCountry_code();
            // "0" means no country list: "IN" gets the Indian values and every other code gets the
            // outside values.
            if (getCountry_code_for_more_coin_wheel.equals("0")) {
                if (GameConfigData.c_code.equals("IN")) {
                    setupSpin();
                } else {
                    setupSpinOut();
                }
            } else if (!getCountry_code_for_more_coin_wheel.equals("") && !getCountry_code_for_more_coin_wheel.equals(null) && getCountry_code_for_more_coin_wheel.length() != 0) {
                // The country list is split on four x's, unlike the slice values, which are split
                // on three. For example "USxxxxGB" gives ["US","GB"]; a listed country gets the
                // outside values and any other gets the Indian values.
                String[] country_take = getCountry_code_for_more_coin_wheel.split("xxxx");
                // A list made only of separators, such as "xxxx", splits into an empty array
                // because trailing empty strings are dropped, so it falls to setupSpin.
                if (country_take.length != 0) {
                    boolean flag = false;
                    for (int i = 0; i < country_take.length; i++) {
                        if (GameConfigData.c_code.equals(country_take[i])) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag == true) {
                        setupSpinOut();
                    } else {
                        setupSpin();
                    }
                } else {
                    setupSpin();
                }
            } else {
                setupSpin();
            }
        }
        // Loads the banner ad into banner_container.
        setupBanner();
        // Tapping the watch-video row only opens the finish dialog, which leads to the free-spin
        // screen.
        ll_watchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFinishSpin();
            }
        });

        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the Unity load before the dialog appears, so the countdown below gives it
                // time to report through isRewrds.
                setupUnity();
                dialog = new Dialog(Game_SpinWinLuckyWheel.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_spin_the_wheel_gplus_video);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so only the two buttons close it.
                dialog.setCancelable(false);

                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Isunityadsload is whatever the setupUnity listener last reported; while
                        // it is false, the user only sees a toast.
                        if (Isunityadsload) {
                            // Play is hidden while the video runs and shown again in the callback;
                            // the claim request is sent only when isAdShown is true.
                            ll_play.setVisibility(View.GONE);
                            unityAdsClass.loadRewardsVideo(Game_SpinWinLuckyWheel.this, UnityAdsPlacementID, isAdShown -> {
                                ll_play.setVisibility(View.VISIBLE);
                                if (isAdShown) {
                                    callUpdateSpin();
                                }
                            });
                        } else {
                            Toast.makeText(getApplicationContext(), "Please try after some time...", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed whether or not an ad was started.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
                btn_later.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                // Must come after setOnClickListener, because setting a listener makes the button
                // clickable again.
                btn_ok.setClickable(false);

                // An empty config value means 30 seconds; a non-numeric value would make parseLong
                // throw NumberFormatException.
                if (loginData.getConfigData().getgoogle_video_delay_time().equalsIgnoreCase("")) {
                    google_video_delay_time = 30;
                } else {
                    google_video_delay_time = Long.parseLong(loginData.getConfigData().getgoogle_video_delay_time());
                }


                // Ticks once a second with the remaining whole seconds. For 30 the label starts
                // around "00:30". Seconds are not split into minutes, so 90 would show "00:90".
                // onFinish then enables the Watch button.
                new CountDownTimer(google_video_delay_time * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        btn_ok.setText("00:" + millisUntilFinished / 1000);
                    }

                    public void onFinish() {
                        btn_ok.setClickable(true);
                        btn_ok.setText("Watch!");
                        btn_ok.setBackground(getResources().getDrawable(R.drawable.game_bg_my_balance));
                    }
                }.start();

                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Fills banner_container with a Facebook banner ad.
     */
    private void setupBanner() {
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(Game_SpinWinLuckyWheel.this, bannerContainer);
    }


    /**
     * Called when the win dialog is closed and after the spin-status reply. It greys out and locks
     * Play, records or clears the out-of-spins timestamp, and starts the cooldown that unlocks
     * Play.
     */
    private void setupTimer() {
        ll_play.setBackground(getResources().getDrawable(R.drawable.game_play_bg_grey));
        ll_play.setClickable(false);

        // An empty config value means a 10-second cooldown.
        if (loginData.getConfigData().getspin_between_delay_time().equalsIgnoreCase("")) {
            spin_between_delay_time = 10;
        } else {
            spin_between_delay_time = Long.parseLong(loginData.getConfigData().getspin_between_delay_time());
        }

        // With no spins left, the timestamp is written only when none is stored, so repeated calls
        // keep the earliest time and do not push the countdown back.
        if (total_remaining == 0) {
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            Date date = new Date();

            if (GameConfigData.getValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "").equals("")) {
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "" + dateFormat.format(date));
            }

            setupScratchTimer();
        } else {
            // With spins left, the stored timestamp is cleared, so setupScratchTimer hides the
            // countdown panel.
            GameConfigData.setValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "");
            setupScratchTimer();
        }

        // Each call builds a new timer and replaces the cTimer reference.
        cTimer = new CountDownTimer(spin_between_delay_time * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tv_play.setText("00:" + millisUntilFinished / 1000);

                // With no spins left, every tick calls onFinish directly, so Play turns clickable
                // at once and its label reads "Play". A tap then reaches dialogFinishSpin because
                // total_remaining is 0 or less.
                if (total_remaining == 0) {
                    cTimer.onFinish();
                }
            }

            public void onFinish() {
                ll_play.setClickable(true);
                tv_play.setText("Play");
                ll_play.setBackground(getResources().getDrawable(R.drawable.game_play_bg));
            }
        };
        cTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the most recent cooldown timer so its callbacks stop touching views after the
        // activity is destroyed.
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(Game_SpinWinLuckyWheel.this)) {
            GameConfigData.showAlertDialogMessage(Game_SpinWinLuckyWheel.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        // The views are null when onCreate returned before setContentView; recreate builds the
        // activity again.
        if (tv_total_coin_balance == null) {
            recreate();
            return;
        }
        // Reloads the balance and remaining spins from preferences, so the screen shows the last
        // values stored under these keys; the balance falls back to the login data's unpaid coin
        // total.
        tv_total_coin_balance.setText("" + GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
        // The count is stored as a string; when the key is missing, "0" gives 0.
        total_remaining = Integer.parseInt(GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "total_remaining", "0"));
        tv_total_remaining.setText("" + total_remaining);
        // Restarts the countdown loop that onStop removed, if a timestamp is still stored.
        setupScratchTimer();

    }

    /**
     * Requests the current spin status for today's date and handles the reply as request code 1.
     * The URL comes from EncDcp.dcrp; any exception is printed and no request is sent.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        CallServer req = new CallServer(Game_SpinWinLuckyWheel.this, Game_SpinWinLuckyWheel.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        try {
            req.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinLuckyWheel.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds ten fixed slices in alternating colours, labelled 1 to 8, then 10 and 15; the labels
     * later become coin_earn, so they must be integers.
     */
    private void setupSpinDefault() {
        data = new ArrayList<>();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = R.drawable.game_ic_coin;
        luckyItem1.color = Color.parseColor("#8b1671");
        data.add(luckyItem1);
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "2";
        luckyItem2.icon = R.drawable.game_ic_coin;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "3";
        luckyItem3.icon = R.drawable.game_ic_coin;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "4";
        luckyItem4.icon = R.drawable.game_ic_coin;
        luckyItem4.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem4);
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "5";
        luckyItem5.icon = R.drawable.game_ic_coin;
        luckyItem5.color = Color.parseColor("#8b1671");
        data.add(luckyItem5);
        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "6";
        luckyItem6.icon = R.drawable.game_ic_coin;
        luckyItem6.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem6);


        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "7";
        luckyItem7.icon = R.drawable.game_ic_coin;
        luckyItem7.color = Color.parseColor("#8b1671");
        data.add(luckyItem7);
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "8";
        luckyItem8.icon = R.drawable.game_ic_coin;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "10";
        luckyItem9.icon = R.drawable.game_ic_coin;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "15";
        luckyItem10.icon = R.drawable.game_ic_coin;
        luckyItem10.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem10);

        luckyWheelView.setData(data);
    }

    /**
     * Splits the Indian config string on "xxx". For example "1xxx2xxx…xxx15" gives one label per
     * slice. Fewer than ten parts throws ArrayIndexOutOfBoundsException, and parts after the tenth
     * are ignored. A "+1" label marks the extra-spin slice; every other label must parse as an int
     * in showDialog.
     */
    private void setupSpin() {
        String list = loginData.getConfigData().getSpin_wheel_coin_value_indian();
        String[] spin_wheel_coin_value_indian = list.split("xxx");

        data = new ArrayList<>();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = spin_wheel_coin_value_indian[0];
        luckyItem1.icon = R.drawable.game_ic_coin;
        luckyItem1.color = Color.parseColor("#8b1671");
        data.add(luckyItem1);
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = spin_wheel_coin_value_indian[1];
        luckyItem2.icon = R.drawable.game_ic_coin;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = spin_wheel_coin_value_indian[2];
        luckyItem3.icon = R.drawable.game_ic_coin;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = spin_wheel_coin_value_indian[3];
        luckyItem4.icon = R.drawable.game_ic_coin;
        luckyItem4.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem4);
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = spin_wheel_coin_value_indian[4];
        luckyItem5.icon = R.drawable.game_ic_coin;
        luckyItem5.color = Color.parseColor("#8b1671");
        data.add(luckyItem5);
        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = spin_wheel_coin_value_indian[5];
        luckyItem6.icon = R.drawable.game_ic_coin;
        luckyItem6.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem6);


        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = spin_wheel_coin_value_indian[6];
        luckyItem7.icon = R.drawable.game_ic_coin;
        luckyItem7.color = Color.parseColor("#8b1671");
        data.add(luckyItem7);
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = spin_wheel_coin_value_indian[7];
        luckyItem8.icon = R.drawable.game_ic_coin;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = spin_wheel_coin_value_indian[8];
        luckyItem9.icon = R.drawable.game_ic_coin;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = spin_wheel_coin_value_indian[9];
        luckyItem10.icon = R.drawable.game_ic_coin;
        luckyItem10.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem10);

        luckyWheelView.setData(data);
    }


    /**
     * Same as setupSpin, but uses the outside-country config string; it has the same ten-part
     * minimum and the same label rules.
     */
    private void setupSpinOut() {
        String list = loginData.getConfigData().getSpin_wheel_coin_value_outside();
        String[] spin_wheel_coin_value_outside = list.split("xxx");

        data = new ArrayList<>();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = spin_wheel_coin_value_outside[0];
        luckyItem1.icon = R.drawable.game_ic_coin;
        luckyItem1.color = Color.parseColor("#8b1671");
        data.add(luckyItem1);
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = spin_wheel_coin_value_outside[1];
        luckyItem2.icon = R.drawable.game_ic_coin;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = spin_wheel_coin_value_outside[2];
        luckyItem3.icon = R.drawable.game_ic_coin;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = spin_wheel_coin_value_outside[3];
        luckyItem4.icon = R.drawable.game_ic_coin;
        luckyItem4.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem4);
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = spin_wheel_coin_value_outside[4];
        luckyItem5.icon = R.drawable.game_ic_coin;
        luckyItem5.color = Color.parseColor("#8b1671");
        data.add(luckyItem5);
        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = spin_wheel_coin_value_outside[5];
        luckyItem6.icon = R.drawable.game_ic_coin;
        luckyItem6.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem6);


        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = spin_wheel_coin_value_outside[6];
        luckyItem7.icon = R.drawable.game_ic_coin;
        luckyItem7.color = Color.parseColor("#8b1671");
        data.add(luckyItem7);
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = spin_wheel_coin_value_outside[7];
        luckyItem8.icon = R.drawable.game_ic_coin;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = spin_wheel_coin_value_outside[8];
        luckyItem9.icon = R.drawable.game_ic_coin;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = spin_wheel_coin_value_outside[9];
        luckyItem10.icon = R.drawable.game_ic_coin;
        luckyItem10.color = Color.parseColor("#bc3ca0");

        data.add(luckyItem10);

        luckyWheelView.setData(data);
    }


    /**
     * Binds views and wires every tap handler on the screen; the ll_play listener at the end is
     * where each spin begins.
     */
    private void findViewId() {
        ll_play = (LinearLayout) findViewById(R.id.ll_play);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        tv_play = (TextView) findViewById(R.id.tv_play);
        tv_total_remaining = (TextView) findViewById(R.id.tv_total_remaining);
        tv_total_coin_balance = (TextView) findViewById(R.id.tv_total_coin_balance);
        tv_more_spin = (TextView) findViewById(R.id.tv_more_spin);
        // Adds an underline to the existing paint flags without clearing the other flags.
        tv_more_spin.setPaintFlags(tv_more_spin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tv_more_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_more_spin, iv_gift and the finish dialog's Yes button all start the free-spin
                // screen with the same extras; iv_get_Spin is read from preferences, not from the
                // field.
                Intent intent = new Intent(Game_SpinWinLuckyWheel.this, Game_SpinWinUserFreeSpin.class);
                intent.putExtra(Params.is_video_show, is_video_show);
                intent.putExtra(Params.task_id, task_id);
                intent.putExtra("iv_get_Spin", GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "iv_get_Spin", 0));
                startActivity(intent);
            }
        });

        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        iv_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinLuckyWheel.this, Game_SpinWinUserFreeSpin.class);
                intent.putExtra(Params.is_video_show, is_video_show);
                intent.putExtra(Params.task_id, task_id);
                intent.putExtra("iv_get_Spin", GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "iv_get_Spin", 0));
                startActivity(intent);
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow is gated by the same flag as the system back button.
                if (back_flag) finish();
            }
        });

        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        sound = (ToggleButton) findViewById(R.id.sound);
        // The sound setting defaults to on, and every toggle writes the new state back to
        // preferences.
        sound.setChecked(GameConfigData.getValue(Game_SpinWinLuckyWheel.this, Params.sound, true));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, Params.sound, b);
            }
        });

        // Registers the activity so LuckyRoundItemSelected receives the slice the wheel stops on.
        luckyWheelView.setLuckyRoundItemSelectedListener(this);

        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks Play and back for the whole spin; setupTimer's cooldown and the submit
                // reply unlock them.
                ll_play.setClickable(false);
                tv_play.setClickable(false);
                back_flag = false;

                // Example with spin_adcount "3": taps one to three raise adcount from 0 to 3 and
                // each spins, and the fourth tap finds 3, resets it to 0 and shows the ad instead.
                // The spin for that tap happens in adCloseEvent.
                if (adcount == Integer.parseInt(loginData.getConfigData().getSpin_adcount())) {
                    adcount = 0;
                    AdCheck.displayAds(loadInterstitialAd, Game_SpinWinLuckyWheel.this, Game_SpinWinLuckyWheel.this);
                } else {
                    adcount += 1;
                    // A new interstitial is loaded only when adcount has just become 1.
                    setupFbAds();
                    if (total_remaining <= 0) {
                        dialogFinishSpin();
                    } else {
                        if (sound.isChecked()) {
                            MediaPlayer mediaPlayer = MediaPlayer.create(Game_SpinWinLuckyWheel.this, R.raw.spin_rotate_sound);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mediaPlayer.start();
                        }
                        // Marks this as a real spin for the next callSubmitSpin.
                        spin = 1;
                        // Targets slice 1 to 9, from getRandomNumber.
                        luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                    }
                }

            }
        });
    }

    /**
     * Opens the no-spins-left dialog; Yes leads to the free-spin screen and Later only closes the
     * dialog.
     */
    private void dialogFinishSpin() {
        // Back is allowed again because no spin follows this dialog.
        back_flag = true;
        Dialog dialog = new Dialog(Game_SpinWinLuckyWheel.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_finish_spin);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(Game_SpinWinLuckyWheel.this, Game_SpinWinUserFreeSpin.class);
                intent.putExtra(Params.is_video_show, is_video_show);
                intent.putExtra(Params.task_id, task_id);
                intent.putExtra("iv_get_Spin", GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "iv_get_Spin", 0));
                startActivity(intent);
            }
        });

        Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Reads the delay into facebook_video_delay_time; an empty config value gives 30.
        if (loginData.getConfigData().getfacebook_video_delay_time().equalsIgnoreCase("")) {
            facebook_video_delay_time = 30;
        } else {
            facebook_video_delay_time = Long.parseLong(loginData.getConfigData().getfacebook_video_delay_time());
        }

        btn_ok.setClickable(true);
        btn_ok.setText("Yes!");
        btn_ok.setBackground(getResources().getDrawable(R.drawable.game_bg_my_balance));

        // The dialog is shown only while the activity is not finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Draws n uniformly from 1 to 9, so the tenth slice is never targeted. Type "1" turns 9 into
     * 8, giving 8 a chance of 2/9. Type "2" turns 2 into 1 and 6 into 7, so slices 2 and 6 never
     * win. Any other type leaves the draw uniform.
     */
    public int getRandomNumber() {
        Random rand = new Random();
        int n = rand.nextInt(9) + 1;
        String spin_wheel_randome_type = loginData.getConfigData().getSpin_wheel_randome_type();
        if (spin_wheel_randome_type.equals("1")) {
            if (n == 9) {
                n = 8;
            }
        } else if (spin_wheel_randome_type.equals("2")) {
            if (n == 2) {
                n = 1;
            }
            if (n == 6) {
                n = 7;
            }
        }
        return n;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button finishes the screen without checking back_flag.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The index is treated as 1-based, matching getRandomNumber's 1 to 9 range, so slice n is
     * data.get(n - 1).
     */
    @Override
    public void LuckyRoundItemSelected(int index) {
        // The "+1" slice grants a spin instead of coins: coin_earn becomes "0" and spin_win
        // becomes 1, and both are sent on submit.
        if (data.get(index - 1).text.equalsIgnoreCase("+1")) {
            if (sound.isChecked()) {
                MediaPlayer mediaPlayer = MediaPlayer.create(Game_SpinWinLuckyWheel.this, R.raw.winning_sound);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
            coin_earn = "0";
            video_spin = 0;
            spin_win = 1;
            // Passes the displayed balance as total_points; showDialog replaces it with the stored
            // balance plus coin_earn after showing.
            showDialog(true, tv_total_coin_balance.getText().toString(), true, false);
        } else {
            if (sound.isChecked()) {
                MediaPlayer mediaPlayer = MediaPlayer.create(Game_SpinWinLuckyWheel.this, R.raw.winning_sound);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
            coin_earn = data.get(index - 1).text;
            video_spin = 0;
            showDialog(true, tv_total_coin_balance.getText().toString(), false, false);
        }

        // Reloads the interstitial if adcount is still 1 at landing time.
        setupFbAds();
    }

    /**
     * Sends the finished spin's result as request code 2. It runs only from the win dialog's close
     * button, so the result is not reported until the dialog is closed.
     */
    private void callSubmitSpin() {
        RequestParams params = new RequestParams();
        CallServer req = new CallServer(Game_SpinWinLuckyWheel.this, Game_SpinWinLuckyWheel.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, task_id);
        params.put(Params.coin_earn, coin_earn);
        params.put(Params.spin, "" + spin);
        params.put("spinwheeltype", "LuckySpin");
        params.put(Params.spin_win, "" + spin_win);
        params.put(Params.video_spin, "" + video_spin);
        try {
            req.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinLuckyWheel.this), params, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared win layout. is_win picks the image and text, more_spin replaces the text
     * with the extra-spin message, and watchvideo_spin adds the rewarded-spin line. Closing starts
     * the cooldown and submits the spin.
     */
    public void showDialog(boolean is_win, String total_points, boolean more_spin, boolean watchvideo_spin) {
        final Dialog dialog = new Dialog(Game_SpinWinLuckyWheel.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView iv_cong = (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = (TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = (TextView) dialog.findViewById(R.id.tv_coins);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        if (is_win) {
            //Congralution
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won " + coin_earn + " Coins");
        } else {
            //Sorry
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }

        // Overrides the "You won … Coins" text set above and adds the one-spin line.
        if (more_spin) {
            tv_cong.setVisibility(View.VISIBLE);
            tv_cong.setText("Congratulation");
            tv_morespin.setVisibility(View.VISIBLE);
            tv_morespin.setText("You won 1 Spin");
        }

        if (watchvideo_spin) {
            tv_morespin.setVisibility(View.VISIBLE);
            tv_morespin.setText("You can get Spin(" + loginData.getConfigData().getRewardedVideoSpin() + ")");
        }

        // Provisional value, overwritten after the dialog is shown.
        tv_coins.setText("" + total_points);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the cooldown before submitting, so Play stays locked while the request
                // runs.
                setupTimer();
                callSubmitSpin();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        setupFbAds();
        // BadTokenException is thrown when the activity's window is gone; the dialog is then
        // skipped without error.
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
        }
        // The stored balance plus the slice value. For example, "120" plus coin_earn "5" shows
        // 125, and the "+1" path adds 0. A slice label that is not an integer would throw
        // NumberFormatException here.
        int total = Integer.parseInt(GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid())) + Integer.parseInt(coin_earn);
        tv_coins.setText("" + total);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Dispatches on request code: 1 is getData, 2 is callSubmitSpin and 555 is callUpdateSpin.
     * Each parses the same GsonGetSpin shape and treats status 1 as success; any other status
     * shows the server's msg.
     */
    @Override
    public void onResponse(JSONObject response, int requestCode) {
        if (requestCode == 1) {
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                // Balance, remaining spins and task id go into preferences as well as fields, so
                // onResume can restore them.
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", "" + getSpin.getData().getTotalCoinBalance());
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "total_remaining", "" + getSpin.getData().getTotalRemaining());
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "task_id", getSpin.getData().getId());
                tv_total_coin_balance.setText("" + getSpin.getData().getTotalCoinBalance());
                total_remaining = Integer.parseInt(getSpin.getData().getTotalRemaining());
                tv_total_remaining.setText("" + total_remaining);
                task_id = getSpin.getData().getId();
                is_video_show = getSpin.getData().getIsVideoShow();

                // The plus button shows only when is_jp_show is "0" and one_time_video is "1"; in
                // every other case it is hidden.
                if (getSpin.getData().getIs_jp_show().equals("0")) {
                    if (loginData.getConfigData().getOne_time_video().equals("1")) {
                        iv_plus.setVisibility(View.VISIBLE);
                    } else {
                        iv_plus.setVisibility(View.GONE);
                    }
                } else {
                    iv_plus.setVisibility(View.GONE);
                }
                // These keys are read from the raw JSON. The first missing key throws
                // JSONException and skips the rest of this block, but setupTimer below still runs.
                try {
                    int PLvideo = response.getInt("is_unity_video_watch");
                    if (PLvideo == 1) {
                        GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "iv_get_Spin", 1);
                        iv_get_Spin = 1;
                    } else {
                        iv_get_Spin = 0;
                        GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "iv_get_Spin", 0);
                    }

                    GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "is_hourly_scratch_watch", response.getInt("is_hourly_scratch_watch"));
                    GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "hourly_scratch_min", response.getInt("hourly_scratch_min"));
                    GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "is_lucky_scratch_watch", response.getInt("is_lucky_scratch_watch"));
                    Log.e("bbb", "is_lucky_scratch_watch " + GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "is_lucky_scratch_watch", -1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Play starts locked for the cooldown even on first load.
                setupTimer();
            } else {
                GameConfigData.showAlert(Game_SpinWinLuckyWheel.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        } else if (requestCode == 2) {
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                // Back is re-enabled on both success and failure, so the user is not stuck after a
                // spin.
                back_flag = true;
                if (video_spin > 0) {
                    Toast.makeText(Game_SpinWinLuckyWheel.this, video_spin + " Spin added as video rewards.", Toast.LENGTH_SHORT).show();
                }
                // Clears the per-spin values so the next submission starts fresh.
                spin = 0;
                spin_win = 0;
                coin_earn = "";
                tv_total_coin_balance.setText("" + getSpin.getData().getTotalCoinBalance());
                total_remaining = Integer.parseInt(getSpin.getData().getTotalRemaining());
                tv_total_remaining.setText("" + total_remaining);
                task_id = getSpin.getData().getId();
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", "" + getSpin.getData().getTotalCoinBalance());
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "total_remaining", "" + getSpin.getData().getTotalRemaining());
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "task_id", getSpin.getData().getId());
            } else {
                back_flag = true;
                GameConfigData.showAlert(Game_SpinWinLuckyWheel.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        } else if (requestCode == 555) {
            // Reply to the rewarded-video claim. New values are stored first, then read back from
            // preferences for display.
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", "" + getSpin.getData().getTotalCoinBalance());
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "total_remaining", "" + getSpin.getData().getTotalRemaining());
                GameConfigData.setValue(Game_SpinWinLuckyWheel.this, "task_id", getSpin.getData().getId());

                Log.e("spin_debug", "tv_total_coin_balance " + getSpin.getData().getTotalCoinBalance());
                Log.e("spin_debug", "total_remaining " + getSpin.getData().getTotalRemaining());

                tv_total_coin_balance.setText("" + GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
                total_remaining = Integer.parseInt(GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "total_remaining", "0"));
                tv_total_remaining.setText("" + total_remaining);
                // The one-time reward is claimed, so the plus button is hidden.
                iv_plus.setVisibility(View.GONE);
                // total_points here is the rewarded spin count, and showDialog2 replaces it with
                // the stored balance after showing.
                showDialog2(true, loginData.getConfigData().getRewardedVideoSpin(), false, true);
            } else {
                GameConfigData.showAlert(Game_SpinWinLuckyWheel.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        }
    }

    /**
     * Uses the same layout as showDialog, but closing only dismisses it; it does not start a
     * cooldown or send a submission.
     */
    public void showDialog2(boolean is_win, String total_points, boolean more_spin, boolean watchvideo_spin) {
        final Dialog dialog = new Dialog(Game_SpinWinLuckyWheel.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView iv_cong = (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = (TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = (TextView) dialog.findViewById(R.id.tv_coins);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        if (is_win) {
            //Congralution
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won " + coin_earn + " Coins");
        } else {
            //Sorry
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }

        if (more_spin) {
            tv_cong.setVisibility(View.VISIBLE);
            tv_cong.setText("Congratulation");
            tv_morespin.setVisibility(View.VISIBLE);
            tv_morespin.setText("You won 1 free spin");
        }

        // The rewarded-spin message replaces the coin text, which is hidden.
        if (watchvideo_spin) {
            tv_cong.setVisibility(View.GONE);
            tv_morespin.setVisibility(View.VISIBLE);
            tv_morespin.setText("You won " + loginData.getConfigData().getRewardedVideoSpin() + " free spin chance");
        }

        tv_coins.setText("" + total_points);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
        }
        // Shows the stored balance as it is, with nothing added, since this reward grants spins.
        int total = Integer.parseInt(GameConfigData.getValue(Game_SpinWinLuckyWheel.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
        tv_coins.setText("" + total);
    }

    /**
     * The latest interstitial from setupFbAds, which is handed to AdCheck.displayAds; it stays
     * null until setupFbAds first runs with adcount equal to 1.
     */
    InterstitialAd loadInterstitialAd;
    UnityAdsClass unityAdsClass;
    private String fb_main_ads_display_flag = "0";
    boolean is_full_ads = false;
    /**
     * Placement name used both for Unity initialization and for showing the rewarded video.
     */
    private String UnityAdsPlacementID = "oneTimeDaily";
    long google_video_delay_time = 0;

    /**
     * Loads a new interstitial only when adcount is 1. It is called on tap, on landing, on dialog
     * show and on ad close, so while adcount stays 1 each call replaces the reference with a fresh
     * load.
     */
    private void setupFbAds() {
        if (adcount == 1) {
            loadInterstitialAd = FacebookAds.interstitialAdLoadObj(Game_SpinWinLuckyWheel.this, this);
        }
    }

    /**
     * Shows the out-of-spins countdown only when a timestamp is stored and the timer-display flag
     * is "1"; otherwise it hides the panel.
     */
    private void setupScratchTimer() {
        if (!GameConfigData.getValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "").equalsIgnoreCase("")) {
            EVENT_DATE_TIME = GameConfigData.getValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "");
            if (spin_faceBook_timer_display.equals("1")) {
                ll_nomorespin.setVisibility(View.VISIBLE);
                countDownStart();
            } else {
                ll_nomorespin.setVisibility(View.GONE);
            }
        } else {
            ll_nomorespin.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the countdown loop while the screen is hidden; onResume calls setupScratchTimer to
     * restart it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    private void countDownStart() {
        // Removes any earlier runnable so only one loop updates tv_count.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                try {
                    // Schedules the next tick first, so an exception later in this run still
                    // leaves the loop alive.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new
                            SimpleDateFormat(DATE_FORMAT);
                    Date futureDate;
                    // The target time is the stored out-of-spins time plus scratch_duration hours.
                    futureDate = dateFormat.parse(addTimeDuration(EVENT_DATE_TIME));
                    Date currentDate = new Date();
                    if (!currentDate.after(futureDate)) {
                        long diff = futureDate.getTime()
                                - currentDate.getTime();
                        // days is computed but not shown, and hours wraps at 24. A difference of
                        // 7,507,000 ms shows "02:05:07", and a difference of 25 hours would show
                        // "01:00:00".
                        long days = diff / (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000) % 24;
                        long minutes = diff / (60 * 1000) % 60;
                        long seconds = diff / 1000 % 60;

                        tv_count.setText(String.format("%02d", hours) + ":"
                                + String.format("%02d", minutes) + ":"
                                + String.format("%02d", seconds));
                        // When the display reaches zero, the timestamp is cleared and the activity
                        // is recreated, which runs onCreate and getData again.
                        if (tv_count.getText().toString().trim().equalsIgnoreCase("00:00:00")) {
                            GameConfigData.setValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "");
                            recreate();
                        }
                    } else {
                        // Once the target has passed, the loop stops and the key is cleared; the
                        // panel stays as it is until setupScratchTimer runs again.
                        handler.removeCallbacks(runnable);
                        GameConfigData.setValue(Game_SpinWinLuckyWheel.this, Params.earn_more_spin, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs the first tick immediately instead of after one second.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Only the HOUR addition changes the time; the other additions are zero. For example, 10:00:00
     * with a duration of "3" gives 13:00:00, rolling into the next day when it passes midnight. A
     * non-numeric duration throws NumberFormatException.
     */
    public String addTimeDuration(String date_time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(String2Date(date_time));
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        cal.add(Calendar.DATE, 0);
        // adds the configured scratch duration in hours
        cal.add(Calendar.HOUR, Integer.parseInt(loginData.getConfigData().getscratch_duration()));
        cal.add(Calendar.MINUTE, 0);
        cal.add(Calendar.SECOND, 0);

        Date date = cal.getTime(); // get back a java.util.Date

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(date);

    }

    /**
     * Creates a new UnityAdsClass on every plus tap; its listener records whether the rewarded ad
     * loaded.
     */
    public void setupUnity() {
        unityAdsClass = new UnityAdsClass();
        unityAdsClass.setInitialize(Game_SpinWinLuckyWheel.this, UnityAdsPlacementID, new RewardsAdsListner() {
            @Override
            public void isRewrds(boolean Isunityadsload) {
                Game_SpinWinLuckyWheel.this.Isunityadsload = Isunityadsload;
                System.out.println("Isunityadsload====" + Game_SpinWinLuckyWheel.this.Isunityadsload);
            }
        });

    }

    /**
     * Stays false until the Unity listener reports a load.
     */
    boolean Isunityadsload = false;

    /**
     * Claims the rewarded spins after the Unity video, sending the configured spin count with
     * is_video_show "1"; the reply is handled as request code 555.
     */
    private void callUpdateSpin() {
        RequestParams params = new RequestParams();
        CallServer req = new CallServer(Game_SpinWinLuckyWheel.this, Game_SpinWinLuckyWheel.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, task_id);
        params.put("freespinchance", "OneTimeDaily");
        params.put(Params.video_spin, loginData.getConfigData().getRewardedVideoSpin());
        params.put(Params.is_video_show, "1");

        try {
            req.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinLuckyWheel.this), params, 555);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as the Play tap's non-ad branch, after the interstitial closes;
     * BadTokenException from showing the finish dialog is ignored.
     */
    @Override
    public void adCloseEvent() {
        try {
            setupFbAds();
            if (total_remaining <= 0) {
                dialogFinishSpin();
            } else {
                if (sound.isChecked()) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(Game_SpinWinLuckyWheel.this, R.raw.spin_rotate_sound);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }
                spin = 1;
                luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }

    @Override
    public void adCloseEvent(boolean value) {
        // Only a true value sends the rewarded-spin claim.
        if (value) {
            callUpdateSpin();
        }
    }

}
