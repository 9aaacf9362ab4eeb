package com.solrimex.luckyspinwheelgame.gamereport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrimex.luckyspinwheelgame.Host;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the user sees and does on the screens of the leaderboard, redeem, wallet and help tests. */
public final class Screens {
    private Screens() {
    }

    /** Starts the screen the app asked for next, as the system would, checking it is the one expected. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = Host.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The visible texts of a view and its children, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view and waits for a dialog it brings up to show the text; returns all the dialog's texts. */
    public static String tapForDialog(View view, String text) {
        int before = ShadowDialog.getShownDialogs().size();
        view.performClick();
        String[] shown = {""};
        Host.waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (Dialog dialog : dialogs.subList(before, dialogs.size())) {
                shown[0] = dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
                if (shown[0].contains(text)) {
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** The rows of a list once it holds at least the given number, laid out as on a tall screen. */
    public static List<View> rows(RecyclerView list, int atLeast) {
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Lets the clock run on (ads and their waits). */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
