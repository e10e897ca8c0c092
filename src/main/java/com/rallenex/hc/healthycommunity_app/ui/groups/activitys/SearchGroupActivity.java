/*
 * Lets the user search groups by name and act on each result. A tap on the search text reads the
 * trimmed keyword, asks the server for the first page of matching groups and swaps the list's rows
 * for the returned records; when one or fewer records come back, the empty view's text becomes a
 * message with the keyword in red. Each row's button either opens that group's conversation or
 * sends a join request and then closes the screen, depending on the row's joined value.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.SearchGroupBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.CommunityAdapter2;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGroupActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    /**
     * Starts empty, so the list shows the empty view until the first search answers.
     */
    private List<GroupBean> data;
    private CommunityAdapter2 adapter;
    /**
     * Kept as a field so the search callback can replace the initial searching text with the
     * not-found message.
     */
    private TextView emptyTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_sreach_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("搜索群组");
        initRecyclerView();
    }

    private void initRecyclerView() {
        data = new ArrayList<>();
        adapter = new CommunityAdapter2(R.layout.fragment_community_item2, data, mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        emptyTV = view.findViewById(R.id.txt_content);
        emptyTV.setText("正在搜索");
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's button reacts, since tv_btn is the one child that
                // CommunityAdapter2 registers for child clicks.
                if (view.getId() == R.id.tv_btn) {
                    // The field is reached through SearchGroupActivity.this because the callback's
                    // own parameter is also named adapter. A joined value of 2 opens the group
                    // chat, matching the label CommunityAdapter2 gives such rows; any other value
                    // sends a join request.
                    if (SearchGroupActivity.this.adapter.getItem(position).getJoined() == 2) {
                        RongConversation.startGroupConversation(mContext,SearchGroupActivity.this.adapter.getItem(position).getGroupid(),SearchGroupActivity.this.adapter.getItem(position).getGroupName());
                    } else {
                        AddGroup(SearchGroupActivity.this.adapter.getItem(position).getGroupid());
                    }
                }
            }
        });
    }


    /**
     * Posts the group id to the join endpoint. Only onSuccess is handled here: it tells the user
     * the request awaits admin approval and closes the screen.
     */
    private void AddGroup(String groupid) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", groupid);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.joinGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                showToast("加群申请已发送，等待群管理员审核！");
                SearchGroupActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs, so code reading them must come
        // after it.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.txt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_search:
                // The keyboard is hidden before the keyword is checked, so it is dismissed even
                // when the keyword is empty.
                hideSoftInput();
                String keyWord = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    MyToast.showToast("请输入群关键字搜索");
                } else {
                    llSearchContent.setVisibility(View.VISIBLE);
                    goSearch();
                }
                break;
        }
    }

    private void goSearch() {
        Map<String, Object> map = new HashMap<>();
        // The keyword is read from the field again rather than passed in, and it is trimmed the
        // same way as in onViewClicked.
        map.put("groupName", etSearch.getText().toString().trim());
        // Asks only for page 1 with 50 rows and requests no later pages, so results past the first
        // 50 are not shown.
        map.put("pageIndex", 1);
        map.put("pageSize", 50);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.searchGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                SearchGroupBean bean = GsonUtil.GsonToBean(json, SearchGroupBean.class);
                // Replaces the rows with this page's records, so each search discards the previous
                // results.
                adapter.setNewData(bean.getRecords());
                if (bean.getRecords().size() <= 1) {
                    // The keyword is read again when the response arrives, so the message shows
                    // whatever the field holds at that moment.
                    String keyWord = etSearch.getText().toString().trim();
                    String str = "未搜索到" + keyWord + "关键字";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    // The red span covers exactly the keyword because the message ends with a
                    // three-character suffix. For a two-character keyword the text is 4+2+3=9
                    // characters, and the span runs from 9-3-2=4 to 6.
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 3-keyWord.length(), str.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emptyTV.setText(ssb);
                }
            }
        });
    }


}
