package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.gamereport.NotEnoughCoinsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotEnoughCoinsTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /**
     * 12000 coins are enough (the server's minimum is 5000): the redeem screens open and a 10000-coin package is
     * redeemed. With the 2000 left, the same button opens the not-enough-coins screen; its Play button opens the hub.
     */
    @Test
    public void shortBalanceShowsTheCoinsStillNeeded() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-poor", "Pat Poor", "9876500004", "");
        dashboard.findViewById(R.id.imgv_request).performClick();
        Intent next = Host.nextStarted();
        assertEquals(AddLeaderboardsHomeActivity.class.getName(), next.getComponent().getClassName());
        Host.launch(AddLeaderboardsHomeActivity.class, next).findViewById(R.id.card_ff).performClick();
        RecyclerView boxes = open(Host.nextStarted()).findViewById(R.id.recycler_view);
        TextView coins = boxes.getChildAt(2).findViewById(R.id.tv_coin);
        assertEquals("10000 Coins", coins.getText().toString());
        boxes.getChildAt(2).performClick();
        Activity details = open(Host.nextStarted());
        ((EditText) details.findViewById(R.id.et_id)).setText("FF-4711");
        ((EditText) details.findViewById(R.id.et_email)).setText("pat@mail.example");
        details.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        dashboard.findViewById(R.id.imgv_play).performClick();
        Host.nextStarted();
        dashboard.findViewById(R.id.imgv_request).performClick();
        NotEnoughCoinsActivity screen = Host.launch(NotEnoughCoinsActivity.class, Host.nextStarted());
        assertEquals("Your winning coins is 2000 and you need more 3000 coins to add your name in diamond leader board",
                ((TextView) screen.findViewById(R.id.txt_message)).getText().toString());
        screen.findViewById(R.id.btn_play).performClick();
        assertEquals(LuckySpinWheelGamePlayScreen.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    private static Activity open(Intent intent) {
        return Host.launch(DeciderTest.classOf(intent), intent);
    }
}
