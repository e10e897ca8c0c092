/*
 * Looks up the activity's views from a root view, stores them in its bound fields, and routes
 * clicks on the back area, both gender areas and the submit button to onViewClicked. The four
 * clickable views are kept so that unbind can detach their listeners; unbind then nulls every
 * bound field, and the binder cannot be used again.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class ImproveInformationActivity_ViewBinding implements Unbinder {
  private ImproveInformationActivity target;

  private View backAreaView;

  private View manAreaView;

  private View womanAreaView;

  private View loginBtnView;

  @UiThread
  public ImproveInformationActivity_ViewBinding(ImproveInformationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveInformationActivity_ViewBinding(final ImproveInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the ID is missing from the layout,
    // and castView checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", FrameLayout.class);
    backAreaView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, which limits
    // repeated handling of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_area, "field 'manArea' and method 'onViewClicked'");
    target.manArea = Utils.castView(view, R.id.man_area, "field 'manArea'", LinearLayout.class);
    manAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_area, "field 'womanArea' and method 'onViewClicked'");
    target.womanArea = Utils.castView(view, R.id.woman_area, "field 'womanArea'", LinearLayout.class);
    womanAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hobby grid, icons and labels are bound with no click listeners; hobby taps are handled
    // by the adapter instead.
    target.hobbies = Utils.findRequiredViewAsType(source, R.id.hobbies, "field 'hobbies'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manIcon = Utils.findRequiredViewAsType(source, R.id.man_icon, "field 'manIcon'", ImageView.class);
    target.womanIcon = Utils.findRequiredViewAsType(source, R.id.woman_icon, "field 'womanIcon'", ImageView.class);
    target.manText = Utils.findRequiredViewAsType(source, R.id.man_text, "field 'manText'", TextView.class);
    target.womanText = Utils.findRequiredViewAsType(source, R.id.woman_text, "field 'womanText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveInformationActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArea = null;
    target.manArea = null;
    target.womanArea = null;
    target.hobbies = null;
    target.loginBtn = null;
    target.manIcon = null;
    target.womanIcon = null;
    target.manText = null;
    target.womanText = null;

    // Listeners are removed so that the views no longer hold a reference back to the activity
    // through them.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    manAreaView.setOnClickListener(null);
    manAreaView = null;
    womanAreaView.setOnClickListener(null);
    womanAreaView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
