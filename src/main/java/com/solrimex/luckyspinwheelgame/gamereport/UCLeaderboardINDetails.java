/*
 * Shows one redemption package chosen from the static UCLeaderboardIN.listbox and sends a
 * redemption request for it. onCreate reads the package position from the "index" intent extra. It
 * then fills either a bonus panel (amount, bonus and their sum) or a regular panel (amount, GST
 * percent and the amount after GST). Tapping submit runs callRequest, which checks the static
 * UCLeaderboardIN.balance against the package's coin cost and requires a non-empty mobile field
 * before CallServerRequest posts the form. The reply arrives in onResponse under request code 1.
 * When GameConfigData.checkuserAvailable returns true, onCreate shows only an alert and never
 * inflates the layout.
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

public class UCLeaderboardINDetails extends AppCompatActivity implements ResponseListener {
    ImageView iv_back;
    /**
     * Position of the chosen package in UCLeaderboardIN.listbox; -1 when the intent carries no
     * "index" extra.
     */
    int index;
    /**
     * Only one of these two panels is made visible, picked by whether the package has a positive
     * bonus.
     */
    LinearLayout ll_bonus, ll_regular;
    CustomTextView ct_amount_, ct_final_amount_with_bomus, ct_amount, ct_gst,
            ct_final_amount, ct_bonus;
    CustomEditText et_id, et_mobile;
    CustomButton btn_submit;
    EncDcp encDcp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this returns true the layout is never set, so none of the view fields below are
        // assigned and no click listener exists; the same check runs again in onResume.
        if (GameConfigData.checkuserAvailable(UCLeaderboardINDetails.this)) {
            String msg =getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(UCLeaderboardINDetails.this,msg);
        } else {


            setContentView(R.layout.activity_u_c_leaderboard_i_n_details);
            encDcp = new EncDcp(UCLeaderboardINDetails.this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // The index must be set and inside the shared list, otherwise the toast is shown and
            // finish is called; the get(index) calls in both branches rely on this bound.
            if (index != -1 && index < UCLeaderboardIN.listbox.size()) {
                if (UCLeaderboardIN.listbox != null && UCLeaderboardIN.listbox.size() != -1 && UCLeaderboardIN.listbox.get(index).getBonus() > 0) {

                    // Bonus case: the final figure is amount plus bonus, e.g. amount 100 with
                    // bonus 20 shows 120.
                    ll_bonus.setVisibility(View.VISIBLE);
                    ll_regular.setVisibility(View.GONE);
                    ct_amount_.setText("" + UCLeaderboardIN.listbox.get(index).getAmount());
                    ct_bonus.setText("Bonus " + UCLeaderboardIN.listbox.get(index).getBonus());
                    ct_final_amount_with_bomus.setText("" + (UCLeaderboardIN.listbox.get(index).getAmount() + UCLeaderboardIN.listbox.get(index).getBonus()));


                } else {

                    ll_bonus.setVisibility(View.GONE);
                    ll_regular.setVisibility(View.VISIBLE);

                    // Regular case: with amount 100 and GST 18 the final line shows 100 - (100 *
                    // 18 / 100) = 82, while the percentage itself is shown with a % sign.
                    ct_amount.setText("" + UCLeaderboardIN.listbox.get(index).getAmount());
                    ct_gst.setText(UCLeaderboardIN.listbox.get(index).getGst() + "%");
                    // amount after the GST share is deducted
                    ct_final_amount.setText("" + (UCLeaderboardIN.listbox.get(index).getAmount() - (UCLeaderboardIN.listbox.get(index).getAmount() * UCLeaderboardIN.listbox.get(index).getGst() / 100)));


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
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(UCLeaderboardINDetails.this,adContainer);
    }

    /**
     * Checks run in order, coin balance first and then the mobile number, and CallServerRequest
     * runs only when both pass. The coin cost is turned into a double through its string form,
     * e.g. balance 500.0 against coin 400 passes, while balance 350.0 gets the coins alert.
     */
    public void callRequest() {
        if (UCLeaderboardIN.balance >= Double.parseDouble("" + UCLeaderboardIN.listbox.get(index).getCoin())) {
            // Only emptiness is checked; the id field is not checked at all and is sent as typed.
            if (GameConfigData.isEmpty(et_mobile)) {
                GameConfigData.showAlert(UCLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), "Please enter valid Mobile Number");
                return;
            }


            CallServerRequest();
        } else {
            GameConfigData.showAlert(UCLeaderboardINDetails.this, "Alert", "Please check Your Coin. You need to play game and collect coins to make this request.");
        }

    }

    /**
     * Builds the form from the selected package and the two input fields. City and state are sent
     * as the fixed text "NILL", and lb_type and dm_type tag the request with this list's type. The
     * final AsyncTask argument 1 is the request code that onResponse matches.
     */
    private void CallServerRequest() {
        RequestParams params = new RequestParams();
        CallServer server = new CallServer(UCLeaderboardINDetails.this, UCLeaderboardINDetails.this);
        params.put("amount", UCLeaderboardIN.listbox.get(index).getAmount());
        params.put("city_name", "NILL");
        params.put("ff_id", et_id.getText().toString());
        params.put("state_name", "NILL");
        params.put("lb_type", "uc_leaderboard_list_box");
        params.put("dm_type", "uc");
        params.put("mobile", et_mobile.getText().toString().trim());
        params.put("coin", UCLeaderboardIN.listbox.get(index).getCoin());

        try {
            // The endpoint string comes from EncDcp.dcrp; any exception while resolving it or
            // starting the call is only printed, so the user sees no message.
            server.AsyncTask(true, EncDcp.dcrp("",UCLeaderboardINDetails.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(UCLeaderboardINDetails.this)) {
            String msg =getResources().getString(R.string.msg_alert_root_vpn);
            GameConfigData.showAlertDialogMessage(UCLeaderboardINDetails.this,msg);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int code) {
        // Only replies for request code 1, the code CallServerRequest uses, are handled; other
        // codes are ignored.
        if (code == 1) {

            try {
                // Status 1 shows the server's msg as a success and clears the mobile field, so the
                // next submit fails the empty-mobile check until a number is typed again. Any
                // other status shows msg as an alert. A reply lacking status or msg is only
                // printed.
                if (jsonObject.getInt("status") == 1) {

                    GameConfigData.showAlert(UCLeaderboardINDetails.this, getResources().getString(R.string.msg_success), jsonObject.getString("msg"));
                    et_mobile.setText("");

                } else {
                    GameConfigData.showAlert(UCLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
