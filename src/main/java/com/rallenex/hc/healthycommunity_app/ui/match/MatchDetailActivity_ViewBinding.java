/*
 * Connects MatchDetailActivity to its layout. The constructor looks up each view the activity
 * needs by id, casts it to the expected widget type and stores it in the activity's fields. Clicks
 * on four of those views (back button, sign-up button, vote area, QR-code area) are routed to the
 * activity's single onViewClicked(View). unbind() reverses all of this by clearing the activity's
 * fields and detaching the four click listeners, and it may run only once per binding.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.rallenex.hc.healthycommunity_app.R;

public class MatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the binding as already
   * released, and unbind() uses that to reject a second call.
   */
  private MatchDetailActivity target;

  /**
   * Each of the four view fields holds a clickable view found in the constructor, so that unbind()
   * can remove its listener after the activity's own field for that view has been nulled.
   */
  private View view2131296327;

  private View view2131297348;

  private View view2131297571;

  private View view2131296899;

  /**
   * Binds against the window's decor view, so every id is searched across the activity's whole
   * window content. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id that is missing, or whose view has another class, makes Utils throw an
   * IllegalStateException carrying the quoted description. A layout change that drops or retypes
   * one of these views therefore fails here at bind time, not later.
   */
  @UiThread
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take a two-step path. findRequiredView returns a plain View, which is kept
    // for unbind() and given a listener, and castView then narrows it for the activity's field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has moved
    // past the current one. The clicked view is passed on so the activity can tell the four
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);

    target.matchDetailBanner = Utils.findRequiredViewAsType(source, R.id.match_detail_banner, "field 'matchDetailBanner'", Banner.class);

    target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);

    target.matchNumber = Utils.findRequiredViewAsType(source, R.id.match_number, "field 'matchNumber'", TextView.class);

    target.matchTypeIcon = Utils.findRequiredViewAsType(source, R.id.match_type_icon, "field 'matchTypeIcon'", ImageView.class);

    target.matchTypeName = Utils.findRequiredViewAsType(source, R.id.match_type_name, "field 'matchTypeName'", TextView.class);

    target.matchQrcode = Utils.findRequiredViewAsType(source, R.id.match_qrcode, "field 'matchQrcode'", ImageView.class);

    target.matchStartDuringDate = Utils.findRequiredViewAsType(source, R.id.match_start_during_date, "field 'matchStartDuringDate'", TextView.class);

    target.matchLocation = Utils.findRequiredViewAsType(source, R.id.match_location, "field 'matchLocation'", TextView.class);

    target.prizeNumber = Utils.findRequiredViewAsType(source, R.id.prize_number, "field 'prizeNumber'", TextView.class);

    target.prizeList = Utils.findRequiredViewAsType(source, R.id.prize_list, "field 'prizeList'", RecyclerView.class);

    target.matchIntroduceArea = Utils.findRequiredViewAsType(source, R.id.match_introduce_area, "field 'matchIntroduceArea'", TextView.class);

    target.matchPrice = Utils.findRequiredViewAsType(source, R.id.match_price, "field 'matchPrice'", TextView.class);

    // Follows the same pattern as the back button and shares the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.matchingIcon = Utils.findRequiredViewAsType(source, R.id.matching_icon, "field 'matchingIcon'", ImageView.class);

    target.matchApplyTime = Utils.findRequiredViewAsType(source, R.id.match_apply_time, "field 'matchApplyTime'", TextView.class);

    target.matchPictures = Utils.findRequiredViewAsType(source, R.id.match_pictures, "field 'matchPictures'", RecyclerView.class);

    target.matchPriceIcon = Utils.findRequiredViewAsType(source, R.id.match_price_icon, "field 'matchPriceIcon'", TextView.class);

    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);

    target.errorArea = Utils.findRequiredViewAsType(source, R.id.error_area, "field 'errorArea'", LinearLayout.class);

    target.showFeeArea = Utils.findRequiredViewAsType(source, R.id.show_fee_area, "field 'showFeeArea'", LinearLayout.class);

    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottomArea'", LinearLayout.class);

    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);

    target.voteImg = Utils.findRequiredViewAsType(source, R.id.vote_img, "field 'voteImg'", ImageView.class);

    target.voteText = Utils.findRequiredViewAsType(source, R.id.vote_text, "field 'voteText'", TextView.class);

    target.voteNumber = Utils.findRequiredViewAsType(source, R.id.vote_number, "field 'voteNumber'", TextView.class);

    // The listener is set on the LinearLayout itself, not on any of its children.
    view = Utils.findRequiredView(source, R.id.vote_area, "field 'voteArea' and method 'onViewClicked'");
    target.voteArea = Utils.castView(view, R.id.vote_area, "field 'voteArea'", LinearLayout.class);
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrcodeText = Utils.findRequiredViewAsType(source, R.id.qrcode_text, "field 'qrcodeText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.qrcode_area, "field 'qrcodeArea' and method 'onViewClicked'");
    target.qrcodeArea = Utils.castView(view, R.id.qrcode_area, "field 'qrcodeArea'", LinearLayout.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pendingApprovalTitle = Utils.findRequiredViewAsType(source, R.id.pending_approval_title, "field 'pendingApprovalTitle'", TextView.class);

    target.pendingApproval = Utils.findRequiredViewAsType(source, R.id.pending_approval, "field 'pendingApproval'", RecyclerView.class);

    target.auditFailureTitle = Utils.findRequiredViewAsType(source, R.id.audit_failure_title, "field 'auditFailureTitle'", TextView.class);

    target.auditFailure = Utils.findRequiredViewAsType(source, R.id.audit_failure, "field 'auditFailure'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call it. It must run once, when the activity's views are
   * going away; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // collected even while the activity object lives on. Code in the activity must not touch these
    // fields after unbind().
    target.backBtn = null;
    target.middleTitle = null;
    target.matchDetailBanner = null;
    target.matchName = null;
    target.matchNumber = null;
    target.matchTypeIcon = null;
    target.matchTypeName = null;
    target.matchQrcode = null;
    target.matchStartDuringDate = null;
    target.matchLocation = null;
    target.prizeNumber = null;
    target.prizeList = null;
    target.matchIntroduceArea = null;
    target.matchPrice = null;
    target.signUp = null;
    target.matchingIcon = null;
    target.matchApplyTime = null;
    target.matchPictures = null;
    target.matchPriceIcon = null;
    target.errorReason = null;
    target.errorArea = null;
    target.showFeeArea = null;
    target.bottomArea = null;
    target.rightTitle = null;
    target.voteImg = null;
    target.voteText = null;
    target.voteNumber = null;
    target.voteArea = null;
    target.qrcodeText = null;
    target.qrcodeArea = null;
    target.pendingApprovalTitle = null;
    target.pendingApproval = null;
    target.auditFailureTitle = null;
    target.auditFailure = null;

    // Each stored clickable view loses its listener, which also drops that anonymous listener's
    // hold on the activity, before the field itself is cleared.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
  }
}
