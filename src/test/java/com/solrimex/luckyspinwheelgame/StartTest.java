/*
 * Drives the app's entry screens under Robolectric: the splash built from the manifest's launch
 * intent, the licence-check screen it hands off to, the exit dialog shown over a VPN, and the
 * app-status web page. Each test first sets device state through Host or Settings, then launches,
 * and reads the outcome from the records Robolectric's shadows keep of started activities, shown
 * dialogs and loaded URLs. The splash's choice is read right after setup(), so any such state must
 * be in place before launcher() is called.
 */
package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, used here for the launch intent, the content resolver and
     * string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Host.installCertificate() runs before the splash is built, so it is in place while setup()
     * runs create, start, post-create, resume and visible; when this returns the splash's start-up
     * work has already run.
     */
    private Activity launcher() throws Exception {
        Host.installCertificate();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(LuckySpinWheelGameSplash.class, intent).setup().get();
    }

    @Test
    public void launcherRefusedByTheLicenceOffersThePlayPageAndSupportMail() throws Exception {
        // Fixes the device id so the support mail below can be checked for "ID :a1b2c3d4".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Activity splash = launcher();
        // The shadow hands back the next intent the splash started, or null if none; it must name
        // the licence-check screen, and the splash must have finished itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CheckAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The check screen gets the very intent the splash sent, so any extras it carried reach
        // it.
        CheckAppActivity check = Host.launch(CheckAppActivity.class, next);
        check.findViewById(R.id.btn_download).performClick();
        assertEquals("market://details?id=com.solrimex.luckyspinwheelgame",
                shadowOf(check).getNextStartedActivity().getData().toString());
        check.findViewById(R.id.email).performClick();
        // The started intent holds the send intent in EXTRA_INTENT, as a chooser does, so the
        // mail's action and text are read from there.
        Intent mail = shadowOf(check).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("ID :a1b2c3d4"));
        assertTrue(text, text.contains("details?id=com.solrimex.luckyspinwheelgame"));
    }

    @Test
    public void overAVpnTheLauncherShowsOnlyTheExitDialog() throws Exception {
        Host.vpn();
        Activity splash = launcher();
        // The latest dialog must carry the root/VPN message, while the splash never shows its own
        // tv_message view and starts no other screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.msg_alert_root_vpn),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(splash.findViewById(R.id.tv_message));
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the negative button posted to the main looper before checking that the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStatusPageLoadsTheServerAddress() throws Exception {
        Host.startServer();
        try {
            AppStatusActivity status = Host.launch(AppStatusActivity.class);
            assertEquals(GameConfigData.baseUrl, shadowOf((WebView) status.findViewById(R.id.webview)).getLastLoadedUrl());
            status.findViewById(R.id.iv_back).performClick();
            assertTrue(status.isFinishing());
        } finally {
            Host.stopServer();
        }
    }
}
