/*
 * Shows a menu of leaderboard cards and opens the matching leaderboard screen for whichever card
 * is tapped. onCreate first calls GameConfigData.checkuserAvailable, and when that returns true it
 * shows only an alert and nothing else runs. Otherwise it binds the cards and reads the stored
 * login JSON to decide which of two parallel card sets is visible: the plain set, which opens
 * INLeaderbordActivity, or the _out set, which opens OutLeaderboardActivity. Each card in either
 * set sends one dm_type code (ff, pt, cp, rd or uc) as an Intent extra, while card_satr opens
 * Game_SpinWinTopLeaderBoard whichever set is shown.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.google.gson.Gson;

public class MainLeaderBoardActivity extends AppCompatActivity {
 /**
  * Each plain card has a twin with the _out suffix that carries the same dm_type code. When login
  * data is stored, onCreate shows one card of each pair and sets its twin GONE.
  */
 CardView card_ff,card_pt,card_cp,card_rd,card_uc,card_ff_out,card_pt_out,card_cp_out,card_rd_out,card_uc_out,card_satr;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check is true, the method stops at the alert. setContentView is never called,
        // so every view field stays null and no banner or listener is set up.
        if (GameConfigData.checkuserAvailable(MainLeaderBoardActivity.this)) {
            GameConfigData.showAlertDialogMessage(MainLeaderBoardActivity.this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_main_leader_board);
            // The banner is attached only after setContentView, because the ll_banner container
            // exists only once the layout has been inflated.
            FacebookAds.FacebookBanner(MainLeaderBoardActivity.this, (LinearLayout) findViewById(R.id.ll_banner));

            card_ff = findViewById(R.id.card_ff);
            card_ff_out = findViewById(R.id.card_ff_out);

            card_pt = findViewById(R.id.card_pt);
            card_pt_out = findViewById(R.id.card_pt_out);

            card_cp = findViewById(R.id.card_cp);
            card_cp_out = findViewById(R.id.card_cp_out);

            card_rd = findViewById(R.id.card_rd);
            card_rd_out = findViewById(R.id.card_rd_out);

            card_uc = findViewById(R.id.card_uc);
            card_uc_out = findViewById(R.id.card_uc_out);

            card_satr =  findViewById(R.id.card_satr);

            iv_back = findViewById(R.id.iv_back);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back simply closes this screen and returns to the activity that launched it,
                    // with no ad shown, unlike the back handling in OutLeaderboardActivity.
                    finish();
                }
            });

            Gson gson = new Gson();
            // If nothing is stored under Params.DataLogin, Gson yields null. The visibility block
            // below is then skipped, and each card keeps whatever visibility the layout declares.
            GsonLogin loginData = gson.fromJson(GameConfigData.getValue(MainLeaderBoardActivity.this, Params.DataLogin), GsonLogin.class);
            if (loginData != null) {
                // The region code picks the set. For example, with c_code "IN" card_ff is shown
                // and card_ff_out is GONE, so tapping ff opens INLeaderbordActivity. Any other
                // code reverses every pair, and the same tap goes to OutLeaderboardActivity
                // instead.
                if (GameConfigData.c_code.equals("IN")) {
                    card_ff.setVisibility(View.VISIBLE);
                    card_pt.setVisibility(View.VISIBLE);
                    card_uc.setVisibility(View.VISIBLE);
                    card_cp.setVisibility(View.VISIBLE);
                    card_rd.setVisibility(View.VISIBLE);

                    card_ff_out.setVisibility(View.GONE);
                    card_pt_out.setVisibility(View.GONE);
                    card_rd_out.setVisibility(View.GONE);
                    card_uc_out.setVisibility(View.GONE);
                    card_cp_out.setVisibility(View.GONE);

                } else {
                    card_ff.setVisibility(View.GONE);
                    card_pt.setVisibility(View.GONE);
                    card_uc.setVisibility(View.GONE);
                    card_cp.setVisibility(View.GONE);
                    card_rd.setVisibility(View.GONE);

                    card_ff_out.setVisibility(View.VISIBLE);
                    card_pt_out.setVisibility(View.VISIBLE);
                    card_rd_out.setVisibility(View.VISIBLE);
                    card_uc_out.setVisibility(View.VISIBLE);
                    card_cp_out.setVisibility(View.VISIBLE);

                }

            }


            // card_satr is never hidden here, so it is reachable in both regions. It passes no
            // dm_type extra.
            card_satr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MainLeaderBoardActivity.this, Game_SpinWinTopLeaderBoard.class);
                    startActivity(i);
                }
            });


            // Listeners are attached to both sets whatever their visibility. A GONE card receives
            // no taps, so only the visible set can actually start a screen. The extra key
            // "dm_type" must match the key the target reads, as OutLeaderboardActivity does with
            // getStringExtra("dm_type").
            card_ff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // INLeaderbordActivity is started on top of this screen without finishing it, so
                // back returns to this menu.
                Intent i = new Intent(MainLeaderBoardActivity.this, INLeaderbordActivity.class);
                i.putExtra("dm_type","ff");
                startActivity(i);
                }
            });



            card_pt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, INLeaderbordActivity.class);
                i.putExtra("dm_type","pt");
                startActivity(i);
                }
            });



            card_cp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, INLeaderbordActivity.class);
                i.putExtra("dm_type","cp");
                startActivity(i);
                }
            });



            card_rd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, INLeaderbordActivity.class);
                i.putExtra("dm_type","rd");
                startActivity(i);
                }
            });



            card_uc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, INLeaderbordActivity.class);
                i.putExtra("dm_type","uc");
                startActivity(i);
                }
            });


            ///////////////////////////////// World WIde///////////////////

            card_ff_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The _out set uses the same five codes but routes them to OutLeaderboardActivity.
                // That screen uses dm_type both to pick its heading and as the sole request
                // parameter sent to the server.
                Intent i = new Intent(MainLeaderBoardActivity.this, OutLeaderboardActivity.class);
                i.putExtra("dm_type","ff");
                startActivity(i);
                }
            });



            card_pt_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, OutLeaderboardActivity.class);
                i.putExtra("dm_type","pt");
                startActivity(i);
                }
            });



            card_cp_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, OutLeaderboardActivity.class);
                i.putExtra("dm_type","cp");
                startActivity(i);
                }
            });



            card_rd_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, OutLeaderboardActivity.class);
                i.putExtra("dm_type","rd");
                startActivity(i);
                }
            });



            card_uc_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent i = new Intent(MainLeaderBoardActivity.this, OutLeaderboardActivity.class);
                // A code outside the five used here would still be accepted by
                // OutLeaderboardActivity, which falls back to a generic heading.
                i.putExtra("dm_type","uc");
                startActivity(i);
                }
            });

        }
    }
}
