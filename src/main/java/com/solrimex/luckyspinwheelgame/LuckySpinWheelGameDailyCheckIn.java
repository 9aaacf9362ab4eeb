/*
 * Shows a nine-box daily reward grid, lets the user claim a box, and adds the claimed coins to a
 * balance saved on the device. onCreate loads the layout and the saved login data, ties each box
 * to callSubmitDailyCheckIn with its index, and asks the server for the grid as request id 1.
 * onResponse turns that reply into check_in_data and paints the boxes through setCheckInData. A
 * tap sends that box's coin and day as request id 2, and a status 1 reply adds the remembered
 * coins to the saved balance, shows a dialog and marks the box claimed. The view arrays filled in
 * findView, check_in_data, call_pos and coins are the state these steps share, so a claim only
 * goes out after the grid reply has filled check_in_data with nine entries.
 */
package com.solrimex.luckyspinwheelgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DailyCheckIn;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckySpinWheelGameDailyCheckIn extends Activity implements ResponseListener, AdClose {

    /**
     * Banner image URLs cut from the config string at each "xxx"; one is picked at random for the
     * image banner.
     */
    String[] myImageList;
    ImageView iv_back, imgv_bg1, imgv_bg2, imgv_bg3, imgv_bg4, imgv_bg5, imgv_bg6, imgv_bg7, imgv_bg8, imgv_bg9;
    ImageView imgv_sm_bg1, imgv_sm_bg2, imgv_sm_bg3, imgv_sm_bg4, imgv_sm_bg5, imgv_sm_bg6, imgv_sm_bg7, imgv_sm_bg8, imgv_sm_bg9;
    EncDcp encDcp;
    InterstitialAd interstitialAd;
    LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7, ll_8, ll_9, ll_main_daily_check_in, banner_container;
    /**
     * Slot i holds the box for index i, so the index from a click listener also points into
     * check_in_data, imgv_bg, imgv_sm_bg and textViewArray.
     */
    LinearLayout[] linearLayoutsbox = new LinearLayout[9];
    ImageView[] imgv_bg = new ImageView[9];
    ImageView[] imgv_sm_bg = new ImageView[9];
    GsonLogin loginData;
    CustomTextView ct_coin1, ct_coin2, ct_coin3, ct_coin4, ct_coin5, ct_coin6, ct_coin7, ct_coin8, ct_coin9;
    CustomTextView[] textViewArray = new CustomTextView[9];
    /**
     * Filled only by the id 1 reply; callSubmitDailyCheckIn refuses every claim unless it holds
     * exactly nine entries.
     */
    ArrayList<DailyCheckIn> check_in_data = new ArrayList<>();
    LinearLayout adContainer;
    ImageView iv_ads;
    RelativeLayout rl_banner_ads;
    /**
     * call_pos remembers which box the pending claim is for and coins its reward, because
     * onResponse for id 2 reads neither from the reply; pos is the index set by the last tap.
     */
    int call_pos = 0, pos = 0, coins = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When checkuserAvailable returns true only the alert is shown: setContentView never runs,
        // so no views, listeners, ads or requests are set up in that case.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_check_in);
            interstitialAd = FacebookAds.interstitialAdLoadObj(this, this);

            encDcp = new EncDcp(this);

            findView();

            // Login data saved as JSON under Params.DataLogin is parsed once here and read later
            // for the ad flags, the country code and the fallback coin balance.
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);

            // Listeners are attached right after this call, but a tap before the reply arrives
            // finds check_in_data empty and only shows the retry alert.
            callDailyCheckIn();
            ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each box listener follows the same pattern: ll_1 passes index 0, and so on
                    // up to ll_9 with index 8.
                    pos = 0;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 1;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 2;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 3;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 4;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 5;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 6;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 7;
                    callSubmitDailyCheckIn(pos);
                }
            });

            ll_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = 8;
                    callSubmitDailyCheckIn(pos);
                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With the flag "1" the interstitial is shown and finishing is left to
                    // adCloseEvent; any other value finishes at once.
                    if (loginData.getConfigData().getBg_ads_flag().equals("1")) {
                        AdCheck.displayAds(interstitialAd, LuckySpinWheelGameDailyCheckIn.this, LuckySpinWheelGameDailyCheckIn.this);
                    } else {
                        finish();
                    }
                }
            });

            // For example, "axxxbxxxc" gives three URLs: "a", "b" and "c".
            myImageList = loginData.getConfigData().getQue_banner_img().split("xxx");

            // A flag of "0" always uses the network banner. Otherwise the image banner is used for
            // country code "IN", or for any country when the outside flag is "1", and the network
            // banner in the remaining case. In each branch one container is made visible and the
            // other is hidden.
            if (loginData.getConfigData().getQuerka_lite_flag().equalsIgnoreCase("0")) {
                rl_banner_ads.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                setupBanner();
            } else {

                if (loginData.getData().getCountry_code().equalsIgnoreCase("IN")) {
                    rl_banner_ads.setVisibility(View.VISIBLE);
                    Picasso.with(LuckySpinWheelGameDailyCheckIn.this)
                            .load("" + myImageList[getRandomNumberimage()])
                            .placeholder(R.drawable.loading_banner_ads)
                            .into(iv_ads);
                    adContainer.setVisibility(View.GONE);
                } else if (loginData.getConfigData().getQuerka_lite_flag_out().equalsIgnoreCase("1")) {
                    rl_banner_ads.setVisibility(View.VISIBLE);
                    Picasso.with(LuckySpinWheelGameDailyCheckIn.this)
                            .load("" + myImageList[getRandomNumberimage()])
                            .placeholder(R.drawable.loading_banner_ads)
                            .into(iv_ads);
                    adContainer.setVisibility(View.GONE);
                } else {
                    adContainer.setVisibility(View.VISIBLE);
                    setupBanner();
                    rl_banner_ads.setVisibility(View.GONE);
                }
            }

            iv_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The link is first opened with a fixed browser package. If that package is
                    // missing, startActivity throws ActivityNotFoundException and the link is
                    // retried without a package, but only when resolveActivity finds an activity
                    // that can handle it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK2));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setPackage("com.android.chrome");

                    try {
                        startActivity(i);

                    } catch (ActivityNotFoundException e) {

                        Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK2));
                        if (j.resolveActivity(getPackageManager()) != null) {
                            startActivity(j);
                        }
                    }

                }
            });

        }
    }

    private void setupBanner() {

        // Loads the network banner into adContainer, which the caller has just made visible.
        FacebookAds.FacebookBanner(LuckySpinWheelGameDailyCheckIn.this, adContainer);
    }

    /**
     * Returns an index from 0 to length - 1; split always yields at least one element, so the
     * bound passed to nextInt is at least 1. Example: three URLs give max 2, and nextInt(3) + 0
     * returns 0, 1 or 2.
     */
    public int getRandomNumberimage() {

        int min = 0;
        int max = myImageList.length - 1;

        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }


    /**
     * Must run after setContentView. It fills linearLayoutsbox, imgv_bg, imgv_sm_bg and
     * textViewArray in the same order as the ids 1 to 9, which is the order the index-based code
     * relies on.
     */
    public void findView() {
        ll_main_daily_check_in = (LinearLayout) findViewById(R.id.ll_main_daily_check_in);
        adContainer = findViewById(R.id.banner_container);

        iv_ads = findViewById(R.id.iv_ads);
        rl_banner_ads = findViewById(R.id.rl_banner_ads);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        ll_7 = (LinearLayout) findViewById(R.id.ll_7);
        ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        ll_9 = (LinearLayout) findViewById(R.id.ll_9);

        linearLayoutsbox[0] = ll_1;
        linearLayoutsbox[1] = ll_2;
        linearLayoutsbox[2] = ll_3;
        linearLayoutsbox[3] = ll_4;
        linearLayoutsbox[4] = ll_5;
        linearLayoutsbox[5] = ll_6;
        linearLayoutsbox[6] = ll_7;
        linearLayoutsbox[7] = ll_8;
        linearLayoutsbox[8] = ll_9;


        iv_back = (ImageView) findViewById(R.id.iv_back);
        imgv_bg1 = (ImageView) findViewById(R.id.imgv_bg1);
        imgv_bg2 = (ImageView) findViewById(R.id.imgv_bg2);
        imgv_bg3 = (ImageView) findViewById(R.id.imgv_bg3);
        imgv_bg4 = (ImageView) findViewById(R.id.imgv_bg4);
        imgv_bg5 = (ImageView) findViewById(R.id.imgv_bg5);
        imgv_bg6 = (ImageView) findViewById(R.id.imgv_bg6);
        imgv_bg7 = (ImageView) findViewById(R.id.imgv_bg7);
        imgv_bg8 = (ImageView) findViewById(R.id.imgv_bg8);
        imgv_bg9 = (ImageView) findViewById(R.id.imgv_bg9);

        imgv_bg[0] = imgv_bg1;
        imgv_bg[1] = imgv_bg2;
        imgv_bg[2] = imgv_bg3;
        imgv_bg[3] = imgv_bg4;
        imgv_bg[4] = imgv_bg5;
        imgv_bg[5] = imgv_bg6;
        imgv_bg[6] = imgv_bg7;
        imgv_bg[7] = imgv_bg8;
        imgv_bg[8] = imgv_bg9;

        imgv_sm_bg1 = (ImageView) findViewById(R.id.imgv_sm_bg1);
        imgv_sm_bg2 = (ImageView) findViewById(R.id.imgv_sm_bg2);
        imgv_sm_bg3 = (ImageView) findViewById(R.id.imgv_sm_bg3);
        imgv_sm_bg4 = (ImageView) findViewById(R.id.imgv_sm_bg4);
        imgv_sm_bg5 = (ImageView) findViewById(R.id.imgv_sm_bg5);
        imgv_sm_bg6 = (ImageView) findViewById(R.id.imgv_sm_bg6);
        imgv_sm_bg7 = (ImageView) findViewById(R.id.imgv_sm_bg7);
        imgv_sm_bg8 = (ImageView) findViewById(R.id.imgv_sm_bg8);
        imgv_sm_bg9 = (ImageView) findViewById(R.id.imgv_sm_bg9);

        imgv_sm_bg[0] = imgv_sm_bg1;
        imgv_sm_bg[1] = imgv_sm_bg2;
        imgv_sm_bg[2] = imgv_sm_bg3;
        imgv_sm_bg[3] = imgv_sm_bg4;
        imgv_sm_bg[4] = imgv_sm_bg5;
        imgv_sm_bg[5] = imgv_sm_bg6;
        imgv_sm_bg[6] = imgv_sm_bg7;
        imgv_sm_bg[7] = imgv_sm_bg8;
        imgv_sm_bg[8] = imgv_sm_bg9;

        ct_coin1 = (CustomTextView) findViewById(R.id.ct_coin1);
        ct_coin2 = (CustomTextView) findViewById(R.id.ct_coin2);
        ct_coin3 = (CustomTextView) findViewById(R.id.ct_coin3);
        ct_coin4 = (CustomTextView) findViewById(R.id.ct_coin4);
        ct_coin5 = (CustomTextView) findViewById(R.id.ct_coin5);
        ct_coin6 = (CustomTextView) findViewById(R.id.ct_coin6);
        ct_coin7 = (CustomTextView) findViewById(R.id.ct_coin7);
        ct_coin8 = (CustomTextView) findViewById(R.id.ct_coin8);
        ct_coin9 = (CustomTextView) findViewById(R.id.ct_coin9);

        textViewArray[0] = ct_coin1;
        textViewArray[1] = ct_coin2;
        textViewArray[2] = ct_coin3;
        textViewArray[3] = ct_coin4;
        textViewArray[4] = ct_coin5;
        textViewArray[5] = ct_coin6;
        textViewArray[6] = ct_coin7;
        textViewArray[7] = ct_coin8;
        textViewArray[8] = ct_coin9;
    }

    /**
     * The reply comes back through onResponse with id 1. Any exception while building the address
     * or starting the call is only printed, and the grid then stays unfilled.
     */
    public void callDailyCheckIn() {

        RequestParams params = new RequestParams();
        String url = "";

        CallServer callServerObj = new CallServer(this, this);

        try {
            String apiUrl = EncDcp.dcrp(url, this);
            callServerObj.AsyncTask(true, apiUrl, params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter hides the field of the same name. call_pos is set before any check, so even a
     * refused claim overwrites it.
     */
    public void callSubmitDailyCheckIn(int pos) {

        call_pos = pos;

        // A list of any other length, including the empty list before the grid reply, shows the
        // retry alert and sends nothing.
        if (check_in_data != null && check_in_data.size() == 9) {
            if (pos < 9) {
                DailyCheckIn chkInData = check_in_data.get(pos);

                RequestParams params = new RequestParams();

                params.put("coin", chkInData.getCoin());
                params.put("day", chkInData.getDay());
                // The reward is parsed now and kept for the reply; a coin string that is not a
                // number throws NumberFormatException here, before any request is sent.
                coins = Integer.parseInt(chkInData.getCoin());

                String url = "";

                CallServer callServerObj = new CallServer(this, this);

                try {
                    String data = EncDcp.dcrp(url, this);
                    // The reply is routed to onResponse with id 2.
                    callServerObj.AsyncTask(true, data, params, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                GameConfigData.showAlert(this, "Sorry", "Please try after some time");
            }

        } else {
            GameConfigData.showAlert(this, "Sorry", "Please try after some time");
        }
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        // The list is replaced before parsing, so a failed or non-1 reply leaves it empty and
        // claims stay refused. A JSONException part way through the loop keeps only the entries
        // added so far.
        if (id == 1) {

            check_in_data = new ArrayList<>();

            try {
                int status = response.getInt("status");

                if (status == 1) {
                    ll_main_daily_check_in.setVisibility(View.VISIBLE);
                    // The "data" field is read as a string and then parsed again as an array.
                    JSONArray arrayData = new JSONArray(response.getString("data"));

                    for (int i = 0; i < arrayData.length(); i++) {

                        DailyCheckIn chkIn = new DailyCheckIn();

                        JSONObject obj = arrayData.getJSONObject(i);

                        chkIn.setDay(obj.getInt("day"));
                        chkIn.setCoin(obj.getString("coin"));
                        chkIn.setCheckin(obj.getInt("checkin"));
                        check_in_data.add(chkIn);
                    }

                    // Boxes are painted only for exactly nine entries; for any other count they
                    // keep their layout defaults.
                    if (check_in_data.size() == 9) {
                        setCheckInData();
                    }

                } else {
                    String strMsg = response.getString("msg");
                    GameConfigData.showAlert(this, getResources().getString(R.string.msg_alert), strMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (id == 2) {

            try {
                int status = response.getInt("status");

                if (status == 1) {

                    // The balance comes from the saved value, or from the login data's unpaid
                    // total when nothing is saved yet. Example: saved 120 plus a 30-coin claim
                    // saves "150".
                    int coin = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", "" + loginData.getData().getTotalCoinUnpaid()));

                    int total_coin = coin + coins;
                    GameConfigData.setValue(this, "tv_total_coin_balance", "" + total_coin);
                    showDialog(true, response.getString("msg"));

                    // Uses the same images that setCheckInData uses for state 2 and makes the box
                    // unclickable, so the same box can't be claimed again from this screen.
                    imgv_bg[call_pos].setImageResource(R.drawable.game_ic_dc_yellow);
                    imgv_sm_bg[call_pos].setImageResource(R.drawable.game_ic_dc_true);
                    imgv_sm_bg[call_pos].setVisibility(View.VISIBLE);
                    linearLayoutsbox[call_pos].setClickable(false);

                } else {
                    String strMsg = response.getString("msg");
                    GameConfigData.showAlert(this, getResources().getString(R.string.msg_alert), strMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Check-in state 0 means green with a lock and not clickable, 1 means blue with the small icon
     * hidden and clickable, and 2 means yellow with a tick and not clickable. Any other value
     * leaves that box as it was. Indexing the nine-slot arrays requires at most nine entries,
     * which the caller ensures.
     */
    public void setCheckInData() {

        for (int i = 0; i < check_in_data.size(); i++) {
            DailyCheckIn chkIndata = check_in_data.get(i);

            textViewArray[i].setText(chkIndata.getCoin());

            if (chkIndata.getCheckin() == 0) {
                imgv_bg[i].setImageResource(R.drawable.game_ic_dc_green);
                imgv_sm_bg[i].setImageResource(R.drawable.game_ic_dc_lock);
                linearLayoutsbox[i].setClickable(false);
            }

            if (chkIndata.getCheckin() == 1) {
                imgv_bg[i].setImageResource(R.drawable.game_ic_dc_blue);
                imgv_sm_bg[i].setVisibility(View.GONE);
                linearLayoutsbox[i].setClickable(true);
            }

            if (chkIndata.getCheckin() == 2) {
                imgv_bg[i].setImageResource(R.drawable.game_ic_dc_yellow);
                imgv_sm_bg[i].setImageResource(R.drawable.game_ic_dc_true);
                linearLayoutsbox[i].setClickable(false);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs again on every resume, but here it only shows the alert and leaves the
        // activity running.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    /**
     * The dialog can't be cancelled, so only btn_close dismisses it. With status false, msg is
     * ignored and the layout's own image and text stay; this class only calls it with true.
     */
    public void showDialog(boolean status, String msg) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_game_box_point);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView iv_cong = (ImageView) dialog.findViewById(R.id.iv_cong);
        TextView tv_cong = (TextView) dialog.findViewById(R.id.tv_cong);
        TextView tv_morespin = (TextView) dialog.findViewById(R.id.tv_morespin);
        TextView tv_coins = (TextView) dialog.findViewById(R.id.tv_coins);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);

        if (status) {
            iv_cong.setImageResource(R.drawable.game_invite_friend_share);
            tv_cong.setText(msg);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Skipped while the activity is finishing, so no dialog window is attached to an activity
        // that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void adCloseEvent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same flag rule as the back icon: "1" shows the interstitial and lets adCloseEvent
        // finish, and any other value goes back at once.
        if (loginData.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd, LuckySpinWheelGameDailyCheckIn.this, LuckySpinWheelGameDailyCheckIn.this);
        } else {
            super.onBackPressed();
        }
    }
}
