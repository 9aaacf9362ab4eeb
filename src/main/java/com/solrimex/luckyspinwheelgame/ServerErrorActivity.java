package com.solrimex.luckyspinwheelgame;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown by CallServer when a call fails: the game server could not be reached. The calling
 * screen is already finished, so closing this one leaves the app.
 */
public class ServerErrorActivity extends AppCompatActivity {
    Button btn_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_error);
        btn_close = (Button) findViewById(R.id.btn_server_error_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
