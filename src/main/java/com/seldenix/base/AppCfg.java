/*
 * Loads the app configuration once and caches it in a static field. Two JSON asset files are read,
 * and the second becomes the result; a fixed set of keys missing from it are filled from the
 * first. Both file names share an optional prefix taken from a string resource. Any load or merge
 * failure ends the process.
 */
package com.seldenix.base;

import android.content.Context;

import com.ixlefen.game.tools.AssetsUtil;

import org.json.JSONObject;

public class AppCfg {
    public static String buglyId = "buglyId";
    public static String isDebug = "isDebug";
    public static String getHighPermission = "getHighPermission";
    public static String channelId = "channelId";
    public static String showUserAgree = "showUserAgree";
    public static String userAgreeContent = "userAgreeContent";
    public static String cdn_append_plat = "cdn_append_plat";
    private static JSONObject cfg = null;

    public static JSONObject getCfg(Context context) {
        if (cfg == null) {
            // The prefix resource is looked up by name at run time. A value still starting with
            // "${" counts as unset and becomes no prefix.
            int buildinKeyId = context.getResources().getIdentifier("buildinKey", "string", context.getPackageName());
            String key = context.getResources().getString(buildinKeyId);
            if (key.startsWith("${")) {
                key = "";
            }
            String baseAppCfgName = key + "fy_base_app.cfg";
            JSONObject baseCfg = AssetsUtil.getAssetsJson(context, baseAppCfgName);
            // Both files must exist and parse. A null result logs and exits instead of running
            // with partial config.
            if (baseCfg == null) {
                LogUtil.e("load base app cfg failed! " + baseAppCfgName);
                System.exit(1);
            }
            String xsdkAppCfgName =  key + "fy_xsdk_app.cfg";
            // cfg is assigned before the merge, so the merged xsdk object itself is what later
            // calls get back.
            cfg = AssetsUtil.getAssetsJson(context, xsdkAppCfgName);
            if (cfg == null) {
                LogUtil.e("load xsdk app cfg failed! " + xsdkAppCfgName);
                System.exit(1);
            }

            try {
                // pairs of (key, type); missing keys fall back to the base config
                String[] checkList = new String[] {
                        buglyId, "string",
                        isDebug, "boolean",
                        getHighPermission, "boolean",
                        channelId, "string",
                        showUserAgree, "boolean",
                        userAgreeContent, "string",
                        cdn_append_plat, "boolean"
                };
                // checkList holds 7 name/type pairs, so i runs 0..6 and reads entries 2i and 2i+1.
                for (int i = 0; i < checkList.length / 2; i++) {
                    String name = checkList[i*2];
                    String type = checkList[i*2+1];
                    if (type.equals("string")) {
                        // A string key keeps its own value, or else takes the base value, or else
                        // "". A result beginning with "${" is then cleared.
                        cfg.put(name, cfg.optString(name, baseCfg.optString(name)));
                        if (cfg.optString(name).startsWith("${")) {
                            cfg.put(name, "");
                        }
                    } else if (type.equals("boolean")) {
                        // Booleans fall back to the base value, which is false when the key is
                        // absent there too.
                        cfg.put(name, cfg.optBoolean(name, baseCfg.optBoolean(name)));
                    }
                }
                LogUtil.v("app cfg: " + cfg.toString());
            } catch (Exception e) {
                // A JSON error while merging also exits.
                e.printStackTrace();
                System.exit(1);
            }
        }
        return cfg;
    }
}
