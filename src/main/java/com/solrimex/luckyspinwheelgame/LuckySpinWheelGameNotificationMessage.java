/*
 * Shows the user's notifications in a vertical list with a banner ad. onCreate runs the
 * GameConfigData check first; when it returns false, the layout, back button and list are set up,
 * one CallServer request with code 1 is sent, and the banner is loaded. onResponse fills
 * listNotification in place when the reply status is 1, and otherwise shows the server message as
 * a toast. Each resume repeats the check and alerts when it returns true.
 */
package com.solrimex.luckyspinwheelgame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelNotificationListAdapter;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataNotification;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonNotification;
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

public class LuckySpinWheelGameNotificationMessage extends AppCompatActivity implements ResponseListener {

    ImageView iv_back;
    RecyclerView recycler_view;
    List<DataNotification> listNotification=new ArrayList<>();
    LuckySpinWheelNotificationListAdapter adapter;
    AdView adView;
    EncDcp encDcp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A true result shows only the alert; the layout is never set and no request goes out.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this,getResources().getString(R.string.msg_alert_root_vpn));
        }else {
            setContentView(R.layout.activity_game_notifications);
            encDcp=new EncDcp(this);
            iv_back = findViewById(R.id.iv_back);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        finish();

                }
            });
            // The adapter is created before the request is sent, so onResponse has one to notify.
            findViewId();
            getNotification();
            setupBanner();
        }


    }
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume; it only alerts and leaves the screen open.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this,getResources().getString(R.string.msg_alert_root_vpn));
        }
    }
    @Override
    public void onDestroy() {
        // The null check keeps destroy from being called when no AdView is stored in this field.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private void setupBanner() {

        FacebookAds.FacebookBanner(this, findViewById(R.id.banner_container));
    }
    private void findViewId() {
       recycler_view = findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager =new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds listNotification itself, so assigning a new list to the field would
        // leave the adapter showing the old one.
        adapter=new LuckySpinWheelNotificationListAdapter(this,listNotification);
        recycler_view.setAdapter(adapter);
    }
    private void getNotification() {
        RequestParams params = new RequestParams();
        CallServer server=new CallServer(this,this);
        try {

            // Code 1 ties this call to the branch in onResponse; a failure to start the call is
            // only printed, which leaves the list empty.
            server.AsyncTask(true, EncDcp.dcrp("",this), params, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onResponse(JSONObject result, int methodCount) {
        // Replies carrying any other code are ignored.
        if (methodCount==1) {
            Gson gson = new Gson();
            GsonNotification response = gson.fromJson(result.toString(), GsonNotification.class);
            if (response.getStatus() == 1) {
                // Contents are replaced in place; a reply with five entries after an earlier one
                // with two leaves exactly five rows, not seven.
                listNotification.clear();
                listNotification.addAll(response.getData());
                adapter.notifyDataSetChanged();
            } else {
                // Any status other than 1 shows the server's msg text as a long toast and leaves
                // the current rows unchanged.
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
