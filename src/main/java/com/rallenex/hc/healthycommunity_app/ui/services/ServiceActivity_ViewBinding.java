/*
 * Fills ServiceActivity's six view fields from its layout and wires the three clickable views to
 * the single onViewClicked(View) handler; unbind undoes both. Each listener forwards the clicked
 * view itself, which lets the handler choose an action by id.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners; the
   * description text views get no listener and need no reference.
   */
  private View backView;

  private View domesticServiceAreaView;

  private View memorandumAreaView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Looks up ids under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required: a missing id throws at binding time, with a message naming the
    // field and method it was meant for.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so the switch in onViewClicked sees back_btn's id.
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.domesticServiceDes = Utils.findRequiredViewAsType(source, R.id.domestic_service_des, "field 'domesticServiceDes'", TextView.class);
    // The local variable view is reused for each clickable view, and its value is saved into the
    // matching field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.domestic_service_area, "field 'domesticServiceArea' and method 'onViewClicked'");
    target.domesticServiceArea = Utils.castView(view, R.id.domestic_service_area, "field 'domesticServiceArea'", LinearLayout.class);
    domesticServiceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memorandumDes = Utils.findRequiredViewAsType(source, R.id.memorandum_des, "field 'memorandumDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memorandum_area, "field 'memorandumArea' and method 'onViewClicked'");
    target.memorandumArea = Utils.castView(view, R.id.memorandum_area, "field 'memorandumArea'", LinearLayout.class);
    memorandumAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.domesticServiceDes = null;
    target.domesticServiceArea = null;
    target.memorandumDes = null;
    target.memorandumArea = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    domesticServiceAreaView.setOnClickListener(null);
    domesticServiceAreaView = null;
    memorandumAreaView.setOnClickListener(null);
    memorandumAreaView = null;
  }
}
