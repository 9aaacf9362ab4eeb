/*
 * Plays the hub's three wheels, Lucky Spin, Lucky Number and the daily jackpot, against the test
 * server, checking each screen's balance and spin count after every result. Results are random, so
 * the helpers parse the result dialog's text, check it against the wheel lists above, and derive
 * the expected totals from it: a coin win adds to 12000, a "You won 1 Spin" result leaves the
 * count unchanged, and any other play costs one spin. hub, luckySpin and spin are also the
 * building blocks FreeSpinTest imports, so their starting figures are shared.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import static com.solrimex.luckyspinwheelgame.Host.answered;
import static com.solrimex.luckyspinwheelgame.Host.dialog;
import static com.solrimex.luckyspinwheelgame.Host.freeSpins;
import static com.solrimex.luckyspinwheelgame.Host.idle;
import static com.solrimex.luckyspinwheelgame.Host.luckySpin;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static com.solrimex.luckyspinwheelgame.Host.texts;
import static com.solrimex.luckyspinwheelgame.Host.watchVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solrimex.luckyspinwheelgame.Host;
import com.solrimex.luckyspinwheelgame.LuckySpinWheelGamePlayScreen;
import com.solrimex.luckyspinwheelgame.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Lucky Spin, the Lucky Number Spin and the daily jackpot, reached from the hub.
 * The wheels pick their targets at random; the tests read the result from the dialog and check it
 * against what the server then reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {
    /** The coin wheels of the server's config (spin_wheel_coin_value_indian and _outside). */
    static final List<String> COIN_WHEEL = Arrays.asList("10", "20", "30", "40", "50", "60", "80", "100",
            "5", "15", "25");

    /** The jackpot wheel of the server's config (jackpot_spin_value): "+N" are spins, the rest coins. */
    static final List<String> JACKPOT = Arrays.asList("+2", "100", "+5", "200", "+3", "500", "+10", "50", "+1", "1000");

    @Rule
    public final TestRule server = Host.freshServer();

    @Test
    public void luckySpinShowsTheWonItemAndTheServersBalanceAndSpinsLeft() {
        Game_SpinWinLuckyWheel wheel = luckySpin(hub("ls").get()).get();
        // A new player starts with 12000 coins and 10 spins.
        assertEquals("12000", text(wheel, R.id.tv_total_coin_balance));
        assertEquals("10", text(wheel, R.id.tv_total_remaining));

        int[] won = spin(wheel);

        assertEquals("" + (12000 + won[0]), text(wheel, R.id.tv_total_coin_balance));
        // Each play costs a spin and a spin win gives it back: a 40-coin win shows 12040 and 9, a
        // spin win 12000 and 10.
        assertEquals("" + (10 - 1 + won[1]), text(wheel, R.id.tv_total_remaining));
    }

    @Test
    public void noSpinsLeftOffersTheFreeSpins() {
        Game_SpinWinLuckyWheel wheel = luckySpin(hub("nf").get()).get();
        // Runs until spins reach 0; spin wins keep the count level, so the number of rounds
        // varies.
        for (int spins = 10; spins > 0; ) {
            spins += spin(wheel)[1] - 1;
            assertEquals("" + spins, text(wheel, R.id.tv_total_remaining));
        }
        // With no spins left, Play brings up the dialog with btn_later saying "No Spins Left", and
        // its OK button must start the free-spin screen.
        wheel.findViewById(R.id.ll_play).performClick();
        idle(4);
        Dialog finish = dialog(R.id.btn_later);
        assertTrue(texts(finish.getWindow().getDecorView()), texts(finish.getWindow().getDecorView()).contains("No Spins Left"));
        finish.findViewById(R.id.btn_ok).performClick();
        assertEquals(Game_SpinWinUserFreeSpin.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void dailyVideoAddsSpinsOnceADay() {
        LuckySpinWheelGamePlayScreen hub = hub("dv").get();
        Game_SpinWinLuckyWheel wheel = luckySpin(hub).get();
        // The plus button for the daily video shows on a player's first visit of the day.
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.iv_plus).getVisibility());
        wheel.findViewById(R.id.iv_plus).performClick();
        idle(6);
        answered(() -> dialog(R.id.btn_later).findViewById(R.id.btn_ok).performClick());
        // The dialog's total stays at 12000 because the daily video adds only spins, 10 + 5 = 15.
        assertEquals("You won 5 free spin chance", text(dialog(R.id.tv_morespin), R.id.tv_morespin));
        assertEquals("12000", text(dialog(R.id.tv_morespin), R.id.tv_coins));
        assertEquals("15", text(wheel, R.id.tv_total_remaining));
        assertEquals(View.GONE, wheel.findViewById(R.id.iv_plus).getVisibility());
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.ll_play).getVisibility());

        // A wheel opened anew from the hub still shows 15 and no plus button, so the daily grant
        // is kept past its screen.
        Game_SpinWinLuckyWheel again = luckySpin(hub).get();
        assertEquals("15", text(again, R.id.tv_total_remaining));
        assertEquals(View.GONE, again.findViewById(R.id.iv_plus).getVisibility());
    }

    /** Out of spins, a wheel counts down to the next free spins until its screen stops. */
    @Test
    public void theCountdownStopsWithItsScreen() {
        LuckySpinWheelGamePlayScreen hub = hub("cd").get();
        Game_SpinWinLuckyWheel wheel = luckySpin(hub).get();
        for (int spins = 10; spins > 0; ) {
            spins += spin(wheel)[1] - 1;
        }
        luckySpin(hub); // its spin data stores when the wait for free spins began
        ActivityController<Game_SpinWinLuckyWheel> lucky = luckySpin(hub);
        hub.findViewById(R.id.card_spin_choose).performClick();
        // Both screens must be in the no-more-spins state; each is stopped and its countdown text
        // cleared, so a countdown still ticking after stop() would write into tv_count again
        // within the two idle seconds.
        ActivityController<Game_SpinWinLuckyWheelNumber> number = Host.wheel(Game_SpinWinLuckyWheelNumber.class);
        for (ActivityController<? extends Activity> screen : Arrays.asList(lucky, number)) {
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.ll_nomorespin).getVisibility());
            screen.pause().stop();
            ((TextView) screen.get().findViewById(R.id.tv_count)).setText("");
        }
        idle(2);
        assertEquals("", text(lucky.get(), R.id.tv_count));
        assertEquals("", text(number.get(), R.id.tv_count));
    }

    @Test
    public void luckyNumberWinsTheCoinsOfAMatchElseLoses() {
        LuckySpinWheelGamePlayScreen hub = hub("ln").get();
        Game_SpinWinLuckyWheelNumber number = luckyNumber(hub);
        int coins = 12000, spins = 10;
        boolean won = false, lost = false;
        // Loops until both a win and a loss have been seen, capped at 90 rounds; when spins run
        // out a free-spin video adds 5, and the Lucky Number screen is reopened so it shows them.
        for (int round = 0; !(won && lost); round++) {
            assertTrue("no win and loss in 90 spins", round < 90);
            if (spins == 0) {
                watchVideo(freeSpins(number, R.id.tv_more_spin), coins);
                spins += 5;
                number = luckyNumber(hub);
            }
            number.findViewById(R.id.ll_play).performClick();
            idle(4);
            // The number list is found among the dialogs, since it is not looked up by a view id.
            AlertDialog numbers = numbers();
            // Picks the first number in the list; whether it matches the wheel decides between the
            // 50-coin win and the loss.
            numbers.getListView().performItemClick(null, 0, 0);
            idle(5);
            Dialog result = dialog(R.id.tv_cong);
            String said = text(result, R.id.tv_cong);
            if (said.equals("You won 50 Coins")) {
                assertEquals("" + (coins + 50), text(result, R.id.tv_coins));
                won = true;
                coins += 50;
                spins--;
            } else if (said.equals("Better Luck\n Next Time!")) {
                lost = true;
                assertEquals("" + coins, text(result, R.id.tv_coins));
                spins--;
            } else {
                assertEquals("Congratulation", said);
                assertEquals("You won 1 Spin", text(result, R.id.tv_morespin));
            }
            answered(() -> result.findViewById(R.id.btn_close).performClick());
            assertEquals("" + coins, text(number, R.id.tv_total_coin_balance));
            assertEquals("" + spins, text(number, R.id.tv_total_remaining));
            // Lets the screen return to its ready state before the next round's Play click.
            idle(4);
        }
    }

    @Test
    public void dailyJackpotCreditsItsCoinsOrSpinsOnceADay() {
        ActivityController<LuckySpinWheelGamePlayScreen> hub = hub("jp");
        hub.get().findViewById(R.id.card_spin_jackpot).performClick();
        DailySpinWinActivity jackpot = Host.started(DailySpinWinActivity.class).get();
        Dialog accept = dialog(R.id.tv_title);
        assertEquals("Daily Spin Win", text(accept, R.id.tv_title));
        answered(() -> accept.findViewById(R.id.btn_ok).performClick());
        // Sixteen seconds outlast the jackpot's countdown before its button must read "Watch &
        // Play".
        idle(16);
        assertEquals("Watch & Play", text(jackpot, R.id.tv_play));
        jackpot.findViewById(R.id.ll_play).performClick();
        idle(5);
        Dialog result = dialog(R.id.tv_cong);
        // Keeps only "+" and digits: "You Got +5 Spin Chance" gives "+5", "You won 200 Coins"
        // gives "200"; either must be on the JACKPOT list.
        String said = text(result, R.id.tv_cong), item = said.replaceAll("[^+0-9]", "");
        assertTrue(said, JACKPOT.contains(item));
        int coins = 0, spins = 0;
        if (item.startsWith("+")) {
            assertEquals("You Got " + item + " Spin Chance", said);
            // Integer.parseInt accepts the leading plus, so "+5" yields 5.
            spins = Integer.parseInt(item);
        } else {
            assertEquals("You won " + item + " Coins", said);
            coins = Integer.parseInt(item);
        }
        // Only coin items change the dialog's total: 200 coins shows 12200, a spin item leaves
        // 12000.
        assertEquals("" + (12000 + coins), text(result, R.id.tv_coins));
        answered(() -> result.findViewById(R.id.btn_close).performClick());
        assertTrue(jackpot.isFinishing());

        // Resuming the hub must hide the jackpot card, and a new Lucky Spin screen must show the
        // prize: +10 spins makes 10 + 10 = 20.
        hub.pause().resume();
        assertEquals(View.GONE, hub.get().findViewById(R.id.card_spin_jackpot).getVisibility());
        Game_SpinWinLuckyWheel wheel = luckySpin(hub.get()).get();
        assertEquals("" + (12000 + coins), text(wheel, R.id.tv_total_coin_balance));
        assertEquals("" + (10 + spins), text(wheel, R.id.tv_total_remaining));
    }

    // ---- helpers ----

    /** A returning player (the jackpot flag comes with the sign-in) on the hub, the day's spin data fetched. */
    static ActivityController<LuckySpinWheelGamePlayScreen> hub(String id) {
        // Registers, then signs in again as a returning player. The phone number is "98765" plus
        // five digits from the id's hash: hashCode() % 90000 lies in -89999..89999, its absolute
        // value plus 10000 in 10000..99999, so different ids usually get different ten-digit
        // numbers.
        Host.register(id, "Player " + id, "98765" + (10000 + Math.abs(id.hashCode() % 90000)), "");
        return Host.hub(Host.signInAgain(id, "Player " + id));
    }

    static Game_SpinWinLuckyWheelNumber luckyNumber(LuckySpinWheelGamePlayScreen hub) {
        hub.findViewById(R.id.card_spin_choose).performClick();
        return Host.wheel(Game_SpinWinLuckyWheelNumber.class).get();
    }

    /**
     * Plays one Lucky Spin and closes the result dialog, whose total is the balance before the spin plus
     * the coins won; returns the coins and the spins won as the dialog tells them.
     */
    static int[] spin(Game_SpinWinLuckyWheel wheel) {
        // The balance before the spin, read from the screen, is what the dialog's total is checked
        // against.
        int coins = Integer.parseInt(text(wheel, R.id.tv_total_coin_balance));
        wheel.findViewById(R.id.ll_play).performClick();
        // Eight seconds let the spin finish before the result dialog is looked up.
        idle(8);
        Dialog result = dialog(R.id.tv_cong);
        String said = text(result, R.id.tv_cong);
        int[] won;
        if (said.equals("Congratulation")) {
            assertEquals("You won 1 Spin", text(result, R.id.tv_morespin));
            won = new int[]{0, 1};
        } else {
            assertTrue(said, said.matches("You won \\d+ Coins"));
            // The coins are the digits of the text, e.g. "You won 25 Coins" gives 25, which must
            // be on COIN_WHEEL.
            won = new int[]{Integer.parseInt(said.replaceAll("\\D", "")), 0};
            assertTrue(said, COIN_WHEEL.contains("" + won[0]));
        }
        assertEquals("" + (coins + won[0]), text(result, R.id.tv_coins));
        answered(() -> result.findViewById(R.id.btn_close).performClick());
        // After closing, the button must read "Play" again, so the wheel is ready for the caller's
        // next spin.
        idle(4);
        assertEquals("Play", text(wheel, R.id.tv_play));
        return won;
    }

    /** The Lucky Number's list of numbers to pick from. */
    static AlertDialog numbers() {
        // Walks the shown dialogs from newest to oldest and returns the first that is still
        // showing and is an appcompat AlertDialog, so closed dialogs of earlier rounds are passed
        // over.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no list of numbers");
    }
}
