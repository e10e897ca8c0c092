/*
 * Connects FragmentCommunity to its view tree. The constructor finds each required view by id,
 * stores it in the fragment's fields, and sends clicks on the city text and search area to
 * onViewClicked through debouncing listeners. unbind undoes all of this, and it can run only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class FragmentCommunity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is why a second unbind throws.
   */
  private FragmentCommunity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View txtCityView;

  private View llSearchView;

  @UiThread
  public FragmentCommunity_ViewBinding(final FragmentCommunity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The description string goes into
    // that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'recyclerView2'", RecyclerView.class);
    View view;
    // txt_city is both a field and a click source, so it is found once, cast into the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_city, "field 'txtCity' and method 'onViewClicked'");
    target.txtCity = Utils.castView(view, R.id.txt_city, "field 'txtCity'", TextView.class);
    txtCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // ll_search only takes clicks. No fragment field holds it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    FragmentCommunity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.txtCity = null;
    target.refresh = null;

    txtCityView.setOnClickListener(null);
    txtCityView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
