/*
 * Builds a JSON analytics event and sends it through YWCommonSDK.reportGameEvent with type 1.
 * report starts from an empty object and fillCommonField adds default time, language, version and
 * resource fields. report then adds the init id, return code, event name and event type. Any
 * exception is printed and the event is dropped.
 */
package com.seldenix;

import android.app.Activity;

import com.fy.utils.ResUtil;
import com.fy.utils.system.SystemInfo;
import com.seldenix.base.LogUtil;
import com.ixlefen.game.unionsdk.YWCommonSDK;

import org.json.JSONObject;

public class CustomEvent {

    private static void fillCommonField(JSONObject data) {
        try {
            String language = SystemInfo.getInstance().getLang();
            String game_language = language + "_" + SystemInfo.getInstance().getCountry();

            // Each default is written only when the key is absent; event_time is Unix time in
            // whole seconds, stored as a string.
            if (!data.has("event_time")) {
                data.put("event_time", Integer.toString((int) (System.currentTimeMillis() / 1000)));
            }
            if (!data.has("language")) {
                data.put("language", "CN");
            }
            if (!data.has("ver")) {
                String apkVersionName = ResUtil.getInstance().getVersionName();
                data.put("ver", "V" + apkVersionName);
            }
            // 资源版本号
            if (!data.has("res_ver")) {
                data.put("res_ver", "0");
            }
            // 游戏语言版本
            if (!data.has("game_language")) {
                data.put("game_language", "zh_CN");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void report(Activity activity, String eventType, String event_name, int initId, int initreturn) {
        try {
            JSONObject data = new JSONObject();
            // The object is empty when it reaches fillCommonField, so every default applies; the
            // four fields put after it are always present.
            fillCommonField(data);
            data.put("initid", initId);
            data.put("initreturn", initreturn);
            data.put("event", event_name);
            data.put("event_type", eventType);
            YWCommonSDK.reportGameEvent(activity, 1, data);
            LogUtil.v("event_name:" + event_name + ", data:" + data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
