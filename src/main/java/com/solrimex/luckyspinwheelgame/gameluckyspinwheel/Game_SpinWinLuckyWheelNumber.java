/*
 * Runs a lucky-number wheel round: the player picks a value from a spinner, the wheel lands on a
 * random segment, and a win, a loss or an extra spin is reported to the server. On start the
 * activity refuses to run when GameConfigData.checkuserAvailable is true; otherwise it requests
 * the player's spin state (request code 1) and builds the wheel and spinner from the login config.
 * A spin goes from the Play button (sometimes through an interstitial ad) to the spinner's
 * selection listener, then to the wheel's result callback, then to the result dialog, whose close
 * button submits the outcome (request code 2). Fields spin, spin_win, video_spin, coin_earn and
 * task_id are shared between these steps and reset when the server accepts a result. When no spins
 * remain, a stored start time drives a countdown panel that clears itself and recreates the
 * activity when it runs out.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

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
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonGetSpin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.gameutils.SpinnerTextView;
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
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Game_SpinWinLuckyWheelNumber extends AppCompatActivity implements LuckyWheelView.LuckyRoundItemSelectedListener, ResponseListener, AdClose {

    /**
     * Ten wheel segments in wheel order; LuckyRoundItemSelected reads them with a 1-based index,
     * so segment n is data.get(n - 1).
     */
    List<LuckyItem> data;
    EncDcp encDcp;

    TextView tv_play, tv_total_remaining, tv_total_coin_balance, tv_more_spin, tv_count;
    /**
     * Spins the player has left, taken from the server response or from stored preferences in
     * onResume; zero or less sends the player to dialogFinishSpin instead of spinning.
     */
    int total_remaining = 0;
    ToggleButton sound;

    /**
     * Spinner value chosen for the current spin; a win needs the landed segment's text to equal
     * it, ignoring case.
     */
    String selectedSpinner = "";
    /**
     * Outcome fields sent by callSubmitSpin; they are set while the result is shown and reset to 0
     * or empty once request 2 or 3 succeeds.
     */
    int spin = 0;
    int video_spin = 0;
    int spin_win = 0;
    /**
     * Server id of the current spin task, passed to the free-spin screen and sent with each result
     * submission.
     */
    String task_id = "";
    String coin_earn = "";

    GsonLogin loginData;

    /**
     * Server flag copied from request 1 and forwarded unchanged to Game_SpinWinUserFreeSpin.
     */
    String is_video_show = "0";

    LuckyWheelView luckyWheelView;
    SpinnerTextView spinner;
    LinearLayout ll_play, ll_watchvideo, ll_nomorespin;
    ImageView iv_back, iv_gift;

    Handler h;
    /**
     * Delays in seconds read from the config; each falls back to a default (30 and 10) when the
     * config string is blank.
     */
    long facebook_video_delay_time = 0;
    long spin_between_delay_time = 0;
    /**
     * Cooldown between spins; cancelled in onDestroy so its callbacks do not touch views after the
     * activity is gone.
     */
    CountDownTimer cTimer = null;

    InterstitialAd loadInterstitialAd;
    /**
     * Counts Play presses since the last interstitial; compared with the configured Spin_adcount
     * to decide when an ad is shown.
     */
    int adcount = 0;
    int iv_get_Spin = 0;

    /**
     * Only "1" makes setupScratchTimer show the earn-more-spin countdown panel; any other value
     * keeps it hidden.
     */
    String spin_faceBook_timer_display = "0";

    /**
     * Stored start time of the earn-more-spin wait, in DATE_FORMAT; the countdown ends
     * scratch_duration hours after it.
     */
    private String EVENT_DATE_TIME = "";

    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private Handler handler = new Handler();
    /**
     * The countdown tick; kept in a field so countDownStart and onStop can remove it from handler
     * before posting a new one or when the screen stops.
     */
    private Runnable runnable;

    public static Date String2Date(String strDate) {
        // Returns null after printing the stack trace when the text does not match yyyy-MM-dd
        // HH:mm:ss, so callers get no date rather than an exception.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Set to false when a spin starts and back to true when dialogFinishSpin opens or a request 2
     * response arrives, whether it succeeded or not; also guards the on-screen back arrow.
     */
    private boolean back_flag = false;

    // Back is ignored while a spin is in progress
    @Override
    public void onBackPressed() {
        if (back_flag) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the check is true only an alert is shown and no layout is set, so every view field
        // stays null; onResume uses that to decide to recreate.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        } else {
            setContentView(R.layout.activity_game_lucky_wheel_choose_number);
            encDcp = new EncDcp(this);
            back_flag = true;
            // Fetches the spin state first; the response fills balance, remaining spins and task
            // id and then starts the cooldown through setupTimer.
            getData();
            h = new Handler();
            Gson gson = new Gson();

            // Login data stored as JSON earlier is parsed once here and read by almost every later
            // step, so it must exist before findViewId and setupSpin run.
            loginData = gson.fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);

            spin_faceBook_timer_display = loginData.getConfigData().getSpin_faceBook_timer_display();
            ll_watchvideo = findViewById(R.id.ll_watchvideo);
            ll_nomorespin = findViewById(R.id.ll_nomorespin);
            tv_count = findViewById(R.id.tv_count);

            findViewId();
            setupSpin();
            setupBanner();

            // The watch-video panel opens the same no-more-spins dialog the spinner shows when
            // total_remaining is zero.
            ll_watchvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogFinishSpin();
                }
            });
        }
    }

    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(Game_SpinWinLuckyWheelNumber.this, adContainer);
    }

    private void setupTimer() {

        // Greys out and disables Play and the spinner for the cooldown; only the countdown's
        // onFinish makes Play clickable again.
        ll_play.setBackground(getResources().getDrawable(R.drawable.game_play_bg_grey));
        spinner.setBackground(getResources().getDrawable(R.drawable.game_bg_spinner_grey));
        ll_play.setClickable(false);
        spinner.setClickable(false);
        tv_play.setClickable(false);

        if (loginData.getConfigData().getspin_between_delay_time().equalsIgnoreCase("")) {
            spin_between_delay_time = 10;
        } else {
            spin_between_delay_time = Long.parseLong(loginData.getConfigData().getspin_between_delay_time());
        }

        // With no spins left, the earn-more-spin start time is written only if none is stored yet,
        // so repeated calls keep the original start and the countdown is not pushed back; with
        // spins left the stored time is cleared, hiding the panel.
        if (total_remaining == 0) {

            DateFormat df = new SimpleDateFormat(DATE_FORMAT);

            Date dateobj = new Date();

            if (GameConfigData.getValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "").equals("")) {
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "" + df.format(dateobj));
            }

            setupScratchTimer();
        } else {
            GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "");
            setupScratchTimer();
        }

        // Counts down spin_between_delay_time seconds in one-second ticks; the text is not
        // zero-padded, so 9 seconds left shows as 00:9.
        cTimer = new CountDownTimer(spin_between_delay_time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_play.setText("00:" + millisUntilFinished / 1000);

                // With no spins remaining the cooldown is cut short: onFinish runs on the tick so
                // Play is restored at once, which lets the next press reach dialogFinishSpin.
                if (total_remaining == 0) {
                    cTimer.onFinish();
                }
            }

            public void onFinish() {
                // Only ll_play is re-enabled; the spinner and tv_play stay unclickable, so a spin
                // starts only through ll_play's click handler calling spinner.performClick.
                ll_play.setClickable(true);
                spinner.setClickable(false);
                tv_play.setClickable(false);
                tv_play.setText("Play");
                ll_play.setBackground(getResources().getDrawable(R.drawable.game_play_bg));
                spinner.setBackground(getResources().getDrawable(R.drawable.game_bg_spinner));
            }
        }.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        } else if (tv_total_coin_balance == null) {
            recreate();
        } else {

            // Shows the balance and remaining spins saved by the last response, defaulting to the
            // login balance and "0", so the screen reflects changes made while it was paused.
            tv_total_coin_balance.setText("" + GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid()));
            total_remaining = Integer.parseInt(GameConfigData.getValue(this, "total_remaining", "0"));
            tv_total_remaining.setText("" + total_remaining);

            setupScratchTimer();

        }
    }

    private void getData() {

        RequestParams params = new RequestParams();
        CallServer callserver = new CallServer(this, this);

        // The result arrives in onResponse with request code 1; the endpoint string comes from
        // EncDcp.dcrp.
        params.put(Params.today_date, GameConfigData.getCurrentDate());

        try {
            callserver.AsyncTask(true,
                    EncDcp.dcrp("",
                    this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupSpin() {
        // Wheel values come from the config as one string joined by "xxx"
        String[] spinValue = loginData.getConfigData().getChoose_spin_wheel_value().split("xxx");
        data = new ArrayList<>();

        LuckyItem luckyItem = new LuckyItem();
        // Segments alternate between two colours and all show the coin icon; the config string
        // must split into at least ten parts or the spinValue index throws.
        luckyItem.text = spinValue[0];
        luckyItem.icon = R.drawable.game_ic_coin;
        luckyItem.color = Color.parseColor("#8b1671");
        data.add(luckyItem);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = spinValue[1];
        luckyItem2.icon = R.drawable.game_ic_coin;
        luckyItem2.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = spinValue[2];
        luckyItem3.icon = R.drawable.game_ic_coin;
        luckyItem3.color = Color.parseColor("#8b1671");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = spinValue[3];
        luckyItem4.icon = R.drawable.game_ic_coin;
        luckyItem4.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = spinValue[4];
        luckyItem5.icon = R.drawable.game_ic_coin;
        luckyItem5.color = Color.parseColor("#8b1671");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = spinValue[5];
        luckyItem6.icon = R.drawable.game_ic_coin;
        luckyItem6.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = spinValue[6];
        luckyItem7.icon = R.drawable.game_ic_coin;
        luckyItem7.color = Color.parseColor("#8b1671");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = spinValue[7];
        luckyItem8.icon = R.drawable.game_ic_coin;
        luckyItem8.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = spinValue[8];
        luckyItem9.icon = R.drawable.game_ic_coin;
        luckyItem9.color = Color.parseColor("#8b1671");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = spinValue[9];
        luckyItem10.icon = R.drawable.game_ic_coin;
        luckyItem10.color = Color.parseColor("#bc3ca0");
        data.add(luckyItem10);

        luckyWheelView.setData(data);
    }

    private void findViewId() {

        ll_play = findViewById(R.id.ll_play);
        tv_play = findViewById(R.id.tv_play);
        tv_total_remaining = findViewById(R.id.tv_total_remaining);
        tv_total_coin_balance = findViewById(R.id.tv_total_coin_balance);
        tv_more_spin = findViewById(R.id.tv_more_spin);
        // Adds an underline to the existing paint flags so the "more spin" text looks like a link.
        tv_more_spin.setPaintFlags(tv_more_spin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_more_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinLuckyWheelNumber.this, Game_SpinWinUserFreeSpin.class);
                intent.putExtra(Params.is_video_show, is_video_show);
                // tv_more_spin, iv_gift and the dialog's OK button all open the free-spin screen
                // with the same three extras: the video flag, the stored iv_get_Spin value and the
                // current task id.
                intent.putExtra("iv_get_Spin", GameConfigData.getValue(Game_SpinWinLuckyWheelNumber.this, "iv_get_Spin", 0));
                intent.putExtra(Params.task_id, task_id);
                startActivity(intent);
            }
        });
        iv_gift = findViewById(R.id.iv_gift);
        iv_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Game_SpinWinLuckyWheelNumber.this, Game_SpinWinUserFreeSpin.class);
                intent.putExtra(Params.is_video_show, is_video_show);
                intent.putExtra("iv_get_Spin", GameConfigData.getValue(Game_SpinWinLuckyWheelNumber.this, "iv_get_Spin", 0));
                intent.putExtra(Params.task_id, task_id);
                startActivity(intent);
            }
        });
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (back_flag) {
                    finish();
                }
            }
        });
        sound = (ToggleButton) findViewById(R.id.sound);
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        spinner = findViewById(R.id.spinner);
        // The spinner choices come from a second config string split on "xxx", one entry per part,
        // in the same order.
        String[] spinnervalue = loginData.getConfigData().getChoose_spinner_value().split("xxx");

        List<CharSequence> entry = new ArrayList<CharSequence>();
        for (int i = 0; i < spinnervalue.length; i++) {
            entry.add(spinnervalue[i]);
        }

        final CharSequence[] entryArrays = entry.toArray(new CharSequence[entry.size()]);

        spinner.setEntry(entryArrays);

        // The sound toggle defaults to on and is saved on each change; every sound in this screen
        // plays only while it is checked.
        sound.setChecked(GameConfigData.getValue(this, Params.sound, true));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, Params.sound, b);
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(this);
        spinner.setListener(new SpinnerTextView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Pressing with zero or fewer spins opens the no-more-spins dialog instead of
                // starting the wheel.
                if (total_remaining <= 0) {
                    dialogFinishSpin();
                } else {
                    // Blocks back navigation until the server answers the result submission.
                    back_flag = false;

                    if (sound.isChecked()) {
                        final MediaPlayer mEndSound = MediaPlayer.create(Game_SpinWinLuckyWheelNumber.this, R.raw.spin_rotate_sound);
                        // Each MediaPlayer releases itself when playback completes, so no
                        // reference needs to be kept.
                        mEndSound.setOnCompletionListener(MediaPlayer::release);
                        mEndSound.start();
                    }
                    // Marks that a spin was played; callSubmitSpin sends this value and request 2
                    // resets it to 0.
                    spin = 1;
                    selectedSpinner = spinner.getSelectedItem().toString();
                    Log.e("selectedSpinner", selectedSpinner);
                    // getRandomNumber gives 1 to 9, used directly as the wheel's target index.
                    int number = getRandomNumber();
                    if (selectedSpinner.equals("250")) {
                        if (number!=10) {
                            luckyWheelView.startLuckyWheelWithTargetIndex(number);
                        } else {
                            luckyWheelView.startLuckyWheelWithTargetIndex(4);
                        }
                    } else {
                        luckyWheelView.startLuckyWheelWithTargetIndex(number);
                    }

                }
            }
        });

        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_play.setClickable(false);
                spinner.setClickable(false);
                tv_play.setClickable(false);

                // Example with Spin_adcount "3": presses one to three raise adcount to 1, 2 and 3
                // and spin at once; the fourth press finds 3, resets to 0 and shows the
                // interstitial instead of spinning.
                if (adcount == Integer.parseInt(loginData.getConfigData().getSpin_adcount())) {
                    adcount = 0;

                    // This activity is passed as the AdClose listener; when adCloseEvent runs it
                    // performs the spinner click, so the spin starts after the ad.
                    AdCheck.displayAds(loadInterstitialAd, Game_SpinWinLuckyWheelNumber.this, Game_SpinWinLuckyWheelNumber.this);
                } else {
                    adcount++;
                    // Loads the next interstitial only when adcount has just become 1, which is
                    // the first press after an ad was shown.
                    setupFbAds();
                    spinner.performClick();

                }

            }
        });

    }


    private void dialogFinishSpin() {
        // Restores back navigation, since reaching this dialog means no spin is running.
        back_flag = true;
        final Dialog dialog = new Dialog(Game_SpinWinLuckyWheelNumber.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_finish_spin);

        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog can be closed only through its two buttons.
        dialog.setCancelable(false);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_later = (Button) dialog.findViewById(R.id.btn_later);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Intent intent = new Intent(Game_SpinWinLuckyWheelNumber.this, Game_SpinWinUserFreeSpin.class);
                intent.putExtra(Params.is_video_show, is_video_show);
                intent.putExtra(Params.task_id, task_id);
                intent.putExtra("iv_get_Spin", GameConfigData.getValue(Game_SpinWinLuckyWheelNumber.this, "iv_get_Spin", 0));
                startActivity(intent);
            }

        });

        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        btn_ok.setClickable(false);

        // A blank config value falls back to 30 seconds before the delay is stored in
        // facebook_video_delay_time.
        if (loginData.getConfigData().getfacebook_video_delay_time().equalsIgnoreCase("")) {
            facebook_video_delay_time = 30;
        } else {
            facebook_video_delay_time = Long.parseLong(loginData.getConfigData().getfacebook_video_delay_time());
        }

        btn_ok.setClickable(true);
        btn_ok.setText("Yes!");
        btn_ok.setBackground(getResources().getDrawable(R.drawable.game_bg_my_balance));

        // Showing a dialog on a finishing activity can fail, so it is shown only while the
        // activity is alive.
        if (!isFinishing())
            dialog.show();

    }

    public int getRandomNumber() {
        // nextInt(9) yields 0 to 8, so the result is 1 to 9.
        return new Random().nextInt(9) + 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button closes the screen without checking back_flag.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void LuckyRoundItemSelected(int index) {
        // Clears the spinner so the previous choice is not shown or reused after the result.
        spinner.setHint("---");
        spinner.setSelection(-1);
        // A "+1" segment wins an extra spin whatever value was chosen: no coins are earned,
        // spin_win is 1 and the dialog shows the current balance text with the extra-spin message.
        if (data.get(index - 1).text.equalsIgnoreCase("+1")) {
            if (sound.isChecked()) {
                final MediaPlayer mEndSound = MediaPlayer.create(Game_SpinWinLuckyWheelNumber.this, R.raw.winning_sound);
                mEndSound.setOnCompletionListener(MediaPlayer::release);
                mEndSound.start();
            }
            coin_earn = "0";
            video_spin = 0;
            spin_win = 1;
            showDialog(true, tv_total_coin_balance.getText().toString(), true, false);

        } else if (selectedSpinner.equalsIgnoreCase(data.get(index - 1).text)) {
            if (sound.isChecked()) {
                final MediaPlayer mEndSound = MediaPlayer.create(Game_SpinWinLuckyWheelNumber.this, R.raw.winning_sound);
                mEndSound.setOnCompletionListener(MediaPlayer::release);
                mEndSound.start();
            }
            coin_earn = (data.get(index - 1).text);
            video_spin = 0;
            showDialog(true, (data.get(index - 1).text), false, false);
        } else {
            if (sound.isChecked()) {
                final MediaPlayer mEnd = MediaPlayer.create(Game_SpinWinLuckyWheelNumber.this, R.raw.lossing_sound);
                mEnd.setOnCompletionListener(MediaPlayer::release);
                mEnd.start();
            }
            // Any other landing is a loss: no coins, and the dialog shows the current balance with
            // the lose image.
            coin_earn = "0";
            video_spin = 0;
            showDialog(false, tv_total_coin_balance.getText().toString(), false, false);
        }

        // Same ad preload rule as the Play handler: only loads when adcount is 1.
        setupFbAds();
    }


    private void callSubmitSpin() {
        RequestParams params = new RequestParams();
        CallServer callserver = new CallServer(Game_SpinWinLuckyWheelNumber.this, Game_SpinWinLuckyWheelNumber.this);
        // Sends the outcome fields filled by LuckyRoundItemSelected together with the current task
        // id; the reply comes back as request code 2.
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, task_id);
        params.put(Params.coin_earn, coin_earn);
        params.put(Params.spin, "" + spin);
        // Tags the submission with this wheel's type.
        params.put("spinwheeltype", "LuckyNumberSpin");
        params.put(Params.spin_win, "" + spin_win);
        params.put(Params.video_spin, "" + video_spin);

        try {
            callserver.AsyncTask(true,
                    EncDcp.dcrp("",
                    this), params, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showDialog(boolean isWin, String coins, boolean isSpinWin, boolean isRewardedVideo) {
        final Dialog dialog = new Dialog(Game_SpinWinLuckyWheelNumber.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);

        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        ImageView iv_cong = (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = (TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = (TextView) dialog.findViewById(R.id.tv_coins);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);

        // isWin picks the image and headline; isSpinWin then replaces the headline with a
        // congratulation and shows the extra-spin line, so an extra spin always reads as a win.
        if (isWin) {
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won " + coins + " Coins");
        } else {
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }

        if (isSpinWin) {
            tv_cong.setVisibility(View.VISIBLE);
            tv_cong.setText("Congratulation");
            tv_morespin.setVisibility(View.VISIBLE);
            tv_morespin.setText("You won 1 Spin");
        }

        // Shows the configured number of spins a rewarded video gives.
        if (isRewardedVideo) {
            tv_morespin.setVisibility(View.VISIBLE);
            tv_morespin.setText("You can get Spin(" + loginData.getConfigData().getRewardedVideoSpin() + ")");
        }

        tv_coins.setText("" + coins);

        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closing first starts the cooldown, which disables Play, and then submits the
                // result, so the player cannot spin again before the submission is sent.
                setupTimer();
                callSubmitSpin();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        setupFbAds();

        // BadTokenException is thrown when the window token of the activity is no longer valid; it
        // is caught so the result still reaches the close-button flow only if the dialog appears.
        try {
            if (!isFinishing())
                dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        // Overwrites the coin text set above with the stored balance plus coin_earn; for example a
        // stored balance of 500 and coin_earn "50" shows 550, while a loss or extra spin adds 0.
        int total = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", loginData.getData().getTotalCoinUnpaid())) + Integer.parseInt(coin_earn);
        tv_coins.setText("" + total);
    }

    @Override
    public void onResponse(JSONObject response, int requestcode) {

        // Request 1 is the initial spin state from getData; request 2 is the answer to
        // callSubmitSpin.
        if (requestcode == 1) {

            Gson gson = new Gson();
            GsonGetSpin gsongetspin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (gsongetspin.getStatus() == 1) {
                tv_total_coin_balance.setText("" + gsongetspin.getData().getTotalCoinBalance());
                // Remaining spins arrive as text and are parsed here; the same values are saved to
                // preferences so onResume can restore them.
                total_remaining = Integer.parseInt(gsongetspin.getData().getTotalRemaining());
                tv_total_remaining.setText("" + total_remaining);

                task_id = gsongetspin.getData().getId();

                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "tv_total_coin_balance", "" + gsongetspin.getData().getTotalCoinBalance());
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "total_remaining", "" + gsongetspin.getData().getTotalRemaining());
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "task_id", gsongetspin.getData().getId());

                is_video_show = gsongetspin.getData().getIsVideoShow();


                // These flags are read from the raw JSON; if any key is missing, the JSONException
                // skips the stores after it, so the order of these steps matters.
                try {
                    if (response.getInt("is_unity_video_watch") == 1) {
                        GameConfigData.setValue(this, "iv_get_Spin", 1);
                        iv_get_Spin = 1;
                    } else {
                        GameConfigData.setValue(this, "iv_get_Spin", 0);
                        iv_get_Spin = 0;
                    }

                    GameConfigData.setValue(this, "is_hourly_scratch_watch",
                            response.getInt("is_hourly_scratch_watch"));

                    GameConfigData.setValue(this, "hourly_scratch_min",
                            response.getInt("hourly_scratch_min"));

                    GameConfigData.setValue(this, "is_lucky_scratch_watch",
                            response.getInt("is_lucky_scratch_watch"));

                    Log.e("bbb", "is_lucky_scratch_watch " +
                            GameConfigData.getValue(this,
                                    "is_lucky_scratch_watch",-1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cooldown and earn-more-spin panel start only after the state is known, since
                // both depend on total_remaining.
                setupTimer();
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsongetspin.getMsg());
            }

        } else if (requestcode == 2) {

            Gson gson = new Gson();
            GsonGetSpin gsongetspin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (gsongetspin.getStatus() == 1) {
                // Back navigation is restored on both success and failure so the player is never
                // left unable to leave after a spin.
                back_flag = true;
                if (video_spin > 0) {
                    Toast.makeText(this, video_spin + " Spin added as video rewards.", Toast.LENGTH_SHORT).show();
                }

                // Clears the per-spin outcome so the next submission starts from a fresh state.
                spin = 0;
                spin_win = 0;
                coin_earn = "";

                // The server's balance and remaining count replace the local values, so the
                // displayed counts always follow the server after a spin.
                tv_total_coin_balance.setText("" + gsongetspin.getData().getTotalCoinBalance());
                total_remaining = Integer.parseInt(gsongetspin.getData().getTotalRemaining());
                tv_total_remaining.setText("" + total_remaining);
                task_id = gsongetspin.getData().getId();

                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "tv_total_coin_balance", "" + gsongetspin.getData().getTotalCoinBalance());
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "total_remaining", "" + gsongetspin.getData().getTotalRemaining());
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "task_id", gsongetspin.getData().getId());
            } else {
                back_flag = true;
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsongetspin.getMsg());
            }


        } else if (requestcode == 3) {

            Gson gson = new Gson();
            GsonGetSpin gsongetspin = gson.fromJson(response.toString(), GsonGetSpin.class);
            if (gsongetspin.getStatus() == 1) {
                if (video_spin > 0) {
                    Toast.makeText(this, video_spin + " Spin added as video rewards.", Toast.LENGTH_SHORT).show();
                }

                spin = 0;
                spin_win = 0;
                coin_earn = "";

                tv_total_coin_balance.setText("" + gsongetspin.getData().getTotalCoinBalance());
                total_remaining = Integer.parseInt(gsongetspin.getData().getTotalRemaining());
                tv_total_remaining.setText("" + total_remaining);
                task_id = gsongetspin.getData().getId();

                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "tv_total_coin_balance", "" + gsongetspin.getData().getTotalCoinBalance());
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "total_remaining", "" + gsongetspin.getData().getTotalRemaining());
                GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, "task_id", gsongetspin.getData().getId());
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gsongetspin.getMsg());
            }
        }


    }

    private void setupFbAds() {
        // The interstitial object is created only when adcount equals 1, so calls from the result
        // flow do nothing at other counts.
        if (adcount == 1) {
            loadInterstitialAd = FacebookAds.interstitialAdLoadObj(this, Game_SpinWinLuckyWheelNumber.this);
        }

    }

    private void setupScratchTimer() {
        // The panel is shown only when a start time is stored and the config enables the timer;
        // otherwise it is hidden and no countdown runs.
        if (!GameConfigData.getValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "").equalsIgnoreCase("")) {
            EVENT_DATE_TIME = GameConfigData.getValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "");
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

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown ticks while the activity is not visible; onResume restarts them
        // through setupScratchTimer.
        handler.removeCallbacks(runnable);
    }


    // Ticks every second until the stored start time plus the scratch duration is reached
    private void countDownStart() {
        // Removes any earlier tick first so repeated calls from onResume and setupTimer keep a
        // single loop running.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is posted before any work, so a parse error caught below does
                    // not stop the loop.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date event_date = dateFormat.parse(addTimeDuration(EVENT_DATE_TIME));
                    Date current_date = new Date();
                    if (!current_date.after(event_date)) {

                        // Splits the remaining milliseconds into fields; for example 3,723,000 ms
                        // gives 1 hour, 2 minutes and 3 seconds, shown as 01:02:03.
                        long diff = event_date.getTime() - current_date.getTime();
                        long Days = diff / (24 * 60 * 60 * 1000);
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;
                        tv_count.setText(String.format("%02d", Hours) + ":" + String.format("%02d", Minutes) + ":" + String.format("%02d", Seconds));
                        // Once the text reaches zero the stored start time is cleared and the
                        // activity is recreated, reloading the spin state from the server.
                        if (tv_count.getText().toString().trim().equalsIgnoreCase("00:00:00")) {
                            GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "");
                            recreate();
                        }

                    } else {
                        // If the end time has already passed, the loop stops and the stored start
                        // time is cleared without recreating.
                        handler.removeCallbacks(runnable);
                        GameConfigData.setValue(Game_SpinWinLuckyWheelNumber.this, Params.earn_more_spin, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 0);
    }


    public String addTimeDuration(String dateTime) {
        Calendar cal = Calendar.getInstance();
        // String2Date gives null for text that does not parse; the resulting error surfaces in
        // countDownStart's catch.
        cal.setTime(String2Date(dateTime));
        cal.add(Calendar.YEAR, 0);
        cal.add(Calendar.MONTH, 0);
        cal.add(Calendar.DATE, 0);
        // Only the hour field changes: the configured scratch_duration is added in hours, so a
        // start of 10:15:00 with a duration of 2 ends at 12:15:00, moving into the next day when
        // it passes midnight.
        cal.add(Calendar.HOUR, Integer.parseInt(loginData.getConfigData().getscratch_duration()));
        cal.add(Calendar.MINUTE, 0);
        cal.add(Calendar.SECOND, 0);
        Date endDate = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(endDate);
    }


    @Override
    public void adCloseEvent() {
        // Called once the interstitial closes; it tries to preload the next ad and then starts the
        // delayed spin.
        setupFbAds();
        spinner.performClick();
    }
}
