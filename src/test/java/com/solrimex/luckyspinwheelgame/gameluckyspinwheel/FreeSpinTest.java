/*
 * Exercises the free-spin screen reached from the Lucky Spin wheel: videos that add spins, and the
 * four bonus wheels opened from its cards. Each test signs in its own player through
 * SpinWheelTest.hub with a distinct id, opens the wheel and then the free-spin screen from a given
 * view, walks the flow with Host's dialog and idle helpers, and ends with showsSpinsLeft. The
 * expected counts assume a new player starts with 10 spins and 12000 coins, the figures
 * bonusWheelsCreditTheSpinsTheyLandOn starts from.
 */
package com.solrimex.luckyspinwheelgame.gameluckyspinwheel;

import static com.solrimex.luckyspinwheelgame.Host.answered;
import static com.solrimex.luckyspinwheelgame.Host.dialog;
import static com.solrimex.luckyspinwheelgame.Host.freeSpins;
import static com.solrimex.luckyspinwheelgame.Host.idle;
import static com.solrimex.luckyspinwheelgame.Host.luckySpin;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static com.solrimex.luckyspinwheelgame.Host.watchVideo;
import static com.solrimex.luckyspinwheelgame.gameluckyspinwheel.SpinWheelTest.hub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.solrimex.luckyspinwheelgame.Host;
import com.solrimex.luckyspinwheelgame.LuckySpinWheelGamePlayScreen;
import com.solrimex.luckyspinwheelgame.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Free spins for videos, and the bonus wheels that win spins. */
@RunWith(RobolectricTestRunner.class)
public class FreeSpinTest {
    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule server = Host.freshServer();

    @Test
    public void freeSpinVideoRaisesSpinsLeft() {
        // Each test uses its own player id ("fv", "ov", "bw", "fe"), so each registers its own
        // player.
        LuckySpinWheelGamePlayScreen hub = hub("fv").get();
        ActivityController<Game_SpinWinLuckyWheel> wheel = luckySpin(hub);
        Game_SpinWinUserFreeSpin free = freeSpins(wheel.get(), R.id.tv_more_spin);
        // Opened from tv_more_spin, the screen keeps its rl_google_delay panel hidden.
        assertEquals(View.GONE, free.findViewById(R.id.rl_google_delay).getVisibility());

        // The second argument is the coin balance the flow should show, as the Lucky Number test
        // passes its running total; the video adds 5 spins, so 10 + 5 = 15 below.
        watchVideo(free, 12000);

        showsSpinsLeft(15, wheel, hub);
    }

