/*
 * Issues the paged request for the user's honor records through a single shared instance, which is
 * created on the first getInstance call and reused after that.
 */
package com.rallenex.hc.healthycommunity_app.ui.honor.presenter;

import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.IBaseStatusView;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;

import java.util.HashMap;
import java.util.Map;

public class HonorPresenter {

    private static HonorPresenter honorPresenter;

    private HonorPresenter() {

    }

    public static HonorPresenter getInstance() {
        if (honorPresenter == null) {
            honorPresenter = new HonorPresenter();
        }
        return honorPresenter;
    }

    /**
     * Page and size are sent as the pageIndex and pageSize entries on the getUserHonor address.
     * The dialog flag, dialog text and callback pass unchanged to OkGoHelp, which delivers the
     * response.
     */
    public void getHonorData(IBaseStatusView iBaseStatusView, int page, int pageSize, boolean isShowDialog, String dialogContent, NetWorkCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);

        OkGoHelp.getInstance().requestGetDataHead(iBaseStatusView, HttpUrl.getUserHonor, map, isShowDialog, dialogContent, callBack);
    }
}
