/*
 * Static entry points for the game, with no state of their own. Most methods forward their
 * arguments to the YWUnionSDK singleton, which also receives the YWUnionHandler given to
 * setCallBack. The exceptions are reportGameEvent, sent to UnionReportUtils; getChannelId,
 * answered by ChannelSDKUtils; trackingEvent, which builds one JSON event for two ad-control
 * singletons; and loadWebView, which opens WebViewActivity with a URL taken from the JSON.
 */
package com.ixlefen.game.unionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.ad.YWAdControl;
import com.ixlefen.game.tools.ad.YWRYAdControl;
import com.ixlefen.game.unionsdk.common.YWUnionSDK;
import com.ixlefen.game.unionsdk.ui.activity.WebViewActivity;
import com.ixlefen.game.unionsdk.ui.webview.WebParams;
import com.ixlefen.game.unionsdk.utils.ChannelSDKUtils;
import com.ixlefen.game.unionsdk.utils.UnionReportUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共SDK对外接口
 */
public class YWCommonSDK {

    /**
     * 相关登录的回调等。
     */
    public static void setCallBack(YWUnionHandler unionHandler) {

        // Nothing is kept in this class; the handler goes straight to the YWUnionSDK singleton.
        YWUnionSDK.getInstance().setUnionHandler(unionHandler);

    }


    //---------------------------------------- 对外接口以下进行游戏的入口 ----------------------------------------------------------

    /**
     * 游戏SDK的初始化，游戏初始化时调用
     */
    public static void init(Activity activity, JSONObject jsonObject) {
        // Logs the full JSON through LogUtil before forwarding; pay, setExtraData and
        // reportGameEvent do the same, while login and logout do not.
        LogUtil.d("init " + jsonObject);
        YWUnionSDK.getInstance().init(activity, jsonObject);
    }


    /**
     * 游戏LOGIN
     */
    public static void login(Activity activity, JSONObject jsonObject) {

        YWUnionSDK.getInstance().login(activity, jsonObject);

    }

    /**
     * 购买物品的接口
     */
    public static void pay(Activity activity, JSONObject jsonObject) {
        LogUtil.d("pay " + jsonObject);
        YWUnionSDK.getInstance().pay(activity, jsonObject);

    }

    /**
     * 传递推广卖量的角色数据。
     */
    public static void setExtraData(Activity activity, HashMap<String, Object> data) {

        LogUtil.d("setExtraData " + data);
        // The map is passed as-is; this is the only game-call entry that takes a HashMap instead
        // of JSON.
        YWUnionSDK.getInstance().setExtraData(activity, data);

    }

    /**
     * 登出的接口
     */
    public static void logout(Activity activity, JSONObject jsonObject) {

        YWUnionSDK.getInstance().logout(activity, jsonObject);

    }


    /**
     * 游戏退出时调用的接口
     */
    public static void exitGame(Activity activity, JSONObject jsonObject) {
        YWUnionSDK.getInstance().exit(activity, jsonObject);
    }


    //---------------------------------------- 对外生命周期接口------------------------------------------------
    public static void onCreate(Activity activity) {
        // Each lifecycle method below forwards the Activity and its arguments unchanged to the
        // same-named YWUnionSDK method; nothing here checks call order or repeated calls.
        YWUnionSDK.getInstance().onCreate(activity);
    }

    public static void onStart(Activity activity) {
        YWUnionSDK.getInstance().onStart(activity);
    }

    public static void onRestart(Activity activity) {

        YWUnionSDK.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {

        YWUnionSDK.getInstance().onResume(activity);

    }

    public static void onPause(Activity activity) {

        YWUnionSDK.getInstance().onPause(activity);

    }

    public static void onStop(Activity activity) {

        YWUnionSDK.getInstance().onStop(activity);

    }

    public static void onDestroy(Activity activity) {

        YWUnionSDK.getInstance().onDestroy(activity);

    }

    public static void onNewIntent(Activity activity, Intent intent) {
        YWUnionSDK.getInstance().onNewIntent(activity, intent);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {

        YWUnionSDK.getInstance().onSaveInstanceState(activity, outState);

    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        YWUnionSDK.getInstance().onConfigurationChanged(activity, newConfig);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        YWUnionSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YWUnionSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }


    //---------------------------------------- 对外数据上报接口 ---------------------------------------------
    public static void reportGameEvent(Activity activity, int type, JSONObject extra) {
        LogUtil.d("reportGameEvent type:" + type + " json:" + extra);
        // Events go to UnionReportUtils rather than YWUnionSDK, with the type code and extra JSON
        // passed through untouched.
        UnionReportUtils.getInstance().GameReportEvent(activity, type, extra);

    }

    /**
     * 获取渠道唯一号
     */
    public static int getChannelId(Activity activity) {
        // Resolved by ChannelSDKUtils from the Activity; this class adds no caching.
        return ChannelSDKUtils.getChannelId(activity);
    }

    /**
     * 是否成功登出游戏。
     */
    public static boolean hasLogout(Activity activity) {

        // Returns YWUnionSDK's answer directly; this and getChannelId are the only methods here
        // that return a value.
        return YWUnionSDK.getInstance().hasLogout(activity);
    }

    public static void getNoticeList(JSONObject json) {
        // Takes no Activity, unlike getBaseInfo, and returns nothing to the caller.
        YWUnionSDK.getInstance().getNotice(json);

    }

    /**
     * 返回基本信息
     */
    public static void getBaseInfo(Activity activity, JSONObject json) {

        YWUnionSDK.getInstance().getBaseInfo(activity, json);
    }

    /**
     * @param custom 自定义渠道名
     * @param eventId 事件名
     * @param extra 其他信息 json格式
     */
    public static void trackingEvent(String custom, String eventId, JSONObject extra) {
        // Builds a fresh object with eventId and custom; extra, when non-null, is stored as its
        // string form under extras, so {"lv":3} becomes the string "{\"lv\":3}" rather than a
        // nested object. The same object goes first to YWAdControl and then to YWRYAdControl.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventId", eventId);
            jsonObject.put("custom", custom);
            if (extra != null) {
                jsonObject.put("extras", extra.toString());
            }
        } catch (JSONException e) {
            // The exception is rethrown unchecked, so neither ad control is called when building
            // the object fails.
            throw new RuntimeException(e);
        }
        //渠道统计
        YWAdControl.getInstance().setCustomEvent(jsonObject);
        //游戏统计
        YWRYAdControl.get().setCustomEvent(jsonObject);
    }

    /**
     * 打开网页
     */
    public static void loadWebView(Activity activity, JSONObject json) {
        try {
            // getString throws JSONException when the WEB_URL key is missing; it is rethrown as
            // RuntimeException, so no page opens and the caller gets an unchecked exception.
            String url = json.getString(WebParams.WEB_URL);
            WebViewActivity.showActivity(activity,url);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
