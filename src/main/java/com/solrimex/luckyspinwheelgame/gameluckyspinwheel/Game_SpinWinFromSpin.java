/*
 * Runs a reward wheel on which each spin is paid for by watching a rewarded video. On creation it
 * shows a prompt; accepting the prompt starts a 15-second countdown, after which the play button
 * is enabled if a Unity or AppLovin ad is ready. A completed video spins the wheel to a random
 * slice, LuckyRoundItemSelected turns that slice into a spin count, and showDialog displays it.
 * Closing the dialog posts the count to the server with request code 3 and finishes the activity.
 * onResponse then adds the count to the locally stored total_remaining. The coin_earn field
 * carries the won value from the wheel callback to the response handler.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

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

import androidx.appcompat.app.AppCompatActivity;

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
 * Receives wheel results through LuckyRoundItemSelectedListener and server replies through
 * ResponseListener.
 */
public class Game_SpinWinFromSpin extends AppCompatActivity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener {
    int min_wait=0;

    private int spin, spin_win, video_spin;
    LuckyWheelView luckyWheelView;
    List<LuckyItem> data;
    ImageView iv_back;
    EncDcp encDcp;
    LinearLayout ll_play;
    LinearLayout ll_play_view;
    TextView tv_play;
    CountDownTimer countDownTimer;
    /**
     * The same placement id is used both to initialise Unity ads and to load the rewarded video,
     * so the two must stay equal.
     */
    private String UnityAdsPlacementID="rewardedVideo";
    /**
     * Set asynchronously by the Unity initialise callback. It chooses which ad network the play
     * button uses and whether the countdown enables the button.
     */
    boolean Isunityadsload=false;
    UnityAdsClass unityAdsClass;
    GsonLogin loginData;
    /**
     * Written when the wheel stops and parsed as an integer in onResponse, so it must hold the
     * numeric text of a slice until the server answers.
     */
    private String coin_earn;

