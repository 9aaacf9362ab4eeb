/*
 * Tests of three scratch cards: Scratch & Win and the lucky scratch, both reached from the hub,
 * and the hourly scratch reached from the free-spin screen. scratch and scratchOnly simulate one
 * finger sweeping the whole card. won() reads the announced coins from the result dialog that
 * scratch waits for. The tests check four things: the credited balance, the lock countdown, a
 * server refusal after logout has cleared the local lock, and the extra spins from the hourly
 * card. Expected balances start from the 12000 coins and 10 spins a new player has in these flows.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cooltechworks.views.ScratchTextView;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinUserFreeSpin;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.HourlyScratchChanceActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.LuckyScratchCardActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.SpinLuckyWheelLuckyScratchWinActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The scratch cards: Scratch & Win and the lucky scratch from the game hub, and the hourly scratch. */
@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /** A finger going down on the card, moving across the whole of it row by row, and lifting; the result shows. */
    static void scratch(ScratchTextView card) {
        // The sweep is kept separate from the wait, so the refusal test can wait for a different
        // dialog than the tv_cong result.
        scratchOnly(card);
        Host.awaitDialog(R.id.tv_cong);
    }

    static void scratchOnly(ScratchTextView card) {
        // An unlaid card has width 0, so every move would land on one point. Measuring and laying
        // it out at 500 by 300 gives the sweep a real area.
        if (card.getWidth() == 0) {
            card.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            card.layout(0, 0, 500, 300);
        }
        int w = card.getWidth(), h = card.getHeight();
        // All events reuse the same timestamp t; only their coordinates differ.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows 0 to 10 sit at y = h * row / 10. With h = 300 that is 0, 30, …, 300. Even rows run
        // left to right and odd rows right to left, so the path zigzags over the whole card.
        for (int row = 0; row <= 10; row++) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row % 2 == 0 ? 0 : w, h * row / 10f, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row % 2 == 0 ? w : 0, h * row / 10f, 0));
        }
        // The finger lifts at the bottom-right corner, where the last row's moves leave it.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    /** The coins the result dialog announces ("Better Luck" when the card held none). */
    static int won() {
        String said = Host.text(Host.dialog(R.id.tv_cong), R.id.tv_cong);
        // replaceAll("\\D", "") keeps only the digits, so a message with 250 among its words
        // parses to 250. A message starting "Better Luck" is read as 0 without parsing.
        return said.startsWith("Better Luck") ? 0 : Integer.parseInt(said.replaceAll("\\D", ""));
    }

    @Test
    public void fullScratchCreditsCoinsAndLocksTheCardWithItsCountdown() {
        LuckySpinWheelGameDashbord home = Host.register("g-scratch", "Sam Scratch", "9876500001", "");
        LuckySpinWheelGamePlayScreen hub = Host.hub(home).get();
        LuckySpinWheelGameScratchCard screen = Host.open(hub, R.id.card_scratch, LuckySpinWheelGameScratchCard.class);
        scratch(screen.findViewById(R.id.scratchTextView));
        int won = won();
        // A win of 0 skips the text check. Otherwise the card must read "You win\n", the coins,
        // then "\n Coin.".
        assertTrue(won == 0 || Host.text(screen, R.id.scratchTextView).equals("You win\n" + won + "\n Coin."));

        // Reopening the screen shows the lock: iv_lock is visible and the card is gone.
        LuckySpinWheelGameScratchCard again = Host.open(hub, R.id.card_scratch, LuckySpinWheelGameScratchCard.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.scratchTextView).getVisibility());
        String count = Host.text(again, R.id.tv_count);
        // The regex allows 00:00:00 to 00:00:59, and the extra check rules out 00:00:00. So under
        // a minute of lock remains, and it has not yet run out.
        assertTrue(count, count.matches("00:00:[0-5][0-9]") && !count.equals("00:00:00"));
        // The balance is read on the Lucky Spin screen; for example, a 250-coin win must show
        // "12250".
        assertEquals("" + (12000 + won), Host.text(Host.luckySpin(hub).get(), R.id.tv_total_coin_balance));
    }

    @Test
    public void aScratchBeforeTheLockEndsIsRefusedByTheServerAfterSigningInAgain() {
        LuckySpinWheelGameDashbord home = Host.register("g-again", "Ada Again", "9876500008", "");
        scratch(Host.open(Host.hub(home).get(), R.id.card_scratch, LuckySpinWheelGameScratchCard.class)
                .findViewById(R.id.scratchTextView));
        home.findViewById(R.id.imgv_logout).performClick(); // logging out clears what the app keeps, the lock too
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity started by logging out is taken off the queue here, so later reads of
        // started activities don't see it.
        Host.nextStarted();
        home = Host.signInAgain("g-again", "Ada Again");

        LuckySpinWheelGameScratchCard screen = Host.open(Host.hub(home).get(), R.id.card_scratch, LuckySpinWheelGameScratchCard.class);
        ScratchTextView card = screen.findViewById(R.id.scratchTextView);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The dialog showing before the scratch is remembered, so the wait below accepts only a
        // new AlertDialog.
        Dialog before = ShadowDialog.getLatestDialog();
        scratchOnly(card);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your next scratch card is not ready yet. Please try again later.",
                Host.text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // After the server's refusal, the screen switches to its locked state even though no lock
        // was stored locally.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void luckyScratchCreditsCoinsAndHidesItsCard() {
        LuckySpinWheelGameDashbord home = Host.register("g-lucky", "Lou Lucky", "9876500002", "");
        LuckySpinWheelGamePlayScreen hub = Host.hub(home).get();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.card_scratch_lucky).getVisibility());
        LuckyScratchCardActivity cards = Host.open(hub, R.id.card_scratch_lucky, LuckyScratchCardActivity.class);
        SpinLuckyWheelLuckyScratchWinActivity screen = Host.open(cards, R.id.ll_2, SpinLuckyWheelLuckyScratchWinActivity.class);
        scratch(screen.findViewById(R.id.scratchTextView));
        int won = won();
        // The lucky scratch must pay something, unlike Scratch & Win, where 0 is accepted.
        assertTrue(won > 0);
        // Closing the result dialog is what finishes the scratch screen.
        Host.dialog(R.id.tv_cong).findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());

        // The hub is opened again so its cards reflect the used lucky scratch.
        LuckySpinWheelGamePlayScreen back = Host.hub(home).get();
        assertEquals(View.GONE, back.findViewById(R.id.card_scratch_lucky).getVisibility());
        assertEquals("" + (12000 + won), Host.text(Host.luckySpin(back).get(), R.id.tv_total_coin_balance));
    }

    /** The hourly scratch, from the Lucky Spin wheel's more-spins button and the free-spin screen's hourly card. */
    @Test
    public void hourlyScratchAddsSpins() {
        LuckySpinWheelGameDashbord home = Host.register("g-hourly", "Hal Hourly", "9876500003", "");
        LuckySpinWheelGamePlayScreen hub = Host.hub(home).get();
        // Host.freeSpins reaches the free-spin screen through the Lucky Spin screen's tv_more_spin
        // button.
        Game_SpinWinUserFreeSpin free = Host.freeSpins(Host.luckySpin(hub).get(), R.id.tv_more_spin);
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_leader_board).getVisibility());
        HourlyScratchChanceActivity screen = Host.open(free, R.id.iv_leader_board, HourlyScratchChanceActivity.class);
        scratch(screen.findViewById(R.id.scratchTextView));
        String said = Host.text(Host.dialog(R.id.tv_cong), R.id.tv_cong);
        // Only 3, 4 or 5 spins match this pattern.
        assertTrue(said, said.matches("You won [345] Spin Chance"));
        // For example, "You won 4 Spin Chance" keeps only the digit and gives 4.
        int spins = Integer.parseInt(said.replaceAll("\\D", ""));
        Host.dialog(R.id.tv_cong).findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
        // Remaining spins start at 10, so a 4-spin win must show "14".
        assertEquals("" + (10 + spins), Host.text(Host.luckySpin(hub).get(), R.id.tv_total_remaining));
    }
}
