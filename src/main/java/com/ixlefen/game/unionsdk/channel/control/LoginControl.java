/*
 * Drives login from the channel SDK through the union server and into session upkeep. login asks
 * the channel to sign in, then getUserAccount exchanges the channel's result for union account
 * data, stores the ids, starts push registration and Reyun login tracking, returns the account
 * JSON plus a device id, and schedules a heartbeat every five minutes. A heartbeat failure with
 * the MUST_DONE code on an official build shows a dialog whose button logs the user out. The
 * heartbeat timer and the dialog live on the shared singleton, and cancelBeatTimer stops the
 * heartbeat.
 */
package com.ixlefen.game.unionsdk.channel.control;

import android.app.Activity;

import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.callback.OnChannelLoginCallback;
import com.ixlefen.game.base.api.push.DpBindAliasCallback;
import com.ixlefen.game.base.api.push.DpPushRegisterCallback;
import com.ixlefen.game.base.api.push.DpPushSetTagsCallback;
import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.PackageInfoUtil;
import com.ixlefen.game.tools.ad.YWRYAdControl;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.push.DpPushUtil;
import com.ixlefen.game.tools.report.YWReportAction;
import com.ixlefen.game.tools.user.YWUserInfo;
import com.ixlefen.game.unionsdk.common.YWUnionSDK;
import com.ixlefen.game.unionsdk.net.HttpRequest;
import com.ixlefen.game.unionsdk.ui.dialog.IndulgeDialog;
import com.ixlefen.game.unionsdk.utils.ChannelSDKUtils;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginControl {
    private static LoginControl instance;
    private IndulgeDialog indulgeDialog;
    /**
     * Heartbeat error code that triggers the dialog.
     */
    private final int MUST_DONE = 20020020;
    /**
     * Created on the first successful account fetch and cleared by cancelBeatTimer; null means no
     * timer exists.
     */
    private Timer heartBeatTimer = null;

    public static synchronized LoginControl getInstance() {
        if (instance == null) {
            instance = new LoginControl();
        }
        return instance;
    }

    public LoginControl() {
    }

    /**
     * onLogReport passes each channel log message to the caller as a -1 error, in addition to any
     * later success or failure.
     */
    public void login(Activity activity, IYWChannel channel, JSONObject data, ControlResult result) {
        YWReportAction.getInstance().reportLoginLog("start_login","success",0);
        channel.login(activity, data, new OnChannelLoginCallback() {
            @Override
            public void onSuccess(String param) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result",  param);
                    YWReportAction.getInstance().reportLog("channel_login_success","login","success",0,jsonObject);
                    // The raw channel result string becomes the account request payload; an
                    // exception here becomes a -1 error.
                    getUserAccount(activity, param, result);
                } catch (Exception e) {
                    result.onError(-1, e.toString());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The caller always gets -1; the channel's own code is only logged and reported.
                result.onError(-1, errorMsg);
                LogUtil.e(LoginControl.class.getName(), " errorCode=" + errorCode + "/errorMsg=" + errorMsg);
                try {
                    JSONObject errorResult = new JSONObject();
                    errorResult.put("result", "channel login error :" + errorMsg);
                    // A channel code of -1 is not reported as a channel error; any other code is
                    // reported under union code -6001.
                    if (-1 != errorCode) {
                        YWReportAction.getInstance().reportChannelErrLog("channel_login_fail","login", "channel login error :" + errorMsg, -6001,errorCode,errorResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLogReport(String msg) {
                result.onError(-1, msg);
                try {
                    JSONObject errorResult = new JSONObject();
                    errorResult.put("result", "channel login log:"+msg);
                    YWReportAction.getInstance().reportLog("channel_login_log","login", "channel login log:" + msg, -6002,errorResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUserAccount(Activity activity, String description, ControlResult result) {
        // Stored before the request, so the channel info is set even if the account fetch fails.
        YWUserInfo.getUserInfo().setChannelUserInfo(description);
        HttpRequest.getInstance().getUserAccount(description, new NetResponseCallback() {

            @Override
            public void onSuccess(String param) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    YWUserInfo.getUserInfo().setChannelUserId(jsonObject.optString("channelUserId"));
                    YWUserInfo.getUserInfo().setOpenId(jsonObject.optString("openId"));
                    // Push registration reads the openId just stored, so the setters must run
                    // first.
                    initPush(activity, YWUserInfo.getUserInfo().getOpenId());
                    YWRYAdControl.get().setLoginData(new JSONObject(param));
                    // deviceId is added only to the JSON returned to the caller; the Reyun data
                    // above was built from the unmodified response.
                    jsonObject.put("deviceId", DeviceUtil.getDeviceId(activity));
                    result.onSuccess(0, jsonObject.toString());
                    // An existing timer is reused; each successful fetch schedules one more task
                    // on it.
                    if (heartBeatTimer == null) {
                        heartBeatTimer = new Timer();
                    }
                    // First beat after 5 * 60 * 1000 = 300000 ms, then every 300000 ms; each beat
                    // sends the original account response.
                    heartBeatTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            heartBeat(activity, param);
                        }
                    }, 5 * 60 * 1000, 5 * 60 * 1000);

                } catch (Exception e) {
                    result.onError(-1, e.toString());
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

                result.onError(errorCode, errorMsg);
            }
        });
    }

    public void cancelBeatTimer() {
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            // A cancelled Timer cannot schedule again, so it is cleared to let the next login
            // create a new one.
            heartBeatTimer = null;
        }
    }

    private void heartBeat(Activity activity, String data) {
        HttpRequest.getInstance().heartBeat(data, new NetResponseCallback() {

            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Only the MUST_DONE code on an official build reacts; every other failure and
                // every success is ignored.
                if (errorCode == MUST_DONE && ChannelSDKUtils.isOfficial(activity)) {
                    // Dialog work is posted to the UI thread, since the heartbeat starts from a
                    // Timer thread.
                    activity.runOnUiThread(() -> {
                        // The dialog is built once; later beats set new text on the same instance.
                        if (indulgeDialog == null) {
                            indulgeDialog = new IndulgeDialog(activity).createDialog();
                        }
                        indulgeDialog.setContent(msg)
                                .setListener(new IndulgeDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        // Confirming logs out through the union SDK with no
                                        // callback.
                                        YWUnionSDK.getInstance().logout(activity, null);
                                    }
                                })
                                .show();
                    });
                }
            }
        });
    }

    /**
     * Passes the notice request through; success reaches the caller as code 0, failure with the
     * server's code and message.
     */
    public void getNotice(JSONObject param, ControlResult result) {
        HttpRequest.getInstance().unionNotice(param, new NetResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                result.onSuccess(0, msg);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                result.onError(errorCode, errorMsg);

            }
        });
    }

    /**
     * Registers the device for push with its id, IMEI, the user's openId and app version; tags and
     * alias are set only after registration succeeds, and a failure is just logged.
     */
    private void initPush(Activity context, String openId) {
        String imei = DeviceUtil.getIMEI(context);
        int versionInt = PackageInfoUtil.getVersionCode(context);
        String versionName = PackageInfoUtil.getVersionName(context);
        String deviceId = DeviceUtil.getDeviceId(context);
        DpPushUtil.getInstance().regis(context, deviceId, imei, openId, versionName, versionInt, new DpPushRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("初始化推送" + s);
                initPushTags(context, deviceId, openId);
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d("初始化推送" + s);
            }
        });
    }

    private void initPushTags(Activity context, String deviceId, String openId) {
        // The tag set holds only the device id and the alias is the openId; both results are
        // ignored.
        HashSet<String> tags = new HashSet<>();
        tags.add(deviceId);
        DpPushUtil.getInstance().setTags(context, tags, new DpPushSetTagsCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        DpPushUtil.getInstance().bindAlias(context, openId, new DpBindAliasCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

}
