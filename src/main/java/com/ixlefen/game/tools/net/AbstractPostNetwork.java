/*
 * Sends params as the body of one blocking HTTP POST to requestUrl and passes the outcome to the
 * subclass hooks success or error, the same way the GET counterpart does. realPost is final, so
 * subclasses shape a request only through the overridable timeouts, getPostType, extraHeader and
 * the setRequestProperty hook. Headers go on first, then the connection opens, then the UTF-8 body
 * is written and closed. Only after that is the response code read.
 */
package com.ixlefen.game.tools.net;

import com.ixlefen.game.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class AbstractPostNetwork implements Runnable {

    public Map<String, String> extraHeader;
    public String requestUrl;
    /**
     * True when built with the two-argument constructor; only the three-argument constructor can
     * clear it.
     */
    public boolean isNeedToken = true;
    /**
     * Written verbatim as the request body, so it must already be in the format getPostType
     * declares, JSON by default. It must not be null: writing a null String throws
     * NullPointerException, which is not an IOException and so escapes realPost without calling
     * error.
     */
    public String params;

    public AbstractPostNetwork(String url, String params) {
        this.requestUrl = url;
        this.params = params;
    }

    public AbstractPostNetwork(String url, String value, boolean isNeedToken) {
        this.requestUrl = url;
        this.params = value;
        this.isNeedToken = isNeedToken;
    }

    public final void realPost() {
        ByteArrayOutputStream byteStream = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            LogUtil.i("request url : " + requestUrl + "   request params : " + params);
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", getPostType());
            conn.setRequestProperty("Connection","close");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;
            conn.setDoOutput(true);//需要向服务器写东西必须设为true；
            conn.setUseCaches(false);
            conn.setConnectTimeout(connTimeOut());
            conn.setReadTimeout(readTimeOut());
            // extraHeader entries are applied after the built-in headers, so an entry named
            // Content-Type overrides getPostType.
            if (extraHeader != null) {
                for (String key : extraHeader.keySet()) {
                    conn.setRequestProperty(key, extraHeader.get(key));
                }
            }
            // The hook's return value is what gets connected, but the code below keeps using conn,
            // so the hook should return the same object.
            setRequestProperty(conn).connect();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8);
            outputStreamWriter.write(params);
            // Closing the writer flushes the body; this has to happen before getResponseCode,
            // which completes the request and waits for the reply.
            outputStreamWriter.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                byteStream = new ByteArrayOutputStream();
                int len;
                byte[] buf = new byte[1024];
                while ((len = inputStream.read(buf)) != -1) {
                    byteStream.write(buf, 0, len);
                }
                String result = byteStream.toString();
                LogUtil.i(requestUrl + " back str : " + result);
                success(result);
            } else {
                int responseCode = conn.getResponseCode();
                String responseMessage = conn.getResponseMessage();
                // Non-200 replies never read the body; only the status line reaches error.
                error(responseCode, responseMessage);
                LogUtil.e(requestUrl + responseMessage);
            }
        } catch (IOException e) {
            error(HttpConstant.HTTP_ERROR, e.getMessage());
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (byteStream != null) {
                    byteStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public abstract HttpURLConnection setRequestProperty(HttpURLConnection conn);

    public abstract void success(String response);

    public abstract void error(int code, String message);

    public abstract void tokenFailed();

    @Override
    public void run() {
        realPost();
    }

    public void setExtraHeader(Map<String, String> extraHeader) {
        this.extraHeader = extraHeader;
    }

    public int connTimeOut() {
        return 30000;
    }

    public int readTimeOut() {
        return 10000;
    }

    /**
     * Sets the Content-Type header; override it for other body formats such as form-encoded text.
     */
    public String getPostType() {
        return "application/json";
    }
}
