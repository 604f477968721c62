/*
 * Runs one blocking HTTP GET on requestUrl, either directly through realGet or on a worker thread
 * through run, and passes the outcome to the subclass hooks success or error. Headers are applied
 * in a fixed order: built-in ones, then extraHeader entries, then the subclass's
 * setRequestProperty hook, so later steps replace earlier values for the same name. Only a 200
 * reply counts as success. Any other status reaches error with the server's code, and an
 * IOException reaches error with HttpConstant.HTTP_ERROR.
 */
package com.ixlefen.game.tools.net;

import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class AbstractGetNetwork implements Runnable {

    public String requestUrl;
    /**
     * Optional; null means no extra headers. It is read while the connection is built, so changes
     * made after that point have no effect on the running request.
     */
    public Map<String, String> extraHeader;

    public AbstractGetNetwork(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void realGet() {
        ByteArrayOutputStream byteStream = null;
        InputStream input = null;
        HttpURLConnection conn = null;
        try {
            LogUtil.i("request url : " + requestUrl);
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(connTimeOut());
            conn.setReadTimeout(readTimeOut());
            conn.setRequestProperty("Connection","close");
            //设置headers
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("system", DeviceUtil.getOSVersionName());
            if (extraHeader != null) {
                for (String key : extraHeader.keySet()) {
                    conn.setRequestProperty(key, extraHeader.get(key));
                }
            }
            // The hook's return value is what gets connected, but everything below keeps using
            // conn, so the hook should return the same object it was given.
            setRequestProperty(conn).connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = conn.getInputStream();
                byteStream = new ByteArrayOutputStream();
                int len;
                byte[] buf = new byte[1024];
                // Copies the body in 1024-byte chunks until end of stream. toString then decodes
                // the bytes with the platform default charset.
                while ((len = input.read(buf)) != -1) {
                    byteStream.write(buf, 0, len);
                }
                String result = byteStream.toString();
                LogUtil.i(requestUrl + " back str : " + result);
                success(result);
            } else {
                int responseCode = conn.getResponseCode();
                String responseMessage = conn.getResponseMessage();
                LogUtil.i(requestUrl + " back str : " + responseCode + responseMessage);
                error(responseCode, responseMessage);
            }
        } catch (IOException e) {
            // Timeouts, connection failures and read errors all land here, so callers cannot tell
            // them apart by code alone.
            error(HttpConstant.HTTP_ERROR, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (byteStream != null) {
                    byteStream.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnect runs even when success or error threw, releasing the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public abstract HttpURLConnection setRequestProperty(HttpURLConnection conn);

    public abstract void success(String response);

    public abstract void error(int code, String message);

    public void setExtraHeader(Map<String, String> extraHeader) {
        this.extraHeader = extraHeader;
    }

    @Override
    public void run() {
        realGet();
    }

    boolean isNeededToken() {
        return false;
    }

    /**
     * Values are in milliseconds; subclasses override these to change the 30 s connect and 10 s
     * read limits.
     */
    public int connTimeOut() {
        return 30000;
    }

    public int readTimeOut() {
        return 10000;
    }
}
