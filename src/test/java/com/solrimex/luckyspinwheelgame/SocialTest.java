package com.solrimex.luckyspinwheelgame;

import static com.solrimex.luckyspinwheelgame.gamereport.Screens.tapForDialog;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.open;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.rows;
import static com.solrimex.luckyspinwheelgame.gamereport.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrimex.luckyspinwheelgame.gamereport.LuckySpinWheelCoinBalance;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** Ann registers, Bob registers with Ann's referral code, then Ann signs in again: her Dashboard. */
    private static LuckySpinWheelGameDashbord friendJoinsAnn() {
        String code = LeaderboardTest.referralCode(Host.register("g-1", "Ann Lee", "9876543210", ""));
        Host.register("g-2", "Bob Ray", "9876543211", code);
        Intent dashboard = Host.signIn(Host.account("g-1", "Ann Lee", "g-1@mail.example"));
        return Host.launch(LuckySpinWheelGameDashbord.class, dashboard);
    }

    @Test
    public void walletShowsCoinsReferralCoinsAndDiamonds() {
        friendJoinsAnn().findViewById(R.id.imgv_account).performClick();
        LuckySpinWheelCoinBalance wallet = open(LuckySpinWheelCoinBalance.class).get();
        assertEquals("12500", text(wallet, R.id.tv_current_coin));
        assertEquals("500", text(wallet, R.id.tv_refferal_coin));
        assertEquals("300", text(wallet, R.id.tv_total_dimond));
        assertEquals("ANN1001", text(wallet, R.id.tv_refer_code));
    }

    @Test
    public void inviteSharesTheReferralCode() {
        Host.register("g-1", "Ann Lee", "9876543210", "").findViewById(R.id.imgv_invites).performClick();
        LuckySpinWheelGameInviteToFriend invite = open(LuckySpinWheelGameInviteToFriend.class).get();
        invite.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My Referral Code:ANN1001"));
    }

    /**
     * My circle's call carries nothing of its own, so it gets the shared answer (PLAN 6): its rows are the
     * registered players, the count the answer's nine entries; the friend is among them.
     */
    @Test
    public void myCircleListsTheFriendWhoJoined() {
        friendJoinsAnn().findViewById(R.id.imgv_friends).performClick();
        LuckySpinWheelGameMyCircle circle = open(LuckySpinWheelGameMyCircle.class).get();
        List<View> rows = rows(circle.findViewById(R.id.recycler_view), 1);
        StringBuilder names = new StringBuilder();
        for (View row : rows) {
            names.append(((TextView) row.findViewById(R.id.tv_user)).getText()).append('|');
        }
        assertTrue(names.toString(), names.toString().contains("Bob Ray|"));
    }

    @Test
    public void notificationsListTheWelcomeAndTheNewFriend() {
        friendJoinsAnn().findViewById(R.id.imgv_notification).performClick();
        LuckySpinWheelGameNotificationMessage notes = open(LuckySpinWheelGameNotificationMessage.class).get();
        List<View> rows = rows(notes.findViewById(R.id.recycler_view), 2);
        assertEquals("New friend", ((TextView) rows.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(rows.get(0)).contains("Bob Ray joined with your referral code"));
        assertEquals("Welcome", ((TextView) rows.get(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void suggestionRefusedWhenShortAndThankedWhenLongEnough() {
        Host.register("g-1", "Ann Lee", "9876543210", "").findViewById(R.id.imgv_suggestion).performClick();
        SuggestionActivity suggestion = open(SuggestionActivity.class).get();
        EditText text = suggestion.findViewById(R.id.et_query);
        text.setText("More wheels please");
        tapForDialog(suggestion.findViewById(R.id.btn_submit), "Enter your suggestion at least 50 character long");

        text.setText("Please add a weekly tournament wheel where the top ten players win extra spins.");
        tapForDialog(suggestion.findViewById(R.id.btn_submit), "Thank you for your suggestion");
        assertEquals("", text.getText().toString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
