/*
 * Binds CommunityActivity's views from its layout and sends clicks on the three tab buttons, the
 * right icon and the back icon to onViewClicked. The constructor looks up each view and assigns
 * the activity's fields. unbind reverses this by clearing those fields and the click listeners,
 * and it may run only once.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  /**
   * Kept so unbind can detach the listeners it set; iv_back has a listener but no activity field.
   */
  private View rbCommunityView;
  private View rbChatView;
  private View rbContactsView;
  private View ivRightView;
  private View ivBackView;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.rb_community, "field 'rbCommunity' and method 'onViewClicked'");
    target.rbCommunity = Utils.castView(view, R.id.rb_community, "field 'rbCommunity'", RadioButton.class);
    rbCommunityView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chat, "field 'rbChat' and method 'onViewClicked'");
    target.rbChat = Utils.castView(view, R.id.rb_chat, "field 'rbChat'", RadioButton.class);
    rbChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_contacts, "field 'rbContacts' and method 'onViewClicked'");
    target.rbContacts = Utils.castView(view, R.id.rb_contacts, "field 'rbContacts'", RadioButton.class);
    rbContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rgGroup and tvTitle are bound without listeners.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    CommunityActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCommunity = null;
    target.rbChat = null;
    target.rbContacts = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rgGroup = null;

    // Listeners are cleared before the view references are dropped, so the views no longer reach
    // the activity through them.
    rbCommunityView.setOnClickListener(null);
    rbCommunityView = null;
    rbChatView.setOnClickListener(null);
    rbChatView = null;
    rbContactsView.setOnClickListener(null);
    rbContactsView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
