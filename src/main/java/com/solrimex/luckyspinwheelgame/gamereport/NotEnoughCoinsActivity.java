/*
 * Tells the user how many more coins are needed, using the min_bal and balance string extras, and
 * offers to go back to the play screen or close. When GameConfigData.checkuserAvailable returns
 * true, setup is skipped and only an alert shows, and onResume repeats that check.
 */
package com.solrimex.luckyspinwheelgame.gamereport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.LuckySpinWheelGamePlayScreen;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

public class NotEnoughCoinsActivity extends AppCompatActivity {

    EncDcp encDcp;
    TextView txt_message;
    Button btn_play, btn_exit;
    ImageView iv_back;

    /**
     * All three stay strings; need_balance is the parsed difference turned back into text.
     */
    String balance = "", min_bal = "", need_balance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_not_enough_coins);
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
            encDcp = new EncDcp(NotEnoughCoinsActivity.this);
            txt_message = (TextView) findViewById(R.id.txt_message);

            btn_play = (Button) findViewById(R.id.btn_play);
            btn_exit = (Button) findViewById(R.id.btn_exit);
            iv_back = (ImageView) findViewById(R.id.iv_back);

            min_bal = getIntent().getStringExtra("min_bal");
            balance = getIntent().getStringExtra("balance");
            // Both extras are parsed as ints, so a missing or non-numeric extra throws here. For
            // example, min_bal "500" and balance "320" give need_balance "180", and a balance
            // above the minimum gives a negative number.
            need_balance = "" + (Integer.parseInt(getIntent().getStringExtra("min_bal")) - Integer.parseInt(getIntent().getStringExtra("balance")));
            txt_message.setText("Your winning coins is " + balance + " and you need more " + need_balance + " coins to add your name in diamond leader board");

            btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the play screen and finishes this one, so back navigation does not
                    // return to this message.
                    Intent intent = new Intent(NotEnoughCoinsActivity.this, LuckySpinWheelGamePlayScreen.class);
                    startActivity(intent);
                    finish();
                }
            });
            btn_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Exit and back both just finish this screen.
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
}
