/*
 * Drives the match screens end to end against the in-process backend. setUp logs in a creator,
 * adds a second user and fixes the app's current area, and match() inserts matches that are still
 * under review or already approved. The tests cover publishing through every form check, the
 * operators' review, editing a rejected match, and the tabbed lists of my published and my joined
 * matches. Small helpers lay out recyclers and pagers, drag pickers, create and pick PNG files,
 * and hand the picker's result back. Without these steps the offscreen views would hold no rows or
 * pages.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallenex.hc.backend.MatchPublishApi;
import com.rallenex.hc.backend.Matches;
import com.rallenex.hc.backend.Raw;
import com.rallenex.hc.backend.User;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;
import com.rallenex.hc.healthycommunity_app.widgets.ZmyPikerView;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.CitySelectDialog;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matches: publish, the operators' review, editing a rejected match, my published and my joined matches. */
public class MatchPublishTest extends AppTest {
    /** Hours from now of apply start, apply stop, start and finish. */
    private static final int[] OPEN = {-24, 48, 72, 80}, ONGOING = {-48, -24, -1, 5}, FINISHED = {-96, -72, -48, -1};

    /**
     * The creator every test starts logged in as, and a second user whose matches must stay out of
     * the creator's own lists.
     */
    private User me, other;

    /**
     * The three static area fields outlive a single test in the same JVM. Setting them here makes
     * every screen start from the same area.
     */
    @Before
    public void setUp() {
        loginAs("13800000071", "secret7", "小发");
        me = backend.users().byPhone("13800000071");
        other = backend.users().addWithPlainPassword("13800000072", "secret7", "阿文");
        ConstantAddress.provinceId = "110000";
        ConstantAddress.cityId = "110100";
        ConstantAddress.cityName = "北京市";
    }

    /** A match as its creator published it (with a pending cover), approved by the operators or still under review. */
    private static Matches.Match match(String title, User creator, int[] hours, boolean approved) {
        // Holds the backend's lock while the match is built and added, so code synchronizing on
        // the same object never sees a half-filled match.
        synchronized (backend) {
            Matches.Match m = new Matches.Match();
            m.title = title;
            m.creator = creator.id;
            m.details = title + "简介";
            m.totalLimit = 10;
            long now = System.currentTimeMillis();
            // Each offset is whole hours times 3600_000L. The long literal makes the product a
            // long before it is added to now. For example, OPEN gives a finish of now plus 80
            // hours.
            m.applyStart = now + hours[0] * 3600_000L;
            m.applyStop = now + hours[1] * 3600_000L;
            m.start = now + hours[2] * 3600_000L;
            m.finish = now + hours[3] * 3600_000L;
            m.tags.add("RUN");
            m.awards.add(new Matches.Award());
            m.awards.get(0).title = "冠军";
            m.awards.get(0).details = "奖杯";
            m.awards.get(0).winnerLimit = 1;
            backend.state(Matches.class).locate(m, 110105, "朝阳公园");
            // The cover is stored as a pending file under the same key in files. The rejected-edit
            // test later checks that both disappear when the picture is deleted.
            m.blockedCover = "cover.png";
            m.files.put("cover.png", new Raw("image/png", new byte[]{1, 2, 3}));
            backend.state(Matches.class).add(m);
            // Unless approved, the match stays under review and is hidden from other users' lists.
            if (approved) MatchPublishApi.review(backend, m.id, true, null);
            return m;
        }
    }

