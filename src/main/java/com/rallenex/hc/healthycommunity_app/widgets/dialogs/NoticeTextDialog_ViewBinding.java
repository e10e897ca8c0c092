/*
 * Fills NoticeTextDialog's four view fields from the dialog window and routes taps on the close
 * icon and the confirm button to the dialog's onViewClicked. Only those two views get listeners
 * and are kept for unbind, which nulls all four fields, detaches both listeners and throws if
 * called a second time.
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

public class NoticeTextDialog_ViewBinding implements Unbinder {
  private NoticeTextDialog target;

  private View dialogDismissView;

  private View confirmView;

  @UiThread
  public NoticeTextDialog_ViewBinding(NoticeTextDialog target) {
    // The decor view is the window's root, so the lookup covers the layout the dialog set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeTextDialog_ViewBinding(final NoticeTextDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
    // castView throws if the view under this id is not an ImageView, so the field's declared type
    // and the layout have to agree.
    target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
    dialogDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeShow = Utils.findRequiredViewAsType(source, R.id.notice_show, "field 'noticeShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // The debouncing listener drops a second tap that arrives before it has re-enabled itself, so
    // a double tap does not request dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_title, "field 'normalTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDismiss = null;
    target.noticeShow = null;
    target.confirm = null;
    target.normalTitle = null;

    // Removing the listeners drops the references to the dialog held by the anonymous listener
    // classes.
    dialogDismissView.setOnClickListener(null);
    dialogDismissView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
