/*
 * Wires the privacy dialog's text view and its two buttons onto the dialog's fields when
 * constructed, and clears them again in unbind.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class PrivacyTreatyDialog_ViewBinding implements Unbinder {
  private PrivacyTreatyDialog target;

  @UiThread
  public PrivacyTreatyDialog_ViewBinding(PrivacyTreatyDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // dialog's content must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyTreatyDialog_ViewBinding(PrivacyTreatyDialog target, View source) {
    this.target = target;

    target.showPrivacy = Utils.findRequiredViewAsType(source, R.id.show_privacy, "field 'showPrivacy'", TextView.class);
    target.agreeBtn = Utils.findRequiredViewAsType(source, R.id.agree_btn, "field 'agreeBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.agree_cancel, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyTreatyDialog target = this.target;
    // A second unbind throws here, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPrivacy = null;
    target.agreeBtn = null;
    target.cancelBtn = null;
  }
}
