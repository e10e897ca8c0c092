/*
 * Binds views in AddAssociationActivity's layout to its fields and routes clicks on six views to
 * onViewClicked; unbind undoes all of it. The constructor looks up each view by id and fails on a
 * missing one. A single lookup serves views that are both a field and clickable. The clickable
 * views are also kept in this class's own fields, so unbind can remove their listeners even for
 * views that have no field in the activity. unbind works once: the first call clears target, and a
 * second call throws.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class AddAssociationActivity_ViewBinding implements Unbinder {
  private AddAssociationActivity target;

  private View txtChoiceTypeView;
  private View txtAddressView;
  private View imgHeaderView;
  private View ivBackView;
  private View txtCommitView;
  private View txtUserAgreeView;

  @UiThread
  public AddAssociationActivity_ViewBinding(AddAssociationActivity target) {
    // The one-argument form searches the activity window's decor view, so the activity's layout
    // must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssociationActivity_ViewBinding(final AddAssociationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field or method, if the id is absent or the view
    // is of a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_choice_type, "field 'txtChoiceType' and method 'onViewClicked'");
    target.txtChoiceType = Utils.castView(view, R.id.txt_choice_type, "field 'txtChoiceType'", TextView.class);
    txtChoiceTypeView = view;
    // The debouncing listener ignores a click that arrives right after one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    txtAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", RadioButton.class);
    // iv_back, txt_commit and txt_user_agree have no activity field; only the view fields here
    // hold them, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit, "method 'onViewClicked'");
    txtCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_agree, "method 'onViewClicked'");
    txtUserAgreeView = view;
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
    AddAssociationActivity target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so a repeated call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.txtChoiceType = null;
    target.txtAddress = null;
    target.imgHeader = null;
    target.rbAgree = null;

    // Each listener is cleared before its view reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    txtChoiceTypeView.setOnClickListener(null);
    txtChoiceTypeView = null;
    txtAddressView.setOnClickListener(null);
    txtAddressView = null;
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtCommitView.setOnClickListener(null);
    txtCommitView = null;
    txtUserAgreeView.setOnClickListener(null);
    txtUserAgreeView = null;
  }
}
