/*
 * Connects the dialog's annotated fields and click handler to real views. Each view is looked up
 * by id in a source view, cast to the field's type and stored in the dialog. The dismiss and
 * confirm views both forward clicks to onViewClicked. It keeps those two views so unbind can
 * detach their listeners, and unbind also nulls every bound field.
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

public class YearMonthDaySelectDialog_ViewBinding implements Unbinder {
  private YearMonthDaySelectDialog target;

  private View dismissView;
  private View confirmView;

  @UiThread
  public YearMonthDaySelectDialog_ViewBinding(YearMonthDaySelectDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearMonthDaySelectDialog_ViewBinding(final YearMonthDaySelectDialog target,
      View source) {
    this.target = target;

    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id here must exist in the inflated layout.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    View view;
    // The same view serves as both the field and the click target, and it is kept in dismissView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'dismissBtn' and method 'onViewClicked'");
    target.dismissBtn = Utils.castView(view, R.id.dismiss_btn, "field 'dismissBtn'", ImageView.class);
    dismissView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, which helps a fast
    // double tap produce a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", ZmyPikerView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ZmyPikerView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", ZmyPikerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", ZmyPikerView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", ZmyPikerView.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    target.hourText = Utils.findRequiredViewAsType(source, R.id.hour_text, "field 'hourText'", TextView.class);
    target.minuteText = Utils.findRequiredViewAsType(source, R.id.minute_text, "field 'minuteText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearMonthDaySelectDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dismissBtn = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.confirmBtn = null;
    target.hour = null;
    target.minute = null;
    target.yearText = null;
    target.monthText = null;
    target.dayText = null;
    target.hourText = null;
    target.minuteText = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    dismissView.setOnClickListener(null);
    dismissView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
