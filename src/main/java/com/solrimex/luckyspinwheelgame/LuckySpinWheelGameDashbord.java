/*
 * Runs the main dashboard screen after sign-in. onCreate parses the saved login JSON into
 * GsonLogin, copies its config into static GameConfigData fields and local thresholds, loads the
 * profile, and wires each icon to another screen or action. Server calls go through CallServer
 * with this activity as the ResponseListener, and onResponse branches on the request code: 1 for
 * logout, 2 for a coin result, 333 for the daily spin fetch. The play icon fetches spin data only
 * when the stored "date1" is not today. getApps separately fills the shared more-apps list.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonGetSpin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogOut;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonMyCoin;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.MainLeaderBoardActivity;
import com.solrimex.luckyspinwheelgame.gamereport.LuckySpinWheelCoinBalance;
import com.solrimex.luckyspinwheelgame.gamereport.NotEnoughCoinsActivity;
import com.solrimex.luckyspinwheelgame.gameuserhelpchat.LuckySpinWheelGameHelp;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.CircleImageTransform;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.solrimex.luckyspinwheelgame.moregame.LuckySpinWheelMoreGame;
import com.solrimex.luckyspinwheelgame.moregame.MoreAppsModel;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseListener so CallServer results come back to onResponse, and
 * OnConnectionFailedListener because enableAutoManage in onCreate is given this activity as its
 * failure listener.
 */
public class LuckySpinWheelGameDashbord extends AppCompatActivity implements ResponseListener, GoogleApiClient.OnConnectionFailedListener {
    ImageView iv_profile, imgv_notification, imgv_play, imgv_account, imgv_request, imgv_logout, imgv_suggestion, imgv_help, imgv_invites,imgv_rateus, imgv_friends, imgv_ranking;
    TextView tv_name, tv_referelcode;

