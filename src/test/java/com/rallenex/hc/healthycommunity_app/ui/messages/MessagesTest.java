/*
 * Exercises the friend and family tabs of the message screen against the in-process backend. Each
 * test seeds friend requests, a join request or share invitations between the logged-in user and
 * three other accounts, then opens the screen. list finds a tab's RecyclerView by fragment class.
 * row lays it out at a fixed phone size and scans its children by name, and state reduces a row to
 * a single label. Answers are given from the list or from a detail activity, and the backend
 * objects are checked afterwards, including requests changed behind the screen's back.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallenex.hc.backend.Friends;
import com.rallenex.hc.backend.Groups;
import com.rallenex.hc.backend.Shares;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.fragments.FamilyMessageFragment;
import com.rallenex.hc.healthycommunity_app.ui.messages.fragments.FriendMessageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends AppTest {

    /**
     * Ids of the logged-in user and three other accounts; users() must run first in every test
     * because it performs the login and fills these.
     */
    private String me, wang, zhang, zhao;

    private void users() {
        loginAs("13900000001", "secret1", "老李");
        me = backend.users().byPhone("13900000001").id;
        wang = backend.users().add("13900000002", "x", "老王").id;
        zhang = backend.users().add("13900000003", "x", "老张").id;
        zhao = backend.users().add("13900000004", "x", "老赵").id;
    }

    /**
     * Returns the list view of the first fragment of the given class; it fails if that tab's
     * fragment has not been created.
     */
    private static View list(MessageMainActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.system_lsit);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The shown row whose name is {@code name}. */
    private static View row(View list, String name) {
        // Measuring with exact 1080x1920 specs and laying out creates the child rows. Only rows
        // attached as children are scanned, so a row that is not laid out yields null.
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView n = rv.getChildAt(i).findViewById(R.id.name);
            if (n != null && name.equals(n.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * A visible message_state1 means the request is still open and reads as the agree label.
     * Otherwise the text of message_state is returned, such as agreed, refused or waiting, and
     * null means no such row is shown.
     */
    private static String state(View list, String name) {
        View row = row(list, name);
        if (row == null) return null;
        return row.findViewById(R.id.message_state1).getVisibility() == View.VISIBLE ? "同意"
                : ((TextView) row.findViewById(R.id.message_state)).getText().toString();
    }

    @Test
    public void friendMessagesAgreeFromListOrDetailRefuseAndMarkRead() {
        users();
        Friends friends = backend.state(Friends.class);
        // Two friend requests and a join request to a community the user created all land in the
        // friend tab.
        friends.request(wang, me);
        friends.request(zhang, me);
        Groups.Group club = backend.state(Groups.class).create(Groups.COMMUNITY, "晨练社", null, "成都", "运动", Collections.singletonList(me));
        backend.state(Groups.class).requestJoin(club, zhao);

        MainActivity main = open(MainActivity.class);
        // The unread badge appears on the main screen first and clears once the friend rows have
        // been shown.
        waitUntil("the badge", () -> main.findViewById(R.id.msgNotReadIcon).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.messages).performClick();
        MessageMainActivity screen = follow(MessageMainActivity.class);
        View list = list(screen, FriendMessageFragment.class);
        waitUntil("the rows", () -> row(list, "老王") != null && row(list, "老赵") != null);
        assertTrue(texts(row(list, "老赵")).contains("申请加入您的社群-晨练社"));
        assertEquals("同意", state(list, "老张"));
        waitUntil("the badge to clear", () -> main.findViewById(R.id.msgNotReadIcon).getVisibility() != View.VISIBLE);

        // The next page is empty; an agreement after it shows the first page again.
        pullUp((View) list.getParent());
        waitUntil("the end of the list", () -> "暂无更多".equals(latestToast()));
        row(list, "老王").findViewById(R.id.message_state1).performClick();
        waitUntil("the agreement", () -> "已同意".equals(state(list, "老王")));
        assertTrue(friends.areFriends(me, wang));

        // Tapping the row body opens a detail screen; refusing there finishes it, and the list row
        // turns to refused.
        row(list, "老张").performClick();
        FriendItemActivity detail = follow(FriendItemActivity.class);
        assertEquals("老张\n申请添加你为好友", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        click(detail.getWindow().getDecorView(), "拒绝");
        waitUntil("the refusal", () -> detail.isFinishing());
        assertEquals("拒绝成功", latestToast());
        waitUntil("the refused row", () -> "已拒绝".equals(state(list, "老张")));
        assertFalse(friends.areFriends(me, zhang));

        row(list, "老赵").performClick();
        FriendItemActivity join = follow(FriendItemActivity.class);
        click(join.getWindow().getDecorView(), "同意");
        waitUntil("the join", () -> join.isFinishing());
        assertTrue(backend.state(Groups.class).isMember(club, zhao));
        waitUntil("the agreed row", () -> "已同意".equals(state(list, "老赵")));

        // A refused request only toasts.
        row(list, "老张").performClick();
        assertEquals("您已拒绝了TA的申请", latestToast());
    }

    @Test
    public void agreeingARequestAlreadyAnsweredIsRefused() {
        users();
        backend.state(Friends.class).request(wang, me);
        MessageMainActivity screen = open(MessageMainActivity.class);
        View list = list(screen, FriendMessageFragment.class);
        waitUntil("the row", () -> row(list, "老王") != null);
        backend.state(Friends.class).answer(me, wang, Friends.AGREED); // answered on another device
        row(list, "老王").findViewById(R.id.message_state1).performClick();
        waitUntil("the refusal", () -> "该申请不存在或已处理".equals(latestToast()));
    }

    @Test
    public void familyMessagesAcceptFromListRefuseFromDetailAndMarkRead() {
        users();
        Shares shares = backend.state(Shares.class);
        Shares.Share fromWang = shares.add(wang, me);
        shares.add(zhang, me);
        // The user's own outgoing invitation shows as waiting and has no agree button.
        shares.add(me, zhao);
        MessageMainActivity screen = open(MessageMainActivity.class);
        View list = list(screen, FamilyMessageFragment.class);
        waitUntil("the rows", () -> row(list, "老王") != null && row(list, "老赵") != null);
        assertEquals("等待对方同意", state(list, "老赵"));
        assertEquals("同意", state(list, "老张"));
        // Showing the family tab marks the incoming share read in the backend.
        waitUntil("the read mark", () -> fromWang.read);

        row(list, "老王").findViewById(R.id.message_state1).performClick();
        waitUntil("the accepted row", () -> "已同意".equals(state(list, "老王")));
        assertEquals(Shares.ACCEPTED, fromWang.status);

        row(list, "老张").performClick();
        FamilyItemActivity detail = follow(FamilyItemActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("老张邀请您成为亲友，共享数据"));
        click(detail.getWindow().getDecorView(), "拒绝");
        waitUntil("the refusal", () -> detail.isFinishing());
        // The list update after the refusal is posted to the main looper, so the looper is run
        // before the row is read.
        ShadowLooper.idleMainLooper();
        assertEquals("已拒绝", state(list, "老张"));
    }

    @Test
    public void answeringAWithdrawnInvitationToastsAndStays() {
        users();
        Shares.Share s = backend.state(Shares.class).add(wang, me);
        MessageMainActivity screen = open(MessageMainActivity.class);
        View list = list(screen, FamilyMessageFragment.class);
        waitUntil("the row", () -> row(list, "老王") != null);
        row(list, "老王").performClick();
        FamilyItemActivity detail = follow(FamilyItemActivity.class);
        s.status = Shares.DELETED; // the inviter deleted it meanwhile
        click(detail.getWindow().getDecorView(), "同意");
        waitUntil("the refusal", () -> "该邀请已处理".equals(latestToast()));
        // After the refusal toast the detail stays open.
        assertFalse(detail.isFinishing());
    }
}
