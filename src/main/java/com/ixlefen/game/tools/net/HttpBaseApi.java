/*
 * Builds a fresh JSON object of game, channel, device and app fields on each call, reading the
 * values from the YWGameTools singleton and the device helpers.
 */
package com.ixlefen.game.tools.net;

import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.PackageInfoUtil;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.oaid.YwCommonOAidUtil;

import org.json.JSONObject;

public class HttpBaseApi {
    /**
     * 公参
     */
    public static JSONObject getCommonHead() {
        JSONObject comHead = new JSONObject();
        // Any exception stops the filling, and the partly built object is still returned, so keys
        // after the failing one are absent.
        try {
            comHead.put("game_id", YWGameTools.getInstance().getGameId());
            comHead.put("channel", YWGameTools.getInstance().getChannelId());
            comHead.put("sub_channel", YWGameTools.getInstance().getSubChannelId());
            comHead.put("device_id", DeviceUtil.getDeviceId(YWGameTools.getInstance().getContext()));
            comHead.put("android_id", DeviceUtil.getAndroidId(YWGameTools.getInstance().getContext()));
            comHead.put("bundle_id", YWGameTools.getInstance().getContext().getPackageName());
            comHead.put("os_system", 1);
            comHead.put("os_version", DeviceUtil.getOSVersionName());
            comHead.put("device_model", DeviceUtil.getDeviceModel());
            comHead.put("sdk_version", YWGameTools.getInstance().getSdkVersion());
            comHead.put("game_version", PackageInfoUtil.getVersion(YWGameTools.getInstance().getContext()));
            comHead.put("oa_id",YwCommonOAidUtil.getInstance().getOAid());
            // These two keys hold fixed literals rather than values read from the device.
            comHead.put("qimei36","qimei36");
            comHead.put("carrier","运营商");
            // http.agent can be unset, and org.json's put with a null value removes the key
            // instead of storing null, so ua may be missing.
            comHead.put("ua", System.getProperty("http.agent"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comHead;
    }
}