    /**
     * Views offscreen have no size, so the list is measured and laid out across a tall area first.
     * A position outside that area has no holder, and the call below would throw. An id of 0
     * returns the whole row.
     */
    private static View holder(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Submits and expects the toast. */
    private static void says(Activity a, String toast) {
        tap(a.findViewById(R.id.create_match_btn));
        assertEquals(toast, latestToast());
    }

    /** Drags a picker forward by rows. */
    private static void spin(ZmyPikerView picker, int rows) {
        picker.layout(0, 0, 100, 500);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            picker.onTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? 250 : 250 - rows * 100, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Picks now plus that many years in the date dialog of the field. */
    private static void time(Activity a, int field, int years) {
        tap(a.findViewById(field));
        View dialog = latestDialog().getWindow().getDecorView();
        if (years > 0) spin(dialog.findViewById(R.id.year), years);
        tap(dialog.findViewById(R.id.confirm_btn));
    }

    /** Small PNGs in the pictures folder the picker lists, newest first in the order given. */
    private static List<File> pictures(int n) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "pic" + i + ".png");
            BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, 0x102030 * (i + 1));
            ImageIO.write(img, "png", f);
            f.setLastModified(1_000_000_000_000L - i * 1000L);
            files.add(f);
        }
        return files;
    }

    /** Opens the picker from the add tile, ticks the first n pictures and hands the result back. */
    private static void pick(Activity a, int addTile, int n) {
        // The add tile sits after the pictures already shown, so with none it is position 0.
        tap(holder(a.findViewById(R.id.match_pictures), addTile, R.id.match_pic));
        ISListActivity picker = follow(ISListActivity.class);
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker's content has the list as its second child. Clicking positions 0 to n-1 ticks
        // the first n files.
        for (int i = 0; i < n; i++) ((ListView) content.getChildAt(1)).performItemClick(null, i, i);
        click(content, "确定");
        // The result is not delivered to the caller automatically, so the picker's result code and
        // intent are passed back by hand.
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Tab i of a screen's pager, once the tab shown before has its answer (answers go to the tab shown when they arrive). */
    private static MatchListFragment tab(Activity a, int pagerId, int i) {
        ViewPager pager = a.findViewById(pagerId);
        // Leaving the shown tab before its answer arrives would send that answer to the tab
        // switched to, so the wait comes first. It ends at once if tab i is already shown.
        waitUntil("the shown tab", () -> ((MatchListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).isGotData()
                || pager.getCurrentItem() == i);
        if (pager.getCurrentItem() != i) {
            // The pager must have a size before setCurrentItem can lay out the target page.
            // Passing false skips the smooth scroll.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1000, 1000);
            pager.setCurrentItem(i, false);
        }
        return (MatchListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static List<String> titles(MatchListFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.matchListItemBeanList.size(); i++) out.add(f.matchListItemBeanList.get(i).getTitle());
        return out;
    }

    /**
     * Sends only a down and an up with no move. The layout reads the direction from fromY to toY:
     * 900 to 100 pulls up to load more, and 100 to 900 pulls down to refresh.
     */
    private static void pull(View layout, int fromY, int toY) {
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void publishChecksEachFieldThenUploadsThePicturesAndWaitsForReview() throws Exception {
        List<File> files = pictures(3);
        MatchActivity list = open(MatchActivity.class);
        tap(list.findViewById(R.id.publish_match));
        PublishMatchActivity p = follow(PublishMatchActivity.class);
        RecyclerView labels = p.findViewById(R.id.match_labels);
        waitUntil("the labels", () -> labels.getAdapter().getItemCount() == 4);
        // Each later message is expected only after the previous field is filled, which checks the
        // order of the form's checks.
        says(p, "请输入比赛名字");
        type(p, R.id.input_match_title, "端午龙舟赛");
        says(p, "请添加至少一张图片");
        pick(p, 0, 3);
        // Removes the middle picture, leaving files 0 and 2. The backend checks below expect file
        // 0 as cover and file 2 as the only image.
        tap(holder(p.findViewById(R.id.match_pictures), 1, R.id.delete_match_piv));
        says(p, "请选择比赛所属标签");
        tap(holder(labels, 0, 0));
        // Labels 0 and 3 end up as the tags RUN and DANCE.
        tap(holder(labels, 3, 0));
        says(p, "请输入比赛开始时间");
        time(p, R.id.match_start_time, 2);
        // An end one year out against a start two years out triggers the end-before-start message.
        // Moving the end to three years clears it.
        time(p, R.id.match_end_time, 1);
        time(p, R.id.match_entry_start_time, 0);
        time(p, R.id.match_entry_end_time, 1);
        says(p, "比赛结束时间必须在开始时间之后");
        time(p, R.id.match_end_time, 3);
        says(p, "请输入允许参赛的总人数");
        type(p, R.id.total_person_number, "20");
        says(p, "请输入奖项名称");
        RecyclerView prizes = p.findViewById(R.id.prize_list);
        ((EditText) holder(prizes, 0, R.id.prize_name)).setText("冠军");
        ((EditText) holder(prizes, 0, R.id.person_number)).setText("1");
        ((EditText) holder(prizes, 0, R.id.prize_content)).setText("奖杯");
        says(p, "请输入比赛简介");
        type(p, R.id.introduction_to_the_competition, "沿河竞渡");
        type(p, R.id.man_number, "15");
        // Fifteen men and ten women make 25 against a total of 20, so the sum check fails. Five
        // women brings the sum to 20.
        type(p, R.id.woman_number, "10");
        says(p, "设置的男女人数之和必须等于总人数");
        type(p, R.id.woman_number, "5");
        says(p, "请同意示例社区用户协议");
        tap(p.findViewById(R.id.agree_agreement));
        says(p, "请设置比赛地区");

        tap(p.findViewById(R.id.place));
        waitUntil("the region dialog", () -> ShadowDialog.getLatestDialog() instanceof CitySelectDialog);
        CitySelectDialog region = (CitySelectDialog) ShadowDialog.getLatestDialog();
        // One row forward on the province wheel changes the province. Its areas load
        // asynchronously, hence the wait before confirming.
        spin(region.findViewById(R.id.province), 1);
        waitUntil("Guangdong's areas", () -> region.getShowAreaList().contains("福田区"));
        tap(region.findViewById(R.id.confirm_btn));
        assertEquals("广东省深圳市福田区", ((TextView) p.findViewById(R.id.place)).getText().toString());
        says(p, "请输入比赛详细地址");
        type(p, R.id.match_address, "深圳湾公园");
        tap(p.findViewById(R.id.create_match_btn));
        waitUntil("the success toast", () -> "创建比赛成功".equals(latestToast()));
        assertTrue(texts(root(follow(MatchUnderReviewActivity.class))).contains("等待审核"));
        // On success the review-pending screen opens and the publish form finishes.
        assertTrue(p.isFinishing());

        List<Matches.Match> all = backend.state(Matches.class).all();
        // The newly published match is the last in the backend's list.
        Matches.Match m = all.get(all.size() - 1);
        assertEquals(Arrays.asList(Matches.APPROVING, me.id, "[RUN, DANCE]", "福田区深圳湾公园", "15/20", "奖杯"), Arrays.asList(m.review, m.creator,
                m.tags.toString(), m.areaName + m.detailedLocation, m.maleLimit + "/" + m.totalLimit, m.awards.get(0).details));
        // The sign-up end (+1 year) comes before the start (+2 years), which comes before the
        // finish (+3 years).
        assertTrue(m.applyStop < m.start && m.start < m.finish);
        assertArrayEquals(Files.readAllBytes(files.get(0).toPath()), m.files.get(m.blockedCover).bytes);
        assertEquals(1, m.blockedImages.size());
        assertArrayEquals(Files.readAllBytes(files.get(2).toPath()), m.files.get(m.blockedImages.get(0)).bytes);
    }

    @Test
    public void theDayPickedComesBackWhenTheMonthHasItAgain() {
        MatchActivity list = open(MatchActivity.class);
        tap(list.findViewById(R.id.publish_match));
        PublishMatchActivity p = follow(PublishMatchActivity.class);
        tap(p.findViewById(R.id.match_start_time));
        View dialog = latestDialog().getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        // The month wheel starts at the current month, and Calendar.MONTH counts from 0. So
        // dragging back that many rows reaches January, whose 31 days let the day wheel reach 31.
        spin(dialog.findViewById(R.id.month), -now.get(Calendar.MONTH));
        spin(dialog.findViewById(R.id.day), 31 - now.get(Calendar.DAY_OF_MONTH));
        spin(dialog.findViewById(R.id.month), 1);
        // February has no day 31, so the day drops. March has it again, so the picked 31 returns,
        // and the text starts with the year and 03-31.
        spin(dialog.findViewById(R.id.month), 1);
        tap(dialog.findViewById(R.id.confirm_btn));
        assertTrue(text(p, R.id.match_start_time).startsWith(now.get(Calendar.YEAR) + "-03-31 "));
    }

    @Test
    public void onlyAnApprovedMatchIsListedToOthersAndTakesSignUps() {
        Matches.Match m = match("胡同接力跑", me, OPEN, false);
        loginAs("13800000073", "secret7", "路人");
        // A user who is neither creator nor operator looks at the first tab of the match list.
        MatchListFragment all = tab(open(MatchActivity.class), R.id.match_list, 0);
        waitUntil("the list", () -> titles(all).contains("社区健步走"));
        // The list has loaded, shown by the existing match, yet the match under review is absent.
        assertTrue(!titles(all).contains("胡同接力跑"));

        MatchPublishApi.review(backend, m.id, true, null);
        // The activity is opened again so the list fetches after the approval.
        MatchListFragment fresh = tab(open(MatchActivity.class), R.id.match_list, 0);
        waitUntil("the approved match", () -> titles(fresh).contains("胡同接力跑"));
        tap(holder(fresh.getView().findViewById(R.id.match_list), titles(fresh).indexOf("胡同接力跑"), 0));
        MatchDetailActivity d = follow(MatchDetailActivity.class);
        waitUntil("the detail", () -> texts(root(d)).contains("胡同接力跑"));
        tap(d.findViewById(R.id.sign_up));
        // Signing up asks for confirmation in a dialog before it is sent.
        tap(latestDialog().findViewById(R.id.confirm_btn));
        waitUntil("the sign-up", () -> "报名成功".equals(latestToast()));
        assertEquals(1, m.participants.size());
    }

    @Test
    public void aRejectedMatchIsEditedFromItsDetailAndGoesBackUnderReview() throws Exception {
        Matches.Match m = match("胡同接力跑", me, OPEN, false);
        // Rejecting stores the reason that the detail screen and edit form show later.
        MatchPublishApi.review(backend, m.id, false, "封面不清晰");
        MatchIParticipatedInActivity joined = open(MatchIParticipatedInActivity.class);
        tap(joined.findViewById(R.id.tv_right));
        MyMatchActivity mine = follow(MyMatchActivity.class);
        // Reached from the joined screen, the published-matches screen hides its own right-hand
        // button.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_right).getVisibility());
        MatchListFragment failed = tab(mine, R.id.my_public_match_list, 2);
        waitUntil("the rejected tab", () -> titles(failed).equals(Arrays.asList("胡同接力跑")));
        tap(holder(failed.getView().findViewById(R.id.match_list), 0, 0));
        MatchDetailActivity d = follow(MatchDetailActivity.class);
        waitUntil("the reason", () -> texts(root(d)).containsAll(Arrays.asList("封面不清晰", "立即修改")));
        // For a rejected match, the sign-up button is the one showing the edit label, and it opens
        // the form.
        tap(d.findViewById(R.id.sign_up));

        PublishMatchActivity p = follow(PublishMatchActivity.class);
        waitUntil("the prefilled form", () -> texts(root(p)).contains("胡同接力跑"));
        // The form opens prefilled with the edit title, the rejection reason, the stored location
        // and the total of 10.
        assertTrue(texts(root(p)).containsAll(Arrays.asList("修改比赛", "封面不清晰", "北京市朝阳区", "朝阳公园", "10")));
        RecyclerView pics = p.findViewById(R.id.match_pictures);
        tap(holder(pics, 0, R.id.delete_match_piv));
        click(latestDialog().getWindow().getDecorView(), "确定");
        // Deleting a server picture asks for confirmation and then removes it from the backend.
        // Only the add tile remains.
        waitUntil("the server picture gone", () -> pics.getAdapter().getItemCount() == 1);
        assertTrue(m.blockedCover == null && !m.files.containsKey("cover.png"));
        List<File> files = pictures(1);
        pick(p, 0, 1);
        type(p, R.id.input_match_title, "胡同接力跑（改）");
        type(p, R.id.match_address, "");
        // An empty detailed address is caught on editing as on publishing.
        says(p, "请输入比赛详细地址");
        type(p, R.id.match_address, "什刹海");
        tap(p.findViewById(R.id.create_match_btn));
        waitUntil("the success toast", () -> "修改比赛成功".equals(latestToast()));
        follow(MatchUnderReviewActivity.class);
        assertTrue(d.isFinishing() && p.isFinishing());
        // Resubmitting returns the match to review, clears the rejection reason and saves the new
        // title and address.
        assertEquals(Arrays.asList(Matches.APPROVING, null, "胡同接力跑（改）什刹海"), Arrays.asList(m.review, m.approveInformation, m.title + m.detailedLocation));
        assertArrayEquals(Files.readAllBytes(files.get(0).toPath()), m.files.get(m.blockedCover).bytes);
        // The rejected tab reloads and no longer holds the resubmitted match.
        waitUntil("my list reloaded", () -> failed.matchListItemBeanList.isEmpty());
    }

    @Test
    public void myPublishedMatchesAreSortedByReviewAndPaged() {
        // Fifty-one approved matches make one page of 50 plus one. The match still under review
        // and the other user's match must stay out of the approved tab.
        for (int i = 0; i < 51; i++) match("通过" + i, me, OPEN, true);
        Matches.Match waiting = match("待审", me, OPEN, false);
        match("别人的", other, OPEN, true);
        // Opened directly, with the right-hand button turned off through the isShowRight extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMatchActivity.class).putExtra("isShowRight", false);
        MyMatchActivity a = open(MyMatchActivity.class, intent);
        MatchListFragment pending = tab(a, R.id.my_public_match_list, 0);
        waitUntil("the pending tab", () -> titles(pending).equals(Arrays.asList("待审")));
        MatchListFragment passed = tab(a, R.id.my_public_match_list, 1);
        waitUntil("the approved tab", () -> passed.matchListItemBeanList.size() == 50);
        View refresh = a.findViewById(R.id.my_match_refresh_layout);
        pull(refresh, 900, 100);
        waitUntil("page 2", () -> passed.matchListItemBeanList.size() == 51);
        // Newest first: the last approved match created leads the list.
        assertEquals("通过50", titles(passed).get(0));
        assertTrue(!titles(passed).contains("别人的"));

        MatchPublishApi.review(backend, waiting.id, true, null);
        pull(refresh, 100, 900);
        // Refreshing after the approval reloads page 1 only. The newly approved match, created
        // last, is now first and the list is back to 50.
        waitUntil("the refresh", () -> titles(passed).get(0).equals("待审"));
        assertEquals(50, passed.matchListItemBeanList.size());
    }

    @Test
    public void joinedMatchesFromTheListAreSplitByTheirTimes() {
        String[] byTab = {"将开始", "进行中的", "已完的"};
        int[][] times = {OPEN, ONGOING, FINISHED};
        // One match per time window is signed up for. Its OPEN, ONGOING or FINISHED hours decide
        // its tab.
        for (int i = 0; i < 3; i++) backend.state(Matches.class).signUp(match(byTab[i], other, times[i], true), Arrays.asList(me.id), null);
        match("没报的", other, OPEN, true);
        MatchActivity list = open(MatchActivity.class);
        tap(list.findViewById(R.id.my_match));
        MatchIParticipatedInActivity a = follow(MatchIParticipatedInActivity.class);
        assertTrue(texts(root(a)).containsAll(Arrays.asList("我参加的比赛", "我发布的")));
        for (int i = 0; i < 3; i++) {
            MatchListFragment f = tab(a, R.id.my_public_match_list, i);
            List<String> expected = Arrays.asList(byTab[i]);
            // Each tab holds only its own match, and the match never signed up for appears in
            // none.
            waitUntil("tab " + i, () -> titles(f).equals(expected));
        }
    }
}
