/*
 * Callback with separate confirm and cancel hooks for a two-button dialog.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces;

public interface DialogTwoBtnCallBack {
    void confirm();
    void cancel();
}
