/*
 * Shows the friends list grouped into letter sections under a fixed header view. The list starts
 * from a copy cached in preferences and is rebuilt on pull-to-refresh or event 10004. getData
 * turns server beans into sorted rows with inserted section rows and rebuilds indexMap, which maps
 * a section key to its adapter position for SideBar jumps. It then caches the rows. Tapping a
 * friend row opens a private chat, and section rows ignore taps.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.MyGroupActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.ContactsAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.CharacterParser;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.SideBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面→通讯录(界面)
 */
public class FragmentContacts extends BaseFragment {

    /**
     * initView replaces this with the cached list, and the adapter wraps that object. Later loads
     * clear and refill it in place, so the adapter keeps seeing the same list.
     */
    List<ListItemModel<FriendsBean>> dataFriends = new ArrayList<>();

    private ContactsAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_group_dialog)
    TextView tvGroupDialog;

    /**
     * Maps a section key (an uppercase letter or "#") to the adapter position of its section row.
     * The value is the list index plus 1, because the header view occupies adapter position 0.
     */
    private Map<String, Integer> indexMap;

    @Override
    protected int getLayout() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Rebuilds the index from cached rows. i + 1 matches the header offset that getData
        // stores, and only the first row for each key is kept.
        dataFriends = PreferencesUtils.getContact(mContext);
        indexMap = new HashMap<>();
        for (int i = 0; i < dataFriends.size(); i++) {
            if (dataFriends.get(i).isSide && !indexMap.containsKey(dataFriends.get(i).Name)) {
                indexMap.put(dataFriends.get(i).Name, i + 1);
            }
        }
        adapter = new ContactsAdapter(dataFriends, mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(manager);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_contacts_item_header, null);

        // Both entries open MyGroupActivity: type 1 for groups, type 3 for family groups.
        headView.findViewById(R.id.ll_my_group).setOnClickListener(view1 -> AppManager.jump(MyGroupActivity.class, "type", 1));//我的群组
        headView.findViewById(R.id.ll_my_family).setOnClickListener(view12 -> AppManager.jump(MyGroupActivity.class, "type", 3));//我的家群


        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);

        // Scrolls the section row to the top with offset 0. Letters with no section are ignored.
        sidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            if (indexMap != null && !indexMap.isEmpty() && indexMap.get(s) != null) {
                manager.scrollToPositionWithOffset(indexMap.get(s), 0);
            }
        });

        // Section rows (isSide) are skipped. A friend row opens a chat with its FriendsBean's user
        // id and the displayed name.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            //跳转到单聊
            if (!((ListItemModel) this.adapter.getItem(position)).isSide){
                RongConversation.startConversationPrivate(mContext, ((FriendsBean) ((ListItemModel) this.adapter.getItem(position)).data).getTargetUserid(), ((ListItemModel) this.adapter.getItem(position)).Name);
            }

        });

        // The SideBar shows the touched letter in tvGroupDialog.
        sidebar.setTextView(tvGroupDialog);
        initRxBus();

        //刷新初始化
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        // finishRefresh runs right after the request is sent, so the spinner stops before the
        // response arrives.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestConstantData();
                refresh.finishRefresh();
            }
        });
    }

    private void initRxBus() {
        // Only event 10004 is handled. It reloads the list on the main thread.
        Disposable subscribe = RxBus.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(msgEvent -> {
            if (msgEvent.getRequest() == 10004) {
                requestConstantData();
            }
        });
        addRxDestroy(subscribe);
    }

    /**
     * 获取通讯录列表
     */
    private void requestConstantData() {
        // No loading dialog is shown, and there is no onFail override, so a failed load keeps the
        // current rows.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getFriendsList, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                List<FriendsBean> friendsBeans = GsonUtil.GsonToList2(s, FriendsBean.class);
                // Cleared and refilled in place instead of reassigned, so the adapter's list
                // reference stays valid.
                dataFriends.clear();
                List<ListItemModel<FriendsBean>> data = getData(friendsBeans);
                dataFriends.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 对数据进行排序
     */
    public List<ListItemModel<FriendsBean>> getData(List<FriendsBean> friendsBeans) {
        // The display name is the remark when it is not empty, otherwise the nickname. Sorting and
        // sectioning read each row's firstChar.
        List<ListItemModel<FriendsBean>> tempData = new ArrayList<>();
        for (int i = 0; i < friendsBeans.size(); i++) {

            String targetNickname = friendsBeans.get(i).getTargetNickname();

            if (!TextUtils.isEmpty(friendsBeans.get(i).getRemark())) {
                targetNickname = friendsBeans.get(i).getRemark();
            }

            ListItemModel<FriendsBean> listItemModel = new ListItemModel<>(targetNickname, CharacterParser.getInstance().getSpelling(targetNickname));
            listItemModel.id = friendsBeans.get(i).getTargetUserid();
            listItemModel.data = friendsBeans.get(i);
            tempData.add(listItemModel);
        }
        // Example: firstChar values "Lin", "an" and "Bo" sort as "Bo", "Lin", "an".
        Collections.sort(tempData, new Comparator<ListItemModel>() {
            @Override
            public int compare(ListItemModel o1, ListItemModel o2) {
                // Names that don't start with an uppercase letter come last, in the one "#" section.
                boolean upper1 = Character.isUpperCase(o1.firstChar.charAt(0));
                boolean upper2 = Character.isUpperCase(o2.firstChar.charAt(0));
                if (upper1 != upper2) {
                    return upper1 ? -1 : 1;
                }
                return o1.firstChar.compareTo(o2.firstChar);
            }
        });

        List<ListItemModel<FriendsBean>> dataTemp = new ArrayList<>();
        // A fresh map replaces the one initView built from the cache.
        indexMap = new HashMap<>();
        indexMap.clear();
        for (int i = 0; i < tempData.size(); i++) {
            // Only the first character of firstChar decides the section.
            char showUnknownName = tempData.get(i).firstChar.substring(0, 1).charAt(0);
            if (Character.isUpperCase(showUnknownName)) {
                if (!indexMap.containsKey(showUnknownName + "")) {
                    ListItemModel<FriendsBean> itemModel = new ListItemModel<>(showUnknownName + "", showUnknownName + "");
                    itemModel.isSide = true;
                    // A section row carries the first friend of its section as data, but clicks
                    // ignore it because isSide is set.
                    itemModel.data = tempData.get(i).data;
                    dataTemp.add(itemModel);

                    // The size is taken after the section row is added, giving its index plus 1.
                    // For example, the first section row sits at index 0 and is stored as 1, its
                    // adapter position below the header.
                    indexMap.put(showUnknownName + "", dataTemp.size());
                }
                dataTemp.add(tempData.get(i));
            } else {
                // Any first character that is not uppercase goes into a single section titled "#",
                // keyed by "#".
                if (!indexMap.containsKey("#")) {
                    ListItemModel<FriendsBean> itemModel = new ListItemModel<>("#", "#");
                    itemModel.isSide = true;
                    itemModel.data = tempData.get(i).data;
                    dataTemp.add(itemModel);
                    indexMap.put("#", dataTemp.size());
                }
                // Rows whose initials are not uppercase were sorted last, so the single "#"
                // section ends the list.
                dataTemp.add(tempData.get(i));
            }

        }

        // Saves the rows, section rows included, so initView can restore the list and rebuild
        // indexMap next time.
        PreferencesUtils.putContact(mContext, GsonUtil.GsonString(dataTemp));
        return dataTemp;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields after the base class tears down the view.
        unbinder.unbind();
    }
}
