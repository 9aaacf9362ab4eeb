/*
 * Lets the user trade green diamonds for spin chances. onCreate runs the GameConfigData
 * availability check, parses the stored login JSON into GsonLogin, binds the views and fills the
 * rate texts through showData. Tapping tv_convert reads the checked radio button, maps its label
 * to a diamond amount, and posts diamond count, spin count and a fixed chance type through
 * CallServer under request code 1. onResponse stores the returned login data and either shows the
 * success panel or the server's message. Back navigation shows an interstitial when bg_ads_flag is
 * "1" and then finishes through adCloseEvent; otherwise it finishes at once.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class GreenDiamondSpinActivity extends AppCompatActivity implements ResponseListener, AdClose {
    TextView tv_coins,tv_coin_rate,tv_rate_inr,tv_minimum_coin,tv_convert,ct_note,tv_convert_inr;
    EditText et_transfer;
    TextView tv_success_coin,tv_success_inr;
    ImageView iv_happiness,iv_back;
    LinearLayout ll_sucess;
    GsonLogin GsonLogindata;
    EncDcp enCrypt;
    int convert_inr = 0;
    /**
     * Multiplier the text watcher applies to the typed amount; showData sets it from
     * buy_spin_coin_rate.
     */
    float coinRate = 0;
    int min_value=0;
    int max_value=50;
    String buy_spin_coin_rate = "";
    /**
     * Set by the tv_convert click handler and read by callCoinRate, so they must be assigned
     * before each request.
     */
    String  spin = "" , diamond=""  ;
    RadioGroup radioGroup ;
    RadioButton genderradioButton ;
    InterstitialAd  interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check reports true, the alert is shown and onCreate returns before
        // setContentView, so no layout, ad or login field is set up.
        if (GameConfigData.checkuserAvailable(GreenDiamondSpinActivity.this)){
            GameConfigData.showAlertDialogMessage(GreenDiamondSpinActivity.this,getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_green_diamond_spin);
        interstitialAd =  FacebookAds.interstitialAdLoadObj(this, this);
        enCrypt=new EncDcp(this);
        // This snapshot is read by the back handlers and the balance line below. showData parses
        // the stored value again on each call instead of using this field.
        GsonLogindata = new Gson().fromJson(GameConfigData.getValue(this,Params.DataLogin), GsonLogin.class);

        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // displayAds receives this activity as its AdClose, so the finish happens later in
                // adCloseEvent rather than here.
                if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")){
                    AdCheck.displayAds(interstitialAd, GreenDiamondSpinActivity.this, GreenDiamondSpinActivity.this);
                }else {
                    finish();
                }
            }
        });

        findViewId();
        radioGroup = findViewById(R.id.radioGroup);
        // The balance comes from the creation-time snapshot; showData never writes to tv_coins.
        tv_coins.setText(""+GsonLogindata.getData().getTotal_diamond());
        showData();
        setupBanner();
        tv_convert.setClickable(true);
        tv_convert.setEnabled(true);
    }

    private void setupBanner() {
        LinearLayout  banner_container_facebook=findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this,banner_container_facebook);
    }

    /**
     * Both branches need a non-null parse. Integer.parseInt throws NumberFormatException if the
     * configured rate or the per-day limit is not an integer string. setFilters replaces any
     * earlier filters, so calling this again after a purchase does not stack MinMaxFilter
     * instances.
     */
    private void showData() {
        GsonLogin gsonLogin = new Gson().fromJson(GameConfigData.getValue(this,Params.DataLogin), GsonLogin.class);
        if (gsonLogin!=null){
            buy_spin_coin_rate = gsonLogin.getConfigData().getGreen_diamon_to_spin();
            tv_coin_rate.setText(gsonLogin.getConfigData().getSpin_buy_on_diamond());
        }
            if (gsonLogin!=null){
            tv_rate_inr.setText(""+buy_spin_coin_rate);
            ct_note.setText("Note :Please input your Coins in multiple of Spin Chance rate of "+buy_spin_coin_rate);
            tv_minimum_coin.setText("You can get "+gsonLogin.getConfigData().getBuy_spin_per_day_limit()+" Spin Chance per day");
            max_value = Integer.parseInt(gsonLogin.getConfigData().getBuy_spin_per_day_limit());
            min_value = Integer.parseInt(gsonLogin.getConfigData().getBuy_spin_per_day_limit());
            et_transfer.setFilters(new InputFilter[]{ new MinMaxFilter("1", gsonLogin.getConfigData().getMaxCoinRequired()) });
            convert_inr = Integer.parseInt(buy_spin_coin_rate);
            // Example: a rate of "4" gives coinRate 4.0, so typing 25 shows 100.00 in
            // tv_convert_inr.
            coinRate = Integer.parseInt(buy_spin_coin_rate);
            }
    }

    private void findViewId() {
        tv_coins = findViewById(R.id.tv_coins);
        tv_coin_rate = findViewById(R.id.tv_coin_rate);
        tv_rate_inr = findViewById(R.id.tv_rate_inr);
        tv_minimum_coin = findViewById(R.id.tv_minimum_coin);
        tv_convert = findViewById(R.id.tv_convert);
        tv_convert_inr = findViewById(R.id.tv_convert_inr);
        ct_note = findViewById(R.id.ct_note);
        tv_success_coin = findViewById(R.id.tv_success_coin);
        tv_success_inr = findViewById(R.id.tv_success_inr);
        iv_happiness = findViewById(R.id.iv_happiness);
        ll_sucess = findViewById(R.id.ll_sucess);
        et_transfer=findViewById(R.id.et_transfer);
        et_transfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped so parseFloat is never handed an empty string.
                // String.format uses the default locale, so the decimal separator can differ
                // between devices.
                if (!et_transfer.getText().toString().trim().equalsIgnoreCase("")){
                    float total_coin = Float.parseFloat(et_transfer.getText().toString());
                    float itemPrice = total_coin * coinRate;
                    tv_convert_inr.setText(String.format("%.2f",itemPrice));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tv_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount comes from the checked radio button, not from typed input. Writing it
                // into et_transfer fires the watcher, which refreshes tv_convert_inr before the
                // request is sent.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                genderradioButton = (RadioButton) findViewById(selectedId);
                spin = "" + genderradioButton.getText().toString();
                et_transfer.setText(spin);
                // A label of "25" maps to 100 diamonds; any other label maps to 200.
                if (genderradioButton.getText().toString().equals("25")){
                    diamond = "100";
                }else {
                    diamond = "200";
                }
                callCoinRate();
            }

        });
    }

    /**
     * Request code 1 sends the reply to the only branch onResponse handles. If the call throws,
     * the exception is only printed and no reply arrives.
     */
    private void callCoinRate() {
        RequestParams params = new RequestParams();
        params.put("coin", diamond);
        params.put("spin", spin);
        params.put("freespinchance", "GreenSpinChance");
        CallServer callServer = new CallServer(this, this);
        try {
            callServer.AsyncTask(true, EncDcp.dcrp("", this)
                    , params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject object, int req_code) {

        if (req_code == 1) {
            GsonLogin gLogin = new Gson().fromJson(object.toString(), GsonLogin.class);
            // The success text reads et_transfer before it is cleared two lines later, so this
            // order must be kept.
            if (gLogin.getStatus() == 1) {
                GameConfigData.updateLoginData(GreenDiamondSpinActivity.this,gLogin.getData());
                tv_success_coin.setText("Successfully Buy "+et_transfer.getText().toString().trim()+" Spin.");
                tv_success_inr.setText("Yeah ! I got it Spin ");
                ll_sucess.setVisibility(View.VISIBLE);
                et_transfer.setText("");
                showData();
                tv_convert.setClickable(true);
                tv_convert.setEnabled(true);
            }else {
                GameConfigData.showAlert(this,getResources().getString(R.string.msg_alert),gLogin.getMsg());
                tv_convert.setClickable(true);
                tv_convert.setEnabled(true);
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The check repeats every time the activity returns to the foreground. The return is the
        // last statement, so a true result only adds the alert.
        if (GameConfigData.checkuserAvailable(GreenDiamondSpinActivity.this)){
            GameConfigData.showAlertDialogMessage(GreenDiamondSpinActivity.this,getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
    }
    @Override
    public void adCloseEvent() {
        // Callback from AdCheck after the interstitial closes, ending the screen that the back
        // paths deferred.
        finish();
    }
    @Override
    public void onBackPressed() {
        // Without the ad, the default back behaviour finishes the activity.
        if (GsonLogindata.getConfigData().getBg_ads_flag().equals("1")){
            AdCheck.displayAds(interstitialAd, GreenDiamondSpinActivity.this, GreenDiamondSpinActivity.this);
        }
        else {
            super.onBackPressed();
        }
    }
}
