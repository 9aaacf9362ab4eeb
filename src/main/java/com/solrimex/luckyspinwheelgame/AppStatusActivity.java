/*
 * Shows a full-screen web page inside the app: onCreate binds the WebView, loads the address
 * produced by EncDcp.dcrp, and lets the back icon close the screen.
 */
package com.solrimex.luckyspinwheelgame;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;

public class AppStatusActivity extends AppCompatActivity {
    WebView webview;
    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_status);
        webview=(WebView)findViewById(R.id.webview);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        String dcrp = EncDcp.dcrp("",this);



        // The URL is whatever dcrp returns at creation time; it is loaded once and not refreshed.
        webview.loadUrl(dcrp);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }
}
