/*
 * Robolectric tests that drive the memo screens against the test backend. Each test seeds users,
 * shares and memos straight into backend state, opens screens, taps views and waits for lists,
 * toasts and dialogs, then checks both the screens and the stored memos. The @Before login runs
 * first and keeps the logged-in user's id in me, which sharer and the assertions use as share
 * target and memo owner. waitForTicker checks the home ticker on MainActivity by advancing the
 * main looper in half-second steps. pick moves a picker with synthetic touch events, so date and
 * time fields are filled without real input.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenex.hc.backend.Memos;
import com.rallenex.hc.backend.Shares;
import com.rallenex.hc.backend.User;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.widgets.ZmyPikerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs S4–S6: memo contacts, memo lists with delete, adding a memo; the home ticker follows. */
public class MemoTest extends AppTest {
    /**
     * Id of the logged-in user, set by login before each test and null until then.
     */
    private String me;

    @Before
    public void login() {
        loginAs("13800000021", "secret1", "老张");
        // The id is looked up by the same phone used to log in, so seeded memos and shares belong
        // to the logged-in account.
        me = backend.users().byPhone("13800000021").id;
    }

    /**
     * Creates a user who shares with me. The share is marked accepted directly, not through an
     * invitation, and exactly one feature id is switched on. Feature 3 puts the user among the
     * memo contacts and feature 1 does not, as the contacts test shows.
     */
    private User sharer(String phone, String nickname, int featureId) {
        User u = backend.users().addWithPlainPassword(phone, "secret2", nickname);
        Shares shares = backend.state(Shares.class);
        Shares.Share s = shares.add(u.id, me);
        s.status = Shares.ACCEPTED;
        shares.setEnabled(s, featureId, true);
        return u;
    }

    /**
     * Stores a memo for owner with a fixed start and end date and any number of reminder times in
     * HH:mm:ss form; the list rows show those times without seconds.
     */
    private static void memo(String owner, String content, String... times) {
        backend.state(Memos.class).add(owner, content, "2025-03-01", "2025-03-31", Arrays.asList(times));
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is bound and laid out, so the
     * texts are read only once the holder exists.
     */
    private static List<String> row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Opens the memo list the way a user does, through the more button of the home notice area.
     */
    private static MemoListActivity fromHome(MainActivity main) {
        tap(main.findViewById(R.id.notice_more_btn));
        return follow(MemoListActivity.class);
    }

    /** The ticker turns to a new list on its next turn: the looper's clock is run through its turns. */
    private static void waitForTicker(MainActivity main, String shown) {
        waitUntil("the ticker showing " + shown, () -> {
            // Each check moves the looper clock on by 500 ms so pending ticker posts run. The text
            // is compared whole: memo content, a space, then the time with seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ((TextView) main.findViewById(R.id.notice_content)).getText().toString().equals(shown);
        });
    }

    /** Confirms the date/time dialog after moving the picker by {@code rows} (+1: the next entry). */
    private static void pick(int pickerId, int rows) {
        // the picker's dialog, not the latest: an answer to the screens' loads may show a loading dialog after it
        latestDialog();
        Dialog d = null;
        // Keeps the last dialog that is still showing and contains pickerId, so a loading dialog
        // shown after it is passed over.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(pickerId) != null) d = shown;
        }
        assertNotNull("no picker dialog", d);
        ZmyPikerView picker = d.findViewById(pickerId);
        // With rows 0 no drag is sent and the picker's current entry is confirmed as is; for the
        // start date that is today, as the add test asserts.
        if (rows != 0) {
            // The code takes a row to be a fifth of the picker's height and starts the drag at its
            // middle. Moving up by rows × row selects an entry that many steps later. For example,
            // a height of 500 gives a row of 100, so rows 1 drags from 250 to 150. A negative rows
            // value drags downward to an earlier entry.
            float h = picker.getHeight(), y = h / 2, row = h / 5;
            long t = SystemClock.uptimeMillis();
            picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
            picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
        }
        // Confirming writes the chosen value back to the field that opened the dialog, as the
        // later save checks rely on.
        tap(d.findViewById(R.id.confirm_btn));
    }

