/*
 * One test moves a new player's balance across the redeem minimum. It first goes through the
 * redeem screens and spends 10000 of the 12000 starting coins, then taps the same dashboard button
 * again, which now opens the not-enough-coins screen. Host.hub runs between the two taps so that
 * the dashboard learns the new balance. Without that call, the second tap could still follow the
 * old balance.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOutDetails;
import com.solrimex.luckyspinwheelgame.gamereport.NotEnoughCoinsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotEnoughCoinsTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /**
     * 12000 coins are enough (the server's minimum is 5000): the redeem screens open and a 10000-coin package is
     * redeemed. With the 2000 left, the same button opens the not-enough-coins screen; its Play button opens the hub.
     */
    @Test
    public void shortBalanceShowsTheCoinsStillNeeded() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-poor", "Pat Poor", "9876500004", "");
        AddLeaderboardsHomeActivity redeem = Host.open(dashboard, R.id.imgv_request, AddLeaderboardsHomeActivity.class);
        RecyclerView boxes = Host.open(redeem, R.id.card_ff, FFLeaderboardOut.class).findViewById(R.id.recycler_view);
        // The third box row is the 10000-coin package. Its label is checked before the row is
        // opened.
        View box = boxes.getChildAt(2);
        assertEquals("10000 Coins", Host.text(box.findViewById(R.id.tv_coin)));
        // This Host.open overload takes the row view itself rather than an activity and an id.
        FFLeaderboardOutDetails details = Host.open(box, FFLeaderboardOutDetails.class);
        ((EditText) details.findViewById(R.id.et_id)).setText("FF-4711");
        ((EditText) details.findViewById(R.id.et_email)).setText("pat@mail.example");
        details.findViewById(R.id.btn_submit).performClick();
        // The redemption counts as done only once an AlertDialog is showing. The balance is not
        // touched again before that.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        Host.hub(dashboard); // the play button fetches the day's spin data, the coins left with it
        NotEnoughCoinsActivity screen = Host.open(dashboard, R.id.imgv_request, NotEnoughCoinsActivity.class);
        // The numbers are traced as 12000 − 10000 = 2000 left, and 5000 − 2000 = 3000 still needed
        // to reach the server's minimum.
        assertEquals("Your winning coins is 2000 and you need more 3000 coins to add your name in diamond leader board",
                Host.text(screen, R.id.txt_message));
        screen.findViewById(R.id.btn_play).performClick();
        // Host.nextStarted yields the intent the Play button started, and its component must name
        // the hub class.
        assertEquals(LuckySpinWheelGamePlayScreen.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
