/*
 * Connects RegisterActivity's fields to the views under a given root and routes clicks on five of
 * those views to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For clickable views it also keeps the view in a private field, so that unbind can
 * detach its listener later. unbind clears the activity's fields and these listeners, and it can
 * succeed only once.
 */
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * These five views are held only so that unbind can remove each one's click listener.
   */
  private View backAreaView;
  private View getVerifyCodeView;
  private View agreeAgreementView;
  private View loginBtnView;
  private View registerNoticeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity activity) {
    // Uses the window's decor view as the root, so the activity's content must already be in
    // place.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", FrameLayout.class);
    backAreaView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept for unbind.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.agree_agreement, "field 'agreeAgreement' and method 'onViewClicked'");
    target.agreeAgreement = Utils.castView(view, R.id.agree_agreement, "field 'agreeAgreement'", CheckBox.class);
    agreeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_notice, "field 'registerNotice' and method 'onViewClicked'");
    target.registerNotice = Utils.castView(view, R.id.register_notice, "field 'registerNotice'", TextView.class);
    registerNoticeView = view;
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
    RegisterActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArea = null;
    target.userPhone = null;
    target.getVerifyCode = null;
    target.verifyCode = null;
    target.agreeAgreement = null;
    target.loginBtn = null;
    target.password = null;
    target.registerNotice = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // keep it reachable.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    agreeAgreementView.setOnClickListener(null);
    agreeAgreementView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerNoticeView.setOnClickListener(null);
    registerNoticeView = null;
  }
}
