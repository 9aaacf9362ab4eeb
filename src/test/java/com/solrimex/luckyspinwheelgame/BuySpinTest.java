/*
 * Tests the hub's three ways to get spins: paying coins on BuySpin, or spending diamonds on a blue
 * or a green diamond screen, with the SIM country deciding which diamond screen the hub opens. get
 * types a count, taps convert and waits for whichever outcome comes first, an alert or a success.
 * Each test then reopens a screen or the Lucky Spin wheel to check the balances the server now
 * holds.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying spins with coins, and turning diamonds into spins, from the game hub. */
@RunWith(RobolectricTestRunner.class)
public class BuySpinTest {

    @Rule
    public final TestRule server = Host.freshServer();

    /** Types a count, taps the button, waits for the alert or the success (which empties the field); returns the alert's message, or null when none came. */
    static String get(Activity screen, String count) {
        // Records the dialog shown before the tap, so an earlier alert still on record is not
        // taken for a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.et_transfer)).setText(count);
        screen.findViewById(R.id.tv_convert).performClick();
        // Success needs the field emptied and the success view showing together; an empty count
        // starts with an empty field, so that test alone would pass before its alert arrived.
        Host.waitFor(() -> alerted(before) || ((EditText) screen.findViewById(R.id.et_transfer)).getText().length() == 0
                && screen.findViewById(R.id.ll_sucess).getVisibility() == View.VISIBLE);
        if (!alerted(before)) return null;
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.dismiss();
        return Host.text(alert, android.R.id.message);
    }

    private static boolean alerted(Dialog before) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts only when it differs from the one recorded before the tap, is an
        // AlertDialog and is still showing.
        return d != before && d instanceof AlertDialog && d.isShowing();
    }

    /** A new user whose SIM card is of the country, on the game hub. */
    static LuckySpinWheelGamePlayScreen hub(String id, String name, String mobile, String simCountry) {
        // Set before the hub opens; in these tests "in" leads to BlueDiamondSpinActivity and "de"
        // to GreenDiamondSpinActivity.
        Host.simCountry(simCountry);
        return Host.hub(Host.register(id, name, mobile, "")).get();
    }

    @Test
    public void buyingSpinsRefusesEmptyAndOverLimitCountsAndPaysAValidOneWithCoins() {
        LuckySpinWheelGamePlayScreen hub = hub("g-buy", "Bea Buyer", "9876500005", "de");
        LuckySpinWheelGameBuySpin screen = Host.open(hub, R.id.card_buy_spin, LuckySpinWheelGameBuySpin.class);
        // A new user starts with 12000 coins on this server.
        assertEquals("12000", Host.text(screen, R.id.tv_coins));
        assertEquals("Enter Valid Spin ", get(screen, ""));
        // Eleven is over the limit of 10 spins.
        assertEquals("Maximum value for Buy Spin is 10", get(screen, "11"));
        EditText count = screen.findViewById(R.id.et_transfer);
        // Replaces the whole text, as typing over a selection would; get then sets "3" again,
        // which changes nothing.
        count.getText().replace(0, count.length(), "3"); // the 11 selected and a 3 typed over it
        assertEquals("3", count.getText().toString());
        assertNull(get(screen, "3"));
        assertEquals("Successfully Buy 3 Spin.", Host.text(screen, R.id.tv_success_coin));
        // Three spins cost 150 coins, taking 12000 to 11850, which is 50 coins a spin.
        assertEquals("11850", Host.text(screen, R.id.tv_coins));
        Activity wheel = Host.luckySpin(hub).get();
        // 13 spins remain: the 10 a new user has plus the 3 bought.
        assertEquals("13", Host.text(wheel, R.id.tv_total_remaining));
        assertEquals("11850", Host.text(wheel, R.id.tv_total_coin_balance));
    }

    @Test
    public void blueDiamondsBecomeSpinsInIndia() {
        LuckySpinWheelGamePlayScreen hub = hub("g-blue", "Bo Blue", "9876500006", "in");
        BlueDiamondSpinActivity screen = Host.open(hub, R.id.card_buy_spin_dimond, BlueDiamondSpinActivity.class);
        assertEquals("300", Host.text(screen, R.id.tv_coins));
        assertNull(get(screen, "4"));
        assertEquals("Successfully Get 4 Spin.", Host.text(screen, R.id.tv_success_coin));
        // Reopening shows 260 diamonds: 4 spins took 40 of the 300, which is 10 a spin; the wheel
        // then has 10 plus 4 spins.
        assertEquals("260", Host.text(Host.open(hub, R.id.card_buy_spin_dimond, BlueDiamondSpinActivity.class), R.id.tv_coins));
        assertEquals("14", Host.text(Host.luckySpin(hub).get(), R.id.tv_total_remaining));
    }

    @Test
    public void greenDiamondsBecomeSpinsElsewhereUntilTheDiamondsRunOut() {
        LuckySpinWheelGamePlayScreen hub = hub("g-green", "Gil Green", "9876500007", "de");
        GreenDiamondSpinActivity screen = Host.open(hub, R.id.card_buy_spin_dimond, GreenDiamondSpinActivity.class);
        assertEquals("300", Host.text(screen, R.id.tv_coins));
        // Picks the 50-spin option, so the count field stays empty and get is called with an empty
        // string.
        screen.findViewById(R.id.rb_spin_50).performClick();
        assertNull(get(screen, ""));
        assertEquals("Successfully Buy 50 Spin.", Host.text(screen, R.id.tv_success_coin));
        // After the first purchase, the diamonds left no longer cover another 50 spins.
        assertEquals("You don't have enough diamonds", get(screen, ""));
        // 60 spins remain: the starting 10 plus the single 50 bought.
        assertEquals("60", Host.text(Host.luckySpin(hub).get(), R.id.tv_total_remaining));
    }
}
