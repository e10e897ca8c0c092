/*
 * Wires GroupMembersActivity's bound fields and click handler to views in its layout. The
 * constructor looks up each id under a root view, by default the window's decor view, assigns the
 * seven fields, and attaches debouncing click listeners to the back, right-text and sign-up views,
 * all of which call onViewClicked. unbind follows the constructor and can run once: it nulls the
 * fields, detaches the three listeners, and throws if called again.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind call is detected.
   */
  private GroupMembersActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131296610;

  /**
   * Keeps the right-text view for the same reason.
   */
  private View view2131297468;

  /**
   * Keeps the sign-up view for the same reason.
   */
  private View view2131297348;

  @UiThread
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the string names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchOwner = Utils.findRequiredViewAsType(source, R.id.search_owner, "field 'searchOwner'", EditText.class);
    target.groupMemberList = Utils.findRequiredViewAsType(source, R.id.owner_list, "field 'groupMemberList'", RecyclerView.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
    view2131297348 = view;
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
    GroupMembersActivity target = this.target;
    // A second call fails fast instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.searchOwner = null;
    target.groupMemberList = null;
    target.searchResult = null;
    target.signUp = null;

    // Clearing the listeners stops these views from holding references back to the activity.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
  }
}
