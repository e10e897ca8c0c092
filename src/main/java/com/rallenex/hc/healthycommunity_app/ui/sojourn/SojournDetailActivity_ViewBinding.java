/*
 * Binds the views of SojournDetailActivity into its fields and wires click handling, then undoes
 * all of it on unbind. The constructor looks up each required view by id in the source view and
 * assigns it to the matching target field. It also attaches debouncing listeners to the two
 * clickable views. unbind nulls the same fields and detaches those listeners. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set, or the required lookups fail.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.youth.banner.Banner;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.ExpandRecyclerView;

/**
 * ButterKnife binding for SojournDetailActivity. It finds the required views and sends clicks on
 * txt_phone and iv_back to target.onClick.
 */
public class SojournDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, which is how unbind detects a
   * second call.
   */
  private SojournDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; ivBackView below serves the same
   * purpose.
   */
  private View txtPhoneView;

  private View ivBackView;

  @UiThread
  public SojournDetailActivity_ViewBinding(SojournDetailActivity target) {
    // Delegates with the decor view as source, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SojournDetailActivity_ViewBinding(final SojournDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txtRoomName = Utils.findRequiredViewAsType(source, R.id.txt_roomName, "field 'txtRoomName'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_houseType, "field 'txtHouseType'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerOverview = Utils.findRequiredViewAsType(source, R.id.recycler_overview, "field 'recyclerOverview'", ExpandRecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    // Click targets are found untyped because only setOnClickListener is needed. Each view is
    // saved in a field for unbind.
    view = Utils.findRequiredView(source, R.id.txt_phone, "method 'onClick'");
    txtPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a fast double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses the same handler as txt_phone, so target.onClick must tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SojournDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references from the activity to the views after
    // unbind.
    target.mMapView = null;
    target.tvTitle = null;
    target.txtRoomName = null;
    target.txtLabel = null;
    target.txtHouseType = null;
    target.txtAddress = null;
    target.banner = null;
    target.recyclerOverview = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.txtPrice = null;
    target.txtRemark = null;

    // Listeners are detached before the saved views are dropped, so the views no longer reach the
    // target through the anonymous listeners.
    txtPhoneView.setOnClickListener(null);
    txtPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
