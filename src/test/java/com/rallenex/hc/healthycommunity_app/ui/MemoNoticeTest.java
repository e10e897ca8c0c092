/*
 * Tests the memo notice path from a tapped push notification. LaunchActivity is opened with the
 * push extras, and the test follows it to MainActivity and checks the MemoNoticeDialog shown
 * there. Each test starts logged in, with consent given and permissions granted, so the launch
 * goes straight to the main screen. A type of 4 in the extra shows the memo and a type of 1 does
 * not; the stored memo is emptied, so it shows only once.
 */
package com.rallenex.hc.healthycommunity_app.ui;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.MemoNoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job S7: the app opened from a memo notification shows the notice once on the main screen. */
public class MemoNoticeTest extends AppTest {

    @Before
    public void loggedInAndAgreed() {
        // Consent and permissions are set beforehand, so the launch neither shows the consent
        // dialog nor asks for permissions.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        loginAs("13800000031", "secret1", "老赵");
    }

    /** LaunchActivity as the push service opens it for a tapped notification. */
    private static MainActivity openFromNotification(String alert, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        intent.putExtra("cn.jpush.android.ALERT", alert);
        // The extra is a JSON object whose type field picks the kind of notice.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\"}");
        open(LaunchActivity.class, intent);
        return follow(MainActivity.class);
    }

    @Test
    public void memoNotificationShowsTheNoticeOnceAndConfirmCloses() {
        // The dialog shows the time as HH:mm; sampling the clock before and after accepts either
        // minute if it ticks over in between.
        String before = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        MainActivity main = openFromNotification("该吃降压药了", "4");
        MemoNoticeDialog d = shownDialog(MemoNoticeDialog.class);
        assertTrue(d.isShowing());
        assertEquals("该吃降压药了", ((TextView) d.findViewById(R.id.memo_content)).getText().toString());
        String shown = ((TextView) d.findViewById(R.id.notice_show)).getText().toString();
        String after = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        // Confirming closes the dialog, and the stored memo is empty afterwards.
        d.findViewById(R.id.confirm).performClick();
        assertFalse(d.isShowing());
        assertEquals("", PreferencesUtils.getString(main, PreferencesUtils.memoNotice));

        // Shown once: the main screen opened again shows no notice.
        ShadowDialog.reset();
        // Opened directly, with no notification, nothing is stored, so no notice shows.
        open(MainActivity.class);
        assertEquals(null, shownDialog(MemoNoticeDialog.class));

        // A second memo notification shows its own memo.
        openFromNotification("下午三点复诊", "4");
        assertEquals("下午三点复诊", ((TextView) shownDialog(MemoNoticeDialog.class).findViewById(R.id.memo_content)).getText().toString());
    }

    @Test
    public void otherNotificationsShowNoMemoNotice() {
        // A type 1 notification neither shows the dialog nor leaves a memo stored.
        openFromNotification("您有一条新的好友消息", "1");
        assertEquals(null, shownDialog(MemoNoticeDialog.class));
        assertEquals("", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), PreferencesUtils.memoNotice));
    }
}
