/*
 * Binds MyMatchActivity's six layout views to its fields and routes clicks on the back icon and
 * the right-hand title text to onViewClicked(View), which switches on the clicked view's id. When
 * only the activity is given, lookups go through its decor view, so the activity's layout must
 * already be in place. A missing id or a wrong view type throws during binding. unbind nulls the
 * fields, removes both listeners and can be called only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class MyMatchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value there means the bindings were already cleared and triggers
   * IllegalStateException.
   */
  private MyMatchActivity target;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public MyMatchActivity_ViewBinding(MyMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMatchActivity_ViewBinding(MyMatchActivity target, View source) {
    this.target = target;

    target.matchTypeTitles = Utils.findRequiredViewAsType(source, R.id.match_type_titles, "field 'matchTypeTitles'", TabLayout.class);
    target.myPublicMatchList = Utils.findRequiredViewAsType(source, R.id.my_public_match_list, "field 'myPublicMatchList'", ViewPager.class);
    target.myMatchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_match_refresh_layout, "field 'myMatchRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell the back icon from tv_right by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and onViewClicked, so a missing tv_right in the layout
    // is reported against both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTypeTitles = null;
    target.myPublicMatchList = null;
    target.myMatchRefreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // listener closures after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
