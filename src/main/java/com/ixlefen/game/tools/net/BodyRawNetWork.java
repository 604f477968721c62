/*
 * Posts a raw body, by default JSON, and converts the server's JSON envelope into
 * NetResponseCallback calls, with both timeouts set to 30 seconds.
 */
package com.ixlefen.game.tools.net;

import android.text.TextUtils;

import com.ixlefen.game.tools.LogUtil;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * @Description: 请求体为raw格式的网络请求 <p>
 */
public class BodyRawNetWork extends AbstractPostNetwork {

    /**
     * Must be non-null; every outcome, including transport errors passed through error, goes to
     * it.
     */
    private final NetResponseCallback callback;

    public BodyRawNetWork(String requestUrl, String params, boolean isNeedToken, NetResponseCallback callback) {
        super(requestUrl, params, isNeedToken);
        this.callback = callback;
    }

    @Override
    public HttpURLConnection setRequestProperty(HttpURLConnection conn) {
        return conn;
    }

    /**
     * Success needs code 0 and a non-empty "data" field; a 200 reply with empty data, an empty body
     * or one that does not parse reports HTTP_ERROR.
     */
    @Override
    public void success(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject result = new JSONObject(response);
                String data = result.optString("data");
                // The data check comes before the code check, so {"code":5,"data":""} reports
                // HTTP_ERROR rather than 5.
                if (!TextUtils.isEmpty(data)) {
                    int code = result.optInt("code");
                    if (code == 0) {
                        // optString returns a nested object or array as its JSON text, so the
                        // callback receives a string either way.
                        callback.onSuccess(result.optString("data"));
                    } else {
                        callback.onFailed(code, result.optString("message"));
                    }
                } else {
                    callback.onFailed(HttpConstant.HTTP_ERROR, "net unknow error");
                }
            } else {
                callback.onFailed(HttpConstant.HTTP_ERROR, "net unknow error");
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage() + "result  :  " + response);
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

    /**
     * Overrides the base 10-second read limit.
     */
    @Override
    public int readTimeOut() {
        return 30000;
    }
}
