/*
 * Shows the user's invited members in a vertical list, with a member count and a banner ad. On
 * create, unless the GameConfigData check returns true, it binds the layout and back button,
 * builds the list and adapter over listMyTeam, sends one request through CallServer with code 1,
 * and loads the banner. The reply arrives in onResponse, which refills listMyTeam in place and
 * refreshes both the adapter and the count. The same check runs again on each resume and only
 * shows an alert.
 */
package com.solrimex.luckyspinwheelgame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelMyCircleAdapter;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataMyInvites;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonMyInvites;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LuckySpinWheelGameMyCircle extends AppCompatActivity implements ResponseListener {

    ImageView iv_back;
    RecyclerView recycler_view;
    TextView tv_total_user;
    List<DataMyInvites> listMyTeam = new ArrayList<>();
    LuckySpinWheelMyCircleAdapter adapter;
    AdView adView;
    LinearLayout banner_container;
    EncDcp encDcp;

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the check returns true only the alert is shown: no layout is set and no request is
        // sent, so the view fields stay null.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this,getResources().getString(R.string.msg_alert_root_vpn));
        }else {
            setContentView(R.layout.activity_game_my_invites);
            encDcp=new EncDcp(this);
            iv_back = findViewById(R.id.iv_back);
            banner_container = findViewById(R.id.banner_container);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  finish();
                }
            });
            // findViewId must run before callMyTeam so the adapter already exists when onResponse
            // notifies it.
            findViewId();
            callMyTeam();
            setupBanner();
        }




    }
    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the check each time the screen returns to the foreground; it only shows the
        // alert and does not close the screen.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this,getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    private void setupBanner() {

        FacebookAds.FacebookBanner(this, findViewById(R.id.banner_container));
    }
    private void callMyTeam() {
        RequestParams params = new RequestParams();
        CallServer server=new CallServer(this,this);
        try {
            // Code 1 is the value onResponse matches on; an exception while starting the call is
            // only printed, and the list stays empty.
            server.AsyncTask(true, EncDcp.dcrp("",this), params, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void findViewId() {
        tv_total_user = findViewById(R.id.tv_total_user);
        recycler_view = findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager =new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds this same list object, so later updates must change its contents
        // rather than assign a new list to the field.
        adapter=new LuckySpinWheelMyCircleAdapter(this,listMyTeam);
        recycler_view.setAdapter(adapter);
    }
    @Override
    public void onResponse(JSONObject result, int methodCount) {
        // Replies carrying any other code are ignored.
        if (methodCount==1) {
            Gson gson = new Gson();
            GsonMyInvites response = gson.fromJson(result.toString(), GsonMyInvites.class);
            if (response.getStatus() == 1) {
                // Clear then addAll refills the list the adapter already holds; a reply with three
                // entries after an earlier one with two leaves three rows, not five.
                listMyTeam.clear();
                listMyTeam.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // Appending an empty string turns the int into text, so setText does not treat the
                // count as a resource id; three entries show "3".
                tv_total_user.setText(listMyTeam.size() + "");
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
