/*
 * Lazily created singleton that builds request parameters for match endpoints and passes them to
 * OkGoHelp, which runs the request against an IBaseStatusView and reports through a
 * NetWorkCallBack. Each method fills a GetMatchListRequestBean or a HashMap, or builds a URL, and
 * then picks requestPostDataHead or requestGetDataHead. Apart from its own instance it holds no
 * state, so its methods can be called in any order. getUserInfo is the one method that sends no
 * request; it reads the stored login user from PreferencesUtils.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.presenters;

import android.text.TextUtils;

import com.rallenex.hc.healthycommunity_app.beans.match.GetMatchListRequestBean;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.IBaseStatusView;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MatchPresenter {
    /**
     * Shared instance, created on the first getInstance call and never reset in this class.
     */
    private static MatchPresenter matchPresenter = null;

    /**
     * 私有化构造函数
     */
    private MatchPresenter() {

    }

    /**
     * 最简单的获取
     */
    public static MatchPresenter getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (matchPresenter == null) {
            matchPresenter = new MatchPresenter();
        }
        return matchPresenter;
    }

    /**
     * 条件查询比赛列表
     */
    public void getMatchListByType(IBaseStatusView iv, boolean cancelable, String type, int userId, String cityId, int pageIndex, NetWorkCallBack callBack) {
        GetMatchListRequestBean bean = new GetMatchListRequestBean();
        bean.setPageIndex(pageIndex);
        // pageIndex is passed through as given, but the page size is always 10 whatever the caller
        // wants.
        bean.setPageSize(10);
        bean.setType(type);
        // cityId must be a decimal integer string: "110" becomes 110, while null or non-numeric
        // text makes Integer.parseInt throw NumberFormatException before any request is sent.
        bean.setCityId(Integer.parseInt(cityId));
        // The list query goes as a POST with the bean as its data, an empty loading message and
        // the caller's cancelable flag.
        OkGoHelp.getInstance().requestPostDataHead(iv, HttpUrl.getMatchsByType, bean, cancelable, "", callBack);
    }

    /**
     * 获取比赛类型列表
     */
    public void getMatchTypeData(IBaseStatusView iv, boolean cancelable, NetWorkCallBack callBack) {
        OkGoHelp.getInstance().requestGetDataHead(iv, HttpUrl.getMatchtype, cancelable, "", callBack);
    }

    /**
     * 获取比赛详情
     */
    public void getMatchDetail(IBaseStatusView iv, boolean cancelable, Map<String, Object> map, String loadMsg, NetWorkCallBack callBack) {
        OkGoHelp.getInstance().requestPostDataHead(iv, HttpUrl.getMatchDetail, map, cancelable, loadMsg, callBack);
    }

    /**
     * 报名
     */
    public void matchSignUp(IBaseStatusView iv, boolean cancelable, String gameId, String userId, String
            loadMsg, NetWorkCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        // userId is added only when it is non-empty, so a null or empty userId sends gameId alone.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        OkGoHelp.getInstance().requestPostDataHead(iv, HttpUrl.matchSignUp, map, cancelable, loadMsg, callBack);
    }

    /**
     * 比赛名称关键字搜索
     */
    public void searchMatch(String cityId, int pageIndex, int pageSize, String title, IBaseStatusView iv, boolean cancelable, String loadMsg, NetWorkCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // All four values go into the map even when null. pageSize here comes from the caller,
        // unlike the fixed 10 used by getMatchListByType.
        map.put("cityId", cityId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("title", title);
        OkGoHelp.getInstance().requestGetDataHead(iv, HttpUrl.searchMatch, map, cancelable, loadMsg, callBack);
    }

    /**
     * 获取热门城市列表
     */
    public void getHotCities(IBaseStatusView iv, boolean cancelable, String loadMsg, NetWorkCallBack callBack) {
        OkGoHelp.getInstance().requestGetDataHead(iv, HttpUrl.getHotCities, cancelable, loadMsg, callBack);
    }

    /**
     * 获取省市区级数据
     */
    public void getProvinceCityAreaData(String provinceCityAreaId, IBaseStatusView iv, boolean cancelable, String loadMsg, NetWorkCallBack callBack) {
        // The id is appended as a path segment: id 32 gives getCityData + "/32". A null id appends
        // the text "null".
        String requestUrl = HttpUrl.getCityData + "/" + provinceCityAreaId;
        OkGoHelp.getInstance().requestGetDataHead(iv, requestUrl, cancelable, loadMsg, callBack);
    }

    /**
     * 获取参赛人员列表
     */
    public void getMatchParticipant(Map<String, Object> parMap, IBaseStatusView iv, boolean cancelable, String loadTip, NetWorkCallBack callBack) {
        // parMap is forwarded unchanged to requestGetDataHead.
        OkGoHelp.getInstance().requestGetDataHead(iv, HttpUrl.getMatchParticipant, parMap, cancelable, loadTip, callBack);
    }

    /**
     * 获取本地用户信息
     */
    public LoginResponceBean.LoginUserVoBean getUserInfo() {
        // Returns the cached login user from PreferencesUtils and makes no network call.
        return PreferencesUtils.getLoginUser();
    }


}
