/*
 * Connects WithdrawalListActivity to its layout: the constructor looks up the title, list and
 * refresh views by id, assigns them to the activity's fields, and gives the title and back button
 * debounced click listeners that forward to onViewClicked. unbind reverses this by nulling the
 * fields and removing both listeners, and it may be called only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class WithdrawalListActivity_ViewBinding implements Unbinder {
  private WithdrawalListActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View tvTitleView;

  private View ivBackView;

  @UiThread
  public WithdrawalListActivity_ViewBinding(WithdrawalListActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalListActivity_ViewBinding(final WithdrawalListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails here instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.friendRefresh = Utils.findRequiredViewAsType(source, R.id.system_refresh, "field 'friendRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.friendRefresh = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
