/*
 * Assigns NormalNoticeTwoBtnDialog's four view fields from the dialog window and sends taps on its
 * close icon, cancel text and confirm text to the dialog's onViewClicked, which branches on the
 * tapped view's id. The three clickable views are also kept here so unbind can remove their
 * listeners; unbind clears every field it set and throws if the binding was already cleared.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class NormalNoticeTwoBtnDialog_ViewBinding implements Unbinder {
  private NormalNoticeTwoBtnDialog target;

  private View dismissView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public NormalNoticeTwoBtnDialog_ViewBinding(NormalNoticeTwoBtnDialog target) {
    // Searching from the window's decor view finds these views only once setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalNoticeTwoBtnDialog_ViewBinding(final NormalNoticeTwoBtnDialog target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing, naming the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'dismissBtn' and method 'onViewClicked'");
    target.dismissBtn = Utils.castView(view, R.id.dismiss_btn, "field 'dismissBtn'", ImageView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three views; passing p0 lets it tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmView = view;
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
    NormalNoticeTwoBtnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated call is rejected by the check above.
    this.target = null;

    target.dismissBtn = null;
    target.noticeContent = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
