/*
 * Checks the redeem flow from the leaderboard home: a list screen opened from a card, a details
 * screen for one box, the request sent or refused through a dialog, and the history where a sent
 * request can be cancelled. The screens read their boxes and history from static lists (listbox,
 * listPaymentHistory); the last test empties every listbox, as a recreated process would have
 * them, and checks that each details screen then closes. The IN and Out screen pairs serve users
 * in and outside India, as the test comments say; the India test sets the SIM country to "in"
 * first.
 */
package com.solrimex.luckyspinwheelgame.gamereport;

import static com.solrimex.luckyspinwheelgame.Host.open;
import static com.solrimex.luckyspinwheelgame.Host.rows;
import static com.solrimex.luckyspinwheelgame.Host.tapForDialog;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static com.solrimex.luckyspinwheelgame.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.AddLeaderboardsHomeActivity;
import com.solrimex.luckyspinwheelgame.Host;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.ExpanceBox;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /** A user outside India (12000 coins): the 100000-coin box is refused, the 5000-coin box sent, then cancelled. */
    @Test
    public void boxRefusedWithTooFewCoinsSentWithEnoughThenCancelledFromTheHistory() {
        Host.register("g-1", "Ann Lee", "9876543210", "");
        FFLeaderboardOut list = open(Host.launch(AddLeaderboardsHomeActivity.class), R.id.card_ff, FFLeaderboardOut.class);
        // Four boxes are expected: the first is the 100000-coin box, the fourth the 5000-coin one.
        List<View> boxes = rows(list.findViewById(R.id.recycler_view), 4);
        assertTrue(texts(boxes.get(0)).contains("100000 Coins"));

        FFLeaderboardOutDetails big = open(boxes.get(0).findViewById(R.id.card_box), FFLeaderboardOutDetails.class);
        // With 12000 coins the 100000-coin box is refused with a dialog asking to check the coins.
        tapForDialog(big.findViewById(R.id.btn_submit), "Please check Your Coin");

        FFLeaderboardOutDetails small = open(boxes.get(3).findViewById(R.id.card_box), FFLeaderboardOutDetails.class);
        assertEquals("5000", text(small, R.id.tv_paycoins));
        ((EditText) small.findViewById(R.id.et_id)).setText("FF-778899");
        ((EditText) small.findViewById(R.id.et_email)).setText("ann@mail.example");
        // The 5000-coin box is within the balance, so with an id and email filled in the request
        // goes out, for 50 diamonds.
        tapForDialog(small.findViewById(R.id.btn_submit), "Your request for 50 diamonds has been sent");

        list.findViewById(R.id.card_history).performClick();
        ActivityController<LuckySpinWheelCoinExpanceList> history = Host.started(LuckySpinWheelCoinExpanceList.class);
        RecyclerView requests = history.get().findViewById(R.id.recycler_view);
        View row = rows(requests, 1).get(0);
        assertTrue(texts(row).contains("50"));
        LuckySpinWheelCoinExpanceDetails details = open(row.findViewById(R.id.cardView), LuckySpinWheelCoinExpanceDetails.class);
        assertTrue(texts(details.getWindow().getDecorView()).contains("ann@mail.example"));
        details.findViewById(R.id.btn_cancel_req).performClick();
        // Waits for the details screen to finish after the cancel rather than checking at once.
        Host.waitFor(details::isFinishing);

        history.pause().resume();
        // After resume reloads the history, the test takes status "2" on the first request as
        // cancelled; its details must then hide the cancel button.
        Host.waitFor(() -> "2".equals(LuckySpinWheelCoinExpanceList.listPaymentHistory.get(0).getIsStatus()));
        LuckySpinWheelCoinExpanceDetails cancelled = open(rows(requests, 1).get(0).findViewById(R.id.cardView),
                LuckySpinWheelCoinExpanceDetails.class);
        assertEquals(View.GONE, cancelled.findViewById(R.id.btn_cancel_req).getVisibility());
    }

    /** A user in India asks by mobile number; a box with a bonus shows the diamonds with the bonus added. */
    @Test
    public void indiaBoxNeedsAMobileNumber() {
        Host.simCountry("in");
        Host.register("g-1", "Ravi Kumar", "9876543210", "");
        UCLeaderboardIN list = open(Host.launch(AddLeaderboardsHomeActivity.class), R.id.card_uc, UCLeaderboardIN.class);
        UCLeaderboardINDetails details = open(rows(list.findViewById(R.id.recycler_view), 4).get(2).findViewById(R.id.card_box),
                UCLeaderboardINDetails.class);
        // The third box shows 110 with its bonus, while the sent request below still names 100
        // diamonds.
        assertEquals("110", text(details, R.id.ct_final_amount_with_bomus));

        // Submitting with no mobile number is refused before the number and id are filled in.
        tapForDialog(details.findViewById(R.id.btn_submit), "Please enter valid Mobile Number");
        ((EditText) details.findViewById(R.id.et_mobile)).setText("9876543210");
        ((EditText) details.findViewById(R.id.et_id)).setText("UC-5566");
        tapForDialog(details.findViewById(R.id.btn_submit), "Your request for 100 diamonds has been sent");
    }

    /** A recreated process holds no boxes: a details screen restored with its box index closes. */
    @Test
    public void detailsRestoredWithoutTheirBoxesClose() {
        // Clearing every static listbox leaves the screens no boxes, as after the process is
        // recreated.
        for (List<ExpanceBox> boxes : Arrays.asList(CPLeaderboardIN.listbox, CPLeaderboardOut.listbox, FFLeaderboardIN.listbox,
                FFLeaderboardOut.listbox, PTLeaderboardIN.listbox, PTLeaderboardOut.listbox, RDLeaderboardIN.listbox,
                RDLeaderboardOut.listbox, UCLeaderboardIN.listbox, UCLeaderboardOut.listbox)) {
            boxes.clear();
        }
        for (Class<? extends Activity> type : Arrays.asList(CPLeaderboardINDetails.class, CPLeaderboardOutDetails.class,
                FFLeaderboardINDetails.class, FFLeaderboardOutDetails.class, PTLeaderboardINDetails.class,
                PTLeaderboardOutDetails.class, RDLeaderboardINDetails.class, RDLeaderboardOutDetails.class,
                UCLeaderboardINDetails.class, UCLeaderboardOutDetails.class)) {
            // Each details screen gets index 0, which no emptied list holds, and must be finishing
            // right after launch.
            Intent restored = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("index", 0);
            assertTrue(type.getSimpleName(), Host.launch(type, restored).isFinishing());
        }
    }
}
