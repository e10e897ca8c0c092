/*
 * Connects the views of the SharedPersonSetActivity layout to that activity's fields and sends
 * back-button clicks to its no-argument onViewClicked. The constructor must run after the
 * activity's content view is set, because each lookup throws when a required view is missing.
 * unbind reverses this work: it clears the activity's fields and the stored listener view, and it
 * may run only once.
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

import com.rallenex.hc.healthycommunity_app.R;

public class SharedPersonSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which also marks the bindings as cleared.
   */
  private SharedPersonSetActivity target;

  /**
   * Keeps the back button so that unbind can remove the click listener attached here.
   */
  private View view7f090047;

  @UiThread
  public SharedPersonSetActivity_ViewBinding(SharedPersonSetActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedPersonSetActivity_ViewBinding(final SharedPersonSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f090047 = view;
    // The debouncing listener filters out rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.setItems = Utils.findRequiredViewAsType(source, R.id.set_items, "field 'setItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedPersonSetActivity target = this.target;
    // A second unbind call fails here, before the cleared listener view is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightTitle = null;
    target.setItems = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
