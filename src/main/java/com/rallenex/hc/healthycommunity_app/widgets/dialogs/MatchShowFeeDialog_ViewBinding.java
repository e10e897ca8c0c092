/*
 * Connects MatchShowFeeDialog's three view fields to the views of its layout and sends taps on the
 * close image and the pay button to the dialog's onViewClicked. ButterKnife.bind(this) in the
 * dialog creates this object after setContentView, so the lookups find the inflated views. unbind
 * reverses every assignment, detaches both listeners and can succeed only once.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class MatchShowFeeDialog_ViewBinding implements Unbinder {
  private MatchShowFeeDialog target;

  private View dialogDismissView;

  private View wxPayView;

  @UiThread
  public MatchShowFeeDialog_ViewBinding(MatchShowFeeDialog target) {
    // The decor view is the root of the dialog window, so searching from it covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchShowFeeDialog_ViewBinding(final MatchShowFeeDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying this description if the id is absent from the layout,
    // so a renamed id fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
    target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
    dialogDismissView = view;
    // The debouncing listener ignores a repeat tap delivered before it re-enables itself on the
    // main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_pay, "field 'wxPay' and method 'onViewClicked'");
    target.wxPay = Utils.castView(view, R.id.wx_pay, "field 'wxPay'", Button.class);
    wxPayView = view;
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
    MatchShowFeeDialog target = this.target;
    // A second unbind call fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDismiss = null;
    target.fee = null;
    target.wxPay = null;

    dialogDismissView.setOnClickListener(null);
    dialogDismissView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
  }
}
