/*
 * Looks up ShowSDKPrivacy's back button, title and text view by id under a root view and stores
 * them on the activity; unbind sets them to null again. No listeners are attached here, as the
 * activity sets its own.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class ShowSDKPrivacy_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind throws IllegalStateException.
   */
  private ShowSDKPrivacy target;

  @UiThread
  public ShowSDKPrivacy_ViewBinding(ShowSDKPrivacy privacy) {
    this(privacy, privacy.getWindow().getDecorView());
  }

  @UiThread
  public ShowSDKPrivacy_ViewBinding(ShowSDKPrivacy target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view cannot be cast, so a layout lacking any
    // of these ids fails at bind time.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.sdkPrivacy_content = Utils.findRequiredViewAsType(source, R.id.sdk_privacy_content, "field 'sdkPrivacy_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSDKPrivacy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.sdkPrivacy_content = null;
  }
}
