/*
 * Binds ShowGroupListActivity's annotated fields to views found by id under a root view, which is
 * the window's decor view when only the activity is given. Every lookup is required, so a layout
 * missing any id fails during binding. A click on the back view goes to the no-argument
 * onViewClicked. unbind() nulls every field and removes that listener, and a second call throws
 * IllegalStateException.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class ShowGroupListActivity_ViewBinding implements Unbinder {
  private ShowGroupListActivity target;

  /**
   * Kept only so unbind() can detach the back view's click listener.
   */
  private View view2131296610;

  @UiThread
  public ShowGroupListActivity_ViewBinding(ShowGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowGroupListActivity_ViewBinding(final ShowGroupListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound method takes no view, so the clicked view p0 is not forwarded.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowGroupListActivity target = this.target;
    // Setting target to null first means a repeated unbind fails fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.refresh = null;

    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
