/*
 * Shows the cost breakdown for one box of FFLeaderboardIN.listbox, picked by the "index" intent
 * extra, and sends a request for it. onCreate shows the bonus layout when the box has a positive
 * bonus; otherwise it shows the regular layout with GST deducted from the amount. The submit
 * button runs callRequest, which checks FFLeaderboardIN.balance against the box's coin cost and
 * requires a mobile number. CallServerRequest then posts the form with request code 1, and
 * onResponse shows the server's message. FFLeaderboardIN must have filled listbox and balance
 * first.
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

public class FFLeaderboardINDetails extends AppCompatActivity implements ResponseListener {

    ImageView iv_back;
    CustomTextView ct_amount, ct_gst, ct_final_amount,
            ct_amount_, ct_bonus, ct_final_amount_with_bomus;
    CustomButton btn_submit;
    CustomEditText et_mobile, et_id;
    /**
     * Position into FFLeaderboardIN.listbox, which is kept in the reversed order that screen
     * displays.
     */
    int index;
    /**
     * Only one of these two layouts is visible at a time, chosen by whether the selected box has a
     * bonus.
     */
    LinearLayout ll_bonus, ll_regular;
    EncDcp encDcp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(FFLeaderboardINDetails.this)) {
            GameConfigData.showAlertDialogMessage(FFLeaderboardINDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_expance_in_details);
        encDcp = new EncDcp(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The index is -1 when the extra is missing.
        index = getIntent().getIntExtra("index", -1);
        ll_bonus = findViewById(R.id.ll_bonus);
        ll_regular = findViewById(R.id.ll_regular);
        ct_amount = findViewById(R.id.ct_amount);
        ct_amount_ = findViewById(R.id.ct_amount_);
        ct_gst = findViewById(R.id.ct_gst);
        ct_final_amount = findViewById(R.id.ct_final_amount_tv);
        ct_final_amount_with_bomus = findViewById(R.id.ct_final_amount_with_bomus);
        ct_bonus = findViewById(R.id.ct_bonus);
        et_mobile = findViewById(R.id.et_mobile);
        btn_submit = findViewById(R.id.btn_submit);
        et_id = findViewById(R.id.et_id);
        setupBanner();

        try {
            // Out-of-range indexes, including -1, show a toast and close the screen instead of
            // filling labels.
            if (index != -1 && index < FFLeaderboardIN.listbox.size()) {

                // A positive bonus selects the bonus layout, which shows the amount, the bonus and
                // their sum; e.g. amount 100 with bonus 10 shows 110.
                if (FFLeaderboardIN.listbox != null && FFLeaderboardIN.listbox.size() != -1 && FFLeaderboardIN.listbox.get(index).getBonus() > 0) {
                    ll_bonus.setVisibility(View.VISIBLE);
                    ll_regular.setVisibility(View.GONE);
                    ct_amount_.setText("" + FFLeaderboardIN.listbox.get(index).getAmount());
                    ct_bonus.setText("Bonus " +  FFLeaderboardIN.listbox.get(index).getBonus());
                    ct_final_amount_with_bomus.setText("" + (FFLeaderboardIN.listbox.get(index).getAmount() + FFLeaderboardIN.listbox.get(index).getBonus()));
                } else {
                    ll_bonus.setVisibility(View.GONE);
                    ll_regular.setVisibility(View.VISIBLE);
                    ct_amount.setText("" + FFLeaderboardIN.listbox.get(index).getAmount());
                    ct_gst.setText(FFLeaderboardIN.listbox.get(index).getGst() + "%");
                    // This uses integer arithmetic: the GST share is amount times gst divided by
                    // 100, with the fraction dropped, and it is then subtracted; e.g. amount 99
                    // and gst 18 gives 99 - 17 = 82.
                    ct_final_amount.setText("" + (FFLeaderboardIN.listbox.get(index).getAmount() - (FFLeaderboardIN.listbox.get(index).getAmount() * FFLeaderboardIN.listbox.get(index).getGst() / 100)));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please check letter this screen", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {

        }
        // An exception while filling the labels is swallowed above, and the submit button is still
        // wired here.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRequest();
            }
        });
    }

    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);
    }

    public void callRequest() {
        try {
            // The coin cost is compared as a double with the shared balance; e.g. a balance of
            // 500.0 against a coin cost of 400 passes. The mobile field is only checked for being
            // empty, and exceptions in this method are swallowed without any message.
            if (FFLeaderboardIN.balance >= Double.parseDouble("" + FFLeaderboardIN.listbox.get(index).getCoin())) {
                if (GameConfigData.isEmpty(et_mobile)) {
                    GameConfigData.showAlert(FFLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), "Please enter valid Mobile Number");
                } else {
                    CallServerRequest();
                }
            } else {
                GameConfigData.showAlert(FFLeaderboardINDetails.this, "Alert", "Please check Your Coin. You need to play game and collect coins to make this request.");
            }
        } catch (Exception e) {

        }
    }

    private void CallServerRequest() {
        try {
            RequestParams requestParams = new RequestParams();
            CallServer callServer = new CallServer(FFLeaderboardINDetails.this, this);
            requestParams.put("amount", FFLeaderboardIN.listbox.get(index).getAmount());
            // City and state are sent as the fixed text "NILL". lb_type and dm_type mark the
            // request as the FF leaderboard box kind.
            requestParams.put("city_name", "NILL");

            requestParams.put("ff_id", et_id.getText().toString());
            requestParams.put("state_name", "NILL");
            requestParams.put("lb_type", "ff_leaderboard_list_box");
            requestParams.put("dm_type", "ff");
            requestParams.put("mobile", et_mobile.getText().toString().trim());
            requestParams.put("coin", FFLeaderboardIN.listbox.get(index).getCoin());
            // Request code 1 lets onResponse pick out this reply, and the endpoint string comes
            // from EncDcp.dcrp.
            callServer.AsyncTask(true, EncDcp.dcrp("", this), requestParams, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the same alert as onCreate on each resume, without closing the screen.
        if (GameConfigData.checkuserAvailable(FFLeaderboardINDetails.this)) {
            GameConfigData.showAlertDialogMessage(FFLeaderboardINDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onResponse(JSONObject object, int requestCode) {
        if (requestCode == 1) {
            try {
                int status = object.getInt("status");
                // Status 1 shows the server msg as a success and clears the mobile field; any
                // other status shows msg under the alert title. A missing key is printed and
                // nothing is shown.
                if (status == 1) {
                    GameConfigData.showAlert(FFLeaderboardINDetails.this, getResources().getString(R.string.msg_success), object.getString("msg"));
                    et_mobile.setText("");

                } else {
                    GameConfigData.showAlert(FFLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
