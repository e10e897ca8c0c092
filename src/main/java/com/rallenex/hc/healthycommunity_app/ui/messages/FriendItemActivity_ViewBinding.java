/*
 * Binds FriendItemActivity's title, head image, name, content and bottom-bar views from a root
 * view, and routes clicks on the back, refuse and confirm views to onViewClicked. The three
 * clickable views are not stored on the activity; they are kept only here so that unbind can
 * remove their listeners. unbind may run only once, and it nulls the activity's fields and these
 * listeners.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class FriendItemActivity_ViewBinding implements Unbinder {
  private FriendItemActivity target;

  private View view2131296610;

  private View view2131296420;

  private View view2131297247;

  @UiThread
  public FriendItemActivity_ViewBinding(FriendItemActivity target) {
    // The decor view is the root, so every id is looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendItemActivity_ViewBinding(final FriendItemActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Looked up only for its click handler, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296610 = view;
    // Debouncing drops rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refused, "method 'onViewClicked'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296420 = view;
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
    FriendItemActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgHeader = null;
    target.txtName = null;
    target.txtContent = null;
    target.llBottom = null;

    // Each stored view has its listener removed and is then released.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
