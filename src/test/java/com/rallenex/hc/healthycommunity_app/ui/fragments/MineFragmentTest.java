/*
 * Checks the mine tab end to end: the logged-in profile's nickname and phone are shown, the share
 * and change-password entries open their screens, and logout clears the stored token, returns to
 * login, drops the chat connection and makes the backend refuse the old token.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import com.rallenex.hc.backend.Fail;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.activities.ForgetPasswordActivity;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.ui.shares.ShareMainActivity;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MineFragmentTest extends AppTest {

    @Test
    public void mineShowsTheProfileOpensItsEntriesAndLogsOut() {
        String token = loginAs("13900000001", "secret1", "老李");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(texts(main.findViewById(R.id.ll_my_qr).getRootView()).containsAll(java.util.Arrays.asList("老李", "13900000001")));

        main.findViewById(R.id.ll_share).performClick();
        follow(ShareMainActivity.class);
        main.findViewById(R.id.ll_change_password).performClick();
        assertEquals("1", follow(ForgetPasswordActivity.class).getIntent().getStringExtra("type"));

        // The test waits for the connection first, so the later assertFalse proves that logout
        // reset the flag, not that the connection never came up.
        waitUntil("the chat connection", () -> App.rongConnectStatus);
        main.findViewById(R.id.txt_logout).performClick();
        waitUntil("the token cleared", () -> "".equals(PreferencesUtils.getString(main, PreferencesUtils.LoginToken)));
        follow(LoginActivity.class);
        assertFalse(App.rongConnectStatus);
        // resolve must throw. The LOGOUT code separates a logged-out token from other refusals.
        try {
            backend.tokens().resolve(token);
            fail("the token still works");
        } catch (Fail refused) {
            assertEquals(Fail.LOGOUT, refused.code);
        }
    }
}