    @Test
    public void contactsAreMeThenMemoSharersEachOpeningTheirList() {
        User b = sharer("13800000022", "小白", 3);
        sharer("13800000023", "小陈", 1); // shares health only
        memo(b.id, "陪妈妈复查", "09:00:00");
        memo(me, "交水电费", "10:30:00");
        tap(open(ServiceActivity.class).findViewById(R.id.memorandum_area));
        MemorandumActivity contacts = follow(MemorandumActivity.class);
        RecyclerView list = contacts.findViewById(R.id.memorandums);
        waitUntil("the contacts", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("我"), row(list, 0));
        assertEquals(Arrays.asList("小白"), row(list, 1));

        sharer("13800000024", "小杜", 3);
        View refresh = contacts.findViewById(R.id.refresh);
        // a refresh that fails offline ends, so the next one runs
        ConnectivityManager net = (ConnectivityManager) contacts.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is saved so it can be restored after the offline pull.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        pullDown(refresh);
        shadowOf(net).setActiveNetworkInfo(online);
        // A second pull is dragged by hand from y 100 to 400 over 100 ms. It runs online and must
        // bring in the third sharer as row 2.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        waitUntil("the new sharer", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("小杜"), row(list, 2));

        // Row 1 opens the sharer's memo list and row 0 opens my own. Each opens a new
        // MemoListActivity whose first row holds that owner's memo.
        clickRow(list, 1);
        MemoListActivity theirs = follow(MemoListActivity.class);
        waitUntil("their memo", () -> row(theirs.findViewById(R.id.memo_list), 0).contains("陪妈妈复查"));
        clickRow(list, 0);
        MemoListActivity mine = follow(MemoListActivity.class);
        waitUntil("my memo", () -> row(mine.findViewById(R.id.memo_list), 0).contains("交水电费"));
        // My list holds only my memo, not the sharer's.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.memo_list)).getAdapter().getItemCount());
    }

