/*
 * Runs a ten-slice prize wheel that awards free spin chances in exchange for watching a rewarded
 * video. onCreate builds the wheel and shows an intro dialog. Pressing its OK button starts a
 * 15-second countdown that keeps the play button disabled; when the countdown ends, the button is
 * enabled only if a Unity or AppLovin rewarded ad is ready. Tapping play shows an ad and, once it
 * is rewarded or fully watched, spins the wheel to a random target. The selection callback shows a
 * result dialog whose close button posts the won count to the server and finishes the activity,
 * and the reply with request code 3 adds the win to the stored total_remaining count.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gameads.RewardsAdsListner;
import com.solrimex.luckyspinwheelgame.gameads.UnityAdsClass;
import com.solrimex.luckyspinwheelgame.gameads.VideoWatched;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonGetSpin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Implements the wheel's selection listener to receive the landed slice, and ResponseListener to
 * receive the server reply for the spin-reward request.
 */
public class Game_SpinWinWinFifteenSpinOrCoin extends Activity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener {

    List<LuckyItem> data;
    LuckyWheelView luckyWheelView;
    ImageView iv_back;
    CountDownTimer countDownTimer;
    LinearLayout ll_play, ll_play_view;
    TextView tv_play;
    int min_wait = 0;
    private int spin, spin_win;
    private String coin_earn;
    private int video_spin;
    private AppLovinIncentivizedInterstitial myIncent;
    GsonLogin loginData;
    AdView adView;
    EncDcp encDcp;
    /**
     * The same placement name is passed when initializing Unity ads and when showing the rewarded
     * video, so both calls must use this one value.
     */
    private String UnityAdsPlacementID = "rewardedVideo";
    UnityAdsClass unityAdsClass;
    /**
     * Text of the slice landed on, kept as a string and parsed only in onResponse; the "0" default
     * keeps that parse valid before any spin.
     */
    String spinChance = "0";

