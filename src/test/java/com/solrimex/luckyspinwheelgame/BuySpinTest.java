package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying spins with coins, and turning diamonds into spins, from the game hub. */
@RunWith(RobolectricTestRunner.class)
public class BuySpinTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** Types a count, taps the button, waits for the alert or the success (which empties the field); returns the alert's message, or null when none came. */
    static String get(Activity screen, String count) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.et_transfer)).setText(count);
        screen.findViewById(R.id.tv_convert).performClick();
        Host.waitFor(() -> alerted(before) || ((EditText) screen.findViewById(R.id.et_transfer)).getText().length() == 0
                && screen.findViewById(R.id.ll_sucess).getVisibility() == View.VISIBLE);
        if (!alerted(before)) return null;
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.dismiss();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean alerted(Dialog before) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != before && d instanceof AlertDialog && d.isShowing();
    }

    static LuckySpinWheelGamePlayScreen hub(String id, String name, String mobile, String simCountry) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
        return ScratchTest.hub(Host.register(id, name, mobile, ""));
    }

    @Test
    public void buyingSpinsRefusesEmptyAndOverLimitCountsAndPaysAValidOneWithCoins() {
        LuckySpinWheelGamePlayScreen hub = hub("g-buy", "Bea Buyer", "9876500005", "de");
        LuckySpinWheelGameBuySpin screen = ScratchTest.open(hub, R.id.card_buy_spin, LuckySpinWheelGameBuySpin.class);
        assertEquals("12000", ScratchTest.text(screen, R.id.tv_coins));
        assertEquals("Enter Valid Spin ", get(screen, ""));
        assertEquals("Maximum value for Buy Spin is 10", get(screen, "11"));
        assertNull(get(screen, "3"));
        assertEquals("Successfully Buy 3 Spin.", ScratchTest.text(screen, R.id.tv_success_coin));
        assertEquals("11850", ScratchTest.text(screen, R.id.tv_coins));
        Activity wheel = ScratchTest.wheel(hub);
        ScratchTest.shows("13", wheel, R.id.tv_total_remaining);
        assertEquals("11850", ScratchTest.text(wheel, R.id.tv_total_coin_balance));
    }

    @Test
    public void blueDiamondsBecomeSpinsInIndia() {
        LuckySpinWheelGamePlayScreen hub = hub("g-blue", "Bo Blue", "9876500006", "in");
        BlueDiamondSpinActivity screen = ScratchTest.open(hub, R.id.card_buy_spin_dimond, BlueDiamondSpinActivity.class);
        assertEquals("300", ScratchTest.text(screen, R.id.tv_coins));
        assertNull(get(screen, "4"));
        assertEquals("Successfully Get 4 Spin.", ScratchTest.text(screen, R.id.tv_success_coin));
        assertEquals("260", ScratchTest.text(ScratchTest.open(hub, R.id.card_buy_spin_dimond, BlueDiamondSpinActivity.class), R.id.tv_coins));
        ScratchTest.shows("14", ScratchTest.wheel(hub), R.id.tv_total_remaining);
    }

    @Test
    public void greenDiamondsBecomeSpinsElsewhereUntilTheDiamondsRunOut() {
        LuckySpinWheelGamePlayScreen hub = hub("g-green", "Gil Green", "9876500007", "de");
        GreenDiamondSpinActivity screen = ScratchTest.open(hub, R.id.card_buy_spin_dimond, GreenDiamondSpinActivity.class);
        assertEquals("300", ScratchTest.text(screen, R.id.tv_coins));
        screen.findViewById(R.id.rb_spin_50).performClick();
        assertNull(get(screen, ""));
        assertEquals("Successfully Buy 50 Spin.", ScratchTest.text(screen, R.id.tv_success_coin));
        assertEquals("You don't have enough diamonds", get(screen, ""));
        ScratchTest.shows("60", ScratchTest.wheel(hub), R.id.tv_total_remaining);
    }
}
