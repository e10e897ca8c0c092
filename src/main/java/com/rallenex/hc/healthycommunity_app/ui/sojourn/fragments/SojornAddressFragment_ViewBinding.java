/*
 * Butter Knife binder that fills the fragment's recyclerView and friendRefresh fields from the
 * inflated layout and sets them back to null on unbind.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class SojornAddressFragment_ViewBinding implements Unbinder {
  private SojornAddressFragment target;

  @UiThread
  public SojornAddressFragment_ViewBinding(SojornAddressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.friendRefresh = Utils.findRequiredViewAsType(source, R.id.system_refresh, "field 'friendRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SojornAddressFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.friendRefresh = null;
  }
}
