/*
 * Butter Knife binder that assigns the fragment's txtContent from the layout and sets it back to
 * null on unbind.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class SojornInfoFragment_ViewBinding implements Unbinder {
  private SojornInfoFragment target;

  @UiThread
  public SojornInfoFragment_ViewBinding(SojornInfoFragment target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SojornInfoFragment target = this.target;
    // A repeated unbind throws IllegalStateException, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
  }
}
