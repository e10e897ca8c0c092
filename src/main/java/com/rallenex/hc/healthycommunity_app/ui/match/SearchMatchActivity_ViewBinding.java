/*
 * Connects SearchMatchActivity's four view fields to views found under a root view. It routes
 * clicks on the city name and cancel views to the activity's onViewClicked, and unbind clears the
 * fields and both listeners once.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;

public class SearchMatchActivity_ViewBinding implements Unbinder {
  private SearchMatchActivity target;

  private View view2131296412;

  private View view2131296387;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public SearchMatchActivity_ViewBinding(SearchMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMatchActivity_ViewBinding(final SearchMatchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a TextView, with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'onViewClicked'");
    target.cityName = Utils.castView(view, R.id.city_name, "field 'cityName'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and search box get no listener here; the activity sets the search box's editor
    // listener itself.
    target.searchMatchList = Utils.findRequiredViewAsType(source, R.id.search_match_list, "field 'searchMatchList'", RecyclerView.class);
    target.searchMatch = Utils.findRequiredViewAsType(source, R.id.search_match, "field 'searchMatch'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
    target.cancelBtn = null;
    target.searchMatchList = null;
    target.searchMatch = null;

    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
