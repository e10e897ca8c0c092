/*
 * Binds MatchActivity's annotated fields to views found by id under a root view, and sends clicks
 * on six of them to onViewClicked. Each clickable view is also kept in its own field so that
 * unbind can detach its listener. unbind clears every field and listener, and a second call
 * throws.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class MatchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private MatchActivity target;

  /**
   * This field and the five view fields after it hold the clickable views, used only to remove
   * their listeners in unbind.
   */
  private View view2131296327;

  private View view2131296412;

  private View view2131296865;

  private View view2131296790;

  private View view2131296411;

  private View view2131296744;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error. castView then checks that the view has the expected
    // type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'onViewClicked'");
    target.cityName = Utils.castView(view, R.id.city_name, "field 'cityName'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single step and keep no extra
    // field.
    target.matchTitles = Utils.findRequiredViewAsType(source, R.id.match_titles, "field 'matchTitles'", TabLayout.class);
    target.matchList = Utils.findRequiredViewAsType(source, R.id.match_list, "field 'matchList'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.publish_match, "field 'publishMatch' and method 'onViewClicked'");
    target.publishMatch = Utils.castView(view, R.id.publish_match, "field 'publishMatch'", Button.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_match, "field 'myMatch' and method 'onViewClicked'");
    target.myMatch = Utils.castView(view, R.id.my_match, "field 'myMatch'", ImageButton.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_area, "field 'cityArea' and method 'onViewClicked'");
    target.cityArea = Utils.castView(view, R.id.city_area, "field 'cityArea'", LinearLayout.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.match_search_area, "field 'matchSearchArea' and method 'onViewClicked'");
    target.matchSearchArea = Utils.castView(view, R.id.match_search_area, "field 'matchSearchArea'", LinearLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // Throws on a second call instead of passing silently over already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to the views after unbind.
    target.backBtn = null;
    target.cityName = null;
    target.matchTitles = null;
    target.matchList = null;
    target.publishMatch = null;
    target.myMatch = null;
    target.cityArea = null;
    target.refreshLayout = null;
    target.matchSearchArea = null;
    target.middleTitle = null;
    target.rightTitle = null;

    // Each listener is removed before its view reference is dropped, so the detached view no
    // longer calls into the activity.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
