/*
 * Request endpoint names for initialization and server time.
 */
package com.ixlefen.game.unionsdk.consts;

/**
 * Description: 请求接口
 */
public class HttpConstant {
    public static String INIT = "initialize";
    public static String SERVER_TIME = "serverTime";
}
