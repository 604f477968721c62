/*
 * Opens a full-screen activity that loads a given URL into a CsWebViewBox. It also finishes the
 * page's image file chooser once the chooser activity returns. It notifies the SDK's union handler
 * when the activity is destroyed. The URL travels in the intent extra "web_url", written by
 * showActivity and read in onCreate.
 */
package com.ixlefen.game.unionsdk.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixlefen.game.unionsdk.R;
import com.ixlefen.game.unionsdk.YWUnionHandler;
import com.ixlefen.game.unionsdk.common.YWUnionSDK;
import com.ixlefen.game.unionsdk.ui.webview.CsWebViewBox;

public class WebViewActivity extends Activity {

    private CsWebViewBox webViewBox;
    private String webUrl;

    /**
     * Static entry point. The URL is stored under the same "web_url" key that onCreate reads back.
     */
    public static void showActivity(Context context,String webUrl){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url",webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webViewBox = findViewById(R.id.web_box);
        webUrl = getIntent().getStringExtra("web_url");
        // An empty URL leaves the web box blank rather than loading anything.
        if(!webUrl.isEmpty()){
            webViewBox.loadWebUrl(webUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFileUrlResult(requestCode,resultCode,data);
    }

    private void onFileUrlResult(int requestCode,int resultCode,Intent data){
        // 1001 is the request code CsWebViewBox uses when it starts the image chooser. A null
        // callback means no chooser from the page is waiting, so other results are ignored.
        if (requestCode !=1001 ||  webViewBox.getFileCallBack() == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // A multi-selection arrives as ClipData, one Uri per item. If a single data string is
            // also present, the step below replaces the array with that one Uri.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if(dataString != null){
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancelled pick or an empty result passes null, which tells the page that nothing was
        // chosen.
        webViewBox.getFileCallBack().onReceiveValue(results );
        // The callback is cleared after one use, so a late or repeated result with code 1001 is
        // dropped by the check above.
        webViewBox.setFileCallBack( null);
    }

    @Override
    protected void onDestroy() {
        // Reports "success" to the handler every time this screen is destroyed, however it was
        // closed.
        YWUnionHandler unionHandler = YWUnionSDK.getInstance().getUnionHandler();
        if(null != unionHandler){
            unionHandler.onWebCallBack("success");
        }
        super.onDestroy();
    }
}
