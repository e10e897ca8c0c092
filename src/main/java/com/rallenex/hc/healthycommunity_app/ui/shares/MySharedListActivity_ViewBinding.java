/*
 * Connects MySharedListActivity's annotated fields to views found by id under a source view.
 * Clicks on back_btn, add_my_new_shared and right_title are routed to its onViewClicked, which
 * switches on the view id. The one-argument constructor uses the window's decor view as the
 * source. Each clickable view is kept in its own field so unbind can detach its listener. unbind
 * also nulls the activity's view fields and may run only once.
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

public class MySharedListActivity_ViewBinding implements Unbinder {
  private MySharedListActivity target;

  private View view2131296327;

  private View view2131296306;

  private View view2131297262;

  @UiThread
  public MySharedListActivity_ViewBinding(MySharedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySharedListActivity_ViewBinding(final MySharedListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail with the quoted description if the id is missing or the
    // view has another type, so the layout and the field types must agree.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one is
    // handled, then passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.mySharedList = Utils.findRequiredViewAsType(source, R.id.my_shared_list, "field 'mySharedList'", RecyclerView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_my_new_shared, "field 'addMyNewShared' and method 'onViewClicked'");
    target.addMyNewShared = Utils.castView(view, R.id.add_my_new_shared, "field 'addMyNewShared'", TextView.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view2131297262 = view;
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
    MySharedListActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.mySharedList = null;
    target.refreshList = null;
    target.addMyNewShared = null;
    target.rightTitle = null;

    // Clearing each listener drops the anonymous listener that holds a reference to the activity.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
  }
}
