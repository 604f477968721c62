/*
 * Posts a report body with token use left at its default and forwards the server's JSON reply to
 * an optional callback, timing out after 30 seconds for both connect and read.
 */
package com.ixlefen.game.tools.net;

import android.text.TextUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class ReportNetwork extends AbstractPostNetwork {

    /**
     * No-op default, replaced only when a non-null callback is passed, so callers may pass null.
     */
    private NetResponseCallback callback = new NetResponseCallback() {
        @Override
        public void onSuccess(String backData) {

        }

        @Override
        public void onFailed(int backCode, String backMsg) {
        }
    };

    public ReportNetwork(String requestUrl, String params, NetResponseCallback callback) {
        super(requestUrl, params);
        if(callback != null){
            this.callback = callback;
        }
    }

    @Override
    public HttpURLConnection setRequestProperty(HttpURLConnection conn) {
        return conn;
    }

    @Override
    public void success(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject info = new JSONObject(response);
                String data = info.optString("data");
                int code = info.optInt("code");
                String message = info.optString("message");
                // Only code 0 and 10030120 reach the callback; an empty body or any other code,
                // for example {"code":7}, calls neither method.
                if(code == 0){
                    callback.onSuccess(data);
                }else if(code == 10030120){
                    callback.onFailed(code, message);
                }
            }
        } catch (Exception e) {
            callback.onFailed(HttpConstant.HTTP_ERROR, e.getMessage());
        }
    }

    @Override
    public void error(int code, String message) {
        callback.onFailed(code, message);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public int connTimeOut() {
        return 30000;
    }

    @Override
    public int readTimeOut() {
        return 30000;
    }
}
