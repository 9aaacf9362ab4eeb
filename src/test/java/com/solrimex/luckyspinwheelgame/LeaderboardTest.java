/*
 * Robolectric tests that drive the leaderboard screens through Host helpers. Each player is set up
 * by a Host.register call, and the server is reached only through the rule and those helpers. The
 * coin-board test builds a referral chain so that one balance differs from the rest, then reads
 * each row as rank, name and balance through row(). The diamond-board test makes two redeem
 * requests through redeemFreeFireBox, each right after a registration, so the order of those calls
 * decides which player each request counts for. The back test launches both diamond-board types
 * directly, with a "dm_type" extra and no registration first.
 */
package com.solrimex.luckyspinwheelgame;

import static com.solrimex.luckyspinwheelgame.Host.open;
import static com.solrimex.luckyspinwheelgame.Host.rows;
import static com.solrimex.luckyspinwheelgame.Host.tapForDialog;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinTopLeaderBoard;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.INLeaderbordActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.MainLeaderBoardActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.OutLeaderboardActivity;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOut;
import com.solrimex.luckyspinwheelgame.gamereport.FFLeaderboardOutDetails;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * The rule comes from Host.freshServer() and wraps every test in this class; all server
     * traffic below goes through Host helpers.
     */
    @Rule
    public final TestRule server = Host.freshServer();

    /** Bob got the referral coins for Cid, so he leads; Ann and Cid follow in the order they joined. */
    @Test
    public void topPlayersAreRankedByCoins() {
        // Ann registers with an empty referral code, so her row keeps the plain 12000 balance the
        // other tests also start from.
        Host.register("g-1", "Ann Lee", "9876543210", "");
        // Bob's referral code is read from his own registration so that Cid can join with it; that
        // is where Bob's extra 500 comes from: 12000 + 500 = 12500.
        String code = Host.referralCode(Host.register("g-2", "Bob Ray", "9876543211", ""));
        LuckySpinWheelGameDashbord cid = Host.register("g-3", "Cid Moe", "9876543212", code);
        // The boards are opened from Cid's dashboard, the one returned by the last registration.
        MainLeaderBoardActivity boards = open(cid, R.id.imgv_ranking, MainLeaderBoardActivity.class);
        // Three players are registered, so the top board is read as three rows in display order.
        List<View> rows = rows(open(boards, R.id.card_satr, Game_SpinWinTopLeaderBoard.class).findViewById(R.id.recycler_view), 3);
        // row() joins the rank, name and balance texts with single spaces, so each expected line
        // compares all three columns at once.
        assertEquals("1 Bob Ray 12500", row(rows.get(0)));
        assertEquals("2 Ann Lee 12000", row(rows.get(1)));
        assertEquals("3 Cid Moe 12000", row(rows.get(2)));
    }

    /** Each diamond type has its own board, ranked by the diamonds requested; a type nobody asked for is empty. */
    @Test
    public void eachDiamondTypeHasItsOwnBoard() {
        Host.register("g-1", "Ann Lee", "9876543210", "");
        // This call comes right after Ann registers, so this request is Ann's. Index 3 picks the
        // fourth box row.
        redeemFreeFireBox(3);
        LuckySpinWheelGameDashbord bob = Host.register("g-2", "Bob Ray", "9876543211", "");
        // Bob's request uses index 2, the third box row. The board below credits it with 100
        // diamonds against Ann's 50 for index 3, so Bob ranks first.
        redeemFreeFireBox(2);

        MainLeaderBoardActivity boards = open(bob, R.id.imgv_ranking, MainLeaderBoardActivity.class);
        // The card_ff board is expected to be hidden on this screen, so only the card_ff_out
        // boards are opened.
        assertEquals(View.GONE, boards.findViewById(R.id.card_ff).getVisibility());
        OutLeaderboardActivity ff = open(boards, R.id.card_ff_out, OutLeaderboardActivity.class);
        assertEquals("Top Player for winning highest Blue Diamonds", text(ff.findViewById(R.id.tv_top_message)));
        // Exactly the two requesting players are expected on this board.
        List<View> rows = rows(ff.findViewById(R.id.recycler_view), 2);
        assertEquals("1 Bob Ray 100", row(rows.get(0)));
        assertEquals("2 Ann Lee 50", row(rows.get(1)));

        OutLeaderboardActivity pt = open(boards, R.id.card_pt_out, OutLeaderboardActivity.class);
        // The empty board is recognised by its "No Record Found" toast. Host.waitFor holds the
        // test until the toast appears, and only then is the adapter's item count checked to be
        // zero.
        Host.waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) pt.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** With no stored sign-in, back and the back arrow still close a diamond board. */
    @Test
    public void backClosesABoardWithoutAStoredSignIn() {
        // Both board types get the same two checks, once for the back key and once for the back
        // arrow.
        for (Class<? extends Activity> type : Arrays.asList(OutLeaderboardActivity.class, INLeaderbordActivity.class)) {
            // The intent is built by hand with diamond type "ff". No player is registered in this
            // test, so the screen opens without a sign-in.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("dm_type", "ff");
            // Each check uses its own fresh launch, because the first instance is already
            // finishing after back is pressed.
            Activity back = Host.launch(type, intent);
            back.onBackPressed();
            assertTrue(back.isFinishing());
            Activity arrow = Host.launch(type, intent);
            arrow.findViewById(R.id.iv_back).performClick();
            assertTrue(arrow.isFinishing());
        }
    }

    /** The signed-in user (outside India) asks for a Free Fire box from the redeem screen. */
    private static void redeemFreeFireBox(int box) {
        // The redeem home screen is launched directly, not opened from a dashboard, so the request
        // goes to whichever player was registered just before.
        FFLeaderboardOut list = open(Host.launch(AddLeaderboardsHomeActivity.class), R.id.card_ff, FFLeaderboardOut.class);
        // The box list is read as four rows. The box index picks a row, and that row's card_box is
        // tapped to open the detail form.
        FFLeaderboardOutDetails details = open(rows(list.findViewById(R.id.recycler_view), 4).get(box).findViewById(R.id.card_box),
                FFLeaderboardOutDetails.class);
        ((EditText) details.findViewById(R.id.et_id)).setText("FF-1234");
        ((EditText) details.findViewById(R.id.et_email)).setText("player@mail.example");
        // The request counts as made once tapForDialog sees a dialog containing "has been sent".
        tapForDialog(details.findViewById(R.id.btn_submit), "has been sent");
    }

    /**
     * For example, rank 1, name "Bob Ray" and balance 12500 give "1 Bob Ray 12500".
     */
    private static String row(View row) {
        return text(row.findViewById(R.id.tv_number)) + " " + text(row.findViewById(R.id.tv_user)) + " "
                + text(row.findViewById(R.id.tv_balance));
    }
}
