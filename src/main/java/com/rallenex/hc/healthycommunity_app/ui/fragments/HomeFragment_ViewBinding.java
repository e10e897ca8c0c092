/*
 * Wires the home fragment's layout to HomeFragment's fields and click handling. The constructor
 * looks up each view by id, checks its type and stores it on the target. Twenty of those views
 * also get a debounced click listener that forwards to the one target.onViewClicked method, and
 * each of those views is kept in a *BoundView field. unbind reverses both steps by nulling the
 * target's fields and removing the listeners, and it may run only once per instance.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.rallenex.hc.healthycommunity_app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value here to detect a second
   * call.
   */
  private HomeFragment target;

  /**
   * Each *BoundView field holds a view that was given a click listener, so unbind can remove
   * exactly those listeners without looking the views up again.
   */
  private View scanCodeBoundView;

  private View messagesBoundView;

  private View matchAreaBoundView;

  private View communityAreaBoundView;

  private View studyAreaBoundView;

  private View serviceAreaBoundView;

  private View sojournAreaBoundView;

  private View healthAreaBoundView;

  private View publicWelfareAreaBoundView;

  private View honorAreaBoundView;

  private View noticeMoreBtnBoundView;

  private View noticeRightBtnBoundView;

  private View matchBtnBoundView;

  private View communityBtnBoundView;

  private View studyBtnBoundView;

  private View serviceBtnBoundView;

  private View sojournBtnBoundView;

  private View healthBtnBoundView;

  private View publicWelfareBtnBoundView;

  private View honorBtnBoundView;

  /**
   * Must run with source holding the inflated layout. Every lookup is required, so an id missing
   * from the layout stops binding with an exception whose message comes from the description
   * string.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable entry in four steps: find it, cast it into the
    // target field, remember it as a bound view, then attach the listener. A new entry needs all
    // four steps, or unbind will either miss the listener or hit a null field.
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'scanCode' and method 'onViewClicked'");
    // castView fails if the view found at scan_code is not an ImageButton, and names scanCode in
    // the error.
    target.scanCode = Utils.castView(view, R.id.scan_code, "field 'scanCode'", ImageButton.class);
    scanCodeBoundView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable step runs, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty listeners call the same handler with the clicked view, so onViewClicked has
        // to tell them apart, for example by p0's id. The listener captures the final target
        // parameter, so the view keeps the fragment reachable until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messages, "field 'messages' and method 'onViewClicked'");
    target.messages = Utils.castView(view, R.id.messages, "field 'messages'", ImageButton.class);
    messagesBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_area, "field 'matchArea' and method 'onViewClicked'");
    target.matchArea = Utils.castView(view, R.id.match_area, "field 'matchArea'", LinearLayout.class);
    matchAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_area, "field 'communityArea' and method 'onViewClicked'");
    target.communityArea = Utils.castView(view, R.id.community_area, "field 'communityArea'", LinearLayout.class);
    communityAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_area, "field 'studyArea' and method 'onViewClicked'");
    target.studyArea = Utils.castView(view, R.id.study_area, "field 'studyArea'", LinearLayout.class);
    studyAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", LinearLayout.class);
    serviceAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sojourn_area, "field 'sojournArea' and method 'onViewClicked'");
    target.sojournArea = Utils.castView(view, R.id.sojourn_area, "field 'sojournArea'", LinearLayout.class);
    sojournAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_area, "field 'healthArea' and method 'onViewClicked'");
    target.healthArea = Utils.castView(view, R.id.health_area, "field 'healthArea'", LinearLayout.class);
    healthAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_welfare_area, "field 'publicWelfareArea' and method 'onViewClicked'");
    target.publicWelfareArea = Utils.castView(view, R.id.public_welfare_area, "field 'publicWelfareArea'", LinearLayout.class);
    publicWelfareAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.honor_area, "field 'honorArea' and method 'onViewClicked'");
    target.honorArea = Utils.castView(view, R.id.honor_area, "field 'honorArea'", LinearLayout.class);
    honorAreaBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and get no bound-view field,
    // because unbind only has to null their target field.
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", VerticalTextview.class);
    // Bound as a plain View, so no type check is made on the view at this id.
    target.messageNoticePoint = Utils.findRequiredView(source, R.id.message_notice_point, "field 'messageNoticePoint'");
    view = Utils.findRequiredView(source, R.id.notice_more_btn, "field 'noticeMoreBtn' and method 'onViewClicked'");
    target.noticeMoreBtn = Utils.castView(view, R.id.notice_more_btn, "field 'noticeMoreBtn'", TextView.class);
    noticeMoreBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_right_btn, "field 'noticeRightBtn' and method 'onViewClicked'");
    target.noticeRightBtn = Utils.castView(view, R.id.notice_right_btn, "field 'noticeRightBtn'", ImageView.class);
    noticeRightBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner, tabs, app bar, pager and refresh layout are bound for the fragment's own use and
    // get no listeners here.
    target.picLoop = Utils.findRequiredViewAsType(source, R.id.pic_loop, "field 'picLoop'", Banner.class);
    target.hotMessageTitles = Utils.findRequiredViewAsType(source, R.id.hot_message_titles, "field 'hotMessageTitles'", TabLayout.class);
    target.upArea = Utils.findRequiredViewAsType(source, R.id.up_area, "field 'upArea'", AppBarLayout.class);
    target.hotMessageList = Utils.findRequiredViewAsType(source, R.id.hot_message_list, "field 'hotMessageList'", ViewPager.class);
    target.holeRefresh = Utils.findRequiredViewAsType(source, R.id.hole_refresh, "field 'holeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.match_btn, "field 'matchBtn' and method 'onViewClicked'");
    target.matchBtn = Utils.castView(view, R.id.match_btn, "field 'matchBtn'", ImageButton.class);
    matchBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_btn, "field 'communityBtn' and method 'onViewClicked'");
    target.communityBtn = Utils.castView(view, R.id.community_btn, "field 'communityBtn'", ImageButton.class);
    communityBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_btn, "field 'studyBtn' and method 'onViewClicked'");
    target.studyBtn = Utils.castView(view, R.id.study_btn, "field 'studyBtn'", ImageButton.class);
    studyBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_btn, "field 'serviceBtn' and method 'onViewClicked'");
    target.serviceBtn = Utils.castView(view, R.id.service_btn, "field 'serviceBtn'", ImageButton.class);
    serviceBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button binds to target.sojourn, while the view is remembered in sojournBtnBoundView;
    // the description string names sojourn, so any error message points at the fragment's real
    // field.
    view = Utils.findRequiredView(source, R.id.sojourn_btn, "field 'sojourn' and method 'onViewClicked'");
    target.sojourn = Utils.castView(view, R.id.sojourn_btn, "field 'sojourn'", ImageButton.class);
    sojournBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_btn, "field 'healthBtn' and method 'onViewClicked'");
    target.healthBtn = Utils.castView(view, R.id.health_btn, "field 'healthBtn'", ImageButton.class);
    healthBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_welfare_btn, "field 'publicWelfareBtn' and method 'onViewClicked'");
    target.publicWelfareBtn = Utils.castView(view, R.id.public_welfare_btn, "field 'publicWelfareBtn'", ImageButton.class);
    publicWelfareBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.honor_btn, "field 'honorBtn' and method 'onViewClicked'");
    target.honorBtn = Utils.castView(view, R.id.honor_btn, "field 'honorBtn'", ImageButton.class);
    honorBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView and msgNotReadIcon are the last lookups, so a missing id in either fails only after
    // every listener above has been attached.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
    target.msgNotReadIcon = Utils.findRequiredViewAsType(source, R.id.msgNotReadIcon, "field 'msgNotReadIcon'", ImageView.class);
  }

  /**
   * Nulls every bound field on the fragment first, then detaches each stored listener and drops
   * the stored view. Afterwards neither the fragment nor this object keeps references into the
   * destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws IllegalStateException, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest leaves the binding marked as used even if a later step
    // here throws.
    this.target = null;

    target.scanCode = null;
    target.messages = null;
    target.matchArea = null;
    target.communityArea = null;
    target.studyArea = null;
    target.serviceArea = null;
    target.sojournArea = null;
    target.healthArea = null;
    target.publicWelfareArea = null;
    target.honorArea = null;
    target.noticeContent = null;
    target.messageNoticePoint = null;
    target.noticeMoreBtn = null;
    target.noticeRightBtn = null;
    target.picLoop = null;
    target.hotMessageTitles = null;
    target.upArea = null;
    target.hotMessageList = null;
    target.holeRefresh = null;
    target.matchBtn = null;
    target.communityBtn = null;
    target.studyBtn = null;
    target.serviceBtn = null;
    target.sojourn = null;
    target.healthBtn = null;
    target.publicWelfareBtn = null;
    target.honorBtn = null;
    target.rootView = null;
    target.msgNotReadIcon = null;

    // Removing each listener matters because it holds the fragment; the stored view reference is
    // then dropped as well.
    scanCodeBoundView.setOnClickListener(null);
    scanCodeBoundView = null;
    messagesBoundView.setOnClickListener(null);
    messagesBoundView = null;
    matchAreaBoundView.setOnClickListener(null);
    matchAreaBoundView = null;
    communityAreaBoundView.setOnClickListener(null);
    communityAreaBoundView = null;
    studyAreaBoundView.setOnClickListener(null);
    studyAreaBoundView = null;
    serviceAreaBoundView.setOnClickListener(null);
    serviceAreaBoundView = null;
    sojournAreaBoundView.setOnClickListener(null);
    sojournAreaBoundView = null;
    healthAreaBoundView.setOnClickListener(null);
    healthAreaBoundView = null;
    publicWelfareAreaBoundView.setOnClickListener(null);
    publicWelfareAreaBoundView = null;
    honorAreaBoundView.setOnClickListener(null);
    honorAreaBoundView = null;
    noticeMoreBtnBoundView.setOnClickListener(null);
    noticeMoreBtnBoundView = null;
    noticeRightBtnBoundView.setOnClickListener(null);
    noticeRightBtnBoundView = null;
    matchBtnBoundView.setOnClickListener(null);
    matchBtnBoundView = null;
    communityBtnBoundView.setOnClickListener(null);
    communityBtnBoundView = null;
    studyBtnBoundView.setOnClickListener(null);
    studyBtnBoundView = null;
    serviceBtnBoundView.setOnClickListener(null);
    serviceBtnBoundView = null;
    sojournBtnBoundView.setOnClickListener(null);
    sojournBtnBoundView = null;
    healthBtnBoundView.setOnClickListener(null);
    healthBtnBoundView = null;
    publicWelfareBtnBoundView.setOnClickListener(null);
    publicWelfareBtnBoundView = null;
    honorBtnBoundView.setOnClickListener(null);
    honorBtnBoundView = null;
  }
}
