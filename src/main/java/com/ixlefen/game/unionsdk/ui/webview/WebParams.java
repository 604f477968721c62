/*
 * Holds the intent extra key, equal to the literal WebViewActivity uses.
 */
package com.ixlefen.game.unionsdk.ui.webview;

public class WebParams {
    public static String WEB_URL = "web_url";
}
