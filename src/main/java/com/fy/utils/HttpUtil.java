package com.fy.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * GETs url on a background thread; the callback runs there too. type "json" parses the body
     * into onSuccJson, any other type hands the text to onSuccText. A status other than 200, a
     * network failure or a body that does not parse goes to onError.
     */
    public static void httpGet(final String url, final String type, final HttpCallback cb) {
        new Thread(() -> {
            String body;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    cb.onError("http " + conn.getResponseCode());
                    return;
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                cb.onError(e.toString());
                return;
            }
            if (!"json".equals(type)) {
                cb.onSuccText(body);
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(body);
            } catch (Exception e) {
                cb.onError(e.toString());
                return;
            }
            cb.onSuccJson(json);
        }, "fy-http").start();
    }
}
