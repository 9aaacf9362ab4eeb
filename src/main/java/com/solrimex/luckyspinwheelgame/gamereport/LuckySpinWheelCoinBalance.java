package com.solrimex.luckyspinwheelgame.gamereport;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.facebook.ads.AdView;
import com.google.gson.Gson;

import org.json.JSONObject;

public class LuckySpinWheelCoinBalance extends AppCompatActivity implements ResponseListener {
    ImageView iv_back;
    GsonLogin GsonLogindata;
    TextView tv_current_coin, tv_today_income, tv_refferal_coin,tv_total_dimond;
    AdView adView;
    EncDcp encDcp;
    CustomTextView tv_refer_code;
    int convert_inr = 0;
    float coinRate = 0.F;
    GsonLogin data;
    LinearLayout btn_share;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_my_coin_balance);
            encDcp = new EncDcp(this);
            GsonLogindata = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            data = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);

            btn_share = findViewById(R.id.btn_share);

            tv_refer_code = findViewById(R.id.tv_refer_code);
            tv_refer_code.setText(data.getData().getCode() + "");

            tv_refer_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData
                            .newPlainText("text", data.getData().getCode() + "");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "Refer Code Copied", Toast.LENGTH_SHORT).show();

                }
            });



            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Free Diamond Spin");

                        String main_msg = data.getConfigData().getRateUsMessage() + "Here is my\nReferral code:" + data.getData().getCode();
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, main_msg + ("\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName()) + " \n\n");
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception e) {

                    }
                }
            });
            findViewId();
            setupBanner();

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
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
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, linearLayout);

    }

    private void findViewId() {
        tv_current_coin = (TextView) findViewById(R.id.tv_current_coin);
        tv_today_income = (TextView) findViewById(R.id.tv_today_income);
        tv_refferal_coin = (TextView) findViewById(R.id.tv_refferal_coin);
        tv_total_dimond = (TextView) findViewById(R.id.tv_total_dimond);

        tv_current_coin.setText(""+ GameConfigData.getValue(this, "tv_total_coin_balance", data.getData().getTotalCoinUnpaid()));

       // coins gained locally since login, added on top of the total balance
       int OldUnpaidSum = Integer.parseInt(GameConfigData.getValue(this, "tv_total_coin_balance", data.getData().getTotalCoinUnpaid()))
               -Integer.parseInt(data.getData().getTotalCoinUnpaid());
       tv_today_income.setText(""+(OldUnpaidSum+Integer.parseInt(data.getData().getTotalCoinBalance())));
        tv_refferal_coin.setText("" + data.getData().getReferralBalance());
        tv_total_dimond.setText("" + data.getData().getTotal_diamond());

    }

    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestCode) {

    }
}
