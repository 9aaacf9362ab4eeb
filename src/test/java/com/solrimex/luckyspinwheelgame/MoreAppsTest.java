package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.moregame.LuckySpinWheelMoreGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        LuckySpinWheelGameDashbord.moreAppsHost = Host.server.url();
        LuckySpinWheelMoreGame.moreAppModels.clear();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** The Dashboard loads the house-ad list; the hub's card opens it; a tap on an app opens its page. */
    @Test
    public void hubListsTheServiceAppsAndATapOpensTheLink() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-more", "Mona More", "9876500002", "");
        Host.waitFor(() -> LuckySpinWheelMoreGame.moreAppModels.size() > 0);
        dashboard.findViewById(R.id.imgv_play).performClick();
        LuckySpinWheelGamePlayScreen hub = Host.launch(LuckySpinWheelGamePlayScreen.class, Host.nextStarted());
        View card = hub.findViewById(R.id.card_more_app);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        LuckySpinWheelMoreGame more = Host.launch(LuckySpinWheelMoreGame.class, Host.nextStarted());
        RecyclerView list = more.findViewById(R.id.rv_more_game);
        assertEquals(2, list.getChildCount());
        assertEquals("More Game 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("More Game 2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moregame2", opened.getDataString());
    }
}
