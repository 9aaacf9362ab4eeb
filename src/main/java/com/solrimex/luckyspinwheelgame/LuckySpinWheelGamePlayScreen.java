/*
 * Builds the game's hub screen. Once a device check passes, it reads the saved login JSON, uses
 * its config to decide which game cards and which of two promo image cards to show, and wires each
 * card to open another screen or a web page. onCreate does all the parsing and wiring once.
 * onResume repeats the device check and then toggles the jackpot and lucky scratch cards from
 * stored values, so those two reflect any changes saved while the screen was in the background.
 * Tapping the plain spin card first goes through an interstitial ad; the wheel itself is opened
 * from adCloseEvent, the callback this activity hands to the ad helpers.
 */
package com.solrimex.luckyspinwheelgame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.solrimex.luckyspinwheelgame.gameads.AdCheck;
import com.solrimex.luckyspinwheelgame.gameads.AdClose;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.NavMenuShow;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.DailySpinWinActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.DeciderSpinHomeActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinLuckyWheel;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinLuckyWheelNumber;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.LuckyScratchCardActivity;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;
import com.solrimex.luckyspinwheelgame.moregame.LuckySpinWheelMoreGame;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements AdClose so this activity can be passed as the listener that runs once an interstitial
 * is closed.
 */
public class LuckySpinWheelGamePlayScreen extends Activity implements AdClose {

