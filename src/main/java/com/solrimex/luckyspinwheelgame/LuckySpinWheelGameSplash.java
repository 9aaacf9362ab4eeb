/*
 * Launch screen that decides where the user goes next. onCreate stops at an alert if
 * GameConfigData.checkuserAvailable reports true; otherwise it shows the version and starts a
 * piracy check that only allows installs from Google Play. When that check passes, the allow
 * callback shows a dialog if there is no network, registers a OneSignal id listener, then either
 * re-sends the stored login or opens the login screen. onResponse reads the server's status. It
 * stores the fresh login JSON, then routes to the country picker, the app-status screen, the
 * dashboard or an update prompt, or it clears the saved session.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class LuckySpinWheelGameSplash extends AppCompatActivity implements ResponseListener, GoogleApiClient.OnConnectionFailedListener {
    EncDcp encDcp;
    TextView messageView;
    TextView versionView;
    private PiracyChecker piracyChecker;

    /**
     * Rebuilds the login from the JSON that the previous onResponse saved under Params.DataLogin,
     * reusing its Facebook and Google tokens. It adds whatever push token is stored at that
     * moment, which initPushListener may not have refreshed yet. Request id 1 is the value
     * onResponse checks for.
     */
    private void sendLoginRequest() {
        try {
            GsonLogin userData = new Gson().fromJson(GameConfigData.getValue(LuckySpinWheelGameSplash.this, Params.DataLogin), GsonLogin.class);
            RequestParams params = new RequestParams();
            CallServer apiRequest = new CallServer(LuckySpinWheelGameSplash.this, LuckySpinWheelGameSplash.this);
            params.put(Params.fb_token, userData.getData().getFbToken());
            params.put(Params.gl_token, userData.getData().getGlToken());
            params.put(Params.token, GameConfigData.getValue(LuckySpinWheelGameSplash.this, Params.token));
            apiRequest.AsyncTask(false, EncDcp.dcrp(getRegister(), LuckySpinWheelGameSplash.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameLogin.class));
            finish();
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestId) {
        // Only request id 1 is handled; responses with any other id are ignored.
        if (requestId == 1) {
            final GsonLogin config = new Gson().fromJson(jsonObject.toString(), GsonLogin.class);
            if (config.getStatus() == 1) {
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, "is_daily_spin_jp_show", "" + config.getIs_daily_spin_jp_show());
                // The whole raw response replaces the saved login, so later screens such as
                // SuggestionActivity read this fresh copy.
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.DataLogin, jsonObject.toString());
                // TextUtils.isEmpty is true for both null and "". A required country always goes
                // to the picker. When it is not required, an empty string still goes to the
                // picker, but null falls through with c_code set to null.
                if (TextUtils.isEmpty(config.getData().getCountry_code())) {
                    if (config.getCountry_required() == 1) {
                        startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameCountryList.class));
                        finish();
                        return;
                    }
                    if ("".equals(config.getData().getCountry_code())) {
                        startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameCountryList.class));
                        finish();
                        return;
                    }
                }
                GameConfigData.c_code = config.getData().getCountry_code();
                // An app_status of "0" sends the user to AppStatusActivity before any version
                // check.
                if (config.getConfigData().getApp_status().equals("0")) {
                    startActivity(new Intent(LuckySpinWheelGameSplash.this, AppStatusActivity.class));
                    finish();
                    return;
                }
                // The build may continue if it matches any of the versions the server accepts
                if (config.getConfigData().getVersionCode().equalsIgnoreCase(BuildConfig.VERSION_NAME) || config.getConfigData().getVersion_code_old().equalsIgnoreCase(BuildConfig.VERSION_NAME) || config.getConfigData().getVersion_code_new().equalsIgnoreCase(BuildConfig.VERSION_NAME)) {
                    startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameDashbord.class));
                    finish();
                    return;
                }
                // The dialog is not cancelable, so the user must either update or close the splash
                // with the negative button.
                new AlertDialog.Builder(LuckySpinWheelGameSplash.this).setTitle("Update App?").setCancelable(false).setMessage("Update new version to enjoy latest features of game").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUpdateLink(config.getConfigData().getupdate_app_url());
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            } else if (config.getStatus() == 4) {
                // Status 4 wipes the saved login. The Ok button relaunches this same activity as a
                // fresh task, which then finds isLogin false and goes to the login screen.
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.DataLogin, "");
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.isLogin, false);
                new AlertDialog.Builder(LuckySpinWheelGameSplash.this).setTitle("" + getResources().getString(R.string.msg_oops)).setCancelable(false).setMessage(config.getMsg()).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = getIntent();
                        // finish() runs before the relaunch. CLEAR_TASK together with NEW_TASK
                        // ensures the restarted splash is the only activity left in the task.
                        finish();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            } else {
                // Any other status clears the login flag, the saved data and the login type, so
                // the next launch starts from the login screen.
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.isLogin, false);
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.DataLogin, "");
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.LoginType, "");
                startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameLogin.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blocking alert replaces the layout entirely. The views, EncDcp and the piracy
        // checker are never created in this branch.
        if (GameConfigData.checkuserAvailable(LuckySpinWheelGameSplash.this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGameSplash.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_splash);
            encDcp = new EncDcp(LuckySpinWheelGameSplash.this);
            messageView = (TextView) findViewById(R.id.tv_message);
            versionView = (TextView) findViewById(R.id.txt_version);
            startPiracyCheck();
            versionView.setText("Version " + BuildConfig.VERSION_NAME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // piracyChecker stays null when onCreate took the blocking branch, hence the check.
        if (piracyChecker != null) {
            piracyChecker.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check repeats every time the screen returns to the foreground, not only at
        // creation.
        if (GameConfigData.checkuserAvailable(LuckySpinWheelGameSplash.this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGameSplash.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    /**
     * Implemented in native code. Its result passed through EncDcp.dcrp is the second argument
     * given to CallServer.AsyncTask in sendLoginRequest.
     */
    public native String getRegister();

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void openUpdateLink(String url) {
        // Clears the session before leaving, so the next launch goes through the login screen even
        // if the user comes back without updating.
        GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.isLogin, false);
        GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.DataLogin, "");
        GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.LoginType, "");
        // The URL is lower-cased and trimmed before the check. A matching link opens the Play
        // Store app for this package instead of the given URL.
        if (url.toLowerCase().trim().contains("http://play.google.com")) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            finish();
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    private void checkInternet() {
        // Only a dialog is shown. Nothing is returned, so in allow() the calls after checkInternet
        // still run whether or not the network is up.
        if (!GameConfigData.isNetworkConnected(LuckySpinWheelGameSplash.this)) {
            new AlertDialog.Builder(LuckySpinWheelGameSplash.this).setTitle("Info").setMessage("Internet not available,Check your internet connectivity and try again").setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        }
    }

    private void proceedAfterCheck() {
        // The stored isLogin flag defaults to false, so a first launch goes straight to the login
        // screen.
        if (GameConfigData.getValue(LuckySpinWheelGameSplash.this, Params.isLogin, false)) {
            sendLoginRequest();
        } else {
            startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameLogin.class));
            finish();
        }
    }

    private void initPushListener() {
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                GameConfigData.setValue(LuckySpinWheelGameSplash.this, Params.token, registrationId);
            }
        });
    }

    public void startPiracyCheck() {
        // Passes only when the installer is Google Play. A failure sends the user to
        // CheckAppActivity and closes the splash.
        piracyChecker = new PiracyChecker(this)
                .enableInstallerId(InstallerID.GOOGLE_PLAY);
        piracyChecker.callback(new PiracyCheckerCallback() {
            @Override
            public void doNotAllow(PiracyCheckerError piracyCheckerError, PirateApp pirateApp) {
                startActivity(new Intent(LuckySpinWheelGameSplash.this, CheckAppActivity.class));
                finish();
            }

            @Override
            public void allow() {
                checkInternet();
                initPushListener();
                proceedAfterCheck();
            }
        });
        // The result arrives through the callback above, so nothing after this call depends on it.
        piracyChecker.start();
    }
}
