/*
 * Connects HonorActivity's annotated fields to views found by id in a source view and wires the
 * back button's click to onViewClicked; unbind reverses all of it. The single-argument constructor
 * searches the activity window's decor view, so the content view must be set first, and a missing
 * or wrongly typed view fails at bind time. After unbind, the target's four view fields are null
 * and the back button has no listener.
 */
package com.rallenex.hc.healthycommunity_app.ui.honor;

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

public class HonorActivity_ViewBinding implements Unbinder {
  private HonorActivity target;

  private View view2131296327;

  @UiThread
  public HonorActivity_ViewBinding(HonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorActivity_ViewBinding(final HonorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.honorList = Utils.findRequiredViewAsType(source, R.id.honor_list, "field 'honorList'", RecyclerView.class);
    target.honorRefresh = Utils.findRequiredViewAsType(source, R.id.honor_refresh, "field 'honorRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.honorList = null;
    target.honorRefresh = null;

    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
