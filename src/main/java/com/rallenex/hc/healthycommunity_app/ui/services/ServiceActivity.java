/*
 * Service home screen with a title and two entry areas. Tapping the domestic-service area opens
 * DomesticServiceActivity, tapping the memorandum area opens MemorandumActivity, and the back
 * button closes the screen.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;

/**
 * 服务主页
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.domestic_service_des)
    TextView domesticServiceDes;
    @BindView(R.id.domestic_service_area)
    LinearLayout domesticServiceArea;
    @BindView(R.id.memorandum_des)
    TextView memorandumDes;
    @BindView(R.id.memorandum_area)
    LinearLayout memorandumArea;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title text comes from a string resource, unlike the literal used on the memorandum
        // page.
        middleTitle.setText(getResources().getString(R.string.service_name));
    }

    @Override
    protected int getLayout() {
        return R.layout.activty_service;
    }

    @OnClick({R.id.back_btn, R.id.domestic_service_area, R.id.memorandum_area})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, so it branches on the clicked view's id;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.domestic_service_area:
                AppManager.jump(DomesticServiceActivity.class);
                break;
            case R.id.memorandum_area:
                AppManager.jump(MemorandumActivity.class);
                break;
        }
    }
}
