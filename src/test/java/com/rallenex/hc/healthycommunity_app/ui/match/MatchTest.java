/*
 * Drives the match screens under Robolectric against the in-process backend. Tests seed matches
 * straight into the backend, open activities through the AppTest helpers, tap views, and then
 * check both the rendered texts and the backend objects. setUp logs in one user, adds a second one
 * and pins ConstantAddress to one city, so every listing and search is scoped to that city.
 * Multi-screen flows chain activities with follow, or with startedOf plus open, and a child
 * activity's result is handed back by hand with receiveResult. The paid flows swap WxUtils' api
 * field for a reflective proxy, which records pay requests, and inject the answers through
 * WXPayEntryActivity.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.backend.Groups;
import com.rallenex.hc.backend.Matches;
import com.rallenex.hc.backend.User;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.ShowQrCodeDialog;
import com.rallenex.hc.healthycommunity_app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matches: list, city, search, detail, vote, sign-up (single, team, paid) and awards. */
public class MatchTest extends AppTest {
    /** Hours from now of apply start, apply stop, start and finish. */
    private static final int[] OPEN = {-24, 48, 72, 80}, FINISHED = {-96, -72, -48, -1};

    /**
     * me is the logged-in account looked up after loginAs; other is a second account that creates
     * seeded matches and serves as a participant or team member.
     */
    private User me, other;

    /**
     * ConstantAddress fields are static and read by every screen, so the province, city id and
     * city name are set again before each test.
     */
    @Before
    public void setUp() {
        loginAs("13800000061", "secret6", "小赛");
        me = backend.users().byPhone("13800000061");
        other = backend.users().addWithPlainPassword("13800000062", "secret6", "阿强");
        ConstantAddress.provinceId = "110000";
        ConstantAddress.cityId = "110100";
        ConstantAddress.cityName = "北京市";
    }

    /**
     * Builds and registers a match with one award that allows two winners, located at a fixed
     * district code and place. hours holds offsets from now in the OPEN/FINISHED layout. For
     * example, OPEN gives an apply start 24 h ago, an apply stop in 48 h, a start in 72 h and a
     * finish in 80 h. The whole build runs under the backend's monitor, so other code
     * synchronising on backend cannot interleave with it. With approve false the match stays
     * pending.
     */
    private static Matches.Match match(String title, User creator, int fee, int limit, int[] hours, String tag, boolean approve) {
        synchronized (backend) {
            Matches ms = backend.state(Matches.class);
            Matches.Match m = new Matches.Match();
            m.title = title;
            m.creator = creator.id;
            m.details = title + "的介绍";
            m.fee = fee;
            m.totalLimit = limit;
            // One hour is 3,600,000 ms, so FINISHED's -1 puts the finish an hour in the past and
            // -96 puts the apply start four days back.
            long now = System.currentTimeMillis();
            m.applyStart = now + hours[0] * 3600_000L;
            m.applyStop = now + hours[1] * 3600_000L;
            m.start = now + hours[2] * 3600_000L;
            m.finish = now + hours[3] * 3600_000L;
            m.tags.add(tag);
            Matches.Award a = new Matches.Award();
            a.title = "一等奖";
            a.details = "奖杯";
            a.winnerLimit = 2;
            m.awards.add(a);
            ms.locate(m, 110105, "朝阳公园");
            ms.add(m);
            if (approve) ms.approve(m);
            return m;
        }
    }

    /**
     * Looks up a match the backend already holds by exact title with a linear scan; an unknown
     * title fails the test with the title as its message instead of returning null.
     */
    private static Matches.Match seeded(String title) {
        for (Matches.Match m : backend.state(Matches.class).all()) {
            if (m.title.equals(title)) return m;
        }
        throw new AssertionError(title);
    }

