/*
 * Wraps a CsWebView with back and close buttons. The back button is shown only while the web view
 * has history. Page file inputs become an image chooser started from the hosting activity. The
 * pending ValueCallback is kept in fileCallBack until WebViewActivity, on the 1001 result,
 * delivers the chosen Uris and clears it.
 */
package com.ixlefen.game.unionsdk.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlefen.game.unionsdk.R;

public class CsWebViewBox extends LinearLayout {
    private ImageView backView,closeView;
    private CsWebView webView;
    /**
     * Holds at most one pending chooser callback. It is set in fileChose and read and cleared
     * through the getter and setter by the activity.
     */
    private ValueCallback<Uri[]> fileCallBack;
    private Activity mActivity;

    public CsWebViewBox(Context context) {
        this(context,null);
    }

    public CsWebViewBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CsWebViewBox(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CsWebViewBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attaches the inflated layout to this box, so the lookups below find the back button,
        // close button and web view by id.
        LayoutInflater.from(context).inflate(R.layout.layout_web_view,this,true);
        backView = findViewById(R.id.iv_back);
        closeView = findViewById(R.id.iv_close);
        webView = findViewById(R.id.cyw_webview);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close works only when the box sits in an Activity. Otherwise the click has no
                // effect.
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
            }
        });


        // Hides the back button whenever CsWebView reports no back history, so goBack is only
        // offered when it can act.
        webView.setBackListener(new CsWebView.BackListener() {
            @Override
            public void canBack(boolean canGoBack) {
                if(canGoBack){
                    backView.setVisibility(VISIBLE);
                }else {
                    backView.setVisibility(GONE);
                }
            }
        });

        webView.setFileChooserListener(new CsWebView.FileChooserListener() {
            @Override
            public void fileChose(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Without an Activity, no result can come back, so the callback gets null at once
                // and the page's request does not stay pending.
                if(context instanceof Activity){
                    fileCallBack = filePathCallback;
                    // Offers openable images through a system chooser. The result returns to the
                    // activity's onActivityResult under request code 1001.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    ((Activity)context).startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1001);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
        });
    }

    public void loadWebUrl(String webUrl){
        webView.loadWebUrl(webUrl);
    }


    public void setFileCallBack(ValueCallback<Uri[]> fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    public  ValueCallback<Uri[]> getFileCallBack() {
        return fileCallBack;
    }
}
