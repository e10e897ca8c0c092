/*
 * Lets the user pick contacts to add to a group, and then either creates the group on the server
 * or returns the picked ids to the caller. Contacts from preferences fill an indexed list with
 * letter headers that the sidebar scrolls. A search field swaps that list for a filtered one built
 * from the same item objects, and a horizontal bar shows the picked items. Picks are kept in
 * dataSelect, which backs the bar's adapter, while isSelect flags on the shared items keep every
 * view in step. The 'type' extra decides whether the confirm button posts a create request (1 to
 * 3) or returns a result (4).
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupMemberBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.ContactsAdapter;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.SelectMemberAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.MaxLimitRecyclerView;
import com.rallenex.hc.healthycommunity_app.widgets.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：添加群成员界面
 */
public class AddGroupMemberActivity extends BaseActivity {

    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_group_dialog)
    TextView tvGroupDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content_member)
    FrameLayout contentMember;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.recyclerView_select)
    MaxLimitRecyclerView recyclerViewSelect;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Message view inside the search list's empty view; it shows a prompt when the query is empty
     * and a highlighted no-match message after a failed search.
     */
    private TextView tvSearchEmpty;
    /**
     * Backs adapterSearch and is refilled by searchMember. It holds the same item objects as data,
     * so a flag changed through the search list also shows in the full list.
     */
    private List<ListItemModel<FriendsBean>> searchData = new ArrayList<>();
    /**
     * Maps a sidebar letter to its header position plus one; it is built once in initRecyclerView.
     */
    private Map<String, Integer> indexMap;
    private ContactsAdapter adapter;
    /**
     * Full contact list, including header rows marked isSide, backing adapter.
     */
    private List<ListItemModel<FriendsBean>> data;
    private ContactsAdapter adapterSearch;
    /**
     * Backs selectAdapter, so selectAdapter.addData and remove, and direct edits of this list, all
     * change the same set of picks.
     */
    private List<ListItemModel<FriendsBean>> dataSelect = new ArrayList<>();
    SelectMemberAdapter selectAdapter;
    private Intent intent;
    /**
     * Taken from the 'type' extra: 1 to 3 create a group through commitType1, 4 returns the picked
     * ids, and any other value makes the confirm button do nothing.
     */
    private int type;
    /**
     * 已经选择了的数据
     */
    private List<String> alreadySelectData;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("添加成员");
        // Kept in a field because commitType1 later reads head, name, doctorTreat, location and
        // className from it.
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        //已经选择了的数据
        String data = getIntent().getStringExtra("data");
        // Holds the ids of current members. getData marks matching contacts isArlSelect so that
        // neither list lets them be picked again, which is why this must be filled before
        // initRecyclerView runs.
        alreadySelectData = new ArrayList<>();
        // The setup calls below run in a fixed order. The selected bar comes first because both
        // lists' click handlers use selectAdapter, then the full list, then search, whose adapter
        // and tvSearchEmpty the listeners in initEtSearch use.
        if (!TextUtils.isEmpty(data)) {
            // The 'data' extra is a JSON array of members; the first entry is dropped as the owner
            // and the rest contribute their user ids.
            List<GroupMemberBean> groupMemberBeans = GsonUtil.GsonToList2(data, GroupMemberBean.class);
            //去掉群主
            groupMemberBeans.remove(0);
            for (int i = 0; i < groupMemberBeans.size(); i++) {
                alreadySelectData.add(groupMemberBeans.get(i).getUserid());
            }
        }
        // 初始化底部已选线性水平布局
        initSelectRecyclerView();
        // 初始化数据
        initRecyclerView();
        // 初始化搜索得控件
        initSearchRecyclerView();
        // 文本的监听
        initEtSearch();
    }

    private void initEtSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the raw text without trimming, so a query made only of spaces still runs
                // searchMember.
                String trim = etSearch.getText().toString();
                // An empty query resets the search list to its prompt state instead of matching
                // every contact.
                if (TextUtils.isEmpty(trim)) {
                    tvSearchEmpty.setText("请输入关键字搜索");
                    searchData.clear();
                    adapterSearch.notifyDataSetChanged();
                } else {
                    searchMember(trim);
                }
            }
        });
        //焦点监听
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus swaps the search list in for the member panel. Losing focus clears
                // the results and restores the prompt, so the next search starts empty.
                if (hasFocus) {
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                    contentMember.setVisibility(View.GONE);
                } else {
                    searchData.clear();
                    adapterSearch.notifyDataSetChanged();
                    recyclerViewSearch.setVisibility(View.GONE);
                    tvSearchEmpty.setText("请输入关键字搜索");
                    contentMember.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Backspace with an empty query removes the last picked member, and returning false
            // skips the default handling. Any other key, or backspace while there is text, goes to
            // the superclass.
            case KeyEvent.KEYCODE_DEL:
                String trim = etSearch.getText().toString();
                //搜索框为空时，再删除就清除已选择数据中的最后一个
                if (TextUtils.isEmpty(trim) && dataSelect.size() > 0) {
                    removeSelectData(dataSelect.size() - 1);
                    return false;
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 成员模糊搜索
     */
    private void searchMember(String trim) {
        // Case-sensitive substring match on Name over non-header rows, kept in list order; the
        // results reuse the item objects from data.
        searchData.clear();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSide) {
                if (data.get(i).Name.contains(trim)) {
                    searchData.add(data.get(i));
                }
            }
        }
        // When nothing matches, the message is built with the query coloured red. For the query
        // 'ab' the query follows four leading characters, so indexOf gives 4 and the span covers 4
        // to 6.
        if (searchData.size() <= 0) {
            String ss = "未搜索到" + trim + "关键字";
            int i = ss.indexOf(trim);
            int end = i + trim.length();
            //设置前景
            SpannableStringBuilder builder = new SpannableStringBuilder(ss);
            builder.setSpan(new ForegroundColorSpan(Color.RED), i, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tvSearchEmpty.setText(builder);
        }
        adapterSearch.notifyDataSetChanged();
    }

    //搜索界面
    private void initSearchRecyclerView() {
        adapterSearch = new ContactsAdapter(searchData, mContext, 1);
        // The adapter shows this view while searchData is empty. Its text view is kept so that the
        // watcher and searchMember can change the message.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_add_group_member_search_item_empty, null);
        tvSearchEmpty = emptyView.findViewById(R.id.tv_search_empty);
        adapterSearch.setEmptyView(emptyView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerViewSearch.setLayoutManager(manager);
        recyclerViewSearch.setAdapter(adapterSearch);
        adapterSearch.setOnItemClickListener((adapter, view, position) -> {
            // Header rows and existing members are ignored. A pick is added to or removed from
            // dataSelect by object, its shared flag is flipped, and both lists are refreshed
            // because they hold the same item.
            if (!adapterSearch.getItem(position).isSide && !adapterSearch.getItem(position).isArlSelect) {
                if (adapterSearch.getItem(position).isSelect) {
                    dataSelect.remove(adapterSearch.getItem(position));
                    selectAdapter.notifyDataSetChanged();
                } else {
                    dataSelect.add(adapterSearch.getItem(position));
                    selectAdapter.notifyDataSetChanged();
                }
                adapterSearch.getItem(position).isSelect = !adapterSearch.getItem(position).isSelect;
                adapterSearch.notifyItemChanged(position);
                this.adapter.notifyDataSetChanged();
                // Ends the search after each pick, since clearing the text and the focus returns
                // to the full list.
                clearFocus();
            }
        });
        tvSearchEmpty.setOnClickListener(v -> clearFocus());
    }

    /**
     * Clearing the text fires afterTextChanged, which empties the results. Clearing focus fires
     * the focus listener, which hides the search list and shows the member panel again.
     */
    private void clearFocus() {
        etSearch.setText("");
        etSearch.clearFocus();
        hideSoftInput();
    }

    // 显示全部数据
    private void initRecyclerView() {
        data = getData();
        // Each letter maps to the row after its header, as the sidebar listener below expects.
        indexMap = new HashMap<>();
        // Example: a header 'B' at row 5 is stored as 6, and the sidebar listener subtracts one
        // and scrolls row 5, the header itself, to the top.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSide) {
                indexMap.put(data.get(i).Name, i + 1);
            }
        }
        adapter = new ContactsAdapter(data, mContext, 1);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Letters with no header in the list are ignored, so touching them leaves the scroll
        // position unchanged.
        sidebar.setOnTouchingLetterChangedListener(s -> {
            if (indexMap != null && !indexMap.isEmpty()) {
                if (indexMap.get(s) != null) {
                    manager.scrollToPositionWithOffset(indexMap.get(s) - 1, 0);
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Header rows and existing members do nothing. Selecting appends the item to the bar.
            // Deselecting removes the first bar entry with the same id, matching by id rather than
            // by object.
            if (!this.adapter.getItem(position).isSide) {
                if (!this.adapter.getItem(position).isArlSelect) {
                    this.adapter.getItem(position).isSelect = !this.adapter.getItem(position).isSelect;
                    this.adapter.notifyItemChanged(position);
                    if (!this.adapter.getItem(position).isSelect) {
                        //如果不是选中状态：成员列表中也全部删除
                        for (int i = 0; i < dataSelect.size(); i++) {
                            if (dataSelect.get(i).id.equals(this.adapter.getItem(position).id)) {
                                selectAdapter.remove(i);
                                break;
                            }
                        }
                    } else {
                        selectAdapter.addData(this.adapter.getItem(position));
                    }
                }
            }
        });
        //设置中间的字母
        sidebar.setTextView(tvGroupDialog);
    }

    public List<ListItemModel<FriendsBean>> getData() {
        // Flags each contact whose id is among the current members; the items are changed in place
        // and the same list is returned.
        List<ListItemModel<FriendsBean>> contact = PreferencesUtils.getContact(mContext);
        if (alreadySelectData.size() > 0) {
            for (int i = 0; i < contact.size(); i++) {
                if (alreadySelectData.contains(contact.get(i).id)) {
                    contact.get(i).isArlSelect = true;
                }
            }
        }
        return contact;
    }

    //已选择
    private void initSelectRecyclerView() {
        // Built over dataSelect itself, so edits made through the adapter and edits made to the
        // list stay one list.
        selectAdapter = new SelectMemberAdapter(R.layout.activity_add_group_member_select_item, dataSelect);
        recyclerViewSelect.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_add_group_member_select_item_empty, null);
        selectAdapter.setEmptyView(emptyView);
        selectAdapter.openLoadAnimation();
        recyclerViewSelect.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry in the bar unpicks that member in both the bar and the full
                // list.
                removeSelectData(position);
            }
        });
    }

    /**
     * 移除已选择条目
     *
     * @param position
     */
    private void removeSelectData(int position) {
        //并且改变列表的选中状态
        for (int i = 0; i < data.size(); i++) {
            // Reads the bar item before it is removed and clears isSelect on the full-list item
            // with the same id. Search rows share those objects, so they change too.
            if (selectAdapter.getItem(position).id.equals(adapter.getItem(i).id)) {
                adapter.getItem(i).isSelect = false;
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // Removal comes last because position must still point at the item while the loop reads
        // it.
        selectAdapter.remove(position);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Types 1 to 3 send the signed-in user's id first, then the picked ids in bar
                // order; with no picks the request still goes out with only that id.
                if (type == 1 || type == 2 || type == 3) {
                    List<ListItemModel<FriendsBean>> data = selectAdapter.getData();
                    List<String> selectData = new ArrayList<>();
                    //将群主的id 加入到成员里面
                    String userId = PreferencesUtils.getString(mContext, PreferencesUtils.userId);
                    selectData.add(userId);
                    for (int i = 0; i < data.size(); i++) {
                        selectData.add(data.get(i).id);
                    }
                    commitType1(selectData);
                } else if (type == 4) {
                    List<ListItemModel<FriendsBean>> data = selectAdapter.getData();
                    if (data.size() > 0) {
                        List<String> selectData = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            selectData.add(data.get(i).id);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", GsonUtil.GsonString(selectData));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("请选择成员");
                    }
                }
                break;
        }
    }

    /**
     * 上传数据
     *
     * @param selectData
     */
    private void commitType1(List<String> selectData) {
        // Every value comes from the launching intent; AddTeamActivity, for example, supplies type
        // 3 with name and head.
        String head = intent.getStringExtra("head");
        String name = intent.getStringExtra("name");
        int doctorTreat = intent.getIntExtra("doctorTreat", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("friends", selectData);
        map.put("head", head);
        map.put("groupName", name);
        map.put("type", type);
        // doctorTreat is sent only when it equals 1, and location and className are sent only for
        // type 2.
        if (doctorTreat == 1) {
            map.put("doctorTreat", doctorTreat);
        }
        if (type == 2) {
            map.put("location", intent.getStringExtra("location"));
            map.put("className", intent.getStringExtra("className"));
        }
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.crateGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                showToast("创建成功");
                // On success the activity that started the flow is closed too:
                // AddGroupChatActivity for type 1, AddTeamActivity for 3 and
                // AddAssociationActivity otherwise. Only types other than 1 post the refresh
                // event.
                if (type == 1) {
                    AppManager.finishActivity(AddGroupChatActivity.class);
                } else {
                    AppManager.finishActivity(type == 3 ? AddTeamActivity.class : AddAssociationActivity.class);
                    //刷新
                    RxBus.getInstance().post(new MsgEvent(10002, 0, ""));
                }
                finish();
            }
        });
    }
}
