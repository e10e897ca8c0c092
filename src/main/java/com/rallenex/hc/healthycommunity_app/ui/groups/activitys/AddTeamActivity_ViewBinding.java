/*
 * Must run after AddTeamActivity's layout is set, since the one-argument constructor searches the
 * window's decor view. Every lookup throws at once if an id is missing or has the wrong view type.
 * Fields are filled in constructor order. Clicks go through debouncing listeners to the one
 * onViewClicked method, which tells views apart by the view passed in. unbind may run only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

/**
 * Binds AddTeamActivity's views and routes clicks on four views to onViewClicked. It keeps
 * the clickable views so unbind can detach their listeners.
 */
public class AddTeamActivity_ViewBinding implements Unbinder {
  private AddTeamActivity target;

  /**
   * Kept only for unbind; three of these views have no field in the activity, so these references
   * are the only way to remove their listeners.
   */
  private View imgHeaderView;
  private View ivBackView;
  private View tvNextView;
  private View txtUserAgreeView;

  @UiThread
  public AddTeamActivity_ViewBinding(AddTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamActivity_ViewBinding(final AddTeamActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks that the view really
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", RadioButton.class);
    target.agreeAgreement = Utils.findRequiredViewAsType(source, R.id.agree_agreement, "field 'agreeAgreement'", RadioButton.class);
    // The back button gets no activity field; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_agree, "method 'onViewClicked'");
    txtUserAgreeView = view;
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
    AddTeamActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edName = null;
    target.imgHeader = null;
    target.llDoctor = null;
    target.agree = null;
    target.agreeAgreement = null;

    // Removing the listeners stops these views from referring back to the activity through the
    // anonymous listeners.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    txtUserAgreeView.setOnClickListener(null);
    txtUserAgreeView = null;
  }
}
