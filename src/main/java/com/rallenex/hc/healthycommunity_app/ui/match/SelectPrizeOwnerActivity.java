/*
 * Lets the user pick prize winners for a match from its participants, up to a limit the caller
 * passes in. On start it reads three intent extras: the match id, the limit and the ids of users
 * already chosen elsewhere. It then requests every participant in one page, drops the ones already
 * chosen, and fills an alphabet-indexed list. Selection state lives only in the selected flag of
 * each MatchParticipantBean in matchParticipantBeanList. Row taps, checkbox callbacks and picks
 * from the name search all change that flag, and the title count is recomputed from it. The right
 * title button returns the selected beans with result code 10002 once the selected count reaches
 * the limit.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchParticipantBaseBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchParticipantBean;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchOwnerSearchResult;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterSelectParticipant;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.MatchPrizeOwnerSelectCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortRecyclerViewAdapter;
import me.zhouzhuo.zzletterssidebar.widget.ZzRecyclerView;

public class SelectPrizeOwnerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.search_owner)
    EditText searchOwner;
    @BindView(R.id.owner_list)
    ZzRecyclerView ownerList;
    @BindView(R.id.search_result)
    RecyclerView searchResult;

    /**
     * Maximum number of winners, read from the "prizeLimite" extra and compared against the live
     * selected count, so no path can select more than this.
     */
    private long winnerNum = 0;
    /**
     * Used only for the first title text, so the title reads 0 before any selection; later titles
     * come from countOwnerNumber().
     */
    private int currentSelectedNum = 0;
    private int pageIndex = 1;
    /**
     * One very large page so the whole participant list arrives in a single request; pageIndex
     * stays 1.
     */
    private int pageSize = 10000;
    private String matchId = "";
    /**
     * Replaced by the "selectedUsers" extra; parseData uses these user ids to leave those
     * participants out of the list.
     */
    private List<String> selectedUsers = new ArrayList<>();
    /**
     * Backs the main adapter and is the single source of selection state; search results refer to
     * the same bean objects.
     */
    private List<MatchParticipantBean> matchParticipantBeanList = new ArrayList<>();
    /**
     * Reused for every query: getSearchedData clears and refills it, and it backs the search
     * adapter.
     */
    private List<MatchParticipantBean> searchMatchParticipantList = new ArrayList<>();

    private AdapterSelectParticipant adapterSelectParticipant;
    private AdapterMatchOwnerSearchResult adapterMatchOwnerSearchResult;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: initGetData must set matchId before getMacthParticipant puts it into the
        // request map.
        init();
        initGetData();
        getMacthParticipant();
    }

    private void init() {
        searchOwner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An empty query hides the results overlay instead of searching. Clearing the box
                // after a pick lands here too.
                if (TextUtils.isEmpty(str)) {
                    searchResult.setVisibility(View.GONE);
                } else {
                    searchResult.setVisibility(View.VISIBLE);
                    getSearchedData(str);
                }
            }
        });
    }

    private void initGetData() {
        Intent intent = getIntent();
        matchId = intent.getStringExtra("matchId");
        // The cast unboxes the extra, so the caller must store a Long under this key.
        winnerNum = (long) intent.getSerializableExtra("prizeLimite");
        selectedUsers = (List<String>) intent.getSerializableExtra("selectedUsers");
        tvTitle.setText("获奖名单" + "(" + currentSelectedNum + "/" + winnerNum + ")");
        Log.e("info", "接收到的比赛ID：" + matchId + "--人数限制：" + winnerNum + "--已经选择了的用户个数：" + selectedUsers.size());
    }

    /**
     * Requests the participants of matchId while a loading text is shown. On success the JSON is
     * mapped into MatchParticipantBaseBean and passed to parseData; on failure a toast appears and
     * the list stays empty.
     */
    private void getMacthParticipant() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", matchId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        MatchPresenter.getInstance().getMatchParticipant(map, SelectPrizeOwnerActivity.this, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("info", "获取到的参赛人员：" + data);
                MatchParticipantBaseBean baseBean = GsonUtil.GsonToBean(data, MatchParticipantBaseBean.class);
                parseData(baseBean);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showToast("获取参赛人员列表失败，请稍后重试");
            }
        });
    }

    /**
     * On the first call, sets up the main list: adapter, vertical layout manager, a
     * RecyclerViewDecoration and both selection listeners. Later calls only hand the same list to
     * setNewData.
     */
    private void initAdapterAndRefreshData() {
        if (adapterSelectParticipant == null) {
            adapterSelectParticipant = new AdapterSelectParticipant(SelectPrizeOwnerActivity.this, matchParticipantBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(SelectPrizeOwnerActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ownerList.setLinearLayoutManager(manager);
            ownerList.addItemDecoration(new RecyclerViewDecoration(0, 3, 0, 0));
            ownerList.setAdapter(adapterSelectParticipant);
            adapterSelectParticipant.setRecyclerViewClickListener(new BaseSortRecyclerViewAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Log.e("info", "recyclerview 的点击事件返回");
                    // Tapping a selected row always deselects it. Tapping an unselected row
                    // selects it unless the count already equals winnerNum; then the tap is
                    // ignored with no redraw. Example: limit 3 with 3 chosen, a tap on a fourth
                    // row returns early.
                    if (matchParticipantBeanList.get(position).isSelected()) {
                        matchParticipantBeanList.get(position).setSelected(false);
                    } else {
                        if (countOwnerNumber() == winnerNum) {
                            return;
                        }
                        matchParticipantBeanList.get(position).setSelected(true);
                    }
                    adapterSelectParticipant.notifyItemChanged(position);
                    refreshOwnerCount();
                }
            });
            adapterSelectParticipant.setMatchPrizeOwnerSelectCallBack(new MatchPrizeOwnerSelectCallBack() {
                @Override
                public void checkCallBack(boolean isSelected, int position) {
                    if (isSelected) {
                        // At the limit the flag is set back to false and the row is redrawn,
                        // undoing the requested check.
                        if (countOwnerNumber() == winnerNum) {
                            matchParticipantBeanList.get(position).setSelected(false);
                            adapterSelectParticipant.notifyItemChanged(position);
                            return;
                        }
                        matchParticipantBeanList.get(position).setSelected(true);
                    } else {
                        matchParticipantBeanList.get(position).setSelected(isSelected);
                    }
                    adapterSelectParticipant.notifyItemChanged(position);
                    refreshOwnerCount();
                }
            });

        } else {
            adapterSelectParticipant.setNewData(matchParticipantBeanList);
        }
    }

    /**
     * Rescans the whole list on every call, so the count always matches the flags.
     */
    private int countOwnerNumber() {
        int count = 0;
        for (int i = 0; i < matchParticipantBeanList.size(); i++) {
            if (matchParticipantBeanList.get(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void refreshOwnerCount() {
        tvTitle.setText("获奖名单" + "(" + countOwnerNumber() + "/" + winnerNum + ")");
    }

    /**
     * Copies each record into a new unselected bean, skipping any userId found in selectedUsers.
     * If the response is null or has no records, the adapter is never created and the list stays
     * blank.
     */
    private void parseData(MatchParticipantBaseBean baseBean) {
        if (baseBean != null && baseBean.getRecords() != null && baseBean.getRecords().size() > 0) {
            for (int i = 0; i < baseBean.getRecords().size(); i++) {
                MatchParticipantBaseBean.RecordsBean recordsBean = baseBean.getRecords().get(i);
                /*先选择排除调用来的数据*/
                if (selectedUsers != null && selectedUsers.size() > 0) {
                    if (selectedUsers.contains(recordsBean.getUserId())) {
                        continue;
                    }
                }
                MatchParticipantBean bean = new MatchParticipantBean();
                bean.setSelected(false);
                bean.setUserId(recordsBean.getUserId());
                bean.setUserName(recordsBean.getNickname());
                bean.setUserImageUrl(recordsBean.getHead());
                matchParticipantBeanList.add(bean);
            }
            initAdapterAndRefreshData();
        }
    }

    /**
     * Builds a new list of the selected beans in list order; the bean objects are the same ones
     * held in matchParticipantBeanList.
     */
    private List<MatchParticipantBean> getSelectedBeans() {
        List<MatchParticipantBean> list = new ArrayList<>();
        for (int i = 0; i < matchParticipantBeanList.size(); i++) {
            if (matchParticipantBeanList.get(i).isSelected()) {
                list.add(matchParticipantBeanList.get(i));
            }
        }
        return list;
    }

    /**
     * Matches by nickname in both directions, case-sensitive. A participant matches if its name
     * equals the query, contains the query, or is contained in it. Example: the query "Anna"
     * matches "Anna", "Annabel" and "An".
     */
    private void getSearchedData(String name) {
        searchMatchParticipantList.clear();
        for (int i = 0; i < matchParticipantBeanList.size(); i++) {
            if (TextUtils.equals(name, matchParticipantBeanList.get(i).getUserName())) {
                searchMatchParticipantList.add(matchParticipantBeanList.get(i));
            } else if (matchParticipantBeanList.get(i).getUserName().contains(name)) {
                searchMatchParticipantList.add(matchParticipantBeanList.get(i));
            } else if (name.contains(matchParticipantBeanList.get(i).getUserName())) {
                searchMatchParticipantList.add(matchParticipantBeanList.get(i));
            }
        }
        initAndRefreshsearchInfo();
    }

    /**
     * Creates the search adapter once over searchMatchParticipantList. Because getSearchedData
     * refills that same list, later calls just pass it to setNewData again.
     */
    private void initAndRefreshsearchInfo() {
        if (adapterMatchOwnerSearchResult == null) {
            adapterMatchOwnerSearchResult = new AdapterMatchOwnerSearchResult(R.layout.adapter_match_owner_search_result_item, searchMatchParticipantList);
            LinearLayoutManager manager = new LinearLayoutManager(SelectPrizeOwnerActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            searchResult.setLayoutManager(manager);
            searchResult.setAdapter(adapterMatchOwnerSearchResult);
            adapterMatchOwnerSearchResult.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selects the picked result in the main list, then clears the query, which
                    // hides the results through the text watcher.
                    dealSelectedSearchData(position);
                    searchOwner.setText("");
                }
            });
        } else {
            adapterMatchOwnerSearchResult.setNewData(searchMatchParticipantList);
        }
    }

    private void dealSelectedSearchData(int position) {
        // Refuses any pick once the limit is reached, even a pick of someone already selected.
        if (getSelectedBeans().size() == winnerNum) {
            showToast("获奖人员人数已经达到上限，请确认是否全部正确");
            return;
        }
        boolean isSelectedBefore = false;
        // index of the matching participant in the full list
        int changedIndex = -1;
        // Looks the pick up in the full list by userId to find the row index that
        // notifyItemChanged needs.
        MatchParticipantBean bean = searchMatchParticipantList.get(position);
        for (int i = 0; i < matchParticipantBeanList.size(); i++) {
            if (TextUtils.equals(bean.getUserId(), matchParticipantBeanList.get(i).getUserId())) {
                changedIndex = i;
                if (matchParticipantBeanList.get(i).isSelected()) {
                    isSelectedBefore = true;
                } else {
                    matchParticipantBeanList.get(i).setSelected(true);
                }
                break;
            }
        }
        // A participant who is already selected stays as is; only a toast is shown.
        if (isSelectedBefore) {
            showToast("该参赛者以及在获奖列表中");
        }
        // changedIndex stays -1 when no userId matched, and then no row is redrawn.
        if (changedIndex >= 0) {
            adapterSelectParticipant.notifyItemChanged(changedIndex);
        }
        refreshOwnerCount();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_prize_owner;
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // With fewer than winnerNum selected, a toast is shown and the screen stays open.
                if (getSelectedBeans().size() < winnerNum) {
                    showToast("请选择正确的获奖人数");
                    return;
                }
                Intent intent = new Intent();
                // getSelectedBeans returns an ArrayList, cast to Serializable so putExtra accepts
                // it; the caller reads it under "owners".
                intent.putExtra("owners", (Serializable) getSelectedBeans());
                setResult(10002, intent);
                finish();
                break;
        }
    }
}
