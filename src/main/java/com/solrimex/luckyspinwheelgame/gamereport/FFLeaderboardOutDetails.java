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

public class FFLeaderboardOutDetails extends AppCompatActivity implements ResponseListener {

    ImageView iv_back;
    EncDcp encDcp;
    CustomTextView ct_pay_usd;
    CustomTextView tv_paycoins;
    CustomEditText et_email;
    CustomButton btn_submit;
    CustomEditText et_id;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_expance_out_details);
            encDcp = new EncDcp(this);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            if(index != -1 && index < FFLeaderboardOut.listbox.size())
            {
                ct_pay_usd.setText(""+ FFLeaderboardOut.listbox.get(index).getAmount());
                tv_paycoins.setText(""+FFLeaderboardOut.listbox.get(index).getCoin());
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Please check letter this screen", Toast.LENGTH_SHORT).show();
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

    public void callRequest()
    {
if(FFLeaderboardOut.balance >= Double.parseDouble(""+FFLeaderboardOut.listbox.get(index).getCoin())) {
            if (GameConfigData.isEmpty(et_email) || !GameConfigData.emailValidator(et_email.getText().toString().trim())) {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_alert), "Please enter valid email");
            } else {
                CallServerRequest();

            }
        }
        else
{
    GameConfigData.showAlert(this, "Alert", "Please check Your Coin. You need to play game and collect coins to make this request.");
}

    }

    private void CallServerRequest() {
        RequestParams params = new RequestParams();
        CallServer callServer = new CallServer(this, this);
        params.put("coin",FFLeaderboardOut.listbox.get(index).getCoin());
        params.put("ff_id",et_id.getText().toString());
        params.put("amount", FFLeaderboardOut.listbox.get(index).getAmount());
        params.put("email",et_email.getText().toString().trim());
        params.put("lb_type","ff_leaderboard_list_box_out");
        params.put("dm_type","ff");
        try {
            callServer.AsyncTask(true, EncDcp.dcrp("",this),params,1);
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
    public void onResponse(JSONObject jsonObject, int requestCode) {
                if(requestCode == 1)
        {
            try {
                if(jsonObject.getInt("status") == 1)
                {
                    GameConfigData.showAlert(this,getResources().getString(R.string.msg_success),jsonObject.getString("msg"));
                    et_email.setText("");
                }
                else
                {
                    GameConfigData.showAlert(this,getResources().getString(R.string.msg_alert),jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupBanner() {
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this,linearLayout);
    }
}
