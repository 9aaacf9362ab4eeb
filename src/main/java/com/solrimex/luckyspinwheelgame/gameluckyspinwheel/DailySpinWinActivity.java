/*
 * Runs a daily jackpot wheel. After the user confirms an intro dialog, the server is asked for
 * today's spin task, and the play button then unlocks after a 15-second countdown. Pressing play
 * shows a rewarded video, preferring Unity Ads and falling back to AppLovin, and only a rewarded
 * or fully watched video starts the wheel on a random slot. The landed slot's text appears in a
 * result dialog whose close button posts the claim to the server. A successful response adds the
 * claim to the locally cached coin balance and remaining spin count, then closes the activity.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class DailySpinWinActivity extends Activity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener {
    LuckyWheelView luckyWheelView;
    /**
     * Wheel slots in configured order; the wheel reports a one-based index, so slot n is
     * data.get(n - 1).
     */
    List<LuckyItem> data;
    AdView adView;
    private AppLovinIncentivizedInterstitial myIncent;
    ImageView iv_back;
    LinearLayout ll_play, ll_play_view;
    CountDownTimer countDownTimer;
    int min_wait = 0;
    GsonLogin loginData;
    /**
     * Amounts of the latest claim, set in callServiceForSpin and added to the cached totals when
     * the flag 3 response succeeds; whichever kind was not claimed is set to "0".
     */
    String coins = "0";
    String spinChance = "0";
    EncDcp encDcp;
    private int spin_win;
    TextView tv_play;
    private String UnityAdsPlacementID = "video";
    private int video_spin;
    private String coin_earn;
    /**
     * Gates both the system back button and the back icon; onCreate and every later assignment in
     * this class set it to true.
     */
    private boolean back_flag = false;
    private int spin;
    UnityAdsClass unityAdsClass;
    /**
     * Set by the Unity initialization callback; true means a Unity rewarded video can be shown, so
     * the play button and the countdown's end prefer Unity over AppLovin.
     */
    boolean Isunityadsload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check reports true, only an alert is shown, and the layout, ads, wheel and
        // intro dialog are not set up.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(DailySpinWinActivity.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_daily_spin_win_spin);
            encDcp = new EncDcp(this);
            min_wait = 0;
            back_flag = true;
            // Login data stored as JSON under Params.DataLogin supplies the wheel's slot values
            // and the fallback coin balance used when no cached balance exists.
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            findViewId();
            setupUnity();
            // The AppLovin rewarded ad is preloaded now so it may be ready when play is pressed;
            // it is preloaded again when neither network has an ad.
            myIncent = AppLovinIncentivizedInterstitial.create(this);
            myIncent.preload(null);
            setupSpin();
            setupBanner();
            // The intro dialog comes last; the server request only starts from its OK button.
            dialogAlert();
        }
    }

    @Override
    public void onBackPressed() {
        if (back_flag) {
            super.onBackPressed();
        }
    }

    public void setupUnity() {

        unityAdsClass = new UnityAdsClass();
        unityAdsClass.setInitialize(this, UnityAdsPlacementID, new RewardsAdsListner() {
            @Override
            public void isRewrds(boolean value) {
                Isunityadsload = value;
                System.out.println("Isunityadsload====" + Isunityadsload);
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
        // Releases the banner view when it is set, and cancels the countdown so no tick or finish
        // callback updates the views of a destroyed activity.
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
        // Repeats the onCreate check each time the activity returns to the foreground, showing the
        // same alert.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(DailySpinWinActivity.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    /**
     * Requests today's spin task, stamped with the current date; the result arrives in onResponse
     * with flag 1. Exceptions from building or sending the request are only printed.
     */
    private void getSpinData() {
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(DailySpinWinActivity.this, this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        try {
            cs.AsyncTask(true, EncDcp.dcrp("", DailySpinWinActivity.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupSpin() {
        // The configured jackpot string is split on "xxx" and must yield at least ten parts,
        // because indices 0 to 9 are read; fewer parts throw ArrayIndexOutOfBoundsException. A
        // part beginning with "+" later counts as spin chances; any other part must parse as an
        // integer coin amount.
        String[] jackpot = loginData.getConfigData().getJackpot_spin_value().split("xxx");
        // Ten slots in the order of the configured parts, all with the same icon and alternating
        // between two colours.
        data = new ArrayList<>();
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.text = jackpot[0];
        luckyItem.icon = R.drawable.ic_spin_daily_win;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = jackpot[1];
        luckyItem2.icon = R.drawable.ic_spin_daily_win;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = jackpot[2];
        luckyItem3.icon = R.drawable.ic_spin_daily_win;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = jackpot[3];
        luckyItem4.icon = R.drawable.ic_spin_daily_win;
        luckyItem4.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = jackpot[4];
        luckyItem5.icon = R.drawable.ic_spin_daily_win;
        luckyItem5.color = Color.parseColor("#8b1671");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = jackpot[5];
        luckyItem6.icon = R.drawable.ic_spin_daily_win;
        luckyItem6.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = jackpot[6];
        luckyItem7.icon = R.drawable.ic_spin_daily_win;
        luckyItem7.color = Color.parseColor("#8b1671");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = jackpot[7];
        luckyItem8.icon = R.drawable.ic_spin_daily_win;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = jackpot[8];
        luckyItem9.icon = R.drawable.ic_spin_daily_win;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = jackpot[9];
        luckyItem10.icon = R.drawable.ic_spin_daily_win;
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
                if (back_flag) {
                    finish();
                }
            }
        });
        // This activity receives the landed index in LuckyRoundItemSelected.
        luckyWheelView = findViewById(R.id.luckyWheel);
        luckyWheelView.setLuckyRoundItemSelectedListener(this);
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unity is tried first. The button is hidden while the video runs and restored if
                // no reward is granted, so a video closed early leaves the wheel still and play
                // available again.
                if (Isunityadsload) {
                    ll_play.setVisibility(View.GONE);
                    unityAdsClass.loadRewardsVideo(DailySpinWinActivity.this, UnityAdsPlacementID, isRewarded -> {
                        if (isRewarded) {
                            luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                        } else {
                            ll_play.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // AppLovin fallback: the wheel starts only when the ad is hidden and
                    // VideoWatched reports that the video was watched fully.
                    if (myIncent.isAdReadyToDisplay()) {
                        final VideoWatched watched = new VideoWatched();
                        myIncent.show(DailySpinWinActivity.this, null, watched, new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {

                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                                if (watched.fully) {
                                    luckyWheelView.startLuckyWheelWithTargetIndex(getRandomNumber());
                                }
                            }
                        });
                    } else {
                        // No ad from either network: Unity is initialized again, AppLovin is
                        // preloaded, and a new 15-second wait gives them time before the user can
                        // retry.
                        back_flag = true;
                        setupUnity();
                        myIncent.preload(null);
                        strtTimer();
                    }
                }
            }
        });
    }

    /**
     * nextInt(9) + 1 yields 1 to 9, and LuckyRoundItemSelected subtracts 1, so data entries 0
     * through 8 can be chosen. Example: 4 lands on the fourth slot, data.get(3).
     */
    public int getRandomNumber() {
        return new Random().nextInt(9) + 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void LuckyRoundItemSelected(int index) {
        // The landed index is one-based, hence index - 1; the slot text is kept in coin_earn and
        // passed to the result dialog.
        coin_earn = data.get(index - 1).text;
        showDialog(true, data.get(index - 1).text, false, false);
    }

    /**
     * Shows the non-cancelable result dialog for a slot text; its close button is the only way to
     * post the claim. A leading "+" marks spin chances (type "1"); anything else is a coin amount
     * (type "2").
     */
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
        String type = "";
        if (value.startsWith("+")) {
            iv_cong.setImageResource(R.drawable.game_small_spinner);
            tv_cong.setText("You Got " + value + " Spin Chance");
            type = "1";
        } else {
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won " + value + " Coins");
            type = "2";
        }
        tv_coins.setText("" + value);
        String rewardType = type;
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim is posted before dismissal, and because the dialog cannot be
                // cancelled, closing it always sends the claim.
                callServiceForSpin("" + value, rewardType);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Displays the balance after this win: the cached balance (defaulting to the login's
        // unpaid total) plus the coin value, or plus 0 for spin chances. This replaces the text
        // set just above. Example: cached "100" with value "50" shows 150; value "+2" shows 100. A
        // non-numeric value or balance throws NumberFormatException.
        int total = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid())) + (value.startsWith("+") ? 0 : Integer.parseInt(value));
        tv_coins.setText("" + total);

        // The isFinishing guard keeps the dialog from being shown on an activity that is closing.
        if (!isFinishing()) dialog.show();
    }

    /**
     * Posts the claim with flag 3. Spin, spin_win and freespinchance are fixed values; the slot
     * value goes to video_spin for type "1" or to coin_earn for type "2", and the other is sent as
     * 0. Example: "+3" sends video_spin 3 and coin_earn 0, and sets spinChance to "3" and coins to
     * "0".
     */
    private void callServiceForSpin(String value, String type) {
        RequestParams params = new RequestParams();
        CallServer cs = new CallServer(DailySpinWinActivity.this, this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(DailySpinWinActivity.this, "task_id"));
        params.put(Params.spin, "0");
        params.put("freespinchance", "jackpot");
        params.put(Params.spin_win, "0");
        if (type.equalsIgnoreCase("1")) {
            // replace removes every "+" in the text, so "+3" becomes "3".
            value = value.replace("+", "");
            params.put(Params.video_spin, "" + value);
            params.put(Params.coin_earn, "0");
            coins = "0";
            spinChance = value;
        }
        if (type.equalsIgnoreCase("2")) {
            params.put(Params.video_spin, "0");
            params.put(Params.coin_earn, value);
            spinChance = "0";
            coins = value;
        }
        try {
            cs.AsyncTask(true, EncDcp.dcrp("", DailySpinWinActivity.this), params, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response, int flag) {
        // Flag 1 answers getSpinData. Success starts the 15-second wait and caches the balance,
        // the remaining spins and the task id that the later claim sends; failure shows the server
        // message.
        if (flag == 1) {
            GsonGetSpin gsonGetMiniDayLogin = new Gson().fromJson(response.toString(), GsonGetSpin.class);
            if (gsonGetMiniDayLogin.getStatus() == 1) {
                strtTimer();
                GameConfigData.setValue(this, "tv_total_coin_balance", "" + gsonGetMiniDayLogin.getData().getTotalCoinBalance());
                GameConfigData.setValue(this, "total_remaining", "" + gsonGetMiniDayLogin.getData().getTotalRemaining());
                GameConfigData.setValue(this, "task_id", gsonGetMiniDayLogin.getData().getId());
                // These three ints are read from the top level of the response. A missing key
                // throws JSONException, which skips the remaining writes in this block while
                // earlier ones stay stored.
                try {
                    GameConfigData.setValue(this, "is_hourly_scratch_watch", response.getInt("is_hourly_scratch_watch"));
                    GameConfigData.setValue(this, "hourly_scratch_min", response.getInt("hourly_scratch_min"));

                    GameConfigData.setValue(this, "is_lucky_scratch_watch", response.getInt("is_lucky_scratch_watch"));

                    Log.e("bbb", "is_lucky_scratch_watch " + GameConfigData.getValue(this, "is_lucky_scratch_watch", -1));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsonGetMiniDayLogin.getMsg());
            }
        }
        // Flag 3 answers the claim. On success the claimed amounts are added to the cached totals
        // and the activity closes; on failure the server message is shown through showAlertExit.
        // Example: cached balance 100 with coins "50" becomes 150, and total_remaining 2 with
        // spinChance "3" becomes 5.
        if (flag == 3) {
            GsonGetSpin gsonGetMiniDayLogin = new Gson().fromJson(response.toString(), GsonGetSpin.class);
            if (gsonGetMiniDayLogin.getStatus() == 1) {
                back_flag = true;
                GameConfigData.setValue(DailySpinWinActivity.this, "is_daily_spin_jp_show", "" + gsonGetMiniDayLogin.getIs_daily_spin_jp_show());
                GameConfigData.setValue(this, "tv_total_coin_balance", "" + (Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid())) + Integer.parseInt(coins)));
                GameConfigData.setValue(this, "total_remaining", "" + (Integer.parseInt(GameConfigData.getValue(this, "total_remaining", "0")) + Integer.parseInt(spinChance)));
                Log.e("spinlog", "tv_total_coin_balance " + GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
                Log.e("spinlog", "total_remaining " + GameConfigData.getValue(this, "total_remaining", "0"));

                spin = 0;
                spin_win = 0;
                coin_earn = "";
                finish();
            } else {
                back_flag = true;
                GameConfigData.showAlertExit(this, getResources().getString(R.string.msg_oops), gsonGetMiniDayLogin.getMsg());
            }
        }
    }

    /**
     * Non-cancelable intro dialog, so the user must choose: OK triggers getSpinData, and Later
     * closes the activity without any server call.
     */
    private void dialogAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_spin_reward_alert);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_lable = dialog.findViewById(R.id.tv_lable);
        tv_title.setText("Daily Spin Win");
        tv_lable.setText("Watch video to play daily spin win wheel to get free coins & spin chance");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpinData();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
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
        if (!isFinishing()) dialog.show();
    }


    public void strtTimer() {
        // Runs for 15 seconds and ticks each second; while it runs, the play button is grey and
        // cannot be clicked.
        countDownTimer = new CountDownTimer(15 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                ll_play.setClickable(false);
                // Gives the seconds within the current minute. Example: 14,500 ms gives 14 - 0,
                // shown as "14". Because the wait is under a minute, this is the whole remaining
                // time.
                String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tv_play.setText("Wait " + sec + " Sec");
            }

            public void onFinish() {
                // The button becomes clickable in either case. If neither Unity nor AppLovin has
                // an ad, it stays grey with "Try Again", and pressing it runs the play listener's
                // no-ad branch, which starts another wait.
                if (!Isunityadsload && !myIncent.isAdReadyToDisplay()) {
                    ll_play.setBackgroundResource(R.drawable.game_play_bg_grey);
                    ll_play.setClickable(true);
                    tv_play.setText("Try Again");
                    return;
                }
                ll_play.setClickable(true);
                ll_play.setBackgroundResource(R.drawable.game_play_bg_green);
                tv_play.setText("Watch & Play");
                ll_play_view.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
