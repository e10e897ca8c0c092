/*
 * Robolectric tests drive the app's groups area: the community hub with its community, contacts
 * and chat tabs, group search, friend requests, creating chats, communities and teams, and running
 * a group's detail screen. The tests work against a backend object from AppTest whose state they
 * read and write directly. Each test starts signed in through signIn, seeds users, friendships and
 * groups straight into that state, then taps through real activities and checks the screens,
 * toasts and backend state that result. The private helpers find fragments and list rows by their
 * text, follow started activities, work popups, answer picker and scanner requests, and hand child
 * results back to parents. Results that arrive later are awaited with waitUntil instead of being
 * read once.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.backend.Friends;
import com.rallenex.hc.backend.Groups;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.backend.User;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddAssociationActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddFriendByPhoneActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddGroupChatActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddGroupMemberActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddTeamActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.DeleteGroupMemberActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.GroupDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.MyGroupActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.PersonalInfoActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.SearchGroupActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.fragments.FragmentChat;
import com.rallenex.hc.healthycommunity_app.ui.groups.fragments.FragmentCommunity;
import com.rallenex.hc.healthycommunity_app.ui.groups.fragments.FragmentContacts;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.MessageMainActivity;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys.UpdateNikeActivity;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.ConversationActivity;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community, groups, friends and chat (jobs 1-10 of the groups area). */
public class GroupsTest extends AppTest {

    /**
     * Id of the user that signIn logs in as. friend() befriends new users with it, and the tests
     * compare group members and chat targets against it.
     */
    private String me;

    /**
     * Runs before each test, so every test starts signed in as the same user, 老王, with phone
     * 13800000001.
     */
    @Before
    public void signIn() {
        // These two are static fields, so a value left by an earlier test in the same JVM would
        // carry over unless it is reset here. The first test checks that opening the hub sets the
        // connect flag to true.
        App.rongConnectStatus = false;
        ConstantAddress.cityName = "";
        loginAs("13800000001", "secret1", "老王");
        me = backend.users().byPhone("13800000001").id;
    }

    // ---- helpers ----

    private static String user(String phone, String nickname) {
        // Every seeded user gets the password "pw" and only the returned id is kept. Code that
        // later needs the phone or nickname looks the user up again, as switchTo does.
        return backend.users().addWithPlainPassword(phone, "pw", nickname).id;
    }

    /**
     * Creates the user and befriends it with me in one step. Unlike user(), it is an instance
     * method because it needs the signed-in id.
     */
    private String friend(String phone, String nickname) {
        String id = user(phone, nickname);
        backend.state(Friends.class).befriend(me, id);
        return id;
    }

    /**
     * Writes a group straight into backend state, passing null as the third argument, and returns
     * the Group object. Later asserts read its fields (name, head, members) after the app has
     * changed them. The tests put the intended owner first in members: when me is first, the
     * detail screen offers 解散群, and otherwise it offers 删除并退出社群.
     */
    private static Groups.Group group(int type, String name, String city, String className, String... members) {
        return backend.state(Groups.class).create(type, name, null, city, className, Arrays.asList(members));
    }

