package com.ixlefen.game.unionsdk;

/**
 * Registered through YWCommonSDK.setCallBack. Each method delivers the result of the matching SDK
 * call, with data as a string.
 */
public interface YWUnionHandler {

    /**
     * 游戏登录后的回调
     *
     * @param code 状态码
     * @param data 返回数据
     */
    void onLoginComplete(int code, String data);


    /**
     * 支付完成后的回调
     *
     * @param payCode 支付的状态码
     * @param data 返回数据
     */
    void onPayComplete(int payCode, String data);


    /**
     * 游戏中调用了退出接口后回调
     */
    void onExitComplete(String data);


    /**
     * sdk 初始化完成时回调
     */
    void onInitComplete(int code, String data);


    /**
     * 游戏中调用了注销接口后回调
     */
    void onLogoutComplete(String data);

    /**
     * 获取公告后回调
     */
    void onNoticeComplete(String data);
    /**
     * 获取基本信息返回回调
     *
     * @param data 基本信息json
     */
    void onBaseInfoComplete(String data);

    /**
     * 网页回调
     */
    void onWebCallBack(String param);

}
