/*
 * Links AddSharedPersonActivity's annotated fields to views looked up by id under a root view,
 * which is the window's decor view by default. Clicks on the back, cancel and add views are routed
 * to the activity's onViewClicked through debouncing listeners. The three clickable views are kept
 * so that unbind can detach their listeners. unbind also nulls all bound fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;

public class AddSharedPersonActivity_ViewBinding implements Unbinder {
  private AddSharedPersonActivity target;

  private View view2131296327;

  private View view2131296387;

  private View view2131296308;

  /**
   * Uses the decor view as the root so the lookups cover the whole window. The content view must
   * already be set, because a required lookup fails when its id is missing.
   */
  @UiThread
  public AddSharedPersonActivity_ViewBinding(AddSharedPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSharedPersonActivity_ViewBinding(final AddSharedPersonActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and is used in the
    // error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296327 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled. This keeps rapid taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.searchMatch = Utils.findRequiredViewAsType(source, R.id.search_match, "field 'searchMatch'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myContacts = Utils.findRequiredViewAsType(source, R.id.my_contacts, "field 'myContacts'", RecyclerView.class);
    target.searchedMyContact = Utils.findRequiredViewAsType(source, R.id.searched_my_contact, "field 'searchedMyContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_shared, "field 'addShared' and method 'onViewClicked'");
    target.addShared = Utils.castView(view, R.id.add_shared, "field 'addShared'", TextView.class);
    view2131296308 = view;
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
    AddSharedPersonActivity target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightTitle = null;
    target.searchMatch = null;
    target.cancelBtn = null;
    target.myContacts = null;
    target.searchedMyContact = null;
    target.addShared = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
