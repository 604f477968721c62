/*
 * Static helpers that read the build's channel name from manifest metadata and derive the channel
 * id and channel-type flags from it. They also load three named JSON files from assets. Every
 * channel check re-reads the metadata string on each call.
 */
package com.ixlefen.game.unionsdk.utils;

import android.content.Context;

import com.ixlefen.game.tools.AssetsUtil;
import com.ixlefen.game.tools.Utils;
import com.ixlefen.game.unionsdk.channel.ChannelMap;

import org.json.JSONObject;

public class ChannelSDKUtils {

    private static final String TAG = "ChannelSDKUtils";

    /**
     * 隐藏构造方法
     */
    private ChannelSDKUtils() {
        // The constructor throws, so even a reflective call cannot create an instance.
        throw new UnsupportedOperationException("Cannot initialize this class.");
    }

    /**
     * 获取渠道名
     */
    public static String getChannel(Context context) {
        // Reads the metadata key exactly as spelled, "CHANEL_NAME".
        return Utils.getMetaString(context, "CHANEL_NAME");
    }

    /**
     * 获取渠道id
     */
    public static int getChannelId(Context context) {
        // Looks up the channel name in ChannelMap, so an unmapped name depends on what
        // ChannelMap.get returns for it.
        return ChannelMap.getInstance().get(ChannelSDKUtils.getChannel(context));
    }

    /**
     * 获取是否为游戏官方
     */
    public static boolean isOfficial(Context context) {
        // Prefix match. For example, "official_cn" counts as official but "cn_official" does not.
        // isHuaWei applies the same rule with "huawei".
        return ChannelSDKUtils.getChannel(context).startsWith("official");
    }

    public static boolean isHuaWei(Context context){
        return ChannelSDKUtils.getChannel(context).startsWith("huawei");
    }

    /**
     * Each getter loads the named assets file through AssetsUtil.getAssetsJson.
     */
    public static JSONObject getYWAppInfoJson(Context context){
        return AssetsUtil.getAssetsJson(context, "config.json");
    }

    public static JSONObject getChannelClassJson(Context context){
        return AssetsUtil.getAssetsJson(context, "ywgamechannels");
    }

    public static JSONObject getChannelBuglyJson(Context context){
        return AssetsUtil.getAssetsJson(context, "ywbuglychannels");
    }
}
