/*
 * Shows a two-tab message screen with friend messages on the first page and family messages on the
 * second. Each page is a fragment inside a ViewPager, and a TabLayout is linked to that pager.
 * initView sets the header text, reads the "type" extra, fills the titles and then builds the
 * pager. The titles must come before the pager because the same list is passed to the adapter. The
 * extra chooses the starting page.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.ui.messages.adapters.MessageViewPagerAdatper;
import com.rallenex.hc.healthycommunity_app.ui.messages.fragments.FamilyMessageFragment;
import com.rallenex.hc.healthycommunity_app.ui.messages.fragments.FriendMessageFragment;
import com.rallenex.hc.healthycommunity_app.ui.messages.fragments.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息（好友消息，家庭消息）
 */
public class MessageMainActivity extends BaseActivity {

    /**
     * Bound from the layout by the binding class before initView runs, so these fields are not
     * null inside it.
     */
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.message_titles)
    TabLayout messageTitles;
    @BindView(R.id.message_view_pager)
    ViewPager messageViewPager;
    /**
     * The starting page index from the "type" intent extra. It is 0 when the extra is absent.
     */
    private int type;
    /**
     * Index 0 is the friend title and index 1 is the family title, matching the fragment order in
     * initFragmentAndViewPager.
     */
    private List<String> titles = new ArrayList<>();

    private FriendMessageFragment friendMessageFragment;
    private FamilyMessageFragment familyMessageFragment;
    private SystemMessageFragment systemMessageFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("消息");
        // Example: an extra of 1 opens the family tab, and a missing extra keeps the friend tab.
        type = getIntent().getIntExtra("type", 0);
        initTitles();
        initFragmentAndViewPager();
    }

    /**
     * Must run before initFragmentAndViewPager, because the adapter is given this list when it is
     * built.
     */
    private void initTitles() {
        titles.add("好友消息");
        titles.add("家庭消息");

        messageTitles.addTab(messageTitles.newTab().setText(titles.get(0)).setTag(0));
        messageTitles.addTab(messageTitles.newTab().setText(titles.get(1)).setTag(1));


    }

    private void initFragmentAndViewPager() {
        // The null checks create each fragment once per activity instance.
        if (friendMessageFragment == null) {
            friendMessageFragment = new FriendMessageFragment();
        }
        if (familyMessageFragment == null) {
            familyMessageFragment = new FamilyMessageFragment();
        }
        //适配器
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(friendMessageFragment);
        fragments.add(familyMessageFragment);
        // The fragment list and titles list are paired by index, giving two pages.
        MessageViewPagerAdatper adatper = new MessageViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        messageViewPager.setAdapter(adatper);
        // Linking the pager lets TabLayout build its tabs from the adapter's titles and keeps tab
        // selection and swipes in step.
        messageTitles.setupWithViewPager(messageViewPager);
        // Page 0 is already shown after setAdapter, so the jump is only made for other values.
        if (type != 0) {
            messageViewPager.setCurrentItem(type);
        }

    }

    /**
     * The header back button closes this screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