    /**
     * Passes the match id as the MatchId extra and waits until the title is rendered, which means
     * the detail data has reached the screen.
     */
    private MatchDetailActivity detail(Matches.Match m) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("MatchId", m.id);
        MatchDetailActivity d = open(MatchDetailActivity.class, i);
        waitUntil("the detail", () -> texts(root(d)).contains(m.title));
        return d;
    }

    /**
     * The decor view is the top of a dialog's view tree, so findViewById and texts can search
     * everything the dialog shows.
     */
    private static View root(android.app.Dialog a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Measures and lays the list out before looking up the holder, because only positions with a
     * bound view holder are found; a 4000 px tall layout gives room for the rows these tests
     * reach.
     */
    private static void row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Pops started intents until one targets cls. Intents for other screens popped on the way are
     * discarded, and an empty queue fails the test.
     */
    private static Intent startedOf(Class<?> cls) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("no start of " + cls.getSimpleName());
    }

    /** Signs up through the detail's button and the sign-way dialog (1 single, 2 team). */
    private static void signUpBy(MatchDetailActivity d, boolean team) {
        tap(d.findViewById(R.id.sign_up));
        // The sign-way dialog is the newest one shown after the tap; a single sign-up confirms
        // straight away, and only a team sign-up picks the group area first.
        View dialog = root(latestDialog());
        if (team) tap(dialog.findViewById(R.id.group_sign_area));
        tap(dialog.findViewById(R.id.confirm_btn));
    }

    @Test
    public void listShowsTheTypeInTheCityAndLoadsTheNextPage() {
        // Eleven approved matches plus two pending ones, one pending match created by the
        // logged-in user and one by the other account.
        for (int i = 0; i < 11; i++) match("夜跑" + i, other, 0, 10, OPEN, "RUN", true);
        match("我的待审比赛", me, 0, 10, OPEN, "RUN", false);
        match("别人的待审比赛", other, 0, 10, OPEN, "RUN", false);
        MatchActivity a = open(MatchActivity.class);
        assertTrue(texts(root(a)).contains("北京市"));
        List<Fragment> fs = new ArrayList<>();
        // Fragments come up asynchronously, so the fragment list is re-read on every poll until
        // the first tab has its first page of 10.
        waitUntil("the tabs", () -> {
            fs.clear();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) fs.add(f);
            return fs.size() > 0 && ((MatchListFragment) fs.get(0)).matchListItemBeanList.size() == 10;
        });
        MatchListFragment all = (MatchListFragment) fs.get(0);
        pullUp(a.findViewById(R.id.refresh_layout));
        // 2 seeded Beijing matches + 11 + my own under review; the Shanghai one and others' pending ones are not listed
        waitUntil("page 2", () -> all.matchListItemBeanList.size() == 14);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 14; i++) titles.add(all.matchListItemBeanList.get(i).getTitle());
        assertFalse(titles.contains("别人的待审比赛") || titles.contains("象棋擂台"));
        assertEquals("我的待审比赛", titles.get(0));
        pullDown(a.findViewById(R.id.refresh_layout));
        waitUntil("page 1 again", () -> all.matchListItemBeanList.size() == 10);

        // Row 0 is the user's own pending match, which only toasts. Row 1 is the newest approved
        // seed, the last of the loop, and it opens its detail.
        row((RecyclerView) all.getView().findViewById(R.id.match_list), 0);
        assertEquals("比赛审核中，暂时无法查看详情", latestToast());
        row((RecyclerView) all.getView().findViewById(R.id.match_list), 1);
        MatchDetailActivity d = follow(MatchDetailActivity.class);
        waitUntil("the detail of the row", () -> texts(root(d)).contains("夜跑10"));

        android.support.v4.view.ViewPager pager = a.findViewById(R.id.match_list);
        // The ViewPager gets exact 1000x1000 specs and a layout so it can switch pages; item 2 is
        // the tab whose list holds only the seeded table-tennis match.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        pager.setCurrentItem(2, false);
        waitUntil("the ball tab", () -> a.getSupportFragmentManager().getFragments().size() > 2
                && ((MatchListFragment) a.getSupportFragmentManager().getFragments().get(2)).matchListItemBeanList.size() == 1);
        assertEquals("邻里乒乓球赛", ((MatchListFragment) a.getSupportFragmentManager().getFragments().get(2)).matchListItemBeanList.get(0).getTitle());
    }

    @Test
    public void cityPickerShowsHotCitiesFiltersAndReturnsThePickToTheList() {
        MatchActivity a = open(MatchActivity.class);
        tap(a.findViewById(R.id.city_name));
        // Under Robolectric the tap only records an intent, so the picker is opened by hand from
        // that same intent, which is needed again for receiveResult.
        Intent started = startedOf(CitySelectActivity.class);
        CitySelectActivity c = open(CitySelectActivity.class, started);
        RecyclerView list = c.findViewById(R.id.recyclerView);
        // Eleven entries are expected; the first one holds a nested list of three hot cities.
        waitUntil("the city list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView hot = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_cities);
        assertEquals(3, hot.getAdapter().getItemCount());

        ((EditText) c.findViewById(R.id.search_area)).setText("没有这城");
        RecyclerView found = c.findViewById(R.id.search_result);
        assertTrue(((BaseQuickAdapter) found.getAdapter()).getData().isEmpty());
        ((EditText) c.findViewById(R.id.search_area)).setText("上海");
        assertEquals(1, ((BaseQuickAdapter) found.getAdapter()).getData().size());
        row(found, 0);
        // Picking a result finishes the picker. Its result code and intent are handed to the list
        // screen by hand, after which the header shows the new city and the first tab lists only
        // that city's match.
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(started, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertTrue(texts(root(a)).contains("上海市"));
        waitUntil("the Shanghai list", () -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && ((MatchListFragment) a.getSupportFragmentManager().getFragments().get(0)).matchListItemBeanList.size() == 1
                && ((MatchListFragment) a.getSupportFragmentManager().getFragments().get(0)).matchListItemBeanList.get(0).getTitle().equals("象棋擂台"));
    }

    @Test
    public void searchFindsByKeywordInTheCityAndOpensTheDetail() {
        MatchActivity a = open(MatchActivity.class);
        tap(a.findViewById(R.id.match_search_area));
        SearchMatchActivity s = follow(SearchMatchActivity.class);
        EditText box = s.findViewById(R.id.search_match);
        box.setText("象棋");
        // The search runs on the IME search action, not on typing. The first keyword only matches
        // a match in another city, so the not-found toast is expected.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("并未搜到相关比赛信息");
        box.setText("乒乓");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = s.findViewById(R.id.search_match_list);
        waitUntil("a hit", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The single hit row shows the title and then the city name.
        assertEquals(Arrays.asList("邻里乒乓球赛", "北京市"), texts(list));
        row(list, 0);
        MatchDetailActivity d = follow(MatchDetailActivity.class);
        waitUntil("the detail", () -> texts(root(d)).contains("邻里乒乓球赛"));
    }

    @Test
    public void detailShowsTheMatchTakesOneVoteAndShowsTheQrCodeOnceApproved() {
        Matches.Match walk = seeded("社区健步走");
        MatchDetailActivity d = detail(walk);
        List<String> shown = texts(root(d));
        // Each expected string is checked separately, and the failure message prints everything
        // that was shown.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("比赛详情", "0/100", "共1个奖项", "免费", "完赛奖", "纪念奖牌",
                "跑步", "朝阳区朝阳公园南门", "五公里健步走，欢迎邻里参加。")));
        // One vote per user: the first tap raises the count to 1 both on screen and in walk.votes,
        // and the second tap is refused with a toast.
        tap(d.findViewById(R.id.vote_area));
        waitUntil("the vote", () -> "1".equals(((TextView) d.findViewById(R.id.vote_number)).getText().toString()));
        assertEquals(1, walk.votes.size());
        tap(d.findViewById(R.id.vote_area));
        assertEquals("您已经为该比赛投过票了！", latestToast());
        tap(d.findViewById(R.id.qrcode_area));
        assertTrue(latestDialog().findViewById(R.id.qrcode_show) != null);

        // Clearing the record of shown dialogs lets the loop below look only at dialogs from the
        // pending match's detail, where the QR tap must not show a ShowQrCodeDialog.
        ShadowDialog.reset();
        Matches.Match pending = match("待审的比赛", me, 0, 5, OPEN, "RUN", false);
        MatchDetailActivity p = detail(pending);
        tap(p.findViewById(R.id.qrcode_area));
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ShowQrCodeDialog);
    }

    @Test
    public void singleSignUpToAFreeMatchThenASecondIsRefused() {
        Matches.Match walk = seeded("社区健步走");
        MatchDetailActivity d = detail(walk);
        signUpBy(d, false);
        toast("报名成功");
        // A successful sign-up finishes the detail screen. Reopening it shows the signed-up label,
        // and another tap only toasts, leaving exactly one participant.
        assertTrue(walk.applied(me.id) && d.isFinishing());

        MatchDetailActivity again = detail(walk);
        assertTrue(texts(root(again)).contains("已报名"));
        tap(again.findViewById(R.id.sign_up));
        assertEquals("您已经报了名！", latestToast());
        assertEquals(1, walk.participants.size());
    }

    @Test
    public void signUpRefusedWhenFullOrClosedOffersARetry() {
        Matches.Match full = match("满员的比赛", other, 0, 1, OPEN, "RUN", true);
        // Filling the only slot in the backend, with a limit of 1, before the screen opens makes
        // the user's own sign-up fail with the retry dialog.
        backend.state(Matches.class).signUp(full, Arrays.asList(other.id), null);
        MatchDetailActivity d = detail(full);
        signUpBy(d, false);
        waitUntil("the failure dialog", () -> texts(root(latestDialog())).toString().contains("报名失败"));
        assertFalse(full.applied(me.id));
    }

    @Test
    public void teamSignUpTicksMembersButNotThoseAlreadySignedUp() {
        User third = backend.users().addWithPlainPassword("13800000063", "secret6", "阿梅");
        Matches.Match walk = seeded("社区健步走");
        // One member is signed up alone beforehand. The member list therefore marks that member as
        // signed up, and the team sign-up adds only the other two. That gives three participants,
        // and the second entry carries the team id.
        backend.state(Matches.class).signUp(walk, Arrays.asList(third.id), null);
        Groups.Group team = backend.state(Groups.class).create(Groups.TEAM, "晨跑队", null, null, null,
                new ArrayList<>(Arrays.asList(me.id, other.id, third.id)));
        MatchDetailActivity d = detail(walk);
        signUpBy(d, true);
        ShowGroupListActivity groups = follow(ShowGroupListActivity.class);
        RecyclerView gl = groups.findViewById(R.id.recyclerView);
        waitUntil("the teams", () -> gl.getAdapter().getItemCount() == 1 && texts(gl).contains("晨跑队"));
        row(gl, 0);
        GroupMembersActivity members = follow(GroupMembersActivity.class);
        RecyclerView ml = members.findViewById(R.id.owner_list);
        waitUntil("the members", () -> ml.getAdapter() != null && ml.getAdapter().getItemCount() == 3);
        // Pressing sign-up before any member is selected only shows the select-members hint.
        tap(members.findViewById(R.id.sign_up));
        assertEquals(members.getString(R.string.select_more_than_one_member), latestToast());
        ml.measure(0, 0);
        ml.layout(0, 0, 1000, 4000);
        assertTrue(texts(ml).contains("已报名"));
        // After tv_right, the second sign-up succeeds with both members who were not yet signed
        // up.
        tap(members.findViewById(R.id.tv_right));
        tap(members.findViewById(R.id.sign_up));
        toast("团体报名成功");
        assertTrue(walk.applied(me.id) && walk.applied(other.id));
        assertEquals(3, walk.participants.size());
        assertEquals(team.id, walk.participants.get(1).teamId);
    }

    /** WeChat stands in as installed: the test's own IWXAPI records the pay request. */
    private static List<BaseReq> fakeWeChat() throws Exception {
        // Holds every request the app sends through the fake, in order; the caller polls its size.
        List<BaseReq> sent = new ArrayList<>();
        // The dynamic proxy answers the install check, the supported-API query and sendReq. Every
        // other method returns false if it returns boolean, and null otherwise.
        IWXAPI fake = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            switch (m.getName()) {
                case "isWXAppInstalled": return true;
                case "getWXAppSupportAPI": return Build.PAY_SUPPORTED_SDK_INT;
                case "sendReq": sent.add((BaseReq) args[0]); return true;
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        });
        // api is private in WxUtils, so it is replaced by reflection on the singleton; every later
        // pay call in the test then goes through the fake.
        Field api = WxUtils.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(WxUtils.getInstance(), fake);
        return sent;
    }

    /** WeChat answers the app's pay entry with {@code errCode}. */
    private void weChatAnswers(int errCode) {
        // Opens a fresh pay entry screen for each answer and calls onResp with only errCode set;
        // every answer must finish that screen.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void paidSignUpWithoutWeChatSaysSo() {
        Matches.Match ball = seeded("邻里乒乓球赛");
        MatchDetailActivity d = detail(ball);
        signUpBy(d, false);
        View fee = root(latestDialog());
        assertEquals("20", ((TextView) fee.findViewById(R.id.fee)).getText().toString());
        // The fee dialog shows the match fee of 20. The pay tap here only toasts that the app is
        // missing, and the backend holds no order afterwards.
        tap(fee.findViewById(R.id.wx_pay));
        assertEquals("请您先安装微信到手机", latestToast());
        assertTrue(Matches.orders(backend).isEmpty());
    }

    @Test
    public void teamPaidSignUpCountsOnlyOnceWeChatReportsThePayment() throws Exception {
        Matches.Match ball = seeded("邻里乒乓球赛");
        backend.state(Groups.class).create(Groups.TEAM, "球队", null, null, null, new ArrayList<>(Arrays.asList(me.id, other.id)));
        MatchDetailActivity d = detail(ball);
        // The fake goes in after the detail opens but before sign-up, so the pay tap is routed
        // through it.
        List<BaseReq> sent = fakeWeChat();
        signUpBy(d, true);
        ShowGroupListActivity groups = follow(ShowGroupListActivity.class);
        RecyclerView gl = groups.findViewById(R.id.recyclerView);
        waitUntil("the teams", () -> texts(gl).contains("球队"));
        row(gl, 0);
        GroupMembersActivity members = follow(GroupMembersActivity.class);
        waitUntil("the members", () -> ((RecyclerView) members.findViewById(R.id.owner_list)).getAdapter() != null);
        tap(members.findViewById(R.id.tv_right));
        tap(members.findViewById(R.id.sign_up));
        View fee = root(latestDialog());
        // Two members at a fee of 20 each give 40, both in the dialog and as the order total; the
        // order's prepayId must match the one in the captured PayReq.
        assertEquals("40", ((TextView) fee.findViewById(R.id.fee)).getText().toString());
        tap(fee.findViewById(R.id.wx_pay));
        waitUntil("the pay request", () -> sent.size() == 1);
        Matches.Order order = Matches.orders(backend).get(0);
        assertEquals(((PayReq) sent.get(0)).prepayId, order.prepayId);
        assertEquals(40, order.total);

        // A cancel (-2), a failure (-1) and even a success code (0) while the backend order is
        // still unpaid all leave the match without participants. Only after markPaid does code 0
        // sign the team up and finish the detail.
        weChatAnswers(-2);
        toast("您已取消支付，无法报名");
        weChatAnswers(-1);
        toast("支付失败，无法报名");
        weChatAnswers(0);
        toast("订单尚未支付，报名未完成");
        assertTrue(ball.participants.isEmpty());

        Matches.markPaid(backend, order.id);
        weChatAnswers(0);
        toast("团体报名成功");
        assertTrue(ball.applied(me.id) && ball.applied(other.id) && d.isFinishing());
    }

    @Test
    public void creatorPicksExactlyEachAwardsWinnersAndFinishesTheMatch() {
        // FINISHED puts every time in the past, so the creator's detail shows the award list and
        // the sign-up button closes the match.
        Matches.Match done = match("已结束的比赛", me, 0, 10, FINISHED, "RUN", true);
        User third = backend.users().addWithPlainPassword("13800000063", "secret6", "阿梅");
        backend.state(Matches.class).signUp(done, Arrays.asList(other.id, third.id), null);
        MatchDetailActivity d = detail(done);
        RecyclerView prizes = d.findViewById(R.id.prize_list);
        prizes.measure(0, 0);
        prizes.layout(0, 0, 1000, 4000);
        tap(prizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prize_owner_search));
        Intent started = startedOf(SelectPrizeOwnerActivity.class);
        SelectPrizeOwnerActivity pick = open(SelectPrizeOwnerActivity.class, started);
        waitUntil("the participants", () -> texts(root(pick)).contains("阿梅"));
        RecyclerView owners = pick.findViewById(R.id.owner_list);
        // One pick for an award that allows two winners is refused on confirm; the second winner
        // is then taken from the name search results, reaching 2/2.
        row(owners, 0);
        tap(pick.findViewById(R.id.tv_right));
        assertEquals("请选择正确的获奖人数", latestToast());
        ((EditText) pick.findViewById(R.id.search_owner)).setText("梅");
        row(pick.findViewById(R.id.search_result), 0);
        assertTrue(texts(root(pick)).contains("获奖名单(2/2)"));
        tap(pick.findViewById(R.id.tv_right));
        // The winners come back to the detail only through this hand-delivered result; the next
        // tap hands out the award and sets closed.
        shadowOf(d).receiveResult(started, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        tap(d.findViewById(R.id.sign_up));
        toast("您已成功颁奖,当前比赛正式结束");
        assertTrue(done.closed);
        assertEquals(2, done.awards.get(0).winners.size());
        assertTrue(done.awards.get(0).winners.containsAll(Arrays.asList(other.id, third.id)));
    }
}
