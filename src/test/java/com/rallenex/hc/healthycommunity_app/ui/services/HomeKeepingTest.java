/*
 * Drives the service hub, the home-keeping screen and the service detail through Robolectric
 * against the test backend, with the app's city set to Chengdu before each test and reset after
 * it. Each test opens a screen through openHomeKeeping or open, then polls with waitUntil until
 * the backend's answers have reached the lists, because the adapters fill after the screens start.
 * Lists are read through the tab fragments' adapters with tabList and titles, and drags are faked
 * with synthetic touch events in pull. The service counts asserted here assume the Chengdu
 * services the cleaning and care tabs already hold.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.backend.ServicesApi;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceListItemBean;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs S1–S3: the service hub, the home-keeping lists (tabs, city, refresh, load-more, search) and the detail. */
public class HomeKeepingTest extends AppTest {

    /**
     * ConstantAddress holds static fields that every screen reads, so the city is set before each
     * test and cleared again in noCity.
     */
    @Before
    public void inChengdu() {
        ConstantAddress.provinceId = "510000";
        ConstantAddress.cityId = "510100";
        ConstantAddress.cityName = "成都市";
        loginAs("13800000011", "secret1", "老李");
    }

    /**
     * Resets the static city so that neither Chengdu nor a city picked during a test carries over
     * into the next test run in the same process.
     */
    @After
    public void noCity() {
        ConstantAddress.provinceId = "0";
        ConstantAddress.cityId = "0";
        ConstantAddress.cityName = "";
    }

    /**
     * Follows the user's path: click the home-keeping area of a freshly opened hub, then take the
     * activity that the click started.
     */
    private static DomesticServiceActivity openHomeKeeping() {
        open(ServiceActivity.class).findViewById(R.id.domestic_service_area).performClick();
        return follow(DomesticServiceActivity.class);
    }

    /** The list of a tab's fragment. */
    private static RecyclerView tabList(DomesticServiceActivity s, int tab) {
        // The activity's view with id service_list is the ViewPager. Each tab fragment's
        // RecyclerView reuses the same id, so the list lookup has to run inside the fragment's own
        // view rather than the activity.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) s.findViewById(R.id.service_list)).getAdapter();
        return pages.getItem(tab).getView().findViewById(R.id.service_list);
    }

