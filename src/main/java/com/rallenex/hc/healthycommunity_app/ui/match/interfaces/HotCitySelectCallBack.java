/*
 * Callback that hands a selected MatchCityBeans to one of two methods, one for hot cities and one
 * for normal cities.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.interfaces;

import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;

public interface HotCitySelectCallBack {
    public void hotCitySelected(MatchCityBeans matchCityBeans);

    public void normalCitySelected(MatchCityBeans matchCityBeans);
}
