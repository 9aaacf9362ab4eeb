/*
 * Runs the screen where a player earns extra wheel spins by watching rewarded video ads, shows the
 * wait timers that gate those offers, and opens the other spin and scratch-card screens. Each
 * reward path shows an ad and, only on a success callback, posts a request through CallServer with
 * a numeric request code. onResponse then picks the reply by that code, updates the
 * "total_remaining" spin count in GameConfigData and shows a result dialog. The UnityAdsClass
 * helper, its init flag and the per-placement ready flags are shared fields, so a load started by
 * one button can serve a later tap. Three CountDownTimer fields drive the delay cards, and
 * onDestroy cancels them.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gameads.UnityAdsClass;
import com.solrimex.luckyspinwheelgame.gameads.VideoAdClose;
import com.solrimex.luckyspinwheelgame.gameads.VideoWatched;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonGetSpin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonMyCoin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.facebook.ads.RewardedVideoAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Receives server replies through ResponseListener.onResponse and ad-close events through the two
 * adCloseEvent overloads; every CallServer built here is given this activity as its listener.
 */
public class Game_SpinWinUserFreeSpin extends AppCompatActivity implements ResponseListener, AdClose, VideoAdClose {

    /**
     * These values are sent by callSubmitSpinUnity. Both video paths on iv_get_Spin set spin and
     * spin_win to 0, coin_earn to "0" and video_spin to the configured count just before that
     * call; a successful request-3 reply resets the first three.
     */
    String coin_earn;
    private int spin, spin_win;
    private int video_spin;
    /**
     * Holds whichever earn-spin or win-two dialog was opened last; the iv_get_Spin dialog uses its
     * own local variable instead.
     */
    Dialog dialog;
    CustomTextView ct_google_delay_timer, ct_unity_delay_timer, ct_scratch_delay_timer;
    CardView rl_google_delay, rl_unity_delay;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * countDownTimer gates iv_get_Spin, countDownTimerScratch gates the scratch card and
     * countDownTimerGoogle gates iv_earn_spin; all three are cancelled in onDestroy.
     */
    CountDownTimer countDownTimer, countDownTimerScratch, countDownTimerGoogle;
    /**
     * Seconds a dialog's OK button stays disabled; it is set from config each time a dialog opens.
     */
    long google_video_delay_time = 0;
    GsonLogin loginData;
    EncDcp encDcp;
    int flag = 0;
    CardView iv_get_Spin, iv_earn_spin, card_win_spin_two;
    CardView card_win_spin_ten, cv_scratch_delay, iv_leader_board;
    ImageView iv_back;
    CardView card_win_spin;
    CardView card_win_ten_spin;
    CardView card_win_fifteen_spin;
    private AppLovinIncentivizedInterstitial myIncent;
    /**
     * Copy of the stored "iv_get_Spin" flag; 1 means the watch-video free-spin offer is open on
     * this visit.
     */
    int unity_watch = 0;
    boolean service_call = false;

    /**
     * Created lazily by whichever setupUnity variant runs first while isintilize is false, then
     * reused by the others.
     */
    UnityAdsClass unityAdsClass;

