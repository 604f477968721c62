/*
 * Stand-in for the jh channel SDK (sign-in and billing services are not rebuilt here). Every call
 * is logged under the tag "YYReleaseSDK" and answered through ICallback. Sign-in gives this
 * install's channel player (a pid made once and kept) a new session. Billing answers unpaid
 * (onError code 3) unless a test's own call to setPaid(true) says otherwise.
 */
package com.yaoyue.release;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.UUID;

public class YYReleaseSDK {
    private static final String TAG = "YYReleaseSDK";
    private static final YYReleaseSDK ins = new YYReleaseSDK();
    /**
     * Billing answers unpaid unless setPaid(true) was called; the flag is static, so it holds for
     * every later test in the same class loader until it is set again.
     */
    private static boolean paid = false;

    public static YYReleaseSDK getInstance() {
        return ins;
    }

    /**
     * For tests only: whether billing answers paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private void log(String call) {
        Log.i(TAG, call);
    }

    private String role(GameInfo info) {
        return " zone=" + info.zoneId + " role=" + info.roleId + " name=" + info.roleName + " level=" + info.roleLevel;
    }

    public void showSplash(Activity activity) {
        log("showSplash");
    }

    public void sdkInit(Activity activity, ICallback callback) {
        log("sdkInit");
        callback.initSuccess();
    }

    public void onCreate(Activity activity) {
        log("onCreate");
    }

    public void sdkLogin(Activity activity, ICallback callback) {
        SharedPreferences sp = activity.getSharedPreferences("yy_release_player", Activity.MODE_PRIVATE);
        String pid = sp.getString("pid", "");
        if (pid.isEmpty()) {
            pid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("pid", pid).commit();
        }
        UserInfoModel user = new UserInfoModel();
        user.pid = pid;
        user.appId = activity.getPackageName();
        user.sessionId = UUID.randomUUID().toString();
        log("sdkLogin pid=" + pid);
        callback.loginSuccess(user);
    }

    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        log("onSdkLogOut" + role(gameInfo));
        callback.logoutSuccess();
    }

    public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
        log("doPay order=" + payInfo.cpOrderId + " money=" + payInfo.money + " product=" + payInfo.productId + role(gameInfo));
        if (paid) {
            callback.paySuccess(payInfo.cpOrderId);
        } else {
            callback.onError(3, "unpaid");
        }
    }

    public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
        log("onSdkExit" + role(gameInfo));
        callback.exitSuccess();
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        log("createRole" + role(gameInfo));
        callback.createRoleSuccess();
    }

    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean enterGame, ICallback callback) {
        log("setGameInfo" + role(gameInfo));
        // enterGame is ignored, and success always carries the role id.
        callback.setGameInfoSuccess(gameInfo.roleId);
    }

    public void levelUpdate(Activity activity, GameInfo gameInfo) {
        log("levelUpdate" + role(gameInfo));
    }

    public void onSdkStart(Activity activity) {
        log("onSdkStart");
    }

    public void onSdkResume(Activity activity) {
        log("onSdkResume");
    }

    public void onSdkPause(Activity activity) {
        log("onSdkPause");
    }

    public void onSdkStop(Activity activity) {
        log("onSdkStop");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onSdkDestory(Activity activity) {
        log("onSdkDestory");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }
}
