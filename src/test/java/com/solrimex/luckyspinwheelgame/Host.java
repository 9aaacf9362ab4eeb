package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinLuckyWheel;
import com.solrimex.luckyspinwheelgame.gameluckyspinwheel.Game_SpinWinUserFreeSpin;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;

import gameserver.GameServer;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part in the tests: what a device's installer and the user's sign-in screen hand the app,
 * the game server stand-in, waiting for the server's answers on the main looper, and the steps a user
 * takes on the way to the screen a test is about.
 */
public class Host {
    public static GameServer server;

    // ---- the device and the server ----

    /** A fresh game server stand-in around each test (startServer before, stopServer after); the device plays sounds. */
    public static TestRule freshServer() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
                ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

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

    /** Connects the device to a VPN; returns its network, which removeNetwork takes away again. */
    public static Network vpn() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network vpn = ShadowNetwork.newInstance(99);
        shadowOf(cm).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(vpn, caps);
        return vpn;
    }

    /** The country of the SIM card, as the device reports it ("in" for India). */
    public static void simCountry(String iso) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(iso);
    }

    // ---- waiting ----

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

    /** Lets the clock run on: timers, animations and the waits of ads. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Does the action and waits for the server's answer to the request it sends (the progress dialog comes and goes). */
    public static void answered(Runnable action) {
        int before = progress(false);
        action.run();
        long end = System.currentTimeMillis() + 10000;
        while (progress(false) == before || progress(true) > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the server");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The progress dialogs shown so far (or only those showing now). */
    private static int progress(boolean showing) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SweetAlertDialog && (!showing || d.isShowing())) {
                n++;
            }
        }
        return n;
    }

    // ---- screens ----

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

    /** Starts the screen the app asked for next, as the system would, checking it is the one expected. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a view of the screen, waits out an interstitial's 3 s "loading" wait and opens the screen it starts. */
    public static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        return open(from.findViewById(view), type);
    }

    public static <T extends Activity> T open(View view, Class<T> type) {
        view.performClick();
        idle(3);
        return started(type).get();
    }

    // ---- signing in ----

    /** The result the sign-in screen returns for a Google account. */
    public static Intent account(String id, String name, String email) {
        return new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, id)
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, name)
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, "token-" + id);
    }

    /** The Login screen once the user tapped the Google button and the sign-in screen returned the result. */
    public static LuckySpinWheelGameLogin login(Intent account) {
        LuckySpinWheelGameLogin login = launch(LuckySpinWheelGameLogin.class);
        login.findViewById(R.id.iv_gplus).performClick();
        Intent signInScreen = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signInScreen, Activity.RESULT_OK, account);
        return login;
    }

    /** Signs in on the Login screen with the account; returns what Login starts next. */
    public static Intent signIn(Intent account) {
        login(account);
        return nextStarted();
    }

    /** A registered user signs in again; returns the Dashboard. */
    public static LuckySpinWheelGameDashbord signInAgain(String id, String name) {
        return launch(LuckySpinWheelGameDashbord.class, signIn(account(id, name, id + "@mail.example")));
    }

    /** The Register screen the sign-in of a new account leads to, with the mobile and referral typed in and submitted. */
    public static LuckySpinWheelGameRegisterScreen submitRegistration(Intent register, String mobile, String referral) {
        LuckySpinWheelGameRegisterScreen screen = launch(LuckySpinWheelGameRegisterScreen.class, register);
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_referral)).setText(referral);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

    /** A new user: sign in, register with a mobile number (and a referral code); returns the Dashboard. */
    public static LuckySpinWheelGameDashbord register(String id, String name, String mobile, String referral) {
        submitRegistration(signIn(account(id, name, id + "@mail.example")), mobile, referral);
        return launch(LuckySpinWheelGameDashbord.class, nextStarted());
    }

    /** The code the Dashboard shows as "Refer Code: ...". */
    public static String referralCode(LuckySpinWheelGameDashbord dashboard) {
        return text(dashboard, R.id.tv_referelcode).replace("Refer Code: ", "");
    }

    // ---- the game hub and its wheels ----

    /** The game hub as the user opens it from the Dashboard's play button (the day's spin data fetched first). */
    public static ActivityController<LuckySpinWheelGamePlayScreen> hub(LuckySpinWheelGameDashbord dashboard) {
        dashboard.findViewById(R.id.imgv_play).performClick();
        return started(LuckySpinWheelGamePlayScreen.class);
    }

    /** The hub's Lucky Spin card: the interstitial plays, then the wheel opens with the server's coins and spins. */
    public static ActivityController<Game_SpinWinLuckyWheel> luckySpin(Activity hub) {
        hub.findViewById(R.id.card_spin).performClick();
        idle(4);
        return wheel(Game_SpinWinLuckyWheel.class);
    }

    /** Opens the wheel screen the app started; waits for its spin data and for the pause before the first spin. */
    public static <T extends Activity> ActivityController<T> wheel(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        List<ActivityController<T>> screen = new ArrayList<>();
        answered(() -> screen.add(Robolectric.buildActivity(type, intent).setup()));
        idle(4);
        assertEquals("Play", text(screen.get(0).get(), R.id.tv_play));
        return screen.get(0);
    }

    /** Taps a wheel screen's view and opens the free-spin screen it starts; it asks whether a video is there. */
    public static Game_SpinWinUserFreeSpin freeSpins(Activity wheel, int view) {
        wheel.findViewById(view).performClick();
        Intent intent = nextStarted();
        assertEquals(Game_SpinWinUserFreeSpin.class.getName(), intent.getComponent().getClassName());
        List<Game_SpinWinUserFreeSpin> screen = new ArrayList<>();
        answered(() -> screen.add(launch(Game_SpinWinUserFreeSpin.class, intent)));
        return screen.get(0);
    }

    /** Watches the free-spin video (after its countdown) and closes the dialog of the spins it gave. */
    public static void watchVideo(Game_SpinWinUserFreeSpin free, int coins) {
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_earn_spin).getVisibility());
        free.findViewById(R.id.iv_earn_spin).performClick();
        idle(6);
        answered(() -> dialog(R.id.btn_later).findViewById(R.id.btn_ok).performClick());
        Dialog won = dialog(R.id.tv_cong);
        assertEquals("You won 5 Spin to Play Game", text(won, R.id.tv_cong));
        assertEquals("" + coins, text(won, R.id.tv_coins));
        won.findViewById(R.id.btn_close).performClick();
        assertTrue(free.isFinishing());
    }

    // ---- what the user sees ----

    /** The text a text view shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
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

    /** The rows of a list once it holds at least the given number, laid out as on a tall screen. */
    public static List<View> rows(RecyclerView list, int atLeast) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    // ---- dialogs ----

    /** The last dialog showing now that holds the view; fails when none does. */
    public static Dialog dialog(int id) {
        Dialog dialog = showing(id);
        if (dialog == null) {
            throw new AssertionError("no dialog shows " + id);
        }
        return dialog;
    }

    /** Waits until a dialog that holds the view shows (server answers arrive on the main looper); returns it. */
    public static Dialog awaitDialog(int id) {
        waitFor(() -> showing(id) != null);
        return dialog(id);
    }

    private static Dialog showing(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the view and waits for a dialog it brings up to show the text; returns all the dialog's texts. */
    public static String tapForDialog(View view, String text) {
        int before = ShadowDialog.getShownDialogs().size();
        view.performClick();
        String[] shown = {""};
        waitFor(() -> {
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
}
