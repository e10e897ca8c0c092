/*
 * Lists the conversations held by the RongIM client and opens the tapped one with its type, target
 * id and title. Nothing is fetched from the app server. The list is re-read on every onResume and
 * every time the fragment is shown again after being hidden. Without the reload on show, a
 * fragment toggled by show/hide would keep a stale list.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面→聊天(界面)：会话列表，点一项进入该会话。
 * 会话只在融云里，后台没有会话列表接口：列表取自RongIM.getConversationList()，
 * 每次显示时重新读取；没有会话时显示"暂无会话"。
 */
public class FragmentChat extends BaseFragment {

    /**
     * Only the adapter's starting list. The first loadConversations call hands the adapter a new
     * list through setNewData, after which this field is no longer what is shown.
     */
    private List<Conversation> data = new ArrayList<>();
    private BaseQuickAdapter<Conversation, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.fragment_chat_item, data) {
            @Override
            protected void convert(BaseViewHolder helper, Conversation item) {
                helper.setText(R.id.tv_name, item.getConversationTitle());
                // Every type other than GROUP is labelled single chat.
                helper.setText(R.id.tv_type,
                        item.getConversationType() == Conversation.ConversationType.GROUP ? "群聊" : "单聊");
            }
        };
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.txt_content)).setText("暂无会话");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The click lambda's view parameter is named view1 because initView already has a
        // parameter called view.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Conversation item = this.adapter.getItem(position);
            RongIM.getInstance().startConversation(mContext, item.getConversationType(),
                    item.getTargetId(), item.getConversationTitle());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadConversations();
        }
    }

    private void loadConversations() {
        // adapter is assigned only in initView, so the method does nothing if it is called before
        // the view is set up.
        if (adapter != null) {
            adapter.setNewData(RongIM.getInstance().getConversationList());
        }
    }
}
