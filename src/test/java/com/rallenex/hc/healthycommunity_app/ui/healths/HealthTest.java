/*
 * Robolectric tests that drive the health screens against the in-process backend and check what
 * each screen shows and which activity each click starts. Each test logs in through the backend,
 * seeds records over HTTP or by changing backend state directly, opens a screen, and polls until
 * asynchronous loads have filled the views. Clicks are checked by reading the next started intent
 * or by following it into the started activity. The helpers at the end build step uploads, create
 * shares, look up backend groups and articles, and bring RecyclerView rows into view so their text
 * can be read.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallenex.hc.backend.Articles;
import com.rallenex.hc.backend.Groups;
import com.rallenex.hc.backend.Shares;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.HospitalActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.OnlineExpertsActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.ReportListActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.ScientificPropagationActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.StepMoreActivity;
import com.rallenex.hc.healthycommunity_app.ui.shares.SharedToMeListActivity;
import com.rallenex.hc.healthycommunity_app.ui.shares.SharedToMeSetActivity;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyNewDetailActivity;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.ConversationActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health (H1-H7): overview, steps, knowledge and care, hospitals and doctor groups, experts, reports. */
public class HealthTest extends AppTest {

    @Test
    public void overviewFromHomeShowsReportArticlesStepsAndOpensEachScreen() throws Exception {
        String token = loginAs("13800000001", "secret1", "老王");
        // Three records: yesterday 3000, today 6000, and five days ago 100. The overview has two
        // slots and shows only the two newest, so today's 6000 goes first and yesterday's 3000
        // second.
        saveSteps(token, daysAgo(1), "3000", daysAgo(0), "6000", daysAgo(5), "100");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.health_btn).performClick();
        HealthActivity health = follow(HealthActivity.class);

        // Both the name and the first step count must arrive before the other fields are read,
        // because the report and the step records fill the views separately.
        waitUntil("the report and steps", () -> "6000步".equals(text(health, R.id.txt_step1)) && "老王".equals(text(health, R.id.txt_name)));
        assertEquals(Arrays.asList("67岁", "男", "2024-09-18", "今日步数", "3000步", "昨日步数"), Arrays.asList(text(health, R.id.txt_age),
                text(health, R.id.txt_gender), text(health, R.id.txt_time), text(health, R.id.txt_step1_time),
                text(health, R.id.txt_step2), text(health, R.id.txt_step2_time)));
        // The new-step icon is visible on the user's own overview. On a sharer's overview it is
        // gone.
        assertEquals(View.VISIBLE, health.findViewById(R.id.img_step_new).getVisibility());
        RecyclerView knowledge = health.findViewById(R.id.recyclerView_1), care = health.findViewById(R.id.recyclerView_2);
        waitUntil("four of each list", () -> knowledge.getAdapter().getItemCount() == 4 && care.getAdapter().getItemCount() == 4);
        assertTrue(texts(row(knowledge, 0)).containsAll(Arrays.asList("高血压的日常管理", "低盐饮食，按时服药，每天测量血压")));
        assertTrue(texts(row(care, 1)).contains("颈椎保健操"));

