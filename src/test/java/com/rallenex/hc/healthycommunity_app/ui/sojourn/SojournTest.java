/*
 * Robolectric tests that drive the sojourn screens end to end against the in-process backend from
 * AppTest. They cover the house list on its own screen and as a home tab, the house detail, the
 * travel knowledge list and the introduction page. Each test starts logged in with the list city
 * set through the static ConstantAddress.cityName. The @After step clears that city and the
 * injected location fix, so no test sees another's state. Helpers find the list adapter by
 * R.id.recyclerView, lay out and click rows, send pull gestures to the refresh layout, and drain
 * the started-activity queue to check which screen was opened and which "item" extra it carried.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.backend.Articles;
import com.rallenex.hc.backend.SojournApi;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments.SojornMainFragment;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyNewDetailActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SojournTest extends AppTest {

    private String token;

    @Before
    public void inChengdu() {
        // Runs before every test, so every screen opened below starts with a valid session and a
        // list city; tests that need another city overwrite cityName after this.
        token = loginAs("13800000031", "secret1", "旅居客");
        ConstantAddress.cityName = "成都市";
    }

    @After
    public void noCity() {
        // Both values are static and would otherwise leak into the next test; clearing the fix
        // also keeps a located city from arriving in a later test.
        AMapLocationClient.setFix(null);
        ConstantAddress.cityName = "";
    }

    /**
     * Assumes both the sojourn screen and its home-tab fragment keep their list under
     * R.id.recyclerView with a BaseQuickAdapter; any other adapter makes the cast throw.
     */
    private static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static int rows(View root) {
        // Counts the adapter's data rather than laid-out children, so it reflects every loaded row
        // even when only a few are on screen.
        return adapter(root).getData().size();
    }

    /** A tap on a view (butterknife's clicks wait for the looper before taking the next one). */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out and taps row {@code pos}. */
    private static void tapRow(View root, int pos) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.scrollToPosition(pos);
        // Scrolling alone only records the target; the explicit measure and layout at a fixed
        // 480x1600 bind the view holder now, without which findViewHolderForAdapterPosition
        // returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** A finger drag of dy pixels on the refresh layout (dy > 0 pulls down). */
    private static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // Three points from y=200: down at 200, a move halfway, up at 200+dy; for dy=-300 that is
        // 200, 50, -100, an upward swipe that asks for the next page.
        float[] ys = {200, 200 + dy / 2, 200 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // All three events share the same down time and x=50 and are 10 ms apart; each is
            // recycled after dispatch because obtain draws from a shared pool.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets the refresh layout's posted callbacks run before the caller starts waiting on the
        // row count.
        ShadowLooper.idleMainLooper();
    }

    /** The screen the app started last (of class cls), forgetting earlier ones; answers its "item" extra. */
    private static int started(Class<?> cls) {
        // The first intent nextStarted yields is the one checked; the loop then drains whatever
        // remains so the next call to this helper starts from an empty queue.
        Intent last = nextStarted();
        while (nextStarted() != null) {
            // earlier starts
        }
        assertEquals(cls.getName(), last.getComponent().getClassName());
        // Returns -1 when the start carried no "item" extra; otherwise it is the id the tapped row
        // passed on.
        return last.getIntExtra("item", -1);
    }

    @Test
    public void sojournListsTheCityHousesPagesAndFollowsThePickedCity() {
        // With the two seeded houses this city then has 22, so page 1 holds 20 and load-more
        // appends the last 2.
        for (int i = 1; i <= 20; i++) {
            SojournApi.addHouse(backend, "成都市", "成都民宿" + i);
        }
        MainActivity main = open(MainActivity.class);
        tap(root(main), R.id.sojourn_area);
        SojournActivity sojourn = follow(SojournActivity.class);
        View root = root(sojourn);
        assertEquals("成都市", ((TextView) sojourn.findViewById(R.id.tv_right)).getText().toString());
        waitUntil("page 1", () -> rows(root) == 20);
        assertTrue(texts(root).containsAll(Arrays.asList("旅居房源", "锦江河畔两居室", "198元/晚")));

        View refresh = sojourn.findViewById(R.id.system_refresh);
        RecyclerView list = sojourn.findViewById(R.id.recyclerView);
        // Scrolling to the last row first puts the list at its bottom, where an upward drag is
        // read as load-more instead of being taken by the list.
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        drag(refresh, -300);
        waitUntil("page 2 appended", () -> rows(root) == 22);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Back at the top, a downward drag refreshes; the count falls back to 20 because a refresh
        // replaces the rows with page 1 instead of appending.
        drag(refresh, 300);
        waitUntil("refreshed page 1", () -> rows(root) == 20);

        // The city picker: backing out of it changes nothing, a pick reloads the list for that city.
        tap(root(sojourn), R.id.tv_right);
        ShadowActivity.IntentForResult pick = shadowOf(sojourn).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A RESULT_CANCELED result must leave both the city label and the list untouched.
        shadowOf(sojourn).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("成都市", ((TextView) sojourn.findViewById(R.id.tv_right)).getText().toString());
        MatchCityBeans shenzhen = new MatchCityBeans();
        shenzhen.setName("深圳市");
        // Result code 1 with a "city" extra is what the screen treats as a pick; the list then
        // reloads for the new city, which has one house.
        shadowOf(sojourn).receiveResult(pick.intent, 1, new Intent().putExtra("city", shenzhen));
        assertEquals("深圳市", ((TextView) sojourn.findViewById(R.id.tv_right)).getText().toString());
        waitUntil("houses of 深圳市", () -> rows(root) == 1);
        assertTrue(texts(root).contains("海边康养公寓"));

        tapRow(root, 0);
        // The extra is the backend id of the house, here 3 for row 0, not the row position.
        assertEquals(3, started(SojournDetailActivity.class));
        tap(root(sojourn), R.id.ll_1);
        started(SojournKownActivity.class);
        tap(root(sojourn), R.id.ll_2);
        started(SojournInfoActivity.class);
        tap(root(sojourn), R.id.iv_back);
        // The back arrow finishes the screen instead of starting another.
        assertTrue(sojourn.isFinishing());
    }

    @Test
    public void homeTabShowsTheLocatedCityHousesInTwoColumns() {
        // Cleared so the city can only come from the location fix set below.
        ConstantAddress.cityName = "";
        MainActivity main = open(MainActivity.class);
        AMapLocation fix = new AMapLocation("gps");
        fix.setAdCode("510104");
        fix.setCity("成都市");
        // Setting the fix after the main screen is open delivers a located city, which the app
        // must copy into ConstantAddress.cityName before the tabs list its houses.
        AMapLocationClient.setFix(fix);
        waitUntil("the located city", () -> "成都市".equals(ConstantAddress.cityName));
        // The five home tabs are built asynchronously, so index 3 used below is only valid after
        // this wait.
        waitUntil("the home tabs", () -> ((TabLayout) main.findViewById(R.id.hot_message_titles)).getTabCount() == 5);
        TabLayout tabs = main.findViewById(R.id.hot_message_titles);
        assertEquals("旅居", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        SojornMainFragment tab = null;
        // The tab's fragment is found by type among those the manager holds; tab stays null, and
        // getView throws, if it was never attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SojornMainFragment) {
                tab = (SojornMainFragment) f;
            }
        }
        View root = tab.getView();
        waitUntil("the houses of 成都", () -> rows(root) == 2);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(texts(root).containsAll(Arrays.asList("锦江河畔两居室", "青城山下小院", "158元/晚")));
        tapRow(root, 1);
        // Row 1 here passes id 2, again a backend id rather than the position.
        assertEquals(2, started(SojournDetailActivity.class));
        tap(root, R.id.ll_1);
        started(SojournKownActivity.class);
        tap(root, R.id.ll_2);
        started(SojournInfoActivity.class);
    }

    /**
     * Opens the list for the current cityName, waits until it holds more than row rows so the
     * index exists, taps that row and returns the detail screen the tap started.
     */
    private SojournDetailActivity openHouse(int row) {
        SojournActivity sojourn = open(SojournActivity.class);
        waitUntil("houses", () -> rows(root(sojourn)) > row);
        tapRow(root(sojourn), row);
        return follow(SojournDetailActivity.class);
    }

    /**
     * Direct children only, in layout order; the cast makes it throw for a view that is not a
     * ViewGroup.
     */
    private static List<View> children(View group) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            list.add(((ViewGroup) group).getChildAt(i));
        }
        return list;
    }

    @Test
    public void houseDetailShowsPicturesFacilitiesPlaceAndDials() {
        SojournDetailActivity detail = openHouse(0);
        View root = root(detail);
        waitUntil("the detail", () -> texts(root).contains("河畔1号院 3栋502"));
        assertTrue(texts(root).containsAll(Arrays.asList("锦江河畔两居室", "两室一厅 · 85平方米", "198元/晚",
                "成都市锦江区滨江东路18号", "步行5分钟到社区医院，楼下有菜市场，适合老人长住。")));
        ViewPager pictures = null;
        // The banner itself is not a pager; its inner ViewPager child is found by type so the
        // picture pages can be counted.
        for (View v : children(detail.findViewById(R.id.banner))) {
            if (v instanceof ViewPager) {
                pictures = (ViewPager) v;
            }
        }
        assertEquals(2, pictures.getAdapter().getCount());
        RecyclerView overview = detail.findViewById(R.id.recycler_overview);
        assertEquals(3, ((GridLayoutManager) overview.getLayoutManager()).getSpanCount());
        assertEquals(3, overview.getAdapter().getItemCount());

        List<View> basic = children(detail.findViewById(R.id.ll_1));
        // The first text of each basic facility row gives the facility names, in layout order.
        assertEquals(Arrays.asList("无线网络", "空调", "暖气"), Arrays.asList(texts(basic.get(0)).get(0),
                texts(basic.get(1)).get(0), texts(basic.get(2)).get(0)));
        TextView heating = basic.get(2).findViewById(R.id.txt);
        // The third facility is shown as unavailable: its label takes the colour #D1D1D1 and its
        // icon comes from ic_sj_no, while the first facility's icon comes from ic_sj_yes.
        assertEquals(Color.parseColor("#D1D1D1"), heating.getCurrentTextColor());
        assertEquals(R.mipmap.ic_sj_no, shadowOf(((ImageView) basic.get(2).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_sj_yes, shadowOf(((ImageView) basic.get(0).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_2)).getChildCount());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_3)).getChildCount());

        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // The first screen marker sits on the house location, and the camera is centred on it at
        // zoom 15.
        LatLng place = map.getMapScreenMarkers().get(0).getPosition();
        assertEquals(30.651, place.latitude, 1e-9);
        assertEquals(104.083, place.longitude, 1e-9);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        assertEquals(30.651, map.getCameraPosition().target.latitude, 1e-9);

        tap(root, R.id.txt_phone);
        // A house with a phone number dials it through ACTION_DIAL with a tel: URI rather than
        // placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02885550101", dial.getDataString());
        tap(root, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void houseWithoutPhoneOrIdOpensTheCallScreenAndAnUnknownOneIsRefused() {
        // Overrides the city from @Before, so openHouse lists the other city's houses, whose first
        // house has no phone number.
        ConstantAddress.cityName = "深圳市";
        SojournDetailActivity noPhone = openHouse(0);
        waitUntil("the detail", () -> texts(root(noPhone)).contains("大鹏湾康养公寓 1208"));
        tap(root(noPhone), R.id.txt_phone);
        // Without a number the tap falls back to the call-button screen instead of a dial intent.
        assertEquals(Intent.ACTION_CALL_BUTTON, nextStarted().getAction());

        // Without an id nothing is asked; with an unknown one the backend refuses.
        Context app = RuntimeEnvironment.getApplication();
        // An intent with no "item" extra: the screen keeps its fixed title and empty fields, and a
        // tap on the phone still opens the call-button screen.
        SojournDetailActivity noId = open(SojournDetailActivity.class, new Intent(app, SojournDetailActivity.class));
        ShadowLooper.idleMainLooper();
        assertEquals("房源详情", ((TextView) noId.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) noId.findViewById(R.id.txt_roomName)).getText().toString());
        tap(root(noId), R.id.txt_phone);
        assertEquals(Intent.ACTION_CALL_BUTTON, nextStarted().getAction());
        // Id 99 is not a house the backend holds, so the backend refuses it and the screen shows
        // the refusal as a toast.
        open(SojournDetailActivity.class, new Intent(app, SojournDetailActivity.class).putExtra("item", 99));
        waitUntil("the refusal", () -> "房源不存在".equals(latestToast()));
    }

    @Test
    public void travelKnowledgePagesAndOpensAnArticle() {
        // Twenty travel articles join the two seeded ones, making 22, so page 1 holds 20 and page
        // 2 adds 2.
        Articles articles = backend.state(Articles.class);
        for (int i = 1; i <= 20; i++) {
            articles.add("travel", 0, "旅居小贴士" + i).brief = "贴士";
        }
        SojournActivity sojourn = open(SojournActivity.class);
        tap(root(sojourn), R.id.ll_1);
        SojournKownActivity know = follow(SojournKownActivity.class);
        View root = root(know);
        waitUntil("page 1", () -> rows(root) == 20);
        assertTrue(texts(root).containsAll(Arrays.asList("旅居须知", "旅居前的体检清单", "出发前一个月做好这几项检查")));
        RecyclerView list = know.findViewById(R.id.recyclerView);
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        drag(know.findViewById(R.id.system_refresh), -300);
        waitUntil("page 2", () -> rows(root) == 22);

        // Row 1 is a seeded article; it opens in the shared study detail screen, whose text is
        // checked.
        tapRow(root, 1);
        StudyNewDetailActivity article = follow(StudyNewDetailActivity.class);
        assertTrue(texts(root(article)).containsAll(Arrays.asList("南方过冬要注意什么", "海边紫外线强，外出戴帽防晒，多喝水。")));
    }

    @Test
    public void introductionShowsTheTextAndAnExpiredLoginGoesToLogin() {
        SojournActivity sojourn = open(SojournActivity.class);
        tap(root(sojourn), R.id.ll_2);
        SojournInfoActivity info = follow(SojournInfoActivity.class);
        // The expected text is read from the backend's seed data, so the check follows whatever
        // introduction the backend serves.
        String text = backend.seed("sojournIntroduce").getAsString();
        waitUntil("the introduction", () ->
                text.equals(((TextView) info.findViewById(R.id.txt_content)).getText().toString()));
        assertTrue(texts(root(info)).contains("旅居介绍"));

        // Revoking the @Before session makes the next request fail as expired, and opening the
        // page again must redirect to login.
        backend.tokens().revoke(token);
        open(SojournInfoActivity.class);
        follow(LoginActivity.class);
    }
}
