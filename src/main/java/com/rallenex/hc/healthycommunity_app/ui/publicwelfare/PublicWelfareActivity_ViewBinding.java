/*
 * Binds the activity's four view fields from a root view and sends back-button clicks to
 * onViewClicked. unbind releases the fields and the click listener, and it can run only once per
 * binding.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class PublicWelfareActivity_ViewBinding implements Unbinder {
  private PublicWelfareActivity target;

  private View view7f090047;

  @UiThread
  public PublicWelfareActivity_ViewBinding(PublicWelfareActivity target) {
    // This form uses the activity's decor view as the root, so each lookup searches the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicWelfareActivity_ViewBinding(final PublicWelfareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description names the field and the method
    // that depend on this view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    // The back view is kept so unbind can detach its listener.
    view7f090047 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick taps trigger one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.welfareList = Utils.findRequiredViewAsType(source, R.id.honor_list, "field 'welfareList'", RecyclerView.class);
    target.honorRefresh = Utils.findRequiredViewAsType(source, R.id.honor_refresh, "field 'honorRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicWelfareActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.welfareList = null;
    target.honorRefresh = null;

    // Removing the listener releases the anonymous listener, which refers to the activity.
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
