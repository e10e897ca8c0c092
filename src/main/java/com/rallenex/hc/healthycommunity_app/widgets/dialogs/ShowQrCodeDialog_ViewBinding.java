/*
 * Binds the QR code dialog's close icon and image view from a root view and sends close-icon
 * clicks to onViewClicked. unbind undoes this and may run only once.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class ShowQrCodeDialog_ViewBinding implements Unbinder {
  private ShowQrCodeDialog target;

  private View dialogDismissView;

  @UiThread
  public ShowQrCodeDialog_ViewBinding(ShowQrCodeDialog target) {
    // Uses the dialog window's decor view as the default root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowQrCodeDialog_ViewBinding(final ShowQrCodeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
    target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
    dialogDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.qrcodeShow = Utils.findRequiredViewAsType(source, R.id.qrcode_show, "field 'qrcodeShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowQrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDismiss = null;
    target.qrcodeShow = null;

    // The saved view is used because target.dialogDismiss was already nulled. Removing the
    // listener keeps later clicks from reaching the released dialog.
    dialogDismissView.setOnClickListener(null);
    dialogDismissView = null;
  }
}
