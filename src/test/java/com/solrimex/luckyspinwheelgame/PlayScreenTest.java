/*
 * Tests of how the dashboard's play button and the hub react to three cases: the day's spin-data
 * fetch, a refused fetch, and an active VPN. The first two tests register a player, sign in again
 * through Host.signInAgain and tap play on the dashboard that call returns. The VPN test builds
 * the hub directly with an ActivityController, so it can drive the hub through pause, stop,
 * restart and resume after the VPN network is removed.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game hub. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    @Rule
    public final TestRule server = Host.freshServer();

    @Test
    public void hubFetchesTheDaysSpinDataOnceAndShowsItsCards() {
        Host.register("p1", "Pat Player", "9876543210", "");
        LuckySpinWheelGameDashbord home = Host.signInAgain("p1", "Pat Player");
        LuckySpinWheelGamePlayScreen play = Host.hub(home).get();
        for (int id : new int[]{R.id.card_spin, R.id.card_spin_choose, R.id.card_scratch, R.id.card_check_in,
                R.id.card_buy_spin, R.id.card_spin_jackpot, R.id.card_scratch_lucky}) {
            // The card's resource entry name is passed as the assertion message, so a failure
            // names the card that was not visible.
            assertEquals(play.getResources().getResourceEntryName(id), View.VISIBLE, play.findViewById(id).getVisibility());
        }
        home.findViewById(R.id.imgv_play).performClick();
        // The hub is started from the dashboard, so the started intent is read from the
        // application's shadow rather than from an activity's.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("second tap the same day opens the hub without asking the server", again);
    }

    /** When the day's first fetch is refused, the next tap asks the server again instead of opening the hub. */
    @Test
    public void hubAsksAgainAfterTheDaysFirstFetchFailed() throws Exception {
        Host.register("p1", "Pat Player", "9876543210", "");
        LuckySpinWheelGameDashbord home = Host.signInAgain("p1", "Pat Player");
        // Restarting the server between sign-in and the first tap is how this test makes the day's
        // first fetch fail.
        Host.stopServer();
        Host.startServer();
        // The first tap runs inside Host.answered, so the refused answer has arrived before the
        // started activities are checked.
        Host.answered(() -> home.findViewById(R.id.imgv_play).performClick());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A second tap after the failure must also start nothing yet, because it asks the server
        // again instead of opening the hub.
        home.findViewById(R.id.imgv_play).performClick();
        assertNull("the hub waits for the day's spin data", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opened over a VPN the hub shows only the exit dialog; back on it with the VPN off, the hub is built. */
    @Test
    public void hubOpenedOverAVpnIsBuiltWhenTheUserComesBackWithoutIt() {
        Host.register("p1", "Pat Player", "9876543210", "");
        // The returned network is kept so the VPN can be removed again further down.
        Network vpn = Host.vpn();
        ActivityController<LuckySpinWheelGamePlayScreen> hub = Robolectric.buildActivity(LuckySpinWheelGamePlayScreen.class).setup();
        // A missing card_spin shows that the hub's content was not built while the VPN was active.
        assertNull(hub.get().findViewById(R.id.card_spin));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).removeNetwork(vpn);
        // The full lifecycle path models the user leaving and coming back. The hub is expected to
        // rebuild on this path once the VPN is gone.
        hub.pause().stop().restart().start().resume();
        // The main looper is idled so that any work posted during resume runs before card_spin is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(hub.get().findViewById(R.id.card_spin));
    }
}
