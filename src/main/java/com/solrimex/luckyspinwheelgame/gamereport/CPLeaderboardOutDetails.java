/*
 * Shows one entry of CPLeaderboardOut's static listbox, picked by the "index" intent extra, and
 * sends a request for it to the server. onCreate fills the amount and coin labels from that entry,
 * and the submit button runs callRequest. callRequest checks CPLeaderboardOut.balance against the
 * entry's coin cost and validates the email before CallServerRequest posts the form with request
 * code 1. The server's reply comes back through onResponse, which shows its msg in an alert.
 * CPLeaderboardOut must have filled listbox and balance before this screen opens.
 */
package com.solrimex.luckyspinwheelgame.gamereport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomButton;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomEditText;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CPLeaderboardOutDetails extends AppCompatActivity implements ResponseListener {

    ImageView iv_back;
    CustomTextView ct_pay_usd, tv_paycoins;
    CustomEditText et_email, et_id;
    CustomButton btn_submit;
    /**
     * Position into CPLeaderboardOut.listbox; it is -1 when the extra is missing, which onCreate
     * treats as invalid.
     */
    int index;
    EncDcp encDcp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkuserAvailable returns true, the alert is shown and onCreate returns before
        // setContentView, so no views or listeners are set up.
        if (GameConfigData.checkuserAvailable(CPLeaderboardOutDetails.this)) {
            GameConfigData.showAlertDialogMessage(CPLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_c_p_leaderboard_out_details);

        encDcp = new EncDcp(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupBanner();

        index = getIntent().getIntExtra("index", -1);

        ct_pay_usd = findViewById(R.id.ct_pay_usd);
        tv_paycoins = findViewById(R.id.tv_paycoins);
        et_email = findViewById(R.id.et_email);
        btn_submit = findViewById(R.id.btn_submit);
        et_id = findViewById(R.id.et_id);

        // The index must fall inside listbox: with 3 entries, 0 to 2 fill the labels, while -1 or
        // 3 show a toast and close the screen.
        if (index != -1 && index < CPLeaderboardOut.listbox.size()) {
            ct_pay_usd.setText("" + CPLeaderboardOut.listbox.get(index).getAmount());
            tv_paycoins.setText("" + CPLeaderboardOut.listbox.get(index).getCoin());
        } else {
            Toast.makeText(getApplicationContext(), "Please check letter this screen", Toast.LENGTH_SHORT).show();
            finish();
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRequest();
            }
        });
    }


    public void callRequest() {

        // The coin cost is turned into a double through a string so it can be compared with the
        // double balance; e.g. a balance of 150.0 against a coin cost of 200 shows the
        // not-enough-coins alert and sends nothing.
        if (CPLeaderboardOut.balance >= Double.parseDouble("" + CPLeaderboardOut.listbox.get(index).getCoin())) {
            // The email must be non-empty and must pass emailValidator on its trimmed text; only
            // then is the request sent.
            if (GameConfigData.isEmpty(et_email) || !GameConfigData.emailValidator(et_email.getText().toString().trim())) {
                GameConfigData.showAlert(CPLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert), "Please enter valid email");
            } else {
                CallServerRequest();
            }
        } else {
            GameConfigData.showAlert(CPLeaderboardOutDetails.this, "Alert", "Please check Your Coin. You need to play game and collect coins to make this request.");
        }
    }

    private void CallServerRequest() {
        RequestParams requestParams = new RequestParams();
        CallServer callServer = new CallServer(CPLeaderboardOutDetails.this, this);
        // Coin and amount are read from the same selected entry, so the posted values match what
        // the labels show.
        requestParams.put("coin", CPLeaderboardOut.listbox.get(index).getCoin());
        requestParams.put("ff_id", et_id.getText().toString());
        requestParams.put("lb_type", "cp_leaderboard_list_box_out");
        requestParams.put("dm_type", "cp");
        requestParams.put("amount", CPLeaderboardOut.listbox.get(index).getAmount());
        requestParams.put("email", et_email.getText().toString().trim());

        try {
            // Request code 1 lets onResponse pick out this reply, and the endpoint string comes
            // from EncDcp.dcrp; any exception is printed and the request is dropped.
            callServer.AsyncTask(true, EncDcp.dcrp("", this), requestParams, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate check on every resume, but here it only shows the alert, without
        // returning or closing the screen.
        if (GameConfigData.checkuserAvailable(CPLeaderboardOutDetails.this)) {
            GameConfigData.showAlertDialogMessage(CPLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onResponse(JSONObject object, int requestCode) {
        if (requestCode == 1) {
            try {
                int status = object.getInt("status");
                // Status 1 shows the server msg under the success title and clears the email
                // field; any other status shows msg under the alert title. A missing key is
                // printed and nothing is shown.
                if (status == 1) {
                    GameConfigData.showAlert(CPLeaderboardOutDetails.this, getResources().getString(R.string.msg_success), object.getString("msg"));
                    et_email.setText("");
                } else {
                    GameConfigData.showAlert(CPLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert), object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupBanner() {
        // Places the Facebook banner into the banner_container layout.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }
}