    @Test
    public void editModeDeletesAMemoAfterConfirmAndTheTickerFollows() {
        // The memo with the earlier first time lands in row 0 and on the ticker, although it was
        // added second.
        memo(me, "交水电费", "10:30:00");
        memo(me, "买菜", "08:00:00", "17:30:00");
        MainActivity main = open(MainActivity.class);
        MemoListActivity memos = fromHome(main);
        RecyclerView list = memos.findViewById(R.id.memo_list);
        waitUntil("the memos", () -> row(list, 0).containsAll(Arrays.asList("2025-03-01", "2025-03-31", "买菜", "08:00", "17:30")));
        assertTrue(row(list, 1).containsAll(Arrays.asList("交水电费", "10:30")));
        waitForTicker(main, "买菜 08:00:00");

        TextView edit = memos.findViewById(R.id.right_title);
        assertEquals("编辑", edit.getText().toString());
        // Edit mode changes the title text, and row 0's texts no longer include the memo content.
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        assertFalse(row(list, 0).contains("买菜"));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        Dialog ask = latestDialog();
        assertEquals("确定删除该备忘录吗？", ((TextView) ask.findViewById(R.id.show_content)).getText().toString());
        // Cancelling the question leaves both memos stored.
        tap(ask.findViewById(R.id.delete_cancel));
        assertEquals(2, backend.state(Memos.class).of(me).size());

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        tap(latestDialog().findViewById(R.id.delete_confirm));
        // After the confirm, only the other memo remains, both in the list and in the backend, and
        // the ticker turns to it.
        waitUntil("the row gone", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("交水电费", backend.state(Memos.class).of(me).get(0).content);
        assertEquals(1, backend.state(Memos.class).of(me).size());
        waitForTicker(main, "交水电费 10:30:00");
    }

    @Test
    public void addingChecksEachFieldThenSavesAndTheListAndTickerShowIt() {
        MainActivity main = open(MainActivity.class);
        waitForTicker(main, "-- --"); // the home's own memo answer lands before the new memo's
        MemoListActivity memos = fromHome(main);
        tap(memos.findViewById(R.id.add_memo));
        AddMemoAndEditMemoActivity add = follow(AddMemoAndEditMemoActivity.class);
        // The save view is add_or_edit_time. Each tap with a field missing shows a toast for the
        // first missing one, in this order: content, start date, end date, at least one time,
        // every time filled.
        View save = add.findViewById(R.id.add_or_edit_time);
        tap(save);
        assertEquals("请输入提醒内容", latestToast());
        ((EditText) add.findViewById(R.id.memo_content)).setText("按时吃降压药");
        tap(save);
        assertEquals("请选择开始日期", latestToast());
        tap(add.findViewById(R.id.start_date));
        pick(R.id.year, 0);
        tap(save);
        assertEquals("请选择结束日期", latestToast());
        tap(add.findViewById(R.id.end_date));
        // The year picker moves one entry on, so the end year is one more than the current year
        // (asserted below).
        pick(R.id.year, 1);
        tap(save);
        assertEquals("请至少添加一个提醒时间", latestToast());
        // Two empty time slots are added, so saving now asks for them to be completed.
        tap(add.findViewById(R.id.add_memo_time_btn));
        tap(add.findViewById(R.id.add_memo_time_btn));
        tap(save);
        assertEquals("请完善提醒时间", latestToast());
        RecyclerView slots = add.findViewById(R.id.memo_time_list);
        clickRow(slots, 0);
        pick(R.id.hour, 0);
        clickRow(slots, 1);
        // The minute drags 20 entries up when the clock's minute is below 30 and 20 down
        // otherwise. This keeps a picker that starts at the current minute inside 0–59; for
        // example, 45 goes to 25.
        pick(R.id.minute, Calendar.getInstance().get(Calendar.MINUTE) < 30 ? 20 : -20);
        String first = row(slots, 0).get(0), second = row(slots, 1).get(0);
        // Slots show HH:mm, and the two chosen times must differ.
        assertTrue(first.matches("\\d\\d:\\d\\d") && second.matches("\\d\\d:\\d\\d") && !first.equals(second));
        tap(save);
        waitUntil("saved", add::isFinishing);

        // The start date came from the unmoved picker, so the row must show today's date in
        // yyyy-MM-dd format.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        RecyclerView list = memos.findViewById(R.id.memo_list);
        waitUntil("the new memo", () -> row(list, 0).containsAll(Arrays.asList(today, "按时吃降压药", first, second)));
        // No memo was seeded, so entry 0 is the one just saved.
        Memos.Memo saved = backend.state(Memos.class).of(me).get(0);
        assertEquals(Integer.parseInt(today.substring(0, 4)) + 1, Integer.parseInt(saved.endDate.substring(0, 4)));
        assertTrue(row(list, 0).contains(saved.endDate));
        waitForTicker(main, "按时吃降压药 " + first + ":00");
        // Stored times are the shown slot times with :00 appended, kept in slot order.
        assertEquals(Arrays.asList(first + ":00", second + ":00"), saved.notifyAt);
    }

    @Test
    public void refusedListsAndDatesShowTheServerMessage() {
        User c = sharer("13800000025", "小陈", 1); // shares health, not memos
        memo(c.id, "不该看到", "09:00:00");
        // Opens another user's list through the userId extra. That sharer has memos switched off,
        // so the server's refusal appears as a toast and the list shows only its empty placeholder
        // row.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemoListActivity.class);
        intent.putExtra("userId", c.id);
        MemoListActivity theirs = open(MemoListActivity.class, intent);
        waitUntil("the refusal", () -> "对方未向你共享备忘录".equals(latestToast()));
        assertEquals(Arrays.asList("暂未设置备忘事项！"), row(theirs.findViewById(R.id.memo_list), 0));

        MemoListActivity mine = open(MemoListActivity.class);
        tap(mine.findViewById(R.id.add_memo));
        AddMemoAndEditMemoActivity add = follow(AddMemoAndEditMemoActivity.class);
        ((EditText) add.findViewById(R.id.memo_content)).setText("复诊");
        tap(add.findViewById(R.id.start_date));
        pick(R.id.year, 0);
        tap(add.findViewById(R.id.end_date));
        // The year picker moves one entry back, so the end date precedes the start date.
        pick(R.id.year, -1);
        tap(add.findViewById(R.id.add_memo_time_btn));
        clickRow(add.findViewById(R.id.memo_time_list), 0);
        pick(R.id.hour, 0);
        tap(add.findViewById(R.id.add_or_edit_time));
        // The save is refused with the server's message, the screen stays open and nothing is
        // stored.
        waitUntil("the refusal", () -> "结束日期不能早于开始日期".equals(latestToast()));
        assertFalse(add.isFinishing());
        assertTrue(backend.state(Memos.class).of(me).isEmpty());
    }
}
