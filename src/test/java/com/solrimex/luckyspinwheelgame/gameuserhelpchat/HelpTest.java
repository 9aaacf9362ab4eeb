/*
 * Robolectric tests of the help screen and its chat history list. The first test drives the
 * screens end to end through Host's helpers: open is given a screen, a view id on it and the class
 * of the screen expected next, tapForDialog is given a button and the dialog text it expects, and
 * rows and text read what the list shows. The second test builds the chat adapter directly from
 * two DataHelp items parsed by Gson, and binds both to one view holder as a recycled row would be.
 */
package com.solrimex.luckyspinwheelgame.gameuserhelpchat;

import static com.solrimex.luckyspinwheelgame.Host.open;
import static com.solrimex.luckyspinwheelgame.Host.rows;
import static com.solrimex.luckyspinwheelgame.Host.tapForDialog;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import com.solrimex.luckyspinwheelgame.Host;
import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelHelpChatDataAdapter;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataHelp;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * JUnit creates a new HelpTest for each test method, so each test gets its own rule from
     * Host.freshServer().
     */
    @Rule
    public final TestRule server = Host.freshServer();

    @Test
    public void questionRefusedWhenShortSentWhenValidThenPendingInTheHistory() {
        LuckySpinWheelGameHelp help = open(Host.register("g-1", "Ann Lee", "9876543210", ""), R.id.imgv_help, LuckySpinWheelGameHelp.class);
        EditText query = help.findViewById(R.id.et_query);
        // This text is 19 characters, one below the 20 that the refusal dialog names, so submit
        // has to show that dialog instead of sending.
        query.setText("Where are my coins?");
        tapForDialog(help.findViewById(R.id.btn_submit), "Please enter your message between 20 to 500 character long");

        // This text is 62 characters, inside the 20 to 500 range, so this one is accepted.
        String question = "My diamonds did not arrive after the request I sent yesterday.";
        query.setText(question);
        tapForDialog(help.findViewById(R.id.btn_submit), "Your message has been sent");

        // The history screen is opened from the same help screen the question was sent from.
        LuckySpinWheelGetChatHistory history = open(help, R.id.btn_show_history, LuckySpinWheelGetChatHistory.class);
        View row = rows(history.findViewById(R.id.recycler_view), 1).get(0);
        // The first history row holds the question on its left and, with no answer yet, the
        // pending text on its right.
        assertEquals(question, text(row.findViewById(R.id.tv_left_chat)));
        assertEquals("Pending........", text(row.findViewById(R.id.tv_right_chat)));
    }

    /** A pending question bound to a recycled row of an answered one shows no answer date. */
    @Test
    public void pendingRowShowsNoAnswerDateOfTheRowItReplaces() {
        Gson gson = new Gson();
        // Gson parses these leniently, so single quotes and unquoted names are read. The first
        // item is answered; the second is pending, with an empty answer date.
        LuckySpinWheelHelpChatDataAdapter adapter = new LuckySpinWheelHelpChatDataAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{question:'Where?', question_ans:'Here', is_status:'1', que_date:'2026-12-01', ans_date:'2026-12-02'}", DataHelp.class),
                gson.fromJson("{question:'When?', is_status:'0', que_date:'2026-12-03', ans_date:''}", DataHelp.class)));
        // One holder is bound twice, the way RecyclerView hands a row that showed the answered
        // item to the pending one.
        LuckySpinWheelHelpChatDataAdapter.ChatHelpViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // The answered item's answer date is shown reformatted as day, short month name and year.
        assertEquals("02-Dec-2026", text(row.rightDateText));
        adapter.onBindViewHolder(row, 1);
        // Binding the pending item has to clear the date; if it were left alone, the text from the
        // previous bind would stay.
        assertEquals("", text(row.rightDateText));
    }
}
