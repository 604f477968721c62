/*
 * Declares the operations the game calls on a channel SDK: init, login, logout, exit and account
 * cancellation, payment, notices, sharing, VIP, real-name and product queries, plus forwarding
 * points for Activity lifecycle, permission and result callbacks. Most calls take the current
 * Activity and either a JSONObject of parameters or a callback for the result. YWChannelProvider
 * implements it, and passes checkSubProductStatus and accountCancellation on to its channel object
 * when that object implements this interface too.
 */
package com.ixlefen.game.unionsdk.api;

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
import com.ixlefen.game.tools.share.YWShareData;

import java.util.HashMap;

import org.json.JSONObject;

public interface IYWSDKProvider {
    void init(Activity context, JSONObject config);
    void login(Activity context,JSONObject params);
    void exit(Activity activity, JSONObject params);
    void pay(Activity activity, JSONObject payParams);
    void logout(Activity context, JSONObject params);
    void openGameCenterApp(Activity context, JSONObject params);
    void getNotice(JSONObject params);
    /**
     * The result arrives through the callback, not a return value.
     */
    void getYinYongBaoBalance(Activity activity, JSONObject params, OnGetBalanceCallback callback);

    void initShare(Activity activity);
    void share(Activity activity, YWShareData shareData, OnShareCallback callback);
    void getGameVIPState(Activity activity, OnGameVIPCallback callback);
    void getRealNameInfo(Activity activity, OnRealNameCallback callback);
    void checkSubProductStatus(Activity activity, String productCode, OnProductStatusCallback callback);
    void getBaseInfo(Activity activity, JSONObject jsonObject);
    void setExtraData(Activity activity, HashMap<String, Object> extraData);
    /**
     * In YWChannelProvider this is false until a channel object exists.
     */
    boolean hasLogout(Activity activity);
    void hideMenubar(Activity activity);
    void showMenubar(Activity activity);
    boolean isOpenFromGameCenter(Activity context);
    /**
     * Lifecycle methods mirror the Activity callbacks, with the Activity passed first;
     * YWChannelProvider forwards each one only to channels that implement the matching optional
     * interface.
     */
    void onCreate(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onRestart(Activity activity);
    boolean isInitBugly(Context context);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onSaveInstanceState(Activity activity, Bundle outState);
    boolean hasDelete(Activity activity);
    void accountCancellation(Activity activity);
}
