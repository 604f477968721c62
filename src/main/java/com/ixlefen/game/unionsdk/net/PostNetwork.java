/*
 * Runs a POST request through AbstractPostNetwork and maps the JSON reply onto a
 * NetResponseCallback. The base class reports transport failures through error and passes the body
 * to success. success reads code, data and message. It calls onSuccess for code 0 and onFailed
 * with the server's code and message for other codes. For code 10030120 it asks RefreshToken for a
 * token before calling realPost. The isRefreshToken flag goes straight to the base constructor,
 * and every PostNetwork built by HttpFactory passes false.
 */
package com.ixlefen.game.unionsdk.net;

import android.text.TextUtils;

import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.net.AbstractPostNetwork;
import com.ixlefen.game.tools.net.HttpConstant;
import com.ixlefen.game.tools.net.NetResponseCallback;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * POST请求封装类
 */

public class PostNetwork extends AbstractPostNetwork {

    private NetResponseCallback callback;
    private int methodId, observerId;

    /**
     * Uses the base class's two-argument constructor, so isRefreshToken is left to its default
     * there.
     */
    public PostNetwork(String url, int methodId, int observerId, String params, NetResponseCallback callback) {
        super(url, params);
        this.callback = callback;
        this.methodId = methodId;
        this.observerId = observerId;
    }

    public PostNetwork(String url, int methodId, int observerId, boolean isRefreshToken, String params, NetResponseCallback callback) {
        super(url, params, isRefreshToken);
        this.callback = callback;
        this.methodId = methodId;
        this.observerId = observerId;
    }

    @Override
    public void error(int errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }

    /**
     * Unlike GetNetwork, "data" is not required. A body without "code" reads as 0 through optInt
     * and goes to onSuccess, possibly with empty data. An empty body or one that does not parse
     * fails with HTTP_ERROR.
     */
    @Override
    public void success(String body) {
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONObject result = new JSONObject(body);
                String data = result.optString("data");
                int code = result.optInt("code");
                // Read before the code check; a missing message becomes an empty string, so
                // {"code":5} leads to onFailed(5, "").
                String msg = result.optString("message");
                if (code == 0) {
                    callback.onSuccess(data);
                } else {
                    if (code == 10030120) {
                        // When getToken returns false, tokenFailed runs and handling ends with no
                        // callback. When it returns true, realPost is called and the outcome is
                        // left to it.
                        if (!RefreshToken.getToken()) {
                            tokenFailed();
                            return;
                        }
                        realPost();
                    } else {
                        callback.onFailed(code, msg);
                    }
                }
            } else {
                callback.onFailed(HttpConstant.HTTP_ERROR, "net unknow error");
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by the callback, so an onSuccess that throws is
            // followed by onFailed with HTTP_ERROR.
            LogUtil.e(e.getMessage());
            e.printStackTrace();
            callback.onFailed(HttpConstant.HTTP_ERROR, e.getMessage());
        }
    }

    @Override
    public int connTimeOut() {
        return 30 * 1000;
    }

    @Override
    public int readTimeOut() {
        return 30 * 1000;
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public HttpURLConnection setRequestProperty(HttpURLConnection conn) {
        return conn;
    }
}
