/*
 * Runs a bonus game in which the player waits 15 seconds, watches a rewarded video, and then spins
 * a ten-slice wheel whose prize is a number of extra spins. onCreate builds the views, the ad
 * providers and the wheel, then shows an intro dialog whose OK button starts the countdown that
 * enables the play button. A completed Unity or AppLovin video starts the wheel on a random slice.
 * The wheel's selection callback shows a result dialog, and closing that dialog posts the prize to
 * the server and ends the screen. The server reply, tagged with request type 3, adds the prize to
 * the locally stored remaining-spin count.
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
import com.facebook.ads.RewardedVideoAd;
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
 * Acts as both the wheel's selection listener and the CallServer response listener, so the wheel
 * result and the server reply both arrive on this activity.
 */
public class Game_SpinWinWinTenSpinOrCoin extends Activity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener {

    LuckyWheelView luckyWheelView;
    /**
     * Holds the ten slices in display order. LuckyRoundItemSelected indexes into this list, so its
     * size and order must match what setupSpin gave the wheel.
     */
    List<LuckyItem> data;
    EncDcp encDcp;
    GsonLogin loginData;
    private String coin_earn;
    /**
     * spin and spin_win are reset to zero by onResponse after a successful reply.
     */
    private int spin, spin_win, video_spin;
    CountDownTimer countDownTimer;
    ImageView iv_back;
    int min_wait = 0;

    LinearLayout ll_play, ll_play_view;
    /**
     * Used both when initialising Unity ads and when showing a rewarded video, so the two calls
     * always use the same placement name.
     */
    private String UnityAdsPlacementID = "rewardedVideo";
    private AppLovinIncentivizedInterstitial myIncent;

    private RewardedVideoAd rewardedVideoAd;
    AdView adView;
    TextView tv_play;
    boolean is_unity_load = false;


    UnityAdsClass unityAdsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check returns true, only the alert is shown: no layout, ads or wheel are set
        // up, and no view field is assigned.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_win_ten_spin);

            encDcp = new EncDcp(Game_SpinWinWinTenSpinOrCoin.this);
            min_wait = 0;
            // Parses the stored login JSON. showDialog later reads the unpaid coin total from it
            // as the fallback balance.
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            // Order matters: views must be bound before setupSpin hands data to the wheel, and
            // myIncent must exist before dialogAlert's OK button starts the timer, whose onFinish
            // queries it.
            findViewId();
            setupUnity();

            myIncent = AppLovinIncentivizedInterstitial.create(this);
            myIncent.preload(null);

