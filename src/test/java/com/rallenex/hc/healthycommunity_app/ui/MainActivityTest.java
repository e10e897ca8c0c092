/*
 * Tests for the main screen with a logged-in user: a stored memo notice shown once, the chat
 * connection, the city looked up from a location fix, the groups and steps buttons with WeChat
 * binding, a refused WeChat, and exiting with two back presses. Location fixes are injected
 * through AMapLocationClient.setFix. The fix and the static city values in ConstantAddress are put
 * back after each test, since they outlive it. weChatAnswer builds the intent that a WeChat login
 * answer arrives in, so WXEntryActivity can be opened with it directly.
 */
package com.rallenex.hc.healthycommunity_app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.rallenex.hc.backend.User;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.groups.CommunityActivity;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.MemoNoticeDialog;
import com.rallenex.hc.healthycommunity_app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @After
    public void clearFix() {
        // Static values survive from one test to the next in the same JVM, so each is set back to
        // its empty value.
        AMapLocationClient.setFix(null);
        ConstantAddress.cityCode = "";
        ConstantAddress.cityId = "0";
    }

    /** A WeChat login answer as WeChat delivers it to the app's WXEntryActivity. */
    static Intent weChatAnswer(String code) {
        // An answer with error code 0 carrying the code; toBundle writes the answer's fields into
        // the extras.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        // These extras name the WeChat package and the SDK version as the answer's sender.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", 1);
        return intent;
    }

    @Test
    public void startConnectsChatLooksUpTheFixedCityAndShowsTheStoredMemoOnce() {
        loginAs("13900000001", "secret1", "老李");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), PreferencesUtils.memoNotice, "下午三点吃降压药");
        MainActivity main = open(MainActivity.class);
        // The memo stored before start appears in a MemoNoticeDialog, and the stored value is then
        // emptied, which is what keeps a second start from showing it again.
        assertTrue(texts(shownDialog(MemoNoticeDialog.class).getWindow().getDecorView()).contains("下午三点吃降压药"));
        assertEquals("", PreferencesUtils.getString(main, PreferencesUtils.memoNotice));
        // The chat login runs in the background; the test waits for App.rongConnectStatus to
        // become true.
        waitUntil("the chat connection", () -> App.rongConnectStatus);
        assertTrue(PreferencesUtils.getString(main, PreferencesUtils.RongLoginToken).startsWith("rc:"));

        // The fix is fed in after start, and the city id is filled in later, so the test waits for
        // 510100 to appear for area code 510104.
        AMapLocation fix = new AMapLocation("gps");
        fix.setAdCode("510104");
        fix.setCity("成都市");
        AMapLocationClient.setFix(fix);
        waitUntil("the city id", () -> "510100".equals(ConstantAddress.cityId));

        // A second start shows no memo again.
        ShadowDialog.reset();
        // ShadowDialog.reset cleared the record of shown dialogs, so any MemoNoticeDialog found
        // now would come from this second start.
        open(MainActivity.class);
        assertEquals(null, shownDialog(MemoNoticeDialog.class));
    }

    @Test
    public void groupsOpensCommunityStepsAsksToBindAndTheWeChatAnswerBindsIt() {
        loginAs("13900000001", "secret1", "老李");
        MainActivity main = open(MainActivity.class);
        // Groups starts CommunityActivity and the bottom bar goes back to home, so groups never
        // stays selected.
        main.findViewById(R.id.rb_groups).performClick();
        follow(CommunityActivity.class);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        main.findViewById(R.id.rb_steps).performClick();
        // the dialog this click showed: an answer to the screens' loads may show a loading dialog after it
        Dialog bind = ShadowDialog.getLatestDialog();
        // The looper runs only after the dialog has been picked, so a loading dialog posted later
        // cannot be taken for it.
        ShadowLooper.idleMainLooper();
        click(bind.getWindow().getDecorView(), "立即绑定");
        // Binding stops at the not-installed toast, so the WeChat answer is delivered by hand
        // next.
        assertEquals("请您先安装微信到手机", latestToast());

        open(WXEntryActivity.class, weChatAnswer("wx-code-1"));
        waitUntil("the binding", () -> "绑定成功".equals(latestToast()));
        // The stored user is updated too: bindWeichat reads 1 after the answer.
        assertEquals(1, PreferencesUtils.getLoginUser().getBindWeichat());
        User user = backend.users().byPhone("13900000001");
        // The backend keeps the answered code as the user's wechat entry.
        assertEquals("wx-code-1", user.extra.get("wechat"));

        // Bound: the steps button goes to the mini program, no bind dialog.
        Dialog before = latestDialog();
        main.findViewById(R.id.rb_steps).performClick();
        // Either no new dialog was shown, or the latest one is no longer showing.
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWeChatAlreadyBoundElsewhereIsRefusedAndBackTwiceExits() {
        loginAs("13900000002", "secret2", "老张");
        // Another user's record already holds wx-code-2, so the same code answered for the
        // logged-in user is refused and nothing is stored as bound.
        backend.users().byPhone("13900000002").extra.put("wechat", "wx-code-2");
        loginAs("13900000001", "secret1", "老李");
        MainActivity main = open(MainActivity.class);
        open(WXEntryActivity.class, weChatAnswer("wx-code-2"));
        waitUntil("the refusal", () -> "该微信已绑定其他账号".equals(latestToast()));
        assertEquals(0, PreferencesUtils.getLoginUser().getBindWeichat());

        // The first back press only shows a warning toast; a second press right after it finishes
        // the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
