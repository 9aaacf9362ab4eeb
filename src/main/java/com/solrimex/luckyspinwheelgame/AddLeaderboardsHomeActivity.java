/*
 * Presents a menu of five leaderboard cards and routes each tap to a region-specific leaderboard
 * screen. onCreate reads two stored values once, the coin balance and the saved login JSON, and
 * every card listener reuses them. The login's country code picks the IN or Out screen, and the
 * balance is forwarded as a string extra. Leaving by the back icon or the system back action first
 * checks the login's config flag. When the flag is "1" an interstitial is shown and finishing is
 * left to adCloseEvent; otherwise the activity closes at once.
 */
package com.solrimex.luckyspinwheelgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamereport.CPLeaderboardIN;
import com.solrimex.luckyspinwheelgame.gamereport.CPLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardIN;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gamereport.PTLeaderboardIN;
import com.solrimex.luckyspinwheelgame.gamereport.PTLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gamereport.RDLeaderboardIN;
import com.solrimex.luckyspinwheelgame.gamereport.RDLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gamereport.UCLeaderboardIN;
import com.solrimex.luckyspinwheelgame.gamereport.UCLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;

public class AddLeaderboardsHomeActivity extends AppCompatActivity implements AdClose {
    InterstitialAd interstitialAd;
    CardView card_ff,card_cp,card_pt,card_uc,card_rd;
    ImageView iv_back;
    /**
     * Read once in onCreate; every card listener forwards this same snapshot.
     */
    int balance = 0;
    /**
     * Parsed from stored JSON; the click and back handlers dereference it without checks, so login
     * data must already be saved before this screen opens.
     */
    GsonLogin loginData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_leaderboards_home);

        interstitialAd= FacebookAds.interstitialAdLoadObj(AddLeaderboardsHomeActivity.this,this);
        card_ff=(CardView)findViewById(R.id.card_ff);
        card_cp=(CardView)findViewById(R.id.card_cp);
        card_uc=(CardView)findViewById(R.id.card_uc);
        card_pt=(CardView)findViewById(R.id.card_pt);
        card_rd=(CardView)findViewById(R.id.card_rd);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        // The stored value is a string with default "0"; Integer.parseInt throws
        // NumberFormatException if it is not a plain integer, e.g. "12.5".
        balance = Integer.parseInt(GameConfigData.getValue(AddLeaderboardsHomeActivity.this,"tv_total_coin_balance","0"));
        Gson g = new Gson();
        // Gson.fromJson returns null for a null input string, which would leave loginData null
        // when no login has been stored.
        loginData = g.fromJson(GameConfigData.getValue(AddLeaderboardsHomeActivity.this, Params.DataLogin), GsonLogin.class);
        setupBanner();
        card_ff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive match: "IN" or "in" opens the IN screen; any other country
                // code, e.g. "US", opens the Out variant. The same rule is repeated in all five
                // card listeners.
                if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, FFLeaderboardIN.class);
                    // Balance is sent as a String (e.g. 250 becomes "250"), so it arrives as a
                    // String extra rather than an int.
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }else
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, FFLeaderboardOut.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }

            }
        });

        card_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, PTLeaderboardIN.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }else
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, PTLeaderboardOut.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }

            }
        });

        card_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, CPLeaderboardIN.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }else
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, CPLeaderboardOut.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }

            }
        });

        card_rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, RDLeaderboardIN.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }else
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, RDLeaderboardOut.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }

            }
        });

        card_uc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, UCLeaderboardIN.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }else
                {
                    Intent i=new Intent(AddLeaderboardsHomeActivity.this, UCLeaderboardOut.class);
                    i.putExtra("balance",""+balance);
                    startActivity(i);
                }

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of exactly "1" routes exit through the interstitial; any other value,
                // including "0", finishes immediately. equals is case-sensitive and throws if the
                // flag is null.
                if (loginData.getConfigData().getBg_ads_flag().equals("1")){
                    AdCheck.displayAds(interstitialAd, AddLeaderboardsHomeActivity.this, AddLeaderboardsHomeActivity.this);
                }else {
                    finish();
            }
            }
        });

    }

    /**
     * Fills the banner_container layout with a banner via the FacebookAds helper; called once from
     * onCreate after the views are bound.
     */
    private void setupBanner() {
        LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(AddLeaderboardsHomeActivity.this, banner_container);
    }

    /**
     * The activity registers itself as the AdClose listener with both FacebookAds and AdCheck;
     * since the ad branch of each exit path never calls finish, this callback is what closes the
     * screen in that case.
     */
    @Override
    public void adCloseEvent() {
       finish();

    }
    @Override
    public void onBackPressed() {
        // Mirrors the back icon's rule, but the non-ad branch defers to the default back handling
        // rather than calling finish directly.
        if (loginData.getConfigData().getBg_ads_flag().equals("1")){
            AdCheck.displayAds(interstitialAd, AddLeaderboardsHomeActivity.this, AddLeaderboardsHomeActivity.this);

        } else{
            super.onBackPressed();
        }
    }
}
