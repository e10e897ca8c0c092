/*
 * For one person who shares with the current user, lists the features that person has enabled and
 * opens the matching screen for their data when a row is tapped. initView reads the
 * SharedToMeItemBean passed under "sharedToMe", requests the feature list for its shareId, and
 * builds the list view. The asynchronous response is filtered to enabled entries and handed back
 * to initAndRefresh. Each screen opened receives the sharer's userId under "userId".
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedToMeItemBean;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedToMeSetBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.healths.HealthActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchActivity;
import com.rallenex.hc.healthycommunity_app.ui.services.MemoListActivity;
import com.rallenex.hc.healthycommunity_app.ui.shares.adapters.AdapterSharedToMeSet;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享给我的,列表每一项的设置成功,跳转到具体的页面
 */

public class SharedToMeSetActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.set_items)
    RecyclerView setItems;

    /**
     * Set once from the intent. Its shareId drives the feature request, and its userId is passed
     * to each feature screen.
     */
    private SharedToMeItemBean sharedToMeItemBean;//分享给我的人的基本信息
    /**
     * Holds only enabled features. It is cleared and refilled on each response.
     */
    private List<SharedToMeSetBean> sharedToMeSetBeanList = new ArrayList<>();
    private AdapterSharedToMeSet adapterSharedToMeSet;

    @Override
    protected int getLayout() {
        return R.layout.activity_shared_to_me_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first, because getSharedToMeFunctions reads the shareId from the bean set here.
        getIntentData();
        getSharedToMeFunctions();
        initAndRefresh();

    }

    private void getIntentData() {
        sharedToMeItemBean = (SharedToMeItemBean) getIntent().getSerializableExtra("sharedToMe");
        // Without the extra, the title is left unchanged.
        if(sharedToMeItemBean!=null){
            middleTitle.setText(sharedToMeItemBean.getNickname());
        }

    }

    private void initAndRefresh() {
        // The first call builds the layout, divider and click listener. Later calls only pass the
        // refilled list to the adapter.
        if (adapterSharedToMeSet == null) {
            adapterSharedToMeSet = new AdapterSharedToMeSet(R.layout.adapter_shared_to_me_set, sharedToMeSetBeanList);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(RecyclerView.VERTICAL);
            setItems.setLayoutManager(llm);
            setItems.addItemDecoration(new RecyclerViewDecoration(0, 3, 0, 0));
            setItems.setAdapter(adapterSharedToMeSet);

            adapterSharedToMeSet.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // Feature ids 1, 2 and 3 open HealthActivity, MatchActivity and MemoListActivity.
                // Any other id does nothing.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //根据FeatureId跳转到指定的页面
                    if(sharedToMeSetBeanList.get(position).getFeatureId()==1){
                        //跳转到健康页
                        AppManager.jump(HealthActivity.class,"userId",sharedToMeItemBean.getUserId());
                    }else if(sharedToMeSetBeanList.get(position).getFeatureId()==2){
                        AppManager.jump(MatchActivity.class,"userId",sharedToMeItemBean.getUserId());
                    }else if(sharedToMeSetBeanList.get(position).getFeatureId()==3){
                        //跳转到备忘录
                        AppManager.jump(MemoListActivity.class,"userId",sharedToMeItemBean.getUserId());
                    }
                }
            });

        } else {
            adapterSharedToMeSet.setNewData(sharedToMeSetBeanList);
        }
    }

    /**
     * 获取分享给我的可以获取到的功能列表
     */
    private void getSharedToMeFunctions() {
        Map<String, Object> params = new HashMap<>();
        // shareId is held as a string but sent as an integer. It must be a decimal number, or
        // Integer.parseInt throws.
        params.put("id", Integer.parseInt(sharedToMeItemBean.getShareId()));
        // Asks for page 1 with size 100, so only that many features can be listed.
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getSharedFunctions,
                params, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String resonse) {
                        Log.e("info", "获取到分享给我的人 对应开放的功能：" + resonse);
                        parseFunctionData(resonse);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        showToast(error);
                    }
                });
    }

    private void parseFunctionData(String resonse) {
        try {
            // Cleared before the records check, so the list is emptied even when the response has
            // no "records" key.
            sharedToMeSetBeanList.clear();
            JSONObject jsonObject = new JSONObject(resonse);
            if (jsonObject.has("records")) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("records"));
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SharedToMeSetBean sharedToMeItemBean = GsonUtil.GsonToBean(jsonArray.getString(i), SharedToMeSetBean.class);
                        // Disabled features are dropped, so only what the sharer has switched on
                        // appears.
                        if(sharedToMeItemBean.isEnabled()){
                            sharedToMeSetBeanList.add(sharedToMeItemBean);
                        }
                    }
                }
                // Runs even for an empty array, so the adapter also receives an empty list.
                initAndRefresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
