package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.LuckyScratchCardActivity;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.SpinLuckyWheelLuckyScratchWinActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private LuckySpinWheelGamePlayScreen hub;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        LuckySpinWheelGameDashbord dashboard = Host.register("g-ads", "Ada Ads", "9876500003", "");
        dashboard.findViewById(R.id.imgv_play).performClick();
        hub = Host.launch(LuckySpinWheelGamePlayScreen.class, Host.nextStarted());
    }

    @After
    public void tearDown() {
        Host.stopServer();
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
        assertEquals("https://play/ads/one", opens(screen(R.id.card_scratch), R.id.iv_ads));
        assertEquals("https://play/ads/two", opens(screen(R.id.card_check_in), R.id.iv_ads));
        hub.findViewById(R.id.card_scratch_lucky).performClick();
        LuckyScratchCardActivity cards = Host.launch(LuckyScratchCardActivity.class, Host.nextStarted());
        cards.findViewById(R.id.ll_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent win = Host.nextStarted();
        assertEquals("https://play/ads/two", opens(Host.launch(SpinLuckyWheelLuckyScratchWinActivity.class, win), R.id.iv_ads));
    }

    private Activity screen(int card) {
        hub.findViewById(card).performClick();
        Intent next = Host.nextStarted();
        return Host.launch(DeciderTest.classOf(next), next);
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
