/*
 * Robolectric tests for the study section: category tabs with video and text filters, likes,
 * paging by 20, article detail and read counts, keyword search, and the study tab on the home
 * screen. Each test logs in through AppTest, opens StudyActivity and waits until the first
 * category page has rows. Pages are then reached through the pager's FragmnetAdapter and rows
 * through StudyAdapter. Rows are laid out on demand by row() before being read or clicked, and
 * results are checked both on screen and in the Articles state of the in-process backend.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rallenex.hc.backend.Articles;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Study (S1-S4): categories, article lists with filters, likes and paging, detail, search. */
public class StudyTest extends AppTest {

    /**
     * Null until the pager has attached that page's fragment, which is why callers wait for it to
     * become non-null.
     */
    private static View page(StudyActivity study, int i) {
        ViewPager pager = study.findViewById(R.id.view_pager);
        return ((FragmnetAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    private static int rows(View root) {
        // The cast ties this to lists filled by StudyAdapter; it counts loaded data rather than
        // visible rows.
        return ((StudyAdapter) list(root).getAdapter()).getData().size();
    }

    /** The row's view, scrolled to and laid out at once (frames are not always run in time under load). */
    public static View row(RecyclerView list, int position) {
        // Pending work runs first so the adapter holds its latest data before the scroll.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        View root = list.getRootView();
        // Remeasuring the whole root at its current size forces the scroll and binding now, so the
        // view holder exists instead of findViewHolderForAdapterPosition returning null.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.txt_title)).getText().toString();
    }

    /** A drag on the refresh layout: down (dy > 0) refreshes, up (dy < 0) loads more. */
    public static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the layout's centre, so the layout must already have a size; no looper idling
        // follows, so callers wait for the resulting row count.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static StudyActivity openStudy() {
        StudyActivity study = open(StudyActivity.class);
        // Both conditions matter: the page's view exists before its first rows have arrived.
        waitUntil("first page", () -> page(study, 0) != null && rows(page(study, 0)) > 0);
        return study;
    }

    private static Articles.Article article(String title) {
        // The loop has no upper bound and stops only on a match, so the title must exist in the
        // backend.
        for (int id = 1; ; id++) {
            Articles.Article a = backend.state(Articles.class).byId(String.valueOf(id));
            if (a.title.equals(title)) return a;
        }
    }

    @Test
    public void categoriesBecomeTabsAndFiltersChooseTheSource() {
        loginAs("13800000001", "secret1", "老王");
        StudyActivity study = openStudy();
        TabLayout tabs = study.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("心理健康", tabs.getTabAt(2).getText().toString());

        // The first category opens with the video source: two rows, each with the video marker
        // visible.
        View first = page(study, 0);
        assertEquals(2, rows(first));
        assertEquals(Arrays.asList("八段锦跟练视频", "太极拳入门视频"), Arrays.asList(title(list(first), 0), title(list(first), 1)));
        assertTrue(row(list(first), 0).findViewById(R.id.img_video).getVisibility() == View.VISIBLE);

        // The second filter reloads the page with text articles, replacing the rows rather than
        // adding to them.
        first.findViewById(R.id.ll_type2).performClick();
        waitUntil("text articles", () -> rows(first) == 1);
        assertEquals("春季养生的五个习惯", title(list(first), 0));
        assertFalse(row(list(first), 0).findViewById(R.id.img_video).getVisibility() == View.VISIBLE);

        tabs.getTabAt(1).select();
        // The second page has a view only once its tab has been selected.
        waitUntil("second category", () -> page(study, 1) != null);
        View second = page(study, 1);
        second.findViewById(R.id.ll_type2).performClick();
        waitUntil("its text article", () -> rows(second) == 1);
        assertEquals("跑步前如何热身", title(list(second), 0));
    }

    @Test
    public void likeCountsOnceAndALikedRowSendsNothing() {
        loginAs("13800000001", "secret1", "老王");
        // The first screen keeps a list loaded before any like, which later sends a like the
        // backend already holds.
        StudyActivity stale = openStudy();
        StudyActivity study = openStudy();
        RecyclerView list = list(page(study, 0));
        row(list, 0).findViewById(R.id.img_dz).performClick();
        waitUntil("liked", () -> texts(row(list, 0)).contains("1次"));
        // The count text sends a like just as the icon does.
        row(list, 1).findViewById(R.id.txt_dz).performClick();
        waitUntil("second liked", () -> texts(row(list, 1)).contains("1次"));
        assertEquals(1, article("八段锦跟练视频").likers.size());

        // A list loaded before the like still offers it; the backend refuses the second like.
        row(list(page(stale, 0)), 0).findViewById(R.id.img_dz).performClick();
        waitUntil("refusal", () -> "您已点过赞".equals(latestToast()));
        ShadowToast.reset();

        // This screen already shows the row as liked, so the tap sends nothing: no toast appears,
        // a fresh list shows the same single count, and the backend still holds one liker.
        row(list, 0).findViewById(R.id.img_dz).performClick();
        assertTrue(texts(row(list(page(openStudy(), 0)), 0)).contains("1次"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(1, article("八段锦跟练视频").likers.size());
    }

    @Test
    public void pagesOfTwentyLoadMoreAndRefreshStartsOver() {
        loginAs("13800000001", "secret1", "老王");
        // Twenty-five video articles join the two seeded in this category, 27 in all: page 1 shows
        // 20, load-more appends 7, and the last added lands at index 26.
        for (int i = 1; i <= 25; i++) {
            backend.state(Articles.class).add("study", 1, "视频课" + i).sourceType = 1;
        }
        StudyActivity study = openStudy();
        View first = page(study, 0);
        View refresh = first.findViewById(R.id.system_refresh);
        assertEquals(20, rows(first));
        // Scrolls to the last row so the upward pull is read as load-more.
        row(list(first), 19);
        pull(refresh, -300);
        waitUntil("page 2", () -> rows(first) == 27);
        assertEquals("视频课25", title(list(first), 26));

        row(list(first), 0);
        pull(refresh, 300);
        // A refresh replaces all 27 rows with page 1 again, led by the first seeded article.
        waitUntil("page 1 again", () -> rows(first) == 20);
        assertEquals("八段锦跟练视频", title(list(first), 0));
    }

    @Test
    public void detailShowsTheBlocksAndCountsARead() {
        loginAs("13800000001", "secret1", "老王");
        StudyActivity study = openStudy();
        View first = page(study, 0);
        first.findViewById(R.id.ll_type2).performClick();
        waitUntil("text articles", () -> rows(first) == 1);
        row(list(first), 0).performClick();
        StudyNewDetailActivity detail = follow(StudyNewDetailActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("春季养生的五个习惯"));
        RecyclerView blocks = list(detail.getWindow().getDecorView());
        // The text article's detail has two blocks: an image block, then a text block whose image
        // is hidden.
        assertEquals(2, blocks.getAdapter().getItemCount());
        assertEquals(Arrays.asList("饮食宜清淡，多吃时令蔬菜。"), texts(row(blocks, 1)));
        assertEquals(View.VISIBLE, row(blocks, 0).findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, row(blocks, 1).findViewById(R.id.img).getVisibility());
        waitUntil("a read", () -> article("春季养生的五个习惯").reads == 1);

        // Opening another article from a fresh list counts its own read and leaves the first
        // article's count at 1.
        row(list(page(openStudy(), 0)), 1).performClick();
        follow(StudyNewDetailActivity.class);
        waitUntil("a read of the other", () -> article("太极拳入门视频").reads == 1);
        assertEquals(1, article("春季养生的五个习惯").reads);
    }

    @Test
    public void searchFindsTitlesAndOpensTheHit() {
        loginAs("13800000001", "secret1", "老王");
        StudyActivity study = openStudy();
        study.findViewById(R.id.ll_search).performClick();
        StudySearchActivity search = follow(StudySearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        View root = search.getWindow().getDecorView();

        // An empty keyword is refused with a toast that is there at once, with no wait needed.
        search.findViewById(R.id.txt_search).performClick();
        assertEquals("请输入搜索内容", latestToast());

        keyword.setText("视频");
        search.findViewById(R.id.txt_search).performClick();
        waitUntil("two hits", () -> list(root).getAdapter().getItemCount() == 2);

        // A search with no hits shows a toast and empties the list instead of keeping the two
        // earlier hits.
        keyword.setText("不存在的题目");
        search.findViewById(R.id.txt_search).performClick();
        waitUntil("no hit", () -> "没有搜到相关文章".equals(latestToast()));
        assertEquals(0, list(root).getAdapter().getItemCount());

        keyword.setText("跑步");
        search.findViewById(R.id.txt_search).performClick();
        waitUntil("one hit", () -> list(root).getAdapter().getItemCount() == 1);
        row(list(root), 0).performClick();
        StudyNewDetailActivity detail = follow(StudyNewDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("跑步前如何热身"));
    }

    @Test
    public void homeTabListsEveryCategoryAndSource() {
        loginAs("13800000001", "secret1", "老王");
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.hot_message_titles);
        // Index 1 below is only valid once all five home tabs exist.
        waitUntil("the home tabs", () -> tabs.getTabCount() == 5);
        tabs.getTabAt(1).select();
        View[] home = new View[1];
        // Polled because the fragment's view appears only after the tab is selected; the
        // one-element array lets the lambda hand the found view out.
        waitUntil("the study tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof StudyFragment && f.getView() != null) home[0] = f.getView();
            }
            return home[0] != null && rows(home[0]) == 5;
        });
        // On the home tab the top bar is hidden, and its list holds five rows drawn from every
        // category and source.
        assertEquals(View.GONE, home[0].findViewById(R.id.ll_top).getVisibility());
        assertEquals("缓解焦虑的呼吸法", title(list(home[0]), 4));
    }
}
