/*
 * Shows one payout option picked from PTLeaderboardOut's static listbox and sends a request for
 * it. onCreate reads the "index" extra, fills the amount and coin labels from that entry, and sets
 * the submit button to run callRequest. callRequest checks PTLeaderboardOut.balance against the
 * entry's coin cost and then checks the email field before CallServerRequest posts the form.
 * CallServer replies through onResponse with request type 1, and the server's msg is shown in a
 * dialog. PTLeaderboardOut must fill listbox and balance before this screen opens.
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

public class PTLeaderboardOutDetails extends AppCompatActivity implements ResponseListener {
    CustomButton btn_submit;
    EncDcp encDcp;
    ImageView iv_back;
    /**
     * Position in PTLeaderboardOut.listbox, read from the "index" extra; -1 means the extra was
     * absent.
     */
    int index;
    CustomTextView ct_pay_usd,tv_paycoins;
    CustomEditText et_email,et_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkuserAvailable returns true, only the alert with the root/VPN message is shown:
        // the layout is not set, and none of the views or listeners below are created.
        if (GameConfigData.checkuserAvailable(PTLeaderboardOutDetails.this)) {
            GameConfigData.showAlertDialogMessage(PTLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_p_t_leaderboard_out_details);
            encDcp = new EncDcp(PTLeaderboardOutDetails.this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            setupBanner();
            index = getIntent().getIntExtra("index",-1);
            ct_pay_usd = findViewById(R.id.ct_pay_usd);
            tv_paycoins = findViewById(R.id.tv_paycoins);
            et_email = findViewById(R.id.et_email);
            btn_submit = findViewById(R.id.btn_submit);
            et_id = findViewById(R.id.et_id);
            // Rejects a missing index (-1) or one past the end of listbox, so the get calls here,
            // in callRequest and in CallServerRequest read an existing entry; otherwise a toast
            // shows and the screen closes.
            if(index!=-1 && index < PTLeaderboardOut.listbox.size()){
                ct_pay_usd.setText(""+ PTLeaderboardOut.listbox.get(index).getAmount());
                tv_paycoins.setText(""+PTLeaderboardOut.listbox.get(index).getCoin());
            }else{
                Toast.makeText(getApplicationContext(),"Please check letter this screen",Toast.LENGTH_SHORT).show();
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
    public void callRequest(){
        // The coin value is concatenated into a string and parsed, so it compares as a double
        // whatever its stored type. For example, a balance of 500 against a coin cost of 300
        // passes, while 200 against 300 shows the not-enough-coins alert. The email is checked
        // only after the balance passes.
        if(PTLeaderboardOut.balance>=Double.parseDouble(PTLeaderboardOut.listbox.get(index).getCoin()+"")){
            if(GameConfigData.isEmpty(et_email) || !GameConfigData.emailValidator(et_email.getText().toString().trim())){
                GameConfigData.showAlert(PTLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert),"Please enter valid email");
            }else{
                CallServerRequest();
            }
        }else{
            GameConfigData.showAlert(PTLeaderboardOutDetails.this, "Alert","Please check Your Coin. You need to play game and collect coins to make this request.");
        }
    }
    private void CallServerRequest() {
        RequestParams params = new RequestParams();
        CallServer callServer = new CallServer(PTLeaderboardOutDetails.this, PTLeaderboardOutDetails.this);
        // The form holds the chosen entry's coin and amount, the trimmed email, the id field as
        // typed without a check, and fixed lb_type and dm_type tags for this payout list.
        params.put("coin",PTLeaderboardOut.listbox.get(index).getCoin());
        params.put("ff_id",et_id.getText().toString());
        params.put("amount",PTLeaderboardOut.listbox.get(index).getAmount());
        params.put("email",et_email.getText().toString().trim());
        params.put("lb_type","pt_leaderboard_list_box_out");
        params.put("dm_type","pt");
        try {
            // Request type 1 ties the reply to the branch in onResponse; any exception thrown
            // while starting the call is only logged.
            callServer.AsyncTask(true, EncDcp.dcrp("", PTLeaderboardOutDetails.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same check on every resume, so the alert also appears when returning to a
        // screen that passed the check in onCreate.
        if (GameConfigData.checkuserAvailable(PTLeaderboardOutDetails.this)) {
            GameConfigData.showAlertDialogMessage(PTLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    @Override
    public void onResponse(JSONObject response, int request_type) {
        if (request_type==1) {
            try {
                // A status of 1 counts as success and clears the email field; any other status
                // shows msg as an alert. If a key is missing, the exception is logged and no
                // dialog appears.
                if (response.getInt("status")==1) {
                    GameConfigData.showAlert(PTLeaderboardOutDetails.this, getResources().getString(R.string.msg_success), response.getString("msg"));
                    et_email.setText("");
                } else {
                    GameConfigData.showAlert(PTLeaderboardOutDetails.this, getResources().getString(R.string.msg_alert), response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void setupBanner() {
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(PTLeaderboardOutDetails.this, adContainer);
    }
}
