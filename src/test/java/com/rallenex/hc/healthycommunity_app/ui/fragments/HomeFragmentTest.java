/*
 * Drives the main screen's home page and QR scanning end to end under Robolectric, against the
 * in-process backend that AppTest provides. Each test logs in, opens MainActivity and waits on
 * conditions before it asserts, since tabs, ticker, badge and lists fill in after the first load.
 * The scan helpers repeat the app's round trip: answerCamera answers the permission request, qr
 * and qrOnScreen render a payload with the app's own QR popup, and scan feeds that bitmap to
 * CaptureActivity and hands its result back to MainActivity. The location hook and ConstantAddress
 * city fields are static, so clearFix resets them after every test.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.rallenex.hc.backend.Friends;
import com.rallenex.hc.backend.Matches;
import com.rallenex.hc.backend.Memos;
import com.rallenex.hc.backend.Shares;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.CommunityActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.GroupDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.PersonalInfoActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.MessageMainActivity;
import com.rallenex.hc.healthycommunity_app.ui.services.ServiceActivity;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopMyQRCode;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /**
     * These values are static and outlive a test in the same JVM. Without this reset, the city set
     * by the location in the hub test, or set directly in the hot-match test, would carry over to
     * the next test.
     */
    @After
    public void clearFix() {
        AMapLocationClient.setFix(null);
        ConstantAddress.cityCode = "";
        ConstantAddress.cityId = "0";
    }

    /**
     * Reads the notice line as plain text. The hub test expects "-- --" while there is nothing to
     * show, and a shortened memo later.
     */
    private static String ticker(MainActivity main) {
        return ((TextView) main.findViewById(R.id.notice_content)).getText().toString();
    }

    /**
     * True only for VISIBLE, so both GONE and INVISIBLE count as no unread badge.
     */
    private static boolean badge(MainActivity main) {
        return main.findViewById(R.id.msgNotReadIcon).getVisibility() == View.VISIBLE;
    }

    /**
     * Checks the first load (5 tabs, 2 banner pages, empty ticker, no badge), then adds backend
     * data and a location and pulls to refresh. It then expects the badge, the memo ticker and
     * city-specific content, and finally follows the three entry buttons.
     */
    @Test
    public void hubShowsBannerTabsTickerAndBadgeAndRefreshesForTheFixedCity() {
        loginAs("13900000001", "secret1", "老李");
        String me = backend.users().byPhone("13900000001").id;
        String other = backend.users().add("13900000002", "x", "老张").id;
        MainActivity main = open(MainActivity.class);
        // The three waits gate on the first load. The later assertions read tabs and banner
        // directly and would race it without them.
        waitUntil("the tabs", () -> ((TabLayout) main.findViewById(R.id.hot_message_titles)).getTabCount() == 5);
        waitUntil("the empty ticker", () -> "-- --".equals(ticker(main)));
        waitUntil("the counts", () -> !badge(main));
        TabLayout tabs = main.findViewById(R.id.hot_message_titles);
        assertEquals("热门赛事", tabs.getTabAt(0).getText().toString());
        assertEquals("公益", tabs.getTabAt(4).getText().toString());
        // The banner widget wraps a ViewPager as its first child. Clicking page 0 must start an
        // ACTION_VIEW intent carrying that page's link.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.pic_loop)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/health-week", link.getDataString());

        // A friend request, a share invitation, memos and a location fix arrive; a pull refreshes.
        backend.state(Friends.class).request(other, me);
        // The friend request and the share invitation are what the later badge wait depends on.
        backend.state(Shares.class).add(other, me);
        // The memo's date window spans the present and it has two daily times, so the app has an
        // active memo to put in the ticker.
        backend.state(Memos.class).add(me, "早上八点量血压并记录到本子上", "2024-01-01", "2030-01-01", Arrays.asList("08:00:00", "20:00:00"));
        AMapLocation fix = new AMapLocation("gps");
        // The app is expected to derive the city id from the adcode: 510104 gives 510100, the
        // adcode with its last two digits set to 00.
        fix.setAdCode("510104");
        AMapLocationClient.setFix(fix);
        waitUntil("the city id", () -> "510100".equals(ConstantAddress.cityId));
        // The friend request, share and memo were added after the first load, so only this reload
        // can show them.
        pullDown(main.findViewById(R.id.hole_refresh));
        waitUntil("the badge", () -> badge(main));
        waitUntil("the memo ticker", () -> {
            // The ticker changes on a timer, so each check first advances the main looper 3.5 s.
            // Its text is cut to a prefix: the 14-character memo shows its first 12 characters
            // followed by "... ".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            return ticker(main).startsWith("早上八点量血压并记录到本... ");
        });
        ((ViewPager) main.findViewById(R.id.hot_message_list)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(main.findViewById(R.id.hot_message_list)).contains("锦江家庭深度保洁"));

        main.findViewById(R.id.service_area).performClick();
        follow(ServiceActivity.class);
        main.findViewById(R.id.community_btn).performClick();
        follow(CommunityActivity.class);
        main.findViewById(R.id.messages).performClick();
        follow(MessageMainActivity.class);
    }

    /**
     * Gives one match a sign-up so it ranks above the others by sign-up count. The city is then
     * set directly, and the test expects that match before the other title and one title not
     * listed at all.
     */
    @Test
    public void hotMatchesAreTheCityApprovedOnesMostSignedUpFirst() {
        loginAs("13900000001", "secret1", "老李");
        String me = backend.users().byPhone("13900000001").id;
        // The lookup and the sign-up run as one step for anything else that locks the same backend
        // object.
        synchronized (backend) {
            Matches matches = backend.state(Matches.class);
            for (Matches.Match m : matches.all()) {
                if (m.title.equals("社区健步走")) matches.signUp(m, Collections.singletonList(me), null);
            }
        }
        ConstantAddress.cityId = "110100";
        MainActivity main = open(MainActivity.class);
        View hot = main.findViewById(R.id.hot_message_list);
        // The order is read only once a known title of the city has appeared, so a partial list is
        // not compared.
        waitUntil("the city's matches", () -> texts(hot).contains("邻里乒乓球赛"));
        List<String> shown = texts(hot);
        int walk = shown.indexOf("社区健步走");
        assertTrue(walk >= 0 && walk < shown.indexOf("邻里乒乓球赛"));
        assertFalse(shown.contains("象棋擂台"));
    }

    /** Runs the scanner on a QR image, as the app started it, and hands its result back. */
    private static void scan(MainActivity main, Bitmap image) {
        // This pops the pending start-for-result. It must be the scanner, which is why the first
        // scan in a test needs answerCamera to consume the permission request first.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // A copy of the app's own request, with the QR image added under EXTRA_BITMAP, so the
        // scanner starts as the app asked and works on that image.
        Intent request = new Intent(started.intent).putExtra(CaptureActivity.EXTRA_BITMAP, image);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // Setup alone must finish the scanner, so its result code and intent are already set here.
        assertTrue(scanner.isFinishing());
        // Passing the original intent lets MainActivity match the result to its request code.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * Encodes a payload with the same popup the app uses for its own codes, so the bitmap comes
     * out the way the app draws QR images.
     */
    private static Bitmap qr(Activity host, String json) {
        PopMyQRCode pop = new PopMyQRCode(host);
        pop.setQRjson("二维码", "扫一扫", json);
        pop.showPopupWindow();
        return qrOnScreen();
    }

    private static Bitmap qrOnScreen() {
        // Reads the bitmap from img_qr of the most recent popup. The cast fails if that drawable
        // is not a BitmapDrawable.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((BitmapDrawable) ((ImageView) content.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
    }

    /** Answers the app's camera permission request as the system dialog would. */
    private static void answerCamera(MainActivity main, int result) {
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The request arrives as a started-for-result intent carrying the permission names. CAMERA
        // must come first.
        String[] perms = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, perms[0]);
        // Answered with the same request code and one result, so the activity's handler sees a
        // normal single-permission reply.
        main.onRequestPermissionsResult(asked.requestCode, perms, new int[]{result});
    }

    @Test
    public void scanAsksForTheCameraThenOpensThePersonGroupOrMatchOfTheCode() {
        loginAs("13900000001", "secret1", "老李");
        String me = backend.users().byPhone("13900000001").id;
        MainActivity main = open(MainActivity.class);

        // The user's own QR from the mine page.
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.ll_my_qr).performClick();
        Bitmap mine = qrOnScreen();
        main.findViewById(R.id.rb_home).performClick();

        main.findViewById(R.id.scan_code).performClick();
        answerCamera(main, PackageManager.PERMISSION_GRANTED);
        // Once the permission is granted in the shadow application, later scan_code clicks go
        // straight to the scanner, which is why no later scan calls answerCamera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(main, mine);
        assertEquals(me, follow(PersonalInfoActivity.class).getIntent().getStringExtra("mtargetId"));

        main.findViewById(R.id.scan_code).performClick();
        // Expected routing: zmy_type 2 opens group detail with data as mtargetId. A gameId opens
        // MatchDetailActivity with MatchId. Any other text is toasted as it stands.
        scan(main, qr(main, "{\"zmy_type\":2,\"data\":\"7\"}"));
        assertEquals("7", follow(GroupDetailActivity.class).getIntent().getStringExtra("mtargetId"));
        main.findViewById(R.id.scan_code).performClick();
        scan(main, qr(main, "{\"gameId\":\"12\"}"));
        Intent match = nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("12", match.getStringExtra("MatchId"));

        main.findViewById(R.id.scan_code).performClick();
        scan(main, qr(main, "hello"));
        assertEquals("解析结果:hello", latestToast());
        main.findViewById(R.id.scan_code).performClick();
        // A blank 64x64 bitmap holds no code, so decoding fails and the failure toast is expected.
        scan(main, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        assertEquals("解析二维码失败", latestToast());
    }

    @Test
    public void deniedCameraStartsNoScanner() {
        // When the permission is denied, no scanner may be started and a dialog must be shown
        // instead.
        loginAs("13900000001", "secret1", "老李");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.scan_code).performClick();
        answerCamera(main, PackageManager.PERMISSION_DENIED);
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        assertNotNull(latestDialog());
    }
}
