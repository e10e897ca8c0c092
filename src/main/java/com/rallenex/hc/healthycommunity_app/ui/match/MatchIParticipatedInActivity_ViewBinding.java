/*
 * Wires MatchIParticipatedInActivity's layout views into its fields and routes the back icon and
 * right-hand title clicks to two separate no-argument handlers. The one-argument constructor binds
 * against the activity's window decor view, so the activity's layout must already be set; the
 * two-argument form accepts any root view. unbind reverses the work: it clears the view fields,
 * detaches both click listeners and drops the target, and a second call throws.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class MatchIParticipatedInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound and becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private MatchIParticipatedInActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own ivBack field is cleared
   * separately.
   */
  private View ivBackView;

  private View tvRightView;

  @UiThread
  public MatchIParticipatedInActivity_ViewBinding(MatchIParticipatedInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchIParticipatedInActivity_ViewBinding(MatchIParticipatedInActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the hierarchy or the view has another
    // type, so a layout change surfaces at bind time instead of as a later null field.
    target.matchTypeTitles = Utils.findRequiredViewAsType(source, R.id.match_type_titles, "field 'matchTypeTitles'", TabLayout.class);
    target.myPublicMatchList = Utils.findRequiredViewAsType(source, R.id.my_public_match_list, "field 'myPublicMatchList'", ViewPager.class);
    target.myMatchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_match_refresh_layout, "field 'myMatchRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onRightViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchIParticipatedInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTypeTitles = null;
    target.myPublicMatchList = null;
    target.myMatchRefreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Removing the listeners stops the views from keeping the activity reachable, since each
    // anonymous listener captures the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
