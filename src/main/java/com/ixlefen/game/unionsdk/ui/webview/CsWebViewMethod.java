/*
 * Java object that page JavaScript reaches as AndroidMethod; closeWeb has an empty body.
 */
package com.ixlefen.game.unionsdk.ui.webview;

import android.webkit.JavascriptInterface;

public class CsWebViewMethod {

    //供JS调用的java方法
    @JavascriptInterface
    public void closeWeb() {
    }
}
