/*
 * Checks the public-welfare list, its detail screen and the welfare tab on the home screen under
 * Robolectric. The city is pinned before each test and reset afterwards. Rows are read and pulled
 * with helpers shared with StudyTest, and details are followed from a row tap and awaited by
 * title. The counts come from the backend's seeded activities plus those added through StudyApi.
 * The detail test also drives the call button through a denied and then a granted phone permission
 * and reads the resulting intent.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.rallenex.hc.backend.StudyApi;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.publicwelfare.fragments.WelfareListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.rallenex.hc.healthycommunity_app.ui.studys.StudyTest.pull;
import static com.rallenex.hc.healthycommunity_app.ui.studys.StudyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Public welfare (W1-W3): the city's activities, the home tab, and the detail with its call. */
public class WelfareTest extends AppTest {

    @Before
    public void inBeijing() {
        ConstantAddress.cityId = "110100";
        loginAs("13800000001", "secret1", "老王");
    }

    /**
     * ConstantAddress is static, so the city id is reset after each test to keep this test's city
     * from carrying over to later tests.
     */
    @After
    public void noCity() {
        ConstantAddress.cityId = "0";
    }

    /**
     * Item count of honor_list under the given root; the list's adapter must already be set.
     */
    private static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.honor_list)).getAdapter().getItemCount();
    }

    /**
     * Taps the row, follows the started detail and waits until the given title is rendered.
     */
    private static PublicWelFareDetailActivity openDetail(RecyclerView list, int position, String title) {
        row(list, position).performClick();
        PublicWelFareDetailActivity detail = follow(PublicWelFareDetailActivity.class);
        waitUntil("the detail", () -> texts(detail.getWindow().getDecorView()).contains(title));
        return detail;
    }

    @Test
    public void cityListOpensDetailWithBannerMapAndContact() {
        PublicWelfareActivity welfare = open(PublicWelfareActivity.class);
        // Two seeded activities belong to this city, in the order the assertions below expect.
        waitUntil("the city's activities", () -> rows(welfare.getWindow().getDecorView()) == 2);
        RecyclerView list = welfare.findViewById(R.id.honor_list);
        assertEquals(Arrays.asList("社区义诊", "医疗,老人", "朝阳区幸福路12号"), texts(row(list, 0)));
        assertEquals("河道清洁", texts(row(list, 1)).get(0));

        PublicWelFareDetailActivity detail = openDetail(list, 0, "社区义诊");
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("公益详情", "2024-05-01", "2024-05-03",
                "医疗,老人", "朝阳区幸福路12号", "三甲医院医生为居民免费问诊、量血压。", "张老师")));
        // The banner's ViewPager is the first child of pic_loop; the first activity has three
        // pictures and the second has none.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.pic_loop)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        Marker marker = ((MapView) detail.findViewById(R.id.location_map)).getMap().getMapScreenMarkers().get(0);
        assertEquals("活动位置", marker.getTitle());
        assertEquals(39.92, marker.getPosition().latitude, 1e-9);

        // Without the phone permission it is asked for; a denial only tells so.
        detail.findViewById(R.id.sign_up).performClick();
        // The click only asks for the permission, so the denial is delivered by hand and leads to
        // a toast alone.
        detail.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("本次您已拒绝授予电话权限，无法通过本app直接拨打电话", latestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        while (nextStarted() != null) ;
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.sign_up).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        PublicWelFareDetailActivity other = openDetail(list, 1, "河道清洁");
        assertTrue(texts(other.getWindow().getDecorView()).contains("李队长"));
        banner = (ViewPager) ((android.view.ViewGroup) other.findViewById(R.id.pic_loop)).getChildAt(0);
        assertEquals(0, banner.getAdapter().getCount());
    }

    @Test
    public void loadMoreAppendsAndRefreshStartsOver() {
        // 52 more activities plus the two seeded ones give 54 in this city, and the one in another
        // city must never appear. Page 1 holds 50 rows, so loading more appends 4.
        for (int i = 1; i <= 52; i++) {
            StudyApi.addCharity(backend, 110100, "活动" + i);
        }
        StudyApi.addCharity(backend, 310100, "外地活动");
        PublicWelfareActivity welfare = open(PublicWelfareActivity.class);
        waitUntil("page 1", () -> rows(welfare.getWindow().getDecorView()) == 50);
        RecyclerView list = welfare.findViewById(R.id.honor_list);
        View refresh = welfare.findViewById(R.id.honor_refresh);
        row(list, 49);
        // Pulling by a negative distance loads the next page, and a positive distance later
        // refreshes from page 1.
        pull(refresh, -300);
        waitUntil("page 2", () -> rows(welfare.getWindow().getDecorView()) == 54);
        assertEquals("活动52", texts(row(list, 53)).get(0));

        row(list, 0);
        pull(refresh, 300);
        waitUntil("page 1 again", () -> rows(welfare.getWindow().getDecorView()) == 50);
        // After the refresh the list starts again with the first seeded activity.
        assertEquals("社区义诊", texts(row(list, 0)).get(0));
    }

    @Test
    public void homeTabShowsTheCityAndOpensTheDetail() {
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.hot_message_titles);
        // The home screen has five tabs; the one at index 4 holds the welfare list, which shows
        // the city's two activities.
        waitUntil("the home tabs", () -> tabs.getTabCount() == 5);
        tabs.getTabAt(4).select();
        WelfareListFragment[] tab = new WelfareListFragment[1];
        waitUntil("the welfare tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WelfareListFragment && f.getView() != null) tab[0] = (WelfareListFragment) f;
            }
            return tab[0] != null && rows(tab[0].getView()) == 2;
        });
        openDetail((RecyclerView) tab[0].getView().findViewById(R.id.honor_list), 1, "河道清洁");
    }
}
