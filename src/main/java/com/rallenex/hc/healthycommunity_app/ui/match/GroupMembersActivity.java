/*
 * Lets the user pick members of one team to sign up for a match. initView reads the team and match
 * ids from the launching intent. It then fetches the users already entered for that match, and
 * only when that succeeds does it fetch the team's members, so each member can be flagged as
 * applied while it is parsed. memberBeanList backs the main list, and searchMemberBeanList backs a
 * filtered list shown while the search box has text; both hold the same bean objects and share one
 * selectedUsers id list. The sign-up button posts the selection on RxBus and closes this screen
 * together with ShowGroupListActivity.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchGroupMemberBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchGroupSignBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterGroupMember;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通过接口获取群成员
 */
public class GroupMembersActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search_owner)
    EditText searchOwner;
    @BindView(R.id.owner_list)
    RecyclerView groupMemberList;
    @BindView(R.id.search_result)
    RecyclerView searchResult;
    @BindView(R.id.sign_up)
    Button signUp;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Every team member in server order, and the data list handed to adapterGroupMember, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<MatchGroupMemberBean> memberBeanList = new ArrayList<>();
    private AdapterGroupMember adapterGroupMember;
    /**
     * Holds user ids that are added and removed by value as rows are toggled; the sign-up click
     * sends this list.
     */
    private List<String> selectedUsers = new ArrayList<>();//选择的群成员列表
    private String groupId;
    private String matchId;//赛事id
    /**
     * Filled by getJoinedUsers before members are parsed; parseMembers marks a member applied when
     * its user id appears here.
     */
    private List<String> joinedUsers = new ArrayList<>();//当前赛事已参赛
    /**
     * Holds references taken from memberBeanList, so setting the selected flag on a search row
     * changes the same bean in the main list.
     */
    private List<MatchGroupMemberBean> searchMemberBeanList = new ArrayList<>();//搜索到的结果
    /**
     * Built lazily on the first search, the same way adapterGroupMember is built on the first
     * member load.
     */
    private AdapterGroupMember adapterSearchGroupMember;


    @Override
    protected int getLayout() {
        return R.layout.activity_group_members;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("团队成员");
        tvRight.setText("全选");
        // Must run before getJoinedUsers, because both requests send groupId and matchId as
        // parameters.
        getIntentData();
        initSearchViewEvent();
        getJoinedUsers();
    }

    private void getIntentData() {
        Intent intent = this.getIntent();
        // getStringExtra returns null when the extra is absent, so both ids may be null here.
        groupId = intent.getStringExtra("groupId");
        matchId = intent.getStringExtra("matchId");
    }

    private void initSearchViewEvent() {
        searchOwner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    searchResult.setVisibility(View.VISIBLE);
                    startSearch(searchStr);
                } else {
                    searchResult.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * First of two chained requests. It posts teamId and gameId, and on success it replaces
     * joinedUsers and then starts getGroupMembers. The loading dialog shown here stays up across
     * both requests and is hidden by either failure path or by the member load succeeding.
     */
    private void getJoinedUsers() {
        showLoading(getResources().getString(R.string.loading_text));
        Map<String, String> params = new HashMap<>();
        params.put("teamId", groupId);
        params.put("gameId", matchId);
        OkGoHelp.getInstance().requestPostDataHead(this,
                HttpUrl.getJoinedUsers,
                params, false,
                getResources().getString(R.string.loading_text),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.e("info", "当前比赛，该团队已参加人员：" + data);
                        //获取到同一比赛其他群成员已报名的成员列表
                        List<String> userList = GsonUtil.GsonToList2(data, String.class);
                        joinedUsers.clear();//清空就的已报名人员
                        joinedUsers.addAll(userList);//加入新的已报名人员

                        getGroupMembers();//获取本群所有成员
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        hideLoading();
                    }
                });
    }

    /**
     * Second request in the chain, a GET keyed by lowercase groupid, unlike teamId in
     * getJoinedUsers; it runs only after joinedUsers is up to date.
     */
    private void getGroupMembers() {
        Map<String, String> params = new HashMap<>();
        params.put("groupid", groupId);
        //获取本群成员
        OkGoHelp.getInstance().requestGetDataHead(this,
                HttpUrlWc.getGroupMember,
                params, false,
                getResources().getString(R.string.loading_text),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.e("info", "获取到群成员数据：" + data);
                        //解析群成员，保存并刷新适配器
                        parseMembers(data);
                        hideLoading();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showToast(msg);
                        hideLoading();
                    }
                });
    }

    /**
     * The list is cleared first so that a reload replaces members instead of appending to them.
     * Each array element is taken back out as a string and parsed by Gson into a bean. If the JSON
     * is malformed, the exception is caught after the clear, so the list is left empty and the
     * adapter is not refreshed.
     */
    private void parseMembers(String data) {
        try {
            memberBeanList.clear();
            JSONArray jsonArray = new JSONArray(data);
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    MatchGroupMemberBean bean = GsonUtil.GsonToBean(jsonArray.getString(i), MatchGroupMemberBean.class);
                    // For example, with joinedUsers ["u1","u3"] and members u1, u2, u3, beans u1
                    // and u3 are marked applied and u2 is not.
                    if (joinedUsers.size() > 0 && joinedUsers.contains(bean.getUserid()))
                        bean.setApplied(true);
                    memberBeanList.add(bean);
                }
            }
            initAndRefreshList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the adapter over memberBeanList and wires its clicks. Later calls
     * only notifyDataSetChanged, which works because memberBeanList is mutated in place and never
     * reassigned.
     */
    private void initAndRefreshList() {
        if (null == adapterGroupMember) {
            adapterGroupMember = new AdapterGroupMember(R.layout.
                    adapter_match_group_members, memberBeanList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(GroupMembersActivity.this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapterGroupMember.setEmptyView(getEmptyViewOnlyHasText("本团队暂无其它成员！"));
            groupMemberList.addItemDecoration(new RecyclerViewDecoration(3, 0, 0, 0));
            groupMemberList.setLayoutManager(mLayoutManager);
            groupMemberList.setAdapter(adapterGroupMember);
            // There are two ways to toggle a row: the checkbox reports its new checked state, and
            // the whole row flips the bean's current selected flag. Both keep selectedUsers in
            // step and redraw only that row.
            adapterGroupMember.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {

                        case R.id.owner_select:
                            // The click has already toggled the checkbox, so isChecked is the new
                            // state and not the old one.
                            if (((CheckBox) view).isChecked()) {
                                memberBeanList.get(position).setSelected(true);
                                selectedUsers.add(memberBeanList.get(position).getUserid());
                            } else {
                                memberBeanList.get(position).setSelected(false);
                                selectedUsers.remove(memberBeanList.get(position).getUserid());
                            }
                            adapterGroupMember.notifyItemChanged(position);
                            break;

                        case R.id.hole_item:
                            if (!memberBeanList.get(position).isSelected()) {
                                memberBeanList.get(position).setSelected(true);
                                selectedUsers.add(memberBeanList.get(position).getUserid());
                            } else {
                                memberBeanList.get(position).setSelected(false);
                                selectedUsers.remove(memberBeanList.get(position).getUserid());
                            }

                            adapterGroupMember.notifyItemChanged(position);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            adapterGroupMember.notifyDataSetChanged();
        }
    }


    /**
     * Matches in both directions on nickname, over the members already loaded. For example, the
     * text "an" matches the nickname "Jane", and the text "Li Ming" matches the nickname "Ming".
     * The result list is rebuilt from scratch on each call.
     */
    private void startSearch(String searchStr) {
        if (!TextUtils.isEmpty(searchStr)) {
            searchMemberBeanList.clear();
            for (int i = 0; i < memberBeanList.size(); i++) {
                String name = memberBeanList.get(i).getNickname();
                if (name.contains(searchStr) || searchStr.contains(name)) {
                    searchMemberBeanList.add(memberBeanList.get(i));
                }
            }
            initAndRefreshSearch();
        } else {
            // Restores the main list when called with empty text.
            searchResult.setVisibility(View.GONE);
            groupMemberList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors initAndRefreshList for the search adapter. Each toggle here is also pushed to the
     * matching row in the main list through afterSearchRefreshItself, so both lists show the same
     * state.
     */
    private void initAndRefreshSearch() {
        if (null == adapterSearchGroupMember) {
            adapterSearchGroupMember = new AdapterGroupMember(R.layout.
                    adapter_match_group_members, searchMemberBeanList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(GroupMembersActivity.this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapterSearchGroupMember.setEmptyView(getEmptyViewOnlyHasText("暂未搜索到相关成员！！"));
            searchResult.addItemDecoration(new RecyclerViewDecoration(3, 0, 0, 0));
            searchResult.setLayoutManager(mLayoutManager);
            searchResult.setAdapter(adapterSearchGroupMember);
            adapterSearchGroupMember.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.owner_select:
                            boolean yes = ((CheckBox) view).isChecked();
                            if (yes) {
                                searchMemberBeanList.get(position).setSelected(true);
                                selectedUsers.add(searchMemberBeanList.get(position).getUserid());
                            } else {
                                searchMemberBeanList.get(position).setSelected(false);
                                selectedUsers.remove(searchMemberBeanList.get(position).getUserid());
                            }
                            adapterSearchGroupMember.notifyItemChanged(position);
                            // The shared bean is already updated, but the main list's row still
                            // has to be redrawn to show the change.
                            afterSearchRefreshItself(searchMemberBeanList.get(position).getUserid(), yes);
                            break;

                        case R.id.hole_item:
                            if (!searchMemberBeanList.get(position).isSelected()) {
                                searchMemberBeanList.get(position).setSelected(true);
                                afterSearchRefreshItself(searchMemberBeanList.get(position).getUserid(), true);
                                selectedUsers.add(searchMemberBeanList.get(position).getUserid());
                            } else {
                                searchMemberBeanList.get(position).setSelected(false);
                                afterSearchRefreshItself(searchMemberBeanList.get(position).getUserid(), false);
                                selectedUsers.remove(searchMemberBeanList.get(position).getUserid());
                            }
                            adapterSearchGroupMember.notifyItemChanged(position);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            adapterSearchGroupMember.notifyDataSetChanged();
        }
    }

    /**
     * Scans the main list for the first bean with this user id, sets its flag and redraws only
     * that row. It is reached only from search rows, which exist only after members were parsed,
     * so adapterGroupMember has already been built.
     */
    private void afterSearchRefreshItself(String userId, boolean isSelected) {
        for (int i = 0; i < memberBeanList.size(); i++) {
            if (TextUtils.equals(userId, memberBeanList.get(i).getUserid())) {
                memberBeanList.get(i).setSelected(isSelected);
                adapterGroupMember.notifyItemChanged(i);
                break;
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.sign_up, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The label itself holds the toggle state. "取消全选" means all members are currently
                // selected, so this click deselects; any other text selects all.
                boolean isCancel = TextUtils.equals("取消全选", tvRight.getText().toString());
                boolean isSelect;
                if (isCancel) {
                    tvRight.setText("全选");
                    isSelect = false;
                } else {
                    isSelect = true;
                    tvRight.setText("取消全选");
                }
                for (int i = 0; i < memberBeanList.size(); i++) {
                    // Applied members are skipped, so select-all never picks users who are already
                    // entered in this match.
                    if (memberBeanList.get(i).isApplied()) continue;
                    memberBeanList.get(i).setSelected(isSelect);
                    // The contains check stops an id from being added twice when some members were
                    // picked by hand first.
                    if(isSelect && !selectedUsers.contains(memberBeanList.get(i).getUserid())){
                        selectedUsers.add(memberBeanList.get(i).getUserid());
                    }
                }
                // Deselecting empties every id in one step instead of removing them one at a time.
                if(!isSelect)
                    selectedUsers.clear();
                // initAndRefreshList builds the adapter if the member load has not yet done so;
                // otherwise it redraws all rows.
                initAndRefreshList();
                break;
            case R.id.sign_up:
                // At least one member must be selected before the selection is sent.
                if (selectedUsers.size() == 0) {
                    showToast(getResources().getString(R.string.select_more_than_one_member));
                    return;
                }

                MatchGroupSignBean chooseSignBean = new MatchGroupSignBean();
                chooseSignBean.setGroupId(groupId);
                chooseSignBean.setSelectUsers(selectedUsers);

                MsgEvent<MatchGroupSignBean> msgEvent = new MsgEvent<>(chooseSignBean);
                msgEvent.setRequest(RxConstantH.RX_MSG_MATCH_SIGN_SELECT_MEMBERS_OK);
                // The post happens before finishing, so subscribers receive the selection, and
                // ShowGroupListActivity is closed through AppManager so both screens go away
                // together.
                RxBus.getInstance().post(msgEvent);
                AppManager.finishActivity(ShowGroupListActivity.class);
                finish();
                break;
        }
    }
}
