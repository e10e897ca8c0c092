/*
 * Butter Knife binder that assigns recyclerView, llBase and friendRefresh from the layout and sets
 * them back to null on unbind.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class SojournKownFragment_ViewBinding implements Unbinder {
  private SojournKownFragment target;

  @UiThread
  public SojournKownFragment_ViewBinding(SojournKownFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has another type, so the layout must
    // provide all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", RelativeLayout.class);
    target.friendRefresh = Utils.findRequiredViewAsType(source, R.id.system_refresh, "field 'friendRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SojournKownFragment target = this.target;
    // Because target is cleared on the first call, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBase = null;
    target.friendRefresh = null;
  }
}
