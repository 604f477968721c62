/*
 * Shared status codes; HTTP_ERROR (-9999) marks IO, empty-data and parse failures.
 */
package com.ixlefen.game.tools.net;

public class HttpConstant {

    public static int HTTP_OK = 0;
    public static int HTTP_ERROR = -9999;

}
