/*
 * Shows the top players in a scrolling list loaded from the server. onCreate binds the list to an
 * adapter over list_data, then sends a request with task id 1. The reply arrives in onResponse,
 * which replaces the list's contents in place and notifies the adapter. Because the adapter holds
 * this same list object, findViewId runs before callLeaderBoard so that the adapter exists by the
 * time the reply comes back.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelTopUserAdapter;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonTopPlayer;
import com.solrimex.luckyspinwheelgame.gamedatamodel.TopPlayer;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Game_SpinWinTopLeaderBoard extends AppCompatActivity implements ResponseListener {
    EncDcp encDcp;
    GsonLogin loginData;
    RecyclerView recycler_view;
    ImageView iv_back;
    LuckySpinWheelTopUserAdapter adapter;
    /**
     * Shared with the adapter; it is changed in place rather than reassigned, so the adapter keeps
     * seeing the current rows.
     */
    List<TopPlayer> list_data = new ArrayList<>();
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView when the check is true, so no views are bound and no
        // request is sent.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this,getResources().getString(R.string.msg_alert_root_vpn));
            return;
        }
        setContentView(R.layout.activity_game_top_leader_board);
        encDcp = new EncDcp(this);
        loginData = new Gson().fromJson(GameConfigData.getValue(this, Params.DataLogin), GsonLogin.class);
        findViewId();
        callLeaderBoard();
        setupBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this,getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    /**
     * Sends no parameters, and task id 1 is matched in onResponse; any exception is only logged,
     * which leaves the list empty.
     */
    private void callLeaderBoard() {
        RequestParams rp = new RequestParams();
        CallServer call = new CallServer(this, this);
        try {
            call.AsyncTask(true, EncDcp.dcrp("", this), rp, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewId() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        recycler_view = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given list_data itself, so onResponse only has to fill that list and call
        // notifyDataSetChanged.
        adapter = new LuckySpinWheelTopUserAdapter(this, list_data, "3");
        recycler_view.setAdapter(adapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    private void setupBanner() {
        FacebookAds.FacebookBanner(this, (LinearLayout) findViewById(R.id.banner_container));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(JSONObject response, int TaskId) {
        if (TaskId == 1) {
            GsonTopPlayer data = new Gson().fromJson(response.toString(), GsonTopPlayer.class);
            if (data.getStatus() == 1) {
                // Clearing before addAll replaces the old rows instead of appending, so repeated
                // replies do not duplicate entries.
                list_data.clear();
                list_data.addAll(data.getData());
                adapter.notifyDataSetChanged();
            } else {
                // On a failed status, the server message is shown and the rows already displayed
                // are kept.
                GameConfigData.showAlert(this, getResources().getString(R.string.msg_oops), data.getMsg());
            }
        }
    }


}
