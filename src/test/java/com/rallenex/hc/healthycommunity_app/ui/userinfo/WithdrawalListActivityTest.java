/*
 * Runs the withdrawal history screen against seeded accounts. One test walks to it from the Mine
 * tab and the other opens it directly. Both wait for the background load, then check the visible
 * texts, the no-more toast and the adapter's row count.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo;

import android.view.View;

import com.rallenex.hc.healthycommunity_app.AppTest;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys.WithdrawalListActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawalListActivityTest extends AppTest {

    @Test
    public void historyFromTheMinePageListsTheUsersWithdrawalsAndEndsWhenNoMore() {
        loginAs("13900000001", "secret1", "老李"); // has withdrawals in the seed
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.ll_withdrawal).performClick();
        WithdrawalListActivity history = follow(WithdrawalListActivity.class);
        View list = history.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so reading the texts before a known amount appears could
        // find an empty list.
        waitUntil("the rows", () -> texts(list).contains("50.00元"));
        List<String> shown = texts(history.getWindow().getDecorView());
        assertTrue(shown.contains("提现历史"));
        assertTrue(shown.containsAll(java.util.Arrays.asList("120.00元", "审核中", "2024-01-05 16:20:00")));

        // This user has three seeded withdrawals, so pulling up ends in the no-more toast and the
        // count stays 3.
        pullUp(history.findViewById(R.id.system_refresh));
        waitUntil("the end", () -> "暂无更多".equals(latestToast()));
        assertEquals(3, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void aUserWithNoWithdrawalsSeesNoMore() {
        loginAs("13900000009", "secret9", "老周");
        WithdrawalListActivity history = open(WithdrawalListActivity.class);
        // A count of zero also shows that no empty view is set, since an empty view would count as
        // one row.
        waitUntil("the notice", () -> "暂无更多".equals(latestToast()));
        assertEquals(0, ((android.support.v7.widget.RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