    /** The titles of a service list, read from its adapter. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data instead of the laid-out rows, so rows scrolled off screen count
        // too. The unchecked cast expects a BaseQuickAdapter of ServiceListItemBean.
        for (ServiceListItemBean b : ((BaseQuickAdapter<ServiceListItemBean, ?>) list.getAdapter()).getData()) {
            out.add(b.getTitle());
        }
        return out;
    }

    /** A finger drag on the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private static void pull(View v, int dy) {
        // All three events start at t with 50 ms steps. y starts at 400, so the ±300 drags the
        // tests use stay on positive coordinates: 400+300=700 when pulling down and 400-300=100
        // when pulling up.
        long t = SystemClock.uptimeMillis();
        float y = 400;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void hubOpensHomeKeepingAndMemos() {
        // The hub is one instance for the whole test, so the second area is clicked on the same
        // screen after the first started screen has been taken.
        ServiceActivity hub = open(ServiceActivity.class);
        assertEquals("服务", ((TextView) hub.findViewById(R.id.middle_title)).getText().toString());
        hub.findViewById(R.id.memorandum_area).performClick();
        follow(MemorandumActivity.class);
        hub.findViewById(R.id.domestic_service_area).performClick();
        follow(DomesticServiceActivity.class);
    }

    @Test
    public void tabsPerTypeFollowTheChosenCityAndSearchReplacesTheList() {
        DomesticServiceActivity s = openHomeKeeping();
        ViewPager pager = s.findViewById(R.id.service_list);
        // Chengdu's cleaning tab (tab 0) must hold exactly these two titles, in this order.
        // waitUntil retries until the list has loaded.
        waitUntil("the cleaning tab", () -> titles(tabList(s, 0)).equals(Arrays.asList("锦江家庭深度保洁", "青羊区油烟机清洗")));
        // One page per service type, three in all.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("养老护理", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        waitUntil("the care tab", () -> titles(tabList(s, 1)).equals(Arrays.asList("颐康上门护理")));

        // The city picker is started for a result. Robolectric only records that start, so the
        // test builds the picker from the recorded intent and later hands its result back by hand.
        s.findViewById(R.id.city_area).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        CitySelectActivity picker = open(CitySelectActivity.class, asked.intent);
        RecyclerView found = picker.findViewById(R.id.search_result);
        // The query is set again on every retry, with the main looper idled each time. This makes
        // the filter run after the city list has arrived, even if the first setText came before
        // the list did.
        waitUntil("the city list", () -> {
            ((TextView) picker.findViewById(R.id.search_area)).setText("杭州");
            ShadowLooper.idleMainLooper();
            return texts(found.findViewHolderForAdapterPosition(0).itemView).equals(Arrays.asList("杭州市"));
        });
        // Picking row 0 sets the picker's result. receiveResult then delivers it to the
        // home-keeping screen, matched by the recorded intent.
        clickRow(found, 0);
        shadowOf(s).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州市", ((TextView) s.findViewById(R.id.city_name)).getText().toString());
        // The current tab (care) reloads for the new city first. The cleaning tab is checked only
        // after switching back to it.
        waitUntil("the care tab in Hangzhou", () -> titles(tabList(s, 1)).equals(Arrays.asList("钱塘长者照护")));
        pager.setCurrentItem(0);
        waitUntil("the cleaning tab in Hangzhou", () -> titles(tabList(s, 0)).equals(Arrays.asList("西湖居家保洁")));

        SearchView search = s.findViewById(R.id.search_service);
        RecyclerView hits = s.findViewById(R.id.search_domestic_list);
        // Setting the text alone starts no search; the IME search action sends it.
        search.setText("擦玻璃");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the hits", () -> hits.getVisibility() == View.VISIBLE && titles(hits).equals(Arrays.asList("西湖居家保洁")));
        // While hits are shown, the tab lists' refresh layout is GONE. Emptying the text swaps the
        // two back at once, as the direct asserts without a wait show.
        assertEquals(View.GONE, s.findViewById(R.id.service_refresh).getVisibility());
        search.setText("");
        assertEquals(View.GONE, hits.getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.service_refresh).getVisibility());

        // A word with no hit in this city keeps the list.
        search.setText("油烟机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the hits adapter to become empty, the sign that the answer was handled, before
        // checking visibility.
        waitUntil("the empty search", () -> titles(hits).isEmpty());
        assertEquals(View.VISIBLE, s.findViewById(R.id.service_refresh).getVisibility());
        assertEquals(View.GONE, hits.getVisibility());
    }

    @Test
    public void loadMoreBringsTheNextPageAndRefreshStartsAgain() {
        // Adds 51 services for Chengdu's city id that land on tab 0. With the two Chengdu cleaning
        // services already there, the tab holds 53: page 1 shows 50 and page 2 brings the last 3.
        for (int i = 1; i <= 51; i++) {
            ServicesApi.addService(backend, 1, 510100, "保洁" + i + "号", 1);
        }
        DomesticServiceActivity s = openHomeKeeping();
        View refresh = s.findViewById(R.id.service_refresh);
        waitUntil("page 1", () -> titles(tabList(s, 0)).size() == 50);
        // A drag of -300 pulls up at the list's end, which triggers load-more.
        pull(refresh, -300);
        waitUntil("page 2", () -> titles(tabList(s, 0)).size() == 53);
        // Index 52 is the 53rd and last row, the 51st service added, so page 2 is appended after
        // page 1.
        assertEquals("保洁51号", titles(tabList(s, 0)).get(52));
        pull(refresh, -300);
        // Asserted at once, before any wait: the footer is visible while the request for page 3 is
        // pending.
        assertTrue(loadingMore(refresh));
        // Page 3 is empty. The footer hides once that empty answer is handled, and the row count
        // stays at 53.
        waitUntil("an empty page 3", () -> !loadingMore(refresh));
        assertEquals(53, titles(tabList(s, 0)).size());
        // Pulling down reloads from page 1, replacing the 53 rows with the first 50.
        pull(refresh, 300);
        waitUntil("page 1 again", () -> titles(tabList(s, 0)).size() == 50);
    }

    /** The load-more strip shows until the answer has been handled. */
    private static boolean loadingMore(View refresh) {
        // Scans only the refresh layout's direct children for the footer and returns false when
        // there is none.
        for (int i = 0; i < ((ViewGroup) refresh).getChildCount(); i++) {
            View child = ((ViewGroup) refresh).getChildAt(i);
            if (child instanceof ClassicsFooter) return child.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @Test
    public void detailShowsTheServiceAndCallsItsNumberOncePermitted() {
        DomesticServiceActivity s = openHomeKeeping();
        // Two rows mean Chengdu's cleaning tab has loaded.
        waitUntil("the cleaning tab", () -> titles(tabList(s, 0)).size() == 2);
        // Per row: title, phone, address, and the number of banner pictures as text, parsed with
        // parseInt for the pager count.
        String[][] expected = {{"锦江家庭深度保洁", "02886660101", "成都市锦江区春熙路12号", "3"},
                {"青羊区油烟机清洗", "02886660102", "成都市青羊区西御街8号", "2"}};
        for (int row = 0; row < 2; row++) {
            clickRow(tabList(s, 0), row);
            DomesticServiceDetailActivity d = follow(DomesticServiceDetailActivity.class);
            String[] e = expected[row];
            waitUntil("the detail", () -> e[0].equals(((TextView) d.findViewById(R.id.service_title)).getText().toString()));
            assertEquals(e[1], ((TextView) d.findViewById(R.id.service_phone)).getText().toString());
            assertEquals(e[2], ((TextView) d.findViewById(R.id.service_address)).getText().toString());
            // The banner's pages are held by a ViewPager that is the first child of pic_loop. Its
            // page count is compared with the expected picture count.
            ViewPager banner = (ViewPager) ((ViewGroup) d.findViewById(R.id.pic_loop)).getChildAt(0);
            assertEquals(Integer.parseInt(e[3]), banner.getAdapter().getCount());
            if (row == 0) {
                // Refused first: no call, a toast.
                d.findViewById(R.id.call_service).performClick();
                ShadowLooper.idleMainLooper();
                // The click first asks for CALL_PHONE. Answering DENIED must show the toast and
                // start no call.
                assertEquals(Manifest.permission.CALL_PHONE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
                d.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
                assertEquals("本次您已拒绝授予电话权限，无法通过本app直接拨打电话", latestToast());
                // The second request comes from the call area of the same screen. Granting the
                // permission on the shadow application keeps it for the rest of the test, so row 1
                // calls straight from the button.
                d.findViewById(R.id.service_call_area).performClick();
                assertEquals(Manifest.permission.CALL_PHONE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
                d.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
            } else {
                d.findViewById(R.id.call_service).performClick();
            }
            // Either way, the call is an ACTION_CALL intent to tel: plus the shown phone number,
            // for example tel:02886660101 for row 0.
            Intent call = nextStarted();
            assertNotNull(call);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + e[1], call.getDataString());
        }

        // a service gone from the server: its detail fails, and the call dials nothing
        ServiceListItemBean gone = GsonUtil.GsonToBean("{\"id\":999}", ServiceListItemBean.class);
        // The detail is opened directly with a bean that holds only id 999 in the service extra.
        // Its load ends in the failure toast.
        DomesticServiceDetailActivity d = open(DomesticServiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DomesticServiceDetailActivity.class).putExtra("service", gone));
        waitUntil("the refusal", () -> "服务不存在".equals(latestToast()));
        // With the failed load there is no phone to dial, so the call button starts nothing and
        // nextStarted returns null.
        d.findViewById(R.id.call_service).performClick();
        assertEquals(null, nextStarted());
    }
}