    private AppLovinIncentivizedInterstitial myIncent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check reports true, only the alert is shown; no layout, views or ads are set
        // up, so every view field stays null.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_spin_win_from_spin_wheel);
            encDcp = new EncDcp(this);
            min_wait=0;
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);


            findViewId();
            setupUnity();
            // Preloading now gives the AppLovin ad time to become ready before the countdown ends.
            myIncent = AppLovinIncentivizedInterstitial.create(this);
            myIncent.preload(null);
            // Must run after findViewId, because setupSpin calls setData on luckyWheelView, which
            // findViewId assigns.
            setupSpin();

            setupBanner();

            // The countdown does not start until the user accepts this prompt.
            dialogAlert();
        }
    }


    private void dialogAlert(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_spin_reward_alert);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so the only ways out are the OK button, which starts the countdown, and
        // the Later button, which leaves the screen.
        dialog.setCancelable(false);

        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_lable = dialog.findViewById(R.id.tv_lable);
        tv_title.setText("Win Free Spin");
        tv_lable.setText("Watch video to play win free spin wheel to get free spin chance");



        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strtTimer();
                if(dialog!=null) {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        Button btn_later = dialog.findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null) {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                // Declining the prompt closes the whole activity, since no spin is possible
                // without watching a video.
                finish();
            }
        });
        // Skips showing the dialog when the activity is already closing, so no window is attached
        // to a dying activity.
        if(!isFinishing()) {
            dialog.show();
        }
    }


    public void setupUnity() {
        unityAdsClass= new UnityAdsClass();
        unityAdsClass.setInitialize(this, UnityAdsPlacementID, new RewardsAdsListner() {
            @Override
            public void isRewrds(boolean isGet) {
                Isunityadsload = isGet;
                System.out.println("Isunityadsload===="+Isunityadsload);
            }
        });
    }

    private void setupBanner(){
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this,linearLayout);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating ll_play and tv_play after
        // the activity is gone.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate check every time the screen returns to the foreground.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    /**
     * Builds ten slices in wheel order with alternating colours; their texts read
     * 1,2,3,1,2,3,1,2,3,0. The text of the slice chosen is the spin count that is awarded and sent
     * to the server.
     */
    private void setupSpin() {
        data = new ArrayList<>();

        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem1.color = Color.parseColor("#8b1671");
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "2";
        luckyItem2.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "3";
        luckyItem3.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);


        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "1";
        luckyItem8.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "2";
        luckyItem4.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem4.color = Color.parseColor("#8b1671");
        data.add(luckyItem4);


        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "3";
        luckyItem7.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem7.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem7);



        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "1";
        luckyItem9.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);


        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "2";
        luckyItem5.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem5.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem5);


        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "3";
        luckyItem6.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem6.color = Color.parseColor("#8b1671");
        data.add(luckyItem6);

        // Tenth slice, at list index 9.
        LuckyItem luckyItem0 = new LuckyItem();
        luckyItem0.text = "0";
        luckyItem0.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem0.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem0);



        luckyWheelView.setData(data);
    }


    @Override
    protected void onStop() {
        super.onStop();


    }
    private AdView adView;

    private void findViewId() {
       ll_play=findViewById(R.id.ll_play);
       ll_play_view=findViewById(R.id.ll_play_view);
       tv_play=findViewById(R.id.tv_play);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        // Wheel results come back to LuckyRoundItemSelected on this activity.
        luckyWheelView.setLuckyRoundItemSelectedListener(Game_SpinWinFromSpin.this);


        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unity rewarded video first, AppLovin as fallback
                if(Isunityadsload) {
                    // Hides the play button while the Unity video runs so it can't be started
                    // twice. It reappears only if the reward is not granted.
                    ll_play.setVisibility(View.GONE);
                    unityAdsClass.loadRewardsVideo(Game_SpinWinFromSpin.this, UnityAdsPlacementID, isGet -> {
                        if (isGet) {
                            // The wheel spins only after the Unity callback reports the reward as
                            // earned.
                            luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                        } else {
                            ll_play.setVisibility(View.VISIBLE);
                        }
                    });
                }else if(myIncent.isAdReadyToDisplay()) {
                    final VideoWatched watched = new VideoWatched();
                    myIncent.show(Game_SpinWinFromSpin.this, null, watched, new AppLovinAdDisplayListener(){
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {

                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            // AppLovin has no reward callback here; the spin happens when the ad
                            // is hidden, and only if VideoWatched recorded a full view.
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
     * nextInt(9) returns 0 to 8 and adding 1 shifts it to 1 to 9; for example, a draw of 0 gives
     * target index 1.
     */
    public int getRandomNumber() {

        Random rand = new Random();
        return rand.nextInt((9 - 1) + 1) + 1;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void LuckyRoundItemSelected(int index) {

        // Shifts the wheel's index down by one before reading data. For example, target 1 reads
        // data[0] with text "1", and target 9 reads data[8] with text "3".
        index=index-1;
        // Kept for onResponse, which adds this value to total_remaining after the server confirms.
        coin_earn = data.get(index).text;
        showDialog(true,data.get(index).text,false, false);
    }


    /**
     * isChance only picks the wording of the heading. The coins label is filled twice, and the
     * second value set below is the one shown.
     */
    public void showDialog(boolean isChance,String coin,boolean isRemainChance,boolean alert) {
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
            if(isChance){
                iv_cong.setImageResource(R.drawable.game_small_spinner);
                tv_cong.setText("You Got "+coin+" Spin Chance");
            }else{
                iv_cong.setImageResource(R.drawable.game_small_spinner);
                tv_cong.setText("You won "+coin+" Spin to Play Game");
            }

            tv_coins.setText(""+coin);

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the won count, then dismisses the dialog and finishes the activity.
                    // The reply arrives later through onResponse on this instance.
                    callServiceForSpinMagicBox(""+coin);

                    if(dialog!=null) {
                        if(dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    finish();
                }
            });

            // Uses the stored tv_total_coin_balance, falling back to the login data's unpaid coin
            // total. Integer.parseInt throws if that text is not a whole number.
            int totalCoin=Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));

            tv_coins.setText(""+totalCoin);


        if(!isFinishing()) {
            dialog.show();
        }
    }



    /**
     * Reports the win with coin_earn, spin and spin_win all sent as "0". The won count goes in
     * video_spin, and the free-spin flags mark the request as coming from this wheel.
     */
    private void callServiceForSpinMagicBox(String spin_coin) {

        RequestParams params = new RequestParams();
        CallServer server = new CallServer(this, this);

        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(this, "task_id"));
        params.put(Params.coin_earn, "0");
        params.put(Params.spin, "0");
        params.put("is_win_free_spin", "1");
        params.put("freespinchance", "WinFreeSpinChance");
        params.put(Params.spin_win, "0");
        params.put(Params.video_spin, ""+spin_coin);

        try {
            // Request code 3 routes the reply to the matching branch of onResponse. Exceptions are
            // only printed, so a failed send leaves total_remaining unchanged.
            server.AsyncTask(true, EncDcp.dcrp("", this), params, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onResponse(JSONObject response, int method) {
        // Only replies to the spin request (code 3) are handled here.
        if (method == 3) {
            GsonGetSpin gsonGetSpin = new Gson().fromJson(response.toString(), GsonGetSpin.class);
            if (gsonGetSpin.getStatus() == 1) {
                // Adds the won count to the stored total; for example, a stored "4" with coin_earn
                // "2" saves "6". A missing value counts as "0".
                int cur_remaning=Integer.parseInt(GameConfigData.getValue(this,"total_remaining","0"))+Integer.parseInt(coin_earn);
                GameConfigData.setValue(this,"total_remaining",""+cur_remaning);
                // Clears the per-spin values once the server has accepted them.
                spin=0;
                spin_win=0;
                coin_earn="";
            } else {
                // Any status other than 1 shows the server's message and leaves the local total
                // untouched.
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsonGetSpin.getMsg());


            }
        }
    }

    /**
     * Counts down 15 seconds, ticking once per second, and keeps the play button disabled until
     * the count ends.
     */
    public void strtTimer() {
        countDownTimer=new CountDownTimer(15000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Reapplied on every tick, so the button stays grey and unclickable for the whole
                // countdown.
                ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                ll_play.setClickable(false);
                // Takes the seconds left within the current minute. For example, 14,300 ms gives
                // 14 − 0 = 14 and shows "14". Because the count never exceeds 15 seconds, the
                // minute part is always 0.
                String hms = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                tv_play.setText("Wait "+hms+" Sec");
            }

            @Override
            public void onFinish() {

                // Ad readiness is checked once, when the count ends. If neither network has an ad
                // ready, the button stays disabled and shows Try Again.
                if(Isunityadsload || myIncent.isAdReadyToDisplay()) {
                    ll_play.setClickable(true);
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_green);
                    tv_play.setText("Watch & Play");
                } else{

                    ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                    ll_play.setClickable(false);
                    tv_play.setText("Try Again");
                }
            }

        }.start();
    }
}
