/*
 * Lets the user confirm a country code and register it with the server, then opens the dashboard.
 * In onCreate, the code saved in the stored login data is used directly when it is non-empty;
 * otherwise a spinner is filled from the countries.json asset. Spinner selections keep
 * country_code current. Pressing submit posts country_code through CallServer, and onResponse
 * saves the returned login data before moving on. When GameConfigData.checkuserAvailable returns
 * true, onCreate only shows an alert and stops.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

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
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckySpinWheelGameCountryList extends AppCompatActivity implements View.OnClickListener, ResponseListener, AdapterView.OnItemSelectedListener {
    EncDcp encDcp;
    Button btn_submit, btn_exit;
    private GsonLogin loginData;
    ArrayList<CountryData> list;
    Spinner spn_country;

    public LuckySpinWheelGameCountryList() {
        list = new ArrayList<CountryData>();
    }

    /**
     * Starts empty and is filled either from the saved login data or from the spinner selection;
     * callRegister sends whatever value it holds when submit is pressed.
     */
    String country_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView and findView, so the screen gets no layout, buttons
        // or listeners, and only the alert is shown.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGameCountryList.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }

        setContentView(R.layout.activity_game_input_country_code);
        encDcp = new EncDcp(LuckySpinWheelGameCountryList.this);

        findView();
        setupBanner();
        Gson gson = new Gson();
        // Restores the login response saved under Params.DataLogin and copies its country code
        // into the static GameConfigData.c_code, which other screens can read.
        String res = GameConfigData.getValue(LuckySpinWheelGameCountryList.this, Params.DataLogin);
        loginData = gson.fromJson(res, GsonLogin.class);
        GameConfigData.c_code = loginData.getData().getCountry_code();
        // An empty saved code means the user must choose one, so the spinner is shown and filled
        // from the bundled JSON array; each entry's name, dial_code and code become the
        // CountryData name, phonecode and sortname.
        if (GameConfigData.c_code.equals("")) {
            spn_country.setVisibility(View.VISIBLE);
            try {
                JSONArray jsonArray = new JSONArray(LoadData("countries.json"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    CountryData country = new CountryData();
                    country.setName(jsonArray.getJSONObject(i).getString("name"));
                    country.setPhonecode(jsonArray.getJSONObject(i).getString("dial_code"));
                    country.setSortname(jsonArray.getJSONObject(i).getString("code"));
                    list.add(country);
                }
                // The adapter is attached only when at least one country was parsed; if the asset
                // could not be read, LoadData returns an empty string, the JSONArray constructor
                // throws, and the spinner stays empty.
                if (list.size() > 0) {
                    LuckySpinWheelCountryListDataAdapter list_data_adapter = new LuckySpinWheelCountryListDataAdapter(this, list);
                    spn_country.setAdapter(list_data_adapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With a saved code there is nothing to choose, so the spinner is hidden and the saved
            // code is what submit will send.
            spn_country.setVisibility(View.GONE);
            country_code = GameConfigData.c_code;
        }

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sizes the buffer with stream.available() and decodes the bytes with the platform default
     * charset; any IOException is swallowed and the result is then an empty string.
     */
    public String LoadData(String inFile) {
        String tContents = "";

        try {
            InputStream stream = getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }
        return tContents;
    }

    private void setupBanner() {
        FacebookAds.FacebookBanner(this, (LinearLayout) findViewById(R.id.banner_container));
    }

    private void findView() {
        btn_submit = findViewById(R.id.btn_submit);
        btn_exit = findViewById(R.id.btn_exit);
        spn_country = findViewById(R.id.spn_country);
        btn_submit.setOnClickListener(this);
        spn_country.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                callRegister();
                break;

        }
    }

    private void callRegister() {
        // Submitting is refused while country_code equals this placeholder value, which can come
        // from the spinner entry whose sortname holds it.
        if (country_code.equals("samplename")) {
            GameConfigData.showAlert(LuckySpinWheelGameCountryList.this, "Error", "Please select your country");
            return;
        }
        CallServer callServer = new CallServer(this, this);
        RequestParams params = new RequestParams();
        params.put("country_code", country_code);

        try {
            // Request code 1 ties this call to the matching branch in onResponse.
            callServer.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        if (requestCode == 1) {
            Gson gson = new Gson();
            GsonLogin loginData = gson.fromJson(response.toString(), GsonLogin.class);
            // A status of 1 replaces the saved login data with this response, marks the user as
            // logged in, and stores the LoginType extra as a string ("0" when the intent has
            // none).
            if (loginData.getStatus() == 1) {
                GameConfigData.c_code = loginData.getData().getCountry_code();
                GameConfigData.setValue(LuckySpinWheelGameCountryList.this, Params.DataLogin, response.toString());
                GameConfigData.setValue(LuckySpinWheelGameCountryList.this, Params.isLogin, true);
                GameConfigData.setValue(LuckySpinWheelGameCountryList.this, Params.LoginType, "" + getIntent().getIntExtra(Params.LoginType,0));


                startActivity(new Intent(LuckySpinWheelGameCountryList.this, LuckySpinWheelGameDashbord.class));
                // Finishing here keeps the back button from returning to this screen after the
                // dashboard opens.
                finish();
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), loginData.getMsg());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike onCreate, this check only shows the alert and lets the screen stay usable.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGameCountryList.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes list directly, so the adapter must show countries in the same order
        // as list.
        country_code = list.get(i).getSortname();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
