package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cooltechworks.views.ScratchTextView;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinLuckyWheel;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.HourlyScratchChanceActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.LuckyScratchCardActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.SpinLuckyWheelLuckyScratchWinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The scratch cards: Scratch & Win and the lucky scratch from the game hub, and the hourly scratch. */
@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** The game hub as the user opens it from the home screen (the day's spin data fetched first). */
    static LuckySpinWheelGamePlayScreen hub(LuckySpinWheelGameDashbord home) {
        home.findViewById(R.id.imgv_play).performClick();
        return Host.launch(LuckySpinWheelGamePlayScreen.class, Host.nextStarted());
    }

    /** Taps a view and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        from.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // an interstitial shows after its 3 s "loading" wait
        Intent next = Host.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Host.launch(type, next);
    }

    /** The Lucky Spin wheel screen: it shows the coins and spins the server holds. */
    static Activity wheel(Activity hub) {
        return open(hub, R.id.card_spin, Game_SpinWinLuckyWheel.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text (server answers arrive on the main looper). */
    static void shows(String expected, Activity a, int id) {
        try {
            Host.waitFor(() -> expected.equals(text(a, id)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, text(a, id));
        }
    }

    /** The text of a view of the dialog showing now, or null. */
    static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** A finger going down on the card, moving across the whole of it row by row, and lifting. */
    static void scratch(ScratchTextView card) {
        scratchOnly(card);
        Host.waitFor(() -> dialogText(R.id.tv_cong) != null);
    }

    static void scratchOnly(ScratchTextView card) {
        if (card.getWidth() == 0) {
            card.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            card.layout(0, 0, 500, 300);
        }
        int w = card.getWidth(), h = card.getHeight();
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int row = 0; row <= 10; row++) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row % 2 == 0 ? 0 : w, h * row / 10f, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row % 2 == 0 ? w : 0, h * row / 10f, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    /** The coins the result dialog announces ("Better Luck" when the card held none). */
    static int won() {
        String said = dialogText(R.id.tv_cong);
        return said.startsWith("Better Luck") ? 0 : Integer.parseInt(said.replaceAll("\\D", ""));
    }

    @Test
    public void fullScratchCreditsCoinsAndLocksTheCardWithItsCountdown() {
        LuckySpinWheelGameDashbord home = Host.register("g-scratch", "Sam Scratch", "9876500001", "");
        LuckySpinWheelGamePlayScreen hub = hub(home);
        LuckySpinWheelGameScratchCard screen = open(hub, R.id.card_scratch, LuckySpinWheelGameScratchCard.class);
        scratch(screen.findViewById(R.id.scratchTextView));
        int won = won();
        assertTrue(won == 0 || text(screen, R.id.scratchTextView).equals("You win\n" + won + "\n Coin."));

        LuckySpinWheelGameScratchCard again = open(hub, R.id.card_scratch, LuckySpinWheelGameScratchCard.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.scratchTextView).getVisibility());
        assertTrue(text(again, R.id.tv_count), text(again, R.id.tv_count).matches("00:00:[0-5][0-9]") && !text(again, R.id.tv_count).equals("00:00:00"));
        shows("" + (12000 + won), wheel(hub), R.id.tv_total_coin_balance);
    }

    @Test
    public void aScratchBeforeTheLockEndsIsRefusedByTheServerAfterSigningInAgain() {
        LuckySpinWheelGameDashbord home = Host.register("g-again", "Ada Again", "9876500008", "");
        scratch(open(hub(home), R.id.card_scratch, LuckySpinWheelGameScratchCard.class).findViewById(R.id.scratchTextView));
        home.findViewById(R.id.imgv_logout).performClick(); // logging out clears what the app keeps, the lock too
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.nextStarted();
        home = Host.launch(LuckySpinWheelGameDashbord.class, Host.signIn(Host.account("g-again", "Ada Again", "g-again@mail.example")));

        LuckySpinWheelGameScratchCard screen = open(hub(home), R.id.card_scratch, LuckySpinWheelGameScratchCard.class);
        ScratchTextView card = screen.findViewById(R.id.scratchTextView);
        assertEquals(View.VISIBLE, card.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        scratchOnly(card);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your next scratch card is not ready yet. Please try again later.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void luckyScratchCreditsCoinsAndHidesItsCard() {
        LuckySpinWheelGameDashbord home = Host.register("g-lucky", "Lou Lucky", "9876500002", "");
        LuckySpinWheelGamePlayScreen hub = hub(home);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.card_scratch_lucky).getVisibility());
        LuckyScratchCardActivity cards = open(hub, R.id.card_scratch_lucky, LuckyScratchCardActivity.class);
        SpinLuckyWheelLuckyScratchWinActivity screen = open(cards, R.id.ll_2, SpinLuckyWheelLuckyScratchWinActivity.class);
        scratch(screen.findViewById(R.id.scratchTextView));
        int won = won();
        assertTrue(won > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());

        LuckySpinWheelGamePlayScreen back = hub(home);
        assertEquals(View.GONE, back.findViewById(R.id.card_scratch_lucky).getVisibility());
        shows("" + (12000 + won), wheel(back), R.id.tv_total_coin_balance);
    }

    @Test
    public void hourlyScratchAddsSpins() {
        LuckySpinWheelGameDashbord home = Host.register("g-hourly", "Hal Hourly", "9876500003", "");
        LuckySpinWheelGamePlayScreen hub = hub(home);
        // reached from the free-spins screen's hourly card once the hub has fetched the day's data
        HourlyScratchChanceActivity screen = Host.launch(HourlyScratchChanceActivity.class);
        scratch(screen.findViewById(R.id.scratchTextView));
        String said = dialogText(R.id.tv_cong);
        assertTrue(said, said.matches("You won [345] Spin Chance"));
        int spins = Integer.parseInt(said.replaceAll("\\D", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
        shows("" + (10 + spins), wheel(hub), R.id.tv_total_remaining);
    }
}