    CardView card_spin,card_spin_choose, card_more_app, card_check_in,card_spin_jackpot,card_scratch,card_buy_spin,card_yes_no_spin,card_ads,card_ads2,card_buy_spin_dimond,card_scratch_lucky;
    InterstitialAd interstitialAd;
    ImageView back;
    GsonLogin loginData;
    ImageView imgv_ads,imgv_ads2;
    CustomTextView ct_ads_one_name,ct_ads_two_name;
    /**
     * Image locations for the two promo cards, split from config on "xxx"; one entry is picked at
     * random each time onCreate runs.
     */
    String ads_one_list[];
    String ads_two_list[];
    /**
     * Menu entries parsed from menu_hide_show; replaced with a fresh list whenever that value is
     * not "all".
     */
    ArrayList<NavMenuShow> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check reports true, the method stops before setContentView, leaving every view
        // field null; onResume relies on that to detect this case.
        if (GameConfigData.checkuserAvailable(LuckySpinWheelGamePlayScreen.this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGamePlayScreen.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_play_screen);
        // Loaded before any click so the spin card has an ad object to pass to AdCheck; this
        // activity is given as the AdClose listener.
        interstitialAd= FacebookAds.interstitialAdLoadObj(LuckySpinWheelGamePlayScreen.this,LuckySpinWheelGamePlayScreen.this);
        // Params.DataLogin is the key under which the login response is stored as a JSON string.
        String Datalogin=GameConfigData.getValue(this, Params.DataLogin);
        Gson gson = new Gson();
        // Gson returns null for a null string, so without saved login JSON the getConfigData calls
        // below fail; this screen needs that JSON to exist.
        loginData=gson.fromJson(Datalogin, GsonLogin.class);
        card_yes_no_spin =(CardView) findViewById(R.id.card_yes_no_spin);
        card_buy_spin=(CardView) findViewById(R.id.card_buy_spin);
        card_more_app = (CardView) findViewById(R.id.card_more_app);
        card_check_in = (CardView) findViewById(R.id.card_check_in);
        card_buy_spin_dimond = (CardView) findViewById(R.id.card_buy_spin_dimond);
        card_scratch = (CardView) findViewById(R.id.card_scratch);
        card_spin_choose = (CardView) findViewById(R.id.card_spin_choose);
        card_spin = (CardView) findViewById(R.id.card_spin);
        card_spin_jackpot=(CardView)findViewById(R.id.card_spin_jackpot);
        card_ads=(CardView)findViewById(R.id.card_ads);
        card_ads2=(CardView)findViewById(R.id.card_ads2);
        back = (ImageView) findViewById(R.id.back);
        card_scratch_lucky=(CardView)findViewById(R.id.card_scratch_lucky);
        imgv_ads=(ImageView)findViewById(R.id.imgv_ads);
        imgv_ads2=(ImageView)findViewById(R.id.imgv_ads2);
        ct_ads_one_name=(CustomTextView)findViewById(R.id.ct_ads_one_name);
        ct_ads_two_name=(CustomTextView)findViewById(R.id.ct_ads_two_name);
        ct_ads_one_name.setText(loginData.getConfigData().getQue_ads_one_text());
        ct_ads_two_name.setText(loginData.getConfigData().getQue_ads_two_text());
        // For example "a.pngxxxb.png" splits into two entries, and getRandomNumberimage chooses
        // between them.
        ads_one_list = loginData.getConfigData().getQue_ads_one_image().split("xxx");
        ads_two_list = loginData.getConfigData().getQue_ads_two_image().split("xxx");
        setupBanner();
        card_buy_spin_dimond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the country code held statically in GameConfigData, compared
                // case-sensitively: "IN" opens the blue diamond spin and any other value opens the
                // green one.
                if (GameConfigData.c_code.equals("IN")) {
                    Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this.getApplicationContext(), BlueDiamondSpinActivity.class);
                    LuckySpinWheelGamePlayScreen.this.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this.getApplicationContext(), GreenDiamondSpinActivity.class);
                    LuckySpinWheelGamePlayScreen.this.startActivity(intent);

                }
            }
        });

        // Decided once from the more-games list as it stands when onCreate runs; onResume does not
        // check it again.
        if (LuckySpinWheelMoreGame.moreAppModels.size() > 0){
            card_more_app.setVisibility(View.VISIBLE);
        }else {
            card_more_app.setVisibility(View.GONE);
        }
        String hide_show=loginData.getConfigData().getMenu_hide_show();

        // An ad card shows only if neither the global flag nor the card's own flag is "0". Then
        // country "IN" shows it directly, while any other country also needs querka_lite_flag_out
        // to be "1". For example global "1", card "1", country "US" and out "0" hide it.
        if(loginData.getConfigData().getQuerka_lite_flag().equalsIgnoreCase("0")||loginData.getConfigData().getQue_ads_one_flag().equalsIgnoreCase("0"))
        {
            card_ads.setVisibility(View.GONE);
        }
        else {
            if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
            {
                card_ads.setVisibility(View.VISIBLE);
                // Picks one image at random per creation; the placeholder drawable stays until
                // Picasso finishes loading.
                Picasso.with(LuckySpinWheelGamePlayScreen.this)
                        .load(""+ads_one_list[getRandomNumberimage(ads_one_list.length)])
                        .placeholder(R.drawable.loading_nat_ads)
                        .into(imgv_ads);
            }
            else
            {
                if(loginData.getConfigData().getQuerka_lite_flag_out().equalsIgnoreCase("1"))
                {
                    card_ads.setVisibility(View.VISIBLE);
                    Picasso.with(LuckySpinWheelGamePlayScreen.this)
                            .load(""+ads_one_list[getRandomNumberimage(ads_one_list.length)])
                            .placeholder(R.drawable.loading_nat_ads)
                            .into(imgv_ads);
                }
                else
                {
                    card_ads.setVisibility(View.GONE);
                }
            }

        }

        // Same rules as the first card, but gated by the second card's own flag and drawing from
        // the second image list.
        if(loginData.getConfigData().getQuerka_lite_flag().equalsIgnoreCase("0")||loginData.getConfigData().getQue_ads_two_flag().equalsIgnoreCase("0"))
        {
            card_ads2.setVisibility(View.GONE);
        }
        else {
            if(loginData.getData().getCountry_code().equalsIgnoreCase("IN"))
            {
                card_ads2.setVisibility(View.VISIBLE);
                Picasso.with(LuckySpinWheelGamePlayScreen.this)
                        .load(""+ads_two_list[getRandomNumberimage(ads_two_list.length)])
                        .placeholder(R.drawable.loading_nat_ads)
                        .into(imgv_ads2);
            }
            else
            {
                if(loginData.getConfigData().getQuerka_lite_flag_out().equalsIgnoreCase("1"))
                {
                    card_ads2.setVisibility(View.VISIBLE);
                    Picasso.with(LuckySpinWheelGamePlayScreen.this)
                            .load(""+ads_two_list[getRandomNumberimage(ads_two_list.length)])
                            .placeholder(R.drawable.loading_nat_ads)
                            .into(imgv_ads2);
                }
                else
                {
                    card_ads2.setVisibility(View.GONE);
                }
            }

        }

        // "all", in any case, shows the five menu cards without parsing anything; any other value
        // is parsed below.
        if(hide_show.equalsIgnoreCase("all"))
        {
            card_spin.setVisibility(View.VISIBLE);
            card_spin_choose.setVisibility(View.VISIBLE);
            card_scratch.setVisibility(View.VISIBLE);
            card_check_in.setVisibility(View.VISIBLE);
            card_buy_spin.setVisibility(View.VISIBLE);
        }
        else
        {
            // Menu config: entries separated by "xxx", each in the form "name=flag"
            data = new ArrayList<>();
            // Each entry needs text after "=". For "BuySpin=" split drops the empty trailing part,
            // leaving one element, so reading a_type[1] throws. "LuckySpin=1xxxLuckyNumberSpin=0"
            // yields two entries.
            String game_list[]=hide_show.split("xxx");
            for(int i=0;i<game_list.length;i++)
            {
                NavMenuShow menuShow=new NavMenuShow();
                String a_type[] = game_list[i].split("=");
                menuShow.setMenu_name(a_type[0]);
                menuShow.setMenu_display_flag(a_type[1]);
                data.add(menuShow);
            }


            // Visibility is applied only when there are exactly five entries, matched by position
            // in the order LuckySpin, LuckyNumberSpin, ScratchandWin, DailyCheckin, BuySpin. Any
            // other count leaves the cards as the layout defines them, and a "1" flag under a
            // misplaced name still hides that card.
            if(data.size()==5)
            {
                NavMenuShow navMenuShow=data.get(0);
                NavMenuShow navMenuShow1=data.get(1);
                NavMenuShow navMenuShow2=data.get(2);
                NavMenuShow navMenuShow3=data.get(3);
                NavMenuShow navMenuShow4=data.get(4);

                // Both name and flag must match exactly and case-sensitively; flag "1" shows the
                // card and anything else hides it.
                if(navMenuShow.getMenu_name().equals("LuckySpin")&&navMenuShow.getMenu_display_flag().equals("1")){
                    card_spin.setVisibility(View.VISIBLE);
                }
                else
                {
                    card_spin.setVisibility(View.GONE);
                }
                if(navMenuShow1.getMenu_name().equals("LuckyNumberSpin")&&navMenuShow1.getMenu_display_flag().equals("1")){
                    card_spin_choose.setVisibility(View.VISIBLE);
                }
                else
                {
                    card_spin_choose.setVisibility(View.GONE);
                }
                if(navMenuShow2.getMenu_name().equals("ScratchandWin")&&navMenuShow2.getMenu_display_flag().equals("1")){
                    card_scratch.setVisibility(View.VISIBLE);
                }
                else
                {
                    card_scratch.setVisibility(View.GONE);
                }

                if(navMenuShow3.getMenu_name().equals("DailyCheckin")&&navMenuShow3.getMenu_display_flag().equals("1")){
                    card_check_in.setVisibility(View.VISIBLE);
                }
                else
                {
                    card_check_in.setVisibility(View.GONE);
                }

                if(navMenuShow4.getMenu_name().equals("BuySpin")&&navMenuShow4.getMenu_display_flag().equals("1")){
                    card_buy_spin.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Unlike the others, this card becomes INVISIBLE rather than GONE, so it keeps
                    // its space in the layout.
                    card_buy_spin.setVisibility(View.INVISIBLE);
                }

            }
        }


        card_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this.getApplicationContext(), LuckySpinWheelMoreGame.class);
                intent.putExtra("is_exit", true);
                LuckySpinWheelGamePlayScreen.this.startActivity(intent);
            }
        });


        card_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel is not started here: AdCheck receives the loaded interstitial and this
                // activity as the AdClose listener, and adCloseEvent is what opens
                // Game_SpinWinLuckyWheel.
                AdCheck.displayAds(interstitialAd,LuckySpinWheelGamePlayScreen.this,LuckySpinWheelGamePlayScreen.this);

            }
        });

        // This card is not covered by the menu config, so its visibility comes from the layout
        // alone.
        card_yes_no_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this.getApplicationContext(),DeciderSpinHomeActivity.class);
                LuckySpinWheelGamePlayScreen.this.startActivity(intent);
            }
        });

        card_spin_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this, Game_SpinWinLuckyWheelNumber.class);
                startActivity(intent);
            }
        });

        card_scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this, LuckySpinWheelGameScratchCard.class);
                startActivity(intent);
            }
        });
        card_check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this, LuckySpinWheelGameDailyCheckIn.class);
                startActivity(intent);
            }
        });

        card_buy_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this, LuckySpinWheelGameBuySpin.class);
                startActivity(intent);
            }
        });

        // Whether this card can be seen at all is set in onResume from the stored lucky scratch
        // flag.
        card_scratch_lucky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this, LuckyScratchCardActivity.class);
                startActivity(intent);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckySpinWheelGamePlayScreen.this.finish();
            }
        });

        // Its visibility is set in onResume from the stored jackpot flag, not here.
        card_spin_jackpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LuckySpinWheelGamePlayScreen.this, DailySpinWinActivity.class);
                startActivity(intent);
            }
        });

        card_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries Chrome first by package name. If Chrome is not installed, startActivity
                // throws ActivityNotFoundException and the fallback asks for any app that can view
                // the link. When resolveActivity returns null no app can, and the tap does
                // nothing. The first ad card opens WEB_LINK2.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK2));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {

                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK2));
                    if (in.resolveActivity(getPackageManager()) != null) {
                        startActivity(in);
                    }
                }
            }
        });

        card_ads2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same Chrome-then-fallback flow as the first ad card, but this card opens
                // WEB_LINK.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {

                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfigData.WEB_LINK));
                    if (in.resolveActivity(getPackageManager()) != null) {
                        startActivity(in);
                    }
                }
            }
        });

    }

    /**
     * Returns an index in the range 0 to max-1, since the bound simplifies to max: max 3 gives 0,
     * 1 or 2. Random.nextInt throws IllegalArgumentException for max 0, which an empty image list
     * would pass.
     */
    public int getRandomNumberimage(int max) {
        int min = 0;
        Random r = new Random();
        return r.nextInt((max - 1 - min) + 1) + min;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check repeats on every resume. When onCreate returned early, the card fields
        // below were never assigned: once the check passes, the screen is built anew.
        if (GameConfigData.checkuserAvailable(LuckySpinWheelGamePlayScreen.this)) {
            GameConfigData.showAlertDialogMessage(LuckySpinWheelGamePlayScreen.this, getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        if (card_spin_jackpot == null) {
            recreate();
            return;
        }
        // The stored string defaults to "0", so a missing key hides the jackpot card; only "1", in
        // any case, shows it.
        String isDailySpinJpShow=GameConfigData.getValue(LuckySpinWheelGamePlayScreen.this,"is_daily_spin_jp_show","0");
        if(isDailySpinJpShow.equalsIgnoreCase("1"))
        {
            card_spin_jackpot.setVisibility(View.VISIBLE);
        }
        else {
            card_spin_jackpot.setVisibility(View.GONE);
        }

        // This flag is read as an int with default -1, so a missing key hides the lucky scratch
        // card; only exactly 1 shows it.
        int isLuckyScratchWatch= GameConfigData.getValue(LuckySpinWheelGamePlayScreen.this,"is_lucky_scratch_watch",-1);
        if(isLuckyScratchWatch==1)
        {
            card_scratch_lucky.setVisibility(View.VISIBLE);
        }
        else
        {
            card_scratch_lucky.setVisibility(View.GONE);
        }
    }

    private void setupBanner() {

        // The container must exist in activity_game_play_screen, which onCreate sets before
        // calling this method.
        LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);

        // FacebookAds places its banner into the container found above.
        FacebookAds.FacebookBanner(this, banner_container);
    }

    @Override
    public void adCloseEvent() {
        Intent intent = new Intent(LuckySpinWheelGamePlayScreen.this, Game_SpinWinLuckyWheel.class);
        startActivity(intent);
    }
}
