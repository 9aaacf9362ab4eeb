package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.LuckyScratchCardActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.SpinLuckyWheelLuckyScratchWinActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    @Rule
    public final TestRule server = Host.freshServer();

    private LuckySpinWheelGamePlayScreen hub;

    @Before
    public void setUp() {
        hub = Host.hub(Host.register("g-ads", "Ada Ads", "9876500003", "")).get();
    }

    /** The hub's two house-ad cards show and open the links the server's config names. */
    @Test
    public void hubCardsOpenTheirLinks() {
        assertEquals("https://play/ads/two", opens(hub, R.id.card_ads));
        assertEquals("https://play/ads/one", opens(hub, R.id.card_ads2));
    }

    /** The image banners of the scratch, lucky scratch and check-in screens open their links. */
    @Test
    public void scratchAndCheckInBannersOpenTheirLinks() {
        assertEquals("https://play/ads/one", opens(Host.open(hub, R.id.card_scratch, LuckySpinWheelGameScratchCard.class), R.id.iv_ads));
        assertEquals("https://play/ads/two", opens(Host.open(hub, R.id.card_check_in, LuckySpinWheelGameDailyCheckIn.class), R.id.iv_ads));
        LuckyScratchCardActivity cards = Host.open(hub, R.id.card_scratch_lucky, LuckyScratchCardActivity.class);
        assertEquals("https://play/ads/two",
                opens(Host.open(cards, R.id.ll_2, SpinLuckyWheelLuckyScratchWinActivity.class), R.id.iv_ads));
    }

    /** Taps a visible view and returns the page the started view intent opens, with the server address shortened. */
    private static String opens(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString().replace(Host.server.url(), "https://play/");
    }
}
