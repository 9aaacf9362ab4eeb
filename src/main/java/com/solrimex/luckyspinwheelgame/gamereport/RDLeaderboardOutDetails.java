/*
 * Lets a user request one box from RDLeaderboardOut.listbox, chosen by the "index" intent extra,
 * once their coin balance and email pass checks. onCreate checks the index against the shared list
 * and shows that box's amount and coin cost, or finishes when the index is out of range. The
 * submit button calls callRequest, which compares RDLeaderboardOut.balance with the box's coins
 * and validates the email. Only then does CallServerRequest post the box fields, ID and email
 * through CallServer with request code 1. onResponse shows the server's msg as either a success or
 * an alert.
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

public class RDLeaderboardOutDetails extends AppCompatActivity implements ResponseListener {
    CustomEditText et_id;
    CustomEditText et_email;
    CustomTextView tv_paycoins;
    CustomButton btn_submit;
    CustomTextView ct_pay_usd;
    int index;
    ImageView iv_back;
    EncDcp encDcp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(RDLeaderboardOutDetails.this,getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_r_d_leaderboard_out_details);
        encDcp= new EncDcp(RDLeaderboardOutDetails.this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupBanner();
        // -1 marks a missing extra.
        index=getIntent().getIntExtra("index",-1);
        ct_pay_usd=(CustomTextView)findViewById(R.id.ct_pay_usd);
        tv_paycoins=(CustomTextView)findViewById(R.id.tv_paycoins);
        et_email=(CustomEditText)findViewById(R.id.et_email);
        btn_submit=(CustomButton)findViewById(R.id.btn_submit);
        et_id=(CustomEditText)findViewById(R.id.et_id);

        // The index must lie in 0..size-1 of the list RDLeaderboardOut built most recently. With 4
        // boxes, index 4 shows the toast and finishes.
        if (index !=-1 && index < RDLeaderboardOut.listbox.size())
        {   ct_pay_usd.setText(""+RDLeaderboardOut.listbox.get(index).getAmount());
            tv_paycoins.setText(""+ RDLeaderboardOut.listbox.get(index).getCoin());
        }  else
        {
            Toast.makeText(getApplicationContext(),"Please check letter this screen",Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the submit listener below is still attached.
            finish();
        }



        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRequest();
            }
        });

    }
    public	void callRequest() {

        // Coins are checked first, then the email, and the request is sent only when both pass. A
        // balance of 120.0 against a 150-coin box shows the coin alert without looking at the
        // email.
        double Youcoin = RDLeaderboardOut.balance.doubleValue();
        // The int coin cost is turned into a double by going through its string form.
        double reqcoin = Double.parseDouble(""+RDLeaderboardOut.listbox.get(index).getCoin());

        if(Youcoin<reqcoin)
        {
            GameConfigData.showAlert(RDLeaderboardOutDetails.this, "Alert","Please check Your Coin. You need to play game and collect coins to make this request.");

        }
        else if (GameConfigData.isEmpty(et_email) || !GameConfigData.emailValidator(et_email.getText().toString().trim())) {
            // Reached when the email field is empty or its trimmed text fails
            // GameConfigData.emailValidator.
            GameConfigData.showAlert(RDLeaderboardOutDetails.this,
                    getResources().getString(R.string.msg_alert),
                    "Please enter valid email");
        }

        else
        {
            CallServerRequest();
        }


    }


    private void CallServerRequest()
    {
        // Sends the selected box's coin and amount, the raw et_id text (not trimmed), the trimmed
        // email, and fixed lb_type and dm_type values that name this box list.
        RequestParams requestParams = new RequestParams();
        CallServer callServer = new CallServer(RDLeaderboardOutDetails.this, this);
        requestParams.put("coin", RDLeaderboardOut.listbox.get(index).getCoin());
        requestParams.put("ff_id", et_id.getText().toString());
        requestParams.put("amount", RDLeaderboardOut.listbox.get(index).getAmount());
        requestParams.put("email", et_email.getText().toString().trim());
        requestParams.put("lb_type", "rd_leaderboard_list_box_out");
        requestParams.put("dm_type", "rd");
        try {
            // The endpoint comes from EncDcp.dcrp, and request code 1 routes the reply to
            // onResponse. Any exception here is only logged, so the user sees no message.
            callServer.AsyncTask(true, EncDcp.dcrp("",RDLeaderboardOutDetails.this), requestParams, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(RDLeaderboardOutDetails.this,getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {

        // Only request code 1 is handled; replies with other codes are ignored.
        if(requestCode== 1)
        {
            try {
                // A status of 1 shows msg as a success and clears the email field; any other
                // status shows msg as an alert. A missing status or msg key is only logged.
                if(response.getInt("status")==1)
                {
                    GameConfigData.showAlert(RDLeaderboardOutDetails.this, getResources().getString(R.string.msg_success), response.getString("msg"));
                    et_email.setText("");
                }
                else
                    GameConfigData.showAlert(RDLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert), response.getString("msg"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fills the banner_container layout with a banner ad.
     */
    private void setupBanner() {
        LinearLayout container = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(RDLeaderboardOutDetails.this,container);

    }

}
