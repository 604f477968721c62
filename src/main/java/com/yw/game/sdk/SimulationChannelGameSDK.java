/*
 * Simulates a game channel SDK with no real backend. init reports success about two seconds after
 * it is called. login, logout and pay each show a dialog whose two buttons choose the outcome
 * passed to the caller's callback. Each of these four methods posts its UI work through
 * Activity.runOnUiThread, so each returns at once and its callback fires later, from the UI
 * thread. exit, setExtraData and every lifecycle hook have empty bodies.
 */
package com.yw.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.IYWSDKLifecycle;
import com.ixlefen.game.base.api.callback.OnChannelExitCallback;
import com.ixlefen.game.base.api.callback.OnChannelInitedCallback;
import com.ixlefen.game.base.api.callback.OnChannelLoginCallback;
import com.ixlefen.game.base.api.callback.OnChannelLogoutCallback;
import com.ixlefen.game.base.api.callback.OnChannelPayCallback;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟渠道SDK，用对话框模拟登录、注销和支付的结果。
 */
public class SimulationChannelGameSDK implements IYWChannel, IYWSDKLifecycle {
    /**
     * Tag for every LogUtil call here; its value is the simple class name,
     * "SimulationChannelGameSDK".
     */
    private static final String TAG = SimulationChannelGameSDK.class.getSimpleName();

    @Override
    public void init(final Activity activity, final OnChannelInitedCallback callback) {
        LogUtil.d(TAG, "init()");
        // The work moves to the UI thread first, so the no-argument Handler created inside binds
        // to the main looper; on a thread without a looper that constructor would throw.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //模拟需要初始化2秒钟
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLong(activity, "当前是模拟渠道，模拟初始化成功！");
                        // There is no failure path: init always reports success with an empty
                        // string, about 2000 ms after it returns.
                        callback.onSuccess("");
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void login(final Activity activity, JSONObject extraData, final OnChannelLoginCallback callback) {
        LogUtil.d(TAG, "login()");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built on every call, so calling login twice stacks two dialogs,
                // and each one reports its own result.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("模拟登录");
                // The dialog cannot be dismissed by the back key or an outside tap, so it closes
                // only through one of its two buttons, and each button reports a result.
                builder.setCancelable(false);
                builder.setMessage("您正在模拟登录！");
                builder.setNegativeButton("模拟失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.e(TAG, "simulate login failed.");
                        // which is the clicked button's constant, DialogInterface.BUTTON_NEGATIVE
                        // (-2), so the failure code the callback receives is always -2.
                        callback.onFailed(which, "simulate login failed.");
                        ToastUtil.showLong(activity, "模拟登录失败");
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("模拟成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //登录成功时，回调中带上openId、channelUserId和chargeInfo。
                        JSONObject loginSuccessData = new JSONObject();
                        try {
                            loginSuccessData.put("openId", "simulationopenid");
                            loginSuccessData.put("channelUserId", "simulationchanneluserid");
                            loginSuccessData.put("chargeInfo", "");
                        } catch (JSONException e) {
                            // The keys are non-null literals and every value is a String, so put
                            // does not throw here; the catch only satisfies the checked exception.
                            e.printStackTrace();
                        }
                        // The callback receives JSON text such as
                        // {"openId":"simulationopenid","channelUserId":"simulationchanneluserid","chargeInfo":""},
                        // built from fixed values.
                        callback.onSuccess(loginSuccessData.toString());
                        ToastUtil.showLong(activity, "模拟登录成功");
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void logout(final Activity activity, JSONObject extraData, final OnChannelLogoutCallback callback) {
        LogUtil.d(TAG, "logout()");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // logout builds its dialog the same way as login: it cannot be cancelled, and its
                // two buttons decide the result.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("模拟注销账号");
                builder.setCancelable(false);
                builder.setMessage("您正在模拟登录！");
                //注销失败时不调用回调
                builder.setNegativeButton("模拟失注销败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.e(TAG, "simulate login failed.");
                        ToastUtil.showLong(activity, "模拟注销失败");
                        dialog.dismiss();
                    }
                });
                //注销成功时通过callback.onComplete()返回"success"
                builder.setPositiveButton("模拟注销成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onComplete("success");
                        ToastUtil.showLong(activity, "模拟注销成功");
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void pay(final Activity activity, JSONObject extraData, final OnChannelPayCallback callback) {
        // pay never reads extraData, so every order, even a null one, gets the same dialog, and no
        // amount or order id reaches the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("模拟支付");
                // As in login, only the buttons can close this dialog, so exactly one of onFailed
                // or onSuccess runs for each dialog shown.
                builder.setCancelable(false);
                builder.setMessage("您正在模拟支付！");
                builder.setNegativeButton("模拟支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //支付失败时通过callback.onFailed()返回"fail"
                        callback.onFailed("fail");
                        ToastUtil.showLong(activity, "模拟支付失败");
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("模拟支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //支付成功时通过callback.onSuccess()返回"success"
                        callback.onSuccess("success");
                        ToastUtil.showLong(activity, "模拟支付成功");
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void exit(Activity activity, JSONObject extraData, OnChannelExitCallback callback) {
    }

    @Override
    public boolean hasLogout(Activity activity) {
        // Always reports that the channel supports logout, whatever Activity is passed in.
        return true;
    }

    @Override
    public void setExtraData(Activity activity, HashMap<String, Object> extraData) {
    }

    // 以下方法是SDK的生命周期中的事件
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    /**
     * Like the other lifecycle hooks, this ignores activity results; no flow in this class starts
     * another Activity.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

}
