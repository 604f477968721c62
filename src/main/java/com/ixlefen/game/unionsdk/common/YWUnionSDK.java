/*
 * Serves as the single game-facing implementation of IYWSDKProvider. Most calls go unchanged to
 * the YWChannelProvider singleton, and onResume and onPause also reach the two ad controllers.
 * setUnionHandler must run before init, which throws without a handler or a positive gameId. init
 * then sets up HttpConfig, GameData and YWGameTools in that order and hands off to the channel
 * provider last. For official or Huawei channels, init also registers a callback that stores the
 * OAID and reports the device. Several interface methods have empty bodies or return a fixed
 * false.
 */
package com.ixlefen.game.unionsdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixlefen.game.base.api.callback.OnGameVIPCallback;
import com.ixlefen.game.base.api.callback.OnGetBalanceCallback;
import com.ixlefen.game.base.api.callback.OnProductStatusCallback;
import com.ixlefen.game.base.api.callback.OnRealNameCallback;
import com.ixlefen.game.base.api.callback.OnShareCallback;
import com.ixlefen.game.base.api.oaid.AppIdsUpdater;
import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.GameData;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.Utils;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.ad.AdChannelUtil;
import com.ixlefen.game.tools.ad.YWAdControl;
import com.ixlefen.game.tools.ad.YWRYAdControl;
import com.ixlefen.game.tools.oaid.YwCommonOAidUtil;
import com.ixlefen.game.tools.share.YWShareData;
import com.ixlefen.game.unionsdk.YWUnionHandler;
import com.ixlefen.game.unionsdk.api.IYWSDKProvider;
import com.ixlefen.game.unionsdk.channel.YWChannelProvider;
import com.ixlefen.game.unionsdk.net.HttpConfig;
import com.ixlefen.game.unionsdk.net.HttpRequest;
import com.ixlefen.game.unionsdk.utils.ChannelSDKUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YWUnionSDK implements IYWSDKProvider {
    private static final String TAG = YWUnionSDK.class.getSimpleName();
    /**
     * Receives results such as base info; init refuses to run while it is null.
     */
    private YWUnionHandler unionHandler;
    /**
     * Filled only by the OAID callback registered in init, so it stays null until that callback
     * fires.
     */
    private String ywOaid;
    /**
     * Stays false until init assigns it from the yw_release_mode meta value; isRelease() reports
     * it.
     */
    private boolean isRelease;   // 是否是正式环境

    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, and class
     * initialization runs once, so only one instance exists.
     */
    private static class Holder {
        private static YWUnionSDK instance = new YWUnionSDK();
    }

    public static YWUnionSDK getInstance() {
        return Holder.instance;
    }

    /**
     * Private so that getInstance is the only way to reach the instance.
     */
    private YWUnionSDK() {
    }

    public YWUnionHandler getUnionHandler() {
        return unionHandler;
    }

    public void setUnionHandler(YWUnionHandler unionHandler) {
        this.unionHandler = unionHandler;
    }

    public boolean isRelease() {
        return isRelease;
    }

    @Override
    public void getBaseInfo(Activity activity, JSONObject jsonObject) {
        if (unionHandler != null) {
            JSONObject data = new JSONObject();
            // If a put fails, the exception is only printed and the handler still gets whatever
            // keys were added before it.
            try {
                data.put("deviceId", DeviceUtil.getDeviceId(activity));
                data.put("channelId", GameData.get().getChannelId());
                // Reads what init stored via setSubChannelId, so calling this before init gives
                // GameData's own starting value.
                data.put("subChannelId", GameData.get().getSubChannelId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            unionHandler.onBaseInfoComplete(data.toString());
        }
    }

    @Override
    public void init(Activity activity, JSONObject jsonObject) {
        if (this.unionHandler == null) {
            throw new RuntimeException("IYWEventHandler 不可以为空，请先调用setEventHandler()后，再调用init()!!!");
        }
        // optInt yields 0 for a missing or non-numeric key, so an absent gameId fails the check
        // below.
        int gameId = jsonObject.optInt("gameId");
        if (gameId <= 0) {
            throw new RuntimeException("init  jsonObject参数中gameId不可以为空，请设置gameId!!!");
        }
        // Read first because HttpConfig and YWGameTools are both configured from this flag.
        isRelease = Utils.getMetaBoolean(activity, "yw_release_mode");
        HttpConfig.getInstance().init(isRelease);

        GameData.get().setGameId(gameId, ChannelSDKUtils.getChannelId(activity));

        YWGameTools.getInstance().init(activity, gameId, isRelease, GameData.SDK_VERSION, ChannelSDKUtils.getChannelId(activity));

        int subChannelId = AdChannelUtil.getSubChannelId(activity);
        GameData.get().setSubChannelId(subChannelId);

        // OAID SDK和华为SDK需要
        if (ChannelSDKUtils.isOfficial(activity) || ChannelSDKUtils.isHuaWei(activity)) {
            // Both registrations below share this callback, so each id it receives overwrites
            // ywOaid, updates the OAID util and sends another device report.
            AppIdsUpdater updater = oaid -> {
                YWUnionSDK.this.ywOaid = oaid;
                YwCommonOAidUtil.getInstance().setOaid(YWUnionSDK.this.ywOaid);
                HttpRequest.getInstance().unionDeviceReport(YWUnionSDK.this.ywOaid, null);
            };

            // OAID SDK接入
            YwCommonOAidUtil.getInstance().setUpdater(activity, updater);

            // 华为
            YwCommonOAidUtil.getInstance().setHWUpdater(activity, updater);
        }

        LogUtil.d(TAG, "Init YWCommon SDK.");

        LogUtil.d(TAG, " getDeviceId " + DeviceUtil.getDeviceId(activity)
                + " \n Brand " + DeviceUtil.getBrand()
                + " \n Model " + DeviceUtil.getModel()
                + " \n getProduct " + DeviceUtil.getProduct()
                + " \n 是否模拟器 " + Utils.isEmulator(activity)
                + " \n getIMEI " + DeviceUtil.getIMEI(activity)
                + " \n getAndroidId " + DeviceUtil.getAndroidId(activity)
                + " \n getMacAddress " + DeviceUtil.getMacAddress()
                + " \n getManufacture " + DeviceUtil.getManufacture() + " \n");
        // Channel init runs last, after GameData and the tools are populated, and receives the
        // caller's original jsonObject.
        YWChannelProvider.getInstance().init(activity, jsonObject);
    }

    @Override
    public void login(Activity activity, JSONObject jsonObject) {
        // Passes null to the channel, so the caller's jsonObject is not forwarded for login.
        YWChannelProvider.getInstance().login(activity, null);
    }

    @Override
    public void pay(Activity activity, JSONObject jsonObject) {
        LogUtil.d("YWUnionSDK  pay " + jsonObject);
        YWChannelProvider.getInstance().pay(activity, jsonObject);
    }

    @Override
    public void accountCancellation(Activity activity) {

    }

    @Override
    public void logout(Activity activity, JSONObject jsonObject) {
        YWChannelProvider.getInstance().logout(activity, jsonObject);
    }

    @Override
    public void exit(Activity activity, JSONObject jsonObject) {
        YWChannelProvider.getInstance().exit(activity, jsonObject);
    }

    @Override
    public void setExtraData(Activity activity, HashMap<String, Object> hashMap) {
        YWChannelProvider.getInstance().setExtraData(activity, hashMap);
    }

    @Override
    public void getNotice(JSONObject jsonObject) {
        YWChannelProvider.getInstance().getNotice(jsonObject);
    }

    @Override
    public boolean hasLogout(Activity activity) {
        return YWChannelProvider.getInstance().hasLogout(activity);
    }

    @Override
    public boolean hasDelete(Activity activity) {
        // Always reports false, independent of the channel.
        return false;
    }

    @Override
    public void checkSubProductStatus(Activity activity, String productId, OnProductStatusCallback onProductStatusCallback) {
        YWChannelProvider.getInstance().checkSubProductStatus(activity, productId, onProductStatusCallback);
    }

    @Override
    public void initShare(Activity activity) {
    }

    @Override
    public void share(Activity activity, YWShareData ixlefenShareData, OnShareCallback onShareCallback) {

    }

    @Override
    public void onCreate(Activity activity) {
        YWChannelProvider.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        YWChannelProvider.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        YWChannelProvider.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        YWChannelProvider.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YWChannelProvider.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        YWChannelProvider.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume(Activity activity) {
        YWChannelProvider.getInstance().onResume(activity);
        // Channel resume runs first, then the two ad controllers, in this order.
        YWAdControl.getInstance().onResume(activity);
        YWRYAdControl.get().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YWChannelProvider.getInstance().onPause(activity);
        // Mirrors onResume: channel first, then both ad controllers.
        YWAdControl.getInstance().onPause(activity);
        YWRYAdControl.get().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        YWChannelProvider.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YWChannelProvider.getInstance().onDestroy(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        YWChannelProvider.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        YWChannelProvider.getInstance().onSaveInstanceState(activity, outState);
    }

    @Override
    public boolean isInitBugly(Context context) {
        // Always false, so callers are told Bugly was not initialized by this provider.
        return false;
    }

    @Override
    public void getRealNameInfo(Activity activity, OnRealNameCallback onRealNameCallback) {

    }

    @Override
    public void getGameVIPState(Activity activity, OnGameVIPCallback onGameVIPCallback) {

    }

    @Override
    public void openGameCenterApp(Activity activity, JSONObject jsonObject) {

    }

    @Override
    public boolean isOpenFromGameCenter(Activity activity) {
        return false;
    }

    @Override
    public void getYinYongBaoBalance(Activity activity, JSONObject jsonObject, OnGetBalanceCallback onGetBalanceCallback) {

    }

    @Override
    public void showMenubar(Activity activity) {

    }

    @Override
    public void hideMenubar(Activity activity) {

    }

}
