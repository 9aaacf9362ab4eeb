/*
 * Screen that shows the signed-in user's referral code and lets them copy it or share an invite
 * through Facebook, Twitter or the system share chooser. onCreate first calls
 * GameConfigData.checkuserAvailable; when that returns true it only shows the msg_alert_root_vpn
 * alert and never inflates the layout or wires any view. Otherwise it parses the stored login JSON
 * into loginData, which each share handler reads the referral code from, then wires the views in
 * findViewId and loads a banner. The Facebook and Twitter handlers build a plain-text share
 * intent, aim it at the installed app when one of its activities matches, and otherwise open a web
 * share URL.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.facebook.ads.AdView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class LuckySpinWheelGameInviteToFriend extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult for both Twitter launches in shareTwitter,
     * whether the app or the web intent is used.
     */
    int RESULT_TWITTER=501;
    int RESULT_GOOGLE=502;
    /**
     * Set to true by shareFacebook just before it starts the share intent.
     */
    boolean isShareFacebook=false;
    AdView adView;
    EncDcp encDcp;
    ImageView iv_back,iv_fb,iv_twitter,iv_share;
    TextView tv_share_text,tv_coin,tv_refer_code;
    GsonLogin loginData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_share_a_friend);

            encDcp=new EncDcp(this);
            // The JSON under Params.DataLogin is the raw server reply that the login screen stores
            // on a successful sign-in; this must run before findViewId and the code below, because
            // their handlers read loginData.
            loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
            findViewId();
            setupBanner();

            // tv_refer_code is looked up here rather than in findViewId, so it only exists after
            // that method has run.
            tv_refer_code = (TextView) findViewById(R.id.tv_refer_code);
            // Concatenating with "" turns the code into a String whatever its type, so a null code
            // is shown as the text "null".
            tv_refer_code.setText(""+loginData.getData().getCode());
            tv_refer_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", loginData.getData().getCode()+"");
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getApplicationContext(), "Refer Code Copied", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Places the banner ad inside banner_container through FacebookAds.FacebookBanner.
     */
    private void setupBanner() {
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(this, linearLayout);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the onCreate check each time the screen returns to the foreground, so a change
        // made while it was in the background is still caught.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    /**
     * Looks up the share buttons and texts, fills in the fixed texts and attaches one click
     * handler to each of the four buttons.
     */
    private void findViewId() {

        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_fb= (ImageView) findViewById(R.id.iv_fb);
        iv_twitter= (ImageView) findViewById(R.id.iv_twitter);
        iv_share= (ImageView) findViewById(R.id.iv_share);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_share_text= (TextView) findViewById(R.id.tv_share_text);
        tv_coin= (TextView) findViewById(R.id.tv_coin);
        tv_share_text.setText("Get Extra coin By Share this Spin Game. You will get extra Coins for share this application in Facebook,Twitter after your friend register in game with your refer code so hurry up and share.");
        tv_coin.setText("(Free 100+ Coin after your Friend Register)");

        iv_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFacebook();
            }
        });

        iv_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message is title, referral code and a Play Store link built from getPackageName,
                // so the link points at whatever package this app is installed as.
                String sharingText = "Spin (Lucky Wheel)\nUse Referral Code: "+loginData.getData().getCode()+"\nhttps://play.google.com/store/apps/details?id="+getPackageName();
                shareTwitter(sharingText);
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the chooser is swallowed, so a failure
                // leaves the screen unchanged with no message.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Spin (Lucky Wheel)");
                    // The opening text is the rate-us message from the config part of the stored
                    // login reply, followed by the referral code.
                    String text = loginData.getConfigData().getRateUsMessage()+"\n\nMy Referral Code:"+loginData.getData().getCode();
                    share.putExtra(Intent.EXTRA_TEXT, text+"\n\nhttps://play.google.com/store/apps/details?id="+getPackageName()+" \n\n");
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch(Exception e) {}
            }
        });


    }

    public void shareFacebook(){
        // The Facebook app must be installed before anything is built; if it is not, the user only
        // gets a toast.
        if (appInstalledOrNot("com.facebook.katana")) {
            String text = "Play Spin the wheel game Win Coins\nUse Referral Code: " + loginData.getData().getCode()+ "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            boolean facebookAppFound = false;
            // Lists the activities that accept a text/plain ACTION_SEND; the first one whose
            // package starts with com.facebook.katana is pinned with setPackage, so the chooser is
            // skipped.
            List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : matches) {
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                    intent.setPackage(info.activityInfo.packageName);
                    facebookAppFound = true;
                    break;
                }
            }
            // Reached when the Facebook package is installed but none of its activities matched;
            // the share text is then appended to the sharer URL and opened as a view intent.
            if (!facebookAppFound) {
                String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + text;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            }
            isShareFacebook=true;
            startActivityForResult(intent, 1);
        }else {
            Toast.makeText(LuckySpinWheelGameInviteToFriend.this, "Facebook Not Installed.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Percent-encodes with UTF-8, for example a space becomes "+" and a newline becomes "%0A"; it
     * returns an empty string if UTF-8 is not supported.
     */
    private String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return "";
        }
    }
    private void shareTwitter(String text)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");

        boolean found = false;
        // Look for the Twitter app
        PackageManager pm = getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the same set
        // that startActivity would resolve against.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY );
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                // setClassName targets the exact matching activity rather than the whole package.
                share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                found = true;
                break;
            }
        }

        // If Twitter was found, start that as an intent
        if (found) {
            startActivityForResult(share,RESULT_TWITTER);
        }
        else {
            // Twitter was not found, create the intent manually
            Intent tweetIntent = new Intent();
            tweetIntent.putExtra(Intent.EXTRA_TEXT, text);
            tweetIntent.setAction(Intent.ACTION_VIEW);
            // The text is encoded with urlEncode so that its newlines, spaces and the Play Store
            // link survive as a single query parameter.
            tweetIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(text)));
            startActivityForResult(tweetIntent,RESULT_TWITTER);
            Toast.makeText(this, "Twitter app isn't found",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * argument is treated as a package name and the result is true only when the lookup succeeds.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

}
