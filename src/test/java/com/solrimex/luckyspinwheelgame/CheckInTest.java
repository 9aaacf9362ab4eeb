/*
 * Tests the daily check-in calendar reached from the hub's card. days renders the nine boxes as
 * one string (coins, the resource name of the placeholder image, and whether the box is
 * clickable), so a single comparison checks the whole calendar before claiming day 1, after
 * claiming it and after reopening the screen.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily check-in from the game hub. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    /**
     * Parallel arrays indexed by day, 0 to 8: the box, its coin text and its background image.
     */
    private static final int[] BOX = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8, R.id.ll_9};
    private static final int[] COIN = {R.id.ct_coin1, R.id.ct_coin2, R.id.ct_coin3, R.id.ct_coin4, R.id.ct_coin5, R.id.ct_coin6,
            R.id.ct_coin7, R.id.ct_coin8, R.id.ct_coin9};
    private static final int[] BG = {R.id.imgv_bg1, R.id.imgv_bg2, R.id.imgv_bg3, R.id.imgv_bg4, R.id.imgv_bg5, R.id.imgv_bg6,
            R.id.imgv_bg7, R.id.imgv_bg8, R.id.imgv_bg9};
    /**
     * The suffix of a future day: a green placeholder and not clickable.
     */
    private static final String LOCKED = ":game_ic_dc_green-";

    @Rule
    public final TestRule server = Host.freshServer();

    /** The check-in screen from the hub's card, once the server's calendar shows. */
    static LuckySpinWheelGameDailyCheckIn open(Activity hub) {
        LuckySpinWheelGameDailyCheckIn screen = Host.open(hub, R.id.card_check_in, LuckySpinWheelGameDailyCheckIn.class);
        // The calendar arrives from the server asynchronously, so the screen is returned only once
        // this container shows.
        Host.waitFor(() -> screen.findViewById(R.id.ll_main_daily_check_in).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Each day's box as shown: coins, its placeholder colour, and + when it can be tapped. */
    static String days(Activity screen) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            s.append(Host.text(screen, COIN[i])).append(':').append(drawable(screen, BG[i]))
                    .append(screen.findViewById(BOX[i]).isClickable() ? "+" : "-").append(' ');
        }
        return s.toString().trim();
    }

    static String drawable(Activity screen, int id) {
        ImageView view = screen.findViewById(id);
        // Maps the drawable back to the resource it was created from and returns that resource's
        // entry name.
        return screen.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nineDaysShownAndClaimingTodayCreditsCoinsAndMarksTheBox() {
        LuckySpinWheelGameDashbord home = Host.register("g-checkin", "Cid Checkin", "9876500004", "");
        LuckySpinWheelGamePlayScreen hub = Host.hub(home).get();
        LuckySpinWheelGameDailyCheckIn screen = open(hub);
        String later = "20" + LOCKED + " 30" + LOCKED + " 40" + LOCKED + " 50" + LOCKED + " 60" + LOCKED + " 70" + LOCKED
                + " 80" + LOCKED + " 100" + LOCKED;
        // Day 1 (10 coins) is blue and can be tapped; days 2 to 9 are green and locked.
        assertEquals("10:game_ic_dc_blue+ " + later, days(screen));

        screen.findViewById(R.id.ll_1).performClick();
        assertEquals("You got 10 coins for day 1", Host.text(Host.awaitDialog(R.id.tv_cong), R.id.tv_cong));
        // Once claimed, day 1 turns yellow and can no longer be tapped, and its small marker shows
        // the tick image.
        assertEquals("10:game_ic_dc_yellow- " + later, days(screen));
        assertEquals("game_ic_dc_true", drawable(screen, R.id.imgv_sm_bg1));

        // Reopening loads the calendar again and still shows day 1 claimed, so the claim was kept
        // by the server.
        assertEquals("10:game_ic_dc_yellow- " + later, days(open(hub)));
        // 12010 is the starting 12000 coins plus the 10 claimed.
        assertEquals("12010", Host.text(Host.luckySpin(hub).get(), R.id.tv_total_coin_balance));
    }
}
