/*
 * Shared constants: a game id, numeric codes for reporting init and login steps, manifest
 * meta-data keys, asset and raw resource names that the channel utilities read, and integer codes
 * for share targets.
 */
package com.ixlefen.game.unionsdk.channel;

public class ConstantValue {
    public static final String GAME_ID = "200657";
    public static final int REPORT_DATA_TYPE_INIT = 0;//初始化按钮点击
    public static final int REPORT_DATA_TYPE_LOGIN = 200;//登录按钮点击
    public static final int REPORT_DATA_TYPE_LOGIN_AUTO_BEGIN = 210;//自动登录开始
    public static final int REPORT_DATA_TYPE_LOGIN_AUTO_PRELOGIN = 230;
    /**
     * The codes are not in step order (pre-login 230, auto login 220), so comparing them does not
     * reveal sequence.
     */
    public static final int REPORT_DATA_TYPE_LOGIN_AUTO_LOGIN = 220;
    public static final int REPORT_DATA_TYPE_LOGIN_SUCCESS = 500;//登录成功
    public static final int REPORT_DATA_TYPE_LOGIN_FAIL = 400;//登录失败
    //调试模式
    public static final String META_DATA_RELEASE_MODE = "yw_release_mode";

    public static final String ASSETS_CHANNEL_MAIN_CLASS_FILE = "ywgamechannels";
    /**
     * ApiWraper logs this name when getChannelBuglyJson returns null.
     */
    public static final String ASSETS_CHANNEL_BUGLY_FILE = "ywbuglychannels";
    public static final String META_DATA_CHANNEL_NAME = "CHANEL_NAME";
    public static final String RAW_CHANNEL_PARAMS = "channel_params";
    public static final String ASSETS_YW_APP_INFO = "config.json";

    /**
     * Share target codes run from 1 to 5, one distinct value per target.
     */
    public static final int YW_SHARE_WX = 1;
    public static final int YW_SHARE_MOMENTS = 2;
    public static final int YW_SHARE_QQ = 3;
    public static final int YW_SHARE_QZONE = 4;
    public static final int YW_SHARE_WB = 5;
}
