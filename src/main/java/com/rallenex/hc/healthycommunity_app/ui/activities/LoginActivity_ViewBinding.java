/*
 * Connects LoginActivity's annotated fields to views in its layout and wires its click handler.
 * The constructor looks up eleven views by id and assigns each to its field. It gives seven of
 * them a DebouncingOnClickListener that forwards to onViewClicked, and keeps those seven in its
 * own fields so unbind can detach them. unbind nulls the activity's fields and the listeners, and
 * a second call throws.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallenex.hc.healthycommunity_app.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Each clickable view is held only so unbind can clear its click listener.
     */
    private View view2131297248;
    private View view2131297342;
    private View view2131296710;
    private View view2131296520;
    private View view2131297590;
    private View view2131296413;
    private View view2131296314;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this field and method description when the id is absent, so
        // a layout missing a bound view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        view2131297248 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on a button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and cast; findRequiredViewAsType throws
        // if the view has another type.
        target.userAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'userAccount'", EditText.class);
        target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", EditText.class);
        target.accountOrPswError = Utils.findRequiredViewAsType(source, R.id.account_or_psw_error, "field 'accountOrPswError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.show_or_hide_psw, "field 'showOrHidePsw' and method 'onViewClicked'");
        target.showOrHidePsw = Utils.castView(view, R.id.show_or_hide_psw, "field 'showOrHidePsw'", CheckBox.class);
        view2131297342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.agreeAgreement = Utils.findRequiredViewAsType(source, R.id.agree_agreement, "field 'agreeAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_psw_btn, "field 'forgetPswBtn' and method 'onViewClicked'");
        target.forgetPswBtn = Utils.castView(view, R.id.forget_psw_btn, "field 'forgetPswBtn'", TextView.class);
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_login_area, "field 'wxLoginArea' and method 'onViewClicked'");
        target.wxLoginArea = Utils.castView(view, R.id.wx_login_area, "field 'wxLoginArea'", LinearLayout.class);
        view2131297590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_account, "field 'clearAccount' and method 'onViewClicked'");
        target.clearAccount = Utils.castView(view, R.id.clear_account, "field 'clearAccount'", ImageView.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_text, "field 'agreementText' and method 'onViewClicked'");
        target.agreementText = Utils.castView(view, R.id.agreement_text, "field 'agreementText'", TextView.class);
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops holding the views after unbinding.
        target.register = null;
        target.userAccount = null;
        target.userPassword = null;
        target.accountOrPswError = null;
        target.showOrHidePsw = null;
        target.agreeAgreement = null;
        target.loginBtn = null;
        target.forgetPswBtn = null;
        target.wxLoginArea = null;
        target.clearAccount = null;
        target.agreementText = null;

        // Each listener is removed before its reference is dropped, so a view that outlives this
        // object no longer calls back into the activity.
        view2131297248.setOnClickListener(null);
        view2131297248 = null;
        view2131297342.setOnClickListener(null);
        view2131297342 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131297590.setOnClickListener(null);
        view2131297590 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
    }
}
