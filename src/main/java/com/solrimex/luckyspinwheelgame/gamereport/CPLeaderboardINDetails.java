/*
 * Shows the cost breakdown of one box from CPLeaderboardIN.listbox, chosen by the "index" extra,
 * and sends a request for it to the server. A box with a positive bonus shows amount plus bonus;
 * any other box shows its amount minus its GST percentage. Submitting checks
 * CPLeaderboardIN.balance against the box's coin cost and requires a mobile number, then posts
 * through CallServer with request id 1. onResponse then shows the server's msg. Both static fields
 * must be filled by CPLeaderboardIN before this screen opens.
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

public class CPLeaderboardINDetails extends AppCompatActivity implements ResponseListener {

    EncDcp encDcp;
    ImageView iv_back;
    LinearLayout ll_bonus, ll_regular;
    CustomTextView ct_amount, ct_gst, ct_final_amount, ct_amount_, ct_final_amount_with_bomus, ct_bonus;
    CustomEditText et_mobile, et_id;
    CustomButton btn_submit;
    /**
     * Position in CPLeaderboardIN.listbox, or -1 when the extra is absent.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check is true, only the alert is shown: the index is never read and the submit
        // button is never wired.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_c_p_leaderboard_i_n_details);
            encDcp = new EncDcp(this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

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
            // An index of -1, or one at or past the list's end, shows a toast and closes the
            // screen. With an empty listbox every index fails this test.
            if (index != -1 && index < CPLeaderboardIN.listbox.size()) {
                // Only the bonus decides which layout is shown. For example, amount 500 with bonus
                // 50 shows 550 as the final amount and no GST line.
                if (CPLeaderboardIN.listbox != null && CPLeaderboardIN.listbox.size() != -1
                        && CPLeaderboardIN.listbox.get(index).getBonus() > 0) {
                    ll_bonus.setVisibility(View.VISIBLE);
                    ll_regular.setVisibility(View.GONE);
                    ct_amount_.setText("" + CPLeaderboardIN.listbox.get(index).getAmount());
                    ct_bonus.setText("Bonus " + CPLeaderboardIN.listbox.get(index).getBonus());
                    ct_final_amount_with_bomus.setText("" + (CPLeaderboardIN.listbox.get(index).getAmount() + CPLeaderboardIN.listbox.get(index).getBonus()));
                } else {
                    // Regular box: GST percentage is deducted from the amount
                    ll_bonus.setVisibility(View.GONE);
                    ll_regular.setVisibility(View.VISIBLE);
                    ct_amount.setText("" + CPLeaderboardIN.listbox.get(index).getAmount());
                    ct_gst.setText(CPLeaderboardIN.listbox.get(index).getGst() + "%");
                    // Worked example: amount 500 with gst 18 gives 500 - (500 * 18) / 100 = 500 -
                    // 90 = 410.
                    ct_final_amount.setText("" + (CPLeaderboardIN.listbox.get(index).getAmount() - ((CPLeaderboardIN.listbox.get(index).getAmount() * CPLeaderboardIN.listbox.get(index).getGst()) / 100)));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please check letter this screen", Toast.LENGTH_SHORT).show();
                finish();
            }

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callRequest();
                }
            });
        }
    }


    private void setupBanner() {
        LinearLayout banner_container = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, banner_container);
    }

    /**
     * The coin cost is compared as a double: a balance of 1200.0 passes for a box costing 1000
     * coins, but 900.0 does not. The mobile field is checked only after the coin check passes, and
     * the ID field is sent without any check.
     */
    public void callRequest() {
        if (CPLeaderboardIN.balance >= Double.parseDouble("" + CPLeaderboardIN.listbox.get(index).getCoin())) {
            if (GameConfigData.isEmpty(et_mobile)) {
                GameConfigData.showAlert(CPLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), "Please enter valid Mobile Number");
            } else {
                CallServerRequest();
            }
        } else {
            GameConfigData.showAlert(this, "Alert", "Please check Your Coin. You need to play game and collect coins to make this request.");
        }
    }

    /**
     * Builds the form for the request. Amount and coin come from the selected box, city_name and
     * state_name are fixed to "NILL", lb_type and dm_type are fixed strings, and ff_id is the ID
     * field's raw text.
     */
    private void CallServerRequest() {
        RequestParams params = new RequestParams();
        CallServer server = new CallServer(this, this);
        params.put("amount", CPLeaderboardIN.listbox.get(index).getAmount());
        params.put("city_name", "NILL");
        params.put("ff_id", et_id.getText().toString());
        params.put("state_name", "NILL");
        params.put("lb_type", "cp_leaderboard_list_box");
        params.put("dm_type","cp");
        params.put("mobile", et_mobile.getText().toString().trim());
        params.put("coin", CPLeaderboardIN.listbox.get(index).getCoin());

        try {
            // Request id 1 is the value onResponse matches. The second argument comes from
            // EncDcp.dcrp, and any exception here is only printed, so the user sees no message.
            server.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int id) {
        // Only responses for id 1 are handled. A status of 1 shows msg as a success and clears the
        // mobile field; any other status shows msg as an alert. A response lacking status or msg
        // is only logged.
        if (id == 1) {
            try {
                if (jsonObject.getInt("status") == 1) {
                    GameConfigData.showAlert(this, getResources().getString(R.string.msg_success),
                            jsonObject.getString("msg"));
                    et_mobile.setText("");
                } else {
                    GameConfigData.showAlert(this, getResources().getString(R.string.msg_alert),jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
