package com.solrimex.luckyspinwheelgame.gamereport;

import static com.solrimex.luckyspinwheelgame.gamereport.Screens.tapForDialog;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.open;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.rows;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.AddLeaderboardsHomeActivity;
import com.solrimex.luckyspinwheelgame.Host;
import com.solrimex.luckyspinwheelgame.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** A user outside India (12000 coins): the 100000-coin box is refused, the 5000-coin box sent, then cancelled. */
    @Test
    public void boxRefusedWithTooFewCoinsSentWithEnoughThenCancelledFromTheHistory() {
        Host.register("g-1", "Ann Lee", "9876543210", "");
        Host.launch(AddLeaderboardsHomeActivity.class).findViewById(R.id.card_ff).performClick();
        FFLeaderboardOut list = open(FFLeaderboardOut.class).get();
        List<View> boxes = rows(list.findViewById(R.id.recycler_view), 4);
        assertTrue(texts(boxes.get(0)).contains("100000 Coins"));

        boxes.get(0).findViewById(R.id.card_box).performClick();
        FFLeaderboardOutDetails big = open(FFLeaderboardOutDetails.class).get();
        tapForDialog(big.findViewById(R.id.btn_submit), "Please check Your Coin");

        boxes.get(3).findViewById(R.id.card_box).performClick();
        FFLeaderboardOutDetails small = open(FFLeaderboardOutDetails.class).get();
        assertEquals("5000", ((android.widget.TextView) small.findViewById(R.id.tv_paycoins)).getText().toString());
        ((EditText) small.findViewById(R.id.et_id)).setText("FF-778899");
        ((EditText) small.findViewById(R.id.et_email)).setText("ann@mail.example");
        tapForDialog(small.findViewById(R.id.btn_submit), "Your request for 50 diamonds has been sent");

        list.findViewById(R.id.card_history).performClick();
        ActivityController<LuckySpinWheelCoinExpanceList> history = open(LuckySpinWheelCoinExpanceList.class);
        RecyclerView requests = history.get().findViewById(R.id.recycler_view);
        View row = rows(requests, 1).get(0);
        assertTrue(texts(row).contains("50"));
        row.findViewById(R.id.cardView).performClick();
        Screens.idle(4);
        LuckySpinWheelCoinExpanceDetails details = open(LuckySpinWheelCoinExpanceDetails.class).get();
        assertTrue(texts(details.getWindow().getDecorView()).contains("ann@mail.example"));
        details.findViewById(R.id.btn_cancel_req).performClick();
        Host.waitFor(details::isFinishing);

        history.pause().resume();
        Host.waitFor(() -> "2".equals(LuckySpinWheelCoinExpanceList.listPaymentHistory.get(0).getIsStatus()));
        rows(requests, 1).get(0).findViewById(R.id.cardView).performClick();
        Screens.idle(4);
        LuckySpinWheelCoinExpanceDetails cancelled = open(LuckySpinWheelCoinExpanceDetails.class).get();
        assertEquals(View.GONE, cancelled.findViewById(R.id.btn_cancel_req).getVisibility());
    }

    /** A user in India asks by mobile number; a box with a bonus shows the diamonds with the bonus added. */
    @Test
    public void indiaBoxNeedsAMobileNumber() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimCountryIso("in");
        Host.register("g-1", "Ravi Kumar", "9876543210", "");
        Host.launch(AddLeaderboardsHomeActivity.class).findViewById(R.id.card_uc).performClick();
        UCLeaderboardIN list = open(UCLeaderboardIN.class).get();
        rows(list.findViewById(R.id.recycler_view), 4).get(2).findViewById(R.id.card_box).performClick();
        UCLeaderboardINDetails details = open(UCLeaderboardINDetails.class).get();
        assertEquals("110", ((TextView) details.findViewById(R.id.ct_final_amount_with_bomus)).getText().toString());

        tapForDialog(details.findViewById(R.id.btn_submit), "Please enter valid Mobile Number");
        ((EditText) details.findViewById(R.id.et_mobile)).setText("9876543210");
        ((EditText) details.findViewById(R.id.et_id)).setText("UC-5566");
        tapForDialog(details.findViewById(R.id.btn_submit), "Your request for 100 diamonds has been sent");
    }
}
