/*
 * Holds backend endpoint URLs as public static strings, most built by appending a path to baseUrl
 * when the class is first initialized. Because each value is concatenated once at that moment,
 * reassigning baseUrl later leaves every derived URL pointing at the old host. GetVerifyCode,
 * Register and Login hold only relative paths, so whoever uses them must prefix a base. Several
 * fields hold identical strings, such as getMatchsByType and publishMatch, or the share, memo,
 * charity and housekeeping groups, so only the caller's request tells those calls apart.
 */
package com.rallenex.hc.healthycommunity_app.http;

/**
 * Static fields initialize in the order written, so baseUrl must stay declared above every field
 * that concatenates it; moved below them, those fields would read it as null and begin with the
 * text null. None of the fields are final, so any code can overwrite one at runtime. getMatchPic
 * alone ends with a slash, so a further path segment can be appended without adding a separator.
 */
public class HttpUrl {
   /**
    * Reads the JVM system property hc.backend once, falling back to the built-in address when the
    * property is unset. For example, with the property unset, checkPhoneNumber becomes that
    * default address followed by /user/isPhoneRegist. The property therefore has to be set before
    * this class is first touched. HttpUrlWc reads the same property into its own separate field,
    * so the two tables agree only if the property does not change between their initializations.
    */
   public static String baseUrl = System.getProperty("hc.backend", "https://community.example/api");//正式

    //获取验证码
    public static String GetVerifyCode = "/verifyCode/getCode";
    //注册
    public static String Register = "/user/regist";

    //登录
    public static String Login = "/user/login";
    //判断手机号码是否注册
    public static String checkPhoneNumber = baseUrl + "/user/isPhoneRegist";

    //获取兴趣标签
    public static String getHobies = baseUrl + "/enums/remarks";

    //忘记密码
    public static String forgetPassword = baseUrl + "/user/resetPass";
    //获取赛事列表
    public static String getMatchsByType = baseUrl + "/games";

    //获取首页展示
    public static String getMainShowPage = baseUrl + "/enums/homeTab";
    //获取分类列表中的分类列表
    public static String getMatchtype = baseUrl + "/games/query/types";
    //发布赛事
    public static String publishMatch = baseUrl + "/games";

    //上传赛事图片
    public static String uploadMatchPic = baseUrl + "/games/image";
    //获取我发起的赛事
    public static String getMatchPublicBySelf = baseUrl + "/games/published";

    //获取赛事详情
    public static String getMatchDetail = baseUrl + "/games/detail";

    //微信登录
    public static String wxLogin = baseUrl + "/user/wechatLogin";

    //微信登录绑定手机号
    public static String wxBindPhoneNumber = baseUrl + "/user/wechatBind";
    //获取赛事标签列表
    public static String getMatchLabels = baseUrl + "/games/tags";

    //获取赛事图片
    public static String getMatchPic = baseUrl + "/games/image/";

    //报名赛事
    public static String matchSignUp = baseUrl + "/games/apply";
    //查询赛事
    public static String searchMatch = baseUrl + "/games/search";

    //根据城市编码获取城市
    public static String getCityDetail = baseUrl + "/location/city";

    //获取热门城市
    public static String getHotCities = baseUrl + "/location/popular";

    //所有市的下的区和县区+街道和镇
    public static String getCityData = baseUrl + "/location/children";

    //获取赛事参与列表
    public static String getMatchParticipant = baseUrl + "/games/participants";

    //获取我参与的赛事
    public static String getIJoinedMatch = baseUrl + "/games/participated";

    //删除赛事图片
    public static String deletePicFromServer = baseUrl + "/games/image";

    //发布赛事结果
    public static String finishMatch = baseUrl + "/games/grant";

    //获取用户的荣誉
    public static String getUserHonor = baseUrl + "/honer";

    //获取可共享列表
    public static String getCanSharedList = baseUrl + "/share/candidate";

    //获取我的共享列表
    public static String iSharedList = baseUrl + "/share/from/me";

    //共享给我列表
    public static String sharedToMeList = baseUrl + "/share/to/me";

    //添加共享人
    public static String addSharePeople = baseUrl + "/share";

    //获取共享功能信息
    public static String getFamilyMessage = baseUrl + "/share/messages";

    //接受或者拒绝共享
    public static String acceptOrRefuseShare = baseUrl + "/share";

    //删除亲友授权
    public static String deleteSharedPerson = baseUrl + "/share";

    //开启共享功能
    public static String openShareFunction = baseUrl + "/share/feature/add";

    //关闭共享功能
    public static String closeShareFunction = baseUrl + "/share/feature/cancel";

    //获取亲友共享功能
    public static String getSharedFunctions = baseUrl + "/share/features";

    //获取通讯录列表
    public static String getMemoContactList = baseUrl + "/memo/contacts";

    //生成订单
    public static String createOder = baseUrl + "/bill/game";

    //查询支付单状态
    public static String checkPayOrder = baseUrl + "/bill/status";

    //赛事投票
    public static String matchVote = baseUrl + "/games/vote";

    //赛事团体报名
    public static String groupSignMatch = baseUrl + "/games/apply/team";

    //创建团体报名订单
    public static String createGroupOrder = baseUrl + "/bill/game/team";


    //验证token是否有效 有效直接进入首页
    public static String currentVerifyToken = baseUrl + "/user/verifyToken";

    //获取备忘录列表
    public static String getMemoList = baseUrl + "/memo";

    //创建备忘录
    public static String addMemo = baseUrl + "/memo";

    //删除备忘录
    public static String deleteMemo = baseUrl + "/memo";

    //获取爱心类别
    public static String getWelfareTags = baseUrl + "/charity";

    //根据分类获取爱心列表
    public static String getWelfareList = baseUrl + "/charity";

    //获取爱心详情
    public static String getWelfareDetail = baseUrl + "/charity/details";

    //获取家政服务列表
    public static String getServiceList = baseUrl + "/housekeeping";

    //获取家政分类列表
    public static String getServiceLabelList = baseUrl + "/housekeeping/types";
    //查询家政服务
    public static String searchServiceList = baseUrl + "/housekeeping";

    //获取家政详情
    public static String getServiceDetail = baseUrl + "/housekeeping/details";

    //获取是否有未读好友信息
    public static String getFriendMsgState = baseUrl + "/friends/hasRead";

    //把好友消息变为已读
    public static String friendMsgToRead = baseUrl + "/friends/readMsg";
    //获取家庭消息状态
    public static String getFamilyMsgState = baseUrl + "/share/messages/read";

    //亲友消息变为已读
    public static String familyMsgToRead = baseUrl + "/share/messages/read";

    //获取今天步数
    public static String getTodaySteps = baseUrl + "/health/getTodayStep";
    //获取赛事组队报名的用户
    public static String getJoinedUsers = baseUrl + "/games/team/participated";

    //获取首页图片
    public static String getMainPics = baseUrl + "/home/picture";
}
