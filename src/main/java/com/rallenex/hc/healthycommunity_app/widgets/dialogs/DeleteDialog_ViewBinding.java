/*
 * Binds the views of DeleteDialog by id from the dialog window's decor view and routes its cancel
 * and delete buttons to onViewClicked. unbind reverses the binding and can run only once.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  /**
   * Kept so unbind can clear the cancel button's listener; view2131296446 does the same for the
   * delete button.
   */
  private View view2131296445;

  private View view2131296446;

  @UiThread
  public DeleteDialog_ViewBinding(DeleteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteDialog_ViewBinding(final DeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_cancel, "field 'deleteCancel' and method 'onViewClicked'");
    target.deleteCancel = Utils.castView(view, R.id.delete_cancel, "field 'deleteCancel'", Button.class);
    view2131296445 = view;
    // The debouncing listener drops a repeat click that arrives before clicking is re-enabled, so
    // a double tap cannot dismiss and call the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_confirm, "field 'deleteConfirm' and method 'onViewClicked'");
    target.deleteConfirm = Utils.castView(view, R.id.delete_confirm, "field 'deleteConfirm'", Button.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A show_content view that is missing or is not a TextView makes binding throw here.
    target.showContent = Utils.findRequiredViewAsType(source, R.id.show_content, "field 'showContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteCancel = null;
    target.deleteConfirm = null;
    target.showContent = null;

    // Removing the listeners from the stored buttons drops their references to the dialog.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
