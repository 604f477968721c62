package com.ixlefen.game.unionsdk.net;

import android.text.TextUtils;

import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.net.AbstractGetNetwork;
import com.ixlefen.game.tools.net.NetResponseCallback;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * GET请求封装类
 */

public class GetNetwork extends AbstractGetNetwork {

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
     * A callback runs only when the body is non-empty JSON with non-empty "data" and a "code"
     * field. Any other reply, or a parse exception, ends with no callback at all.
     */
    @Override
    public void success(String body) {
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONObject result = new JSONObject(body);
                String data = result.optString("data");
                // An error reply with empty "data" also returns here, so the caller hears nothing
                // even for a nonzero code.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                if (result.has("code")) {
                    int code = result.optInt("code");
                    if (code == 0) {
                        callback.onSuccess(result.optString("data"));
                    } else {
                        if (code == 10030120) {
                            // RefreshToken.getToken always returns false, so this code always ends
                            // in the empty tokenFailed, with no callback and no realGet.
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

            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public int connTimeOut() {
        // 30 * 1000 = 30000, which is 30 seconds when read as milliseconds.
        return 30 * 1000;
    }

    @Override
    public int readTimeOut() {
        return 30 * 1000;
    }

    @Override
    public HttpURLConnection setRequestProperty(HttpURLConnection conn) {
        return conn;
    }

    public void tokenFailed() {

    }
}
