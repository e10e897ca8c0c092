/*
 * Connects the views of the SharedToMeListActivity layout, including the list and its refresh
 * container, to that activity's fields. Clicks on the back button and on the right title both go
 * to the activity's onViewClicked(View), which tells them apart by view id. unbind clears the
 * fields, detaches both listeners and may run only once. The constructor needs the content view
 * already set, because each required lookup throws when its view is absent.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class SharedToMeListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls this, and that marks the bindings as cleared.
   */
  private SharedToMeListActivity target;

  /**
   * Holds the back button so that its listener can be removed in unbind.
   */
  private View view7f090047;

  /**
   * Holds the right title view for the same reason.
   */
  private View view7f0903ee;

  @UiThread
  public SharedToMeListActivity_ViewBinding(SharedToMeListActivity target) {
    // Searches from the window's decor view, which needs the layout already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedToMeListActivity_ViewBinding(final SharedToMeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch can match the back button's id.
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    // The right title is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch reaches the right-title branch.
        target.onViewClicked(p0);
      }
    });
    target.sharedToMeList = Utils.findRequiredViewAsType(source, R.id.shared_to_me_list, "field 'sharedToMeList'", RecyclerView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedToMeListActivity target = this.target;
    // Stops a second unbind before the listener views are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightTitle = null;
    target.sharedToMeList = null;
    target.refreshList = null;

    // Detaching both listeners releases the activity captured by the anonymous listeners.
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
  }
}
