/*
 * ButterKnife binding for MatchListFragment. The constructor finds the RecyclerView and the
 * refresh layout in the given view and assigns them to the fragment's fields, and unbind clears
 * those fields again. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class MatchListFragment_ViewBinding implements Unbinder {
  private MatchListFragment target;

  @UiThread
  public MatchListFragment_ViewBinding(MatchListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and
    // names the field in its error message.
    target.matchList = Utils.findRequiredViewAsType(source, R.id.match_list, "field 'matchList'", RecyclerView.class);
    target.refreshItem = Utils.findRequiredViewAsType(source, R.id.refresh_item, "field 'refreshItem'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchList = null;
    target.refreshItem = null;
  }
}
