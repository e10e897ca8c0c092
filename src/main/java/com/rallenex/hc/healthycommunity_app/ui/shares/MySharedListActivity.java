/*
 * Lists the people the current user shares with, loaded from HttpUrl.iSharedList into a
 * RecyclerView inside a pull-to-refresh layout. Every load goes through getData: the first one in
 * initView, a pull-down, and an RxBus add-success event. On success, parseAndConstructData refills
 * sharedItemBeanList and initAndRefreshSharedPepoles hands it to the adapter. That one list is
 * shared by the adapter, the click handlers and the delete callback, so adapter positions index
 * straight into it. Deleting records deleteIndex on the row's child click, confirms in a
 * DeleteDialog, and removes the row only after the server call succeeds.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.shares.adapters.AdapterSharedItem;
import com.rallenex.hc.healthycommunity_app.ui.shares.interfaes.DeleteDialogCallBack;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.DeleteDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySharedListActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.my_shared_list)
    RecyclerView mySharedList;

    @BindView(R.id.refresh_list)
    SmartRefreshLayout refreshList;

    @BindView(R.id.add_my_new_shared)
    TextView addMyNewShared;

    private AdapterSharedItem adapterSharedItem;
    /**
     * Backing list given to the adapter by reference. It is cleared and refilled in place on each
     * successful load, so the adapter, the item click handler and the delete callback all read the
     * same instance.
     */
    private List<SharedItemBean> sharedItemBeanList = new ArrayList<SharedItemBean>();

    /**
     * Paging stays fixed: pageIndex is never changed and load-more is turned off in initRefresh.
     * Every load therefore asks for page 1 with pageSize 50 and replaces what is shown.
     */
    private int pageIndex = 1;
    private int pageSize = 50;

    /**
     * Row chosen for deletion. The child click handler writes it and the dialog's delete callback
     * reads it, so it only matches the tapped row if the list is not reloaded in between.
     */
    private int deleteIndex = 0;

    @BindView(R.id.right_title)
    TextView rightTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_shared;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starting label for the edit toggle; onViewClicked switches it between this string and
        // edite_cancel.
        rightTitle.setText(getResources().getString(R.string.edite_title));
        middleTitle.setText(getResources().getString(R.string.my_shared));
        // The first load shows the progress dialog. initAndRefreshSharedPepoles below then builds
        // the adapter on the still-empty list, and the response later refills that list and takes
        // the adapter's update branch.
        getData(true);
        initRefresh();
        initAndRefreshSharedPepoles();
        initRxBus();
    }

    private void initRefresh() {
        // Load-more is disabled because paging never advances past page 1; only pull-down refresh
        // is used.
        refreshList.setEnableLoadMore(false);
        refreshList.setRefreshHeader(new ClassicsHeader(MySharedListActivity.this));
        refreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down reloads with progress false, so the refresh header is the only
                // indicator. The header is stopped by parseAndConstructData on success or by
                // onFail.
                getData(false);
            }
        });
    }

    /**
     * Sends pageIndex and pageSize as GET parameters through OkGoHelp, together with the progress
     * flag and the loading_text string.
     */
    private void getData(boolean progress) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.iSharedList, params, progress, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String msg) {
                // Parsing runs before the adapter refresh so the adapter receives the refilled
                // list.
                parseAndConstructData(msg);
                initAndRefreshSharedPepoles();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The header is stopped on failure too, otherwise the pull-down spinner keeps
                // running; the list keeps its previous contents.
                refreshList.finishRefresh();
                //获取列表失败
                showToast("获取我分享的列表失败，请稍候重试");
            }
        });
    }

    /**
     * An empty response leaves the list unchanged.
     */
    private void parseAndConstructData(String js) {
        // Called before parsing so the header stops even if the body is empty or the JSON below
        // throws.
        refreshList.finishRefresh();
        // A non-empty body clears the list before parsing. A body without a usable records array,
        // or one that fails partway, therefore leaves an empty or partly filled list. Example:
        // records holding three objects yields three beans in server order.
        if (!TextUtils.isEmpty(js)) {
            try {
                sharedItemBeanList.clear();
                JSONObject jObject = new JSONObject(js);
                // optString turns either a nested array or array text into a string, which is then
                // parsed a second time. A missing key gives an empty string, and the list stays
                // empty.
                String recordsStr = jObject.optString("records");
                if (!TextUtils.isEmpty(recordsStr)) {
                    JSONArray recordsArray = new JSONArray(recordsStr);
                    if (recordsArray != null && recordsArray.length() > 0) {
                        for (int i = 0; i < recordsArray.length(); i++) {
                            // getJSONObject throws if an element is not an object; the catch then
                            // ends parsing with the beans read so far kept.
                            JSONObject objItem = recordsArray.getJSONObject(i);
                            SharedItemBean bean = new SharedItemBean();
                            bean.setUserId(objItem.optString("userId"));
                            // optInt gives 0 when gender is absent or not numeric, and the
                            // optString fields default to empty strings.
                            bean.setGender(objItem.optInt("gender"));
                            bean.setNickname(objItem.optString("nickname"));
                            bean.setRemark(objItem.optString("remark"));
                            bean.setHead(objItem.optString("head"));
                            bean.setShareId(objItem.optString("shareId"));
                            sharedItemBeanList.add(bean);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initAndRefreshSharedPepoles() {
        // The adapter is built once and bound to sharedItemBeanList; later calls only push that
        // same list again.
        if (adapterSharedItem == null) {
            adapterSharedItem = new AdapterSharedItem(R.layout.adapter_shared_item, sharedItemBeanList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            // The adapter shows this text instead of rows when the list is empty.
            adapterSharedItem.setEmptyView(getEmptyViewOnlyHasText("还未分享给任何人！"));
            mySharedList.setLayoutManager(layoutManager);
            mySharedList.addItemDecoration(new RecyclerViewDecoration(0, 3, 0, 0));
            mySharedList.setAdapter(adapterSharedItem);
            adapterSharedItem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens SharedPersonSetActivity with the tapped bean under the key sharedUser,
                    // which that activity reads with getSerializableExtra. The cast requires
                    // SharedItemBean to be Serializable.
                    AppManager.jump(SharedPersonSetActivity.class, "sharedUser", (Serializable) sharedItemBeanList.get(position));
                }
            });
            adapterSharedItem.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // deleteIndex is recorded for any child click, but only the delete view opens
                    // the confirmation dialog.
                    deleteIndex = position;
                    if (view.getId() == R.id.delete) {
                        showDeleteDialog(sharedItemBeanList.get(position).getNickname());
                    }
                }
            });
        } else {
            // Passes the same list instance again; setNewData makes the adapter redraw with the
            // refilled contents.
            adapterSharedItem.setNewData(sharedItemBeanList);
        }

    }

    @OnClick({R.id.back_btn, R.id.add_my_new_shared, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_my_new_shared:
                AppManager.jump(AddSharedPersonActivity.class);
                break;
            case R.id.right_title:
                // Flips the adapter's edit mode and the right-title label together.
                // notifyDataSetChanged then rebinds every row so the new mode shows. This relies
                // on the adapter already created in initView.
                if (!adapterSharedItem.isEdit()) {
                    rightTitle.setText(getResources().getString(R.string.edite_cancel));
                    adapterSharedItem.setEdit(true);
                } else {
                    rightTitle.setText(getResources().getString(R.string.edite_title));
                    adapterSharedItem.setEdit(false);
                }
                adapterSharedItem.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Deletes on the server by share id. Only on success is the row at position removed from the
     * list and from the view; on failure the row stays and the server message is toasted.
     */
    private void deleteSharePeople(String id, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkGoHelp.getInstance().requestDeleteHadHead(this, HttpUrl.deleteSharedPerson, true, params, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String msg) {
                // The list shrinks before notifyItemRemoved so the adapter's count already
                // matches. For example, removing position 2 of 5 leaves 4 rows, and the later rows
                // shift up.
                sharedItemBeanList.remove(position);
                adapterSharedItem.notifyItemRemoved(position);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showToast(msg);
            }
        });
    }

    private void showDeleteDialog(String nickName) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setContent("确定删除共享人'" + nickName + "'吗？");
        deleteDialog.setNoticeStrings(nickName);
        deleteDialog.setDeleteDialogCallBack(new DeleteDialogCallBack() {
            @Override
            public void delete() {
                // Looks the bean up again by deleteIndex when the user confirms and sends its
                // shareId. The same index is the row removed on success.
                deleteSharePeople(sharedItemBeanList.get(deleteIndex).getShareId(), deleteIndex);
            }

            @Override
            public void cancel() {

            }
        });
        deleteDialog.show();
    }

    private void initRxBus() {
        // Subscribes to MsgEvent on the main thread and hands the subscription to addRxDestroy.
        // Only RX_MSG_ADD_SHARED_SUCCESS triggers a reload, done without the progress dialog.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if (event.getRequest() == RxConstantH.RX_MSG_ADD_SHARED_SUCCESS) {
                //刷新页面
                getData(false);
            }
        }));
    }

}
