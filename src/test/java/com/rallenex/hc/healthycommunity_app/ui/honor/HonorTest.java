/*
 * Drives the honors screen against the in-process backend. Each test adds the logged-in user's id
 * to award winners of existing or newly added matches, opens HonorActivity and waits for the list
 * adapter to reach an expected count. It then checks row texts, what a click starts, and paging.
 * The list also holds one honor with no match behind it, and both the counts and the last-row
 * checks include it.
 */
package com.rallenex.hc.healthycommunity_app.ui.honor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallenex.hc.backend.Matches;
import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.rallenex.hc.healthycommunity_app.ui.studys.StudyTest.pull;
import static com.rallenex.hc.healthycommunity_app.ui.studys.StudyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Honors (O1): the user's awards with their matches, paging, and the match a row opens. */
public class HonorTest extends AppTest {

    /** The creator's grant named {@code userId} a winner of the match's award. */
    private static Matches.Match won(String userId, String match, String award) {
        // Scans every match and every award. The title checks sit inside the award loop, so a
        // match without awards is never chosen. The first award whose match title and award title
        // both match gets the winner, and its match is returned.
        for (Matches.Match m : backend.state(Matches.class).all()) {
            for (Matches.Award a : m.awards) {
                if (m.title.equals(match) && a.title.equals(award)) {
                    a.winners.add(userId);
                    return m;
                }
            }
        }
        // No such match and award pair exists, so the test fails with the match title.
        throw new AssertionError(match);
    }

    /**
     * Counts the adapter's items, not laid-out rows, so it works before the list has been
     * measured.
     */
    private static int rows(HonorActivity honor) {
        return ((RecyclerView) honor.findViewById(R.id.honor_list)).getAdapter().getItemCount();
    }

    @Test
    public void awardsShowTheirMatchesAndOpenThem() {
        loginAs("13800000001", "secret1", "老王");
        String me = backend.users().byPhone("13800000001").id;
        won(me, "社区健步走", "完赛奖");
        Matches.Match ball = won(me, "邻里乒乓球赛", "冠军");
        // Another user's award on the same match. The count of three below shows it is not listed
        // among this user's honors.
        won(backend.users().byPhone("19900000001").id, "邻里乒乓球赛", "亚军");

        HonorActivity honor = open(HonorActivity.class);
        // Two awards won here plus the matchless honor make three rows.
        waitUntil("honors", () -> rows(honor) == 3);
        RecyclerView list = honor.findViewById(R.id.honor_list);
        assertEquals(Arrays.asList("冠军", "邻里乒乓球赛", "球类", "0/32", "北京市"), texts(row(list, 0)));
        assertEquals(Arrays.asList("完赛奖", "社区健步走", "跑步", "0/100", "北京市"), texts(row(list, 1)));
        assertEquals("2023年度社区优秀志愿者", texts(row(list, 2)).get(0));

        // An honor the operators granted has no match: its row opens nothing.
        row(list, 2).performClick();
        assertNull(nextStarted());
        row(list, 0).performClick();
        Intent started = nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), started.getComponent().getClassName());
        // The row passes its match's id to the detail screen as the MatchId extra.
        assertEquals(ball.id, started.getStringExtra("MatchId"));
    }

    @Test
    public void loadMoreAppendsAndRefreshStartsOver() {
        loginAs("13800000001", "secret1", "老王");
        String me = backend.users().byPhone("13800000001").id;
        Matches matches = backend.state(Matches.class);
        // Fifty-five extra won awards plus the matchless honor make 56 items: a first page of 50
        // and a second of 6.
        for (int i = 1; i <= 55; i++) {
            Matches.Match m = new Matches.Match();
            m.title = "比赛" + i;
            Matches.Award a = new Matches.Award();
            a.title = "第" + i + "名";
            a.winners.add(me);
            m.awards.add(a);
            matches.add(m);
        }
        HonorActivity honor = open(HonorActivity.class);
        waitUntil("page 1", () -> rows(honor) == 50);
        RecyclerView list = honor.findViewById(R.id.honor_list);
        View refresh = honor.findViewById(R.id.honor_refresh);
        row(list, 49);
        // A negative pull loads the next page. The matchless honor ends up last, at index 55.
        pull(refresh, -300);
        waitUntil("page 2", () -> rows(honor) == 56);
        assertEquals("2023年度社区优秀志愿者", texts(row(list, 55)).get(0));

        row(list, 0);
        // A positive pull reloads from the first page and drops the second. The last-added match's
        // award is now first, so newer entries come first.
        pull(refresh, 300);
        waitUntil("page 1 again", () -> rows(honor) == 50);
        assertEquals("第55名", texts(row(list, 0)).get(0));
    }
}
