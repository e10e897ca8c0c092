/*
 * Callback that reports a checked state together with the list position it applies to.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.interfaces;

public interface MatchPrizeOwnerSelectCallBack {
    public void checkCallBack(boolean isChecked, int position);
}