    @Test
    public void onceADayVideoAndTheTwoSpinVideoCreditTheirSpins() {
        LuckySpinWheelGamePlayScreen hub = hub("ov").get();
        ActivityController<Game_SpinWinLuckyWheel> wheel = luckySpin(hub);
        Game_SpinWinUserFreeSpin free = freeSpins(wheel.get(), R.id.iv_gift);
        // A second of idle time lets the screen settle before the once-a-day button is checked.
        idle(1);
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_get_Spin).getVisibility());
        free.findViewById(R.id.iv_get_Spin).performClick();
        answered(() -> dialog(R.id.tv_title).findViewById(R.id.btn_ok).performClick());
        assertEquals("You won 5 Spin to Play Game", text(dialog(R.id.tv_cong), R.id.tv_cong));
        // After the once-a-day video its button turns INVISIBLE and the ten-spin card GONE.
        assertEquals(View.INVISIBLE, free.findViewById(R.id.iv_get_Spin).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.card_win_ten_spin).getVisibility());

        // A freshly opened free-spin screen still hides the button, so the claim outlives the
        // screen that took it.
        free = freeSpins(wheel.get(), R.id.iv_gift);
        assertEquals(View.INVISIBLE, free.findViewById(R.id.iv_get_Spin).getVisibility());
        // The two-spin card plays its own video; with the once-a-day 5, the total becomes 10 + 5 +
        // 2 = 17.
        free.findViewById(R.id.card_win_spin_two).performClick();
        idle(6);
        answered(() -> dialog(R.id.btn_later).findViewById(R.id.btn_ok).performClick());
        assertEquals("You won 2 Spin to Play Game", text(dialog(R.id.tv_cong), R.id.tv_cong));

        showsSpinsLeft(17, wheel, hub);
    }

    @Test
    public void bonusWheelsCreditTheSpinsTheyLandOn() {
        LuckySpinWheelGamePlayScreen hub = hub("bw").get();
        ActivityController<Game_SpinWinLuckyWheel> wheel = luckySpin(hub);
        Game_SpinWinUserFreeSpin free = freeSpins(wheel.get(), R.id.iv_gift);
        // Starts from the new player's 10 and adds what each bonus wheel reports; the strings
        // after each class are the values that wheel may land on, "0" being the losing slot. For
        // example 2, 4, 10 and 15 would make 10 + 2 + 4 + 10 + 15 = 41 spins.
        int spins = 10;
        spins += bonus(free, R.id.card_win_spin, Game_SpinWinFromSpin.class, "1", "2", "3");
        spins += bonus(free, R.id.card_win_spin_ten, Game_SpinWinSpinWheelWinTenSpin.class, "4", "0");
        spins += bonus(free, R.id.card_win_ten_spin, Game_SpinWinWinTenSpinOrCoin.class, "1", "10");
        spins += bonus(free, R.id.card_win_fifteen_spin, Game_SpinWinWinFifteenSpinOrCoin.class, "1", "15");

        showsSpinsLeft(spins, wheel, hub);
    }

    /**
     * With no Unity video ready the fallback video plays: closed before its end it gives no spins (the
     * once-a-day card stays, the 15-spin wheel does not turn); watched to its end, the wheel turns.
     */
    @Test
    public void fallbackVideoClosedBeforeItsEndGivesNothing() {
        LuckySpinWheelGamePlayScreen hub = hub("fe").get();
        ActivityController<Game_SpinWinLuckyWheel> wheel = luckySpin(hub);
        Game_SpinWinUserFreeSpin free = freeSpins(wheel.get(), R.id.iv_gift);
        idle(1);
        // Per the test's comment, marks the Unity video as not ready and swaps in an ad that ends
        // playback before its end; the once-a-day button must then stay VISIBLE.
        ReflectionHelpers.setField(free, "spinVideo_ad", false);
        ReflectionHelpers.setField(free, "myIncent", closedEarly());
        free.findViewById(R.id.iv_get_Spin).performClick();
        dialog(R.id.tv_title).findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_get_Spin).getVisibility());

        Activity fifteen = Host.open(free, R.id.card_win_fifteen_spin, Game_SpinWinWinFifteenSpinOrCoin.class);
        dialog(R.id.tv_title).findViewById(R.id.btn_ok).performClick();
        // Sixteen seconds outlast the bonus wheel's countdown, as in bonus().
        idle(16);
        ReflectionHelpers.setField(fifteen, "Isunityadsload", false);
        ReflectionHelpers.setField(fifteen, "myIncent", closedEarly());
        fifteen.findViewById(R.id.ll_play).performClick();
        idle(5);
        // An early close must produce no result dialog, so the latest dialog has no tv_cong.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cong));

        // A real preloaded ad replaces the early-closing one; a second click on Play must now turn
        // the wheel and end in a "... Spin Chance" result.
        AppLovinIncentivizedInterstitial watched = AppLovinIncentivizedInterstitial.create(fifteen);
        watched.preload(null);
        ReflectionHelpers.setField(fifteen, "myIncent", watched);
        fifteen.findViewById(R.id.ll_play).performClick();
        idle(5);
        assertTrue(text(dialog(R.id.tv_cong), R.id.tv_cong).endsWith(" Spin Chance"));
    }

    /** The fallback video ad, ready, that the user closes before its end. */
    static AppLovinIncentivizedInterstitial closedEarly() {
        // show() calls the listeners synchronously in this order: displayed, playback began,
        // playback ended at 30 percent with fullyWatched false, hidden; the false flag is what
        // makes the video count as closed early.
        AppLovinIncentivizedInterstitial ad = new AppLovinIncentivizedInterstitial() {
            @Override
            public void show(Context context, Object reward, AppLovinAdVideoPlaybackListener playback, AppLovinAdDisplayListener display) {
                AppLovinAd shown = new AppLovinAd();
                display.adDisplayed(shown);
                if (playback != null) {
                    playback.videoPlaybackBegan(shown);
                    playback.videoPlaybackEnded(shown, 30, false);
                }
                display.adHidden(shown);
            }
        };
        // Preloaded with no listener, so the screen finds an ad to show.
        ad.preload(null);
        return ad;
    }

    /** The wheel screen, back in front, and the one the hub opens anew both show the spins left. */
    static void showsSpinsLeft(int spins, ActivityController<Game_SpinWinLuckyWheel> wheel, LuckySpinWheelGamePlayScreen hub) {
        // pause().resume() brings the old wheel back to the front to redraw its count; the second
        // check opens a new wheel from the hub, so the count must be stored beyond the old screen.
        wheel.pause().resume();
        assertEquals("" + spins, text(wheel.get(), R.id.tv_total_remaining));
        assertEquals("" + spins, text(luckySpin(hub).get(), R.id.tv_total_remaining));
    }

    /**
     * Opens a bonus wheel from its card: accept, wait out the countdown, watch the video, and the wheel
     * turns; the result's total is the user's 12000 coins (spins add none), and closing it credits the
     * spins it landed on. Returns them.
     */
    static int bonus(Game_SpinWinUserFreeSpin free, int card, Class<? extends Activity> type, String... items) {
        // Host.open taps the card and hands back the started bonus wheel of the given type.
        Activity wheel = Host.open(free, card, type);
        dialog(R.id.tv_title).findViewById(R.id.btn_ok).performClick();
        // Sixteen seconds outlast the countdown, after which the button must read "Watch & Play".
        idle(16);
        assertEquals("Watch & Play", text(wheel, R.id.tv_play));
        wheel.findViewById(R.id.ll_play).performClick();
        idle(5);
        Dialog result = dialog(R.id.tv_cong);
        String said = text(result, R.id.tv_cong);
        // Strips every non-digit: "You Got 10 Spin Chance" gives "10"; the losing text has no
        // digits, hence the explicit "0" below.
        String won = said.replaceAll("\\D", "");
        // Bonus wheels award spins only, so the shown total stays at the starting 12000 coins.
        assertEquals("12000", text(result, R.id.tv_coins));
        if (said.equals("Better Luck\n Next Time!")) {
            won = "0";
            result.findViewById(R.id.btn_close).performClick();
        } else {
            assertTrue(said, said.equals("You Got " + won + " Spin Chance") || said.equals("You won " + won + " Spin to Play Game"));
            answered(() -> result.findViewById(R.id.btn_close).performClick());
        }
        // The value must be one of the wheel's listed items, and closing the result finishes the
        // wheel screen.
        assertTrue(said, java.util.Arrays.asList(items).contains(won));
        assertTrue(wheel.isFinishing());
        return Integer.parseInt(won);
    }
}
