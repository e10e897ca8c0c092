/*
 * Binds DomesticServiceActivity's annotated fields to views in its layout and wires the back
 * button and city area to their click handlers; unbind undoes all of it. The one-argument
 * constructor uses the activity window's decor view as the root for every lookup. Each lookup is
 * required, so a missing id or a view of the wrong type throws at bind time.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;

public class DomesticServiceActivity_ViewBinding implements Unbinder {
  private DomesticServiceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f090047;

  private View view7f09009b;

  @UiThread
  public DomesticServiceActivity_ViewBinding(DomesticServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomesticServiceActivity_ViewBinding(final DomesticServiceActivity target, View source) {
    this.target = target;

    View view;
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.serviceTitles = Utils.findRequiredViewAsType(source, R.id.service_titles, "field 'serviceTitles'", TabLayout.class);
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f090047 = view;
    // DebouncingOnClickListener drops a second click that comes in right after the first, so back
    // cannot fire twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.serviceRefresh = Utils.findRequiredViewAsType(source, R.id.service_refresh, "field 'serviceRefresh'", SmartRefreshLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_area, "field 'cityArea' and method 'onCityViewClicked'");
    target.cityArea = Utils.castView(view, R.id.city_area, "field 'cityArea'", LinearLayout.class);
    view7f09009b = view;
    // Same debouncing for the city area, so one quick double tap opens only one
    // CitySelectActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityViewClicked();
      }
    });
    target.searchDomesticList = Utils.findRequiredViewAsType(source, R.id.search_domestic_list, "field 'searchDomesticList'", RecyclerView.class);
    target.searchService = Utils.findRequiredViewAsType(source, R.id.search_service, "field 'searchService'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomesticServiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
    target.serviceTitles = null;
    target.serviceList = null;
    target.backBtn = null;
    target.middleTitle = null;
    target.serviceRefresh = null;
    target.rightTitle = null;
    target.cityArea = null;
    target.searchDomesticList = null;
    target.searchService = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
