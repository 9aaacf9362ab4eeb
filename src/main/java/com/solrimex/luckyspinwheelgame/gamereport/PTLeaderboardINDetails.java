/*
 * Shows one box from PTLeaderboardIN.listbox, chosen by the "index" intent extra, and sends a
 * redeem request for it to the server. onCreate fills the bonus layout (amount plus bonus) when
 * the box's bonus is positive, and otherwise the regular layout (amount less its gst share). The
 * submit button runs callRequest, which checks PTLeaderboardIN.balance against the box's coin cost
 * and that a mobile number was entered. Only then does CallServerRequest post the request with
 * service code 1. The reply arrives in onResponse, which shows the server's msg as a success or
 * alert dialog.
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

public class PTLeaderboardINDetails extends AppCompatActivity implements ResponseListener {
    ImageView iv_back;
    EncDcp encDcp;
    CustomButton btn_submit;
    LinearLayout ll_bonus, ll_regular;
    CustomEditText et_mobile, et_id;
    CustomTextView ct_amount, ct_gst, ct_final_amount, ct_bonus, ct_final_amount_with_bomus, ct_amount_;
    /**
     * Position in PTLeaderboardIN.listbox, or -1 when the intent has no "index" extra.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check returns true, only the alert is shown and none of the views or listeners
        // below are set up.
        if (GameConfigData.checkuserAvailable(PTLeaderboardINDetails.this)){
            GameConfigData.showAlertDialogMessage(PTLeaderboardINDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        }else {
            setContentView(R.layout.activity_p_t_leaderboard_i_n_details);
            encDcp = new EncDcp(PTLeaderboardINDetails.this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Must be read before the lookups below, which all use it.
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

            // An index of -1, or one at or past the list size, shows a toast and finishes the
            // screen instead of filling it.
            if (index != -1 && index < PTLeaderboardIN.listbox.size()) {
                if (PTLeaderboardIN.listbox != null && PTLeaderboardIN.listbox.size() != -1) {
                    // A positive bonus selects the bonus layout. A bonus of zero or less falls to
                    // the regular layout.
                    if (PTLeaderboardIN.listbox.get(index).getBonus() > 0) {
                        ll_bonus.setVisibility(View.VISIBLE);
                        ll_regular.setVisibility(View.GONE);

                        ct_amount_.setText("" + PTLeaderboardIN.listbox.get(index).getAmount());
                        ct_bonus.setText("Bonus " + PTLeaderboardIN.listbox.get(index).getBonus());
                        // Amount plus bonus, e.g. amount 100 and bonus 20 shows 120.
                        int finalAmount = PTLeaderboardIN.listbox.get(index).getAmount() + PTLeaderboardIN.listbox.get(index).getBonus();
                        ct_final_amount_with_bomus.setText("" + finalAmount);
                    } else {
                        ll_bonus.setVisibility(View.GONE);
                        ll_regular.setVisibility(View.VISIBLE);

                        ct_amount.setText("" + PTLeaderboardIN.listbox.get(index).getAmount());
                        ct_gst.setText(PTLeaderboardIN.listbox.get(index).getGst() + "%");
                        // Integer math truncates the gst share. Amount 100 with gst 18 gives 18
                        // and a final 82. Amount 99 with gst 18 gives 1782 / 100 = 17 and also a
                        // final 82.
                        int gstAmount = (PTLeaderboardIN.listbox.get(index).getAmount() * PTLeaderboardIN.listbox.get(index).getGst()) / 100;
                        int finalAmount = PTLeaderboardIN.listbox.get(index).getAmount() - gstAmount;
                        ct_final_amount.setText("" + finalAmount);
                    }
                }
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
    }

    private void setupBanner() {
        LinearLayout ll_banner = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(PTLeaderboardINDetails.this, ll_banner);
    }

    /**
     * Balance and the box's coin cost are compared as doubles. A balance of 500.0 against a coin
     * cost of 300 passes, while 200.0 fails and shows the coin alert. The mobile field is checked
     * for emptiness only after the balance passes.
     */
    public void callRequest() {
        if (PTLeaderboardIN.balance >= (Double.parseDouble("" + PTLeaderboardIN.listbox.get(index).getCoin()))) {
            if (GameConfigData.isEmpty(et_mobile)) {
                GameConfigData.showAlert(PTLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), "Please enter valid Mobile Number");
            } else {
                CallServerRequest();
            }
        } else {
            GameConfigData.showAlert(PTLeaderboardINDetails.this, "Alert", "Please check Your Coin. You need to play game and collect coins to make this request.");
        }
    }

    /**
     * Builds the form for the selected box. Amount and coin come from listbox, city and state are
     * sent as the fixed text "NILL", and lb_type and dm_type name the pt leaderboard list.
     */
    private void CallServerRequest() {
        RequestParams requestParams = new RequestParams();
        CallServer callServer = new CallServer(PTLeaderboardINDetails.this, this);
        requestParams.put("amount", PTLeaderboardIN.listbox.get(index).getAmount());
        requestParams.put("city_name", "NILL");
        requestParams.put("ff_id", et_id.getText().toString());
        requestParams.put("state_name", "NILL");
        requestParams.put("lb_type", "pt_leaderboard_list_box");
        requestParams.put("dm_type", "pt");
        requestParams.put("mobile", et_mobile.getText().toString().trim());
        requestParams.put("coin", PTLeaderboardIN.listbox.get(index).getCoin());
        // Service code 1 ties this call to the branch in onResponse. An exception here is printed
        // and not rethrown.
        try {
            callServer.AsyncTask(true, EncDcp.dcrp("", PTLeaderboardINDetails.this), requestParams, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(PTLeaderboardINDetails.this)){
            GameConfigData.showAlertDialogMessage(PTLeaderboardINDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int serviceCode) {
        // Responses with any other service code are ignored.
        if (serviceCode == 1) {
            try {
                // Status 1 shows the server's msg as a success and clears the mobile field. Any
                // other status shows it as an alert. A reply with no status or msg is only logged.
                if (jsonObject.getInt("status") == 1) {
                    GameConfigData.showAlert(PTLeaderboardINDetails.this, getResources().getString(R.string.msg_success), jsonObject.getString("msg"));
                    et_mobile.setText("");
                } else {
                    GameConfigData.showAlert(PTLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
