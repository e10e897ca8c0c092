/*
 * Binds the hot_message_list RecyclerView into HotMessgeFragment, throwing if the id is missing or
 * the view has another type, and unbind clears that field again.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class HotMessgeFragment_ViewBinding implements Unbinder {
  private HotMessgeFragment target;

  @UiThread
  public HotMessgeFragment_ViewBinding(HotMessgeFragment target, View source) {
    this.target = target;

    target.hotMessageList = Utils.findRequiredViewAsType(source, R.id.hot_message_list, "field 'hotMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotMessgeFragment target = this.target;
    // A second call throws IllegalStateException, so each binding is unbound only once; the target
    // is cleared before its field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotMessageList = null;
  }
}
