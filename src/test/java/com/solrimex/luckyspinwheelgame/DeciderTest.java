/*
 * Opens each of the three decider wheels from the decider home, spins it once and checks the
 * result dialog against the wheel's string-array resource.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.DaysActivitiesSpin;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.DeciderSpinHomeActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.WhatToEatActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.YesNoSpinActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeciderTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /** Hub -> decider home -> each wheel: Spin turns the wheel and the dialog names the item it stopped on. */
    @Test
    public void eachWheelShowsTheItemItStoppedOn() {
        LuckySpinWheelGamePlayScreen hub = Host.hub(Host.register("g-decider", "Dora Decider", "9876500001", "")).get();
        DeciderSpinHomeActivity decider = Host.open(hub, R.id.card_yes_no_spin, DeciderSpinHomeActivity.class);
        // Each row pairs the card to tap with the array of items that wheel holds; types and says
        // follow the same order.
        int[][] wheels = {{R.id.card_yes_no, R.array.decider_yes_no}, {R.id.card_eat, R.array.decider_what_to_eat},
                {R.id.card_activities, R.array.decider_days_activities}};
        List<Class<? extends Activity>> types = Arrays.asList(YesNoSpinActivity.class, WhatToEatActivity.class, DaysActivitiesSpin.class);
        String[] says = {"Result is ", "You will eat ", "You will do "};
        for (int w = 0; w < wheels.length; w++) {
            Activity wheel = Host.open(decider, wheels[w][0], types.get(w));
            wheel.findViewById(R.id.ll_play).performClick();
            // Six seconds of main-looper time let the spin finish and the result dialog show.
            Host.idle(6);
            String shown = Host.text(Host.dialog(R.id.tv_cong), R.id.tv_cong);
            assertTrue(shown, shown.startsWith(says[w]));
            // The text after the prefix must be one of the array's items, so the dialog names a
            // real wheel entry wherever the wheel stopped.
            assertTrue(shown, Arrays.asList(wheel.getResources().getStringArray(wheels[w][1]))
                    .contains(shown.substring(says[w].length())));
        }
    }
}
