/*
 * Tests of the wallet, invite sharing, my circle, notifications and suggestion screens. Most flows
 * start from friendJoinsAnn. It registers two players linked by a referral and returns the
 * dashboard of Ann's second sign-in, so her screens include what Bob's joining gave her. Two tests
 * skip the server altogether: they build a list adapter from a Gson-parsed model and bind one row
 * by hand, as a RecyclerView would. The suggestion test checks both the refusal of a short text
 * and the thanks for a long one on the same screen.
 */
package com.solrimex.luckyspinwheelgame;

import static com.solrimex.luckyspinwheelgame.Host.open;
import static com.solrimex.luckyspinwheelgame.Host.rows;
import static com.solrimex.luckyspinwheelgame.Host.tapForDialog;
import static com.solrimex.luckyspinwheelgame.Host.text;
import static com.solrimex.luckyspinwheelgame.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelMyCircleAdapter;
import com.solrimex.luckyspinwheelgame.gameadapter.LuckySpinWheelNotificationListAdapter;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataMyInvites;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataNotification;

import com.solrimex.luckyspinwheelgame.gamereport.LuckySpinWheelCoinBalance;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Rule
    public final TestRule server = Host.freshServer();

    /**
     * Adapters built without an activity use the application as their context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Ann registers, Bob registers with Ann's referral code, then Ann signs in again: her Dashboard. */
    private static LuckySpinWheelGameDashbord friendJoinsAnn() {
        // Ann's code is read from her own registration so that Bob can join with it.
        String code = Host.referralCode(Host.register("g-1", "Ann Lee", "9876543210", ""));
        Host.register("g-2", "Bob Ray", "9876543211", code);
        // Ann signs in again after Bob has joined, so the dashboard returned here is fetched after
        // her referral credit.
        return Host.signInAgain("g-1", "Ann Lee");
    }

    @Test
    public void walletShowsCoinsReferralCoinsAndDiamonds() {
        LuckySpinWheelCoinBalance wallet = open(friendJoinsAnn(), R.id.imgv_account, LuckySpinWheelCoinBalance.class);
        // 12500 is the 12000 starting balance plus the 500 referral coins shown in the next field.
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
        // The share goes through a chooser, so the send intent is taken out of the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only containment is checked, because the shared text holds more than the code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My Referral Code:ANN1001"));
    }

    /**
     * My circle's call carries nothing of its own, so it gets the shared answer: its rows are the
     * registered players, the count the answer's nine entries; the friend is among them.
     */
    @Test
    public void myCircleListsTheFriendWhoJoined() {
        LuckySpinWheelGameMyCircle circle = open(friendJoinsAnn(), R.id.imgv_friends, LuckySpinWheelGameMyCircle.class);
        // The list must show at least one row before its names are read.
        List<View> rows = rows(circle.findViewById(R.id.recycler_view), 1);
        StringBuilder names = new StringBuilder();
        for (View row : rows) {
            // Each name is followed by '|', so "Bob Ray|" only matches where a name ends with "Bob
            // Ray".
            names.append(text(row.findViewById(R.id.tv_user))).append('|');
        }
        assertTrue(names.toString(), names.toString().contains("Bob Ray|"));
    }

    @Test
    public void notificationsListTheWelcomeAndTheNewFriend() {
        LuckySpinWheelGameNotificationMessage notes = open(friendJoinsAnn(), R.id.imgv_notification,
                LuckySpinWheelGameNotificationMessage.class);
        // The newer notification comes first: "New friend" in row 0, then "Welcome".
        List<View> rows = rows(notes.findViewById(R.id.recycler_view), 2);
        assertEquals("New friend", text(rows.get(0).findViewById(R.id.tv_title)));
        // texts() gathers the row's texts, so the message is found wherever the row shows it.
        assertTrue(texts(rows.get(0)).contains("Bob Ray joined with your referral code"));
        assertEquals("Welcome", text(rows.get(1).findViewById(R.id.tv_title)));
    }

    /** A date the list can't read is shown as it came. */
    @Test
    public void notificationWithAnUnreadableDateShowsItAsItCame() {
        // Gson accepts the single-quoted fields, and today_date is given as day/month/year.
        LuckySpinWheelNotificationListAdapter adapter = new LuckySpinWheelNotificationListAdapter(context, Arrays.asList(
                new Gson().fromJson("{title:'Welcome', message:'Hello', today_date:'17/12/2026'}", DataNotification.class)));
        // The holder is made with a plain FrameLayout parent and view type 0, then bound at
        // position 0.
        LuckySpinWheelNotificationListAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("17/12/2026", text(row.tv_date));
    }

    /** A recycled row of a friend without a picture shows the default picture, not the last friend's. */
    @Test
    public void myCircleRowWithoutAPictureShowsTheDefaultOne() {
        LuckySpinWheelMyCircleAdapter adapter = new LuckySpinWheelMyCircleAdapter(context, Arrays.asList(
                new Gson().fromJson("{name:'Bob Ray', created:'2026-12-01', icon:'', is_active:'1'}", DataMyInvites.class)));
        LuckySpinWheelMyCircleAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        ImageView picture = row.itemView.findViewById(R.id.iv_profile);
        // A red drawable is set before binding, like a picture left in a recycled row; binding
        // must replace it.
        picture.setImageDrawable(new ColorDrawable(Color.RED));
        adapter.onBindViewHolder(row, 0);
        // getCreatedFromResId shows that the bound drawable came from game_default_profile.
        assertEquals(R.drawable.game_default_profile, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void suggestionRefusedWhenShortAndThankedWhenLongEnough() {
        SuggestionActivity suggestion = open(Host.register("g-1", "Ann Lee", "9876543210", ""), R.id.imgv_suggestion,
                SuggestionActivity.class);
        EditText text = suggestion.findViewById(R.id.et_query);
        text.setText("More wheels please");
        // "More wheels please" has 18 characters, under the 50 the refusal names.
        tapForDialog(suggestion.findViewById(R.id.btn_submit), "Enter your suggestion at least 50 character long");

        // This text is well over 50 characters, so the same button now earns the thanks.
        text.setText("Please add a weekly tournament wheel where the top ten players win extra spins.");
        tapForDialog(suggestion.findViewById(R.id.btn_submit), "Thank you for your suggestion");
        // After the thanks, the input field must be empty again.
        assertEquals("", text.getText().toString());
    }
}
