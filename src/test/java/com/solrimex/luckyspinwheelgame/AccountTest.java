package com.solrimex.luckyspinwheelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrimex.luckyspinwheelgame.gamedatamodel.CountryData;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /**
     * The Robolectric application, used here for the clipboard, the stored settings and the secure
     * settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The full class name, which is compared with the component of a started intent.
     */
    private static String name(Class<?> type) {
        return type.getName();
    }

    /** A new account is sent to Register, which refuses an empty mobile, then opens the Dashboard. */
    @Test
    public void newAccountRegistersAndAnEmptyMobileIsRefused() {
        // signIn returns the intent that Login starts next; for an id the server does not know
        // yet, it names Register and carries the account's name and email as extras.
        Intent register = Host.signIn(Host.account("g-1", "Ann Lee", "ann@mail.example"));
        assertEquals(name(LuckySpinWheelGameRegisterScreen.class), register.getComponent().getClassName());
        assertEquals("Ann Lee", register.getStringExtra(Params.name));
        assertEquals("ann@mail.example", register.getStringExtra(Params.username));
        // With an empty mobile the toast is the refusal, and no activity has been started, so the
        // user stays on Register.
        LuckySpinWheelGameRegisterScreen screen = Host.submitRegistration(register, "", "");
        assertEquals("Please enter valid mobile", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_mobile)).setText("9876543210");
        // Submitting again on the same screen with a 10-digit mobile registers the user; the
        // Dashboard is launched from the intent that Register started.
        screen.findViewById(R.id.btn_submit).performClick();
        LuckySpinWheelGameDashbord dashboard = Host.launch(LuckySpinWheelGameDashbord.class, Host.nextStarted());
        assertEquals("Ann Lee", text(dashboard, R.id.tv_name));
        // For Ann Lee the code is ANN followed by digits.
        assertTrue(text(dashboard, R.id.tv_referelcode).matches("Refer Code: ANN\\d+"));
    }

    @Test
    public void referralCodeMustBeAnExistingUsersCode() {
        // Ann registers first so that her code exists on the server for Bob to use.
        LuckySpinWheelGameDashbord ann = Host.register("g-1", "Ann Lee", "9876543210", "");
        String code = Host.referralCode(ann);

        Host.submitRegistration(Host.signIn(Host.account("g-2", "Bob Roy", "bob@mail.example")), "9876500000", "NOPE999");
        // The refusal comes back from the server on another thread, so the test waits for the
        // AlertDialog instead of checking at once.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Invalid referral code", text(ShadowDialog.getLatestDialog(), android.R.id.message));

        // A second attempt with Ann's real code is accepted: Register starts the Dashboard and
        // finishes itself.
        LuckySpinWheelGameRegisterScreen bob = Host.submitRegistration(Host.signIn(Host.account("g-2", "Bob Roy", "bob@mail.example")), "9876500000", code);
        assertEquals(name(LuckySpinWheelGameDashbord.class), Host.nextStarted().getComponent().getClassName());
        assertTrue(bob.isFinishing());
    }

    @Test
    public void registeredUserSigningInAgainGoesToTheDashboard() {
        Host.register("g-1", "Ann Lee", "9876543210", "");
        // The account is found again under id g-1, so sign-in goes straight to the Dashboard
        // instead of Register.
        Intent next = Host.signIn(Host.account("g-1", "Ann Lee", "g-1@mail.example"));
        assertEquals(name(LuckySpinWheelGameDashbord.class), next.getComponent().getClassName());
        assertEquals("Ann Lee", text(Host.launch(LuckySpinWheelGameDashbord.class, next), R.id.tv_name));
    }

    @Test
    public void userWithoutACountryChoosesOneThenGoesToTheDashboard() {
        Host.register("g-1", "Ann Lee", "9876543210", "");
        // Removes the stored country on the server so that the next sign-in takes the country-list
        // branch.
        Host.server.clearCountry("g-1");
        Intent next = Host.signIn(Host.account("g-1", "Ann Lee", "g-1@mail.example"));
        assertEquals(name(LuckySpinWheelGameCountryList.class), next.getComponent().getClassName());

        LuckySpinWheelGameCountryList countries = Host.launch(LuckySpinWheelGameCountryList.class, next);
        Spinner spinner = countries.findViewById(R.id.spn_country);
        // Searches the spinner's adapter for the entry whose short name is IN, because its
        // position depends on the server's country list.
        int india = 0;
        while (!"IN".equals(((CountryData) spinner.getAdapter().getItem(india)).getSortname())) {
            india++;
        }
        spinner.setSelection(india);
        // Idles the main looper so the spinner's selection callback runs before submit reads the
        // selection.
        shadowOf(Looper.getMainLooper()).idle();
        countries.findViewById(R.id.btn_submit).performClick();
        assertEquals(name(LuckySpinWheelGameDashbord.class), Host.nextStarted().getComponent().getClassName());
        assertEquals("IN", GameConfigData.c_code);

        // Signing in once more now goes to the Dashboard, which shows the chosen country was kept.
        Intent again = Host.signIn(Host.account("g-1", "Ann Lee", "g-1@mail.example"));
        assertEquals(name(LuckySpinWheelGameDashbord.class), again.getComponent().getClassName());
    }

    @Test
    public void dashboardCopiesTheReferralCodeAndOpensTheRatePage() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-1", "Ann Lee", "9876543210", "");
        String code = Host.referralCode(dashboard);
        // Tapping the account view puts a text containing "My Referral Code:" and the code on the
        // clipboard.
        dashboard.findViewById(R.id.account).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("My Referral Code:" + code));
        assertEquals("Refer Code Copied", ShadowToast.getTextOfLatestToast());

        dashboard.findViewById(R.id.imgv_rateus).performClick();
        assertEquals("market://details?id=com.solrimex.luckyspinwheelgame",
                shadowOf(dashboard).getNextStartedActivity().getData().toString());
    }

    @Test
    public void logoutAfterConfirmingReturnsToLoginWithTheLoginCleared() {
        LuckySpinWheelGameDashbord dashboard = Host.register("g-1", "Ann Lee", "9876543210", "");
        dashboard.findViewById(R.id.imgv_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to logout?", text(confirm, android.R.id.message));
        // Confirming starts Login, finishes the Dashboard, and empties the stored login data and
        // flag.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(name(LuckySpinWheelGameLogin.class), Host.nextStarted().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertEquals("", GameConfigData.getValue(context, Params.DataLogin));
        assertFalse(GameConfigData.getValue(context, Params.isLogin, false));
    }

    @Test
    public void unreachableServerOpensTheServerErrorScreenAndClosesTheCaller() {
        Host.stopServer();
        LuckySpinWheelGameLogin login = Host.login(Host.account("g-1", "Ann Lee", "ann@mail.example"));
        assertEquals(name(ServerErrorActivity.class), Host.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInWithoutAnAccountShowsAnAlert() {
        // An empty result intent carries no account, so the alert shows and no screen is started.
        LuckySpinWheelGameLogin login = Host.login(new Intent());
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong!", alert.getContentText());
        assertTrue(alert.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cancelledSignInLeavesTheUserOnLogin() {
        LuckySpinWheelGameLogin login = Host.launch(LuckySpinWheelGameLogin.class);
        login.findViewById(R.id.iv_gplus).performClick();
        // A cancelled result from the sign-in screen must leave Login open and start nothing.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginHelpMailsSupportWithTheDeviceIds() {
        // Sets the device's ANDROID_ID so the body of the help mail can be checked for it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LuckySpinWheelGameLogin login = Host.launch(LuckySpinWheelGameLogin.class);
        login.findViewById(R.id.tv_more_help).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        LuckySpinWheelGameLoginHelpInquiry help = Host.launch(LuckySpinWheelGameLoginHelpInquiry.class, next);
        help.findViewById(R.id.email).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@help-desk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("ID :a1b2c3d4"));
        assertTrue(text, text.contains("details?id=com.solrimex.luckyspinwheelgame"));
    }
}
