/*
 * Connects a MemoNoticeDialog's two text views and its confirm button to the views found in the
 * dialog window, and routes confirm taps to the dialog's no-argument onViewClicked. unbind clears
 * those three fields and the confirm listener, and throws if the binding was already cleared.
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

public class MemoNoticeDialog_ViewBinding implements Unbinder {
  private MemoNoticeDialog target;

  private View confirmView;

  @UiThread
  public MemoNoticeDialog_ViewBinding(MemoNoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoNoticeDialog_ViewBinding(final MemoNoticeDialog target, View source) {
    this.target = target;

    View view;
    // Text views need no listener, so lookup and cast happen in one step; a missing id or a view
    // of another type throws with this description.
    target.memoContent = Utils.findRequiredViewAsType(source, R.id.memo_content, "field 'memoContent'", TextView.class);
    target.noticeShow = Utils.findRequiredViewAsType(source, R.id.notice_show, "field 'noticeShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, so the dialog's handler takes no parameter and cannot
        // branch on an id.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memoContent = null;
    target.noticeShow = null;
    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
