/*
 * Runs a bonus wheel screen: after an intro dialog and a 15-second countdown, the player watches a
 * rewarded video (Unity first, AppLovin as fallback), and then the wheel spins to a random
 * segment. The chosen segment's text becomes both the shown result and spinChance. A non-zero
 * result is posted to the server under task id 3, and onResponse adds it to the locally stored
 * total_remaining before closing the screen. A zero result or the Later button simply closes the
 * screen. onCreate must run findViewId before setupSpin, and set up both ad sources before the
 * countdown ends, because later steps use the wheel and the ad readiness checks.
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
import android.view.ViewGroup;
import android.view.Window;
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

public class Game_SpinWinSpinWheelWinTenSpin extends Activity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener {
    LuckyWheelView luckyWheelView; // wheel of fortune view
    /**
     * Holds the ten segments built in setupSpin; LuckyRoundItemSelected reads it with index - 1.
     */
    List<LuckyItem> data; // List of items for wheel of fortune

    EncDcp encDcp;
    GsonLogin loginData;


    ImageView iv_back;
    private AppLovinIncentivizedInterstitial myIncent;
    LinearLayout ll_play, ll_play_view;
    TextView tv_play;
    CountDownTimer countDownTimer;
    int min_wait = 0;

    AdView adView;

    private String UnityAdsPlacementID = "rewardedVideo";
    UnityAdsClass unityAdsClass;

    /**
     * Text of the last selected segment, "0" until a spin lands; onResponse parses it as an
     * integer and adds it to total_remaining.
     */
    String spinChance = "0";
    /**
     * Set by the Unity initialize callback; the play click and the timer's onFinish check it
     * before AppLovin, so a loaded Unity ad takes priority.
     */
    boolean Isunityadsload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check is true, the alert is shown and onCreate returns before setContentView,
        // so no views, ads, wheel or timer are set up.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_lucky_wheel_win_ten_spin);
        encDcp = new EncDcp(this);


        min_wait = 0;
        // Parses the login data stored as JSON; showDialog later uses its unpaid coin total as a
        // fallback value.
        loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
        findViewId();
        setupUnity();
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        // Preloading starts at creation so that isAdReadyToDisplay can already be true when the
        // countdown finishes.
        myIncent.preload(null);
        setupSpin();

        setupBanner();

        dialogAlert();

    }

    /**
     * Shows an intro dialog that can't be cancelled, so the player must pick one of two actions:
     * OK starts the countdown and Later closes the screen.
     */
    private void dialogAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_spin_reward_alert);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        Button button = dialog.findViewById(R.id.btn_ok);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_lable = dialog.findViewById(R.id.tv_lable);

        tv_title.setText("Win 4 Free Spin");
        tv_lable.setText("Watch video to play win 4 free spin wheel to get free spin chance");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                strtTimer();
            }
        });


        Button btn_later = dialog.findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        // Skipped when the activity is finishing, so the dialog is never attached to a closing
        // window.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    public void setupUnity() {
        unityAdsClass = new UnityAdsClass();
        // The callback can arrive at any time, but onFinish reads the flag only once, when the
        // countdown ends.
        unityAdsClass.setInitialize(this, UnityAdsPlacementID, new RewardsAdsListner() {
            @Override
            public void isRewrds(boolean adsAva) {
                Isunityadsload = adsAva;
                System.out.println("Isunityadsload====" + Isunityadsload);
            }
        });
    }


    private void setupBanner() {
        FacebookAds.FacebookBanner(this, (LinearLayout) findViewById(R.id.banner_container));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Cancelling keeps onTick and onFinish from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike onCreate, this does not return early; it only shows the alert again on each
        // resume.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private int spin, spin_win, video_spin;

    /**
     * Builds ten segments in two alternating colours; three show "4" and seven show "0", and a
     * segment's text is what the player is awarded when the wheel lands there.
     */
    private void setupSpin() {
        data = new ArrayList<>();
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.text = "4";
        luckyItem.icon = R.drawable.game_iner_small;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "0";
        luckyItem2.icon = R.drawable.game_iner_small;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "4";
        luckyItem3.icon = R.drawable.game_iner_small;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);


        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "0";
        luckyItem4.icon = R.drawable.game_iner_small;
        luckyItem4.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "4";
        luckyItem5.icon = R.drawable.game_iner_small;
        luckyItem5.color = Color.parseColor("#8b1671");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "0";
        luckyItem6.icon = R.drawable.game_iner_small;
        luckyItem6.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "0";
        luckyItem7.icon = R.drawable.game_iner_small;
        luckyItem7.color = Color.parseColor("#8b1671");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "0";
        luckyItem8.icon = R.drawable.game_iner_small;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "0";
        luckyItem9.icon = R.drawable.game_iner_small;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "0";
        luckyItem10.icon = R.drawable.game_iner_small;
        luckyItem10.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem10);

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


        // Tries Unity when it is loaded, otherwise AppLovin if it is ready; when neither is ready
        // the click does nothing.
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Isunityadsload) {
                    // Hiding the button stops a second ad or spin while this one runs; it is shown
                    // again only if the Unity callback reports no reward.
                    ll_play.setVisibility(View.GONE);
                    unityAdsClass.loadRewardsVideo(Game_SpinWinSpinWheelWinTenSpin.this, UnityAdsPlacementID, new RewardsAdsListner() {
                        @Override
                        public void isRewrds(boolean adsAva) {
                            if (adsAva) {
                                luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                            } else {
                                ll_play.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else if (myIncent.isAdReadyToDisplay()) {
                    final VideoWatched watched = new VideoWatched();
                    myIncent.show(Game_SpinWinSpinWheelWinTenSpin.this, null, watched, new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd ad) {

                        }

                        @Override
                        public void adHidden(AppLovinAd ad) {
                            // Spins only when the video was fully watched; closing it early leaves
                            // the wheel still.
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
     * nextInt(9) yields 0 to 8, so this returns 1 to 9, which LuckyRoundItemSelected treats as
     * 1-based by subtracting 1.
     */
    public int getRandomNumber() {
        Random rn = new Random();
        return rn.nextInt(9) + 1;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }


    private String coin_earn;

    @Override
    public void LuckyRoundItemSelected(int index) {

        // The wheel's index is read as 1-based: for example, index 3 reads data.get(2), whose text
        // is "4".
        coin_earn = data.get(index - 1).text;
        spinChance = data.get(index - 1).text;
        showDialog(true, data.get(index - 1).text, false, false);

    }


    /**
     * A coin of "0" shows the losing image and text; any other value shows the winning text, so
     * "4" gives "You won 4 Spin to Play Game".
     */
    public void showDialog(boolean iscongo, String coin, boolean is_spin, boolean isvideoAd) {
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
        if (coin.equals("0")) {
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        } else {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You won " + coin + " Spin to Play Game");
        }
        tv_coins.setText("" + coin);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero result closes the screen with no server call; a win is submitted first,
                // and the screen closes in onResponse once the server confirms it.
                if (coin.equals("0")) {
                    finish();
                } else {
                    callServiceForSpinMagicBox("" + coin);
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });


        // Reads the stored coin balance, falling back to the login data's unpaid total;
        // Integer.parseInt throws if the value is not numeric.
        int finalcoin = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
        tv_coins.setText("" + finalcoin);
        if (!this.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Sends the won spins as video_spin, with coin_earn, spin and spin_win all set to zero; task
     * id 3 routes the reply to onResponse.
     */
    private void callServiceForSpinMagicBox(String value_spin) {

        RequestParams rp = new RequestParams();
        CallServer call = new CallServer(this, this);
        rp.put(Params.today_date, GameConfigData.getCurrentDate());
        rp.put(Params.task_id, GameConfigData.getValue(this, "task_id"));
        rp.put(Params.coin_earn, "0");
        rp.put(Params.spin, "0");
        rp.put("is_win_free_spin", "1");
        rp.put("freespinchance", "Win4FreeSpinChance");
        rp.put(Params.spin_win, "0");
        rp.put(Params.video_spin, "" + value_spin);

        try {
            call.AsyncTask(true, EncDcp.dcrp("", this), rp, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onResponse(JSONObject response, int TaskId) {
        // Handles only task 3; replies for any other id are ignored.
        if (TaskId == 3) {
            GsonGetSpin gsonMagicBox = new Gson().fromJson(response.toString(), GsonGetSpin.class);
            if (gsonMagicBox.getStatus() == 1) {
                // Adds the won spins to the stored total, which defaults to 0: stored "2" plus
                // spinChance "4" saves "6". parseInt throws if either value is not numeric.
                GameConfigData.setValue(this, "total_remaining", "" + (Integer.parseInt(GameConfigData.getValue(this, "total_remaining", "0")) + Integer.parseInt(spinChance)));
                spin = 0;
                spin_win = 0;
                coin_earn = "";
                finish();

            } else {
                // On a failed status, the server message is shown and the screen stays open.
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsonMagicBox.getMsg());
            }
        }
    }


    /**
     * Counts down 15 seconds in one-second ticks, keeping the play button grey and unclickable the
     * whole time.
     */
    public void strtTimer() {
        countDownTimer = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                ll_play.setClickable(false);
                // Subtracting the seconds in whole minutes leaves only the seconds part: 14300 ms
                // gives 14 - 0 = 14, shown as "14".
                String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tv_play.setText("Wait " + sec + " Sec");
            }

            public void onFinish() {
                // Ad readiness is checked only once, here; the button is enabled if either ad can
                // play, otherwise it stays disabled and shows "Try Again".
                if (Isunityadsload || myIncent.isAdReadyToDisplay()) {
                    ll_play.setClickable(true);
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_green);
                    tv_play.setText("Watch & Play");

                } else {
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                    ll_play.setClickable(false);
                    tv_play.setText("Try Again");
                }


            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


}
