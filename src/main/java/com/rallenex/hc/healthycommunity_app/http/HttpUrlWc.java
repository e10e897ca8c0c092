/*
 * Second table of backend endpoint URLs, covering chat registration, friends and blacklist,
 * groups, health, study, travel, wallet, account and upgrade calls. Each one is built as baseUrl
 * plus a path when the class initializes. It keeps its own baseUrl, read from the same hc.backend
 * property with the same default as HttpUrl, rather than referring to that class. Block comments
 * group the fields by feature area, but every field is an independent public static string that
 * callers read directly.
 */
package com.rallenex.hc.healthycommunity_app.http;

/**
 * Values are fixed at class initialization in declaration order, so baseUrl must stay the first
 * declaration, and reassigning it later changes no other field. The fields are not final, so any
 * code can overwrite one. getstepList and getSharedStepList hold the same URL, so whatever
 * separates own from shared step data has to come from how the caller builds the request.
 */
public class HttpUrlWc {
    /**
     * Resolved with System.getProperty when HttpUrlWc is first initialized: the hc.backend value
     * if present, otherwise the default address. For example, with the property unset, unLogin
     * becomes that address followed by /user/logout. Changing the property afterwards has no
     * effect on this class. Since HttpUrl resolves its own copy, a change between the two
     * initializations would send the two tables to different hosts.
     */
    public static String baseUrl = System.getProperty("hc.backend", "https://community.example/api"); //正式

    //融云注册
    public static String RongRegister = baseUrl + "/chat/regist";
    //退出登录
    public static String unLogin = baseUrl + "/user/logout";
    //文件上传到文件见
    public static String upFlie = baseUrl + "/upload";
    //修改头像
    public static String updateUser = baseUrl + "/userManage/update";
    //搜索好友
    public static String friendsSearch = baseUrl + "/friends/search";
    //添加好友
    public static String AddFriend = baseUrl + "/friends/addUser";
    //删除好友
    public static String DeleteFriend = baseUrl + "/friends/deleteUser";
    //上传头像
    public static String upImage = baseUrl + "/userManage/upload";
    //获取好友验证消息
    public static String getFriendMsg = baseUrl + "/friends/friendmsg";
    //同意添加好友
    public static String getAgree = baseUrl + "/friends/agree";
    //获取好友列表
    public static String getFriendsList = baseUrl + "/friends/list";
    //创建群组
    public static String crateGroup = baseUrl + "/group/createGroup";
    //获取所有群组（包括已经加入的）
    public static String getGroupList = baseUrl + "/group/getGroupList";
    //获取群组详情(内含群成员列表)
    public static String getGroupDetail = baseUrl + "/group/getGroup";

    /**
     * 构建群聊
     */
    //获取好友 构建群聊
    public static String getGroupMember = baseUrl + "/group/getGroupFriends";

    /***
     * 群聊设置
     */
    //群设置删除成员
    public static String deleteGroupMember = baseUrl + "/group/deleteUser";
    //群设置添加成员到群
    public static String addGroupMember = baseUrl + "/group/addUser";
    //群设置修改群组
    public static String updateGroupDetail = baseUrl + "/group/updateGroup";
    //退出群组
    public static String quitGroup = baseUrl + "/group/quitGroup";
    //解散群组
    public static String dismissGroup = baseUrl + "/group/dismissGroup";

    /***
     * 健康社区
     */
    //获取健康社区分类
    public static String getCommunityClass = baseUrl + "/group/getCommunityClass";

    /***
     * 发现
     * 搜群
     */
    //搜索群组
    public static String searchGroup = baseUrl + "/group/searchGroup";
    //添加群组
    public static String joinGroup = baseUrl + "/group/joinGroup";
    /***
     *发现
     *热门
     */
    //获取热门群组
    public static String getHotGroup = baseUrl + "/group/hotGroup";

    /***
     * 设置好友备注
     */
    public static String setPersonRemark = baseUrl + "/friends/updateRemark";

    /**
     * 个人健康
     */
    //同城权威医院
    public static String getHealthHospitals = baseUrl + "/health/hospitals";
    //获取权威医院科室
    public static String gethospitalDeparts = baseUrl + "/health/hospitalDeparts";
    //获取权威医院下科室的名医
    public static String gethospitalDoctors = baseUrl + "/health/hospitalDoctors";
    //获取专家或医生个人详细信息及疾病
    public static String getdoctorDetail = baseUrl + "/health/doctorDetail";
    //获取最新医疗报告
    public static String getlatestReport = baseUrl + "/health/latestReport";
    //获取健康知识列表
    public static String getHealthKnowledge = baseUrl + "/health/knowledge";
    //获取步数列表
    public static String getstepList = baseUrl + "/health/stepList";
    //保存用户步数
    public static String saveStep = baseUrl + "/health/saveStep";
    //获取用户体检报告
    public static String getHealthReprot = baseUrl + "/health/report";

    //加入专家和医生群聊会话
    public static String joinDoctorGroup = baseUrl + "/health/joinDoctorGroup";
    //获取在线专家或医生
    public static String getOnlineExperts = baseUrl + "/health/onlineExperts";
    //获取文章类型列表

    public static String getArticleTitle = baseUrl + "/enums/article ";

    /***
     * 学习
     */
    //获取学习列表
    public static String getStudyList = baseUrl + "/study/page";
    //点赞
    public static String like = baseUrl + "/study/like";

    //文章阅读量+1
    public static String read = baseUrl + "/study/read";

    /**
     * 旅游模块
     */
    //获取房源列表
    public static String getTravelList = baseUrl + "/travel/pageHouses";
    //获取知识列表
    public static String getTraveKnow = baseUrl + "/travel/pageKnowledge";
    //获取旅游页面顶部介绍
    public static String getTraveIntroduce = baseUrl + "/travel/getIntroduce";
    //获取房源详情
    public static String getHouseDetail = baseUrl + "/travel/getHouseDetail";

    /**
     * 黑名单列表
     */
    //把好友加入黑名单列表
    public static String addBlack = baseUrl + "/friends/addBlacklist";
    //移除黑名单
    public static String removeBlack = baseUrl + "/friends/removeBlacklist";
    //获取黑名单列表
    public static String getBlackList = baseUrl + "/friends/getBlacklist";

    /**
     * 获取共享数据
     */
    //获取共享体检报告列表
    public static String getSharedLatestReport = baseUrl + "/health/shareLatestReport";
    //获取共享历史体检报告列表

    public static String getSharedReportList = baseUrl + "/health/shareReport";
    //获取共享步数史体检报告列表

    public static String getSharedStepList = baseUrl + "/health/stepList";

    /**
     * 我的提现记录（收入流水图）
     */
    //提现
    public static String withdraw = baseUrl + "/withdraw";
    //获取钱包收入流水
    public static String getMoney = baseUrl + "/usercenter/details";


    /**
     * 微信登陆接口实现
     */
    public static String phoneBindWechat = baseUrl + "/user/phoneBindWechat";
    /**
     * 更新
     */
    //升级
    public static String checkUpdate = baseUrl + "/upgrade/check";

/**
 * 换绑手机号
 */
    public static String modifyPhone = baseUrl + "/user/modifyPhone";

    /**
     * 注销
     */
    public static String destroyPhone = baseUrl + "/user/destroy";

    /**
     * 举报
     */
    public static String jb = baseUrl + "/violation/report";
}
