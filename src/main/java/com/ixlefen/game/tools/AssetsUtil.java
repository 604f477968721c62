/*
 * Reads a file from the APK assets into a byte array and can parse it as a JSON object, returning
 * null instead of throwing when opening, reading or parsing fails.
 */
package com.ixlefen.game.tools;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsUtil {
    private static final String TAG = "AssetsUtil";

    public static byte[] getAssertsFile(Context context, String fileName) {
        AssetManager am = context.getAssets();
        InputStream stream;

        try {
            stream = am.open(fileName);
            if (stream == null) {
                return null;
            }

            byte[] buffer = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(stream);
                // The buffer is sized from available() and filled by one read call.
                buffer = new byte[bufferedInputStream.available()];
                bufferedInputStream.read(buffer);
            } catch (IOException e) {
                return null;
            } finally {
                try {
                    if (bufferedInputStream != null) {
                        // Closing the buffered wrapper also closes the asset stream it wraps.
                        bufferedInputStream.close();
                    }
                } catch (Exception e) {
                    // 关闭失败时忽略
                }
            }

            return buffer;

        } catch (IOException e) {
            // Reached when open fails, for example when no asset has this name.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取assets json文件中的json对象
     */
    public static JSONObject getAssetsJson(Context context, String fileName) {
        String content;
        byte[] jsonStrBytes = getAssertsFile(context, fileName);
        if (jsonStrBytes != null) {
            // The bytes are decoded with the platform default charset.
            content = new String(jsonStrBytes);
        } else {
            return null;
        }
        JSONObject obj;
        try {
            // Text that is not a JSON object, such as a top-level array, throws here and the
            // method returns null.
            obj = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return obj;
    }
}
