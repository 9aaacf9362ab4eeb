/*
 * Login screen that signs the user in with Google, asks the server whether the account exists,
 * then opens the dashboard, the country picker or the registration screen. onCreate runs the same
 * device check as the other screens; when it passes, it builds the GoogleApiClient, stores the
 * OneSignal push registration id and creates the progress dialog that signIn shows and
 * onActivityResult dismisses. handleSignInResult passes the account to checkUserLoginOrRegister,
 * which posts profile, device info and token through CallServer, and the reply arrives in
 * onResponse with method type 1. The fields loginType and acct_gplus carry the request's context
 * into that callback.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonCheckLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class LuckySpinWheelGameLogin extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener, ResponseListener{

    ImageView iv_fb,iv_gplus,imgv_icon;
    JSONObject facebook;
    /**
     * Set by checkUserLoginOrRegister; 2 marks a Google login, is saved to preferences on success
     * and is checked before routing to registration.
     */
    int loginType=0;
    TextView txt_version,policy;
    private AppLovinIncentivizedInterstitial myIncent;
    EncDcp encDcp;
    GoogleSignInAccount acct_gplus;
    LinearLayout tv_more_help;
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 7;
    private GoogleApiClient mGoogleApiClient;
    SweetAlertDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }else {
            setContentView(R.layout.activity_game_login_screen);

            // The AppLovin rewarded interstitial is created and preloaded with no load listener.
            myIncent = AppLovinIncentivizedInterstitial.create(this);
            myIncent.preload(null);
            encDcp = new EncDcp(this);

            imgv_icon= (ImageView) findViewById(R.id.imgv_icon);
            imgv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the icon copies a diagnostic text to the clipboard: ANDROID_ID, the
                    // value from GameConfigData.getGsfAndroidId, the serial number and the store
                    // link, in the same order the help screen's email uses.
                    String text="Spin Game Problem is\n\n";
                    text+="User Limp Bost Ser ID :" + Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    text+="\nCoin Lgonel Bser SFID :" + GameConfigData.getGsfAndroidId(LuckySpinWheelGameLogin.this);
                    text+="\nSpin LbSerial Text :" + GameConfigData.getSerialNumber();
                    text+="\nApp Link :https://play.google.com/store/apps/details?id=" + getPackageName();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Spin Game", text);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), "Spin Game", Toast.LENGTH_SHORT).show();
                }
            });

            // pDialog is created after these calls, but signIn only runs from a click after
            // onCreate returns, so the dialog exists by then.
            findView();
            loginWithGogle();
            getToken();

            // progressbar
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * The OneSignal callback runs asynchronously and stores registrationId under Params.token;
     * checkUserLoginOrRegister sends whatever value is stored when it builds the request.
     */
    private void getToken() {
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                GameConfigData.setValue(LuckySpinWheelGameLogin.this, Params.token, registrationId);
            }
        });
    }

    public void findView() {
        iv_fb= (ImageView) findViewById(R.id.iv_fb);
        iv_gplus= (ImageView) findViewById(R.id.iv_gplus);
        iv_gplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
        txt_version= (TextView) findViewById(R.id.txt_version);
        policy= (TextView) findViewById(R.id.policy);
        tv_more_help= (LinearLayout) findViewById(R.id.tv_more_help);

        // The policy page is tried in Chrome first; if Chrome is missing,
        // ActivityNotFoundException falls back to any activity that can view the URI, and nothing
        // opens if there is none.
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Uri uri = Uri.parse("https://policy-host.example/policy");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchBrowser.setPackage("com.android.chrome");
                try {
                    startActivity(launchBrowser);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if(intent.resolveActivity(getPackageManager()) != null){
                        startActivity(intent);
                    }
                }
            }
        });
        tv_more_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LuckySpinWheelGameLogin.this,LuckySpinWheelGameLoginHelpInquiry.class);
                startActivity(intent);
            }
        });
        txt_version.setText("Version 1.19");
    }
    /**
     * Shows a non-cancelable progress dialog, then launches the Google sign-in intent;
     * onActivityResult closes the dialog whatever the result.
     */
    private void signIn() {

        pDialog.getProgressHelper().setBarColor(Color.parseColor("#311247"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    /**
     * requestIdToken with the web client id makes the account carry an ID token, which is later
     * sent as user_app_id; enableAutoManage ties the client to this activity's lifecycle and
     * reports unresolved errors to onConnectionFailed.
     */
    private void loginWithGogle() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode",""+requestCode);
        Log.e("requestCode",""+resultCode);
        Log.e("data",""+data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        // Runs for every request code, so the progress dialog shown by signIn never stays open
        // after any result.
        if(pDialog.isShowing()){
            if (pDialog != null) {
                pDialog.dismissWithAnimation();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Toast.makeText(this,"Connection Failed."+connectionResult,Toast.LENGTH_SHORT).show();
    }
    private void handleSignInResult(GoogleSignInResult result) {
        Log.e("result",""+result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                checkUserLoginOrRegister(2,acct,null);
            }
        } else {
            // This local dialog shadows the pDialog field, so the progress dialog is left
            // untouched here.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("Oops...");
            pDialog.setContentText("Something went wrong!");
            pDialog.show();
        }
    }


    /**
     * Stores type, facebook and acct in fields so onResponse can use them later; only type 2 adds
     * the Google name, email, photo URL (empty when there is none), ID token and account id.
     * Device info and the push token are always added, and the request uses method type 1, which
     * onResponse handles.
     */
    private void checkUserLoginOrRegister(int type,GoogleSignInAccount acct,JSONObject facebook) {
        loginType=type;
        this.facebook=facebook;
        acct_gplus=acct;
        RequestParams params = new RequestParams();
        CallServer request = new CallServer(LuckySpinWheelGameLogin.this, this);
        String photoUrl = "";
        if (loginType==2){
            if (acct.getPhotoUrl()!=null){
                photoUrl=photoUrl+acct.getPhotoUrl().toString();
            }
            params.put(Params.name, acct.getDisplayName());
            params.put(Params.username, acct.getEmail());
            params.put(Params.profile_picture, ""+photoUrl);
            params.put("user_app_id", acct.getIdToken());
            params.put(Params.gl_token, acct.getId());
        }
        params.put(Params.extras, GameConfigData.getDeviceInfo(this));
        params.put(Params.token, GameConfigData.getValue(this,Params.token));
        try {
            // Any exception is only printed, and then no onResponse call follows for this attempt.
            request.AsyncTask(true, EncDcp.dcrp("",this),params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the Google profile to the registration screen with an empty fb_token and LoginType 2,
     * then finishes so Back does not return to the login screen.
     */
    private void callReferralActivityGplus(GoogleSignInAccount acct) {
        String photoUrl = "";
        if (acct.getPhotoUrl()!=null){
            photoUrl=photoUrl+acct.getPhotoUrl().toString();
        }
        Intent i=new Intent(this,LuckySpinWheelGameRegisterScreen.class);
        i.putExtra(Params.name, ""+acct.getDisplayName());
        i.putExtra(Params.username, ""+acct.getEmail());
        i.putExtra(Params.profile_picture, ""+photoUrl);
        i.putExtra(Params.fb_token, "");
        i.putExtra(Params.gl_token, acct.getId());
        i.putExtra("id_token", acct.getIdToken());
        i.putExtra(Params.LoginType, 2);
        startActivity(i);
        finish();
    }

    @Override
    public void onResponse(JSONObject json, int methoad_type) {
        // Only method type 1, the login check sent by checkUserLoginOrRegister, is handled here.
        if (methoad_type == 1) {
            Gson gson = new Gson();
            GsonCheckLogin data = gson.fromJson(json.toString(), GsonCheckLogin.class);
            // Status 1 means the check succeeded; is_daily_spin_jp_show is saved before the
            // user-existence branch, so it is stored in every successful case.
            if (data.getStatus() == 1) {

                GameConfigData.setValue(this, "is_daily_spin_jp_show",""+data.getIs_daily_spin_jp_show());

                // An existing user gets the raw reply saved under DataLogin (the invite screen
                // reads it), plus the login type and the isLogin flag. A null or empty country
                // code opens the country list; otherwise it sets GameConfigData.c_code and opens
                // the dashboard.
                if (data.getIsUserExist() == 1) {
                    GsonLogin gsonLogin = new Gson().fromJson(json.toString(), GsonLogin.class);
                    GameConfigData.setValue(this, Params.DataLogin, json.toString());
                    GameConfigData.setValue(this, Params.LoginType, ""+loginType);
                    GameConfigData.setValue(this, Params.isLogin, true);
                    if (TextUtils.isEmpty(gsonLogin.getData().getCountry_code())){
                        startActivity(new Intent(LuckySpinWheelGameLogin.this, LuckySpinWheelGameCountryList.class));
                        finish();
                    }else if (gsonLogin.getData().getCountry_code().equals("")){
                        startActivity(new Intent(LuckySpinWheelGameLogin.this, LuckySpinWheelGameCountryList.class));
                        finish();
                    }else {
                        GameConfigData.c_code=gsonLogin.getData().getCountry_code();
                        startActivity(new Intent(this, LuckySpinWheelGameDashbord.class));
                        finish();
                    }

                } else if (data.getIsUserExist() == 2) {
                    if (loginType == 2) {
                        callReferralActivityGplus(acct_gplus);
                    }
                }else {
                    GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), data.getMsg());
                }
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), data.getMsg());
            }
        }
    }
}
