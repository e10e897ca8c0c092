/*
 * Shows a paged list of family messages fetched from the server, lets the user accept a share
 * request from a row, and marks family messages as read after each load. initView wires
 * pull-to-refresh and load-more, builds the adapter, requests page 1 and subscribes to the event
 * bus. Every fetch goes through getMyFamilyMessage, whose success path ends the refresh
 * animations, fills familyMessageBeanList through parseFamilyMessage and then calls
 * familyMsgToRead. The adapter works directly on familyMessageBeanList. operateIndex remembers the
 * row last tapped, so a later accept response or bus event updates that row.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.messages.FamilyMessageBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.messages.FamilyItemActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.adapters.FamilyMessageAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMessageFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.system_lsit)
    RecyclerView familyLsit;
    @BindView(R.id.system_refresh)
    SmartRefreshLayout familyRefresh;
    private FamilyMessageAdapter familyMessageAdapter;
    /**
     * The adapter is built over this same list object, so clearing or adding here changes what it
     * shows once it is told to redraw.
     */
    private List<FamilyMessageBean> familyMessageBeanList = new ArrayList<>();
    /**
     * pageIndex is the 1-based page sent with the next request. For example, on page 2 a load-more
     * sets lastPageIndex to 2 and pageIndex to 3. If page 3 fails or comes back empty, pageIndex
     * returns to 2.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    private int lastPageIndex = 1;
    /**
     * Position of the row last clicked, by item or child click. Both the bus handler and
     * parseAgree redraw this position, so it must still be a valid index into the list when they
     * run.
     */
    private int operateIndex = 0;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //下拉上拉刷新
        initRefresh();
        //初始化并刷新适配器
        initAndRefreshList();

        // Loads page 1 as a replacing load (morePage false). The true flag goes to the request
        // helper with the loading text, while the refresh and load-more paths pass false.
        getMyFamilyMessage(true, false);

        initRefresh();

        initRxBus();

    }

    /**
     * 下拉上拉刷新
     */
    private void initRefresh() {
        // Installs the header and footer animations and two listeners. Both listeners reuse
        // getMyFamilyMessage and differ only in how they set the page and the morePage flag.
        familyRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        familyRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        familyRefresh.setEnableLoadMore(true);
        familyRefresh.setEnableRefresh(true);
        familyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 with morePage false makes parseFamilyMessage clear the list
                // before adding the new rows.
                pageIndex = 1;
                getMyFamilyMessage(false, false);
            }
        });
        familyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current page is saved before it is advanced, so a failed or empty page can
                // restore it.
                lastPageIndex = pageIndex;
                pageIndex = pageIndex + 1;
                getMyFamilyMessage(false, true);
            }
        });
    }

    /**
     * The first call creates the adapter, layout manager, decoration and click listeners. Later
     * calls hand the same list to setNewData, so parseFamilyMessage uses this method as its redraw
     * step after changing the list.
     */
    private void initAndRefreshList() {
        if (familyMessageAdapter == null) {
            familyMessageAdapter = new FamilyMessageAdapter(R.layout.adapter_message_friend_or_family, familyMessageBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(OrientationHelper.VERTICAL);
            familyLsit.setLayoutManager(manager);
            familyLsit.addItemDecoration(new RecyclerViewDecoration(5, 0, 0, 0));
            familyLsit.setAdapter(familyMessageAdapter);
            familyMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is stored before any check, so even taps that open nothing
                    // still change which row later updates touch.
                    operateIndex = position;
                    // Only a row with status 6 and a type key other than 1 opens the detail
                    // screen. The row's bean is passed under the key "familyMessage".
                    if (familyMessageBeanList.get(position).getStatusId() == 6 && familyMessageBeanList.get(position).getTypeKey() != 1) {
                        AppManager.jump(FamilyItemActivity.class, "familyMessage", (Serializable) familyMessageBeanList.get(position));
                    }
                }
            });
            familyMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    operateIndex = position;
                    // Only the message_state1 child triggers a request, and it always sends agree
                    // as true.
                    if (view.getId() == R.id.message_state1) {
                        //同意或者拒绝
                        confirmOrRefuse(familyMessageBeanList.get(position).getEntityId(), true);
                    }
                }
            });
        } else {
            // Passes the current field, which may be a list set through setFamilyMessageBeanList.
            familyMessageAdapter.setNewData(familyMessageBeanList);
        }
    }

    private void initRxBus() {
        //响应消息
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    // For an operate event, type 1 sets the tapped row to status 3 and any other
                    // type sets it to status 4. Only that one row is redrawn.
                    if (msgEvent.getRequest() == RxConstantH.RX_MSG_OPERATE_FAMILY_MSG) {
                        if (msgEvent.getType() == 1) {
                            familyMessageBeanList.get(operateIndex).setStatusId(3L);
                        } else {
                            familyMessageBeanList.get(operateIndex).setStatusId(4L);
                        }
                        familyMessageAdapter.notifyItemChanged(operateIndex);
                    }
                }));
    }

    public List<FamilyMessageBean> getFamilyMessageBeanList() {
        return familyMessageBeanList;
    }

    public void setFamilyMessageBeanList(List<FamilyMessageBean> familyMessageBeanList) {
        // Replaces only the reference. The adapter shows the new list after the next
        // initAndRefreshList call reaches setNewData.
        this.familyMessageBeanList = familyMessageBeanList;
    }

    /**
     * 确定或拒绝
     */
    public void confirmOrRefuse(String id, boolean agree) {
        Map<String, Object> map = new HashMap<>();
        // The request body carries the row's entity id and the accepted flag.
        map.put("id", id);
        map.put("accepted", agree);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.acceptOrRefuseShare, map, true,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("info", "同意或者拒绝之后返回的数据：" + result);
                        // On success parseAgree updates the list. On failure the server text is
                        // shown as a toast and the list is left as it was.
                        parseAgree(result);
                    }

                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                        showToast(result);
                    }
                });
    }

    /**
     * 获取家庭消息
     */
    public void getMyFamilyMessage(boolean isMe, boolean morePage) {
        Map<String, Object> map = new HashMap<>();
        // Sends the current pageIndex with a page size of 50. isMe goes straight to the request
        // helper, and morePage decides whether parseFamilyMessage appends or replaces.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getFamilyMessage, map, isMe,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Both finish calls run whichever gesture started the request, ending
                        // whichever animation is active.
                        familyRefresh.finishRefresh();
                        familyRefresh.finishLoadMore();
                        Log.e("info", "获取到的家庭消息：" + result);
                        parseFamilyMessage(result, morePage);
                        // Marks messages read after every successful load, including a load that
                        // returned no rows.
                        familyMsgToRead();
                    }

                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                        // Only a load-more rolls the page back. A refresh keeps page 1.
                        if (morePage) {
                            pageIndex = lastPageIndex;
                        }
                        familyRefresh.finishRefresh();
                        familyRefresh.finishLoadMore();
                        showToast(result);
                    }
                });
    }

    private void parseFamilyMessage(String result, boolean morePage) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "records" key gives an empty string. That fails to parse as an array, so
            // the catch path leaves the list untouched, because the clear below has not run yet.
            String data = jsonObject.optString("records");
            JSONArray jsonArray = new JSONArray(data);
            if (!morePage) {
                familyMessageBeanList.clear();
            }
            if (jsonArray == null || jsonArray.length() <= 0) {
                // An empty load-more restores the previous page and needs no redraw. An empty
                // refresh redraws the list it has just cleared, so no rows remain.
                if (morePage) {
                    pageIndex = lastPageIndex;
                } else {
                    initAndRefreshList();
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is read back as a JSON string and turned into a bean,
                    // keeping the server's order after any rows already present.
                    FamilyMessageBean familyMessageBean = GsonUtil.GsonToBean(jsonArray.getString(i), FamilyMessageBean.class);
                    familyMessageBeanList.add(familyMessageBean);
                }
                // Redraw after adding rows.
                initAndRefreshList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析同意
     */
    private void parseAgree(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Responses without an "id" key change nothing.
            if (jsonObject.has("id")) {
                long resultId = jsonObject.optLong("id");
                for (int i = 0; i < familyMessageBeanList.size(); i++) {
                    // The numeric id is turned into its decimal string before comparing, because
                    // entity ids are held as strings. For example, id 42 matches entityId "42",
                    // and only the first match is set to status 3.
                    if (TextUtils.equals("" + resultId, familyMessageBeanList.get(i).getEntityId())) {
                        familyMessageBeanList.get(i).setStatusId(3L);
                        break;
                    }
                }
                // Redraws the tapped row rather than the matched one, and does so even when no row
                // matched.
                familyMessageAdapter.notifyItemChanged(operateIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 家庭消息置为已读
     */
    private void familyMsgToRead() {
        // The request body is empty. On success a "family messages read" event is posted on the
        // bus for other subscribers. On failure only the base handling runs.
        HashMap<String, Object> map = new HashMap<>();
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.familyMsgToRead, map, false,
                getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        MsgEvent msgEvent = new MsgEvent<>(RxConstantH.RX_MSG_FAMILY_MSG_READED, 0, "");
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
        // The friend message fragment uses the same layout, so both fragments share the
        // system_lsit and system_refresh ids.
        return R.layout.fragment_meesage_friend_or_family;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind only runs when an Unbinder has been stored in this field.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
