/*
 * Configures a WebView with JavaScript, DOM storage and zoom enabled, and exposes a Java bridge
 * named AndroidMethod. It keeps http and https navigation inside the view and hands other schemes
 * to outside apps. It passes file-chooser requests and back-history changes to listeners set by
 * the host, which is CsWebViewBox. Every constructor ends in initConfig, so each instance gets the
 * same clients and settings.
 */
package com.ixlefen.game.unionsdk.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CsWebView extends WebView {

    /**
     * Page selectors for loadPage. Any other value loads nothing.
     */
    public static final int PAGE_INDULGE = 0;
    public static final int PAGE_PRIVATE = 1;
    public static final int PAGE_SERVICE = 2;
    /**
     * When this is unset, onShowFileChooser returns false, so the WebView cancels the file request
     * itself.
     */
    private FileChooserListener fileChooserListener;
    /**
     * Told whether back history exists each time navigation starts or is overridden.
     */
    private BackListener backListener;


    public CsWebView(Context context) {
        // Delegates to the two-argument constructor, so initConfig runs only once here.
        this(context,null);
    }

    public CsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    public CsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
    }

    public CsWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initConfig();
    }

    private void initConfig(){
        //设置WebViewClient：帮助WebView处理各种通知、请求事件
        setWebChromeClient(new CustomWebChromeClient());
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reported before the new URL loads, so this reflects the history as it stood
                // before this navigation.
                if(backListener != null){
                    backListener.canBack(canGoBack());
                }
                // Returning true in both branches means the WebView never loads non-web schemes on
                // its own. Those schemes reach handleUrlChange instead.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    handleUrlChange(view, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(backListener != null){
                    backListener.canBack(canGoBack());
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Page scripts can call the @JavascriptInterface methods of CsWebViewMethod through
        // window.AndroidMethod.
        addJavascriptInterface(new CsWebViewMethod(), "AndroidMethod");
        // Removes these three named objects, if present, from the page's JavaScript scope.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Local file loading stays on, but pages loaded from file URLs can reach neither other
        // files nor any other origin through scripts.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //设置自适应屏幕，两者合用
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//将图片调整到适合webview的大小
        webSetting.setSupportZoom(true);//support zoom
        webSetting.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSetting.setUseWideViewPort(true);//缩放至屏幕的大小，与双击自适应屏幕不同
        webSetting.setSupportMultipleWindows(false);
        // setDisplayZoomControls exists only from API 11. With it off, pinch zoom still works but
        // the on-screen buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setDisplayZoomControls(false);//隐藏缩放控件
        }
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //地理位置
        webSetting.setGeolocationEnabled(true);
        // Geolocation permissions are stored in an app-private directory created by getDir.
        webSetting.setGeolocationDatabasePath(getContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
    }

    public void loadWebUrl(String webUrl){
        loadUrl(webUrl);
    }

    /**
     * Maps a PAGE_ constant to a fixed page. An unknown value yields an empty URL and the method
     * then does nothing.
     */
    public void loadPage(int page){
        String url ;
        switch (page){
            case PAGE_INDULGE:
                url = "https://static.example/pages/fcm.html";
                break;
            case PAGE_PRIVATE:
                url = "https://static.example/pages/PrivacyAgreement.html ";
                break;
            case PAGE_SERVICE:
                url = "https://static.example/pages/UserService.html";
                break;
            default:
                url = "";
        }
        if(!url.isEmpty()){
            loadUrl(url);
        }
    }

    /**
     * Mail, map, phone and SMS links open as plain ACTION_VIEW intents. Any other scheme is parsed
     * as an intent: URI. Every failure, such as a parse error or no activity to handle the intent,
     * is swallowed, so the tap simply does nothing.
     */
    private void handleUrlChange(View view, String url) {
        //系统scheme交给对应应用处理，其余按intent uri打开
        if (isSystemScheme(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            try {
                final Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Adding BROWSABLE and clearing the component and selector means the intent
                // resolves only against activities that declare themselves browsable, never
                // against a class named in the URI. setSelector needs API 15.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    private boolean isSystemScheme(String url) {
        //除浏览器之外的其他scheme
        String[] schemes = {"mailto:", "geo:", "tel:", "smsto:"};
        for (String scheme : schemes) {
            if (url.startsWith(scheme)) return true;
        }
        return false;
    }

    /**
     * Answers JavaScript dialogs without showing native UI, and forwards file-input requests to
     * fileChooserListener.
     */
    class CustomWebChromeClient extends WebChromeClient{

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // A prompt with a non-empty message returns a fixed prefix followed by that message.
            // An empty message falls back to the default handling.
            if (!TextUtils.isEmpty(message)) {
                result.confirm("收到的数据 ："+message);
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // A non-empty alert is confirmed at once, so the page continues without any dialog
            // appearing.
            if (!TextUtils.isEmpty(message)) {
                result.confirm();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

    /**
     * Returning true commits the listener to invoking filePathCallback exactly once. CsWebViewBox
     * and WebViewActivity do this through the stored fileCallBack.
     */
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if(fileChooserListener !=null){
            fileChooserListener.fileChose(webView,filePathCallback,fileChooserParams);
            return true;
        }
        return false;
    }

    }

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public interface FileChooserListener{
        void fileChose(WebView webView,ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams);
    }

    public interface BackListener{
        void canBack(boolean canGoBack);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
