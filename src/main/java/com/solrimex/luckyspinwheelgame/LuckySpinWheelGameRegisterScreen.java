/*
 * Collects a mobile number, email, country and referral code for a user who arrives with sign-in
 * data in the launching Intent, posts them to the server, and on success stores the login and
 * opens the dashboard. onCreate builds the form, decides from the username extra whether the email
 * field is needed, and takes the country from the SIM or from a spinner filled from the
 * countries.json asset. A submit click reads the email and checks the mobile, then callRegister
 * validates country and email before sending. onResponse handles the reply under request id 1. The
 * fields country_code and email are written by onCreate, onItemSelected and onClick and read by
 * callRegister.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelCountryListDataAdapter;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.CountryData;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.rilixtech.CountryCodePicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckySpinWheelGameRegisterScreen extends AppCompatActivity implements View.OnClickListener, ResponseListener,
        AdapterView.OnItemSelectedListener, GoogleApiClient.OnConnectionFailedListener
{
    EditText et_mobile, et_email, et_referral;
    View view_line;
    Button btn_submit;
    Spinner spn_country;
    CountryCodePicker ccp;
    /**
     * Country entries parsed from the asset, in the same order as the spinner rows, which
     * onItemSelected relies on; it stays empty when the SIM reports a country.
     */
    ArrayList<CountryData> list = new ArrayList<CountryData>();
    /**
     * Sent to the server as country_code; set either from the SIM's ISO code in onCreate or from
     * the selected spinner row.
     */
    String country_code = "";
    String phone_country_code = "";
    /**
     * Taken from the username extra when one is present, otherwise reread from et_email on every
     * click.
     */
    String email = "";
    /**
     * Auto-managed by this activity and used only by googleLogout to sign the account out after a
     * rejected registration.
     */
    private GoogleApiClient mGoogleApiClient;
    EncDcp encDcp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When this check is true, only an alert is shown: setContentView and findView never run,
        // so the view fields stay null. onResume repeats the same check.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_register_user);
            encDcp = new EncDcp(this);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build();
            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle and sends connection failures to onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            // Must run before the visibility and spinner code below, which uses the views it looks
            // up.
            findView();

            // The email field and its divider are shown only when no username extra arrived;
            // onClick applies the same test to decide whether to read the field.
            if (TextUtils.isEmpty(getIntent().getStringExtra(Params.username)) || getIntent().getStringExtra(Params.username).equals("")) {
                et_email.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            } else {
                et_email.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                email = getIntent().getStringExtra(Params.username);
            }
            setupBanner();
            // getSimCountryIso gives a lowercase ISO code, so "us" becomes "US"; an empty result,
            // as with no SIM, falls through to the spinner.
            phone_country_code = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
            if (phone_country_code.equals("")) {
                spn_country.setVisibility(View.VISIBLE);
                try {
                    // Each asset entry supplies name, dial_code and code, and code becomes the
                    // sortname later sent as country_code. A malformed entry throws JSONException,
                    // which leaves list holding only the entries parsed before it.
                    JSONArray jsonArray = new JSONArray(LoadData("countries.json"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CountryData data = new CountryData();
                        data.setName(jsonArray.getJSONObject(i).getString("name"));
                        data.setPhonecode(jsonArray.getJSONObject(i).getString("dial_code"));
                        data.setSortname(jsonArray.getJSONObject(i).getString("code"));
                        list.add(data);
                    }
                    // The adapter is attached only if at least one country parsed; otherwise the
                    // spinner is visible but empty and country_code keeps its previous value.
                    if (list.size() > 0) {
                        LuckySpinWheelCountryListDataAdapter adapter = new LuckySpinWheelCountryListDataAdapter(this, list);
                        spn_country.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                spn_country.setVisibility(View.GONE);
                country_code = phone_country_code;
            }
        }
    }

    /**
     * Reads a whole asset into a String using the platform default charset, sizing the buffer from
     * available() and making a single read. An IOException yields "", and the JSONArray
     * constructor in onCreate then throws JSONException, which is caught there.
     */
    public String LoadData(String inFile) {
        String tContents = "";
        InputStream stream = null;

        try {
            stream = getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];

            stream.read(buffer);

            stream.close();
            tContents = new String(buffer);

        } catch (IOException e) {
        }

        return tContents;

    }

    /**
     * Places a banner ad inside banner_container through the FacebookAds helper.
     */
    private void setupBanner() {
        LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, container);
    }

    private void findView() {
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_email = (EditText) findViewById(R.id.et_email);
        view_line = (View) findViewById(R.id.view_line);
        et_referral = (EditText) findViewById(R.id.et_referral);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        spn_country = (Spinner)findViewById(R.id.spn_country);
        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        btn_submit.setOnClickListener(this);
        spn_country.setOnItemSelectedListener(this);
        // Links the picker to et_mobile; the picker's selected code is later sent as mobile_code
        // alongside the number.
        ccp.registerPhoneNumberTextView(et_mobile);
    }

    @Override
    public void onClick(View v) {
        // Same test as in onCreate, so a user without a username extra has the typed email picked
        // up fresh on each press.
        if (TextUtils.isEmpty(getIntent().getStringExtra(Params.username)) || getIntent().getStringExtra(Params.username).equals("")) {
            email = et_email.getText().toString().trim();
        }
        switch (v.getId()) {
            case R.id.btn_submit:
                // The mobile is checked here, before callRegister checks country and email, so a
                // bad number is reported first.
                if (GameConfigData.isValidMobile(et_mobile.getText().toString().trim())) {
                    callRegister();
                } else {
                    Toast.makeText(this, "Please enter valid mobile", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void callRegister() {
        // Sentinel code meaning no country has been chosen
        if (country_code.equals("taylor")) {
            GameConfigData.showAlert(this, "Error","Please select your country");
        } else if (email.equals("")) {
            GameConfigData.showAlert(this, "Error","Please enter your email");
        } else if (!GameConfigData.emailValidator(email)) {
            GameConfigData.showAlert(this, "Error","Please enter valid email");
        } else {
            RequestParams params = new RequestParams();
            CallServer callServer = new CallServer(LuckySpinWheelGameRegisterScreen.this, this);
            params.put(Params.name, getIntent().getStringExtra(Params.name));
            params.put(Params.username, email);
            params.put("country_code", country_code);
            params.put(Params.profile_picture, getIntent().getStringExtra(Params.profile_picture));
            params.put("user_app_id", getIntent().getStringExtra("id_token"));
            // gl_token is sent only when the extra is non-empty.
            if (!getIntent().getStringExtra(Params.gl_token).equalsIgnoreCase("")) {
                params.put(Params.gl_token, getIntent().getStringExtra(Params.gl_token));
            }
            params.put("mobile_code", ccp.getSelectedCountryCode());
            params.put(Params.mobile, et_mobile.getText().toString().trim());
            // Prefixing "" keeps the value a String, so an empty referral field is sent as an
            // empty code.
            params.put(Params.referral_code, "" + et_referral.getText().toString().trim());
            params.put(Params.extras, GameConfigData.getDeviceInfo(this));
            params.put(Params.token, GameConfigData.getValue(this, Params.token));
            try {
                // Request id 1 is passed so the reply returns to onResponse under case 1; the URL
                // argument comes from EncDcp.dcrp.
                callServer.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int from) {
        switch (from) {
            case 1:
                // The whole reply is mapped onto GsonLogin, and a status of 1 means the
                // registration succeeded.
                GsonLogin gson = new Gson().fromJson(jsonObject.toString(), GsonLogin.class);
                if (gson.getStatus() == 1) {
                    // On success, the server's country code goes into the static
                    // GameConfigData.c_code. The raw reply is saved as DataLogin, isLogin is set,
                    // and LoginType is stored as text from the int extra (0 if it is missing).
                    // finish() then drops this screen so Back does not return to it.
                    GameConfigData.c_code = gson.getData().getCountry_code();
                    GameConfigData.setValue(this, Params.DataLogin, jsonObject.toString());
                    GameConfigData.setValue(this, Params.isLogin, true);
                    GameConfigData.setValue(this, Params.LoginType, "" + getIntent().getIntExtra(Params.LoginType, 0));
                    startActivity(new Intent(this, LuckySpinWheelGameDashbord.class));
                    finish();
                } else {
                    // On any other status, the Google account is signed out so the next try starts
                    // a new sign-in, and the server's msg is shown.
                    googleLogout();
                    GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), gson.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private void googleLogout() {
        // The sign-out result is ignored; the callback body is empty.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the front, including right after onCreate, so the
        // alert can appear again.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes list directly, so the adapter must keep list's order.
        country_code = list.get(i).getSortname();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
