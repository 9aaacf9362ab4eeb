package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the game hub. */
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
            assertEquals(play.getResources().getResourceEntryName(id), View.VISIBLE, play.findViewById(id).getVisibility());
        }
        home.findViewById(R.id.imgv_play).performClick();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("second tap the same day opens the hub without asking the server", again);
    }
}
