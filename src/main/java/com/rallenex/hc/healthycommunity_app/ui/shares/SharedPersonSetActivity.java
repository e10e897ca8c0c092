/*
 * Shows and edits which functions are shared with one person: the SharedItemBean passed by
 * MySharedListActivity under the key sharedUser. initView reads that bean, requests its function
 * list by shareId, and builds the adapter on mySharedItemBeanList. The response refills that same
 * list and updates the adapter. Toggling a row's shared_state checkbox posts to the open or the
 * close URL, and operateIndex carries the row position from the click to the request callback.
 * Success updates the bean's enabled flag; failure asks the adapter to rebind the row and shows
 * the server message.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.shares.MySharedItemBean;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.shares.adapters.AdapterSharedPersonSet;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPersonSetActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.set_items)
    RecyclerView setItems;
    private SharedItemBean sharedItemBean;
    /**
     * Backing list of the adapter, cleared and refilled in place by parseFunctionData.
     */
    private List<MySharedItemBean> mySharedItemBeanList = new ArrayList<MySharedItemBean>();

    /**
     * Position of the last toggled row, read in setFunctionEnable's callbacks. A second toggle
     * before the first reply overwrites it, so both callbacks then use the later row.
     */
    private int operateIndex = 0;

    private AdapterSharedPersonSet adapterSharedPersonSet;

    @Override
    protected int getLayout() {
        return R.layout.activity_shared_person_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getIntentData();
        initData();
    }

    private void getIntentData() {
        // Null when the extra is absent; the title is then left unset.
        sharedItemBean = (SharedItemBean) getIntent().getSerializableExtra("sharedUser");
        if (sharedItemBean != null) {
            middleTitle.setText(sharedItemBean.getNickname());
        }
    }

    private void initData() {
        // The request starts first. initAndRefreshList then builds the adapter on the empty list
        // so the reply can fill it.
        getShareFunctions();
        initAndRefreshList();
    }

    private void initAndRefreshList() {
        if (adapterSharedPersonSet == null) {
            adapterSharedPersonSet = new AdapterSharedPersonSet(R.layout.adapter_shared_person_set, mySharedItemBeanList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            setItems.setLayoutManager(layoutManager);
            setItems.addItemDecoration(new RecyclerViewDecoration(0, 3, 0, 0));
            setItems.setAdapter(adapterSharedPersonSet);
            adapterSharedPersonSet.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    operateIndex = position;
                    MySharedItemBean bean = mySharedItemBeanList.get(position);
                    if (view.getId() == R.id.shared_state) {
                        // The checkbox has already toggled by the time the click handler runs, so
                        // isChecked is the newly wanted state.
                        if (((CheckBox) view).isChecked()) {
                            Log.e("info", "打开开关");
                            setFunctionEnable(true, true, bean.getId(), bean.getFeatureId());
                        } else {
                            Log.e("info", "关闭开关");
                            setFunctionEnable(false, true, bean.getId(), bean.getFeatureId());
                        }
                    }
                }
            });
        } else {
            adapterSharedPersonSet.setNewData(mySharedItemBeanList);
        }
    }

    /**
     * Posts id and featureId to openShareFunction when isOpen is true and to closeShareFunction
     * otherwise. progress and the loading text go to OkGoHelp.
     */
    private void setFunctionEnable(boolean isOpen, boolean progress, int id, int featureId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("featureId", featureId);
        String url = HttpUrl.openShareFunction;
        if (!isOpen) {
            url = HttpUrl.closeShareFunction;
        }
        OkGoHelp.getInstance().requestPostDataHead(this, url, params, progress, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String msg) {
                Log.e("info", "设置分享授权开关的返回：" + msg);
                // The enabled flag changes only after the server accepts, and it is found through
                // operateIndex rather than the clicked position. The row is not rebound here,
                // since the checkbox already shows the new state.
                mySharedItemBeanList.get(operateIndex).setEnabled(isOpen);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Asks the adapter to rebind the row from its bean, which still holds the earlier
                // enabled value.
                adapterSharedPersonSet.notifyItemChanged(operateIndex);
                showToast(msg);
            }
        });
    }

    private void getShareFunctions() {
        Map<String, Object> params = new HashMap<>();
        // Requires sharedItemBean to be set and its shareId to be an integer string.
        // Integer.parseInt throws NumberFormatException otherwise, and a null bean throws before
        // any request. One page with pageSize 100 is requested.
        params.put("id", Integer.parseInt(sharedItemBean.getShareId()));
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getSharedFunctions, params, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String msg) {
                parseFunctionData(msg);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showToast(msg);
            }
        });
    }

    /**
     * Clears the list, then fills it from records by deserialising each element with GsonUtil; for
     * example, three records give three rows in server order. The adapter is updated only when
     * records exists: without it the list is cleared but initAndRefreshList is not called. A
     * JSONException stops parsing with the beans read so far kept.
     */
    private void parseFunctionData(String js) {
        try {
            mySharedItemBeanList.clear();
            JSONObject jObject = new JSONObject(js);
            if (jObject.has("records")) {
                JSONArray recordsArray = new JSONArray(jObject.getString("records"));
                if (recordsArray != null && recordsArray.length() > 0) {
                    for (int i = 0; i < recordsArray.length(); i++) {
                        // getString returns each element as JSON text, which GsonToBean then
                        // parses into a MySharedItemBean.
                        String itemStr = recordsArray.getString(i);
                        MySharedItemBean bean = GsonUtil.GsonToBean(itemStr, MySharedItemBean.class);
                        mySharedItemBeanList.add(bean);
                    }
                }
                initAndRefreshList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back only finishes; no result is returned to the list screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
