/*
 * Defines integer return codes grouped by leading digits per module: 0 for success, 1000xx
 * general, 110xxx login and register, 120xxx permissions, 140001 empty data, 160001 friends and
 * 180xxx Firebase. Inside the login module the fourth digit picks a sub-group, so 110303 reads as
 * module 110, captcha group 3, item 03.
 */
package com.ixlefen.game.unionsdk.consts;

/**
 * Description: 作品接入SDK相关的返回码  <\br>
 */
public class GHGameErrorCode {
    public static final int SUCCESS = 0;           //成功
    /**
     * Negative, so it can never equal any positive module code or SUCCESS.
     */
    public static final int UNKNOW = -100000;      //未知故障
    /**
     * Four digits, so it sits outside every six-digit module range.
     */
    public static final int NET_ERROR = 1002;      // 网络异常

    //基础错误码100000~109999
    public static final int SYS_ERROR = 100001;    //系统异常
    public static final int SDK_NOT_INIT = 100002;  //SDK未初始化
    public static final int PLUGIN_NOT_EXIST = 100003; //渠道插件不存在
    public static final int PHONE_FORMAT_ERROR = 100004;    // 手机格式错误
    public static final int SUBMIT_PARAMS_ERROR = 100005;    // 提交格式错误
    public static final int NOT_LOGIN = 100006; // 未登录
    public static final int USER_NOT_EXIST = 100007; //不存在该账号
    public static final int RELOGIN = 100008; //重新登录
    public static final int USER_DISABLE = 100009; //用户被禁用
    public static final int NOT_GOOGLE_SERVICE = 100010;//当前手机不支持Google服务
    public static final int ACCOUNT_HAS_BIND = 100011;//账号已经绑定

    //登录注册模块110000~111000
    public static final int CANCLE = 110101;         //取消操作
    /**
     * Codes 1101xx cover sign-in and logout outcomes for both password and third-party logins.
     */
    public static final int THIRD_ERROR = 110102;    // 第三方平台返回错误
    public static final int SERVER_CALL_FACEBOOK_ERROR = 110103; // SDK调用第三方FB返回错误
    public static final int SERVER_CALL_GOOGLE_ERROR = 110104; // SDK调用第三方Google返回错误
    public static final int SERVER_CALL_LINE_ERROR = 110105; // SDK调用第三方Line返回错误
    public static final int SERVER_CALL_TWITTER_ERROR = 110106; // SDK调用第三方Twitter返回错误
    public static final int PWD_ERROR = 110107; //账号密码错误
    public static final int LOGIN_PWD_FAILED = 110108; //账号密码登录失败
    public static final int LOGOUT_FAILED = 110109; //退出登录失败
    public static final int GUEST_LOGIN_ERROR = 110110; //游客模式登录失败
    public static final int RESET_PWD_ERROR = 110111; //重置密码失败
    public static final int GUEST_HAS_BIND = 110112; //游客已经绑定账号

    /**
     * The 1102xx sub-group is for registration, after 1101xx login and before 1103xx captcha.
     */
    public static final int REGISTER_FAILED = 110201; //注册失败
    public static final int ACCONUT_HAVE_REGISTER = 110202; //用户账号注册 已经存在该账号
    public static final int PWD_FORMAT_ERROR = 110203; //用户账号注册 密码格式错误

    /**
     * The 1103xx sub-group covers verification codes: send failures and too many sends, then wrong
     * input and repeated wrong input.
     */
    public static final int SDK_CAPTCHA_SEND_FAILED = 110301;//SDK验证码 下发失败
    public static final int SDK_CAPTCHA_SEND_MANY = 110302;  //SDK验证码 用户多次发送验证码
    public static final int SDK_CAPTCHA_ERROR = 110303;      //SDK验证码 验证码错误
    public static final int SDK_CAPTCHA_ERROR_MANY = 110304;      //SDK验证码 用户多次输入验证码错误

    /**
     * The 1105xx sub-group is for guest accounts; 1106xx below handles third-party binding.
     */
    public static final int GUEST_BIND_FAILED = 110501;      //游客账号绑定失败
    public static final int GUEST_NOT_EXIST = 110502;      //游客账号不存在
    public static final int NOT_GUEST = 110503;      //非游客账号

    public static final int THIRD_BIND_FAILED = 110601;      //三方账号绑定失败
    public static final int THIRD_HAS_REGISTER = 110602;      //三方账号已经注册过

    public static final int DATA_NULL = 140001;   //请求返回数据为空

    public static final int GET_FRIENDS_FAILED = 160001;          //获取好友失败

    //firebase模块180000
    public static final int FIREBASE_REGISTER_ERROR = 180101; //firebase注册失败
    /**
     * Each Firebase operation takes its own hundreds digit: register 1, add topic 2, remove topic
     * 3.
     */
    public static final int FIREBASE_SET_TOPIC_ERROR = 180201; //firebase添加业务标签失败
    public static final int FIREBASE_DEL_TOPIC_ERROR = 180301; //firebase删除业务标签失败

    //安卓权限申请模块120000
    public static final int PERMISSION_PARAMS_EMPTY = 120001; //安卓权限申请  参数为空
    /**
     * Permission codes use a flat 12000x sequence without sub-groups.
     */
    public static final int PERMISSION_SYS_ERROR = 120002; // 安卓权限申请  系统异常
    public static final int NO_NEED_PERMISSION = 120003; // 无需动态申请权限

}
