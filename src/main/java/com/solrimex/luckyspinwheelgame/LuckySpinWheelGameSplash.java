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

import com.solrimex.luckyspinwheelgame.gameutils.ApiRequest;
import com.solrimex.luckyspinwheelgame.gameutils.AppUtils;
import com.solrimex.luckyspinwheelgame.gameutils.Crypto;
import com.solrimex.luckyspinwheelgame.gameutils.PrefKeys;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.model.ConfigResponse;
import com.solrimex.luckyspinwheelgame.network.RequestParams;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class LuckySpinWheelGameSplash extends AppCompatActivity implements ResponseListener, GoogleApiClient.OnConnectionFailedListener {
    Crypto gameHelper;
    TextView messageView;
    TextView versionView;
    private PiracyChecker piracyChecker;

    private void sendLoginRequest() {
        try {
            ConfigResponse userData = new Gson().fromJson(AppUtils.getStringPref(LuckySpinWheelGameSplash.this, PrefKeys.keyDataLogin), ConfigResponse.class);
            RequestParams params = new RequestParams();
            ApiRequest apiRequest = new ApiRequest(LuckySpinWheelGameSplash.this, LuckySpinWheelGameSplash.this);
            params.put(PrefKeys.keyFbToken, userData.getUserDetails().getFbToken());
            params.put(PrefKeys.keyGlToken, userData.getUserDetails().getGlToken());
            params.put(PrefKeys.keyToken, AppUtils.getStringPref(LuckySpinWheelGameSplash.this, PrefKeys.keyToken));
            apiRequest.send(false, Crypto.decryptWithDeviceKey(getRegister(), LuckySpinWheelGameSplash.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJsonResult(JSONObject jsonObject, int requestId) {
        if (requestId == 1) {
            final ConfigResponse config = new Gson().fromJson(jsonObject.toString(), ConfigResponse.class);
            if (config.getStatus() == 1) {
                AppUtils.saveString(LuckySpinWheelGameSplash.this, "is_daily_spin_jp_show", "" + config.getDailySpinJpShow());
                AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyDataLogin, jsonObject.toString());
                if (TextUtils.isEmpty(config.getUserDetails().getCountry())) {
                    if (config.getCountryRequired() == 1) {
                        startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameCountryList.class));
                        finish();
                        return;
                    }
                    if (config.getUserDetails().getCountry().equals("")) {
                        startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameCountryList.class));
                        finish();
                        return;
                    }
                }
                AppUtils.cachedValue = config.getUserDetails().getCountry();
                if (config.getAppSettings().getAppStatus().equals("0")) {
                    startActivity(new Intent(LuckySpinWheelGameSplash.this, AppStatusActivity.class));
                    finish();
                    return;
                }
                // The build may continue if it matches any of the versions the server accepts
                if (config.getAppSettings().getCurrentVersion().equalsIgnoreCase(BuildConfig.VERSION_NAME) || config.getAppSettings().getPreviousVersion().equalsIgnoreCase(BuildConfig.VERSION_NAME) || config.getAppSettings().getBetaVersion().equalsIgnoreCase(BuildConfig.VERSION_NAME)) {
                    startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameDashbord.class));
                    finish();
                    return;
                }
                new AlertDialog.Builder(LuckySpinWheelGameSplash.this).setTitle("Update App?").setCancelable(false).setMessage("Update new version to enjoy latest features of game").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUpdateLink(config.getAppSettings().getAppUrl());
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            } else if (config.getStatus() == 4) {
                AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyDataLogin, "");
                AppUtils.saveBoolean(LuckySpinWheelGameSplash.this, PrefKeys.keyIsLogin, false);
                new AlertDialog.Builder(LuckySpinWheelGameSplash.this).setTitle("" + getResources().getString(R.string.msg_oops)).setCancelable(false).setMessage(config.getMessage()).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = getIntent();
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
                AppUtils.saveBoolean(LuckySpinWheelGameSplash.this, PrefKeys.keyIsLogin, false);
                AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyDataLogin, "");
                AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyLoginType, "");
                startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameLogin.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.detectVpn(LuckySpinWheelGameSplash.this)) {
            AppUtils.showExitDialog(LuckySpinWheelGameSplash.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_splash);
            gameHelper = new Crypto(LuckySpinWheelGameSplash.this);
            messageView = (TextView) findViewById(R.id.tv_message);
            versionView = (TextView) findViewById(R.id.txt_version);
            startPiracyCheck();
            versionView.setText("Version " + BuildConfig.VERSION_NAME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (piracyChecker != null) {
            piracyChecker.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.detectVpn(LuckySpinWheelGameSplash.this)) {
            AppUtils.showExitDialog(LuckySpinWheelGameSplash.this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    public native String getRegister();

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void openUpdateLink(String url) {
        AppUtils.saveBoolean(LuckySpinWheelGameSplash.this, PrefKeys.keyIsLogin, false);
        AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyDataLogin, "");
        AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyLoginType, "");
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
        if (!AppUtils.isNetworkAvailable(LuckySpinWheelGameSplash.this)) {
            new AlertDialog.Builder(LuckySpinWheelGameSplash.this).setTitle("Info").setMessage("Internet not available,Check your internet connectivity and try again").setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        }
    }

    private void proceedAfterCheck() {
        if (AppUtils.getBooleanPref(LuckySpinWheelGameSplash.this, PrefKeys.keyIsLogin, false)) {
            sendLoginRequest();
        } else {
            startActivity(new Intent(LuckySpinWheelGameSplash.this, LuckySpinWheelGameLogin.class));
            finish();
        }
    }

    private void initPushListener() {
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String key, String value) {
                AppUtils.saveString(LuckySpinWheelGameSplash.this, PrefKeys.keyToken, value);
            }
        });
    }

    public void startPiracyCheck() {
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
        piracyChecker.start();
    }
}
