/*
 * Sojourn home screen: a header with a city picker, two entry rows for the notice and introduction
 * screens, and a single-tab pager holding the house list fragment. Tapping the city text starts
 * CitySelectActivity for a result. onActivityResult shows the chosen city and posts event 10009
 * with the city name on RxBus. The city label starts from ConstantAddress.cityName and falls back
 * to a "select city" string when that is empty.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.adapters.MessageViewPagerAdatper;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments.SojornAddressFragment;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅居主页：旅居须知、旅居介绍两个入口，下方是按城市分页的房源列表。
 * 右上角选择城市，选中后通过 RxBus 10009 通知房源列表按新城市重新加载。
 */
public class SojournActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView tvRight;

    //选择城市的请求码
    private int getCityData = 1001;
    /**
     * Both lists go to MessageViewPagerAdatper, which reads them by position, so each title must
     * be added together with its fragment, as initView does.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_sojourn;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.sojourn_title));
        // A null or empty cityName shows the placeholder text; otherwise the stored city name is
        // shown.
        if (TextUtils.isEmpty(ConstantAddress.cityName)) {
            tvRight.setText(getResources().getString(R.string.select_city));
        } else {
            tvRight.setText(ConstantAddress.cityName);
        }

        titles.add(getResources().getString(R.string.sojourn_houses));
        fragments.add(new SojornAddressFragment());
        // The pager uses the activity's FragmentManager; setupWithViewPager then builds the single
        // tab from getPageTitle.
        viewPager.setAdapter(new MessageViewPagerAdatper(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on the request code and the "city" extra, not on resultCode. A picker
        // that returns no data or no extra changes nothing.
        if (requestCode == getCityData && data != null && data.getSerializableExtra("city") != null) {
            MatchCityBeans city = (MatchCityBeans) data.getSerializableExtra("city");
            // Only the city's name is used, both for the label and as the event payload.
            tvRight.setText(city.getName());
            //通知房源列表按新城市刷新
            RxBus.getInstance().post(new MsgEvent<String>(10009, 0, city.getName()));
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_back, R.id.ll_1, R.id.ll_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, CitySelectActivity.class);
                // The request code from getCityData links this launch to the branch in
                // onActivityResult.
                startActivityForResult(intent, getCityData);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
                // ll_1 opens the notice screen and ll_2 the introduction screen.
                AppManager.jump(SojournKownActivity.class);
                break;
            case R.id.ll_2:
                AppManager.jump(SojournInfoActivity.class);
                break;
        }
    }
}