            setupSpin();
            setupBanner();
            dialogAlert();

        }
    }

    /**
     * Holds the text of the last selected slice, such as "1" or "10". onResponse parses it as the
     * number of spins to add, so it must stay numeric.
     */
    String spinChance = "0";


    public void setupUnity() {
        unityAdsClass = new UnityAdsClass();
        // The callback reports whether a Unity rewarded video is available. The result is stored
        // in Isunityadsload, which decides the provider on play and whether the play button is
        // enabled when the timer ends.
        unityAdsClass.setInitialize(this, UnityAdsPlacementID, new RewardsAdsListner() {
            @Override
            public void isRewrds(boolean isRewards) {
                Isunityadsload = isRewards;
                System.out.println("Isunityadsload====" + Isunityadsload);
            }
        });


    }

    boolean Isunityadsload = false;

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
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate check on every return to the screen and shows the same alert if it
        // now returns true.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private void setupSpin() {
        // Builds ten slices in two alternating colours. Eight carry "1" and two, at list positions
        // 5 and 9, carry "10". The text is both the label and the prize read back in
        // LuckyRoundItemSelected.
        data = new ArrayList<>();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem1.color = Color.parseColor("#8b1671");

        data.add(luckyItem1);

        LuckyItem luckyItem1_1 = new LuckyItem();
        luckyItem1_1.text = "1";
        luckyItem1_1.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem1_1.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem1_1);

        LuckyItem luckyItem1_2 = new LuckyItem();
        luckyItem1_2.text = "1";
        luckyItem1_2.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem1_2.color = Color.parseColor("#8b1671");
        data.add(luckyItem1_2);

        LuckyItem luckyItem1_3 = new LuckyItem();
        luckyItem1_3.text = "1";
        luckyItem1_3.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem1_3.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem1_3);

        LuckyItem luckyItem1_4 = new LuckyItem();
        luckyItem1_4.text = "1";
        luckyItem1_4.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem1_4.color = Color.parseColor("#8b1671");
        data.add(luckyItem1_4);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "10";
        luckyItem2.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);


        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "1";
        luckyItem4.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem4.color = Color.parseColor("#8b1671");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "1";
        luckyItem5.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem5.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "1";
        luckyItem6.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem6.color = Color.parseColor("#8b1671");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "10";
        luckyItem7.icon = R.drawable.ic_game_spin_win_spin;
        luckyItem7.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem7);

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

        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        // Registering this activity routes each finished spin to LuckyRoundItemSelected.
        luckyWheelView.setLuckyRoundItemSelectedListener(this);
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unity is used first when it reported a loaded video. Otherwise AppLovin is used
                // only if its preloaded ad is ready, and if neither is available the tap does
                // nothing.
                if (Isunityadsload) {
                    // Hiding the button blocks a second tap while the video runs. It is shown
                    // again only if the video did not grant the reward.
                    ll_play.setVisibility(View.GONE);
                    unityAdsClass.loadRewardsVideo(Game_SpinWinWinTenSpinOrCoin.this, UnityAdsPlacementID, isRewards -> {
                        if (isRewards) {
                            luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                        } else {
                            ll_play.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    if (myIncent.isAdReadyToDisplay()) {
                        final VideoWatched watched = new VideoWatched();
                        myIncent.show(Game_SpinWinWinTenSpinOrCoin.this, null, watched, new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {

                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                                // VideoWatched is passed as the reward listener, and its fully
                                // flag gates the spin, so closing the ad early gives no spin.
                                if (watched.fully) {
                                    luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                                }
                            }
                        });
                    }
                }

            }
        });

    }

    private void dialogAlert() {
        Dialog dialog = new Dialog(Game_SpinWinWinTenSpinOrCoin.this);
        // Window features must be requested before setContentView, because Android rejects such
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        dialog.setContentView(R.layout.dialog_spin_reward_alert);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is non-cancelable, the player must choose either OK, which starts the
        // wait, or later, which leaves the screen.
        dialog.setCancelable(false);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_lable = (TextView) dialog.findViewById(R.id.tv_lable);
        tv_title.setText("Win 10 Free Spin");
        tv_lable.setText("Watch video to play win 10 free spin wheel to get free spin chance");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the 15-second wait; the play button stays grey and unclickable until it
                // ends.
                strtTimer();
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

        Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                finish();
            }
        });

        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Returns a value from 1 to 9 inclusive, since nextInt(9) gives 0 to 8 and adding 1 shifts it
     * up. The wheel is aimed at this index.
     */
    public int getRandomNumber() {
        int min_val = 1;
        int max_val = 9;
        Random random = new Random();
        return random.nextInt(max_val - min_val + 1) + min_val;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void LuckyRoundItemSelected(int index) {
        // The reported index is shifted down by one before data is read. For example, index 6
        // reads data.get(5), the "10" slice, so 10 becomes both coin_earn and spinChance.
        int index_ = index - 1;
        coin_earn = data.get(index_).text;
        spinChance = data.get(index_).text;
        showDialog(true, data.get(index_).text, false, false);
    }

    /**
     * Only is_chance affects the output, choosing between two title wordings; both branches use
     * the same image.
     */
    public void showDialog(boolean is_chance, String coin, boolean is_win, boolean is_free_spin_win) {
        Dialog dialog = new Dialog(Game_SpinWinWinTenSpinOrCoin.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView iv_cong = (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = (TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = (TextView) dialog.findViewById(R.id.tv_coins);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);

        if (is_chance) {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You Got " + coin + " Spin Chance");
        } else {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You won " + coin + " Spin to Play Game");

        }
        tv_coins.setText("" + coin);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the prize before the screen closes; the reply is handled in onResponse
                // under request type 3.
                callServiceForSpin("" + coin);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                finish();
            }
        });

        // Replaces the prize text set above with the stored balance, which falls back to the login
        // data's unpaid total. Integer.parseInt throws if that value is not a whole number.
        int coins = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
        tv_coins.setText("" + coins);


        if (!isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Sends a fixed set of fields in which only video_spin carries the prize. coin_earn, spin and
     * spin_win are sent as zero, and the two free-spin fields mark the request as coming from this
     * game.
     */
    private void callServiceForSpin(String coin) {
        final RequestParams requestParams = new RequestParams();
        CallServer callServer = new CallServer(this, this);
        requestParams.put(Params.today_date, GameConfigData.getCurrentDate());
        requestParams.put(Params.task_id, GameConfigData.getValue(this, "task_id"));
        requestParams.put(Params.coin_earn, "0");
        requestParams.put(Params.spin, "0");
        requestParams.put("is_win_free_spin", "1");
        requestParams.put("freespinchance", "Win10FreeSpinChance");
        requestParams.put(Params.spin_win, "" + 0);
        requestParams.put(Params.video_spin, "" + coin);

        try {
            // The final argument 3 tags the request so onResponse can recognise this reply. Any
            // exception raised here is only printed.
            callServer.AsyncTask(true, EncDcp.dcrp("", this), requestParams, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int request_method_type) {

        // Handles only request type 3, the type sent by callServiceForSpin; other types are
        // ignored.
        if (request_method_type == 3) {
            GsonGetSpin gsonGetSpin = new Gson().fromJson(jsonObject.toString(), GsonGetSpin.class);
            if (gsonGetSpin.getStatus() == 1) {

                // Adds the won spins to the stored remaining count, which defaults to 0. For
                // example, a stored "5" plus a spinChance of "10" saves "15".
                int remamingSpin = Integer.parseInt(GameConfigData.getValue(this, "total_remaining", "0"));
                int spin = Integer.parseInt(spinChance);
                int updateRemaining = remamingSpin + spin;
                GameConfigData.setValue(this, "total_remaining", "" + updateRemaining);
                this.spin = 0;
                spin_win = 0;
                this.coin_earn = "";
            } else {
                // Any status other than 1 shows the server's message instead and leaves the stored
                // count unchanged.
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsonGetSpin.getMsg());
            }
        }

    }


    public void strtTimer() {
        // Ticks once a second for 15 seconds in total.
        countDownTimer = new CountDownTimer(15_000, 1000) {// adjust the milli seconds here
            @Override
            public void onTick(long millisUntilFinished) {
                // Disables the button on every tick, so it stays blocked for the whole wait.
                ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                ll_play.setClickable(false);
                // Shows the seconds within the current minute as two digits. For example, 14,300
                // ms gives 14 seconds minus 0 whole minutes, displayed as "14".
                String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tv_play.setText("Wait " + text + " Sec");

            }

            public void onFinish() {
                // At the end, the button is enabled only if some provider has a video ready.
                // Otherwise it stays grey and unclickable with a retry label.
                if (Isunityadsload || myIncent.isAdReadyToDisplay()) {
                    ll_play.setClickable(true);
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_green);
                    tv_play.setText("Watch & Play");
                    ll_play_view.setVisibility(View.VISIBLE);
                } else {
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                    ll_play.setClickable(false);
                    tv_play.setText("Try Again");
                }
            }
        };
        countDownTimer.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
