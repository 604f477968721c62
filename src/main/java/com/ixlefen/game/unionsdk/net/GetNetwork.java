/*
 * Runs a GET request through AbstractGetNetwork and turns the outcome into calls on a
 * NetResponseCallback. The base class reports transport failures through error and hands the
 * response body to success. success parses the body as JSON and chooses onSuccess with "data",
 * onFailed with the server's code and "message", a token refresh for code 10030120, or no callback
 * at all. Both timeouts return the same value, and the connection is passed on without adding
 * request properties.
 */
package com.ixlefen.game.unionsdk.net;

import android.text.TextUtils;

import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.net.AbstractGetNetwork;
import com.ixlefen.game.tools.net.HttpConstant;
import com.ixlefen.game.tools.net.NetResponseCallback;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * GET请求封装类
 */

public class GetNetwork extends AbstractGetNetwork {

    /**
     * Must not be null, since error and the reply paths call it without a null check.
     */
    private NetResponseCallback callback;
    private int methodId, observerId;

    public GetNetwork(String url, NetResponseCallback callback) {
        super(url);
        this.callback = callback;
    }

    public GetNetwork(String url, NetResponseCallback netCallback, int methodId, int observerId) {
        super(url);
        callback = netCallback;
        this.methodId = methodId;
        this.observerId = observerId;
    }

    @Override
    public void error(int errorCode, String errorMsg) {
        callback.onFailed(errorCode, errorMsg);
    }

    /**
     * A nonzero "code" other than 10030120 fails, and code 0 with non-empty "data" succeeds; other
     * JSON replies reach no callback. An empty body or one that does not parse fails with HTTP_ERROR.
     */
    @Override
    public void success(String body) {
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONObject result = new JSONObject(body);
                String data = result.optString("data");
                // optString gives an empty string for a missing "data" and optInt gives 0 for a
                // missing "code", so a body of {} also ends here with no callback.
                if (TextUtils.isEmpty(data) && result.optInt("code") == 0) {
                    return;
                }
                if (result.has("code")) {
                    int code = result.optInt("code");
                    if (code == 0) {
                        callback.onSuccess(result.optString("data"));
                    } else {
                        // Asks RefreshToken.getToken first. When it returns false, tokenFailed
                        // runs and no callback is made. When it returns true, realGet from
                        // AbstractGetNetwork is called in place of any callback.
                        if (code == 10030120) {
                            if (!RefreshToken.getToken()) {
                                tokenFailed();
                                return;
                            }
                            realGet();
                        } else {
                            callback.onFailed(code, result.optString("message"));
                        }
                    }
                }

            } else {
                callback.onFailed(HttpConstant.HTTP_ERROR, "net unknow error");
            }
        } catch (Exception e) {
            // Exceptions thrown by the callback are caught here too, so an onSuccess that throws
            // is followed by onFailed with HTTP_ERROR and the exception message.
            LogUtil.e(e.getMessage());
            callback.onFailed(HttpConstant.HTTP_ERROR, e.getMessage());
        }
    }

    @Override
    public int connTimeOut() {
        // Returns 30 * 1000, which is 30 seconds if the base class passes it to HttpURLConnection,
        // whose timeouts are in milliseconds.
        return 30 * 1000;
    }

    @Override
    public int readTimeOut() {
        return 30 * 1000;
    }

    @Override
    public HttpURLConnection setRequestProperty(HttpURLConnection conn) {
        // Adds nothing; extra headers reach this request through setExtraHeader, as HttpFactory
        // does.
        return conn;
    }

    public void tokenFailed() {

    }
}
