package com.rallenex.hc.healthycommunity_app.rxbus;

/**
 * describe: RxBus var
 */
public class RxConstant {
    /**
     * Codes here use the 10001 block and RxConstantH starts at 20001, so values from the two
     * classes never coincide.
     */
    public final static int RX_MSG_10001 = 10001;
    public final static int RX_MSG_10002 = 10002;//微信绑定授权成功  code=String or code=JSONObject
    public final static int RX_MSG_10003 = 10003;//微信绑定用户拒绝  code=
    public final static int RX_MSG_10004 = 10004;//支付失败
    public final static int RX_MSG_10005 = 10005;//登录成功
    public final static int RX_MSG_10006 = 10006;//推出登录
    public final static int RX_MSG_10007 = 10007;//刷新首页数据
    public final static int RX_MSG_10008 = 10008;//第三方登录成功返回
    public final static int RX_MSG_10009 = 10009;//业务员添加业主到家庭成功
}
