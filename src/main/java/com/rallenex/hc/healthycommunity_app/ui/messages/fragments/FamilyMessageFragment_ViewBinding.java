/*
 * Finds the RecyclerView and SmartRefreshLayout by id inside the given root view and stores them
 * in FamilyMessageFragment's familyLsit and familyRefresh. unbind nulls those two fields and drops
 * the target reference.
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

public class FamilyMessageFragment_ViewBinding implements Unbinder {
  private FamilyMessageFragment target;

  @UiThread
  public FamilyMessageFragment_ViewBinding(FamilyMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.familyLsit = Utils.findRequiredViewAsType(source, R.id.system_lsit, "field 'familyLsit'", RecyclerView.class);
    target.familyRefresh = Utils.findRequiredViewAsType(source, R.id.system_refresh, "field 'familyRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMessageFragment target = this.target;
    // Because the target is cleared on the first unbind, a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyLsit = null;
    target.familyRefresh = null;
  }
}
