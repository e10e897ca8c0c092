/*
 * Serves a fixed list of service-list fragments as ViewPager pages, with the title of page i taken
 * from titleList at the same index. A null fragment list becomes an empty one, so the pager shows
 * no pages. destroyItem is overridden with an empty body, so pages leaving the pager are not torn
 * down.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.rallenex.hc.healthycommunity_app.ui.services.fragments.ServiceListFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceListFragmentPager extends FragmentPagerAdapter {
    private List<ServiceListFragment> fragmentList;
    private List<String> titleList;

    /**
     * titleList is stored without a null check and must hold a title for every fragment index.
     */
    public ServiceListFragmentPager(FragmentManager fm, List<ServiceListFragment> list, List<String> titleList) {
        super(fm);
        this.titleList = titleList;
        if (list != null) {
            this.fragmentList = list;
        } else {
            fragmentList = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * Skips the superclass call, so fragments and their views stay in place when paged away.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // pages are kept instead of being destroyed
    }


}
