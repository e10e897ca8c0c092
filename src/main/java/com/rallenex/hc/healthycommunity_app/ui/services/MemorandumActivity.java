/*
 * Shows a list of memo contacts fetched from the server, with the logged-in user added at the top
 * as a "我" entry, and opens a per-user memo list on tap. initView sends the first request with a
 * loading dialog and builds the adapter over the shared familyBeanList. Each response refills that
 * same list and pushes it back into the adapter. Pull-to-refresh repeats the request without the
 * dialog. Views come from the ButterKnife binding done in onCreate.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.beans.services.MemorandumFamilyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.MemorandumFamilyAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备忘录列表页面
 */
public class MemorandumActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.memorandums)
    RecyclerView memorandums;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created once by initAndRefreshAdapter around familyBeanList; later calls only swap data into
     * it.
     */
    private MemorandumFamilyAdapter memorandumFamilyAdapter;
    /**
     * The adapter and the click handler share this one list, so a tapped position indexes the same
     * entries the list shows.
     */
    private List<MemorandumFamilyBean> familyBeanList = new ArrayList<>();

    /**
     * The shown code never changes these, so every request asks for page 1 with up to 50 records.
     */
    private int pageIndex = 1;
    private int pageSize = 50;

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("备忘录");

        // The request is asynchronous, so the adapter below is built first over the still-empty
        // list and filled when the response arrives.
        initData(true);
        initAndRefreshAdapter();
        // Refreshes skip the loading dialog because the refresh header already shows progress.
        refresh.setOnRefreshListener(refreshLayout -> initData(false));
    }

    private void initData(boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getMemoContactList, params, showLoading, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("info", "分享给我的数据：" + data);
                parseListData(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Stops the refresh header on failure too; otherwise it keeps spinning.
                refresh.finishRefresh();
                showToast("获取分享给我的数据失败");
            }
        });
    }

    private void parseListData(String response) {
        try {
            // Runs before any parsing, so the header stops even if the JSON is malformed.
            refresh.finishRefresh();
            familyBeanList.clear();
            JSONObject jsonObject = new JSONObject(response);
            // optString yields an empty string when "records" is missing, so in that case the list
            // stays cleared and the adapter is not touched.
            if (!TextUtils.isEmpty(jsonObject.optString("records"))) {
                JSONArray jsonArray = new JSONArray(jsonObject.optString("records"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is read back as a JSON string and mapped by Gson to a
                    // bean, keeping server order.
                    MemorandumFamilyBean familyBean = GsonUtil.GsonToBean(jsonArray.getString(i), MemorandumFamilyBean.class);
                    familyBeanList.add(familyBean);
                }

                LoginResponceBean.LoginUserVoBean loginUserVoBean = PreferencesUtils.getLoginUser();
                // Only head and nickname are set on this entry. For example, three records give
                // four rows: the user at position 0 and the records at positions 1 to 3.
                MemorandumFamilyBean meMemoBean = new MemorandumFamilyBean();
                meMemoBean.setHead(loginUserVoBean.getHead());
                meMemoBean.setNickname("我");
                familyBeanList.add(0, meMemoBean);
                initAndRefreshAdapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAndRefreshAdapter() {
        // The first call, from initView, sets up the layout manager, spacing and click handling;
        // any later call takes the else branch.
        if (memorandumFamilyAdapter == null) {
            memorandumFamilyAdapter = new MemorandumFamilyAdapter(R.layout.adapter_memorandum_item, familyBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            memorandums.setLayoutManager(linearLayoutManager);
            memorandums.addItemDecoration(new SpaceItemDecoration(2));
            memorandums.setAdapter(memorandumFamilyAdapter);

            memorandumFamilyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the memo list for the tapped entry, passing that bean's userid under
                    // the "userId" key.
                    AppManager.jump(MemoListActivity.class,"userId",familyBeanList.get(position).getUserid());
                }
            });
        } else {
            memorandumFamilyAdapter.setNewData(familyBeanList);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_memorandum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns and fills the @BindView fields and the
        // back-button click hook.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
