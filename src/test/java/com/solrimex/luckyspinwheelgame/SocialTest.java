package com.solrimex.luckyspinwheelgame;

import static com.solrimex.luckyspinwheelgame.Host.open;
import static com.solrimex.luckyspinwheelgame.Host.rows;
import static com.solrimex.luckyspinwheelgame.Host.tapForDialog;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static com.solrimex.luckyspinwheelgame.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solrimex.luckyspinwheelgame.gamereport.LuckySpinWheelCoinBalance;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /** Ann registers, Bob registers with Ann's referral code, then Ann signs in again: her Dashboard. */
    private static LuckySpinWheelGameDashbord friendJoinsAnn() {
        String code = Host.referralCode(Host.register("g-1", "Ann Lee", "9876543210", ""));
        Host.register("g-2", "Bob Ray", "9876543211", code);
        return Host.signInAgain("g-1", "Ann Lee");
    }

    @Test
    public void walletShowsCoinsReferralCoinsAndDiamonds() {
        LuckySpinWheelCoinBalance wallet = open(friendJoinsAnn(), R.id.imgv_account, LuckySpinWheelCoinBalance.class);
        assertEquals("12500", text(wallet, R.id.tv_current_coin));
        assertEquals("500", text(wallet, R.id.tv_refferal_coin));
        assertEquals("300", text(wallet, R.id.tv_total_dimond));
        assertEquals("ANN1001", text(wallet, R.id.tv_refer_code));
    }

    @Test
    public void inviteSharesTheReferralCode() {
        LuckySpinWheelGameInviteToFriend invite = open(Host.register("g-1", "Ann Lee", "9876543210", ""), R.id.imgv_invites,
                LuckySpinWheelGameInviteToFriend.class);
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
        LuckySpinWheelGameMyCircle circle = open(friendJoinsAnn(), R.id.imgv_friends, LuckySpinWheelGameMyCircle.class);
        List<View> rows = rows(circle.findViewById(R.id.recycler_view), 1);
        StringBuilder names = new StringBuilder();
        for (View row : rows) {
            names.append(text(row.findViewById(R.id.tv_user))).append('|');
        }
        assertTrue(names.toString(), names.toString().contains("Bob Ray|"));
    }

    @Test
    public void notificationsListTheWelcomeAndTheNewFriend() {
        LuckySpinWheelGameNotificationMessage notes = open(friendJoinsAnn(), R.id.imgv_notification,
                LuckySpinWheelGameNotificationMessage.class);
        List<View> rows = rows(notes.findViewById(R.id.recycler_view), 2);
        assertEquals("New friend", text(rows.get(0).findViewById(R.id.tv_title)));
        assertTrue(texts(rows.get(0)).contains("Bob Ray joined with your referral code"));
        assertEquals("Welcome", text(rows.get(1).findViewById(R.id.tv_title)));
    }

    @Test
    public void suggestionRefusedWhenShortAndThankedWhenLongEnough() {
        SuggestionActivity suggestion = open(Host.register("g-1", "Ann Lee", "9876543210", ""), R.id.imgv_suggestion,
                SuggestionActivity.class);
        EditText text = suggestion.findViewById(R.id.et_query);
        text.setText("More wheels please");
        tapForDialog(suggestion.findViewById(R.id.btn_submit), "Enter your suggestion at least 50 character long");

        text.setText("Please add a weekly tournament wheel where the top ten players win extra spins.");
        tapForDialog(suggestion.findViewById(R.id.btn_submit), "Thank you for your suggestion");
        assertEquals("", text.getText().toString());
    }
}
