/*
 * Callback with string hooks for a province, city and area, plus one that takes a whole
 * PublishMatchUploadBean.LocationBean.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.interfaces;

import com.rallenex.hc.healthycommunity_app.beans.match.PublishMatchUploadBean;

public interface CityDataOperateCallBack {
    public void proviceSelected(String provice);

    public void citySelected(String city);

    public void areaSelected(String area);

    public void finalDataSelected(PublishMatchUploadBean.LocationBean locationBean);
}
