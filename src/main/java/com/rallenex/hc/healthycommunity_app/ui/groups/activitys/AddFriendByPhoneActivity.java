/*
 * Searches for a user by phone number and lists the match so the person's profile can be opened.
 * The search button trims the input and rejects empty text with a toast; otherwise it calls
 * goSearch. Every result, whether a match, no match or a failed request, replaces the list through
 * setNewData. When nothing is found, the shared empty view's text changes from the search prompt
 * to a not-found message.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendSearchBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.AddFriendAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：通过手机号添加好友。搜索到的用户点开个人资料，在那里发送好友申请
 */
public class AddFriendByPhoneActivity extends BaseActivity {

    private EditText etSearch;
    private AddFriendAdapter adapter;
    private List<FriendSearchBean> data;
    /**
     * Kept as a field so the empty view's prompt can be swapped for the not-found text after a
     * search.
     */
    private TextView emptyTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_friend_by_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("添加好友");
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.txt_search).setOnClickListener(v -> {
            // The keyboard is hidden before the input is checked, so it closes even when the field
            // is empty.
            hideSoftInput();
            String phone = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号搜索");
            } else {
                goSearch(phone);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        data = new ArrayList<>();
        adapter = new AddFriendAdapter(R.layout.activity_add_friend_by_phone_item, data);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        emptyTV = emptyView.findViewById(R.id.txt_content);
        emptyTV.setText("输入手机号搜索用户");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The lambda's first parameter hides the adapter field, so this.adapter is named
        // explicitly; the tapped user's targetUserid goes to PersonalInfoActivity as the extra
        // mtargetId.
        adapter.setOnItemClickListener((adapter, view, position) ->
                AppManager.jump(PersonalInfoActivity.class, "mtargetId", this.adapter.getItem(position).getTargetUserid()));
    }

    /**
     * 按手机号搜索用户，结果是一个用户
     */
    private void goSearch(String phone) {
        Map<String, Object> map = new HashMap<>();
        // The trimmed text is sent unchanged as the pattern parameter; there is no check of its
        // format or length.
        map.put("pattern", phone);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.friendsSearch, map, true, "",
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        FriendSearchBean bean = GsonUtil.GsonToBean(success, FriendSearchBean.class);
                        List<FriendSearchBean> list = new ArrayList<>();
                        // A parsed bean with an empty targetUserid counts as not found, so a blank
                        // object never appears as an empty row.
                        if (bean != null && !TextUtils.isEmpty(bean.getTargetUserid())) {
                            list.add(bean);
                        } else {
                            emptyTV.setText("未找到该用户");
                        }
                        // Runs in both branches, so a search with no match also clears any earlier
                        // result and brings back the empty view.
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Keeps the base class's failure handling, then shows the same not-found
                        // state as an empty result.
                        super.onFail(msg);
                        emptyTV.setText("未找到该用户");
                        adapter.setNewData(new ArrayList<>());
                    }
                });
    }
}
