/*
 * Butter Knife binder that sets the fragment's recyclerView and sends clicks on ll_1 and ll_2 to
 * its onClick method. The two row views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class SojornMainFragment_ViewBinding implements Unbinder {
  private SojornMainFragment target;

  private View llOneView;

  private View llTwoView;

  @UiThread
  public SojornMainFragment_ViewBinding(SojornMainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    llOneView = view;
    // DebouncingOnClickListener ignores a repeat click delivered before the main thread runs
    // again, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SojornMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops the row views from keeping a reference to the fragment after
    // unbind.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
  }
}
