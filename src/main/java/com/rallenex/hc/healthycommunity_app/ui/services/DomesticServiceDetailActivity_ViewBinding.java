/*
 * Connects DomesticServiceDetailActivity to its layout and clears that connection again. The
 * constructor finds each required view under source by id, casts it to the field's type and stores
 * it in the activity; a missing id or a wrong type fails here, with the field name in the message.
 * The back button, call area and call button also get a debounced listener that forwards to
 * onViewClicked. Those three views are kept so that unbind can detach their listeners. unbind
 * nulls every field it set and may run only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DomesticServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private DomesticServiceDetailActivity target;

  private View backBtnView;
  private View serviceCallAreaView;
  private View callServiceView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public DomesticServiceDetailActivity_ViewBinding(DomesticServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomesticServiceDetailActivity_ViewBinding(final DomesticServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps, so the untyped view can also be kept in
    // backBtnView for unbinding.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The activity's switch on the view id decides what a click does; this wrapper only forwards
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are fetched and cast in one call and need no retained
    // reference.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.pic_loop, "field 'detailImg'", Banner.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'serviceTitle'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_call_area, "field 'serviceCallArea' and method 'onViewClicked'");
    target.serviceCallArea = Utils.castView(view, R.id.service_call_area, "field 'serviceCallArea'", LinearLayout.class);
    serviceCallAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introduceOneImg = Utils.findRequiredViewAsType(source, R.id.introduce_one_img, "field 'introduceOneImg'", ImageView.class);
    target.introduceOneText = Utils.findRequiredViewAsType(source, R.id.introduce_one_text, "field 'introduceOneText'", TextView.class);
    target.introduceTwoImg = Utils.findRequiredViewAsType(source, R.id.introduce_two_img, "field 'introduceTwoImg'", ImageView.class);
    target.introduceTwoText = Utils.findRequiredViewAsType(source, R.id.introduce_two_text, "field 'introduceTwoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_service, "field 'callService' and method 'onViewClicked'");
    target.callService = Utils.castView(view, R.id.call_service, "field 'callService'", Button.class);
    callServiceView = view;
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
    DomesticServiceDetailActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.detailImg = null;
    target.serviceTitle = null;
    target.servicePhone = null;
    target.serviceAddress = null;
    target.serviceCallArea = null;
    target.introduceOneImg = null;
    target.introduceOneText = null;
    target.introduceTwoImg = null;
    target.introduceTwoText = null;
    target.callService = null;

    // Removing the listeners drops their captured reference to the activity from views that
    // outlive the binding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    serviceCallAreaView.setOnClickListener(null);
    serviceCallAreaView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
  }
}
