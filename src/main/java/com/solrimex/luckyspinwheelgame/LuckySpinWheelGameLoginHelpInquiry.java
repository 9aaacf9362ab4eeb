/*
 * Help screen opened from the login screen's help link; its single action opens an email chooser
 * prefilled with device identifiers and the store link so that a login problem can be reported.
 * onCreate and onResume run the same device check as the other screens. When the check triggers in
 * onCreate, the layout and click handlers are never set up.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

public class LuckySpinWheelGameLoginHelpInquiry extends AppCompatActivity {
    ImageView iv_back;
    LinearLayout email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }else {
            setContentView(R.layout.activity_game_help_login_screen);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            email = (LinearLayout) findViewById(R.id.email);
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFeedback();
                }
            });
        }
    }

    /**
     * Builds the body with the same labels and order as the login screen's clipboard text but a
     * different heading, then adds "Type From Here" so the user writes below the data. The
     * message/rfc822 type narrows the chooser to email-capable apps, and a toast is shown if
     * starting the chooser throws ActivityNotFoundException.
     */
    public void sendFeedback() {
        String text="Spin Game Login Problem is\n\n";
        text+="User Limp Bost Ser ID :" + Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        text+="\nCoin Lgonel Bser SFID :" + GameConfigData.getGsfAndroidId(this);
        text+="\nSpin LbSerial Text :" + GameConfigData.getSerialNumber();
        text+="\nApp Link :https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent mail = new Intent(Intent.ACTION_SEND);
        String[]  recipients={"support@help-desk.example"};
        mail.putExtra(Intent.EXTRA_EMAIL, recipients);
        mail.putExtra(Intent.EXTRA_SUBJECT, "Login Help");
        text=text+"\n\n\nType From Here";
        mail.putExtra(Intent.EXTRA_TEXT, text);
        mail.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(mail, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(LuckySpinWheelGameLoginHelpInquiry.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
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
