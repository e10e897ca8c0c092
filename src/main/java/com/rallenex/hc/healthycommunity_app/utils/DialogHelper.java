/*
 * Builds alert dialogs whose buttons are wired after show, since the buttons exist only once the
 * dialog is showing. Each wired button dismisses its dialog and then runs the caller's listener.
 * The date picker, the enlarged picture and the notice dialog are configured and shown here too.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.rallenex.hc.healthycommunity_app.widgets.dialogs.NoticeTextDialog;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.ShowBigPicPop;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.YearMonthDaySelectDialog;

/**
 * Opens the app's common dialogs. Each method shows its dialog itself; the returned dialog is
 * already showing.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A message dialog with one button. The button closes the dialog, then calls listener.
     */
    public static Dialog getOneButtonDialog(Context context, boolean cancelable, String title, String content,
                                            String btnText, View.OnClickListener listener) {
        // Buttons are added with a null listener only so that they exist; their real handlers come
        // from wire.
        AlertDialog dialog = builder(context, cancelable, title, content)
                .setPositiveButton(btnText, null)
                .create();
        // show must come first, because getButton returns null until the dialog has been shown.
        dialog.show();
        wire(dialog, DialogInterface.BUTTON_POSITIVE, listener);
        return dialog;
    }

    /**
     * A message dialog with a left and a right button. Either button closes the dialog, then
     * calls its listener.
     */
    public static Dialog getTwoButtonDialog(Context context, boolean cancelable, String title, String content,
                                            String leftText, String rightText,
                                            View.OnClickListener leftListener, View.OnClickListener rightListener) {
        AlertDialog dialog = builder(context, cancelable, title, content)
                .setNegativeButton(leftText, null)
                .setPositiveButton(rightText, null)
                .create();
        dialog.show();
        // Left maps to the negative button and right to the positive one; their on-screen order is
        // up to the platform.
        wire(dialog, DialogInterface.BUTTON_NEGATIVE, leftListener);
        wire(dialog, DialogInterface.BUTTON_POSITIVE, rightListener);
        return dialog;
    }

    /**
     * The cancelable form of the two-button dialog.
     */
    public static Dialog getTwoButtonDialog(Context context, String title, String content,
                                            String leftText, String rightText,
                                            View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Only fixes cancelable to true; texts and listeners pass through unchanged.
        return getTwoButtonDialog(context, true, title, content, leftText, rightText, leftListener, rightListener);
    }

    private static AlertDialog.Builder builder(Context context, boolean cancelable, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable);
        // An empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    private static void wire(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        // Setting the button's own click listener replaces AlertDialog's handler and with it the
        // automatic dismiss, so dismiss is called here. It runs before the listener, so a listener
        // may open another dialog.
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null listener makes the button only close the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * A date and/or time picker (type is YearMonthDaySelectDialog.TypeYMDHm, TypeYMD or TypeHm)
     * opening at initDate (0 = now). It cannot be cancelled with the back key.
     */
    public static Dialog showDateDialog(Context context, long initDate, int type,
                                        YearMonthDaySelectDialog.DateTimeDialogCallBack callBack) {
        return showDateDialog(context, initDate, type, false, callBack);
    }

    /**
     * As above; cancelable tells whether the back key closes the picker (without a callback).
     */
    public static Dialog showDateDialog(Context context, long initDate, int type, boolean cancelable,
                                        YearMonthDaySelectDialog.DateTimeDialogCallBack callBack) {
        // Each call creates a new picker; the returned dialog lets the caller dismiss it.
        YearMonthDaySelectDialog dialog = new YearMonthDaySelectDialog(context);
        dialog.setShowType(type);
        dialog.setInitDate(initDate);
        dialog.setDateTimeDialogCallBack(callBack);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the picture at url enlarged; a tap closes it.
     */
    public static void showImagePop(Activity activity, String url) {
        // Nothing is returned, so the caller cannot close the popup itself.
        ShowBigPicPop pop = new ShowBigPicPop(activity);
        pop.setImageUrl(url);
        pop.showPopupWindow();
    }

    /**
     * The statement dialog showing text, with a confirm and a close button.
     */
    public static Dialog showOnlyNoticeDialog(Context context, String text) {
        NoticeTextDialog dialog = new NoticeTextDialog(context);
        dialog.setNoticeInfo(text);
        dialog.show();
        return dialog;
    }
}
