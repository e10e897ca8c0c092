/*
 * Backs a ViewPager with a fixed list of BaseFragment pages and a parallel list of tab titles.
 * Fragments and titles are matched by the same position index.
 */
package com.rallenex.hc.healthycommunity_app.ui.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.rallenex.hc.healthycommunity_app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterHotmessagePager extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;
    private List<String> titleList;

    public AdapterHotmessagePager(FragmentManager fm, List<BaseFragment> list, List<String> titles) {
        super(fm);
        titleList = titles;
        // A null page list becomes an empty list, so getCount returns 0 instead of failing; titles
        // get no such guard.
        if (list != null){
            fragmentList = list;
        }else {
            fragmentList = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titleList with the page position, so titleList must be non-null and hold at
        // least as many entries as fragmentList.
        return titleList.get(position);
    }

    /**
     * Not calling super means the adapter does not detach a page that leaves the kept range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
