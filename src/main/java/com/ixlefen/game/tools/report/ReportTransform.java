/*
 * Wraps a report payload for sending. The text is Base64-encoded without line breaks and signed
 * with an MD5 of the encoded text, a fixed key and the current timestamp. The result is returned
 * as a JSON string with params, sign and time fields.
 */
package com.ixlefen.game.tools.report;

import android.util.Base64;

import com.ixlefen.game.tools.DateUtil;
import com.ixlefen.game.tools.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTransform {
    private static ReportTransform instance;

    private final String key = "YOUR_REPORT_SIGN_KEY";

    public static ReportTransform getInstance() {
        if (instance == null) {
            instance = new ReportTransform();
        }
        return instance;
    }

    public String transParam(String param) {
        long time = DateUtil.timeStamp();
        String stringTime = String.valueOf(time);

        // getBytes uses the platform default charset, which is UTF-8 on Android. For example, "{}"
        // encodes to "e30=".
        String base64 = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
        // The order is encoded text, then key, then time. For "{}" at time 1700000000, the input
        // is "e30=" followed by the key and "1700000000"; changing the order changes the MD5.
        String signInput = base64 + key + stringTime;
        String md5 = MD5Utils.code(signInput);

        JSONObject object = new JSONObject();

        try {
            object.put("params", base64);
            object.put("sign", md5);
            // time is sent as the same string that went into the signature, so the two always
            // match.
            object.put("time", stringTime);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return object.toString();
    }
}
