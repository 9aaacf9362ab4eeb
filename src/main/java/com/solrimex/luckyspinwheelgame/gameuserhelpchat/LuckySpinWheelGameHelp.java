package com.solrimex.luckyspinwheelgame.gameuserhelpchat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonHelp;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class LuckySpinWheelGameHelp extends AppCompatActivity implements ResponseListener {

    TextView tv_my_problem,txt_alert;
    LinearLayout email;
    EditText et_query;
    CustomTextView btn_show_history;
    Button btn_submit;
    GsonLogin GsonLogindata;
    ImageView iv_back;
    EncDcp encDcp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));

        } else {
            setContentView(R.layout.activity_game_user_help);

            encDcp = new EncDcp(this);

            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            GsonLogindata = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            findViewId();

            setupBanner();
            email = findViewById(R.id.email);
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendFeedback();
                }
            });

            btn_submit.setEnabled(false);
            btn_submit.setBackgroundResource(R.drawable.game_play_bg_grey);

            // Submitting a query is only allowed above this coin balance
            double balance = Double.parseDouble(GsonLogindata.getData().getTotalCoinBalance());
            if (balance > 5000) {
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.game_bg_my_balance);
                txt_alert.setVisibility(View.GONE);

            }else {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.game_play_bg_grey);
                txt_alert.setVisibility(View.VISIBLE);
            }
        }
    }

    public void sendFeedback() {

        String userID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String androidId = GameConfigData.getGsfAndroidId(this);
        String serialNumber = GameConfigData.getSerialNumber();
        String userMsg = "Free Diamond Spin Game Problem is\n\nUser Limp Bost Ser ID :" + userID;
        userMsg += "\nCoin Lgonel Bser SFID :" + androidId;
        userMsg += "\nSpin LbSerial Text :" + serialNumber;
        userMsg += "\nApp Link :https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = {"support@contact.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Free Diamond Spin");
        userMsg = userMsg + "\n\n\nType From Here";
        emailIntent.putExtra(Intent.EXTRA_TEXT, userMsg);
        emailIntent.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));

        }

    }

    private void setupBanner() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, adContainer);

    }

    private void findViewId() {
        tv_my_problem = (TextView) findViewById(R.id.tv_my_problem);
        txt_alert = (TextView) findViewById(R.id.txt_alert);
        et_query = (EditText) findViewById(R.id.et_query);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_show_history = (CustomTextView) findViewById(R.id.btn_show_history);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_query.getText().toString().trim().length() > 20 && et_query.getText().toString().trim().length() < 500) {

                    callSubmitQuery();

                } else {
                    new SweetAlertDialog(LuckySpinWheelGameHelp.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Please enter your message between 20 to 500 character long")
                            .show();
                }

            }
        });
        btn_show_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent historyIntent = new Intent(LuckySpinWheelGameHelp.this, LuckySpinWheelGetChatHistory.class);
                startActivity(historyIntent);
            }
        });

    }

    private void callSubmitQuery() {
        RequestParams params = new RequestParams();
        CallServer server = new CallServer(this, this);
        params.put(Params.question, et_query.getText().toString().trim());

        try {
            server.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject response, int flag) {
        if (flag == 1) {
            Gson gson = new Gson();
            GsonHelp data = gson.fromJson(response.toString(), GsonHelp.class);
            if (data.getStatus() == 1) {
                int finalBalance = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", GsonLogindata.getData().getTotalCoinUnpaid()));
                GameConfigData.setValue(this, "tv_total_coin_balance", "" + (finalBalance - 50));

                GameConfigData.showAlert(this, getResources().getString(R.string.msg_success), data.getMsg());
                et_query.setText("");

            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), data.getMsg());
            }
        }

    }

}
