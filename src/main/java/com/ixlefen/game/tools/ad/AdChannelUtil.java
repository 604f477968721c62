/*
 * Reads the ad channel settings from the "adInfo" asset JSON through AssetsUtil and reports which
 * channel this build uses. Each getter loads the JSON again on every call, so nothing is cached
 * here. The channel name constants are what the predicates compare against and what YWAdClassMap
 * uses as keys.
 */
package com.ixlefen.game.tools.ad;

import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.game.tools.AssetsUtil;

import org.json.JSONObject;

public class AdChannelUtil {

    public static final String TOUTIAO = "toutiao";//头条
    public static final String GDT = "gdt";//广点通
    public static final String REYUN = "reyun";//热云
    public static final String K_SHOU = "KShou";//快手


    public static String getAdChannel(Context context) {

        JSONObject json = AssetsUtil.getAssetsJson(context, "adInfo");
        if (json != null) {
            // Returns "" when the asset loads but has no AdType, and null when the asset itself is
            // missing, so callers must handle both.
            return json.optString("AdType", "");
        }
        return null;
    }

    public static int getSubChannelId(Context context) {
        JSONObject json = AssetsUtil.getAssetsJson(context, "adInfo");
        int qdChannelId = 0;
        if (json != null) {
            try {
                // optInt falls back to 0 when the key is absent or not numeric, so 0 means no
                // sub-channel is configured.
                qdChannelId = json.optInt("subChannelId", 0);
                return qdChannelId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return qdChannelId;
    }

    public static String getReyunAppKey(Context context) {

        JSONObject json = AssetsUtil.getAssetsJson(context, "adInfo");
        if (json != null) {
            return json.optString("reyunAppKey", "");
        }
        return null;
    }

    public static boolean isToutiao(Context context){
        String adChannel = getAdChannel(context);
        // Only an exact, case-sensitive match counts: an AdType of "Toutiao", or a missing asset,
        // gives false.
        if(!TextUtils.isEmpty(adChannel) && TextUtils.equals(TOUTIAO,adChannel)){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isGdt(Context context){
        String adChannel = getAdChannel(context);
        if(!TextUtils.isEmpty(adChannel) && TextUtils.equals(GDT,adChannel)){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isKShou(Context context){
        String adChannel = getAdChannel(context);
        if(!TextUtils.isEmpty(adChannel) && TextUtils.equals(K_SHOU,adChannel)){
            return true;
        }else{
            return false;
        }
    }

}
