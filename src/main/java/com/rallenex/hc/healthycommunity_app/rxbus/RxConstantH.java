/*
 * Holds integer message codes, each a distinct public constant from 20001 to 20024, for events
 * such as third-party login results, payment outcomes, list refreshes, match and family updates,
 * location, step counts and push notices.
 */
package com.rallenex.hc.healthycommunity_app.rxbus;

public class RxConstantH {

    /**
     * Values rise by one per constant with no gaps or repeats, and none overlap the 10001–10009
     * codes in RxConstant, so a receiver switching on a code can tell the two sets apart; the next
     * unused value is 20025.
     */
    public final static int RX_MSG_GOT_WX_CODE = 20001; //获取微信登录code
    public final static int RX_MSG_WX_DENIED_CODE = 20002; //微信拒绝登录
    public final static int RX_MSG_WX_CANCEL_CODE = 20003; //微信cancel
    public final static int RX_MSG_INIT_CITY_DATA_CODE = 20004;// 城市数据
    public final static int RX_MSG_SIGN_UP = 20005;// 注册
    public final static int RX_MSG_WX_BIND_SUCCESS = 20006;// 微信绑定登录成功后
    public final static int RX_MSG_ADD_SHARED_SUCCESS = 20007;// 成功后刷新分享列表
    public final static int RX_MSG_ADD_MEMO_SUCCESS = 20008;// 添加备忘录后刷新列表
    public final static int RX_MSG_LOCATION_SUCCESS = 20009;// 定位成功
    public final static int RX_MSG_DELETE_MEMO_SUCCESS = 20010;// 删除备忘录后刷新列表
    public final static int RX_MSG_PAY_SUCCESS = 20011;// 支付成功
    public final static int RX_MSG_PAY_FAIL = 20012;// 支付失败
    public final static int RX_MSG_PAY_CANCEL = 20013;// 取消支付
    public final static int RX_MEMO_NOTICE_RECEIVED = 20014;// 备忘录提醒
    public final static int RX_MSG_MATCH_SIGN_SELECT_MEMBERS_OK = 20015;// 比赛报名选择人后
    public final static int RX_MSG_GROUP_SIGN_MATCH_SUCCESS = 20016;// 团体审核比赛成功
    public final static int RX_MSG_OPERATE_FAMILY_MSG = 20017;// 刷新我的家庭邀请
    public final static int RX_MSG_MATCH_VOTE = 20018;// 比赛投票
    public final static int RX_MSG_FRIEND_MSG_READED = 20019;// 朋友消息已读
    public final static int RX_MSG_FAMILY_MSG_READED = 20020;// 家庭动态消息已读
    public final static int Rx_MSG_RECEIVE_NOTIFY_MSG = 20021;// 收到个推消息
    public final static int RX_MSG_RECEIVE_STEP = 20022;// 收到计步器步数
    public final static int Rx_MSG_MATCH_RECHANGE_SUCCESS = 20023;// 比赛扣除费用成功
    public final static int RX_MSG_DELETE_PIC_FROM_SEVER = 20024;// 已删除服务器图片

}
