/*
 * Fills GroupDetailActivity's view fields and sends clicks on ten views to the single
 * onViewClicked method, which tells them apart by the view passed in. Every lookup is required, so
 * a layout that lacks any of these ids, or has a different view type there, throws during
 * construction rather than later. unbind sets each field to null, then removes each listener
 * through the kept references, and throws if called twice; activity code must not use these fields
 * after unbinding.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.ExpandRecyclerView;

/**
 * Binds GroupDetailActivity's views and routes clicks on ten views to onViewClicked. It keeps
 * the clickable views so unbind can detach their listeners.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  private View txtAddView;
  private View txtDeleteView;
  private View llAddView;
  private View llDeleteView;
  private View llAddressView;
  private View llTypeView;
  private View llHeadView;
  private View llNameView;
  private View llQrView;
  private View ivBackView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Searches from the window's decor view, which contains the content only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup, which is then stored for unbind and
    // given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    // Stored apart from target.txtAdd, because unbind sets the activity field to null before
    // removing the listeners.
    txtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view; for example, a tap on txt_add
        // passes the txt_add view.
        target.onViewClicked(p0);
      }
    });
    // The delete controls mirror the add controls: txt_delete and ll_delete each get a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onViewClicked'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked as ExpandRecyclerView, so a plain RecyclerView under this id fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ExpandRecyclerView.class);
    // The avatar image is bound as a field only; no listener is set on it here.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three extra type labels are bound for display only and get no listener.
    target.txtType1 = Utils.findRequiredViewAsType(source, R.id.txt_type1, "field 'txtType1'", TextView.class);
    target.txtType2 = Utils.findRequiredViewAsType(source, R.id.txt_type2, "field 'txtType2'", TextView.class);
    target.txtType3 = Utils.findRequiredViewAsType(source, R.id.txt_type3, "field 'txtType3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr, "field 'llQr' and method 'onViewClicked'");
    target.llQr = Utils.castView(view, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
    llQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is bound for its click alone; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back taps also go through onViewClicked, so that method must handle the iv_back id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind fails at once instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so the binding stops referring to the activity even if a later step
    // throws.
    this.target = null;

    // All eighteen view fields are cleared, so any activity code that runs after unbind sees null.
    target.tvTitle = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtType = null;
    target.txtAdd = null;
    target.txtDelete = null;
    target.recyclerView = null;
    target.imgHeader = null;
    target.llAdd = null;
    target.llDelete = null;
    target.txtType1 = null;
    target.txtType2 = null;
    target.txtType3 = null;
    target.llAddress = null;
    target.llType = null;
    target.llHead = null;
    target.llName = null;
    target.llQr = null;

    // Listeners are removed through the kept references, because the target fields are already
    // null and the back button never had a field.
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llQrView.setOnClickListener(null);
    llQrView = null;
    // Back is detached last; after this the binding holds no views and no activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
