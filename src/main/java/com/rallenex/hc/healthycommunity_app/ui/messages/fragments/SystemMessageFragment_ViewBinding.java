/*
 * Connects SystemMessageFragment's list and refresh-layout fields to the views with matching ids
 * in a given root view, and clears those fields again on unbind.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails at bind time.
    target.systemLsit = Utils.findRequiredViewAsType(source, R.id.system_lsit, "field 'systemLsit'", RecyclerView.class);
    target.systemRefresh = Utils.findRequiredViewAsType(source, R.id.system_refresh, "field 'systemRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemLsit = null;
    target.systemRefresh = null;
  }
}
