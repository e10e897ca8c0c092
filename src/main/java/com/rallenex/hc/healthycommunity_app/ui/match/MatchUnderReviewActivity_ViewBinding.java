/*
 * Binds MatchUnderReviewActivity's five layout views to its fields. Clicks on the back button and
 * on the back-to-match button both go to the single onViewClicked(View) handler, which receives
 * the clicked view so it can switch on its id. Binding must run after the layout is set, because
 * lookups go through the decor view or a given root. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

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

public class MatchUnderReviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on its null state to refuse a second
   * call.
   */
  private MatchUnderReviewActivity target;

  private View backBtnView;

  private View backToMatchView;

  @UiThread
  public MatchUnderReviewActivity_ViewBinding(MatchUnderReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchUnderReviewActivity_ViewBinding(MatchUnderReviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if back_btn is absent from the layout; the message names both the field
    // and the handler that need it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the handler tells the two buttons apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.invitationImg = Utils.findRequiredViewAsType(source, R.id.invitation_img, "field 'invitationImg'", ImageView.class);
    target.friendAccount = Utils.findRequiredViewAsType(source, R.id.friend_account, "field 'friendAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_to_match, "field 'backToMatch' and method 'onViewClicked'");
    target.backToMatch = Utils.castView(view, R.id.back_to_match, "field 'backToMatch'", Button.class);
    backToMatchView = view;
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
    MatchUnderReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.invitationImg = null;
    target.friendAccount = null;
    target.backToMatch = null;

    // The saved view references let the listeners be removed even though the activity's own fields
    // were just cleared.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    backToMatchView.setOnClickListener(null);
    backToMatchView = null;
  }
}
