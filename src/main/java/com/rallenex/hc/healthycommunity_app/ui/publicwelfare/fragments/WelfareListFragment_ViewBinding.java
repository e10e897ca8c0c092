/*
 * Looks up the fragment's RecyclerView from the given root view and sets it to null on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class WelfareListFragment_ViewBinding implements Unbinder {
  private WelfareListFragment target;

  @UiThread
  public WelfareListFragment_ViewBinding(WelfareListFragment target, View source) {
    this.target = target;

    // This throws if honor_list is missing from the root or is not a RecyclerView.
    target.welfareList = Utils.findRequiredViewAsType(source, R.id.honor_list, "field 'welfareList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail fast.
    this.target = null;

    target.welfareList = null;
  }
}
