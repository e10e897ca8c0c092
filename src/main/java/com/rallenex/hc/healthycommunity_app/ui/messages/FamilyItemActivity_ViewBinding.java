/*
 * Wires up FriendItemActivity's sibling FamilyItemActivity: each required view is found by id in
 * the given root and assigned to the activity's fields, and clicks on the back, refuse and confirm
 * buttons go to onViewClicked through debouncing listeners. The three clicked views are also kept
 * here so that unbind can detach their listeners later. unbind clears every field and listener and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class FamilyItemActivity_ViewBinding implements Unbinder {
  private FamilyItemActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131296327;

  private View view2131296420;

  private View view2131297247;

  @UiThread
  public FamilyItemActivity_ViewBinding(FamilyItemActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyItemActivity_ViewBinding(final FamilyItemActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing, with a message naming the field and method so that
    // a layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which limits
    // duplicate accept or refuse requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handler are found and cast in one step.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.invitationImg = Utils.findRequiredViewAsType(source, R.id.invitation_img, "field 'invitationImg'", ImageView.class);
    target.invitationDes = Utils.findRequiredViewAsType(source, R.id.invitation_des, "field 'invitationDes'", TextView.class);
    target.friendAccount = Utils.findRequiredViewAsType(source, R.id.friend_account, "field 'friendAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refused, "field 'refused' and method 'onViewClicked'");
    target.refused = Utils.castView(view, R.id.refused, "field 'refused'", Button.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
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
    FamilyItemActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the old view hierarchy.
    target.backBtn = null;
    target.middleTitle = null;
    target.invitationImg = null;
    target.invitationDes = null;
    target.friendAccount = null;
    target.refused = null;
    target.confirm = null;

    // Each listener is detached before its stored view is dropped, so the view no longer holds a
    // callback into the activity.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
