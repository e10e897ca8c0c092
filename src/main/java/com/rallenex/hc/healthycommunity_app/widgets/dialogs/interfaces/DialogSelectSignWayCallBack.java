/*
 * Single-method callback that hands an int choice back from a dialog.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces;

public interface DialogSelectSignWayCallBack {
    void confirm(int confirm_type);
}
