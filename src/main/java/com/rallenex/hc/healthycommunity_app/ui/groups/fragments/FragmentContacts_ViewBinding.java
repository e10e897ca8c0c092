/*
 * Binds four views of the contacts fragment's layout onto the fragment's fields when constructed,
 * and nulls them again in unbind. Each lookup fails at once if the id is missing from the source
 * view or the view has another class. Unbind may run only once per binding.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.SideBar;

public class FragmentContacts_ViewBinding implements Unbinder {
  private FragmentContacts target;

  @UiThread
  public FragmentContacts_ViewBinding(FragmentContacts target, View source) {
    this.target = target;

    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvGroupDialog = Utils.findRequiredViewAsType(source, R.id.tv_group_dialog, "field 'tvGroupDialog'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContacts target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so it no longer
    // reaches the fragment.
    this.target = null;

    target.sidebar = null;
    target.tvGroupDialog = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
