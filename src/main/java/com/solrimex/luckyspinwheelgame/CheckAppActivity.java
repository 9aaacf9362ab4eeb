package com.solrimex.luckyspinwheelgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

public class CheckAppActivity extends AppCompatActivity {
    Button btn_download;
    ImageView iv_back;
    LinearLayout email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_app);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        btn_download = (Button) findViewById(R.id.btn_download);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appName = getPackageName();//application package name
                try {
                    //Open the play store application if available.
                    Uri uri = Uri.parse("market://details?id=" + appName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store activity off the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it in a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    //if play store application is not available, open URL on Phone's Default Browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });

        email = (LinearLayout) findViewById(R.id.email);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback();
            }
        });


    }

    public void sendFeedback() {
        // A device identifier from Settings.Secure, included in the mail with the other two
        // identifiers so support can match the device.
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        String text = "Free Diamond Spin Game Problem is\n\n";

        // The labels are used as they stand; each one is followed by one identifier, and the last
        // line is the web listing link.
        text = text + "User Limp Bost Ser ID :" + android_id + "\n" +
                "Coin Lgonel Bser SFID :" + GameConfigData.getGsfAndroidId(this) + "\n" +
                "Spin LbSerial Text :" + GameConfigData.getSerialNumber() + "\n" +
                "App Link :https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Spin The Wheel");
        i.putExtra(Intent.EXTRA_TEXT, text + "\n\n\n" + "Type From Here");
        // The message/rfc822 type narrows the chooser to apps that handle email.
        i.setType("message/rfc822");
        try {
            // If no app can take the send intent, the catch shows a toast instead of crashing.
            startActivity(Intent.createChooser(i, "Send email using..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

}
