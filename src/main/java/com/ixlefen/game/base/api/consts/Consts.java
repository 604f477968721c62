/*
 * Groups shared static final values: login error codes, game id and key strings, asset file names,
 * report data type codes, META_DATA_ key names, a raw resource name, share targets and menu bar
 * positions.
 */
package com.ixlefen.game.base.api.consts;

/**
 * These are compile-time constants, so the compiler inlines them into the classes that use them;
 * after changing a value, rebuild those classes too.
 */
public class Consts {
    /**
     * Shares -1 with ResponseCode.RESPONSE_FAIL, so the number alone cannot tell a login cancel
     * from a failed response.
     */
    public static final int LOGIN_CANCEL = -1;
    public static final int LOGIN_EXEC_ERROR = -1000001;

    /* ---- 全局常量定义 ---- */
    public static final String GAME_ID = "YOUR_GAME_ID";
    public static final String INIT_KEY = "YOUR_INIT_KEY";
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static final String UNION_SDK_VERSION = "RC2.0";

    public static final String ASSETS_CHANNEL_MAIN_CLASS_FILE = "ywgamechannels";
    public static final String ASSETS_CHANNEL_BUGLY_FILE = "ywbuglychannels";
    public static final String ASSETS_YW_APP_INFO = "ywunioninfo";
    public static final String ASSETS_YW_OAID_INFO = "oaidIndo";


    /**
     * Report types don't follow declaration order numerically. Auto pre-login is 230, above auto
     * begin 210 and auto login 220, so sorting by value changes the sequence.
     */
    public static final int REPORT_DATA_TYPE_INIT = 0;
    public static final int REPORT_DATA_TYPE_LOGIN = 200;
    public static final int REPORT_DATA_TYPE_LOGIN_AUTO_PRELOGIN = 230;

    public static final int REPORT_DATA_TYPE_LOGIN_AUTO_BEGIN = 210;
    public static final int REPORT_DATA_TYPE_LOGIN_AUTO_LOGIN = 220;

    public static final int REPORT_DATA_TYPE_LOGIN_FAIL = 400;
    public static final int REPORT_DATA_TYPE_LOGIN_SUCCESS = 500;


    public static final String META_DATA_CHANNEL_SDK_VERSION = "channel_sdk_version";
    public static final String META_DATA_WECHAT_APPID = "wechat_appid";
    public static final String META_DATA_WECHAT_APPSECRET = "wechat_appsecret";
    public static final String META_DATA_DEBUG_MODE = "yw_debug_mode";
    public static final String META_DATA_LOGIN_ORIENTATION_LANDSCAPE = "login_orientation_landscape";


    public static final String META_DATA_CHANNEL_NAME = "CHANEL_NAME";
    public static final String META_DATA_SUB_CHANNEL_NAME = "SUB_CHANNEL_NAME";

    public static final boolean showSpash = true;

    //渠道参数
    public static final String RAW_CHANNEL_PARAMS = "channel_params";

    /**
     * Share targets run from 1 to 5; no target uses 0.
     */
    public static final int YW_SHARE_WX = 1;
    public static final int YW_SHARE_MOMENTS = 2;
    public static final int YW_SHARE_QQ = 3;
    public static final int YW_SHARE_QZONE = 4;
    public static final int YW_SHARE_WB = 5;

    /**
     * The four corner positions are numbered 1 to 4; 0 and values above 4 are not defined here.
     */
    public static final int MENU_BAR_LEFT_TOP = 1;
    public static final int MENU_BAR_LEFT_BOTTOM = 2;
    public static final int MENU_BAR_RIGHT_TOP = 3;
    public static final int MENU_BAR_RIGHT_BOTTOM = 4;

}