        row(care, 1).performClick();
        // A care row passes its item as a serialized StudyBean.RecordsBean under "item", so the
        // title can be checked without opening the detail screen.
        assertEquals("颈椎保健操", ((StudyBean.RecordsBean) startOf(StudyNewDetailActivity.class).getSerializableExtra("item")).getTitle());
        row(knowledge, 0).performClick();
        detailShows("高血压的日常管理");
        health.findViewById(R.id.ll_scientific_propagation).performClick();
        // The same list screen serves both categories. Type 0 is knowledge and type 1 is care,
        // which the titles checked in the list test confirm.
        assertEquals(0, startOf(ScientificPropagationActivity.class).getIntExtra("type", -1));
        health.findViewById(R.id.ll_ys).performClick();
        assertEquals(1, startOf(ScientificPropagationActivity.class).getIntExtra("type", -1));
        health.findViewById(R.id.ll_step_more).performClick();
        // The user's own history screens start without a "userId" extra. The sharer's step screen
        // below carries her id.
        assertFalse(startOf(StepMoreActivity.class).hasExtra("userId"));
        health.findViewById(R.id.ll_health_report).performClick();
        assertFalse(startOf(ReportListActivity.class).hasExtra("userId"));
        health.findViewById(R.id.view_hospital).performClick();
        startOf(HospitalActivity.class);
        health.findViewById(R.id.txt_commit).performClick();
        startOf(OnlineExpertsActivity.class);
        health.findViewById(R.id.iv_back).performClick();
        assertTrue(health.isFinishing());
    }

    @Test
    public void aSharersHealthFromSharesToMeNeedsTheHealthShareAndFollowsToStepsAndReports() throws Exception {
        String liToken = backend.addUserAndLogin("13800000002", "pw", "李阿姨");
        String li = backend.users().byPhone("13800000002").id;
        String zhang = backend.users().addWithPlainPassword("13800000003", "pw", "老张").id;
        // The newest record is two days old, so its date fills the first slot's label: 5100 goes
        // first with daysAgo(2), and 4200 goes second.
        saveSteps(liToken, daysAgo(3), "4200", daysAgo(2), "5100");
        loginAs("13800000001", "secret1", "老王");
        String me = backend.users().byPhone("13800000001").id;
        // Feature 1 is the one that opens her health data. Zhang below enables only feature 3, so
        // his health requests are refused.
        share(li, me, Shares.ACCEPTED, 1);
        share(zhang, me, Shares.ACCEPTED, 3); // memos only

        SharedToMeListActivity people = open(SharedToMeListActivity.class);
        RecyclerView sharers = people.findViewById(R.id.shared_to_me_list);
        waitUntil("her share", () -> texts(row(sharers, 0)).contains("李阿姨"));
        row(sharers, 0).performClick();
        RecyclerView features = follow(SharedToMeSetActivity.class).findViewById(R.id.set_items);
        waitUntil("the health feature", () -> texts(row(features, 0)).contains("健康监测数据"));
        row(features, 0).performClick();
        HealthActivity health = follow(HealthActivity.class);
        waitUntil("her report and steps", () -> "李阿姨".equals(text(health, R.id.txt_name)) && "5100步".equals(text(health, R.id.txt_step1)));
        assertEquals(Arrays.asList("62岁", "女", daysAgo(2), "4200步"), Arrays.asList(text(health, R.id.txt_age),
                text(health, R.id.txt_gender), text(health, R.id.txt_step1_time), text(health, R.id.txt_step2)));
        assertEquals(View.GONE, health.findViewById(R.id.img_step_new).getVisibility());

        health.findViewById(R.id.ll_step_more).performClick();
        StepMoreActivity steps = follow(StepMoreActivity.class);
        // The sharer's id travels from the overview into the step history, so the history loads
        // her records and not the logged-in user's.
        assertEquals(li, steps.getIntent().getStringExtra("userId"));
        waitUntil("her steps", () -> rows(steps).size() == 2);
        assertEquals(Arrays.asList(daysAgo(2), "5100步"), texts(row(list(steps), 0)));
        health.findViewById(R.id.ll_health_report).performClick();
        ReportListActivity reports = follow(ReportListActivity.class);
        waitUntil("her report", () -> rows(reports).size() == 1);
        assertTrue(texts(row(list(reports), 0)).containsAll(Arrays.asList("姓名：李阿姨", "查看PDF")));

        // A user who shares only memos, and the refused request leaves the overview empty.
        HealthActivity refused = open(HealthActivity.class, withUser(HealthActivity.class, zhang));
        // Zhang enabled only feature 3, so the request for his health data is refused with a toast
        // and the name field stays empty.
        waitUntil("the refusal", () -> "对方未向您共享健康数据".equals(latestToast()));
        assertEquals("", text(refused, R.id.txt_name));
        // The toast is cleared so the next wait cannot match the refusal left by the previous
        // screen.
        ShadowToast.reset();
        ReportListActivity noReports = open(ReportListActivity.class, withUser(ReportListActivity.class, zhang));
        waitUntil("the list's refusal", () -> "对方未向您共享健康数据".equals(latestToast()));
        assertEquals(0, list(noReports).getAdapter().getItemCount());
    }

    @Test
    public void stepHistoryPagesTwentyAndLoadsMore() throws Exception {
        String token = loginAs("13800000001", "secret1", "老王");
        List<String> records = new ArrayList<>();
        // i runs from 0 to 24, so there are 25 dated records with steps 1000 to 1024. The newest
        // (today, 1000) heads the list and daysAgo(24) with 1024 ends it.
        for (int i = 0; i < 25; i++) records.addAll(Arrays.asList(daysAgo(i), String.valueOf(1000 + i)));
        saveSteps(token, records.toArray(new String[0]));
        // A date that is not in the yyyy-MM-dd form is rejected, and the server answers with the
        // format-error message instead of success.
        assertEquals("步数数据格式错误", saveStepsAnswer(token, "昨天", "12"));

        HealthActivity health = open(HealthActivity.class);
        health.findViewById(R.id.ll_step_more).performClick();
        StepMoreActivity steps = follow(StepMoreActivity.class);
        waitUntil("page 1", () -> rows(steps).size() == 20);
        assertEquals(Arrays.asList(daysAgo(0), "1000步"), texts(row(list(steps), 0)));
        // Scrolling to row 19, the last row of a 20-row page, puts the list at its end so the
        // upward pull loads the next page, not a refresh.
        row(list(steps), 19);
        pullFromMiddle(steps.findViewById(R.id.refresh), -300);
        waitUntil("page 2", () -> rows(steps).size() == 25);
        assertEquals(Arrays.asList(daysAgo(24), "1024步"), texts(row(list(steps), 24)));
    }

    @Test
    public void knowledgeAndCareListsPageLikeOnceAndOpenTheArticle() {
        loginAs("13800000001", "secret1", "老王");
        // Twenty extra knowledge articles (type 0) push the knowledge list past one page. Page 2
        // then brings the total to 25, while the care list keeps its five.
        for (int i = 1; i <= 20; i++) backend.state(Articles.class).add("health", 0, "知识" + i);
        HealthActivity health = open(HealthActivity.class);
        health.findViewById(R.id.ll_ys).performClick();
        ScientificPropagationActivity careList = follow(ScientificPropagationActivity.class);
        assertEquals("健康保健", text(careList, R.id.tv_title));
        waitUntil("five care articles", () -> rows(careList).size() == 5);
        assertTrue(texts(row(list(careList), 0)).containsAll(Arrays.asList("护眼操", "来源:眼科", "0次", "保健")));

        health.findViewById(R.id.ll_scientific_propagation).performClick();
        ScientificPropagationActivity known = follow(ScientificPropagationActivity.class);
        assertEquals("健康知识", text(known, R.id.tv_title));
        waitUntil("page 1", () -> rows(known).size() == 20);
        row(list(known), 19);
        pullFromMiddle(known.findViewById(R.id.refresh), -300);
        waitUntil("page 2", () -> rows(known).size() == 25);

        row(list(known), 0).findViewById(R.id.img_dz).performClick();
        waitUntil("liked", () -> texts(row(list(known), 0)).contains("1次"));
        // Tapping the count text after the icon must not add a second like. The article keeps
        // exactly one liker, and no toast is raised.
        row(list(known), 0).findViewById(R.id.txt_dz).performClick();
        // The short sleep and looper idle let any request triggered by the second tap finish
        // before the like count is read.
        SystemClock.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, article("高血压的日常管理").likers.size());
        assertNull(latestToast());
        // A freshly opened list still shows the count of 1, so the like was stored by the backend
        // and not only in the adapter row.
        assertTrue(texts(row(list(open(ScientificPropagationActivity.class)), 0)).contains("1次"));

        row(list(known), 2).performClick();
        detailShows("如何读懂体检报告");
    }

    @Test
    public void hospitalsLeadThroughDepartsAndDoctorsToAJoinedDoctorGroup() {
        loginAs("13800000001", "secret1", "老王");
        String me = backend.users().byPhone("13800000001").id;
        // The hospital list is chosen by this static city id. It is put back in finally so the
        // value cannot leak into other tests in the same JVM.
        ConstantAddress.cityId = "110100";
        try {
            HealthActivity health = open(HealthActivity.class);
            health.findViewById(R.id.view_hospital).performClick();
            HospitalActivity hospitals = follow(HospitalActivity.class);
            waitUntil("the city's hospitals", () -> rows(hospitals).equals(Arrays.asList("市第一人民医院", "中医医院")));
            assertTrue(texts(row(list(hospitals), 0)).contains("三级甲等综合医院"));
            row(list(hospitals), 0).performClick();
            waitUntil("its departs", () -> rows(hospitals).equals(Arrays.asList("心血管内科", "内分泌科")));
            assertEquals("市第一人民医院", text(hospitals, R.id.tv_title));
            row(list(hospitals), 0).performClick();
            waitUntil("its doctors", () -> rows(hospitals).equals(Arrays.asList("王建国", "陈静")));
            assertTrue(texts(row(list(hospitals), 0)).contains("主任医师"));

            // The second doctor has no groups, so only a toast appears. The first doctor's two
            // groups open in a popup window, read through the application shadow.
            row(list(hospitals), 1).performClick();
            waitUntil("no groups", () -> "该医生暂无群聊".equals(latestToast()));
            row(list(hospitals), 0).performClick();
            waitUntil("her groups", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            RecyclerView groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
            assertEquals(2, groups.getAdapter().getItemCount());
            assertEquals(Arrays.asList("心内科患者交流群"), texts(row(groups, 1)));
            row(groups, 1).performClick();
            ConversationActivity chat = follow(ConversationActivity.class);
            Groups.Group joined = group("心内科患者交流群");
            assertEquals(joined.id, chat.getIntent().getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
            assertEquals("GROUP", chat.getIntent().getStringExtra(ConversationActivity.EXTRA_TYPE));
            // Opening a group adds the user to only that group. The doctor's other group stays
            // without him.
            assertTrue(joined.members.contains(me));
            assertFalse(group("王主任高血压随访群").members.contains(me));

            // Back steps up one level at a time, from doctors to departments to hospitals, and
            // restores the city title and the two-hospital list.
            hospitals.onBackPressed();
            assertEquals(Arrays.asList("心血管内科", "内分泌科"), rows(hospitals));
            hospitals.onBackPressed();
            assertEquals("同城权威医院", text(hospitals, R.id.tv_title));
            assertEquals(2, rows(hospitals).size());
        } finally {
            ConstantAddress.cityId = "0";
        }
    }

    @Test
    public void expertGroupsOpenTheirChatAndAGroupGoneIsRefused() {
        loginAs("13800000001", "secret1", "老王");
        String me = backend.users().byPhone("13800000001").id;
        HealthActivity health = open(HealthActivity.class);
        health.findViewById(R.id.txt_commit).performClick();
        OnlineExpertsActivity experts = follow(OnlineExpertsActivity.class);
        waitUntil("the experts", () -> rows(experts).equals(Arrays.asList("营养专家在线", "心理健康热线")));
        assertTrue(texts(row(list(experts), 1)).contains("心理科"));
        row(list(experts), 1).performClick();
        ConversationActivity chat = follow(ConversationActivity.class);
        assertEquals(group("心理健康热线").id, chat.getIntent().getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        assertTrue(group("心理健康热线").members.contains(me));

        Groups.Group gone = group("营养专家在线");
        // The backend's monitor is held while its group state is changed, the same way share
        // guards the backend state.
        synchronized (backend) {
            backend.state(Groups.class).dismiss(gone, gone.owner());
        }
        row(list(experts), 0).performClick();
        waitUntil("the refusal", () -> "群聊不存在".equals(latestToast()));
        // The removed group gives a refusal toast, and no conversation activity is started.
        assertNull(nextStarted());
    }

    @Test
    public void reportsShowTheFileTypeAndOpenPdfOrPicture() throws Exception {
        loginAs("13800000001", "secret1", "老王");
        HealthActivity health = open(HealthActivity.class);
        health.findViewById(R.id.ll_health_report).performClick();
        ReportListActivity reports = follow(ReportListActivity.class);
        waitUntil("two reports", () -> rows(reports).size() == 2);
        // Each report row ends with a label naming its file type: a picture report shows the
        // picture action and a PDF report shows the PDF action.
        assertEquals(Arrays.asList("姓名：老王", "年龄：67", "时间：2024-09-18", "查看图片"), texts(row(list(reports), 0)));
        assertEquals(Arrays.asList("姓名：老王", "年龄：66", "时间：2024-03-10", "查看PDF"), texts(row(list(reports), 1)));

        row(list(reports), 1).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The PDF row hands off to a viewing intent. Its data URL is fetched directly, and the
        // body must start with the "%PDF" header.
        try (Response pdf = new OkHttpClient().newCall(new Request.Builder().url(view.getDataString()).build()).execute()) {
            assertTrue(pdf.body().string().startsWith("%PDF"));
        }
        row(list(reports), 0).performClick();
        // The picture row opens no activity. It shows the image in a popup window whose content
        // holds the large image view.
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(shown.findViewById(R.id.big_image_show));
    }

    // ---- helpers ----

    private static String daysAgo(int days) {
        // The date comes from the local clock minus the given days and is formatted as yyyy-MM-dd,
        // the form the step upload and the screens use. daysAgo(0) is today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** The pedometer's upload of date/step pairs, as the user whose token it is. */
    private static void saveSteps(String token, String... dateStep) throws Exception {
        // The upload must succeed. saveStepsAnswer is for tests that expect a rejection message
        // instead.
        assertEquals("操作成功", saveStepsAnswer(token, dateStep));
    }

    /**
     * Arguments alternate date, steps, so the count must be even. An odd count reads past the end
     * at dateStep[i + 1] and throws.
     */
    private static String saveStepsAnswer(String token, String... dateStep) throws Exception {
        StringBuilder json = new StringBuilder("{\"records\":[");
        for (int i = 0; i < dateStep.length; i += 2) {
            // Values are inserted verbatim without escaping. ("d1","3000","d2","6000") gives
            // {"records":[{"date":"d1","step":"3000"},{"date":"d2","step":"6000"}]}, and steps are
            // sent as strings.
            json.append(i == 0 ? "" : ",").append("{\"date\":\"").append(dateStep[i]).append("\",\"step\":\"").append(dateStep[i + 1]).append("\"}");
        }
        // The token header identifies the uploader, so the records are stored for whoever owns
        // that token.
        Request request = new Request.Builder().url(backend.url() + "/health/saveStep").header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json.append("]}").toString())).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // Only the "msg" field of the JSON reply is returned. A body that is not JSON, or has
            // no "msg", throws.
            return new org.json.JSONObject(r.body().string()).getString("msg");
        }
    }

    /**
     * Creates a share from one user to another, sets its status, and enables one feature number,
     * all under the backend's monitor. Any other features keep whatever state add gives them.
     */
    private static void share(String from, String to, int status, int feature) {
        synchronized (backend) {
            Shares shares = backend.state(Shares.class);
            Shares.Share s = shares.add(from, to);
            s.status = status;
            shares.setEnabled(s, feature, true);
        }
    }

    private static Intent withUser(Class<?> cls, String userId) {
        // The "userId" extra makes HealthActivity and ReportListActivity load another user's data
        // instead of the logged-in user's.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("userId", userId);
    }

    private static void detailShows(String title) {
        // Follows the detail activity just started and polls its whole decor view until the title
        // text appears.
        View detail = follow(StudyNewDetailActivity.class).getWindow().getDecorView();
        waitUntil("the article " + title, () -> {
            // Each poll idles the main looper for 20 ms so posted loads and layout can run between
            // checks.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return texts(detail).contains(title);
        });
    }

    private static Groups.Group group(String name) {
        // The search is linear and returns the first group with that name. A missing group fails
        // the test with an AssertionError.
        for (Groups.Group g : backend.state(Groups.class).all()) {
            if (g.name.equals(name)) return g;
        }
        throw new AssertionError("no group " + name);
    }

    private static Articles.Article article(String title) {
        // Articles are looked up by ids counting up from 1 until one has the title. There is no
        // upper bound, so the title must exist.
        for (int id = 1; ; id++) {
            Articles.Article a = backend.state(Articles.class).byId(String.valueOf(id));
            if (title.equals(a.title)) return a;
        }
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The first text (the name or date) of each row of the screen's list. */
    private static List<String> rows(Activity a) {
        // The list is read through its adapter count, not its child views. Each row is scrolled
        // into view first, because off-screen rows are not bound.
        List<String> out = new ArrayList<>();
        RecyclerView list = list(a);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(texts(row(list, i)).get(0));
        return out;
    }

    private static View row(RecyclerView list, int position) {
        // The holder for a position exists only after the RecyclerView lays it out. The loop idles
        // the looper until the scroll has produced it.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
