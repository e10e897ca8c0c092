/*
 * Feeds a ViewPager from two parallel lists given by the caller: position n shows fragment n and
 * uses title n for its tab. The lists are held, not copied. They must keep the same order, and
 * there must be at least as many titles as fragments.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmnetAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public FragmnetAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
    //通过该方法可以使Tablayout与viewpager联动
    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list, so a titles list shorter than it throws
        // IndexOutOfBoundsException here.
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    // 不销毁页面，保留已创建的 Fragment
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

}
