/*
 * Drives the account screens end to end against the test backend: phone login with its form
 * checks, WeChat login and phone binding, registration through the information page, password
 * reset and change, and the privacy pages. Screens are reached the way the app reaches them: a tap
 * makes the app start an intent, and next waits for that intent and opens it, after destroying any
 * screens that are already finishing. Verify codes are read back through AccountApi.sentCode. The
 * stored token is resolved to a backend user to see who is logged in. Every successful flow ends
 * in assertMainStartedFor, which checks the token, login way, stored user id and success toast
 * together.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallenex.hc.backend.AccountApi;
import com.rallenex.hc.backend.User;
import com.rallenex.hc.backend.Users;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.LaunchActivity;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.text.TextUtil;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;
import com.rallenex.hc.healthycommunity_app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account jobs: phone and WeChat login, binding a phone, registering, resetting the password, the privacy pages. */
public class AccountTest extends AppTest {

    /** Opens a screen; screens that finished are destroyed first, as Android would. */
    private static <T extends Activity> T show(Class<T> cls, Intent intent) {
        // The loop runs over a copy because finished controllers are removed from opened inside
        // it.
        for (ActivityController<?> f : new ArrayList<>(opened)) {
            if (f.get().isFinishing()) {
                // Also removed from opened, so destroyScreens does not tear the screen down a
                // second time.
                f.pause().stop().destroy();
                opened.remove(f);
            }
        }
        return open(cls, intent);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        return show(cls, startOf(cls));
    }

    private static void tap(Activity a, int id) {
        // The looper run afterwards also runs ButterKnife's posted re-enable, so the next tap goes
        // through.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String stored(String key) {
        // A missing key reads as an empty string, so the tests compare against "" rather than
        // null.
        return PreferencesUtils.getString(app(), key, "");
    }

    /** The user the stored login token belongs to. */
    private static User loggedIn() {
        // resolve maps the stored token back to the user it was issued for on the backend.
        return backend.tokens().resolve(stored(PreferencesUtils.LoginToken));
    }

    /** Asks for a verify code from a screen and answers the code the stand-in sent. */
    private static String codeFor(Activity a, String phone) {
        type(a, R.id.user_phone, phone);
        // The code is requested in the background, so the backend is polled until it has a code
        // for this phone.
        tap(a, R.id.get_verify_code);
        waitUntil("a code for " + phone, () -> AccountApi.sentCode(backend, phone) != null);
        return AccountApi.sentCode(backend, phone);
    }

    /** Waits for the countdown thread the screen started to end (the app zeroes it when the form is sent). */
    private static void countdownEnds(Activity a) {
        TextView label = a.findViewById(R.id.get_verify_code);
        // The button gets its normal label back only when the countdown stops.
        waitUntil("the countdown's end", () -> a.getString(R.string.get_verify_code).equals(label.getText().toString()));
    }

    /** Binds with a code other than the one sent: refused, and the countdown ends. */
    private static void wrongCodeIsRefused(BindMobileNumberActivity bind, String sent) {
        // Picks a six-digit code that differs from the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        type(bind, R.id.verify_code, sent.equals("000000") ? "111111" : "000000");
        ((CheckBox) bind.findViewById(R.id.agree_agreement)).setChecked(true);
        tap(bind, R.id.bind_btn);
        // toast waits for the text, since the refusal arrives from the network.
        toast("完善用户信息失败：验证码错误");
        countdownEnds(bind);
    }

    private void login(LoginActivity login, String phone, String password) {
        type(login, R.id.user_account, phone);
        type(login, R.id.user_password, password);
        ((CheckBox) login.findViewById(R.id.agree_agreement)).setChecked(true);
        // The agreement box is checked after the form checks, so it is ticked here for the request
        // to be sent.
        tap(login, R.id.login_btn);
    }

