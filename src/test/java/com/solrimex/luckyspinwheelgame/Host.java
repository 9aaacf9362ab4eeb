package com.solrimex.luckyspinwheelgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

import gameserver.GameServer;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part in the tests: what a device's installer and the user's sign-in screen hand the app,
 * the game server stand-in, and waiting for the server's answers on the main looper.
 */
public class Host {
    public static GameServer server;

    /** Starts a fresh game server stand-in, points the server address setting at it, signs the package. */
    public static void startServer() throws Exception {
        server = GameServer.start();
        GameConfigData.baseUrl = server.url();
        installCertificate();
    }

    public static void stopServer() {
        server.stop();
    }

    public static void installCertificate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream in = Host.class.getResourceAsStream("/host-cert.der")) {
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                    new Signature[]{new Signature(in.readAllBytes())};
        }
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The result the sign-in screen returns for a Google account. */
    public static Intent account(String id, String name, String email) {
        return new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, id)
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, name)
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, "token-" + id);
    }

    /** Signs in on the Login screen with the account; returns what Login starts next. */
    public static Intent signIn(Intent account) {
        LuckySpinWheelGameLogin login = launch(LuckySpinWheelGameLogin.class);
        login.findViewById(R.id.iv_gplus).performClick();
        Intent signInScreen = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signInScreen, Activity.RESULT_OK, account);
        return nextStarted();
    }

    /** A new user: sign in, register with a mobile number (and a referral code); returns the Dashboard. */
    public static LuckySpinWheelGameDashbord register(String id, String name, String mobile, String referral) {
        Intent next = signIn(account(id, name, id + "@mail.example"));
        LuckySpinWheelGameRegisterScreen register = launch(LuckySpinWheelGameRegisterScreen.class, next);
        ((EditText) register.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.et_referral)).setText(referral);
        register.findViewById(R.id.btn_submit).performClick();
        return launch(LuckySpinWheelGameDashbord.class, nextStarted());
    }
}
