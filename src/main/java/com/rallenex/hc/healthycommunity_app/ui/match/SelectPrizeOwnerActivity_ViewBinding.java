/*
 * Binds SelectPrizeOwnerActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the back and right title views to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. Every lookup is required, so a layout missing any of
 * these ids fails during binding. unbind() clears all fields and both click listeners, and a
 * second call throws IllegalStateException.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

import me.zhouzhuo.zzletterssidebar.widget.ZzRecyclerView;

public class SelectPrizeOwnerActivity_ViewBinding implements Unbinder {
  private SelectPrizeOwnerActivity target;

  /**
   * Kept so unbind() can detach the back view's listener; the next field does the same for the
   * right title view.
   */
  private View view2131296610;

  private View view2131297468;

  @UiThread
  public SelectPrizeOwnerActivity_ViewBinding(SelectPrizeOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPrizeOwnerActivity_ViewBinding(final SelectPrizeOwnerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296610 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchOwner = Utils.findRequiredViewAsType(source, R.id.search_owner, "field 'searchOwner'", EditText.class);
    target.ownerList = Utils.findRequiredViewAsType(source, R.id.owner_list, "field 'ownerList'", ZzRecyclerView.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPrizeOwnerActivity target = this.target;
    // Setting target to null before clearing makes any second unbind fail fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.searchOwner = null;
    target.ownerList = null;
    target.searchResult = null;

    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
  }
}
