/*
 * Lists the user's health-check reports, or another user's when the launching intent carries
 * "userId", and opens a tapped report by its URL. requestData picks one of two GET endpoints
 * depending on userId. Both endpoints share one callback that replaces the list and stops the
 * refresh indicator. openReport dispatches on the URL's ending: PDFs go to any installed viewer
 * through ACTION_VIEW, JPG and PNG open in an image popup, and anything else is ignored.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.healths.LatestReportBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.ReprotListAdapter;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史体检报告。带 "userId" 时看共享给我的用户的报告。点一行查看报告：PDF 交给系统打开，图片看大图
 */
public class ReportListActivity extends BaseActivity {

    private SmartRefreshLayout refresh;
    private ReprotListAdapter adapter;
    private List<LatestReportBean> data;

    private String userId;//为空则取自己的数据

    @Override
    protected int getLayout() {
        return R.layout.activity_health_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once at startup. requestData tests it with TextUtils.isEmpty, so a missing extra
        // (null) and "" both mean the user's own reports.
        userId = getIntent().getStringExtra("userId");

        data = new ArrayList<>();
        adapter = new ReprotListAdapter(R.layout.activity_report_list_item, data);
        refresh = HealthList.setUp(this, "体检报告", adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's report URL is used to decide how the report is opened.
                openReport(ReportListActivity.this.adapter.getItem(position).getReportUrl());
            }
        });

        requestData();
    }

    private void requestData() {
        // One callback object serves both endpoints, so both replies must parse as a list of
        // LatestReportBean.
        NetWorkCallBack callBack = new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                List<LatestReportBean> list = GsonUtil.GsonToList2(result, LatestReportBean.class);
                data.clear();
                if (list != null) {
                    data.addAll(list);
                }
                adapter.notifyDataSetChanged();
                refresh.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                refresh.finishRefresh();
            }
        };
        if (!TextUtils.isEmpty(userId)) {
            Map<String, Object> params = new HashMap<>();
            // The server parameter is lower-case "userid", while the intent extra read in initView
            // is "userId".
            params.put("userid", userId);
            OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getSharedReportList, params, true, "", callBack);
        } else {
            OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getHealthReprot, true, "", callBack);
        }
    }

    /**
     * 与列表里的"查看PDF"/"查看图片"一致：.pdf 交给系统，.jpg/.png 看大图，其他不处理
     */
    private void openReport(String reportUrl) {
        // The match is a case-sensitive check on the end of the whole string. For example,
        // ".../a.pdf" opens a viewer, while ".../a.PDF" or ".../a.pdf?x=1" matches no branch and
        // nothing happens.
        if (reportUrl.endsWith(".pdf")) {
            try {
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException; the catch turns that into a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reportUrl)));
            } catch (ActivityNotFoundException e) {
                showToast("没有可以打开PDF的应用");
            }
        } else if (reportUrl.endsWith(".jpg") || reportUrl.endsWith(".png")) {
            DialogHelper.showImagePop(this, reportUrl);
        }
    }
}
