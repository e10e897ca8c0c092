/*
 * Binds the views of CitySelectDialog by id and wires its dismiss and confirm buttons to
 * onViewClicked, and unbind undoes all of it. The one-argument constructor searches the dialog
 * window's decor view, so it works only after the content view is set. Each required lookup throws
 * if the view is missing or of the wrong type.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.ZmyPikerView;

public class CitySelectDialog_ViewBinding implements Unbinder {
  private CitySelectDialog target;

  /**
   * Holds the dismiss button so unbind can remove its listener; view2131296421 does the same for
   * the confirm button.
   */
  private View view2131296461;

  private View view2131296421;

  @UiThread
  public CitySelectDialog_ViewBinding(CitySelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectDialog_ViewBinding(final CitySelectDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'dismissBtn' and method 'onViewClicked'");
    target.dismissBtn = Utils.castView(view, R.id.dismiss_btn, "field 'dismissBtn'", ImageView.class);
    view2131296461 = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicking, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", ZmyPikerView.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearText'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", ZmyPikerView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", ZmyPikerView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view2131296421 = view;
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
    CitySelectDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the dialog drop its references to the view tree.
    target.dialogTitle = null;
    target.dismissBtn = null;
    target.province = null;
    target.yearText = null;
    target.city = null;
    target.monthText = null;
    target.area = null;
    target.dayText = null;
    target.confirmBtn = null;

    // Removing the listeners from the stored buttons stops the view tree from holding the dialog
    // through the anonymous listener classes.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
