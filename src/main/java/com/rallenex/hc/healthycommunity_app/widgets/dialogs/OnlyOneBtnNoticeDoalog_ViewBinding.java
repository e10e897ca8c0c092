/*
 * Fills OnlyOneBtnNoticeDoalog's close icon, notice text, confirm button and title fields from the
 * dialog window, and routes taps on the close icon and the confirm button to the dialog's
 * onViewClicked. unbind nulls those four fields, removes the two click listeners kept in
 * dialogDismissView and confirmView, and throws IllegalStateException if the binding was already
 * cleared.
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

public class OnlyOneBtnNoticeDoalog_ViewBinding implements Unbinder {
  private OnlyOneBtnNoticeDoalog target;

  private View dialogDismissView;

  private View confirmView;

  @UiThread
  public OnlyOneBtnNoticeDoalog_ViewBinding(OnlyOneBtnNoticeDoalog target) {
    // Uses the window's decor view as the search root, which holds the layout set by
    // setContentView before ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyOneBtnNoticeDoalog_ViewBinding(final OnlyOneBtnNoticeDoalog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_dismiss, "field 'dialogDismiss' and method 'onViewClicked'");
    target.dialogDismiss = Utils.castView(view, R.id.dialog_dismiss, "field 'dialogDismiss'", ImageView.class);
    dialogDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast; a missing id or a view that is not a
    // TextView throws with this description.
    target.noticeShow = Utils.findRequiredViewAsType(source, R.id.notice_show, "field 'noticeShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_title, "field 'normalTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyOneBtnNoticeDoalog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDismiss = null;
    target.noticeShow = null;
    target.confirm = null;
    target.normalTitle = null;

    // Detaching the listeners matters because each anonymous listener holds the final target
    // reference.
    dialogDismissView.setOnClickListener(null);
    dialogDismissView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
