/*
 * Connects the sign-up choice dialog's nine view fields to views found under a root view. Clicks
 * on the close button, both areas and the confirm button are routed to the dialog's onViewClicked.
 * Those four clickable views are also kept here, so unbind can detach their listeners after
 * clearing the dialog's fields; unbind may run only once.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class SelectSignMatchWayDailog_ViewBinding implements Unbinder {
  private SelectSignMatchWayDailog target;

  private View dismissBtnView;
  private View personSignAreaView;
  private View groupSignAreaView;
  private View confirmBtnView;

  @UiThread
  public SelectSignMatchWayDailog_ViewBinding(SelectSignMatchWayDailog target) {
    // Looks up views under the window's decor view, so the dialog's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSignMatchWayDailog_ViewBinding(final SelectSignMatchWayDailog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from the layout,
    // and castView throws if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'dismissBtn' and method 'onViewClicked'");
    target.dismissBtn = Utils.castView(view, R.id.dismiss_btn, "field 'dismissBtn'", ImageView.class);
    dismissBtnView = view;
    // The debounced listener ignores further clicks until it re-enables itself on the main thread,
    // which guards against double taps such as a repeated confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell the four sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // The title and the four selection views get no listener, so they are only assigned and not
    // kept here.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_sign_area, "field 'personSignArea' and method 'onViewClicked'");
    target.personSignArea = Utils.castView(view, R.id.person_sign_area, "field 'personSignArea'", FrameLayout.class);
    personSignAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_sign_area, "field 'groupSignArea' and method 'onViewClicked'");
    target.groupSignArea = Utils.castView(view, R.id.group_sign_area, "field 'groupSignArea'", FrameLayout.class);
    groupSignAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psersonSelecteIcon = Utils.findRequiredViewAsType(source, R.id.pserson_selecte_icon, "field 'psersonSelecteIcon'", ImageView.class);
    target.psersonSelectText = Utils.findRequiredViewAsType(source, R.id.pserson_select_text, "field 'psersonSelectText'", TextView.class);
    target.groupSelectIcon = Utils.findRequiredViewAsType(source, R.id.group_select_icon, "field 'groupSelectIcon'", ImageView.class);
    target.groupSelectText = Utils.findRequiredViewAsType(source, R.id.group_select_text, "field 'groupSelectText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSignMatchWayDailog target = this.target;
    // A second call to unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismissBtn = null;
    target.dialogTitle = null;
    target.personSignArea = null;
    target.groupSignArea = null;
    target.confirmBtn = null;
    target.psersonSelecteIcon = null;
    target.psersonSelectText = null;
    target.groupSelectIcon = null;
    target.groupSelectText = null;

    // The listeners are removed through the saved views because the dialog's own fields were
    // nulled just above. This stops later clicks from reaching the released target.
    dismissBtnView.setOnClickListener(null);
    dismissBtnView = null;
    personSignAreaView.setOnClickListener(null);
    personSignAreaView = null;
    groupSignAreaView.setOnClickListener(null);
    groupSignAreaView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