    /**
     * Written by the Unity initialize callback and read by the play button and the countdown's
     * finish, which fall back to AppLovin when it is false.
     */
    boolean Isunityadsload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check returns true, only the alert is shown; no layout, wheel, ads or timer
        // are set up, so every view field stays null.
        if(GameConfigData.checkuserAvailable(Game_SpinWinWinFifteenSpinOrCoin.this)){
            GameConfigData.showAlertDialogMessage(Game_SpinWinWinFifteenSpinOrCoin.this,getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_win_fifteen_spin);
            encDcp=new EncDcp(this);
            min_wait = 0;
            // Parsed from the stored login JSON here and used later by showDialog as the default
            // coin balance.
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            // Views must be bound before setupSpin, which hands the slice list to luckyWheelView.
            findViewId();
            setupUnity();
                myIncent = AppLovinIncentivizedInterstitial.create(this);
                // Starts loading an AppLovin rewarded ad now so that isAdReadyToDisplay can be
                // true by the time the countdown ends.
                myIncent.preload(null);
                setupSpin();
            setupBanner();
                // The intro dialog comes last, and the countdown does not start until its OK
                // button is pressed.
                dialogAlert();
        }
    }

    private void dialogAlert() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_spin_reward_alert);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, the back key cannot dismiss it. The user must
        // choose OK, which starts the countdown, or Later, which closes the activity.
        dialog.setCancelable(false);

        Button btnOk = dialog.findViewById(R.id.btn_ok);
        TextView lblTitle = dialog.findViewById(R.id.tv_title);
        TextView lblLable = dialog.findViewById(R.id.tv_lable);
        lblTitle.setText("Win 15 Free Spin");
        lblLable.setText("Watch video to play win 15 free spin wheel to get free spin chance");

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                strtTimer();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        Button btn_later = dialog.findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        // Skips showing a dialog on an activity that is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void setupUnity() {
        unityAdsClass = new UnityAdsClass();
        unityAdsClass.setInitialize(Game_SpinWinWinFifteenSpinOrCoin.this, UnityAdsPlacementID, new RewardsAdsListner() {
            @Override
            public void isRewrds(boolean rewrds) {
                // Stores whether the Unity rewarded ad is available; the play button prefers Unity
                // when this is true.
                Isunityadsload = rewrds;
                System.out.println("Isunityadsload===="+Isunityadsload);
            }
        });
    }
    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling stops pending ticks from updating the play button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check as in onCreate runs on every resume, but here it only shows the alert and
        // leaves the screen in place.
        if(GameConfigData.checkuserAvailable(Game_SpinWinWinFifteenSpinOrCoin.this)){
            GameConfigData.showAlertDialogMessage(Game_SpinWinWinFifteenSpinOrCoin.this,getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private void setupSpin() {

        // Builds ten slices in wheel order with alternating colors. Positions 3 and 7 carry "15"
        // and all others carry "1", and each text is the number of spins that slice awards.
        data = new ArrayList<>();

        LuckyItem luckyItem;

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "15";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "15";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.text = "1";
        luckyItem.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem);

        // setData must run before any spin, because LuckyRoundItemSelected reads the landed text
        // back from this same list.
        luckyWheelView.setData(data);
    }

    private void findViewId() {
        ll_play = findViewById(R.id.ll_play);
        ll_play_view = findViewById(R.id.ll_play_view);
        tv_play = findViewById(R.id.tv_play);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        luckyWheelView = findViewById(R.id.luckyWheel);
        luckyWheelView.setLuckyRoundItemSelectedListener(this);

        // On the Unity path, the button is hidden during the ad and restored if no reward is
        // given. On the AppLovin path, the wheel spins only when VideoWatched marks the video as
        // fully watched. If neither ad is ready, the tap does nothing.
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Isunityadsload) {
                    ll_play.setVisibility(View.GONE);
                    unityAdsClass.loadRewardsVideo(Game_SpinWinWinFifteenSpinOrCoin.this, UnityAdsPlacementID, rewarded -> {
                        if (rewarded) {
                            // The spin starts only after the reward callback reports true, so the
                            // result dialog is reached only through a rewarded view.
                            luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                        } else {
                            ll_play.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (myIncent.isAdReadyToDisplay()) {
                    final VideoWatched watched = new VideoWatched();
                    myIncent.show(Game_SpinWinWinFifteenSpinOrCoin.this, null, watched, new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {

                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            // Checked when the ad is hidden rather than when it is displayed, so
                            // closing the ad early does not start the wheel.
                            if (watched.fully) {
                                luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Returns a target from 1 to 9: nextInt(9) yields 0 to 8 and the +1 shifts it, so 0 becomes 1
     * and 8 becomes 9.
     */
    public int getRandomNumber() {
        Random random = new Random();
        return random.nextInt(9) + 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the action bar home item as a back action that closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void LuckyRoundItemSelected(int index) {
        // Shifts the reported index down by one before reading the list. For example, a reported 4
        // reads data.get(3), the "15" slice, and a reported 1 reads data.get(0), a "1" slice.
        index = (index - 1);

        coin_earn = data.get(index).text;
        // Saved so that onResponse can add the same amount to total_remaining after the server
        // confirms.
        spinChance = data.get(index).text;
        showDialog(true, data.get(index).text,false,false);

    }

    /**
     * Shows the win result. Closing it is the only path that sends the reward, since
     * callServiceForSpin runs from the close button just before the activity finishes.
     */
    public void showDialog(boolean isSpin, String spinCoin,boolean like,boolean download) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView iv_cong = dialog.findViewById(R.id.iv_cong);

        TextView tv_cong = dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = dialog.findViewById(R.id.tv_coins);

        Button btn_close = dialog.findViewById(R.id.btn_close);
        if (isSpin) {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You Got " + spinCoin + " Spin Chance");
        } else {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You won " + spinCoin + " Spin to Play Game");
        }
        // This won-count text is replaced a few lines below by the stored coin balance, so
        // tv_coins ends up showing the balance.
        tv_coins.setText(""+spinCoin);
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                callServiceForSpin(""+spinCoin);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        // Reads the saved balance, falling back to the login data's unpaid total; Integer.parseInt
        // throws NumberFormatException if the value is not a whole number.
        int totalCoin = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
        tv_coins.setText("" + totalCoin);

        if (!isFinishing()) {
            dialog.show();
        }
    }
    /**
     * Sends the win with coin_earn, spin and spin_win fixed at "0" and the won count in
     * video_spin, flagged as a win-15 free spin. Request code 3 is the code onResponse matches on.
     * Any exception while building or sending the call is printed and dropped, so no reward is
     * recorded and the user is not told.
     */
    private void callServiceForSpin(String spinCoin) {
        RequestParams requestParams = new RequestParams();
        CallServer callServer = new CallServer(this, this);
        requestParams.put(Params.today_date, GameConfigData.getCurrentDate());
        requestParams.put(Params.task_id, GameConfigData.getValue(this, "task_id"));
        requestParams.put(Params.coin_earn, "0");
        requestParams.put(Params.spin, "0");
        requestParams.put("is_win_free_spin", "1");
        requestParams.put("freespinchance", "Win15FreeSpinChance");
        requestParams.put(Params.spin_win, "0");
        requestParams.put(Params.video_spin, ""+spinCoin);
        try {
            callServer.AsyncTask(true, EncDcp.dcrp("",this), requestParams, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject response, int api_code) {
        // Only the reply to request code 3 is handled; other codes are ignored.
        if (api_code == 3) {
            GsonGetSpin getSpinData = new Gson().fromJson(response.toString(), GsonGetSpin.class);
            if (getSpinData.getStatus() == 1) {
                // Adds the won count to the stored total, with a missing value read as "0". For
                // example, a stored "4" plus a spinChance of "15" becomes "19".
                GameConfigData.setValue(Game_SpinWinWinFifteenSpinOrCoin.this, "total_remaining", "" + (Integer.parseInt(GameConfigData.getValue(Game_SpinWinWinFifteenSpinOrCoin.this, "total_remaining", "0")) + (Integer.parseInt(spinChance))));

                // Clears the per-spin state after the server confirms the reward.
                spin = 0;
                spin_win = 0;
                coin_earn = "";

            } else {
                // On any status other than 1, the server message is shown and total_remaining is
                // left unchanged.
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), getSpinData.getMsg());
            }
        }
    }
    public void strtTimer() {
        // Counts down 15 seconds with one tick per second, and every tick keeps the play button
        // grey and unclickable.
        countDownTimer = new CountDownTimer(1_000 * 15, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                ll_play.setClickable(false);
                // Takes whole seconds left minus whole minutes, so only the seconds within the
                // current minute are shown, zero-padded. For example, 9800 ms gives "09" and 14500
                // ms gives "14".
                String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tv_play.setText("Wait " + seconds + " Sec");

            }
            @Override
            public void onFinish() {
                // The button is enabled only if at least one of the Unity or AppLovin ads is ready
                // at this moment. Otherwise it stays disabled with "Try Again", and no code in
                // this class starts the countdown again.
                if (Isunityadsload==false&&myIncent.isAdReadyToDisplay() == false) {
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                    ll_play.setClickable(false);
                    tv_play.setText("Try Again");
                } else {
                    ll_play.setClickable(true);
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_green);
                    tv_play.setText("Watch & Play");
                    // ll_play_view is made visible only here, once the countdown has ended with an
                    // ad ready.
                    ll_play_view.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
