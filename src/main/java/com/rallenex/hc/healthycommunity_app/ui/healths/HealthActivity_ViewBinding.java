/*
 * Wires HealthActivity's twelve view fields to the views in its layout and routes taps on seven
 * views to its onViewClicked. Each lookup fails at once if the id is absent or, for typed fields,
 * the view has a different class. The clickable views are kept in fields so unbind can detach
 * their listeners. Unbind nulls the activity's view fields, removes the listeners, and may run
 * only once per binding.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class HealthActivity_ViewBinding implements Unbinder {
  private HealthActivity target;

  /**
   * Holds the iv_back view so unbind can remove its click listener; the six fields below do the
   * same for the other clickable views.
   */
  private View view2131296610;

  private View view2131296692;

  private View view2131296686;

  private View view2131297558;

  private View view2131297492;

  private View view2131296699;

  private View view2131296670;

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, which contains
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthActivity_ViewBinding(final HealthActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; the field assignment right after each lookup is what keeps
    // the reference for unbind.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'recyclerView2'", RecyclerView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtStep1Time = Utils.findRequiredViewAsType(source, R.id.txt_step1_time, "field 'txtStep1Time'", TextView.class);
    target.txtStep1 = Utils.findRequiredViewAsType(source, R.id.txt_step1, "field 'txtStep1'", TextView.class);
    target.imgStepNew = Utils.findRequiredViewAsType(source, R.id.img_step_new, "field 'imgStepNew'", ImageView.class);
    target.txtStep2Time = Utils.findRequiredViewAsType(source, R.id.txt_step2_time, "field 'txtStep2Time'", TextView.class);
    target.txtStep2 = Utils.findRequiredViewAsType(source, R.id.txt_step2, "field 'txtStep2'", TextView.class);
    // The lookup message names the handler method rather than a field, since this view is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296610 = view;
    // Every listener forwards to the single onViewClicked, which tells the views apart by id. The
    // ButterKnife debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step_more, "method 'onViewClicked'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scientific_propagation, "method 'onViewClicked'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hospital, "method 'onViewClicked'");
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit, "method 'onViewClicked'");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ys, "method 'onViewClicked'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_report, "method 'onViewClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer reaches the activity.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.txtName = null;
    target.txtGender = null;
    target.txtAge = null;
    target.txtTime = null;
    target.txtStep1Time = null;
    target.txtStep1 = null;
    target.imgStepNew = null;
    target.txtStep2Time = null;
    target.txtStep2 = null;

    // Listeners are removed before the references are dropped, because the views themselves may
    // outlive this binding.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
