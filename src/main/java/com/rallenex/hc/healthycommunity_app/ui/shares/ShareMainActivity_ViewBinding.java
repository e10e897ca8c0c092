/*
 * Connects ShareMainActivity's annotated fields to views found by id under a source view. Clicks
 * on back_btn, i_shared_area and share_to_me_area are routed to its onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. Each of the three clickable
 * views is kept in a field so unbind can detach its listener later. unbind nulls the activity's
 * four view fields and refuses to run twice.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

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

public class ShareMainActivity_ViewBinding implements Unbinder {
  private ShareMainActivity target;

  private View view2131296327;

  private View view2131296557;

  private View view2131297332;

  @UiThread
  public ShareMainActivity_ViewBinding(ShareMainActivity target) {
    // Binding against the decor view covers every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMainActivity_ViewBinding(final ShareMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail with the quoted description if the id is absent or the
    // view is of another type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled. It passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // middle_title has no click handler, so it is found and cast in a single call.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.i_shared_area, "field 'iSharedArea' and method 'onViewClicked'");
    target.iSharedArea = Utils.castView(view, R.id.i_shared_area, "field 'iSharedArea'", LinearLayout.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_me_area, "field 'shareToMeArea' and method 'onViewClicked'");
    target.shareToMeArea = Utils.castView(view, R.id.share_to_me_area, "field 'shareToMeArea'", LinearLayout.class);
    view2131297332 = view;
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
    ShareMainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.iSharedArea = null;
    target.shareToMeArea = null;

    // Detaching each listener releases the anonymous listener that refers to the activity.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
  }
}
