/*
 * Connects MemoListActivity to its layout and later clears it. The constructor finds and casts
 * every required view into the activity's fields. The back button, add button and right title also
 * get a debounced listener that forwards to onViewClicked, and those three views are kept so
 * unbind can remove the listeners. unbind nulls all five fields, detaches the three listeners and
 * throws if called a second time.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class MemoListActivity_ViewBinding implements Unbinder {
  private MemoListActivity target;

  private View backBtnView;
  private View addMemoView;
  private View rightTitleView;

  @UiThread
  public MemoListActivity_ViewBinding(MemoListActivity target) {
    // The root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoListActivity_ViewBinding(final MemoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.memoList = Utils.findRequiredViewAsType(source, R.id.memo_list, "field 'memoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_memo, "field 'addMemo' and method 'onViewClicked'");
    target.addMemo = Utils.castView(view, R.id.add_memo, "field 'addMemo'", Button.class);
    addMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // right_title is bound as a clickable TextView; its clicks drive the edit toggle in the
    // activity.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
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
    MemoListActivity target = this.target;
    // Single-use: target is cleared right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.memoList = null;
    target.addMemo = null;
    target.rightTitle = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addMemoView.setOnClickListener(null);
    addMemoView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
