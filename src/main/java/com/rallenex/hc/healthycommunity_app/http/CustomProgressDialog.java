/*
 * Shows one full-screen loading dialog at a time, with a spinning indicator and a message, through
 * static calls. Every showLoading overload funnels into the three-argument version. That version
 * dismisses any dialog already showing, builds a fresh instance only for an Activity context, and
 * shows it unless that Activity is finishing. The instance stays in the shared static field until
 * stopLoading dismisses it and clears the field. All static entry points synchronize on the class,
 * so show and stop calls do not interleave.
 */
package com.rallenex.hc.healthycommunity_app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.rallenex.hc.healthycommunity_app.R;

import java.lang.ref.WeakReference;

/**
 * @desc 自定义加载框
 */

public class CustomProgressDialog extends Dialog implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        Context context = mContext.get();
    }

    /**
     * Private, so instances are created only by showLoading, which stores each one in sDialog; a
     * null or empty message falls back to the default text.
     */
    private CustomProgressDialog(Context context, CharSequence message) {
        super(context, R.style.DialogStyleNoShadow);
        this.mContext = new WeakReference<> (context);
        View view = LayoutInflater.from (context).inflate (R.layout.dialog_view, null);
        TextView messageText = (TextView) view.findViewById (R.id.message);
        if (!TextUtils.isEmpty (message)) {
            messageText.setText (message);
        } else {
            messageText.setText ("loading...");
        }
        AVLoadingIndicatorView indicatorView = view.findViewById (R.id.imgLoading);
        indicatorView.show ();
        addContentView (view, new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registers itself as cancel listener, so onCancel runs when a cancellable dialog is
        // cancelled.
        setOnCancelListener (this);
    }

    /**
     * Weak, so the dialog does not keep its Activity reachable; the constructor replaces this
     * empty reference with one to the given context.
     */
    private WeakReference<Context> mContext = new WeakReference<Context> (null);

    /**
     * The one shared dialog instance; volatile and only written inside the class-synchronized
     * methods.
     */
    private static volatile CustomProgressDialog sDialog;

    public static synchronized void showLoading(Context context) {
        showLoading (context, "loading...");
    }

    public static synchronized void showLoading(Context context, CharSequence message) {
        showLoading (context, message, true);
    }

    public static synchronized void showLoading(Context context, CharSequence message, boolean cancellable) {
        if (sDialog != null && sDialog.isShowing ()) {
            sDialog.dismiss ();
            sDialog = null;
        }
        // A showing dialog has already been dismissed above, so a null or non-Activity context
        // still removes it from screen before this returns.
        if (context == null || !(context instanceof Activity)) return;

        sDialog = new CustomProgressDialog (context, message);
        sDialog.setCancelable (cancellable);
        if (sDialog != null && !sDialog.isShowing ()) {
            // When the Activity is finishing, the new dialog stays in sDialog unshown until the
            // next showLoading or stopLoading replaces or clears it.
            if (((Activity) context).isFinishing ()) {
                return;
            }
            sDialog.show ();
        }
    }

    public static synchronized void stopLoading() {
        if (sDialog != null && sDialog.isShowing ()) {
            sDialog.dismiss (); //之后设置为回收了, 假设还会再用, 就在showLoading里去init
        }
        // Cleared even when nothing was showing, so the next showLoading builds a new instance
        // instead of finding a stale one.
        sDialog = null;
    }

}
