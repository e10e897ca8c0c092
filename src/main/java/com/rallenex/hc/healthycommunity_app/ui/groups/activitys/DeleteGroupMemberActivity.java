/*
 * Parses the member list passed in as JSON, drops its first entry, and shows the remaining members
 * as rows that can be toggled. Tapping a row flips that member's isSelect flag. The right-hand
 * title button collects the user ids of the flagged members and posts them together with the group
 * id. A successful delete returns RESULT_OK and closes the screen.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupMemberBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.DeleteMemberAdapter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：删除群成员。extra "data" 是群成员列表的JSON（第一个是群主，不能删除），
 * extra "mtargetId" 是群id
 */
public class DeleteGroupMemberActivity extends BaseActivity {

    private String mtargetId;
    /**
     * The adapter is built on this list and shares its bean objects, so flags toggled by tapping
     * are seen when commit walks the list.
     */
    private List<GroupMemberBean> data;
    private DeleteMemberAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_delete_group_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("删除成员");
        mtargetId = getIntent().getStringExtra("mtargetId");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> commit());

        data = new ArrayList<>();
        String json = getIntent().getStringExtra("data");
        // Missing or empty JSON leaves the list empty, so the empty view appears and commit can
        // only show its toast.
        if (!TextUtils.isEmpty(json)) {
            List<GroupMemberBean> members = GsonUtil.GsonToList2(json, GroupMemberBean.class);
            if (members != null && members.size() > 0) {
                //去掉群主
                members.remove(0);
                // For example, three parsed members become two rows; a list holding only the owner
                // leaves no rows at all.
                data.addAll(members);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new DeleteMemberAdapter(R.layout.activity_delete_group_member_item, data);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.txt_content)).setText("暂无可删除的成员");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMemberBean bean = this.adapter.getItem(position);
            // The flag is stored on the bean rather than the view, so only that one row needs
            // redrawing.
            bean.isSelect = !bean.isSelect;
            this.adapter.notifyItemChanged(position);
        });
    }

    private void commit() {
        List<String> userids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                userids.add(data.get(i).getUserid());
            }
        }
        // An empty selection never reaches the server.
        if (userids.size() <= 0) {
            showToast("请选择成员");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", mtargetId);
        // Sent as a list with one id per ticked row, in display order; for example, rows one and
        // three give two ids.
        map.put("targetUserids", userids);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.deleteGroupMember, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                showToast("删除成功");
                // A caller that started this screen for a result gets RESULT_OK only after a
                // successful delete; a failed request leaves the screen open with the selections
                // still set.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