    /**
     * Parsed once in onCreate and not refreshed afterwards; the click handlers later read the
     * referral code and diamond total from it.
     */
    GsonLogin GsonLogindata;
    EncDcp encDcp;
    /**
     * Coin thresholds for the leaderboard gate; the request click picks one by country code, and
     * both stay 0 unless the login config sets them.
     */
    int min_bal_out_leaderboard = 0, min_bal_in_leaderboard = 0;
    LinearLayout account;
    int balance = 0;
    int balance_diamond = 0;
    /**
     * Only "1" turns on the not-enough-coins gate; with the default "0" the request icon always
     * opens the leaderboard screen.
     */
    String min_balance_display_flag = "0";
    /**
     * Built in onCreate and used by googleLogout to end the Google session on logout.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check returns true, the alert is shown and onCreate returns before
        // setContentView, so no views are bound and none of the setup below runs.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_dashbord);
        // Asynchronous, so the dashboard keeps loading while the more-apps list is fetched in the
        // background.
        getApps();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // so no manual connect call is needed before sign-out.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(LuckySpinWheelGameDashbord.this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        encDcp = new EncDcp(this);
        // Every line below dereferences this object, so a login JSON must already be stored under
        // Params.DataLogin when this screen opens.
        GsonLogindata = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
        // Seeds the stored balance with the unpaid coin total; the request icon parses this key as
        // an int, and a successful spin fetch overwrites it.
        GameConfigData.setValue(LuckySpinWheelGameDashbord.this, "tv_total_coin_balance", "" + GsonLogindata.getData().getTotalCoinUnpaid());
        // The links and ad ids are copied into static fields so other screens can read them
        // without parsing the login JSON again.
        GameConfigData.WEB_LINK = GsonLogindata.getConfigData().getQue_link_one();
        GameConfigData.WEB_LINK2 = GsonLogindata.getConfigData().getQue_link_two();
        GameConfigData.fb_banner_ads = GsonLogindata.getConfigData().getFb_banner();
        GameConfigData.fb_full_ads = GsonLogindata.getConfigData().getFb_full();
        GameConfigData.fb_nv_banner_ads = GsonLogindata.getConfigData().getFb_nv_banner();
        GameConfigData.fb_rv_video_ads = GsonLogindata.getConfigData().getFb_rv_video();
        if(GsonLogindata!=null) {
            // The thresholds arrive as strings and go through Integer.parseInt, so a non-numeric
            // config value throws here.
            min_bal_out_leaderboard = Integer.parseInt(GsonLogindata.getConfigData().getMin_bal_out_leaderboard());
            min_bal_in_leaderboard = Integer.parseInt(GsonLogindata.getConfigData().getMin_bal_in_leaderboard());
            min_balance_display_flag=GsonLogindata.getConfigData().getMin_balance_display_flag();
        }else {
            min_bal_out_leaderboard = 0;
            min_bal_in_leaderboard = 0;
        }
        // Must run before the visibility and image code below, because those lines use the views
        // that initialize binds.
        initialize();
        // A value of "0" hides the help icon; any other value shows it.
        if (GsonLogindata.getConfigData().getNeed_help_menu()
                .equals("0")) {
            imgv_help.setVisibility(View.GONE);
        } else {
            imgv_help.setVisibility(View.VISIBLE);
        }


        // An empty icon, or one that is "#" after trimming, falls back to the bundled default
        // picture; both branches crop the image to a circle.
        if (GsonLogindata.getData().getIcon().equalsIgnoreCase("") || GsonLogindata.getData().getIcon().trim().equalsIgnoreCase("#")) {
            Picasso.with(LuckySpinWheelGameDashbord.this)
                    .load(R.drawable.game_default_profile)
                    .transform(new CircleImageTransform())
                    .into(iv_profile);
        } else {
            Picasso.with(LuckySpinWheelGameDashbord.this)
                    .load(GsonLogindata.getData().getIcon() + "")
                    .transform(new CircleImageTransform())
                    .into(iv_profile);
        }
        tv_name.setText("" + GsonLogindata.getData().getName());
        tv_referelcode.setText("Refer Code: "+GsonLogindata.getData().getCode());

        imgv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spin data is fetched from the server only once per day
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                // Formats today in the device's time zone as yyyy-MM-dd; it must match the format
                // GameConfigData.getCurrentDate writes into "date1", or the comparison fails every
                // time.
                String todayDate = sdf1.format(new Date());
                String date = GameConfigData.getValue(LuckySpinWheelGameDashbord.this, "date1", "");
                // With no saved date, or one from an earlier day, the play screen opens only after
                // the code 333 response succeeds; on a later tap the same day it opens directly.
                if (!todayDate.equalsIgnoreCase(date)) {
                    getSpinData();
                } else {
                    Intent i = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelGamePlayScreen.class);
                    startActivity(i);
                }

            }
        });
        imgv_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelCoinBalance.class);
                startActivity(i);
            }
        });
        imgv_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the balance stored by onCreate or the last spin fetch, defaulting to "0";
                // a stored value that is not an integer throws here.
                balance=Integer.parseInt(GameConfigData.getValue(LuckySpinWheelGameDashbord.this, "tv_total_coin_balance","0"));
                balance_diamond=Integer.parseInt(GsonLogindata.getData().getTotal_diamond());
                // Example: with the flag "1", c_code "IN", an in-country threshold of 500 and a
                // balance of 300, NotEnoughCoinsActivity opens with extras "500" and "300"; with a
                // balance of 600, AddLeaderboardsHomeActivity opens.
                int min_bal = GameConfigData.c_code.equals("IN") ? min_bal_in_leaderboard : min_bal_out_leaderboard;
                Intent intent = new Intent(LuckySpinWheelGameDashbord.this, AddLeaderboardsHomeActivity.class);
                if (min_balance_display_flag.equals("1") && balance < min_bal) {
                    intent = new Intent(LuckySpinWheelGameDashbord.this, NotEnoughCoinsActivity.class).putExtra("min_bal", "" + min_bal).putExtra("balance", "" + balance);
                }
                startActivity(intent);
            }
        });
        imgv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelGameHelp.class);
                startActivity(intent);
            }
        });
        imgv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a confirmation dialog; the logout request is sent from its Yes
                // button.
                callLogout();
            }
        });
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelCoinBalance.class);
                startActivity(i);
            }
        });
    }

    private void getSpinData() {
        // Sends today's date to the server; the reply arrives in onResponse with code 333, which
        // stores the spin data and opens the play screen.
        RequestParams params = new RequestParams();
        CallServer server = new CallServer(this, this);
        params.put(Params.today_date, GameConfigData.getCurrentDate());
        try {
            // An exception thrown while building or sending the request is only printed, so the
            // play screen stays closed until the next tap.
            server.AsyncTask(true, EncDcp.dcrp("", this), params, 333);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views and attaches listeners to the icons not wired in onCreate; it needs the
     * layout from setContentView to be set already.
     */
    public void initialize() {
        //TextView
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_referelcode=(TextView) findViewById(R.id.tv_referelcode);
        //ImageView
        iv_profile = (ImageView) findViewById(R.id.iv_profile);
        imgv_notification = (ImageView) findViewById(R.id.imgv_notification);
        imgv_play = (ImageView) findViewById(R.id.imgv_play);
        imgv_account = (ImageView) findViewById(R.id.imgv_account);

        imgv_request = (ImageView) findViewById(R.id.imgv_request);
        imgv_help = (ImageView) findViewById(R.id.imgv_help);
        imgv_logout = (ImageView) findViewById(R.id.imgv_logout);
        imgv_suggestion = (ImageView) findViewById(R.id.imgv_suggestion);
        imgv_friends = (ImageView) findViewById(R.id.imgv_friends);
        imgv_ranking = (ImageView) findViewById(R.id.imgv_ranking);
        imgv_invites = (ImageView) findViewById(R.id.imgv_invites);
        imgv_rateus = (ImageView) findViewById(R.id.imgv_rateus);
        account = (LinearLayout) findViewById(R.id.account);

        imgv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelGameNotificationMessage.class);
                startActivity(i);
            }
        });
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds share text from the referral code and this package's store listing, then
                // puts it on the clipboard instead of opening a share sheet.
                String strlink = "Download this Lucky Spin to Diamonds game.\n\n" + "My Referral Code:" + GsonLogindata.getData().getCode();
                strlink = strlink + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " " + "\n\n";
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", strlink);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Refer Code Copied", Toast.LENGTH_SHORT).show();
            }
        });

        imgv_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelGameMyCircle.class);
                startActivity(i);
            }
        });
        imgv_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LuckySpinWheelGameDashbord.this, MainLeaderBoardActivity.class);
                startActivity(i);
            }
        });
        imgv_invites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelGameInviteToFriend.class);
                startActivity(intent);
            }
        });
        imgv_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the installed store app directly; if no app handles it,
                // the catch below opens the web listing for the same package.
                final Uri uri = Uri.parse("market://details?id=" + LuckySpinWheelGameDashbord.this.getPackageName());
                final Intent intentt = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK launches it in a separate task.
                intentt.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    LuckySpinWheelGameDashbord.this.startActivity(intentt);
                } catch (ActivityNotFoundException e) {
                    LuckySpinWheelGameDashbord.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + LuckySpinWheelGameDashbord.this.getPackageName())));
                }
            }
        });
        imgv_suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGameDashbord.this, SuggestionActivity.class);
                startActivity(intent);
            }
        });
    }

    public void callLogout() {
        // Declared final outside the dialog so the Yes handler can capture them; the parameter set
        // is sent empty.
        final RequestParams params = new RequestParams();
        final CallServer call = new CallServer(this, this);
        new AlertDialog.Builder(this)
                .setTitle("Logout ?")
                .setMessage("Are you sure to logout?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        try {
                            // Request code 1 sends the reply to the logout branch of onResponse.
                            call.AsyncTask(true, EncDcp.dcrp("", LuckySpinWheelGameDashbord.this), params, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

    @Override
    public void onResponse(JSONObject response, int flag) {
        if (flag == 1) {
            GsonLogOut LogOut = new Gson().fromJson(response.toString(), GsonLogOut.class);
            if (LogOut.getStatus() == 1) {
                // On success, signs out of Google, resets the login keys, clears the stored
                // values, and starts the login screen. It then finishes this activity, so Back
                // cannot return to the dashboard.
                googleLogout();
                GameConfigData.setValue(this, Params.isLogin, false);
                GameConfigData.setValue(this, Params.DataLogin, "");
                GameConfigData.setValue(this, Params.LoginType, "");
                GameConfigData.clearValue(this);
                Intent logout = new Intent(this, LuckySpinWheelGameLogin.class);
                logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(logout);
                finish();
            } else {
                // Any status other than 1 keeps the user signed in and shows the server's message.
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), LogOut.getMsg());
            }

        }
        if (flag == 2) {
            // Makes the request icon clickable again whatever status the coin result has.
            imgv_request.setClickable(true);
            GsonMyCoin mycoin = new Gson().fromJson(response.toString(), GsonMyCoin.class);
            if (mycoin.getStatus() == 1) {

            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), mycoin.getMsg());
            }
        }
        if (flag == 333) {
            GsonGetSpin getSpin = new Gson().fromJson(response.toString(), GsonGetSpin.class);
            if (getSpin.getStatus() == 1) {
                // "date1" is written only on status 1, so a failed fetch is retried on the next
                // tap of the play icon.
                GameConfigData.setValue(LuckySpinWheelGameDashbord.this, "date1", GameConfigData.getCurrentDate());
                // Replaces the balance seeded in onCreate, so the request icon's gate uses the
                // balance from the latest spin fetch.
                GameConfigData.setValue(LuckySpinWheelGameDashbord.this, "tv_total_coin_balance", "" + getSpin.getData().getTotalCoinBalance());
                GameConfigData.setValue(LuckySpinWheelGameDashbord.this, "total_remaining", "" + getSpin.getData().getTotalRemaining());
                GameConfigData.setValue(this, "task_id", getSpin.getData().getId());
                try {
                    // These flags are read from the top level of the raw response. If a key is
                    // missing, the JSONException skips the remaining writes, while earlier ones
                    // stay stored. For example, a missing hourly_scratch_min leaves
                    // is_hourly_scratch_watch saved but is_lucky_scratch_watch unchanged.
                    if (response.getInt("is_unity_video_watch") == 1)
                        GameConfigData.setValue(this, "iv_get_Spin", 1);
                    else
                        GameConfigData.setValue(this, "iv_get_Spin", 0);

                    GameConfigData.setValue(this, "is_hourly_scratch_watch", response.getInt("is_hourly_scratch_watch"));
                    GameConfigData.setValue(this, "hourly_scratch_min", response.getInt("hourly_scratch_min"));
                    GameConfigData.setValue(this, "is_lucky_scratch_watch", response.getInt("is_lucky_scratch_watch"));
                    // Logs the saved value, or -1 if the key was never set.
                    Log.e("bbb", "is_lucky_scratch_watch " + GameConfigData.getValue(this, "is_lucky_scratch_watch", -1));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("bbb", "catch" + e.getMessage());
                }

                // Reached even after a JSONException above, so the play screen opens whenever the
                // status is 1.
                Intent i = new Intent(LuckySpinWheelGameDashbord.this, LuckySpinWheelGamePlayScreen.class);
                startActivity(i);
            } else {
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), getSpin.getMsg());
            }
        }

    }

    public void googleLogout() {
        // The result callback does nothing, so onResponse clears the stored login data without
        // waiting for the sign-out to finish.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
            }
        });
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it; its single OK button cancels
     * it.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate check on every resume, including the resume that follows an
        // onCreate that returned early.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        // When offline, shows a dialog that cannot be dismissed: Continue opens the wireless
        // settings and leaves this screen open so the check runs again on return, while No
        // finishes the activity.
        if (GameConfigData.isNetworkConnected(this)) {
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage(getResources().getString(R.string.internet_check))
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** The house-ad service the more-apps list comes from. */
    public static String moreAppsHost = "http://moreapps.example/";

    /**
     * Requests the more-apps list for this package name. On status 1 it replaces the contents of
     * the static list in LuckySpinWheelMoreGame with one MoreAppsModel per entry of ads_data.
     */
    void getApps() {
        AsyncHttpClient client = new AsyncHttpClient();
        String app = moreAppsHost + "apis/getAdsApps/" + getPackageName();
        client.get(app, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.getInt("status") == 1) {
                        // The list is cleared only after a status of 1, so a failed request keeps
                        // the earlier entries, but an exception partway through the loop leaves
                        // only the entries added before it.
                        LuckySpinWheelMoreGame.moreAppModels.clear();
                        // ads_data is read as a string and then parsed into a JSONArray.
                        JSONArray jar = new JSONArray(response.getString("ads_data"));
                        for (int i = 0; i < jar.length(); i++) {
                            MoreAppsModel model = new MoreAppsModel(jar.getJSONObject(i));
                            LuckySpinWheelMoreGame.moreAppModels.add(model);
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
