package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

/**
 * Connects BindMobileNumberActivity's annotated fields to views in its layout and sends clicks on
 * back_area, get_verify_code, agree_agreement and bind_btn to onViewClicked. Each required lookup
 * fails with an exception naming the field if the view is missing. The four clickable views are
 * kept in the view2131296326, view2131296526, view2131296310 and view2131296346 fields, so unbind
 * can later remove their listeners. unbind clears every reference and may only be called once.
 */
public class BindMobileNumberActivity_ViewBinding implements Unbinder {
  private BindMobileNumberActivity target;

  private View view2131296326;

  private View view2131296526;

  private View view2131296310;

  private View view2131296346;

  @UiThread
  public BindMobileNumberActivity_ViewBinding(BindMobileNumberActivity target) {
    // With no root given, lookups start from the activity window's decor view, which covers the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileNumberActivity_ViewBinding(final BindMobileNumberActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and cast are separate steps because the same view is needed twice: as the field
    // value and as the place the click listener is attached.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", FrameLayout.class);
    view2131296326 = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps do not each reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userPhone takes text only and gets no listener, so a single typed lookup is enough.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", TextView.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.agree_agreement, "field 'agreeAgreement' and method 'onViewClicked'");
    target.agreeAgreement = Utils.castView(view, R.id.agree_agreement, "field 'agreeAgreement'", CheckBox.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // oneLine is declared as a plain View, so no cast is needed.
    target.oneLine = Utils.findRequiredView(source, R.id.one_line, "field 'oneLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileNumberActivity target = this.target;
    // Clearing target before the rest of the work makes a second unbind call fail here instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArea = null;
    target.userPhone = null;
    target.getVerifyCode = null;
    target.verifyCode = null;
    target.password = null;
    target.agreeAgreement = null;
    target.bindBtn = null;
    target.oneLine = null;

    // Listeners are removed so the retained views stop holding the anonymous listeners that
    // reference the activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
