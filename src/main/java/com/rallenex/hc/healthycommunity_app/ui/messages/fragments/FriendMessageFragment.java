/*
 * Shows a paged list of friend and group requests, 20 per page, and opens a chat, a detail screen
 * or a toast when a row is tapped. initView wires refresh and load-more to requestData, builds the
 * adapter, requests page 1 and listens on the bus for a reload event. requestData replaces the
 * list for page 1, appends for later pages, switches load-more on or off based on whether rows
 * came back, and marks friend messages read after each successful load. Accepting a request
 * through agreeAdd reloads from page 1 on success.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.messages.FriendMessageBaseBean;
import com.rallenex.hc.healthycommunity_app.beans.messages.FriendMessageBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.ui.messages.FriendItemActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.adapters.FriendMessageAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendMessageFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.system_lsit)
    RecyclerView frientMsgLsit;
    @BindView(R.id.system_refresh)
    SmartRefreshLayout friendRefresh;
    private FriendMessageAdapter friendMessageAdapter;
    private List<FriendMessageBean> friendMessageBeanList = new ArrayList<>();
    /**
     * 1-based page sent by requestData. Load-more raises it before the request, and a failure
     * lowers it again, never below 1. For example, if page 2 fails, the value goes back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        friendRefresh.setEnableLoadMore(true);
        friendRefresh.setEnableRefresh(true);
        friendRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes a successful reply clear the list before adding rows.
                pageIndex = 1;
                requestData();
            }
        });
        friendRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                requestData();
            }
        });
        // The adapter is created before the first request, so the success callback can always
        // notify it.
        initAndRefreshList();
        requestData();
        initRxBus();
    }

    private void initRxBus() {
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    // Bus events with request code 10006 reload the list from page 1 on the main
                    // thread.
                    if (msgEvent.getRequest() == 10006) {
                        pageIndex = 1;
                        requestData();
                    }
                }));
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The fourth argument is true only for page 1, and the loading text is empty.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getFriendMsg, map, pageIndex == 1, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                FriendMessageBaseBean friendMessageBaseBean = GsonUtil.GsonToBean(result, FriendMessageBaseBean.class);
                List<FriendMessageBean> records = friendMessageBaseBean.getRecords();
                // The list is cleared only when page 1 returns rows, so an empty reply keeps the
                // current rows. After an empty page, load-more is switched off and pageIndex stays
                // where it is, until a later non-empty reply switches it back on.
                if (records != null && records.size() > 0) {
                    if (pageIndex == 1) {
                        friendMessageBeanList.clear();
                        friendMessageBeanList.addAll(records);
                    } else {
                        friendMessageBeanList.addAll(records);
                    }
                    friendMessageAdapter.notifyDataSetChanged();
                    friendRefresh.setEnableLoadMore(true);
                } else {
                    showToast("暂无更多");
                    friendRefresh.setEnableLoadMore(false);
                }
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
                // Runs after every successful reply, whether or not it held rows.
                friendMsgToRead();
            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
                // Restores the page a failed load-more had advanced to. A failure on page 1 keeps
                // page 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }
        });
    }

    private void initAndRefreshList() {
        // Only the first call does any work. The inflated empty view is shown by the adapter while
        // the list has no rows.
        if (friendMessageAdapter == null) {
            friendMessageAdapter = new FriendMessageAdapter(R.layout.adapter_message_friend_or_family, friendMessageBeanList);
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
            friendMessageAdapter.setEmptyView(emptyView);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(OrientationHelper.VERTICAL);
            frientMsgLsit.setLayoutManager(manager);
            frientMsgLsit.addItemDecoration(new RecyclerViewDecoration(5, 0, 0, 0));
            frientMsgLsit.setAdapter(friendMessageAdapter);
            friendMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FriendMessageBean item = friendMessageAdapter.getItem(position);
                    // An agree value of 0 opens a chat. If there is no group id it is a private
                    // chat with the target user, otherwise a group chat. Both use the target
                    // nickname as the title.
                    if (item.getAgree() == 0) {
                        if (TextUtils.isEmpty(item.getTargetGroupid())) {
                            RongConversation.startConversationPrivate(mContext, item.getTargetUserid(), item.getTargetNickname());
                        } else {
                            RongConversation.startGroupConversation(mContext, item.getTargetGroupid(), item.getTargetNickname());
                        }
                    } else if (item.getAgree() == 1) {
                        //同意了
                        AppManager.jump(FriendItemActivity.class, "data", item);
                    } else {
                        showToast("您已拒绝了TA的申请");
                    }
                }
            });
            friendMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //同意好友添加
                    if (view.getId() == R.id.message_state1) {
                        // Only the message_state1 child starts an accept request.
                        agreeAdd(friendMessageAdapter.getItem(position));
                    }
                }
            });
        }
    }

    /**
     * 同意添加
     */
    private void agreeAdd(FriendMessageBean item) {
        Map<String, Object> map = new HashMap<>();
        // Sends agree as 0 plus whichever of the target user id and target group id are non-empty,
        // which can be both. No failure handler is given, so only the base callback handles
        // errors.
        map.put("agree", 0);
        if (!TextUtils.isEmpty(item.getTargetUserid())) {
            map.put("targetUserid", item.getTargetUserid());
        }
        if (!TextUtils.isEmpty(item.getTargetGroupid())) {
            map.put("targetGroupid", item.getTargetGroupid());
        }
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getAgree, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                // 10004 is posted only when the item had a user id. The list then reloads from
                // page 1.
                if (!TextUtils.isEmpty(item.getTargetUserid())) {
                    RxBus.getInstance().post(new MsgEvent<>(10004, 0, ""));
                }
                showToast("已同意");
                pageIndex = 1;
                requestData();
            }
        });
    }

    public List<FriendMessageBean> getFriendMessageBeanList() {
        return friendMessageBeanList;
    }

    public void setFriendMessageBeanList(List<FriendMessageBean> friendMessageBeanList) {
        // Replaces only the reference. requestData then fills the new list, while the adapter
        // keeps the list it was built with on the first initAndRefreshList call.
        this.friendMessageBeanList = friendMessageBeanList;
    }

    private void friendMsgToRead() {
        Map<String, Object> map = new HashMap<>();
        // Sends the logged-in user's id. Success posts a "friend messages read" event on the bus,
        // and failure runs only the base handling.
        map.put("userid", PreferencesUtils.getLoginUser().getUserid());
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.friendMsgToRead, map, false,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        MsgEvent msgEvent = new MsgEvent<>(RxConstantH.RX_MSG_FRIEND_MSG_READED, 0, "");
                        RxBus.getInstance().post(msgEvent);
                    }

                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                    }
                });
    }

    @Override
    protected int getLayout() {
        // Uses the same layout as the family message fragment.
        return R.layout.fragment_meesage_friend_or_family;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
