/*
 * Two-method callback through which a caller learns whether cancel or delete was chosen.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares.interfaes;

public interface DeleteDialogCallBack {
    void cancel();
    void delete();
}
