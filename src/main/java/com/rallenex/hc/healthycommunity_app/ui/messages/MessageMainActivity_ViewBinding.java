/*
 * Connects MessageMainActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. The one-argument constructor looks up views under the activity's window
 * decor view. unbind clears every field and the click listener, and a second call throws.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class MessageMainActivity_ViewBinding implements Unbinder {
  private MessageMainActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131296327;

  @UiThread
  public MessageMainActivity_ViewBinding(MessageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMainActivity_ViewBinding(final MessageMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_btn is not under source. The text names the field and the method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a fast double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.messageTitles = Utils.findRequiredViewAsType(source, R.id.message_titles, "field 'messageTitles'", TabLayout.class);
    target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'messageViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.messageTitles = null;
    target.messageViewPager = null;

    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
