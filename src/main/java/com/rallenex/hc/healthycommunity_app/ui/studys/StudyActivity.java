/*
 * Shows the study screen. It fetches the list of article categories and, if any arrive, builds one
 * tab and one StudyFragment per category inside a ViewPager. Each category's type becomes that
 * fragment's id, so each page loads its own list. The back button closes the screen, and the
 * search bar opens StudySearchActivity.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyClassBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled only by the category request, and null until a response arrives.
     */
    List<StudyClassBean> titleData;

    @Override
    protected int getLayout() {
        return R.layout.activity_studys;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("学习");
        getClassTitle();
    }

    /**
     * 获取分类
     */
    private void getClassTitle() {
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getArticleTitle, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String results) {
                // A null or empty result leaves the pager without an adapter, so no tabs or pages
                // are shown.
                titleData = GsonUtil.GsonToList2(results, StudyClassBean.class);
                if (titleData != null && titleData.size() > 0) {
                    initTitle();
                }
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        // Both lists are filled in the same loop so that fragment and title share an index. For
        // example, the third category becomes page 2, with its name as the tab title.
        final List<Fragment> mFragments = new ArrayList<>();
        final List<String> mTitle = new ArrayList<>();
        for (int x = 0; x < titleData.size(); x++) {
            String name = titleData.get(x).name;
            int type = titleData.get(x).type;
            mTitle.add(name);
            tabLayout.addTab(tabLayout.newTab().setText(name).setTag(type));
            mFragments.add(StudyFragment.getInstance(type));
        }
        FragmnetAdapter myAdapter = new FragmnetAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(myAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab and
        // page selection in step. The visible tab titles therefore come from mTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the onClick handler through StudyActivity_ViewBinding,
        // searching the activity's window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onClick(View view) {
        // Only the two views listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                AppManager.jump(StudySearchActivity.class);
                break;
        }
    }
}
