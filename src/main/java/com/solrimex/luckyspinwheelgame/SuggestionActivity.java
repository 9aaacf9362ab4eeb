/*
 * Screen where a logged-in user sends a written suggestion. onCreate stops at an alert if
 * GameConfigData.checkuserAvailable reports true. Otherwise it loads the login JSON that the
 * splash saved, adds a StartApp banner, and enables the submit button only when the stored coin
 * balance exceeds 10000. A click is accepted only for text of at least 50 characters after
 * trimming. It then goes through submitSuggestion, and onResponse reports the server's status as
 * request id 1.
 */
package com.solrimex.luckyspinwheelgame;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogOut;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.banner.Banner;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SuggestionActivity extends AppCompatActivity implements ResponseListener {
    EditText queryInput;
    TextView alertView;
    TextView problemView;
    Button submitButton;
    ImageView backButton;
    /**
     * Parsed from the saved Params.DataLogin JSON in onCreate. It is used only for the coin
     * balance check.
     */
    GsonLogin userData;
    EncDcp encDcp;

    private void submitSuggestion() {
        RequestParams params = new RequestParams();
        CallServer apiRequest = new CallServer(SuggestionActivity.this, SuggestionActivity.this);
        // The trimmed text is sent, the same value whose length the click handler checked.
        params.put(Params.question, queryInput.getText().toString().trim());
        try {
            // The request id 1 here is what onResponse matches on. Exceptions are only printed, so
            // a failed request shows the user nothing.
            apiRequest.AsyncTask(true, EncDcp.dcrp("", this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        problemView = (TextView) findViewById(R.id.tv_my_problem);
        alertView = (TextView) findViewById(R.id.txt_alert);
        queryInput = (EditText) findViewById(R.id.et_query);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a 49-character entry after trimming shows the error dialog, and a
                // 50-character one is submitted. The empty-string test is covered by the length
                // test as well.
                if (queryInput.getText().toString().trim().equalsIgnoreCase("") || queryInput.getText().toString().trim().length() < 50) {
                    new SweetAlertDialog(SuggestionActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Enter your suggestion at least 50 character long").show();
                } else {
                    submitSuggestion();
                }
            }
        });
    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestId) {
        if (requestId == 1) {
            final GsonLogOut statusResponse = new Gson().fromJson(jsonObject.toString(), GsonLogOut.class);
            // On status 1 the input is cleared so the same text is not resent by accident. On any
            // other status the text stays and the server's message is shown.
            if (statusResponse.getStatus() == 1) {
                GameConfigData.showAlert(SuggestionActivity.this, "Thank you for your suggestion", statusResponse.getMsg());
                queryInput.setText("");
            } else {
                GameConfigData.showAlert(SuggestionActivity.this, getResources().getString(R.string.msg_oops), statusResponse.getMsg());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(SuggestionActivity.this)) {
            GameConfigData.showAlertDialogMessage(SuggestionActivity.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_suggestion);
            encDcp = new EncDcp(SuggestionActivity.this);
            backButton = (ImageView) findViewById(R.id.iv_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // This depends on the splash or login having saved the login JSON. Without it,
            // userData is null and the balance check below throws.
            userData = new Gson().fromJson(GameConfigData.getValue(SuggestionActivity.this, Params.DataLogin), GsonLogin.class);
            initViews();
            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner_container);
            Banner startAppBanner = new Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The StartApp banner fills the width of the banner container.
            bannerLayout.addView(startAppBanner, bannerParameters);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.game_play_bg_grey);
            // getTotalCoinBalance must hold an integer string, or parseInt throws. Example:
            // "10000" keeps the button grey and shows the alert text, while "10001" enables it and
            // hides the alert.
            if (Integer.parseInt(userData.getData().getTotalCoinBalance()) > 10000) {
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.game_bg_my_balance);
                alertView.setVisibility(View.GONE);
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.game_play_bg_grey);
                alertView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check repeats every time the screen returns to the foreground, not only at
        // creation.
        if (GameConfigData.checkuserAvailable(SuggestionActivity.this)) {
            GameConfigData.showAlertDialogMessage(SuggestionActivity.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
}
