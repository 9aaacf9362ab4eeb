package com.solrimex.luckyspinwheelgame.gameuserhelpchat;

import static com.solrimex.luckyspinwheelgame.gamereport.Screens.tapForDialog;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.open;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrimex.luckyspinwheelgame.Host;
import com.solrimex.luckyspinwheelgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void questionRefusedWhenShortSentWhenValidThenPendingInTheHistory() {
        Host.register("g-1", "Ann Lee", "9876543210", "").findViewById(R.id.imgv_help).performClick();
        LuckySpinWheelGameHelp help = open(LuckySpinWheelGameHelp.class).get();
        EditText query = help.findViewById(R.id.et_query);
        query.setText("Where are my coins?");
        tapForDialog(help.findViewById(R.id.btn_submit), "Please enter your message between 20 to 500 character long");

        String question = "My diamonds did not arrive after the request I sent yesterday.";
        query.setText(question);
        tapForDialog(help.findViewById(R.id.btn_submit), "Your message has been sent");

        help.findViewById(R.id.btn_show_history).performClick();
        LuckySpinWheelGetChatHistory history = open(LuckySpinWheelGetChatHistory.class).get();
        View row = rows(history.findViewById(R.id.recycler_view), 1).get(0);
        assertEquals(question, ((TextView) row.findViewById(R.id.tv_left_chat)).getText().toString());
        assertEquals("Pending........", ((TextView) row.findViewById(R.id.tv_right_chat)).getText().toString());
    }
}
