/*
 * Runs a single scratch card that awards a random number of spin chances. On creation, if
 * GameConfigData.checkuserAvailable returns true, only an alert is shown and no layout is set;
 * otherwise it reads the stored login JSON, picks a reward index, wires the views and chooses
 * which banner to show. Fully revealing the scratch surface calls submitScratch, which posts the
 * chosen reward to the server. onResponse then stores the hourly scratch state, adds the reward to
 * total_remaining and shows a result dialog whose close button ends the activity. randumNumber is
 * set once in onCreate and read by both the request and the response, so the amount sent and the
 * amount shown are the same.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonScratch;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.cooltechworks.views.ScratchTextView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HourlyScratchChanceActivity extends AppCompatActivity implements ResponseListener {
    ImageView iv_back, iv_lock, iv_ads;
    LinearLayout adContainer;
    EncDcp encDcp;
    ScratchTextView scratchTextView;
    GsonLogin loginData;
    String[] myImageList;
    RelativeLayout rl_banner_ads;
    private String EVENT_DATE_TIME = "";
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    Dialog dialog;
    /**
     * Reward pool indexed by randumNumber: 3 appears four times, 4 appears four times and 5 twice,
     * so one scratch gives 3 or 4 spins with a 40% chance each and 5 spins with a 20% chance.
     */
    int IntegerArray[] = {4, 5, 3, 3, 4, 3, 5, 4, 3, 4};
    /**
     * Index into IntegerArray, set once in onCreate through getRandomNumber and reused by
     * submitScratch and onResponse.
     */
    int randumNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check is true, setContentView and findViewId are skipped and the view fields
        // stay unset; onResume repeats the same check each time the screen returns.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_hourly_scratch_chance);
            encDcp = new EncDcp(this);
            // The stored login JSON must be present, because getConfigData and getData are called
            // on the parsed object below without null checks.
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            randumNumber = getRandomNumber();
            findViewId();
            // Image addresses are kept in one config string separated by "xxx"; each banner load
            // picks one of them at random.
            myImageList = loginData.getConfigData().getQue_native_img().split("xxx");
            // Banner choice: flag "0" shows the Facebook banner. Otherwise country "IN" shows the
            // image banner. Any other country shows the image banner only when
            // querka_lite_flag_out is "1", and the Facebook banner in every other case. Example:
            // flag "1", country "US", out flag "0" gives the Facebook banner.
            if (loginData.getConfigData().getQuerka_lite_flag().equalsIgnoreCase("0")) {
                rl_banner_ads.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                setupBanner();
            } else {
                if (loginData.getData().getCountry_code().equalsIgnoreCase("IN")) {
                    rl_banner_ads.setVisibility(View.VISIBLE);
                    Picasso.with(this)
                            .load("" + myImageList[getRandomNumberimage()])
                            .placeholder(R.drawable.loading_nat_ads) //this is optional the image to display while the url image is downloading
                            .into(iv_ads);  //this is your ImageView
                    adContainer.setVisibility(View.GONE);
                } else {
                    if (loginData.getConfigData().getQuerka_lite_flag_out().equalsIgnoreCase("1")) {
                        rl_banner_ads.setVisibility(View.VISIBLE);
                        Picasso.with(this)
                                .load("" + myImageList[getRandomNumberimage()])
                                .placeholder(R.drawable.loading_nat_ads) //this is optional the image to display while the url image is downloading
                                .into(iv_ads);  //this is your ImageView
                        adContainer.setVisibility(View.GONE);
                    } else {
                        adContainer.setVisibility(View.VISIBLE);
                        setupBanner();
                        rl_banner_ads.setVisibility(View.GONE);
                    }
                }
            }
            // The image banner opens GameConfigData.WEB_LINK in Chrome first; if Chrome is missing
            // it falls back to any browser that resolves the intent, and does nothing if none
            // does.
            iv_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(GameConfigData.WEB_LINK);
                    Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK));
                    chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    chromeIntent.setPackage("com.android.chrome");
                    try {
                        startActivity(chromeIntent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome not installed, try another way: No specific browser this time
                        Intent defaultBrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // Start an activity only if one resolves the intent
                        if (defaultBrowserIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(defaultBrowserIntent);
                        }
                    }
                }
            });
        }
    }

    /**
     * With min 0 this is nextInt(length), a uniform index from 0 to length - 1; for example, 3
     * images give 0, 1 or 2.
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

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private Handler handler = new Handler();
    private Runnable runnable;

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    /**
     * Same formula over IntegerArray: its 10 entries give nextInt(10), an index from 0 to 9.
     */
    public int getRandomNumber() {
        int min = 0;
        int max = IntegerArray.length - 1;
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Must run after setContentView. It hides the lock icon, lets the back icon finish without an
     * ad, and sets the scratch prompt text.
     */
    private void findViewId() {
        adContainer = findViewById(R.id.banner_container);
        iv_ads = findViewById(R.id.iv_ads);
        rl_banner_ads = findViewById(R.id.rl_banner_ads);
        iv_back = findViewById(R.id.iv_back);
        iv_lock = findViewById(R.id.iv_lock);
        iv_lock.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scratchTextView = (ScratchTextView) findViewById(R.id.scratchTextView);
        scratchTextView.setVisibility(View.VISIBLE);
        scratchTextView.setText("Scratch\nCompletely\nto win Spin Chance.");
        // onRevealed fires once the reveal is complete and starts the server request; percent
        // changes are ignored.
        scratchTextView.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
                //called when reveal is complete
                submitScratch();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
            }
        });
    }

    /**
     * Builds a non-cancelable, title-less dialog that fills the width. status true shows the win
     * image and the spin count; false shows the lose message. Closing the dialog also finishes the
     * activity.
     */
    public void showDialog(boolean status, int txt) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_lucky_win_coin_point);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        ImageView iv_cong = dialog.findViewById(R.id.iv_cong);
        if (status) {
            iv_cong.setImageResource(R.drawable.game_ic_win_coin);
            tv_cong.setText("You won " + txt + " Spin Chance");
        } else {
            iv_cong.setImageResource(R.drawable.game_ic_sad_lose);
            tv_cong.setText("Better Luck\n Next Time!");
        }
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        try {
            // Shows the dialog only while the activity is not finishing; a BadTokenException from
            // a window that is already gone is caught, so a late response shows nothing.
            if (!isFinishing() && dialog != null) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * Sends the reward amount as text, today's date, the stored task_id and the source tag
     * "hourlyScratch"; request code 1 routes the reply to the matching branch of onResponse.
     */
    public void submitScratch() {
        RequestParams params = new RequestParams();
        params.put("hourly_scratch_spin", "" + IntegerArray[randumNumber]);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        params.put(Params.task_id, GameConfigData.getValue(this, "task_id"));
        params.put("freespinchance", "hourlyScratch");
        CallServer server = new CallServer(this, this);
        try {
            // The request target is produced by passing getSaveScratch through EncDcp.dcrp. Any
            // exception is only printed, so no dialog appears and the activity stays open.
            server.AsyncTask(true, EncDcp.dcrp(getSaveScratch(), this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int req_code) {
        if (req_code == 1) {
            GsonScratch data = new Gson().fromJson(jsonObject.toString(), GsonScratch.class);
            // A status other than 1 stores nothing and shows nothing.
            if (data.getStatus() == 1) {
                // Defaults of 1 and 60 are written first so they remain if the reply lacks those
                // keys; a missing first key also skips the second read, because the JSONException
                // exits the try block.
                GameConfigData.setValue(this, "is_hourly_scratch_watch", 1);
                GameConfigData.setValue(this, "hourly_scratch_min", 60);
                try {
                    GameConfigData.setValue(this, "is_hourly_scratch_watch", jsonObject.getInt("is_hourly_scratch_watch"));
                    GameConfigData.setValue(this, "hourly_scratch_min", jsonObject.getInt("hourly_scratch_min"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A zero reward only shows the dialog. A nonzero reward is first added to
                // total_remaining and written onto the scratch card.
                if (IntegerArray[randumNumber] == 0) {
                    showDialog(true, IntegerArray[randumNumber]);
                } else if (IntegerArray[randumNumber] != 0) {
                    // total_remaining is stored as text with "0" as its default; for example,
                    // stored "7" plus a reward of 4 is saved as "11".
                    GameConfigData.setValue(this, "total_remaining", ("" + (Integer.parseInt(GameConfigData.getValue(this, "total_remaining", "0")) + IntegerArray[randumNumber])));
                    scratchTextView.setText("You won\n" + IntegerArray[randumNumber] + "\n Spin Chance.");
                    showDialog(true, IntegerArray[randumNumber]);
                } else {
                    showDialog(true, IntegerArray[randumNumber]);
                }
            }
        }
    }

    /**
     * Fixed encoded string that submitScratch passes to EncDcp.dcrp.
     */
    public String getSaveScratch() {
        return "Yk6y0esdwShi/r6D2MvxEdXNakDZfjyCzRkRrv8UH+MhbpkOrCJ2pRfEZx/g8sze+O5T80/KMmkaUTs7O/hB7TVfp6P2QL8fwoAiaTc+yZo=";
    }
}
