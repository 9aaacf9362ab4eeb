package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.DeciderSpinHomeActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeciderTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** Hub -> decider home -> each wheel: Spin turns the wheel and the dialog names the item it stopped on. */
    @Test
    public void eachWheelShowsTheItemItStoppedOn() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-decider", "Dora Decider", "9876500001", "");
        dashboard.findViewById(R.id.imgv_play).performClick();
        LuckySpinWheelGamePlayScreen hub = Host.launch(LuckySpinWheelGamePlayScreen.class, Host.nextStarted());
        hub.findViewById(R.id.card_yes_no_spin).performClick();
        Intent home = Host.nextStarted();
        int[][] wheels = {{R.id.card_yes_no, R.array.decider_yes_no}, {R.id.card_eat, R.array.decider_what_to_eat},
                {R.id.card_activities, R.array.decider_days_activities}};
        String[] says = {"Result is ", "You will eat ", "You will do "};
        for (int w = 0; w < wheels.length; w++) {
            DeciderSpinHomeActivity decider = Host.launch(DeciderSpinHomeActivity.class, home);
            decider.findViewById(wheels[w][0]).performClick();
            Intent next = Host.nextStarted();
            Activity wheel = Host.launch(classOf(next), next);
            wheel.findViewById(R.id.ll_play).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Dialog dialog = ShadowDialog.getLatestDialog();
            String shown = ((TextView) dialog.findViewById(R.id.tv_cong)).getText().toString();
            assertTrue(shown, shown.startsWith(says[w]));
            assertTrue(shown, Arrays.asList(wheel.getResources().getStringArray(wheels[w][1]))
                    .contains(shown.substring(says[w].length())));
        }
    }

    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
