/*
 * Shows the people who have shared with the current user. The list comes from the server as page 1
 * with a page size of 50, and pull-to-refresh reloads that same page. The fetch is asynchronous:
 * parseListData refills sharedToMeItemBeanList and passes it to initAndRefreshList. The first
 * time, initAndRefreshList builds the adapter, layout and click listeners; after that it only
 * hands the list over again. Tapping a row opens SharedToMeSetActivity with that row's bean.
 * Tapping a row's delete child records its position, asks for confirmation, sends a delete
 * request, and removes the row locally on success. The right title toggles the adapter's edit
 * flag.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedToMeItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.shares.adapters.AdapterSharedToMe;
import com.rallenex.hc.healthycommunity_app.ui.shares.interfaes.DeleteDialogCallBack;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.DeleteDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享给我的
 */

public class SharedToMeListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.shared_to_me_list)
    RecyclerView sharedToMeList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout refreshList;

    /**
     * Given to the adapter on creation and again through setNewData on each reload. It is cleared
     * and refilled in place and never reassigned.
     */
    private List<SharedToMeItemBean> sharedToMeItemBeanList = new ArrayList<>();
    private AdapterSharedToMe adapterSharedToMe;
    /**
     * Nothing shown changes pageIndex, so every load and refresh asks for page 1 with size 50.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    /**
     * Read later by the dialog's delete callback, so it must still point to the row whose delete
     * was tapped.
     */
    private int deleteIndex = 0;//点击删除分享人所在的position

    @Override
    protected int getLayout() {
        return R.layout.activity_shared_to_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText(getResources().getString(R.string.shared_to_me));
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(getResources().getString(R.string.edite_title));
        // The adapter is created by whichever runs first: this fetch's response handling or the
        // initAndRefreshList call below. The other one only refreshes it.
        initTestData(true);
        initPullDown();
        initAndRefreshList();

    }

    /**
     * 获取分享给我的列表
     */

    private void initTestData(boolean isShowDialog) {
        // isShowDialog is true on the first load and false from pull-to-refresh, where the refresh
        // header already shows progress.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.sharedToMeList, params, isShowDialog,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resonse) {
                        parseListData(resonse);
                        Log.e("info", "分享给我的数据：" + resonse);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // The refresh must be finished on failure too, or the header keeps
                        // spinning after a failed pull.
                        refreshList.finishRefresh();
                        showToast("获取分享给我的数据失败");
                    }
                });
    }

    /**
     * 解析数据源
     */
    private void parseListData(String resonse) {
        try {
            // Finished before parsing, so the header stops even when the JSON is malformed and the
            // catch below runs.
            refreshList.finishRefresh();
            JSONObject object = new JSONObject(resonse);
            // optString gives an empty string for a missing key. A response without "records"
            // therefore leaves the current list and adapter untouched.
            if (!TextUtils.isEmpty(object.optString("records"))) {
                JSONArray jsonArray = new JSONArray(object.optString("records"));
                // Cleared only after a records value is found, so a new page replaces the old rows
                // instead of adding to them. An empty array empties the list, and the adapter can
                // then show its empty view.
                sharedToMeItemBeanList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read back as its JSON string and mapped to a bean through
                    // GsonUtil.
                    SharedToMeItemBean itemBean = GsonUtil.GsonToBean(jsonArray.getString(i), SharedToMeItemBean.class);
                    sharedToMeItemBeanList.add(itemBean);
                }
                initAndRefreshList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAndRefreshList() {
        // Runs on the first display and on every reload. Only the first pass adds the layout
        // manager, divider and listeners, so they are never attached twice.
        if (adapterSharedToMe == null) {
            adapterSharedToMe = new AdapterSharedToMe(R.layout.adapter_shared_to_me, sharedToMeItemBeanList);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(RecyclerView.VERTICAL);
            adapterSharedToMe.setEmptyView(getEmptyViewOnlyHasText("当前没有人分享给我！"));
            sharedToMeList.setLayoutManager(llm);
            sharedToMeList.addItemDecoration(new RecyclerViewDecoration(0, 3, 0, 0));
            sharedToMeList.setAdapter(adapterSharedToMe);
            // A row tap passes the whole bean as a Serializable extra under "sharedToMe", the key
            // SharedToMeSetActivity reads back.
            adapterSharedToMe.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //根据分享选择的内容来设置对应的权限
                    AppManager.jump(SharedToMeSetActivity.class, "sharedToMe", (Serializable) sharedToMeItemBeanList.get(position));
                }
            });

            adapterSharedToMe.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Recorded before the child id is checked, so a click on any child updates it.
                    deleteIndex = position;
                    switch (view.getId()) {
                        case R.id.delete:
                            showDeleteDialog(sharedToMeItemBeanList.get(position).getNickname());
                            break;
                    }
                }
            });

        } else {
            // Hands the refilled list back to the adapter so that it redraws.
            adapterSharedToMe.setNewData(sharedToMeItemBeanList);
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullDown() {

        // Only pull-down refresh is turned on. Load-more is off, which matches the single fixed
        // page.
        refreshList.setEnableLoadMore(false);
        refreshList.setEnableRefresh(true);
        refreshList.setRefreshHeader(new ClassicsHeader(this));

        refreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads quietly, without the loading dialog.
                initTestData(false);
            }
        });
    }


    /**
     * 弹窗删除列表项
     */
    private void showDeleteDialog(String name) {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.setContent("确定删除'" + name + "'对我的共享吗？");
        dialog.setNoticeStrings(name);
        dialog.setDeleteDialogCallBack(new DeleteDialogCallBack() {
            @Override
            public void delete() {
                // Finds the row through deleteIndex when the user confirms, not through the name
                // shown. For example, a tap on row 2's delete sets deleteIndex to 2, and that
                // row's shareId is sent.
                deleteSharePeople(sharedToMeItemBeanList.get(deleteIndex).getShareId(),deleteIndex);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * 删除分享人
     */
    private void deleteSharePeople(String id,int position) {
        Map<String, Object> params = new HashMap<>();
        // The server identifies the share to delete by the row's shareId.
        params.put("id", id);
        OkGoHelp.getInstance().requestDeleteHadHead(this, HttpUrl.deleteSharedPerson, true, params,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resonse) {
                        // The row is removed only after the server confirms. notifyItemRemoved
                        // updates just that row instead of redrawing the whole list.
                        sharedToMeItemBeanList.remove(position);
                        adapterSharedToMe.notifyItemRemoved(position);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        showToast(error);
                    }
                });
    }

    @OnClick({R.id.back_btn, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_title:
                // The adapter always exists here because initView builds it. Each tap flips the
                // edit flag and swaps the title between the edit and cancel labels.
                // notifyDataSetChanged then rebinds every row in the new mode.
                if(adapterSharedToMe.isEdit()){
                    rightTitle.setText(getResources().getString(R.string.edite_title));
                    adapterSharedToMe.setEdit(false);
                }else {
                    rightTitle.setText(getResources().getString(R.string.edite_cancel));
                    adapterSharedToMe.setEdit(true);
                }
                adapterSharedToMe.notifyDataSetChanged();
                break;
        }
    }
}
