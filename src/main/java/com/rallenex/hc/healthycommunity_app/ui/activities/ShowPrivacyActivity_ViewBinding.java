/*
 * Fills ShowPrivacyActivity's four view fields from a root view, and unbind clears them again. No
 * listeners are attached here, because the activity registers its own in initView. Each lookup
 * throws if its id is missing or the view has the wrong type.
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

public class ShowPrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ShowPrivacyActivity target;

  @UiThread
  public ShowPrivacyActivity_ViewBinding(ShowPrivacyActivity activity) {
    // With the decor view as root, the activity's content must be in place before this constructor
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShowPrivacyActivity_ViewBinding(ShowPrivacyActivity target, View source) {
    this.target = target;

    target.showPrivacyContent = Utils.findRequiredViewAsType(source, R.id.privacy_content, "field 'showPrivacyContent'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.sdkPrivacy = Utils.findRequiredViewAsType(source, R.id.sdk_privacy, "field 'sdkPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the listeners that the activity set stay on the views.
    target.showPrivacyContent = null;
    target.backBtn = null;
    target.middleTitle = null;
    target.sdkPrivacy = null;
  }
}
