/*
 * Pager adapter that serves fragments and tab titles from two parallel lists given at
 * construction. Position i in both lists describes the same page.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * des:消息页（好友消息，家庭消息）与旅居主页的ViewPager适配器，页面标题取自titles，
 * 供TabLayout.setupWithViewPager生成标签
 */
public class MessageViewPagerAdatper extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MessageViewPagerAdatper(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment instance for the position, as stored.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments: getCount uses the size of fragments, and
        // this method indexes titles with the same position.
        return titles.get(position);
    }
}
