/*
 * Tests for the launch screen: the privacy consent dialog on first start and what refusing it
 * does, denied permissions, the stored token choosing main or login, and optional and forced
 * update dialogs. Each test sets up its own stored consent flag and granted permissions before
 * opening LaunchActivity. It then follows the screen the app starts. Releases are put on the
 * backend through AppStartApi.publishRelease before the screen opens.
 */
package com.rallenex.hc.healthycommunity_app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.rallenex.hc.backend.AppStartApi;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    /**
     * Granted all together by grantAll, and handed back all denied in deniedPermissionsStillGoOn.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO};

    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    }

    private static void agreedBefore() {
        // The consent flag lives under the key privacy; setting it beforehand lets a test skip the
        // consent dialog.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "privacy", true);
    }

    @Test
    public void firstStartAsksConsentThenCountsDownToLogin() {
        grantAll();
        LaunchActivity launch = open(LaunchActivity.class);
        Dialog consent = latestDialog();
        consent.findViewById(R.id.agree_btn).performClick();
        // Agreeing stores the flag at once, before the countdown has ended.
        assertTrue(PreferencesUtils.getBoolean(launch, "privacy"));

        follow(LoginActivity.class);
        // Once login has started, the launch screen is finishing and its countdown label still
        // shows 1s.
        assertTrue(launch.isFinishing());
        assertEquals("1s", ((android.widget.TextView) launch.findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void refusedConsentWarnsReopensOrExits() {
        LaunchActivity launch = open(LaunchActivity.class);
        // Cancelling consent brings up a warning dialog; its cancel button reopens the consent
        // dialog instead of closing the app.
        latestDialog().findViewById(R.id.agree_cancel).performClick();
        Dialog warning = latestDialog();
        click(warning.getWindow().getDecorView(), "取消");
        Dialog reopened = latestDialog();
        assertTrue(reopened.isShowing());
        reopened.findViewById(R.id.agree_cancel).performClick();
        // The second refusal, confirmed on the warning, finishes the launch screen and stores no
        // consent.
        click(latestDialog().getWindow().getDecorView(), "确认");
        assertTrue(launch.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(launch, "privacy"));
    }

    @Test
    public void deniedPermissionsStillGoOn() {
        agreedBefore();
        LaunchActivity launch = open(LaunchActivity.class);
        int[] denied = new int[PERMS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Request code 0 with every result denied; the screen must still go on to login.
        launch.onRequestPermissionsResult(0, PERMS, denied);
        follow(LoginActivity.class);
    }

    @Test
    public void validTokenOpensMainAndRefusedOneGoesToLogin() {
        agreedBefore();
        grantAll();
        // loginAs stores a token that the backend accepts, so the launch goes to main.
        loginAs("13800000001", "secret1", "老王");
        open(LaunchActivity.class);
        MainActivity main = follow(MainActivity.class);
        assertFalse(main.isFinishing());

        // A token the backend does not know sends the next launch to login instead.
        PreferencesUtils.putString(main, PreferencesUtils.LoginToken, "not-a-token");
        open(LaunchActivity.class);
        follow(LoginActivity.class);
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        agreedBefore();
        grantAll();
        // The false here and the true in the forced test choose between an optional and a forced
        // update; the notes text is what the dialog is recognised by.
        AppStartApi.publishRelease(backend, 5, false, "修复若干问题", new byte[]{1, 2, 3});
        LaunchActivity launch = open(LaunchActivity.class);
        // The dialog appears only after the answer to the release check, so the test polls for its
        // notes text.
        waitUntil("the update dialog", () -> texts(latestDialog().getWindow().getDecorView()).contains("修复若干问题"));
        click(latestDialog().getWindow().getDecorView(), "取消");
        follow(LoginActivity.class);
    }

    @Test
    public void aFailedOptionalUpdateGoesOnToLogin() {
        agreedBefore();
        grantAll();
        // A package body that is not an APK, so the update fails after the download and shows the
        // failure toast.
        AppStartApi.publishRelease(backend, 5, false, "修复若干问题", "not an apk".getBytes());
        open(LaunchActivity.class);
        waitUntil("the update dialog", () -> texts(latestDialog().getWindow().getDecorView()).contains("修复若干问题"));
        // After the failed update an optional release still lets the start go on to login.
        click(latestDialog().getWindow().getDecorView(), "立即更新");
        waitUntil("the refusal", () -> "更新失败".equals(latestToast()));
        follow(LoginActivity.class);
    }

    @Test
    public void forcedUpdateDownloadsAndRefusesAFileNotSignedAlike() {
        agreedBefore();
        grantAll();
        AppStartApi.publishRelease(backend, 5, true, "必须更新", "not an apk".getBytes());
        open(LaunchActivity.class);
        waitUntil("the forced update dialog", () -> texts(latestDialog().getWindow().getDecorView()).contains("必须更新"));
        Dialog forced = latestDialog();
        // A forced update offers no cancel button.
        assertFalse(texts(forced.getWindow().getDecorView()).contains("取消"));
        click(forced.getWindow().getDecorView(), "立即更新");
        waitUntil("the refusal", () -> "更新失败".equals(latestToast()));
        Intent next = nextStarted();
        // After the refusal, no ACTION_VIEW intent may have been the next start.
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }
}
