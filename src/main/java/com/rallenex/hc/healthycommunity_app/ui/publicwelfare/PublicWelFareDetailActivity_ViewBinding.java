/*
 * Binds PublicWelFareDetailActivity's view fields to the views with matching ids and routes taps
 * on the back and sign-up buttons to onViewClicked. The constructor fills every field in one pass
 * and keeps the two clickable views in its own fields. unbind later nulls the activity's fields
 * and detaches those listeners, and it may be called only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.youth.banner.Banner;
import com.rallenex.hc.healthycommunity_app.R;

public class PublicWelFareDetailActivity_ViewBinding implements Unbinder {
  private PublicWelFareDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's backBtn field has been set
   * to null.
   */
  private View viewBackBtn;

  private View viewSignUp;

  @UiThread
  public PublicWelFareDetailActivity_ViewBinding(PublicWelFareDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicWelFareDetailActivity_ViewBinding(final PublicWelFareDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not an
    // ImageButton. The error text names both the field and the click method that depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    // The debouncing listener filters rapid repeat taps before passing the tapped view on;
    // onViewClicked then picks its action from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.welfareCover = Utils.findRequiredViewAsType(source, R.id.pic_loop, "field 'welfareCover'", Banner.class);
    target.welfareName = Utils.findRequiredViewAsType(source, R.id.welfare_name, "field 'welfareName'", TextView.class);
    target.welfareNumber = Utils.findRequiredViewAsType(source, R.id.welfare_number, "field 'welfareNumber'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.welfareLocation = Utils.findRequiredViewAsType(source, R.id.welfare_location, "field 'welfareLocation'", TextView.class);
    target.locationMap = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'locationMap'", MapView.class);
    target.welfareDescription = Utils.findRequiredViewAsType(source, R.id.welfare_description, "field 'welfareDescription'", TextView.class);
    target.matchPriceIcon = Utils.findRequiredViewAsType(source, R.id.match_price_icon, "field 'matchPriceIcon'", TextView.class);
    target.matchPrice = Utils.findRequiredViewAsType(source, R.id.match_price, "field 'matchPrice'", TextView.class);
    target.showFeeArea = Utils.findRequiredViewAsType(source, R.id.show_fee_area, "field 'showFeeArea'", LinearLayout.class);
    // The sign-up button is bound the same way as the back button and shares the onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottomArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicWelFareDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.welfareCover = null;
    target.welfareName = null;
    target.welfareNumber = null;
    target.startTime = null;
    target.endTime = null;
    target.typeName = null;
    target.welfareLocation = null;
    target.locationMap = null;
    target.welfareDescription = null;
    target.matchPriceIcon = null;
    target.matchPrice = null;
    target.showFeeArea = null;
    target.signUp = null;
    target.bottomArea = null;

    // Listeners are detached through the saved views, because the activity's button fields were
    // already set to null above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
