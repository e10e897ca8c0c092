/*
 * Connects AddGroupMemberActivity to its layout. Each annotated field is looked up by id under a
 * root view and cast to its type, and the back and confirm views get click listeners that forward
 * to onViewClicked. unbind reverses this so the activity's views and listeners can be released.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.MaxLimitRecyclerView;
import com.rallenex.hc.healthycommunity_app.widgets.SideBar;

public class AddGroupMemberActivity_ViewBinding implements Unbinder {
  private AddGroupMemberActivity target;

  /**
   * Kept so that unbind can detach the back view's listener; the next field does the same for the
   * confirm view.
   */
  private View view2131296610;

  private View view2131297468;

  @UiThread
  public AddGroupMemberActivity_ViewBinding(AddGroupMemberActivity target) {
    // Uses the window's decor view as the root, so every id must be found within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupMemberActivity_ViewBinding(final AddGroupMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an error that names the field.
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvGroupDialog = Utils.findRequiredViewAsType(source, R.id.tv_group_dialog, "field 'tvGroupDialog'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentMember = Utils.findRequiredViewAsType(source, R.id.content_member, "field 'contentMember'", FrameLayout.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.recyclerView_select, "field 'recyclerViewSelect'", MaxLimitRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296610 = view;
    // Debounced, so a rapid second tap is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131297468 = view;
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
    AddGroupMemberActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebar = null;
    target.tvGroupDialog = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.contentMember = null;
    target.recyclerViewSearch = null;
    target.recyclerViewSelect = null;
    target.etSearch = null;

    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
  }
}