    /** WeChat's answer to a login request, delivered to the app as WeChat's SDK sends it. */
    private WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressed to this app's package, with the app's APP_ID in the content, so the app's
        // WXEntryActivity is the screen that gets started.
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=" + WxUtils.getInstance().APP_ID;
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        assertTrue(MMessageActV2.send(app(), args));
        WXEntryActivity entry = next(WXEntryActivity.class);
        // WXEntryActivity finishes itself once it has handled the answer.
        assertTrue(entry.isFinishing());
        return entry;
    }

    private static void pickHobbies(ImproveInformationActivity improve, String... names) {
        RecyclerView grid = improve.findViewById(R.id.hobbies);
        // Waits for all 8 hobbies to load before laying the grid out.
        waitUntil("the hobbies", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
        // A 4000-pixel-tall layout gives every item a child view; a shorter one could leave rows
        // unbound, and those could not be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (String name : names) {
            // Every item bearing the name is clicked, and a name with no match is passed over
            // without failing.
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                if (name.equals(((TextView) item.findViewById(R.id.hobby_name)).getText().toString())) {
                    item.performClick();
                }
            }
        }
    }

    private static void assertMainStartedFor(String phone, String loginWay) {
        // Waits only for main to be started; main itself is not opened.
        startOf(MainActivity.class);
        assertEquals(phone, loggedIn().phone);
        // loginWay records which route logged the user in: phoneLogin or wxLogin.
        assertEquals(loginWay, stored(PreferencesUtils.loginWay));
        assertEquals(loggedIn().id, PreferencesUtils.getLoginUser().getUserid());
        assertEquals(loggedIn().id, stored(PreferencesUtils.userId));
        assertEquals("登录成功", latestToast());
    }

    @Test
    public void phoneLoginChecksTheFormThenStoresTheLoginAndOpensMain() {
        backend.users().addWithPlainPassword("13800000001", "goodpass1", "老张");
        LoginActivity login = show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        TextView error = login.findViewById(R.id.account_or_psw_error);
        // The checks come in a fixed order: empty phone, empty password, password under 8
        // characters (short has 5), then the unticked agreement; each tap shows only the first
        // failing check.
        tap(login, R.id.login_btn);
        assertEquals("*请输入注册手机号", error.getText().toString());
        type(login, R.id.user_account, "13800000001");
        tap(login, R.id.login_btn);
        assertEquals("*请输入密码", error.getText().toString());
        type(login, R.id.user_password, "short");
        tap(login, R.id.login_btn);
        assertEquals("*密码长度不能小于8位", error.getText().toString());
        type(login, R.id.user_password, "goodpass1");
        tap(login, R.id.login_btn);
        assertEquals("请仔细阅读协议并同意", latestToast());

        // A wrong password leaves both the token and the stored user empty.
        login(login, "13800000001", "wrongpass");
        toast("账号或密码错误");
        assertEquals("", stored(PreferencesUtils.LoginToken));
        assertNull(PreferencesUtils.getLoginUser());

        login(login, "13800000001", "goodpass1");
        assertMainStartedFor("13800000001", PreferencesUtils.phoneLogin);
        assertEquals("老张", PreferencesUtils.getLoginUser().getNickname());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsARegisteredPhoneThenLogsInDirectly() {
        backend.users().addWithPlainPassword("13800000002", "goodpass2", "老李");
        LoginActivity login = show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // The WeChat button stops at the not-installed toast; the answer is sent separately.
        tap(login, R.id.wx_login_area);
        assertEquals("请您先安装微信到手机", latestToast());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-user-li");
        BindMobileNumberActivity bind = next(BindMobileNumberActivity.class);
        // A WeChat account with no phone bound is sent to the bind screen.
        assertEquals("您的账号未绑定手机号，请先进行绑定", latestToast());
        String code = codeFor(bind, "13800000002");
        // A number that is already registered keeps its password, so the password field is hidden.
        toast("当前手机号已经注册，不需要再次设置密码");
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.password).getVisibility());
        // A refused code stores no login.
        wrongCodeIsRefused(bind, code);
        assertEquals("", stored(PreferencesUtils.LoginToken));

        type(bind, R.id.verify_code, code);
        tap(bind, R.id.bind_btn);
        assertMainStartedFor("13800000002", PreferencesUtils.wxLogin);
        assertTrue(bind.isFinishing());
        // Binding marks the stored user as bound to WeChat.
        assertEquals(1, PreferencesUtils.getLoginUser().getBindWeichat());

        // the bound WeChat account now logs in at once
        LoginActivity again = show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // The same WeChat code now logs in at once, without the bind screen.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-user-li");
        assertMainStartedFor("13800000002", PreferencesUtils.wxLogin);
        assertTrue(again.isFinishing());
    }

    @Test
    public void weChatLoginWithANewPhoneRegistersThroughTheInformationPage() {
        backend.users().addWithPlainPassword("13800000002", "goodpass2", "老李");
        LoginActivity login = show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-user-wang");
        BindMobileNumberActivity bind = next(BindMobileNumberActivity.class);
        // a registered number first hides the password, the new one shows it again
        String first = codeFor(bind, "13800000002");
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.password).getVisibility());
        wrongCodeIsRefused(bind, first);
        // Switching to an unregistered number brings the password field back.
        String code = codeFor(bind, "13800000003");
        assertEquals(View.VISIBLE, bind.findViewById(R.id.password).getVisibility());
        type(bind, R.id.verify_code, code);
        ((CheckBox) bind.findViewById(R.id.agree_agreement)).setChecked(true);
        tap(bind, R.id.bind_btn);
        // A new number needs a password, so binding without one is refused locally.
        assertEquals("请输入密码", latestToast());
        type(bind, R.id.password, "newpass33");
        tap(bind, R.id.bind_btn);
        // Sending the form stops the countdown; waiting lets its thread end before the next screen
        // opens.
        countdownEnds(bind);

        ImproveInformationActivity improve = next(ImproveInformationActivity.class);
        tap(improve, R.id.woman_area);
        pickHobbies(improve, "书法");
        tap(improve, R.id.login_btn);
        assertMainStartedFor("13800000003", PreferencesUtils.wxLogin);
        // All three screens in the chain finish once main has been started.
        assertTrue(bind.isFinishing() && improve.isFinishing() && login.isFinishing());
        User wang = backend.users().byPhone("13800000003");
        // The backend stores the SHA-256 hex of the password, so the expected value goes through
        // Users.sha256Hex.
        assertEquals(Users.sha256Hex("newpass33"), wang.password);
        // Choosing woman_area stores gender 0, and the single picked hobby is stored as remark.
        assertEquals(0, wang.extra.get("gender"));
        assertEquals("书法", wang.extra.get("remark"));
    }

    @Test
    public void deniedCancelledOrFailedWeChatAnswersLeaveTheLoginScreenAsItWas() {
        LoginActivity login = show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // Denied, cancelled and failed answers each end with no screen started and no token
        // stored.
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        weChatAnswers(BaseResp.ErrCode.ERR_SENT_FAILED, null);
        // Pending work runs first, so a late start would still be caught by the next assertion.
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        assertEquals("", stored(PreferencesUtils.LoginToken));
    }

    @Test
    public void registerChecksEachStepThenTheNewAccountLogsIn() {
        backend.users().addWithPlainPassword("13800000004", "goodpass4", "老赵");
        LoginActivity login = show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        tap(login, R.id.register);
        RegisterActivity register = next(RegisterActivity.class);
        // A seven-digit number is refused on the screen before any request is made.
        type(register, R.id.user_phone, "1380000");
        tap(register, R.id.get_verify_code);
        assertEquals("请输入正确的电话号码", latestToast());
        // A registered number is refused by the backend, so the toast is waited for.
        type(register, R.id.user_phone, "13800000004");
        tap(register, R.id.get_verify_code);
        toast("当前手机号已经注册");
        String code = codeFor(register, "13800000005");
        toast(register.getString(R.string.get_verify_code_success));
        type(register, R.id.verify_code, code);
        // A seven-character password fails the 8-character minimum.
        type(register, R.id.password, "pass123");
        ((CheckBox) register.findViewById(R.id.agree_agreement)).setChecked(true);
        tap(register, R.id.login_btn);
        assertEquals("密码不能小于8位", latestToast());
        type(register, R.id.password, "newpass55");
        tap(register, R.id.login_btn);
        countdownEnds(register);

        ImproveInformationActivity improve = next(ImproveInformationActivity.class);
        // The information page asks for a gender first, then for at least one hobby.
        tap(improve, R.id.login_btn);
        assertEquals("请先选择性别", latestToast());
        tap(improve, R.id.man_area);
        tap(improve, R.id.login_btn);
        assertEquals("请选择至少一个爱好", latestToast());
        pickHobbies(improve, "钓鱼", "太极拳");
        tap(improve, R.id.login_btn);
        toast("注册成功");
        assertTrue(register.isFinishing() && improve.isFinishing());
        User zhou = backend.users().byPhone("13800000005");
        assertEquals(1, zhou.extra.get("gender"));
        // Two hobbies are stored in the order they were picked, joined by a comma with no space.
        assertEquals("钓鱼,太极拳", zhou.extra.get("remark"));
        // Registration stores no login; the new account logs in with its password next.
        assertEquals("", stored(PreferencesUtils.LoginToken));

        login(login, "13800000005", "newpass55");
        assertMainStartedFor("13800000005", PreferencesUtils.phoneLogin);
    }

    @Test
    public void registeringWithAWrongCodeIsRefused() {
        RegisterActivity register = show(RegisterActivity.class, new Intent(app(), RegisterActivity.class));
        String code = codeFor(register, "13800000006");
        // Appending a digit ensures the code cannot match.
        type(register, R.id.verify_code, code + "9");
        type(register, R.id.password, "newpass66");
        ((CheckBox) register.findViewById(R.id.agree_agreement)).setChecked(true);
        tap(register, R.id.login_btn);
        countdownEnds(register);
        ImproveInformationActivity improve = next(ImproveInformationActivity.class);
        tap(improve, R.id.woman_area);
        pickHobbies(improve, "养花");
        tap(improve, R.id.login_btn);
        // The code is checked only when the information page submits, so the flow reaches that
        // page before the refusal arrives.
        toast("验证码错误");
        assertFalse(improve.isFinishing() || register.isFinishing());
        // No user is created for the number.
        assertNull(backend.users().byPhone("13800000006"));
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreenAfterAnotherUserLoggedOut() {
        backend.users().addWithPlainPassword("13800000007", "oldpass77", "老孙");
        loginAs("13800000008", "oldpass88", "老钱");
        MainActivity main = show(MainActivity.class, new Intent(app(), MainActivity.class));
        // Logging out clears the stored user in the background; the app then starts login.
        main.findViewById(R.id.rb_mine).performClick();
        tap(main, R.id.txt_logout);
        waitUntil("the stored user cleared", () -> PreferencesUtils.getLoginUser() == null);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.forget_psw_btn);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // A nine-digit number is refused before any request is made.
        type(forget, R.id.user_phone, "138000000");
        tap(forget, R.id.get_verify_code);
        assertEquals("请输入正确的电话号码", latestToast());
        String code = codeFor(forget, "13800000007");
        toast(forget.getString(R.string.get_verify_code_success));
        // Same rule as in wrongCodeIsRefused: 111111 if the sent code is 000000, otherwise 000000.
        type(forget, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.password, "newpass77");
        tap(forget, R.id.confirm_btn);
        toast("验证码错误");
        type(forget, R.id.verify_code, code);
        tap(forget, R.id.confirm_btn);
        toast("修改密码成功");

        // A successful reset starts a fresh login screen and finishes the old one.
        LoginActivity back = next(LoginActivity.class);
        assertTrue(login.isFinishing());
        login(back, "13800000007", "oldpass77");
        toast("账号或密码错误");
        login(back, "13800000007", "newpass77");
        assertMainStartedFor("13800000007", PreferencesUtils.phoneLogin);
    }

    @Test
    public void passwordIsChangedFromTheMinePageForTheLoggedInNumberOnly() {
        loginAs("13800000008", "oldpass88", "老钱");
        MainActivity main = show(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.ll_change_password).performClick();
        ForgetPasswordActivity change = next(ForgetPasswordActivity.class);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.txt_title)).getText().toString());
        String code = codeFor(change, "13800000008");
        toast(change.getString(R.string.get_verify_code_success));
        // The code went to the logged-in number, but the form is sent for another number, and the
        // screen refuses any number other than the logged-in one.
        type(change, R.id.user_phone, "13800000009");
        type(change, R.id.verify_code, code);
        type(change, R.id.password, "newpass88");
        tap(change, R.id.confirm_btn);
        assertEquals("请输入当前登录账户手机号", latestToast());
        type(change, R.id.user_phone, "13800000008");
        tap(change, R.id.confirm_btn);
        toast("修改密码成功");
        assertTrue(change.isFinishing());
        assertFalse(main.isFinishing());
        // The new password is stored as its SHA-256 hex.
        assertEquals(Users.sha256Hex("newpass88"), backend.users().byPhone("13800000008").password);
    }

    @Test
    public void privacyPolicyAndSdkStatementOpenFromTheConsentDialog() {
        show(LaunchActivity.class, new Intent(app(), LaunchActivity.class));
        latestDialog().findViewById(R.id.show_privacy).performClick();
        ShowPrivacyActivity privacy = next(ShowPrivacyActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.middle_title)).getText().toString());
        // The policy text is shown exactly as the string resource holds it.
        assertEquals(privacy.getString(R.string.privacy_content),
                ((TextView) privacy.findViewById(R.id.privacy_content)).getText().toString());
        tap(privacy, R.id.sdk_privacy);
        ShowSDKPrivacy sdk = next(ShowSDKPrivacy.class);
        assertEquals("SDK技术说明", ((TextView) sdk.findViewById(R.id.middle_title)).getText().toString());
        // The SDK statement is shown after ToDBC converts it, so the expected text goes through
        // the same conversion.
        assertEquals(TextUtil.getInstance().ToDBC(sdk.getString(R.string.sdk_content)),
                ((TextView) sdk.findViewById(R.id.sdk_privacy_content)).getText().toString());
        tap(sdk, R.id.back_btn);
        assertTrue(sdk.isFinishing());
        tap(privacy, R.id.back_btn);
        assertTrue(privacy.isFinishing());
    }
}
