/*
 * Connects AddMemoAndEditMemoActivity to its layout. It looks up each annotated view by id,
 * assigns it to the matching activity field, and attaches a debouncing click listener to the five
 * views that route to onViewClicked. Those five views are also kept in fields of this class so
 * that unbind can detach their listeners. Binding happens in the constructor and can be undone
 * only once, through unbind.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class AddMemoAndEditMemoActivity_ViewBinding implements Unbinder {
    private AddMemoAndEditMemoActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners; the other
     * bound views need no such field.
     */
    private View view2131296327;
    private View view2131297371;
    private View view2131296477;
    private View view2131296305;
    private View view2131296307;

    @UiThread
    public AddMemoAndEditMemoActivity_ViewBinding(AddMemoAndEditMemoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMemoAndEditMemoActivity_ViewBinding(final AddMemoAndEditMemoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent
        // from the layout, so a missing id fails at bind time rather than leaving a null field to
        // fail later.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
        view2131296327 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, which guards against a quick double tap triggering the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are only looked up and cast, with no listener and no
        // stored reference here.
        target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
        target.memoContent = Utils.findRequiredViewAsType(source, R.id.memo_content, "field 'memoContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
        target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
        view2131297371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
        target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_memo_time_btn, "field 'addMemoTimeBtn' and method 'onViewClicked'");
        target.addMemoTimeBtn = Utils.castView(view, R.id.add_memo_time_btn, "field 'addMemoTimeBtn'", LinearLayout.class);
        view2131296305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.memoTimeList = Utils.findRequiredViewAsType(source, R.id.memo_time_list, "field 'memoTimeList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_or_edit_time, "field 'addOrEditTime' and method 'onViewClicked'");
        target.addOrEditTime = Utils.castView(view, R.id.add_or_edit_time, "field 'addOrEditTime'", Button.class);
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMemoAndEditMemoActivity target = this.target;
        // A second unbind call finds target already null and throws, so bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields and then clearing each stored listener drops the references
        // between views, listeners and activity, so any use of a view field after unbind sees
        // null.
        target.backBtn = null;
        target.middleTitle = null;
        target.memoContent = null;
        target.startDate = null;
        target.endDate = null;
        target.addMemoTimeBtn = null;
        target.memoTimeList = null;
        target.addOrEditTime = null;

        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131297371.setOnClickListener(null);
        view2131297371 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}
