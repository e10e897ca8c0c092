/*
 * Pages a fixed list of match-list fragments with matching tab titles. Position n in the pager
 * returns fragment n and title n from the two lists passed in.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterMatchFragmentPage extends FragmentPagerAdapter {
    private List<MatchListFragment> fragmentList;
    private List<String> titleList;
    public AdapterMatchFragmentPage(FragmentManager fm, List<MatchListFragment> fragmentList, List<String> titleList) {
        super(fm);
        this.titleList=titleList;
        // A null fragment list becomes an empty list so getCount returns 0 instead of failing.
        if (fragmentList!=null){
            this.fragmentList=fragmentList;
        }else {
            this.fragmentList=new ArrayList<>();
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


    /**
     * Because super is not called, FragmentPagerAdapter never detaches the fragment when it leaves
     * the pager's range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Fragments are kept alive; nothing is destroyed here.
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titleList is not null-checked and must hold at least as many entries as there are
        // fragments.
        return titleList.get(position);
    }
}
