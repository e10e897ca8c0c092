/*
 * Connects StudyFragment's view fields and its onViewClicked handler to views found by id in the
 * fragment's root view, and clears them in unbind. The fragment creates this binding in
 * onCreateView, keeps it as its Unbinder and calls unbind from onDestroyView. The fields are
 * therefore valid only between those two calls.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  private View llType1View;

  private View llType2View;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws IllegalStateException with the quoted field description in its
    // message, so the layout and these fields must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgType1 = Utils.findRequiredViewAsType(source, R.id.img_type1, "field 'imgType1'", ImageView.class);
    target.txtType1 = Utils.findRequiredViewAsType(source, R.id.txt_type1, "field 'txtType1'", TextView.class);
    target.imgType2 = Utils.findRequiredViewAsType(source, R.id.img_type2, "field 'imgType2'", ImageView.class);
    target.txtType2 = Utils.findRequiredViewAsType(source, R.id.txt_type2, "field 'txtType2'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The field name differs from the id: the refresh layout comes from R.id.system_refresh.
    target.friendRefresh = Utils.findRequiredViewAsType(source, R.id.system_refresh, "field 'friendRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_type1, "method 'onViewClicked'");
    llType1View = view;
    // Clicks are debounced, so rapid repeated taps reach onViewClicked once per dispatch. Both
    // type options share that handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type2, "method 'onViewClicked'");
    llType2View = view;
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
    StudyFragment target = this.target;
    // A second unbind throws instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgType1 = null;
    target.txtType1 = null;
    target.imgType2 = null;
    target.txtType2 = null;
    target.llTop = null;
    target.friendRefresh = null;

    // The listeners are removed so the views no longer refer to the fragment.
    llType1View.setOnClickListener(null);
    llType1View = null;
    llType2View.setOnClickListener(null);
    llType2View = null;
  }
}
