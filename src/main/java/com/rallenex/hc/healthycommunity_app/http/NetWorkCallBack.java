package com.rallenex.hc.healthycommunity_app.http;

import com.rallenex.hc.healthycommunity_app.utils.MyToast;

/**
 * http 结果返回回调,此处可以设置通用错误提示
 */
public abstract class NetWorkCallBack {
    /***
     * @param result 网络请求 返回成功 数据json
     */
    public abstract void onSuccess(String result);

    /***
     * @param msg 网络请求错误
     */
    public void onFail(String msg) {
        // By default a failure only shows the message as a toast. Override to replace that.
        MyToast.showToast(msg);
    }
}
