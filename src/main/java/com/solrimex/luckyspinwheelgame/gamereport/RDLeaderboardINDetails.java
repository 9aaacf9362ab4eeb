/*
 * Shows the price breakdown of one rd option, taken by position from RDLeaderboardIN's static
 * listbox, and sends a request for it with a mobile number. onCreate picks one of two layouts: a
 * bonus view that adds the bonus to the amount, or a regular view that subtracts GST. The submit
 * button runs callRequest, which checks RDLeaderboardIN.balance against the entry's coin cost and
 * then the mobile field before CallServerRequest posts the form. CallServer answers through
 * onResponse with request type 1. RDLeaderboardIN must fill listbox and balance before this screen
 * opens.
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

public class RDLeaderboardINDetails extends AppCompatActivity implements ResponseListener {
    CustomButton btn_submit;
    LinearLayout ll_bonus, ll_regular;
    CustomTextView ct_amount, ct_amount_, ct_gst, ct_bonus, ct_final_amount, ct_final_amount_with_bomus;
    EncDcp encDcp;
    CustomEditText et_mobile;
    /**
     * Position in RDLeaderboardIN.listbox from the "index" extra, -1 if absent; callRequest and
     * CallServerRequest reuse it to read the same entry.
     */
    int index;
    ImageView iv_back;
    CustomEditText et_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With checkuserAvailable true, only the root/VPN alert shows, and no layout, views or
        // listeners are set up.
        if (GameConfigData.checkuserAvailable(RDLeaderboardINDetails.this)) {
            GameConfigData.showAlertDialogMessage(RDLeaderboardINDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_r_d_leaderboard_i_n_details);
            encDcp = new EncDcp(RDLeaderboardINDetails.this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            index = getIntent().getIntExtra("index",-1);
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
            // Guards every list read below: a missing index or one past the end of listbox shows a
            // toast and closes the screen.
            if(index!=-1 && index < RDLeaderboardIN.listbox.size()){
                // A positive bonus selects the bonus layout, where the total shown is amount plus
                // bonus. For example, amount 100 with bonus 20 shows "Bonus 20" and 120; GST is
                // not shown in this layout.
                if(RDLeaderboardIN.listbox!=null && RDLeaderboardIN.listbox.size()!=-1 && RDLeaderboardIN.listbox.get(index).getBonus()>0){
                    ll_bonus.setVisibility(View.VISIBLE);
                    ll_regular.setVisibility(View.GONE);
                    ct_amount_.setText(""+RDLeaderboardIN.listbox.get(index).getAmount());
                    ct_bonus.setText("Bonus "+RDLeaderboardIN.listbox.get(index).getBonus());
                    ct_final_amount_with_bomus.setText(""+(RDLeaderboardIN.listbox.get(index).getAmount()+RDLeaderboardIN.listbox.get(index).getBonus()));
                }else{
                    // With no bonus, the regular layout shows the amount, the GST percent and the
                    // amount less GST. For example, amount 100 at 18 shows 18% and 100 -
                    // 100*18/100 = 82. If the values are ints, the product is taken before
                    // dividing, so amount 50 at 18 gives 50 - 900/100 = 41.
                    ll_bonus.setVisibility(View.GONE);
                    ll_regular.setVisibility(View.VISIBLE);
                    ct_amount.setText(""+RDLeaderboardIN.listbox.get(index).getAmount());
                    ct_gst.setText(RDLeaderboardIN.listbox.get(index).getGst()+"%");
                    ct_final_amount.setText(""+(RDLeaderboardIN.listbox.get(index).getAmount()- RDLeaderboardIN.listbox.get(index).getAmount()*RDLeaderboardIN.listbox.get(index).getGst()/100));
                }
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
    private void setupBanner() {
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(RDLeaderboardINDetails.this, adContainer);
    }
    public void callRequest(){
        // The coin cost is parsed through a string to a double; for example, a balance of 500
        // against a coin cost of 300 passes. The mobile field is then checked only for emptiness
        // through GameConfigData.isEmpty.
        if(RDLeaderboardIN.balance>=Double.parseDouble(RDLeaderboardIN.listbox.get(index).getCoin()+"")){
            if(GameConfigData.isEmpty(et_mobile)){
                GameConfigData.showAlert(RDLeaderboardINDetails.this, getResources().getString(R.string.msg_alert),"Please enter valid Mobile Number");
            }else{
                CallServerRequest();
            }
        }else{
            GameConfigData.showAlert(RDLeaderboardINDetails.this, "Alert","Please check Your Coin. You need to play game and collect coins to make this request.");
        }
    }
    private void CallServerRequest() {
        RequestParams params = new RequestParams();
        CallServer callServer = new CallServer(RDLeaderboardINDetails.this, RDLeaderboardINDetails.this);
        // The form carries the chosen entry's amount and coin, not the total shown on screen. It
        // also holds fixed NILL values for city and state, the id field as typed, the trimmed
        // mobile number, and fixed rd tags for lb_type and dm_type.
        params.put("amount", RDLeaderboardIN.listbox.get(index).getAmount());
        params.put("city_name","NILL");
        params.put("ff_id",et_id.getText().toString());
        params.put("state_name","NILL");
        params.put("lb_type","rd_leaderboard_list_box");
        params.put("dm_type","rd");
        params.put("mobile",et_mobile.getText().toString().trim());
        params.put("coin",RDLeaderboardIN.listbox.get(index).getCoin());
        try {
            // Request type 1 matches the branch in onResponse; any exception thrown while starting
            // the call is only logged.
            callServer.AsyncTask(true, EncDcp.dcrp("", RDLeaderboardINDetails.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check again on each resume, so the alert also appears when returning to a
        // screen that was already built.
        if (GameConfigData.checkuserAvailable(RDLeaderboardINDetails.this)) {
            GameConfigData.showAlertDialogMessage(RDLeaderboardINDetails.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    @Override
    public void onResponse(JSONObject response, int request_type) {
        if (request_type==1) {
            try {
                // Status 1 shows msg as a success and clears only the mobile field. Any other
                // status shows msg as an alert. If a key is missing, the exception is logged and
                // no dialog appears.
                if (response.getInt("status")==1) {
                    GameConfigData.showAlert(RDLeaderboardINDetails.this, getResources().getString(R.string.msg_success), response.getString("msg"));
                    et_mobile.setText("");
                } else {
                    GameConfigData.showAlert(RDLeaderboardINDetails.this, getResources().getString(R.string.msg_alert), response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
