/*
 * Callback for edits to a prize entry, covering its name, its content text or its count, each
 * keyed by list position.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.interfaces;

public interface MatchPrizeSetCallBsck {
    public void editePrizeName(int position, String prizeName);

    public void editePrizeContent(int position, String prizeContent);

    public void editePrizeNumber(int position, int prizeNum);
}
