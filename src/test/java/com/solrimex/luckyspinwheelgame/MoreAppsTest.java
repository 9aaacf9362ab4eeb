/*
 * A single end-to-end test of the more-apps list. setUp points the dashboard's more-apps address
 * at the test server and empties the static list. The test then registers a player, waits for the
 * list to fill, opens it from the hub's card and taps the second app to check the link it opens.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.moregame.LuckySpinWheelMoreGame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Rule
    public final TestRule server = Host.freshServer();

    @Before
    public void setUp() {
        // moreAppsHost and moreAppModels are static, so their values would carry over between
        // tests. Both are reset here before the dashboard is created by Host.register.
        LuckySpinWheelGameDashbord.moreAppsHost = Host.server.url();
        LuckySpinWheelMoreGame.moreAppModels.clear();
    }

    /** The Dashboard loads the house-ad list; the hub's card opens it; a tap on an app opens its page. */
    @Test
    public void hubListsTheServiceAppsAndATapOpensTheLink() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-more", "Mona More", "9876500002", "");
        // The list fills only after the dashboard has loaded it, so the hub's more-app card is
        // checked only after this wait succeeds.
        Host.waitFor(() -> LuckySpinWheelMoreGame.moreAppModels.size() > 0);
        LuckySpinWheelGamePlayScreen hub = Host.hub(dashboard).get();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.card_more_app).getVisibility());
        LuckySpinWheelMoreGame more = Host.open(hub, R.id.card_more_app, LuckySpinWheelMoreGame.class);
        RecyclerView list = more.findViewById(R.id.rv_more_game);
        // The server's list holds two apps, and both rows are expected to be laid out as children
        // of the list.
        assertEquals(2, list.getChildCount());
        assertEquals("More Game 1", Host.text(list.getChildAt(0).findViewById(R.id.tv_app_name)));
        assertEquals("More Game 2", Host.text(list.getChildAt(1).findViewById(R.id.tv_app_name)));
        // The second row is tapped so that the check also covers a row other than the first.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Unlike the house-ad links, this URL is compared in full, because it does not carry the
        // test server's address.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moregame2", opened.getDataString());
    }
}
