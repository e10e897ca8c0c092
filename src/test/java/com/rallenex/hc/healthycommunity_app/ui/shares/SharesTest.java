package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallenex.hc.backend.Friends;
import com.rallenex.hc.backend.Memos;
import com.rallenex.hc.backend.Shares;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedToMeItemBean;
import com.rallenex.hc.healthycommunity_app.http.CustomProgressDialog;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.HealthActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.MessageMainActivity;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.ui.services.MemoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharesTest extends AppTest {

    /**
     * Id of the logged-in user, set by login before each test.
     */
    private String me;

    @Before
    public void login() {
        loginAs("13800000001", "secret1", "我自己");
        me = backend.users().byPhone("13800000001").id;
    }

    @Test
    public void mineOpensHubThenMySharesAndSharesToMe() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.ll_share).performClick();
        ShareMainActivity hub = follow(ShareMainActivity.class);
        assertEquals("家庭共享", text(hub, R.id.middle_title));
        hub.findViewById(R.id.i_shared_area).performClick();
        assertEquals("我共享的人", text(follow(MySharedListActivity.class), R.id.middle_title));
        hub.findViewById(R.id.share_to_me_area).performClick();
        assertEquals("共享给我的人", text(follow(SharedToMeListActivity.class), R.id.middle_title));
    }

    @Test
    public void mySharesListRefreshDeleteAddAndSettings() {
        String li = user("13800000002", "老李");
        String zhang = user("13800000003", "老张");
        share(me, li, Shares.ACCEPTED);
        Shares.Share toZhang = share(me, zhang, Shares.PENDING);
        share(zhang, me, Shares.ACCEPTED); // shared to me: not in this list
        MySharedListActivity list = open(MySharedListActivity.class);
        waitRows(list, R.id.my_shared_list, "老李", "老张");

        share(me, user("13800000004", "小王"), Shares.ACCEPTED);
        pull(list, R.id.refresh_list);
        waitRows(list, R.id.my_shared_list, "老李", "老张", "小王");
        assertEquals(View.GONE, header(list, R.id.refresh_list).getVisibility());
        // offline, the refresh fails and its header closes all the same
        ConnectivityManager net = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        pullDown(list.findViewById(R.id.refresh_list));
        assertEquals("获取我分享的列表失败，请稍候重试", latestToast());
        assertEquals(View.GONE, header(list, R.id.refresh_list).getVisibility());
        shadowOf(net).setActiveNetworkInfo(online);

        click(list.findViewById(R.id.right_title), "编辑");
        // Deleting does not remove the share from the backend. The share object stays and its
        // status becomes DELETED.
        row(list, R.id.my_shared_list, "老张").findViewById(R.id.delete).performClick();
        Dialog dialog = latestDialog();
        assertEquals("确定删除共享人'老张'吗？", ((TextView) dialog.findViewById(R.id.show_content)).getText().toString());
        dialog.findViewById(R.id.delete_confirm).performClick();
        waitRows(list, R.id.my_shared_list, "老李", "小王");
        assertEquals(Shares.DELETED, toZhang.status);

        list.findViewById(R.id.add_my_new_shared).performClick();
        follow(AddSharedPersonActivity.class);
        // The list activity is still reachable after the add screen opens, and tapping a row opens
        // that user's settings titled with the nickname.
        row(list, R.id.my_shared_list, "小王").performClick();
        SharedPersonSetActivity set = follow(SharedPersonSetActivity.class);
        assertEquals("小王", text(set, R.id.middle_title));
    }

    @Test
    public void addPicksFromListAndSearchNamesAlreadySharedAndNeedsOne() {
        String li = user("13800000002", "老李");
        String zhang = user("13800000003", "老张");
        String wang = user("13800000004", "小王");
        String stranger = user("13800000005", "路人");
        // Only these three become friends; the fourth user is never offered in the contacts list.
        for (String f : Arrays.asList(li, zhang, wang)) {
            synchronized (backend) {
                backend.state(Friends.class).befriend(me, f);
            }
        }
        share(me, wang, Shares.ACCEPTED);
        MySharedListActivity list = open(MySharedListActivity.class);
        waitRows(list, R.id.my_shared_list, "小王");
        list.findViewById(R.id.add_my_new_shared).performClick();
        AddSharedPersonActivity add = follow(AddSharedPersonActivity.class);
        waitRows(add, R.id.my_contacts, "老李", "老张", "小王");

        add.findViewById(R.id.add_shared).performClick();
        // Adding with no contact selected is refused with a toast.
        assertEquals("请至少选择一个联系人", latestToast());

        TextView search = add.findViewById(R.id.search_match);
        search.setText("老张");
        // Search narrows the results to the matching contact. Selecting it there checks the same
        // contact in the full list after leaving search.
        assertEquals(Arrays.asList("老张"), rows(add, R.id.searched_my_contact));
        row(add, R.id.searched_my_contact, "老张").findViewById(R.id.contact_area).performClick();
        click(add.findViewById(R.id.cancel_btn), "完成");
        assertEquals(View.VISIBLE, add.findViewById(R.id.my_contacts).getVisibility());
        assertTrue(checkBox(add, R.id.my_contacts, "老张").isChecked());
        checkBox(add, R.id.my_contacts, "小王").performClick();

        add.findViewById(R.id.add_shared).performClick();
        waitUntil("the notice", () -> Dialogs.showing(R.id.notice_show) != null);
        // The request includes a contact who already has a share, so a notice names that contact
        // and the screen stays open.
        assertEquals("分享列表中，小王，已经分享过了！", Dialogs.showing(R.id.notice_show).getText().toString());
        assertFalse(add.isFinishing());
        synchronized (backend) {
            // Nothing is written even for the new contact in the same request, so the whole
            // request was refused.
            assertEquals(null, backend.state(Shares.class).live(me, zhang));
        }

        Dialogs.dismissAll();
        checkBox(add, R.id.my_contacts, "小王").performClick();
        row(add, R.id.my_contacts, "老李").findViewById(R.id.contact_area).performClick();
        add.findViewById(R.id.add_shared).performClick();
        waitUntil("the screen closes", add::isFinishing);
        // New shares are appended after the existing one and start as PENDING; the non-friend gets
        // no share.
        waitRows(list, R.id.my_shared_list, "小王", "老李", "老张");
        synchronized (backend) {
            Shares shares = backend.state(Shares.class);
            assertEquals(Shares.PENDING, shares.live(me, li).status);
            assertEquals(Shares.PENDING, shares.live(me, zhang).status);
            assertEquals(null, shares.live(me, stranger));
        }

        // Switching the stored login makes the inbox load the invitations of the invited user.
        actAs(li);
        Intent messages = new Intent(RuntimeEnvironment.getApplication(), MessageMainActivity.class).putExtra("type", 1);
        MessageMainActivity inbox = open(MessageMainActivity.class, messages);
        View decor = inbox.getWindow().getDecorView();
        // Each check lays the inbox out again so newly bound rows are included in the texts.
        waitUntil("the invitation", () -> { layout(inbox); return texts(decor).contains("我自己邀请您成为亲友，共享数据"); });
        click(decor, "同意");
        waitUntil("accepted", () -> { synchronized (backend) { return backend.state(Shares.class).live(me, li).status == Shares.ACCEPTED; } });
    }

    @Test
    public void settingsSwitchEachFeatureAndUndoARefusedSwitch() {
        String li = user("13800000002", "老李");
        // Only feature 1 starts on, so the health box is checked and the other two are not.
        Shares.Share s = share(me, li, Shares.ACCEPTED, 1);
        MySharedListActivity list = open(MySharedListActivity.class);
        waitRows(list, R.id.my_shared_list, "老李");
        row(list, R.id.my_shared_list, "老李").performClick();
        SharedPersonSetActivity set = follow(SharedPersonSetActivity.class);
        waitRows(set, R.id.set_items, "健康监测数据", "配对统计数据", "备忘录数据");
        assertTrue(checkBox(set, R.id.set_items, "健康监测数据").isChecked());

        checkBox(set, R.id.set_items, "备忘录数据").performClick();
        // The wait also requires that no loading dialog is showing, so the next click does not
        // land while the previous request is still open.
        waitUntil("memos switched on", () -> enabled(s, 3) && !loading());
        checkBox(set, R.id.set_items, "健康监测数据").performClick();
        waitUntil("health switched off", () -> !enabled(s, 1) && !loading());
        // Switching two features leaves the third untouched.
        assertFalse(enabled(s, 2));

        synchronized (backend) {
            s.status = Shares.DELETED; // 老李 removed the share meanwhile
        }
        CheckBox match = checkBox(set, R.id.set_items, "配对统计数据");
        // The share was deleted behind the screen, so the switch is refused. The box falls back
        // unchecked, and the other boxes keep their last accepted state.
        match.performClick();
        waitUntil("the refusal", () -> "共享不存在".equals(latestToast()));
        assertFalse(checkBox(set, R.id.set_items, "配对统计数据").isChecked());
        assertFalse(checkBox(set, R.id.set_items, "健康监测数据").isChecked());
        assertTrue(checkBox(set, R.id.set_items, "备忘录数据").isChecked());
    }

    @Test
    public void sharesToMeRefreshWithoutDoublesAndDelete() {
        String li = user("13800000002", "老李");
        String zhang = user("13800000003", "老张");
        // Only accepted shares made to me are listed. The pending one is hidden, and my own share
        // to that user is not listed either.
        share(li, me, Shares.ACCEPTED);
        Shares.Share fromZhang = share(zhang, me, Shares.ACCEPTED);
        String wang = user("13800000004", "小王");
        Shares.Share fromWang = share(wang, me, Shares.PENDING);
        share(me, wang, Shares.ACCEPTED); // mine, not to me
        SharedToMeListActivity list = open(SharedToMeListActivity.class);
        waitRows(list, R.id.shared_to_me_list, "老李", "老张");

        synchronized (backend) {
            // Answering true makes the pending share appear on the next refresh.
            backend.state(Shares.class).answer(fromWang, true);
        }
        pull(list, R.id.refresh_list);
        // The exact list match also proves the refresh replaced the rows rather than adding
        // doubles.
        waitRows(list, R.id.shared_to_me_list, "老李", "老张", "小王");
        assertEquals(View.GONE, header(list, R.id.refresh_list).getVisibility());

        click(list.findViewById(R.id.right_title), "编辑");
        row(list, R.id.shared_to_me_list, "老张").findViewById(R.id.delete).performClick();
        Dialog dialog = latestDialog();
        assertEquals("确定删除'老张'对我的共享吗？", ((TextView) dialog.findViewById(R.id.show_content)).getText().toString());
        dialog.findViewById(R.id.delete_confirm).performClick();
        waitRows(list, R.id.shared_to_me_list, "老李", "小王");
        // Deleting a share made to me also marks it DELETED instead of removing it.
        assertEquals(Shares.DELETED, fromZhang.status);
    }

    @Test
    public void sharedToMeOpensOnlySwitchedOnFeaturesForTheSharer() {
        String li = user("13800000002", "老李");
        String zhang = user("13800000003", "老张");
        // The first sharer switches on health and memos, the second only match. The settings rows
        // list just the switched-on features for each.
        share(li, me, Shares.ACCEPTED, 1, 3);
        share(zhang, me, Shares.ACCEPTED, 2);
        synchronized (backend) {
            backend.state(Memos.class).add(li, "量血压", "2024-01-01", "2099-12-31", Arrays.asList("08:00:00"));
            backend.state(Memos.class).add(me, "买菜", "2024-01-01", "2099-12-31", Arrays.asList("09:00:00"));
        }
        SharedToMeListActivity list = open(SharedToMeListActivity.class);
        waitRows(list, R.id.shared_to_me_list, "老李", "老张");

        row(list, R.id.shared_to_me_list, "老李").performClick();
        SharedToMeSetActivity set = follow(SharedToMeSetActivity.class);
        assertEquals("老李", text(set, R.id.middle_title));
        waitRows(set, R.id.set_items, "健康监测数据", "备忘录数据");
        row(set, R.id.set_items, "备忘录数据").performClick();
        MemoListActivity memos = follow(MemoListActivity.class);
        assertEquals(li, memos.getIntent().getStringExtra("userId"));
        // The memo list opened from the settings screen shows the sharer's memo and not my own.
        waitUntil("the sharer's memo", () -> { layout(memos); return texts(memos.getWindow().getDecorView()).contains("量血压"); });
        assertFalse(texts(memos.getWindow().getDecorView()).contains("买菜"));
        row(set, R.id.set_items, "健康监测数据").performClick();
        assertEquals(li, follow(HealthActivity.class).getIntent().getStringExtra("userId"));

        row(list, R.id.shared_to_me_list, "老张").performClick();
        SharedToMeSetActivity set2 = follow(SharedToMeSetActivity.class);
        waitRows(set2, R.id.set_items, "配对统计数据");
        row(set2, R.id.set_items, "配对统计数据").performClick();
        assertEquals(zhang, follow(MatchActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void featuresOfAShareNotMineAreRefused() {
        String li = user("13800000002", "老李");
        String zhang = user("13800000003", "老张");
        Shares.Share notMine = share(li, zhang, Shares.ACCEPTED, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharedToMeSetActivity.class);
        intent.putExtra("sharedToMe", bean(SharedToMeItemBean.class, notMine.id, li));
        SharedToMeSetActivity set = open(SharedToMeSetActivity.class, intent);
        waitUntil("the refusal", () -> "共享不存在".equals(latestToast()));
        assertEquals(new ArrayList<String>(), rows(set, R.id.set_items));
    }

    // ---- helpers ----

    private static String user(String phone, String nickname) {
        // Adds a user with a fixed password and returns only its id.
        synchronized (backend) {
            return backend.users().addWithPlainPassword(phone, "pw", nickname).id;
        }
    }

    /**
     * Adds a share from one user to another and sets its status directly. Each listed feature id
     * is switched on; with no ids, none is switched on here. The returned Share object is the
     * stored one, so tests can later read or change its status and flags.
     */
    private static Shares.Share share(String from, String to, int status, int... features) {
        synchronized (backend) {
            Shares shares = backend.state(Shares.class);
            Shares.Share s = shares.add(from, to);
            s.status = status;
            for (int f : features) shares.setEnabled(s, f, true);
            return s;
        }
    }

    /** Logs the app in as an existing user of the backend. */
    private static void actAs(String userId) {
        String token;
        synchronized (backend) {
            // Both the token and the id are written to preferences, so screens opened after this
            // call load as that user.
            token = backend.tokens().issue(backend.users().byId(userId));
        }
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), PreferencesUtils.LoginToken, token);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), PreferencesUtils.userId, userId);
    }

    /** Whether a screen still waits for an answer (its loading dialog shows until the answer is handled). */
    private static boolean loading() {
        // Only a CustomProgressDialog that is still showing counts; dismissed dialogs remain in
        // the shown list and are skipped.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    private static boolean enabled(Shares.Share s, int featureId) {
        synchronized (backend) {
            // The flag is read under the backend lock, like every other backend access in these
            // tests.
            return s.isEnabled(featureId);
        }
    }

    /** A bean as the list screens build it from the backend's row. */
    private static <T> T bean(Class<T> type, String shareId, String userId) {
        // The JSON is built with shareId, userId and a fixed nickname, and GsonUtil maps it onto
        // type. The ids are inserted as they are, so they must hold no quote or backslash.
        return com.rallenex.hc.healthycommunity_app.utils.GsonUtil.GsonToBean(
                "{\"shareId\":\"" + shareId + "\",\"userId\":\"" + userId + "\",\"nickname\":\"x\"}", type);
    }

    /** The first text of each shown row of the list. */
    private static List<String> rows(Activity a, int listId) {
        // Layout runs first so newly bound rows exist as children.
        layout(a);
        RecyclerView rv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Children without an adapter position, such as a row being removed, and children with
            // no text are skipped.
            if (rv.getChildAdapterPosition(child) >= 0 && !texts(child).isEmpty()) {
                out.add(texts(child).get(0));
            }
        }
        return out;
    }

    private static void waitRows(Activity a, int listId, String... names) {
        // The wait passes only when the first texts equal names exactly and in order. Extra,
        // missing or doubled rows keep it waiting.
        waitUntil("rows " + Arrays.toString(names), () -> rows(a, listId).equals(Arrays.asList(names)));
    }

    /**
     * Matches any text of a row, not just the first, and returns the first attached child that
     * holds it. A row that is not laid out is not found, and the helper throws.
     */
    private static View row(Activity a, int listId, String name) {
        layout(a);
        RecyclerView rv = a.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (texts(child).contains(name)) return child;
        }
        throw new AssertionError("no row " + name);
    }

    private static CheckBox checkBox(Activity a, int listId, String name) {
        View r = row(a, listId, name);
        CheckBox box = r.findViewById(R.id.contact_select);
        // Contact rows use contact_select and settings rows use shared_state, so one helper serves
        // both screens.
        return box != null ? box : (CheckBox) r.findViewById(R.id.shared_state);
    }

    /**
     * Returns the ClassicsHeader child of the refresh layout. Tests read its visibility to see
     * whether a refresh is still open.
     */
    private static View header(Activity a, int refreshId) {
        android.view.ViewGroup g = a.findViewById(refreshId);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof com.scwang.smartrefresh.layout.header.ClassicsHeader) return g.getChildAt(i);
        }
        throw new AssertionError("no header");
    }

    /** A pull down on the refresh layout, as a finger does it. */
    private static void pull(Activity a, int refreshId) {
        layout(a);
        View v = a.findViewById(refreshId);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 20, moves to 300 and lifts at 600, a 580 px drag. The header
        // must be visible right after the release, showing that a refresh started.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals(View.VISIBLE, header(a, refreshId).getVisibility());
    }

    /** Shown dialogs (NoticeTextDialog is a plain Dialog). */
    private static final class Dialogs {
        /**
         * Returns the view with id from the first showing dialog that contains it, or null if none
         * does.
         */
        static TextView showing(int id) {
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
            }
            return null;
        }

        static void dismissAll() {
            // Every dialog shown so far is dismissed, so a later showing call cannot find an old
            // notice.
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) d.dismiss();
        }
    }
}
