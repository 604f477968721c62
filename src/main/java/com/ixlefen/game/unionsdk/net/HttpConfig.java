/*
 * Holds the API server's base address and builds each endpoint URL by appending a fixed path to
 * it. The lazily created singleton starts with an empty base, so init must run first to pick the
 * release or test host. Before that, each getter returns only the bare path, such as
 * "/init/v1/serverTime". The heartbeat URL comes from YWReportAction instead and does not depend
 * on init.
 */
package com.ixlefen.game.unionsdk.net;

import com.ixlefen.game.tools.report.YWReportAction;

public class HttpConfig {
    private static HttpConfig instance;
    private String httpServer = "";

    public static HttpConfig getInstance() {
        if (instance == null) instance = new HttpConfig();
        return instance;
    }

    private HttpConfig() {
    }

    /**
     * Can be called again, and each call changes the base only for URLs built afterwards. Strings
     * already returned by the getters keep the old host.
     */
    public void init(boolean isRelease) {
        if (isRelease) {
            httpServer = HTTP_SERVER_RELEASE;
        } else {
            httpServer = HTTP_SERVER_DEBUG;
        }

    }

    public static final String HTTP_SERVER_DEBUG = "https://apitest.gameunion.example";
    public static final String HTTP_SERVER_RELEASE = "https://api.gameunion.example";
    private static final String SERVER_TIME = "/init/v1/serverTime";//获取服务器时间
    private static final String USER_ACCOUNT = "/account/v1/getAccount";//第三方登录
    private static final String INIT_CONFIG = "/init/v1/initialize";//第三方初始化
    private static final String INIT_SDK_SWITCH = "/init/v1/sdkSwitch";//sdk初始化开关
    private static final String UNION_PAY = "/charge/v1/preNativeOrder";//联运计费
    private static final String UNION_NOTICE = "/sdk/v1/notice";//宣传
    private static final String DEVICE_REPORT = "/sdk/v1/device/report";//设备上报
    private static final String INIT_AD_INFO = "/init/v1/channelInfo";//广告信息
    private static final String HUAWEI_FILL_ORDER = "/charge/v1/huaweiFillOrder";//华为补单


    /**
     * 获取服务器时间
     */
    public String getServerTime() {
        return httpServer + SERVER_TIME;
    }

    /**
     * 获取初始化配置
     */
    public String getInitConfig() {
        return httpServer + INIT_CONFIG;
    }


    /**
     * 获取后台是否开启SDK
     */
    public String getInitSdkSwitch() {
        return httpServer + INIT_SDK_SWITCH;
    }

    /**
     * 鉴权
     */
    public String getUserAccount() {
        return httpServer + USER_ACCOUNT;
    }

    /**
     * 心跳
     */
    public String getHeartBeat() {
        // Ignores httpServer entirely, so neither init nor the release flag changes this URL.
        return YWReportAction.getInstance().getHeartBeat();
    }

    /**
     * 计费
     */
    public String getUnionPay() {
        return httpServer + UNION_PAY;
    }

    /**
     * 宣传
     */
    public String getUnionNotice() {
        return httpServer + UNION_NOTICE;
    }

    /**
     * 设备上报
     */
    public String getDeviceReport() {
        return httpServer + DEVICE_REPORT;
    }

    /**
     * 广告信息
     */
    public String getInitAdInfo() {
        return httpServer + INIT_AD_INFO;
    }

    /**
     * 华为补单
     */
    public String getHuaweiFillOrder() {
        return httpServer + HUAWEI_FILL_ORDER;
    }


}
