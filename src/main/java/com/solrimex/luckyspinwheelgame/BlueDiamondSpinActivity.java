/*
 * Lets the user trade blue diamonds for spin chances. The stored login JSON is parsed into
 * GsonLogin, and showData fills in the rate and the daily limit. A text watcher shows the cost of
 * the typed spin count. The convert button checks the input and sends a request with code 1.
 * onResponse saves the returned login data and calls showData again. When the ad flag is "1", both
 * back actions show an interstitial, and adCloseEvent ends the screen after it closes. If the
 * root/VPN check fails, only an alert is shown.
 */
package com.solrimex.luckyspinwheelgame;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.MinMaxFilter;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class BlueDiamondSpinActivity extends AppCompatActivity implements ResponseListener, AdClose {
    GsonLogin GsonLogindata;
    TextView tv_coins, tv_coin_rate, tv_rate_inr, tv_minimum_coin, tv_convert, tv_convert_inr, ct_note,
            tv_success_coin, tv_success_inr;
    EditText et_transfer;
    int convert_inr = 0;
    float coinRate = 0;
    int min_value = 0, max_value = 50;
    ImageView iv_happiness, iv_back;
    LinearLayout ll_sucess;
    InterstitialAd interstitialAd;
    EncDcp enCrypt;
    String buy_spin_coin_rate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check returns true, the layout is never set and none of the views or fields
        // below are set up.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_blue_diamond_spin);
            // The ad is loaded here so it is ready when the user leaves. This activity is passed
            // as the AdClose listener, so closing the ad reaches adCloseEvent, which finishes the
            // screen.
            interstitialAd = FacebookAds.interstitialAdLoadObj(this, this);
            enCrypt = new EncDcp(this);
            GsonLogindata = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the ad path nothing calls finish here; the screen closes only later,
                    // through adCloseEvent.
                    if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")) {
                        AdCheck.displayAds(interstitialAd, BlueDiamondSpinActivity.this, BlueDiamondSpinActivity.this);
                    } else {
                        finish();
                    }
                }
            });
            // This must run before showData, which writes into these views and sets the input
            // filter on et_transfer.
            findViewId();
            tv_coins.setText("" + GsonLogindata.getData().getTotal_diamond());
            showData();
            setupBanner();

            // The click handler disables this button until it gets a result, so it starts enabled.
            tv_convert.setClickable(true);
            tv_convert.setEnabled(true);
        }
    }

    private void setupBanner() {
        LinearLayout adview = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(BlueDiamondSpinActivity.this, adview);

    }

    /**
     * The login data is read from storage again on each call, so calling this after
     * updateLoginData in onResponse picks up the saved values.
     */
    private void showData() {
        GsonLogin gsonLogin = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
        if (gsonLogin != null) {
            buy_spin_coin_rate = gsonLogin.getConfigData().getBlue_diamon_to_spin();
        }
        if (gsonLogin != null) {
            tv_rate_inr.setText("" + buy_spin_coin_rate);
            ct_note.setText("Note :Please input your Coins in multiple of Spin chance rate of " + buy_spin_coin_rate);
            tv_coin_rate.setText("1");
            tv_minimum_coin.setText("You can get " + gsonLogin.getConfigData().getBuy_spin_per_day_limit() + " Spin Chance per day");
            // Both bounds become the daily limit, so the click checks accept only counts from 1 to
            // the limit. Because min_value equals max_value, the "<= min_value" check passes
            // whenever the "> max_value" check did. With a limit of "5", an input of 6 is rejected
            // and 5 is sent.
            min_value = max_value = Integer.parseInt(gsonLogin.getConfigData().getBuy_spin_per_day_limit());
            et_transfer.setFilters(new InputFilter[]{new MinMaxFilter("1", gsonLogin.getConfigData().getMaxCoinRequired())});
            convert_inr = Integer.parseInt(buy_spin_coin_rate);
            // The rate is parsed as an int and stored as a float for the text watcher's
            // multiplication. For example, rate "10" gives 10.0f, and an input of 3 shows "30.00".
            coinRate = Integer.parseInt(buy_spin_coin_rate);
        }
    }

    private void findViewId() {
        tv_coins = (TextView) findViewById(R.id.tv_coins);
        tv_coin_rate = (TextView) findViewById(R.id.tv_coin_rate);
        tv_rate_inr = (TextView) findViewById(R.id.tv_rate_inr);
        tv_minimum_coin = (TextView) findViewById(R.id.tv_minimum_coin);
        tv_convert = (TextView) findViewById(R.id.tv_convert);
        tv_convert_inr = (TextView) findViewById(R.id.tv_convert_inr);
        ct_note = (TextView) findViewById(R.id.ct_note);
        tv_success_coin = (TextView) findViewById(R.id.tv_success_coin);
        tv_success_inr = (TextView) findViewById(R.id.tv_success_inr);
        iv_happiness = (ImageView) findViewById(R.id.iv_happiness);
        ll_sucess = (LinearLayout) findViewById(R.id.ll_sucess);
        et_transfer = (EditText) findViewById(R.id.et_transfer);
        et_transfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped, so clearing the field leaves the last cost on screen.
                if (!et_transfer.getText().toString().trim().equalsIgnoreCase("")) {
                    float one_coin = Float.parseFloat(et_transfer.getText().toString());
                    // The cost is formatted to two decimals with the default locale, e.g. 2.5
                    // spins at rate 10 shows "25.00".
                    tv_convert_inr.setText(String.format("%.2f", one_coin * coinRate));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled to block a second submit. Each rejection branch below
                // turns it back on, and a sent request waits for onResponse to do so.
                tv_convert.setClickable(false);
                tv_convert.setEnabled(false);

                if (et_transfer.getText().toString().trim().equals("")) {
                    GameConfigData.showAlert(BlueDiamondSpinActivity.this, getResources().getString(R.string.msg_alert), "Enter Valid Spin ");
                    tv_convert.setClickable(true);
                    tv_convert.setEnabled(true);
                } else {
                    if (Integer.parseInt(et_transfer.getText().toString().trim()) > max_value) {
                        GameConfigData.showAlert(BlueDiamondSpinActivity.this, getResources().getString(R.string.msg_alert), "Maximum value for Buy spin is " + max_value);

                        tv_convert.setClickable(true);
                        tv_convert.setEnabled(true);
                    } else {
                        // The input cannot be empty here, since that case was handled above; what
                        // this check actually does is reject values below 1, such as "0".
                        if (et_transfer.getText().toString().trim().equalsIgnoreCase("") || Integer.parseInt(et_transfer.getText().toString().trim()) < 1) {
                            GameConfigData.showAlert(BlueDiamondSpinActivity.this, getResources().getString(R.string.msg_alert), "Please enter valid Coins");

                            tv_convert.setClickable(true);
                            tv_convert.setEnabled(true);
                        } else {
                            if (Integer.parseInt(et_transfer.getText().toString()) <= min_value) {
                                callCoinRate();
                            } else {
                                GameConfigData.showAlert(BlueDiamondSpinActivity.this, getResources().getString(R.string.msg_alert), "Required minimum coins is " + min_value);


                                tv_convert.setClickable(true);
                                tv_convert.setEnabled(true);
                            }

                        }
                    }
                }

            }
        });
    }

    private void callCoinRate() {
        RequestParams requestParams = new RequestParams();
        // The coin value is taken from the displayed cost text, such as "30.00", written by the
        // text watcher, and is not recomputed here.
        requestParams.put("coin", tv_convert_inr.getText().toString().trim());
        requestParams.put("spin", et_transfer.getText().toString().trim());
        requestParams.put("freespinchance", "BlueSpinChance");
        CallServer callServer = new CallServer(this, this);
        try {
            // Request code 1 is the case handled in onResponse. Exceptions are only printed.
            callServer.AsyncTask(true, EncDcp.dcrp("", this), requestParams, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response, int request_code) {
        switch (request_code) {
            case 1:
                GsonLogin gsonLogin = new Gson().fromJson(response.toString(), GsonLogin.class);
                // Status 1 means success; any other status shows the server's message and turns
                // the button back on.
                if (gsonLogin.getStatus() == 1) {
                    GameConfigData.updateLoginData(this, gsonLogin.getData());
                    // The spin count is read before the field is cleared two lines below; swapping
                    // them would show an empty count.
                    tv_success_coin.setText("Successfully Get " + et_transfer.getText().toString().trim() + " Spin.");
                    tv_success_inr.setText("Yeah ! I got free Spin ");
                    ll_sucess.setVisibility(View.VISIBLE);
                    et_transfer.setText("");
                    // Refreshes the rate, limit and bounds from the login data just saved.
                    showData();
                    tv_convert.setClickable(true);
                    tv_convert.setEnabled(true);
                } else {
                    GameConfigData.showAlert(BlueDiamondSpinActivity.this, getResources().getString(R.string.msg_alert), gsonLogin.getMsg());
                    tv_convert.setClickable(true);
                    tv_convert.setEnabled(true);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs again on each resume, so the alert also appears when the user comes back
        // to the screen.
        boolean availableuser = GameConfigData.checkuserAvailable(this);
        if (availableuser) {
            GameConfigData.showAlertDialogMessage(this, this.getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void adCloseEvent() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // With the flag set to "1", the default back handling is skipped and the screen closes
        // through adCloseEvent instead.
        if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")) {
            AdCheck.displayAds(interstitialAd, this, this);
        } else {
            super.onBackPressed();
        }


    }
}