    private static CommunityActivity hub() {
        CommunityActivity hub = open(CommunityActivity.class);
        // Waits for the community tab's view and not just the activity, because the fragments
        // attach after the activity opens. Callers can then search that tab's lists at once.
        waitUntil("the tabs", () -> fragment(hub, FragmentCommunity.class).getView() != null);
        return hub;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        // Idling the main looper first lets pending fragment transactions commit, so a tab that
        // was just switched to by a tap can be found. Only the first fragment of the class counts,
        // and finding none fails the test.
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The first text of each shown data row of a list. */
    private static List<String> rows(Activity a, RecyclerView rv) {
        // Layout runs first so the RecyclerView has bound children. Only rows on screen are read,
        // so a long list yields just its visible part.
        layout(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // getChildAdapterPosition gives -1 for a child that is no longer bound to an item, and
            // such children are skipped by the check below.
            int at = rv.getChildAdapterPosition(child);
            // Only children whose item view type is below 0x100 and that show some text are
            // counted. A row contributes just its first text, so a letter section gives, for
            // example, "L" and a contact row gives "李四".
            if (at >= 0 && rv.getAdapter().getItemViewType(at) < 0x100 && !texts(child).isEmpty()) {
                out.add(texts(child).get(0));
            }
        }
        return out;
    }

    private static void waitRows(Activity a, RecyclerView rv, String... names) {
        // Compares the whole visible list in order, so an extra or missing row keeps it waiting.
        // waitRows with no names waits for an empty list, as the quit test uses.
        waitUntil("rows " + Arrays.toString(names), () -> rows(a, rv).equals(Arrays.asList(names)));
    }

    /**
     * Unlike rows(), any text in the row may match, and the first matching child wins. The error
     * lists the visible rows to show what was there instead.
     */
    private static View row(Activity a, RecyclerView rv, String name) {
        layout(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + rows(a, rv));
    }

    private static RecyclerView list(Fragment f, int id) {
        // Looks only inside the fragment's own view, so the same id in another tab is not found.
        return f.getView().findViewById(id);
    }

    /** A drag on a refresh layout: dy > 0 refreshes, dy < 0 loads more. */
    private static void pull(Activity a, View layout, float dy) {
        // Layout first gives the refresh layout its size so that the drag from its middle lands
        // inside it. The tests use 600 to refresh and -600 to load the next page.
        layout(a);
        pullFromMiddle(layout, dy);
    }

    /** The conversation screen the app opened, as "TYPE targetId title". */
    private static String conversation() {
        // Each call takes one opened conversation and finishes it after reading its intent. A
        // missing extra shows as "null" in the returned string, because string concatenation
        // writes null that way, for example "GROUP null 我的跑团".
        ConversationActivity c = follow(ConversationActivity.class);
        Intent i = c.getIntent();
        c.finish();
        return i.getStringExtra(ConversationActivity.EXTRA_TYPE) + " " + i.getStringExtra(ConversationActivity.EXTRA_TARGET_ID)
                + " " + i.getStringExtra(ConversationActivity.EXTRA_TITLE);
    }

    /** Clicks an entry of the popup last shown. */
    private static void popup(int id) {
        // Looks the id up in the latest popup's content view, so the call must follow the tap that
        // shows the popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** Clicks the row showing text in the list of the popup last shown. */
    private static void popupRow(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The content is measured at exactly 1080 wide and at most 1920 high, then laid out at its
        // measured height, so its list has row views for click to search. The category popup in
        // the creation test is read this way.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        click(content, text);
    }

    /** Signs in as an existing user, as a login stores it. */
    private static void switchTo(String id) {
        // Reads the stored user so the phone and nickname written below match the backend's
        // record.
        User u = backend.users().byId(id);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The backend issues a fresh token for this user, and it is stored under the same
        // preference keys as the user id. Screens opened after this act as the user; screens
        // already open are not reloaded here.
        PreferencesUtils.putString(app, PreferencesUtils.LoginToken, backend.tokens().issue(u));
        PreferencesUtils.putString(app, PreferencesUtils.userId, id);
        // The user bean is built from a JSON string joined by hand from the id, phone and
        // nickname, then parsed by GsonUtil into LoginResponceBean.LoginUserVoBean.
        PreferencesUtils.putLoginUserVoBean(GsonUtil.GsonToBean("{\"userid\":\"" + id + "\",\"username\":\""
                + u.phone + "\",\"nickname\":\"" + u.nickname + "\"}", LoginResponceBean.LoginUserVoBean.class));
    }

    private static GroupDetailActivity detail(String groupId) {
        // The group id travels in the "mtargetId" extra, the same key the community tab sends when
        // a row is tapped, as the community test asserts.
        return open(GroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("mtargetId", groupId));
    }

    /** Clicks until the screen starts cls (an upload must land first), then opens it. */
    private static <T extends Activity> T nextUntil(Activity a, int button, Class<T> cls) {
        // The tap sits inside the wait, so it is repeated on each check: while the picture upload
        // runs, the tap does not start cls, and once the upload lands a tap does.
        // peekNextStartedActivity leaves the intent queued, so follow can still take it
        // afterwards.
        waitUntil("a start of " + cls.getSimpleName(), () -> {
            tap(a.findViewById(button));
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return follow(cls);
    }

    /**
     * The hub fills the contacts cache later, so the test waits for the count it ends at. In these
     * tests that count equals the friends plus one per initial letter. For example, 李四 alone gives
     * 2 (L and 李四), and 李四, 张三 and Bob give 6.
     */
    private CommunityActivity hubWithContacts(int rows) {
        CommunityActivity hub = hub();
        waitUntil("contacts cached", () -> PreferencesUtils.getContact(hub).size() == rows);
        return hub;
    }

    /** Picks a picture from the album for the screen (PopCameraPic → picker → upload). */
    private static void pickPicture(Activity a, int headView) throws Exception {
        // The head view opens a popup, and choosing the album starts the picker for a result. That
        // request is taken from the queue here instead of being run.
        tap(a.findViewById(headView));
        popup(R.id.tv_album);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // A few bytes are written to a temp file with a .png name, and its path is returned as the
        // picker's one-element "result" list with RESULT_OK. The screen then uploads it, and later
        // checks for "/files/" in the saved head rely on that upload.
        File file = File.createTempFile("head", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(file.getPath()))));
    }

    /** Finishes the child screen and hands its result to the parent, as Android does. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must already be finishing, so a screen that stayed open, for instance after a
        // failed check, fails here instead of delivering a result. The child's own intent serves
        // as the request, together with the code and intent it set.
        ShadowActivity s = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    // ---- jobs ----

    @Test
    public void hubConnectsReplacingARefusedTokenAndServesChatIdentity() {
        // 李四 is befriended before the hub opens, so the contacts cache below holds him (2 entries)
        // and getUserInfo can find him.
        String li = friend("13800000002", "李四");
        // A stale token is stored before opening the hub. The asserts below expect it to be
        // replaced by one of the form "rc:<me>:..." and the connect flag to be set.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), PreferencesUtils.RongLoginToken, "stale");
        CommunityActivity hub = hub();
        assertTrue(PreferencesUtils.getString(hub, PreferencesUtils.RongLoginToken).startsWith("rc:" + me + ":"));
        assertTrue(App.rongConnectStatus);
        assertEquals("社群", text(hub, R.id.tv_title));
        waitUntil("contacts cached", () -> PreferencesUtils.getContact(hub).size() == 2);
        // getUserInfo answers from the contacts. A friend gives his own id back, while a user who
        // is not a friend, created in the next call, gives null.
        assertEquals(li, hub.getUserInfo(li).getUserId());
        assertNull(hub.getUserInfo(user("13800000003", "路人")));


        // the conversation input offers MyExtensionModule's call plugins
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // No plain DefaultExtensionModule may stay registered, and a MyExtensionModule must be
        // present. Its private-chat plugins must be exactly the audio plugin and then the video
        // plugin, in that order.
        DefaultExtensionModule mine = null;
        for (IExtensionModule m : modules) {
            assertFalse(m.getClass() == DefaultExtensionModule.class);
            if (m instanceof MyExtensionModule) mine = (DefaultExtensionModule) m;
        }
        assertNotNull(mine);
        List<Class<?>> plugins = new ArrayList<>();
        for (Object p : mine.getPluginModules(Conversation.ConversationType.PRIVATE)) plugins.add(p.getClass());
        assertEquals(Arrays.asList(AudioPlugin.class, VideoPlugin.class), plugins);
    }

    @Test
    public void communityTabShowsJoinedHotByCityAndCategoryPagesAndJoins() {
        // Only 我的跑团 is joined, and the 21 groups in 上海市 make the 健康养生 list run past one page. 深圳跑团
        // and 上海晨练团 are not created by this test, so they come from groups the backend already
        // holds.
        String boss = user("13800000009", "团长");
        Groups.Group mine = group(Groups.COMMUNITY, "我的跑团", "成都", "运动健身", boss, me);
        for (int i = 1; i <= 21; i++) group(Groups.COMMUNITY, "上海养生" + i, "上海市", "健康养生", boss);
        CommunityActivity hub = hub();
        FragmentCommunity tab = fragment(hub, FragmentCommunity.class);
        RecyclerView left = list(tab, R.id.recyclerView_1), right = list(tab, R.id.recyclerView_2);
        // At first the right list shows the joined groups, and the left list shows 我加入的, 最热 and
        // the five categories.
        waitRows(hub, right, "我的跑团");
        waitUntil("categories", () -> rows(hub, left).equals(Arrays.asList("我加入的", "最热", "健康养生", "运动健身", "慢病交流", "母婴亲子", "老年生活")));

        // The city label starts the city picker for a result. The test answers with result code 1
        // and a MatchCityBeans, twice from the same request, to switch the hot list first to 深圳市
        // and then to 上海市.
        tap(tab.getView().findViewById(R.id.txt_city));
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        MatchCityBeans city = new MatchCityBeans();
        city.setName("深圳市");
        shadowOf(hub).receiveResult(pick, 1, new Intent().putExtra("city", city));
        waitUntil("hot in 深圳市", () -> rows(hub, right).equals(Arrays.asList("深圳跑团")));
        city.setName("上海市");
        shadowOf(hub).receiveResult(pick, 1, new Intent().putExtra("city", city));
        // The hot list in 上海市 shows ten groups even though more than 21 exist there, and the city
        // label takes the picked name.
        waitUntil("hot in 上海市", () -> rows(hub, right).size() == 10 && rows(hub, right).contains("上海晨练团"));
        assertEquals("上海市", ((TextView) tab.getView().findViewById(R.id.txt_city)).getText().toString());

        tap(row(hub, left, "运动健身"));
        waitRows(hub, right, "上海晨练团");
        // Joining twice shows how a duplicate is handled: the first tap sends an application, and
        // the second is told one is already pending.
        click(row(hub, right, "上海晨练团"), "加入");
        toast("加群申请已发送，等待群主审核");
        click(row(hub, right, "上海晨练团"), "加入");
        toast("已申请加入，请等待群主审核");

        tap(row(hub, left, "健康养生"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) right.getAdapter();
        // With 21 groups in 健康养生, the first page holds 20. An upward drag loads the second page
        // with the remaining 1, for 21 in all.
        waitUntil("first page", () -> adapter.getData().size() == 20);
        pull(hub, tab.getView().findViewById(R.id.refresh), -600);
        waitUntil("second page", () -> adapter.getData().size() == 21);

        tap(row(hub, left, "我加入的"));
        waitRows(hub, right, "我的跑团");
        // From a joined row, 聊天 opens a group conversation titled with the group name, and tapping
        // the row itself opens its detail screen.
        click(row(hub, right, "我的跑团"), "聊天");
        assertEquals("GROUP " + mine.id + " 我的跑团", conversation());
        tap(row(hub, right, "我的跑团"));
        assertEquals(mine.id, follow(GroupDetailActivity.class).getIntent().getStringExtra("mtargetId"));
    }

    @Test
    public void searchGroupsByNameJoinsAndTellsANoHit() {
        // Only 成都太极 is joined. The other three 成都 groups come from the backend's own groups, and
        // the joined one is listed last.
        String boss = user("13800000009", "团长");
        Groups.Group joined = group(Groups.COMMUNITY, "成都太极", "成都", "健康养生", boss, me);
        CommunityActivity hub = hub();
        tap(fragment(hub, FragmentCommunity.class).getView().findViewById(R.id.ll_search));
        SearchGroupActivity search = follow(SearchGroupActivity.class);
        RecyclerView rv = search.findViewById(R.id.recyclerView);

        // An empty search only shows a toast, while a search without hits shows a text in the list
        // that names the keyword.
        click(search.getWindow().getDecorView(), "搜索");
        assertEquals("请输入群关键字搜索", latestToast());
        type(search, R.id.et_search, "火星");
        tap(search.findViewById(R.id.txt_search));
        waitUntil("no hit", () -> texts(rv).contains("未搜索到火星关键字"));

        type(search, R.id.et_search, "成都");
        tap(search.findViewById(R.id.txt_search));
        waitRows(search, rv, "成都健步走", "成都养生堂", "成都糖友会", "成都太极");
        click(row(search, rv, "成都太极"), "聊天");
        assertEquals("GROUP " + joined.id + " 成都太极", conversation());
        // Asking to join from the search screen closes it and leaves a pending join for me in the
        // backend. The group is found by name because this test did not create it.
        click(row(search, rv, "成都糖友会"), "加入");
        toast("加群申请已发送，等待群管理员审核！");
        assertTrue(search.isFinishing());
        Groups groups = backend.state(Groups.class);
        for (Groups.Group g : groups.all()) {
            if (g.name.equals("成都糖友会")) assertNotNull(groups.pendingJoin(g, me));
        }
    }

    @Test
    public void contactsAreSortedUnderLettersRefreshScrollAndOpenChats() {
        // The names cover a Chinese name, a Latin name, one starting with a digit and one starting
        // with an underscore. The thirty friends Zoe10 to Zoe39, with phones 13800000110 to
        // 13800000139, make the list longer than the screen, so the sidebar's jumps change which
        // rows come first.
        friend("13800000002", "张三");
        friend("13800000003", "Bob");
        friend("13800000005", "7号");
        friend("13800000006", "_小美");
        for (int i = 10; i < 40; i++) friend("138000001" + i, "Zoe" + i);
        CommunityActivity hub = hub();
        tap(hub.findViewById(R.id.rb_contacts));
        FragmentContacts tab = fragment(hub, FragmentContacts.class);
        RecyclerView rv = list(tab, R.id.recyclerView);
        // 李四 is befriended after the tab has loaded, so he appears only once the downward pull
        // refreshes the list. The first six rows then read B, Bob, L, 李四, Z, Zoe10.
        String li = friend("13800000004", "李四");
        pull(hub, tab.getView().findViewById(R.id.refresh), 600);
        waitUntil("李四 listed", () -> rows(hub, rv).subList(0, 6).equals(Arrays.asList("B", "Bob", "L", "李四", "Z", "Zoe10")));

        SideBar bar = tab.getView().findViewById(R.id.sidebar);
        long t = SystemClock.uptimeMillis();
        // names that don't start with a letter share one "#" section, last
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 26.5f / 27, 0));
        List<String> shown = rows(hub, rv);
        assertEquals(Arrays.asList("张三", "#", "7号", "_小美"), shown.subList(shown.size() - 4, shown.size()));
        // Moving to 11.5/27 lands in the twelfth slice. That slice shows "L" in the letter dialog
        // and scrolls the L section to the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, bar.getHeight() * 11.5f / 27, 0));
        assertEquals("L", ((TextView) tab.getView().findViewById(R.id.tv_group_dialog)).getText().toString());
        assertEquals(Arrays.asList("L", "李四", "Z"), rows(hub, rv).subList(0, 3));

        tap(row(hub, rv, "李四"));
        // the chat names the friend as the IM knows it: from its caches or the app's user info provider
        ConversationActivity chat = follow(ConversationActivity.class);
        // The chat screen's first text joins the type, target, title and peer name, and both the
        // title and the peer must read 李四.
        assertEquals("会话类型: PRIVATE\n会话对象: " + li + "\n标题: 李四\n对方: 李四", texts(chat.getWindow().getDecorView()).get(0));
    }

    @Test
    public void chatTabListsTheConversationsNewestFirst() {
        String li = friend("13800000002", "李四");
        Groups.Group club = group(Groups.COMMUNITY, "读书会", "成都", "老年生活", li, me);
        CommunityActivity hub = hub();
        tap(hub.findViewById(R.id.rb_chat));
        assertEquals("聊天", text(hub, R.id.tv_title));

        // A private chat with 李四 is opened first and the group chat second, so the group is the
        // newest conversation.
        tap(hub.findViewById(R.id.rb_contacts));
        RecyclerView contacts = list(fragment(hub, FragmentContacts.class), R.id.recyclerView);
        // The pull refreshes the contacts so that 李四 is listed under L before his row is tapped.
        pull(hub, fragment(hub, FragmentContacts.class).getView().findViewById(R.id.refresh), 600);
        waitRows(hub, contacts, "L", "李四");
        tap(row(hub, contacts, "李四"));
        assertEquals("PRIVATE " + li + " 李四", conversation());
        tap(hub.findViewById(R.id.rb_community));
        RecyclerView joined = list(fragment(hub, FragmentCommunity.class), R.id.recyclerView_2);
        waitUntil("the joined community", () -> row(hub, joined, "读书会") != null);
        click(row(hub, joined, "读书会"), "聊天");
        assertEquals("GROUP " + club.id + " 读书会", conversation());

        tap(hub.findViewById(R.id.rb_chat));
        RecyclerView rv = list(fragment(hub, FragmentChat.class), R.id.recyclerView);
        // The chat list puts the later conversation, 读书会, above 李四.
        assertEquals(Arrays.asList("读书会", "李四"), rows(hub, rv).subList(0, 2));
        tap(row(hub, rv, "李四"));
        assertEquals("PRIVATE " + li + " 李四", conversation());
    }

    @Test
    public void friendRequestByPhoneIsAgreedByTheOtherUser() {
        // 赵六 is a registered user who is not yet a friend.
        String zhao = user("13900000001", "赵六");
        CommunityActivity hub = hub();
        tap(hub.findViewById(R.id.iv_right));
        popup(R.id.ll_add_friend_phone);
        AddFriendByPhoneActivity add = follow(AddFriendByPhoneActivity.class);
        RecyclerView rv = add.findViewById(R.id.recyclerView);
        // An empty phone search only shows a toast, and an unknown number shows 未找到该用户 in the
        // list.
        tap(add.findViewById(R.id.txt_search));
        assertEquals("请输入手机号搜索", latestToast());
        type(add, R.id.et_search, "13900000009");
        tap(add.findViewById(R.id.txt_search));
        waitUntil("no such user", () -> texts(rv).contains("未找到该用户"));
        type(add, R.id.et_search, "13900000001");
        tap(add.findViewById(R.id.txt_search));
        waitRows(add, rv, "赵六");

        tap(row(add, rv, "赵六"));
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        click(info.getWindow().getDecorView(), "添加好友");
        toast("好友申请已发送，等待对方同意！");
        // The profile is reopened with the same intent to send the request again, and the app
        // answers that a request was already sent.
        click(open(PersonalInfoActivity.class, info.getIntent()).getWindow().getDecorView(), "添加好友");
        toast("已发送过好友申请，请等待对方同意");

        // From here on the app acts as 赵六, who sees the request in the message screen and agrees
        // through message_state1. The friendship must then hold in both directions.
        switchTo(zhao);
        MessageMainActivity messages = open(MessageMainActivity.class);
        waitUntil("the request", () -> {
            layout(messages);
            return texts(messages.getWindow().getDecorView()).contains("申请添加你为好友");
        });
        tap(messages.findViewById(R.id.message_state1));
        toast("已同意");
        assertTrue(backend.state(Friends.class).areFriends(me, zhao));
        assertTrue(backend.state(Friends.class).areFriends(zhao, me));
    }

    @Test
    public void groupChatIsCreatedFromPickedMembersAfterEachCheck() throws Exception {
        // There are 33 friends in all: 李四, 张三, Bob, and Mia10 to Mia39.
        String li = friend("13800000002", "李四");
        String zhang = friend("13800000003", "张三");
        friend("13800000004", "Bob");
        for (int i = 10; i < 40; i++) friend("138000001" + i, "Mia" + i);
        // 37 is the contacts cache count for these 33 friends, which fall under B, L, M and Z: one
        // entry per friend plus one per letter.
        CommunityActivity hub = hubWithContacts(37);
        tap(hub.findViewById(R.id.iv_right));
        popup(R.id.ll_group_chat);
        AddGroupChatActivity chat = follow(AddGroupChatActivity.class);
        View d = chat.getWindow().getDecorView();
        // The next button checks in order for a missing name, a one-character name and a missing
        // head, each with its own toast. The member picker opens only after all pass and the
        // upload is done.
        click(d, "下一步");
        assertEquals("请编辑群名字,至少两个字符", latestToast());
        type(chat, R.id.ed_name, "家");
        click(d, "下一步");
        assertEquals("群名字至少两个字符", latestToast());
        type(chat, R.id.ed_name, "家人群");
        click(d, "下一步");
        assertEquals("请选择群头像", latestToast());
        pickPicture(chat, R.id.img_header);
        AddGroupMemberActivity pick = nextUntil(chat, R.id.tv_next, AddGroupMemberActivity.class);

        RecyclerView all = pick.findViewById(R.id.recyclerView);
        SideBar bar = pick.findViewById(R.id.sidebar);
        layout(pick);
        long t = SystemClock.uptimeMillis();
        // Touching slice 11.5/27 jumps to L, and slice 25.5/27, the twenty-sixth, jumps to Z, so
        // 李四 and then 张三 are on screen when tapped.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        assertEquals(Arrays.asList("L", "李四"), rows(pick, all).subList(0, 2));
        tap(row(pick, all, "李四"));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, bar.getHeight() * 25.5f / 27, 0));
        tap(row(pick, all, "张三"));
        // The search box fills a separate list: 火星 shows the no-hit text and "Bo" finds Bob, so
        // three members end up picked.
        EditText search = pick.findViewById(R.id.et_search);
        search.requestFocus();
        search.setText("火星");
        layout(pick);
        assertTrue(texts(pick.findViewById(R.id.recyclerView_search)).contains("未搜索到火星关键字"));
        search.setText("Bo");
        tap(row(pick, pick.findViewById(R.id.recyclerView_search), "Bob"));
        BaseQuickAdapter<?, ?> chips = (BaseQuickAdapter<?, ?>) ((RecyclerView) pick.findViewById(R.id.recyclerView_select)).getAdapter();
        assertEquals(3, chips.getData().size());
        // Pressing delete in the picker removes one chip, leaving two. The saved members are me,
        // 李四 and 张三, so Bob, the last one picked, is the one removed.
        pick.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(2, chips.getData().size());

        // Confirming creates the chat and closes both the picker and the naming screen. The group
        // head is saved as an uploaded file whose address contains "/files/".
        click(pick.getWindow().getDecorView(), "确定");
        toast("创建成功");
        assertTrue(pick.isFinishing() && chat.isFinishing());
        List<Groups.Group> mine = backend.state(Groups.class).of(me, Groups.CHAT);
        assertEquals(1, mine.size());
        assertEquals("家人群", mine.get(0).name);
        assertEquals(Arrays.asList(me, li, zhang), mine.get(0).members);
        assertTrue(mine.get(0).head.contains("/files/"));
    }

    @Test
    public void communityAndTeamAreCreatedAfterTheirChecks() throws Exception {
        String li = friend("13800000002", "李四");
        CommunityActivity hub = hubWithContacts(2);
        // The category popup lists categories from a cache, so the test waits until all five are
        // stored.
        waitUntil("categories cached", () -> PreferencesUtils.getCommunityClass(hub).size() == 5);
        tap(hub.findViewById(R.id.iv_right));
        popup(R.id.ll_crate_sq);
        AddAssociationActivity assoc = follow(AddAssociationActivity.class);
        View d = assoc.getWindow().getDecorView();
        // The community checks run in order: name, category, address, head and then the user
        // agreement, each stopping with its own toast.
        click(d, "下一步");
        assertEquals("请编辑社群名字,至少两个字符", latestToast());
        type(assoc, R.id.et_name, "太极拳友");
        click(d, "下一步");
        assertEquals("请选择分类", latestToast());
        tap(assoc.findViewById(R.id.txt_choice_type));
        popupRow("健康养生");
        click(d, "下一步");
        assertEquals("请选择地址", latestToast());
        // The address picker is answered like the city picker on the community tab, with result
        // code 1 and a MatchCityBeans for 成都市.
        tap(assoc.findViewById(R.id.txt_address));
        MatchCityBeans city = new MatchCityBeans();
        city.setName("成都市");
        shadowOf(assoc).receiveResult(shadowOf(assoc).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("city", city));
        click(d, "下一步");
        assertEquals("请选择社群头像", latestToast());
        pickPicture(assoc, R.id.img_header);
        // Until the head upload lands, the click does not get as far as the agreement check. The
        // agreement toast therefore marks the upload as done.
        waitUntil("the head uploaded", () -> {
            click(d, "下一步");
            return "请同意用户协议".equals(latestToast());
        });
        ((android.widget.RadioButton) assoc.findViewById(R.id.rb_agree)).setChecked(true);
        // The agreement radio button is checked directly instead of being tapped. The member
        // picker then lists my friends, and only 李四 is picked.
        AddGroupMemberActivity pick = nextUntil(assoc, R.id.txt_commit, AddGroupMemberActivity.class);
        tap(row(pick, pick.findViewById(R.id.recyclerView), "李四"));
        click(pick.getWindow().getDecorView(), "确定");
        toast("创建成功");
        assertTrue(assoc.isFinishing());
        // The new community holds me and 李四 with the chosen name, city and category, and it
        // appears in the hub's joined list.
        Groups.Group made = backend.state(Groups.class).of(me, Groups.COMMUNITY).get(0);
        assertEquals("太极拳友 成都市 健康养生 " + Arrays.asList(me, li),
                made.name + " " + made.location + " " + made.className + " " + made.members);
        waitRows(hub, list(fragment(hub, FragmentCommunity.class), R.id.recyclerView_2), "太极拳友");

        tap(hub.findViewById(R.id.iv_right));
        popup(R.id.ll_crate_team);
        AddTeamActivity team = follow(AddTeamActivity.class);
        View td = team.getWindow().getDecorView();
        // A team checks only its name, head and agreement, with no category or address.
        click(td, "下一步");
        assertEquals("请编辑团队名字,至少两个字符", latestToast());
        type(team, R.id.ed_name, "球队");
        click(td, "下一步");
        assertEquals("请选择团队头像", latestToast());
        pickPicture(team, R.id.img_header);
        waitUntil("the head uploaded", () -> {
            click(td, "下一步");
            return "请同意用户协议".equals(latestToast());
        });
        ((android.widget.RadioButton) team.findViewById(R.id.agree_agreement)).setChecked(true);
        AddGroupMemberActivity teamPick = nextUntil(team, R.id.tv_next, AddGroupMemberActivity.class);
        // The team is created with no member picked. Adding to an existing group below works
        // differently: confirming with nobody picked is refused there.
        click(teamPick.getWindow().getDecorView(), "确定");
        toast("创建成功");
        assertTrue(team.isFinishing());
        assertEquals("球队", backend.state(Groups.class).of(me, Groups.TEAM).get(0).name);
    }

    @Test
    public void ownerRenamesChangesHeadAddsAndDeletesMembersShowsQrAndDissolves() throws Exception {
        // Bob is a friend but not in the group, so he is the one added later.
        String li = friend("13800000002", "李四");
        String zhang = friend("13800000003", "张三");
        friend("13800000004", "Bob");
        // Putting me first makes me the owner, so the detail screen offers 解散群. hubWithContacts(6)
        // matches three friends under B, L and Z.
        Groups.Group g = group(Groups.CHAT, "老友群", null, null, me, li, zhang);
        hubWithContacts(6);
        GroupDetailActivity detail = detail(g.id);
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        waitRows(detail, grid, "老王", "李四", "张三");
        assertEquals("解散群", text(detail, R.id.txt_delete));

        tap(detail.findViewById(R.id.ll_name));
        UpdateNikeActivity nike = follow(UpdateNikeActivity.class);
        type(nike, R.id.ed_nike, "新老友群");
        tap(nike.findViewById(R.id.tv_save));
        // The rename screen finishes with a result, which returnTo hands to the detail screen. g,
        // read after that, shows the new name.
        returnTo(detail, nike);
        toast("修改成功");
        assertEquals("新老友群", g.name);
        assertEquals("新老友群", ((TextView) detail.findViewById(R.id.ll_name).findViewById(R.id.txt_name)).getText().toString());

        ShadowToast.reset(); // the head's own "修改成功" must be awaited, or it lands on a later toast check
        pickPicture(detail, R.id.ll_head);
        waitUntil("the head saved", () -> g.head != null && g.head.contains("/files/"));
        toast("修改成功");

        // Confirming with nobody picked is refused. Picking Bob and confirming returns him to the
        // detail screen, which adds him.
        tap(detail.findViewById(R.id.ll_add));
        AddGroupMemberActivity pick = follow(AddGroupMemberActivity.class);
        click(pick.getWindow().getDecorView(), "确定");
        assertEquals("请选择成员", latestToast());
        tap(row(pick, pick.findViewById(R.id.recyclerView), "Bob"));
        click(pick.getWindow().getDecorView(), "确定");
        returnTo(detail, pick);
        waitRows(detail, grid, "老王", "李四", "张三", "Bob");

        tap(detail.findViewById(R.id.ll_delete));
        DeleteGroupMemberActivity del = follow(DeleteGroupMemberActivity.class);
        RecyclerView drv = del.findViewById(R.id.recyclerView);
        // The delete list leaves out me, the owner, and deleting two members at once leaves 老王 and
        // Bob.
        assertEquals(Arrays.asList("李四", "张三", "Bob"), rows(del, drv));
        click(del.getWindow().getDecorView(), "删除");
        assertEquals("请选择成员", latestToast());
        tap(row(del, drv, "李四"));
        tap(row(del, drv, "张三"));
        click(del.getWindow().getDecorView(), "删除");
        toast("删除成功");
        returnTo(detail, del);
        waitRows(detail, grid, "老王", "Bob");

        // The QR entry shows a popup with the group's code and its caption.
        tap(detail.findViewById(R.id.ll_qr));
        List<String> qr = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(qr.contains("群二维码") && qr.contains("扫一扫,加入群"));

        // Dissolving closes the screen and removes the group, so find returns null.
        click(detail.getWindow().getDecorView(), "解散群");
        toast("解散成功");
        assertTrue(detail.isFinishing());
        assertNull(backend.state(Groups.class).find(g.id));
    }

    @Test
    public void memberOpensAProfileAndQuitsAndAStrangerAsksToJoin() {
        String boss = user("13800000009", "团长");
        Groups.Group club = group(Groups.COMMUNITY, "读书会", "成都", "老年生活", boss, me);
        Groups.Group team = group(Groups.TEAM, "篮球队", null, null, boss);
        GroupDetailActivity t = detail(team.id);
        // The team's detail screen is recognised by its head label, 团队头像. A stranger sees 加入,
        // which sends a request and closes the screen.
        waitUntil("the team", () -> text(t, R.id.txt_type1).equals("团队头像"));
        click(t.getWindow().getDecorView(), "加入");
        toast("加群申请已发送，等待群主审核");
        assertTrue(t.isFinishing());

        CommunityActivity hub = hub();
        RecyclerView joined = list(fragment(hub, FragmentCommunity.class), R.id.recyclerView_2);
        waitRows(hub, joined, "读书会");
        tap(row(hub, joined, "读书会"));
        GroupDetailActivity d = follow(GroupDetailActivity.class);
        RecyclerView grid = d.findViewById(R.id.recyclerView);
        waitRows(d, grid, "团长", "老王");
        // For a community, the detail screen shows its city and category, and a member sees the
        // quit entry in place of dissolve.
        assertEquals("成都 老年生活 删除并退出社群",
                text(d, R.id.txt_address) + " " + text(d, R.id.txt_type) + " " + text(d, R.id.txt_delete));
        tap(row(d, grid, "团长"));
        PersonalInfoActivity p = follow(PersonalInfoActivity.class);
        waitUntil("the profile", () -> text(p, R.id.txt_account).equals("账号:13800000009"));
        assertEquals("团长", text(p, R.id.txt_name));
        List<String> shown = texts(p.getWindow().getDecorView());
        // The boss is not my friend, so the profile offers adding him and no message.
        assertTrue(shown.contains("添加好友") && !shown.contains("发消息"));
        p.finish();

        // Quitting removes me from the club's members and empties my joined list on the hub.
        // Reopening the detail screen then shows the join offer.
        click(d.getWindow().getDecorView(), "删除并退出社群");
        toast("退出成功");
        assertFalse(club.members.contains(me));
        waitRows(hub, joined);
        GroupDetailActivity again = detail(club.id);
        waitUntil("a join offer", () -> again.findViewById(R.id.txt_add).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myGroupsListTheUsersGroupsOfTheType() {
        String li = friend("13800000002", "李四");
        // 同学群 is owned by 李四 with me as a member, and 别人的群 does not include me. The chat list must
        // therefore hold the first two groups but not the third, and the team is listed on a
        // separate screen.
        group(Groups.CHAT, "家人群", null, null, me, li);
        Groups.Group classmates = group(Groups.CHAT, "同学群", null, null, li, me);
        group(Groups.CHAT, "别人的群", null, null, li);
        group(Groups.TEAM, "周末球队", null, null, me);
        CommunityActivity hub = hub();
        tap(hub.findViewById(R.id.rb_contacts));
        // The contacts tab has just become visible, so its entries are laid out before they are
        // tapped.
        layout(hub);
        tap(hub.findViewById(R.id.ll_my_group));
        MyGroupActivity chats = follow(MyGroupActivity.class);
        waitRows(chats, chats.findViewById(R.id.recyclerView), "家人群", "同学群");
        assertEquals("我的群组", text(chats, R.id.tv_title));
        tap(row(chats, chats.findViewById(R.id.recyclerView), "同学群"));
        assertEquals("GROUP " + classmates.id + " 同学群", conversation());
        chats.finish();

        layout(hub);
        // ll_my_family opens the same screen for teams, which lists only 周末球队.
        tap(hub.findViewById(R.id.ll_my_family));
        MyGroupActivity teams = follow(MyGroupActivity.class);
        waitRows(teams, teams.findViewById(R.id.recyclerView), "周末球队");
    }

    @Test
    public void profileFromAPersonQrOffersChatToAFriendAndNothingToOneself() {
        String li = friend("13800000002", "李四");
        CommunityActivity hub = hubWithContacts(2);
        tap(hub.findViewById(R.id.iv_right));
        popup(R.id.ll_add_friend_qr);
        // The QR scan is started for a result and answered with result_type 1 and a JSON string
        // whose zmy_type is 1 and whose data is the friend's id.
        Intent scan = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "{\"zmy_type\":1,\"data\":\"" + li + "\"}"));
        PersonalInfoActivity p = follow(PersonalInfoActivity.class);
        waitUntil("the profile", () -> text(p, R.id.txt_account).equals("账号:13800000002"));
        assertEquals("李四", text(p, R.id.txt_name));
        // Since 李四 is a friend, the profile offers 发消息 and not 添加好友, and 发消息 opens a private chat.
        assertFalse(texts(p.getWindow().getDecorView()).contains("添加好友"));
        click(p.getWindow().getDecorView(), "发消息");
        assertEquals("PRIVATE " + li + " 李四", conversation());

        // Scan text that is not JSON is only shown in a toast, prefixed with 解析结果:.
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "not json"));
        assertEquals("解析结果:not json", latestToast());
        // The user's own profile offers none of the message, add friend or delete friend entries.
        PersonalInfoActivity self = open(PersonalInfoActivity.class,
                new Intent(hub, PersonalInfoActivity.class).putExtra("mtargetId", me));
        List<String> shown = texts(self.getWindow().getDecorView());
        assertFalse(shown.contains("发消息") || shown.contains("添加好友") || shown.contains("删除好友"));
    }
}