    /**
     * Both names hold the same placement, so setupUnity loads the placement that the iv_get_Spin
     * OK handler later plays through spinVideo_unity.
     */
    private String UnityAdsPlacementID = "5SpinVideo";
    private String win2freespin = "", video_unity = "video";
    private String spinVideo_unity = "5SpinVideo", win2freespin_unity = "";
    /**
     * Set by the load callbacks in setupUnity, setupUnity1 and setupUnity2, and read by the OK
     * handlers and timers to choose between playing the video and a fallback.
     */
    Boolean video_ad = false, spinVideo_ad = false, win2freespin_ad = false;
    /**
     * Written only by the UnityAdsClass init callback; while false, each setupUnity variant makes
     * a new UnityAdsClass and initializes it before loading.
     */
    boolean isintilize = false;
    /**
     * Mirrors of the stored scratch-card state, refreshed on every onResume.
     */
    int is_hourly_scratch_watch = 0;
    int hourly_scratch_min = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a rooted device or VPN the method returns before setContentView, so no view field is
        // bound; onResume checks iv_leader_board for null and recreates the activity to catch this
        // case.
        super.onCreate(savedInstanceState);
        // Block rooted devices or VPN connections
        if (GameConfigData.checkuserAvailable(Game_SpinWinUserFreeSpin.this)) {
            GameConfigData.showAlertDialogMessage(Game_SpinWinUserFreeSpin.this,getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }

        setContentView(R.layout.activity_game_user_gift_screen);
        encDcp = new EncDcp(Game_SpinWinUserFreeSpin.this);
        Gson gson = new Gson();
        // Every config getter used later reads this parsed login object, so it must be loaded
        // before any listener below can fire.
        loginData = gson.fromJson(GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, Params.DataLogin), GsonLogin.class);
        fbSetup();
        findViewId();
        // The stored flag decides the layout. With 1, a 15 s wait card is shown and the placement
        // load starts at the same time; whichever finishes first can reveal iv_get_Spin.
        unity_watch = GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "iv_get_Spin", 0);
        if (unity_watch == 1) {
            iv_get_Spin.setVisibility(View.GONE);
            rl_unity_delay.setVisibility(View.VISIBLE);
            rl_unity_delay.setEnabled(false);
            ct_unity_delay_timer.setEnabled(false);
            startTimer();
            card_win_ten_spin.setVisibility(View.VISIBLE);
            card_win_fifteen_spin.setVisibility(View.VISIBLE);
            setupUnity();
        } else {
            // INVISIBLE keeps the button's space in the layout while the offer is closed; the
            // win-ten and win-fifteen cards are removed entirely.
            iv_get_Spin.setVisibility(View.INVISIBLE);
            card_win_ten_spin.setVisibility(View.GONE);
            card_win_fifteen_spin.setVisibility(View.GONE);
            rl_unity_delay.setVisibility(View.GONE);
        }

        // Starts request 22, whose reply decides whether iv_earn_spin is shown now or after a
        // wait.
        callGoogleVideoCheck();
        // The rewarded-video object exists only when the config value is "3". In every other case
        // it stays null, and the earn-spin OK handler and onDestroy both check for null.
        if (loginData.getConfigData().getisSpinRewardedVideo().equals("3")) {
            rewardedVideoAd = FacebookAds.rewardedVideoAd(Game_SpinWinUserFreeSpin.this, this);
        }

        if (unity_watch != 1) {
            if (loginData.getConfigData().getisSpinRewardedVideo().equals("3")) {

            }
        }
        // Preloads the AppLovin incentivized interstitial without a listener. It is the fallback
        // for iv_get_Spin when the UnityAdsClass placement is not ready, and startTimer checks it
        // too.
        myIncent = AppLovinIncentivizedInterstitial.create(Game_SpinWinUserFreeSpin.this);
        myIncent.preload(null);
        // Each navigation card starts its own activity and passes along the task id stored under
        // "task_id".
        card_win_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinUserFreeSpin.this, Game_SpinWinFromSpin.class);
                intent.putExtra(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
                startActivity(intent);
            }
        });

        // Opens a confirmation dialog that cannot be cancelled; OK plays a video for free spins
        // and Later closes the whole screen.
        iv_get_Spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(Game_SpinWinUserFreeSpin.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_spin_reward_alert);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                Button btnok = (Button) dialog.findViewById(R.id.btn_ok);
                TextView tvtitle = (TextView) dialog.findViewById(R.id.tv_title);
                TextView tvlable = (TextView) dialog.findViewById(R.id.tv_lable);

                tvtitle.setText("Earn Free Spin Chance");
                tvlable.setText( "Watch video to get free spin chance to play game");
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the ad starts so it does not stay on screen
                        // behind the video.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // The UnityAdsClass placement wins when it has loaded; AppLovin is tried
                        // only when it has not.
                        if (spinVideo_ad) {
                            unityAdsClass.loadRewardsVideo(Game_SpinWinUserFreeSpin.this, spinVideo_unity, success -> {
                                if (success) {
                                    // The offer views are hidden before the request goes out, so
                                    // the offer cannot be claimed twice while it is in flight.
                                    iv_get_Spin.setVisibility(View.INVISIBLE);
                                    card_win_ten_spin.setVisibility(View.GONE);
                                    card_win_fifteen_spin.setVisibility(View.GONE);

                                    spin = 0;
                                    spin_win = 0;
                                    coin_earn = "0";
                                    // The free-spin count comes from config; a non-numeric value
                                    // throws NumberFormatException here and no request is sent.
                                    video_spin = Integer.parseInt(loginData.getConfigData().getGoogle_video_one_time_get_free_spin());
                                    callSubmitSpinUnity();
                                }
                            });
                        } else {
                            // If neither ad is ready, OK only dismisses the dialog and nothing is
                            // credited.
                            if (myIncent.isAdReadyToDisplay()) {
                                final VideoWatched watched = new VideoWatched();
                                myIncent.show(Game_SpinWinUserFreeSpin.this, null, watched, new AppLovinAdDisplayListener() {
                                    @Override
                                    public void adDisplayed(AppLovinAd ad) {

                                    }

                                    @Override
                                    public void adHidden(AppLovinAd ad) {
                                        // A video closed before it finished grants nothing; the
                                        // offer views stay as they were.
                                        if (!watched.fully) {
                                            return;
                                        }
                                        iv_get_Spin.setVisibility(View.INVISIBLE);
                                        card_win_ten_spin.setVisibility(View.GONE);
                                        card_win_fifteen_spin.setVisibility(View.GONE);
                                        spin = 0;
                                        spin_win = 0;
                                        coin_earn = "0";
                                        video_spin = Integer.parseInt(loginData.getConfigData().getGoogle_video_one_time_get_free_spin());
                                        callSubmitSpinUnity();
                                    }
                                });
                            }
                        }
                    }
                });
                // Later finishes the activity, not just the dialog.
                Button btnlater = (Button) dialog.findViewById(R.id.btn_later);
                btnlater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                });

                // Showing a dialog on an activity that is finishing would fail, so the show is
                // skipped in that case.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });

        card_win_spin_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinUserFreeSpin.this, Game_SpinWinSpinWheelWinTenSpin.class);
                intent.putExtra(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
                startActivity(intent);
            }
        });

        card_win_spin_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is disabled until the flow ends; Later and the not-ready branch
                // re-enable it, but a successful claim leaves it disabled.
                card_win_spin_two.setEnabled(false);
                // The placement starts loading while the dialog's countdown runs, so it has that
                // long to get ready.
                setupUnity2();
                dialog = new Dialog(Game_SpinWinUserFreeSpin.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_game_g_video);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ready flag is read at tap time, so a load that finishes during the
                        // countdown still counts.
                        if (win2freespin_ad) {
                            unityAdsClass.loadRewardsVideoskip(Game_SpinWinUserFreeSpin.this, win2freespin_unity, success -> {
                                if (success) {
                                    callUpdateTwoSpin();
                                }
                            });
                        } else {
                            Toast.makeText(Game_SpinWinUserFreeSpin.this, "Please Try After Some Time", Toast.LENGTH_SHORT).show();
                            // Re-enabling the card lets the player try again once the placement
                            // has loaded.
                            card_win_spin_two.setEnabled(true);
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                Button btnlater = (Button) dialog.findViewById(R.id.btn_later);
                btnlater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        card_win_spin_two.setEnabled(true);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                // OK stays unclickable until the countdown below finishes.
                btn_ok.setClickable(false);
                // An empty config value falls back to 30 s; a non-numeric one throws
                // NumberFormatException when the card is tapped.
                if (loginData.getConfigData().getgoogle_video_delay_time().equalsIgnoreCase("")) {
                    google_video_delay_time = 30;
                } else {
                    google_video_delay_time = Long.parseLong(loginData.getConfigData().getgoogle_video_delay_time());
                }

                // Each tick shows whole seconds left with a "00:" prefix and no zero padding; 9500
                // ms left shows "00:9".
                new CountDownTimer(google_video_delay_time * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = "00:" + millisUntilFinished / 1000;

                        btn_ok.setText(hms);
                    }

                    public void onFinish() {
                        btn_ok.setClickable(true);
                        btn_ok.setText("Watch!");
                        // The background shows whether the placement was ready at the moment the
                        // countdown ended.
                        if (win2freespin_ad) {
                            btn_ok.setBackground(getResources().getDrawable(R.drawable.game_play_bg_green));
                        } else {
                            btn_ok.setBackground(getResources().getDrawable(R.drawable.game_bg_my_balance));
                        }
                    }
                }.start();
                if (dialog != null) {
                    dialog.show();
                }
            }
        });

        card_win_ten_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinUserFreeSpin.this, Game_SpinWinWinTenSpinOrCoin.class);
                intent.putExtra(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
                startActivity(intent);
            }
        });

        card_win_fifteen_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinUserFreeSpin.this, Game_SpinWinWinFifteenSpinOrCoin.class);
                intent.putExtra(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
                startActivity(intent);
            }
        });

    }

    /**
     * Loads the placement behind iv_get_Spin. On load, it cancels the 15 s wait timer and shows
     * the button right away, so the timer's onFinish cannot later replace it with "Try after some
     * time".
     */
    public void setupUnity() {
        Log.e("bbb", "setupUnity ***********");
        // When the SDK is already initialized the load starts at once; otherwise it waits for the
        // init callback, and nothing is loaded if init reports false.
        if (isintilize) {
            unityAdsClass.loadFullAds(UnityAdsPlacementID, loaded -> {
                Log.e("bbb", UnityAdsPlacementID + " loaded");
                spinVideo_ad = true;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                rl_unity_delay.setVisibility(View.GONE);
                iv_get_Spin.setVisibility(View.VISIBLE);
            });
        } else {
            // A fresh helper replaces any earlier instance; the shared isintilize flag is then set
            // from its init result.
            unityAdsClass = new UnityAdsClass();
            unityAdsClass.setInitialize(this, initialized -> {
                isintilize = initialized;
                if (isintilize) {
                    unityAdsClass.loadFullAds(UnityAdsPlacementID, loaded -> {
                        Log.e("bbb", UnityAdsPlacementID + " loaded");
                        spinVideo_ad = true;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        rl_unity_delay.setVisibility(View.GONE);
                        iv_get_Spin.setVisibility(View.VISIBLE);
                    });
                }
            });
        }
    }

    /**
     * Loads the "video" placement used by the earn-spin OK handler when the config value is "2";
     * video_ad turns true once the load callback runs.
     */
    public void setupUnity1() {
        Log.e("bbb", "setupUnity1 ***********");
        if (isintilize) {
            unityAdsClass.loadFullAds(video_unity, loaded -> {
                video_ad = true;
                Log.e("bbb", video_unity + " loaded");
            });
        } else {
            unityAdsClass = new UnityAdsClass();
            unityAdsClass.setInitialize(this, initialized -> {
                isintilize = initialized;
                if (isintilize) {
                    unityAdsClass.loadFullAds(video_unity, loaded -> {
                        video_ad = true;
                        Log.e("bbb", video_unity + " loaded");
                    });
                }
            });
        }
    }

    /**
     * Loads the placement behind card_win_spin_two. On the initialized path any load callback sets
     * win2freespin_ad to true; after a fresh init the flag takes the callback's loaded value
     * instead.
     */
    public void setupUnity2() {
        Log.e("bbb", "setupUnity2 ***********");
        System.out.println("isintilize===" + isintilize);
        if (isintilize) {
            unityAdsClass.loadFullAds(win2freespin_unity, loaded -> {
                Log.e("bbb", win2freespin_unity + "");
                win2freespin_ad = true;
            });
        } else {
            unityAdsClass = new UnityAdsClass();
            unityAdsClass.setInitialize(this, initialized -> {
                isintilize = initialized;
                System.out.println("isintilize===" + isintilize);
                if (isintilize) {
                    unityAdsClass.loadFullAds(win2freespin_unity, loaded -> {
                        Log.e("bbb", win2freespin_unity + "");
                        System.out.println("isintilize===" + loaded);
                        win2freespin_ad = loaded;
                    });
                }
            });
        }
    }

    /**
     * Claims the video free spins as request 3, sending the current spin, spin_win, coin_earn and
     * video_spin fields with today's date and the stored task id.
     */
    private void callSubmitSpinUnity() {
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(Game_SpinWinUserFreeSpin.this, Game_SpinWinUserFreeSpin.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
        params.put(Params.coin_earn, coin_earn);
        params.put(Params.spin, "" + spin);
        // "is_unity_video" is sent as "1" for both the UnityAdsClass path and the AppLovin path.
        params.put("is_unity_video", "1");
        params.put("freespinchance", "EarnFreeSpinChance");
        params.put(Params.spin_win, "" + spin_win);
        params.put(Params.video_spin, "" + video_spin);
        try {
            // The reply comes back to onResponse with code 3. An exception while starting the
            // request is only printed, so no dialog follows.
            cs.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinUserFreeSpin.this), params, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 22 sends no parameters; its reply controls whether iv_earn_spin is shown.
     */
    private void callGoogleVideoCheck() {
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(Game_SpinWinUserFreeSpin.this, Game_SpinWinUserFreeSpin.this);
        try {
            cs.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinUserFreeSpin.this), params, 22);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Claims the rewarded-video spins as request 1; video_spin is the configured rewarded-video
     * count and is_video_show is "1".
     */
    private void callUpdateSpin() {
        service_call = true;
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(Game_SpinWinUserFreeSpin.this, Game_SpinWinUserFreeSpin.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
        params.put(Params.coin_earn, "0");
        params.put(Params.spin, "0");
        params.put("freespinchance", "GetFreeSpinChance");
        params.put(Params.spin_win, "0");
        params.put(Params.video_spin, loginData.getConfigData().getRewardedVideoSpin());
        params.put(Params.is_video_show, "1");
        try {
            cs.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinUserFreeSpin.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Claims two spins as request 2 with video_spin fixed at "2"; the reply handler adds 2 to the
     * local count.
     */
    private void callUpdateTwoSpin() {
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(Game_SpinWinUserFreeSpin.this, Game_SpinWinUserFreeSpin.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
        params.put(Params.coin_earn, "0");
        params.put(Params.spin, "0");
        params.put("freespinchance", "Win2FreeSpinChance");
        params.put(Params.spin_win, "0");
        params.put(Params.video_spin, "2");
        try {
            cs.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinUserFreeSpin.this), params, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs when the earn-spin video is not available and still claims three spins as request 309;
     * the reply handler adds 3 to the local count.
     */
    private void callUpdateThreeSpinError() {
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(Game_SpinWinUserFreeSpin.this, Game_SpinWinUserFreeSpin.this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "task_id"));
        params.put(Params.coin_earn, "0");
        params.put(Params.spin, "0");
        params.put("freespinchance", "3FreeSpinChanceAdError");
        params.put(Params.spin_win, "0");
        params.put(Params.video_spin, "3");
        params.put(Params.is_video_show, "1");
        try {
            cs.AsyncTask(true, EncDcp.dcrp("", Game_SpinWinUserFreeSpin.this), params, 309);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scratch-card state is reread on every resume, so returning from
     * HourlyScratchChanceActivity refreshes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(Game_SpinWinUserFreeSpin.this)) {
            GameConfigData.showAlertDialogMessage(Game_SpinWinUserFreeSpin.this,getResources().getString(R.string.msg_alert_root_vpn));
            return;
        } else if (iv_leader_board == null) {
            recreate();
        } else {
            // The keys default to 0 (not watched) and 60 minutes when never stored.
            is_hourly_scratch_watch = GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "is_hourly_scratch_watch", 0);
            hourly_scratch_min = GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "hourly_scratch_min", 60);

            if (is_hourly_scratch_watch == 1) {
                iv_leader_board.setVisibility(View.VISIBLE);
                cv_scratch_delay.setVisibility(View.GONE);
                ct_scratch_delay_timer.setVisibility(View.GONE);
            } else {
                iv_leader_board.setVisibility(View.GONE);
                cv_scratch_delay.setVisibility(View.VISIBLE);
                ct_scratch_delay_timer.setVisibility(View.VISIBLE);

                // Any running scratch timer is cancelled inside startTimerScratch, so repeated
                // resumes do not stack timers.
                startTimerScratch();
            }
        }
    }

    /**
     * Binds the views and attaches the back, earn-spin and scratch-card listeners; it must run
     * after setContentView or every lookup returns null.
     */
    private void findViewId() {
        iv_get_Spin = (CardView) findViewById(R.id.iv_get_Spin);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_earn_spin = (CardView) findViewById(R.id.iv_earn_spin);
        card_win_spin = (CardView) findViewById(R.id.card_win_spin);
        card_win_spin_ten = (CardView) findViewById(R.id.card_win_spin_ten);
        card_win_fifteen_spin = (CardView) findViewById(R.id.card_win_fifteen_spin);
        card_win_ten_spin = (CardView) findViewById(R.id.card_win_ten_spin);
        card_win_spin_two = (CardView) findViewById(R.id.card_win_spin_two);

        iv_leader_board = (CardView) findViewById(R.id.iv_leader_board);
        rl_google_delay = (CardView) findViewById(R.id.rl_google_delay);
        rl_unity_delay = (CardView) findViewById(R.id.rl_unity_delay);
        ct_google_delay_timer = (CustomTextView) findViewById(R.id.ct_google_delay_timer);
        ct_unity_delay_timer = (CustomTextView) findViewById(R.id.ct_unity_delay_timer);
        ct_scratch_delay_timer = (CustomTextView) findViewById(R.id.ct_scratch_delay_timer);
        cv_scratch_delay = (CardView) findViewById(R.id.cv_scratch_delay);
        // Opens the earn-spin dialog. The config value "3" plays the Facebook rewarded video and
        // "2" plays the "video" placement; with any other value OK plays nothing.
        iv_earn_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled after OK; only Later re-enables it.
                iv_earn_spin.setEnabled(false);
                if (loginData.getConfigData().getisSpinRewardedVideo().equalsIgnoreCase("3")) {
                    flag = 0;
                }
                // For "2" the placement load starts now so it can finish during the dialog
                // countdown.
                if (loginData.getConfigData().getisSpinRewardedVideo().equalsIgnoreCase("2")) {
                    setupUnity1();
                }
                dialog = new Dialog(Game_SpinWinUserFreeSpin.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_game_g_video);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For "3", the reward for a shown video arrives later through
                        // adCloseEvent(true), not here.
                        if (loginData.getConfigData().getisSpinRewardedVideo().equalsIgnoreCase("3")) {
                            if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                                rewardedVideoAd.show();
                            } else {
                                // A missing or not-yet-loaded video falls back to
                                // callUpdateThreeSpinError, which still credits three spins.
                                callUpdateThreeSpinError();
                            }
                        } else if (loginData.getConfigData().getisSpinRewardedVideo().equalsIgnoreCase("2")) {
                            if (video_ad) {
                                // Only a success callback claims the spins through callUpdateSpin.
                                unityAdsClass.loadRewardsVideo(Game_SpinWinUserFreeSpin.this, video_unity, success -> {
                                    if (success) {
                                        callUpdateSpin();
                                    }
                                });
                            } else {
                                callUpdateThreeSpinError();
                            }
                        }


                        // OK always closes the dialog, whichever branch ran.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                Button btnlater = (Button) dialog.findViewById(R.id.btn_later);
                btnlater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_earn_spin.setEnabled(true);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                btn_ok.setClickable(false);
                // Same delay rule as the win-two dialog: empty means 30 s, and a non-numeric value
                // throws.
                if (loginData.getConfigData().getgoogle_video_delay_time().equalsIgnoreCase("")) {
                    google_video_delay_time = 30;
                } else {
                    google_video_delay_time = Long.parseLong(loginData.getConfigData().getgoogle_video_delay_time());
                }

                new CountDownTimer(google_video_delay_time * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = "00:" + millisUntilFinished / 1000;

                        btn_ok.setText(hms);
                    }

                    public void onFinish() {
                        btn_ok.setClickable(true);
                        btn_ok.setText("Watch!");
                        // Unlike the win-two dialog, the background here does not depend on
                        // whether an ad is ready.
                        btn_ok.setBackground(getResources().getDrawable(R.drawable.game_bg_my_balance));

                    }
                }.start();
                if (dialog != null) {
                    dialog.show();
                }
            }
        });

        // Opens the scratch-card screen; onResume reads its state again when the player comes
        // back.
        iv_leader_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Game_SpinWinUserFreeSpin.this, HourlyScratchChanceActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Releases the rewarded-video object and stops the three tracked timers so their callbacks
     * stop touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerScratch != null) {
            countDownTimerScratch.cancel();
        }
        if (countDownTimerGoogle != null) {
            countDownTimerGoogle.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads a banner ad into the layout's banner container.
     */
    private void fbSetup() {
        LinearLayout adView = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(Game_SpinWinUserFreeSpin.this, adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen the same way the back image does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the result dialog. coins goes into the message, while the number view is overwritten
     * with the stored coin balance. Closing it finishes the activity.
     */
    public void showDialog(boolean success, String coins, boolean afpid, boolean afpidnot) {
        Dialog dialog = new Dialog(Game_SpinWinUserFreeSpin.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView iv_cong = (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = (TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = (TextView) dialog.findViewById(R.id.tv_coins);

        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        if (success) {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You won " + coins + " Spin to Play Game");
        } else {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You won " + coins + " Spin to Play Game");
        }
        tv_coins.setText(coins + "");
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        // The balance falls back to the login data's unpaid total when nothing is stored; a
        // non-numeric value throws NumberFormatException and the dialog is not shown.
        int coin = Integer.parseInt(GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
        tv_coins.setText(coin + "");
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Routes each reply by its request code; every branch parses the JSON with Gson and shows the
     * server message in an alert when the status is not 1.
     */
    @Override
    public void onResponse(JSONObject response, int request_code) {
        if (request_code == 1) {
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                // Request 1 stores the server's remaining-spin total rather than adding to the
                // local one.
                GameConfigData.setValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "" + getSpin.getData().getTotalRemaining());
                showDialog(true, loginData.getConfigData().getRewardedVideoSpin(), false, false);
            } else {
                GameConfigData.showAlert(Game_SpinWinUserFreeSpin.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        }

        if (request_code == 2) {
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                // Request 2 adds 2 to the stored count; a stored "5" becomes "7", and a missing
                // value counts as "0", giving "2".
                GameConfigData.setValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "" + (Integer.parseInt(GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "0")) + 2)
                );
                Log.e("spin_debug", "tv_total_coin_balance "
                        + GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
                Log.e("spin_debug", "total_remaining "
                        + GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "0"));

                showDialog(true, "2", false, false);
            } else {
                GameConfigData.showAlert(Game_SpinWinUserFreeSpin.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        }

        if (request_code == 22) {
            Gson gson = new Gson();
            GsonMyCoin coin = gson.fromJson(response.toString(), GsonMyCoin.class);
            if (coin.getStatus() == 1) {
                // A watch flag of 1 shows the earn button now and 2 starts a wait; any other value
                // leaves both views as the layout set them.
                if (coin.getIs_gvideo_watch() == 1) {
                    rl_google_delay.setVisibility(View.GONE);
                    iv_earn_spin.setVisibility(View.VISIBLE);
                }
                if (coin.getIs_gvideo_watch() == 2) {
                    iv_earn_spin.setVisibility(View.GONE);
                    rl_google_delay.setVisibility(View.VISIBLE);

                    // The wait is min_wait minutes converted to milliseconds; onFinish shows the
                    // earn button again.
                    countDownTimerGoogle = new CountDownTimer(coin.getMin_wait() * 60 * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // The time is split into hours, minutes and seconds; 3725000 ms gives
                            // 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as "01:02:05".
                            String hms = String.format("%02d:%02d:%02d",
                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                            ct_google_delay_timer.setText("Wait" + "\n" + hms + "\nFor Free Spin");
                        }

                        public void onFinish() {
                            rl_google_delay.setVisibility(View.GONE);
                            iv_earn_spin.setVisibility(View.VISIBLE);
                        }
                    }.start();
                }
            } else {
                GameConfigData.showAlert(Game_SpinWinUserFreeSpin.this, getResources().getString(R.string.msg_oops), coin.getMsg());
            }

        }

        // Request 3 is the reply to callSubmitSpinUnity from the iv_get_Spin flow.
        if (request_code == 3) {
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                // With video_spin at 0 nothing is credited or shown; the counters are still reset
                // below.
                if (video_spin > 0) {
                    GameConfigData.setValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "" + getSpin.getData().getTotalRemaining());
                    // Storing 0 closes the offer, so the next onCreate hides iv_get_Spin and skips
                    // the wait card.
                    GameConfigData.setValue(Game_SpinWinUserFreeSpin.this, "iv_get_Spin", 0);
                    iv_get_Spin.setVisibility(View.INVISIBLE);
                    showDialog(true, "" + video_spin, false, false);
                }
                spin = 0;
                spin_win = 0;
                // coin_earn becomes an empty string here; both callers set it back to "0" before
                // the next submit.
                coin_earn = "";
            } else {
                GameConfigData.showAlert(Game_SpinWinUserFreeSpin.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        }

        // Request 309 adds 3 to the stored count; a stored "4" becomes "7".
        if (request_code == 309) {
            Gson gson = new Gson();
            GsonGetSpin getSpin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                GameConfigData.setValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "" + (Integer.parseInt(GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "0")) + 3)
                );
                Log.e("spin_debug", "tv_total_coin_balance "
                        + GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
                Log.e("spin_debug", "total_remaining "
                        + GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "total_remaining", "0"));

                showDialog(true, "3", false, false);
            } else {
                GameConfigData.showAlert(Game_SpinWinUserFreeSpin.this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        }
    }

    /**
     * Runs the 15 s wait on the iv_get_Spin offer; setupUnity cancels it early if the placement
     * loads first.
     */
    public void startTimer() {
        countDownTimer = new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Only minutes and seconds are shown; 12400 ms gives 0 min and 12 s, shown as
                // "00:12".
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ct_unity_delay_timer.setText("Wait" + "\n" + hms + "\n For Free Spin");
            }

            public void onFinish() {
                // When the wait ends with neither the UnityAdsClass placement nor the AppLovin ad
                // ready, the offer is hidden with a retry message; otherwise the button replaces
                // the wait card.
                if (!spinVideo_ad && !myIncent.isAdReadyToDisplay()) {
                    ct_unity_delay_timer.setText("Try after some time");
                    iv_get_Spin.setVisibility(View.GONE);
                    rl_unity_delay.setEnabled(false);
                    ct_unity_delay_timer.setEnabled(false);
                } else {
                    rl_unity_delay.setVisibility(View.GONE);
                    iv_get_Spin.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    /**
     * Counts down to the next scratch-card chance and then swaps the wait card for the
     * scratch-card button.
     */
    public void startTimerScratch() {
        if (countDownTimerScratch != null) {
            countDownTimerScratch.cancel();
        }

        countDownTimerScratch = null;
        // The length is read again from storage, not from the field; the default of 60 minutes
        // gives 60 * 60 * 1000 = 3600000 ms.
        countDownTimerScratch = new CountDownTimer(GameConfigData.getValue(Game_SpinWinUserFreeSpin.this, "hourly_scratch_min", 60) * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ct_scratch_delay_timer.setText("Scratch Card" + "\n" + "Wait" + "\n" + hms + "\n For Free Chance");
            }

            public void onFinish() {

                // Only the views change here; the stored "is_hourly_scratch_watch" flag is left as
                // it was, so a later onResume uses the stored value again.
                iv_leader_board.setVisibility(View.VISIBLE);
                cv_scratch_delay.setVisibility(View.GONE);
                ct_scratch_delay_timer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * The AdClose callback, given this activity as its listener when the Facebook rewarded video
     * is created; only true claims the rewarded-video spins through callUpdateSpin.
     */
    @Override
    public void adCloseEvent(boolean close) {
        if (close) {
            callUpdateSpin();
        }
    }

    /**
     * The no-argument close event is ignored on this screen.
     */
    @Override
    public void adCloseEvent() {

    }
}
