/*
 * Runs SDK start-up as a chain of asynchronous callbacks: push callbacks are registered, then a
 * server-time request gates everything else. Once it succeeds, feature switches are fetched
 * without being awaited, while the config request leads either to ad-channel setup or straight to
 * the channel's own init. Only the channel init outcome, or a server-time failure, reaches the
 * caller's ControlResult. Failures of the switch, config and ad-info requests do not stop the
 * chain. Activity, channel and result travel through the nested callbacks rather than fields, so
 * the singleton keeps no per-call state.
 */
package com.ixlefen.game.unionsdk.channel.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.callback.OnChannelInitedCallback;
import com.ixlefen.game.base.api.push.DpPushCallback;
import com.ixlefen.game.tools.GameData;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.ad.AdChannelUtil;
import com.ixlefen.game.tools.ad.YWAdControl;
import com.ixlefen.game.tools.ad.YWRYAdControl;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.push.DpPushUtil;
import com.ixlefen.game.tools.report.YWReportAction;
import com.ixlefen.game.unionsdk.net.HttpRequest;
import com.ixlefen.game.unionsdk.utils.ChannelSDKUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitControl {
    /**
     * Lazily created single instance; getInstance is synchronized so concurrent first calls still
     * create only one.
     */
    private static InitControl instance;

    public static synchronized InitControl getInstance() {
        if (instance == null) {
            instance = new InitControl();
        }
        return instance;
    }

    public void init(Activity activity, IYWChannel channel, ControlResult result) {
        boolean release = YWGameTools.getInstance().isRelease();
        // Both push mode flags are true exactly when the build is not a release build.
        DpPushUtil.getInstance().setMode(!release, !release);
        // These push callbacks only log title and content and change no SDK state.
        DpPushUtil.getInstance().setPushCallback(new DpPushCallback() {
            @Override
            public void onPassThrough(Context context, String title, String content) {
                LogUtil.d(title + content);
            }

            @Override
            public void onNotificationShowed(Context context, String title, String content) {
                LogUtil.d(title + content);
            }

            @Override
            public void onNotificationClicked(Context context, String title, String content) {
                LogUtil.d(title + content);
            }
        });
        // Server time gates all of start-up: on failure its code and message go straight to the
        // caller, and neither switches nor channel init run.
        HttpRequest.getInstance().getServerTime(new NetResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // initSwitch is not awaited, so switch values may still be unset when the caller
                // receives its result.
                initSwitch(activity);
                initConfig(activity, channel, result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                result.onError(errorCode, errorMsg);
            }
        });
    }

    private void initConfig(Activity activity, IYWChannel channel, ControlResult result) {
        HttpRequest.getInstance().initConfig(new NetResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                //广告渠道
                initAdInfo(activity, channel, result);
            }

            @Override
            public void onFailed(int code, String msg) {
                //继续走流程 不处理广告渠道
                channelInit(activity, channel, result);
            }
        });
    }

    /**
     * 接口初始化 扫码支付、联系客服等
     *
     * @param activity
     */
    private void initSwitch(Activity activity) {
        // Expects a data array of objects keyed by k; non-object entries and unknown keys are
        // skipped, and a missing or empty array leaves every switch untouched.
        HttpRequest.getInstance().initSDKSwitch(new NetResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                LogUtil.d("initSwitch success" + msg);
                try {
                    JSONObject object = new JSONObject(msg);
                    JSONArray jsonArray = object.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject opt = jsonArray.optJSONObject(i);
                            if (opt != null) {
                                String k = opt.optString("k");
                                switch (k) {
                                    case "scan_code_pay"://是否支持扫码支付
                                        // optInt yields 0 when status is missing.
                                        int status = opt.optInt("status");
                                        YWGameTools.getInstance().setScanCodePayStatus(status);
                                        break;
                                    case "customer_contact"://官服客服信息
                                        parseCustomerData(activity, opt);
                                        break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged; the caller is never told.
                    LogUtil.e("initSwitch failed " + e.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Switch failures are only logged and cannot change the init result, which comes
                // from the config chain.
                LogUtil.e("initSwitch failed code " + code + " msg " + msg);
            }
        });
    }

    /**
     * 官服 客服信息
     *
     * @param activity
     * @param opt
     */
    private void parseCustomerData(Activity activity, JSONObject opt) {
        //仅官服读取配置
        if (ChannelSDKUtils.isOfficial(activity)) {
            try {
                // getInt throws when status is missing or not numeric, which lands in the catch
                // below and leaves the customer info unset.
                int status = opt.getInt("status");
                if (status == 1) {
                    String value = opt.optString("value");
                    // value holds a JSON array encoded as a string, so it is parsed a second time.
                    JSONArray array = new JSONArray(value);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object = array.getJSONObject(j);
                        int channelId = object.getInt("channel");
                        // Only the first entry whose channel matches this app's channel id is
                        // applied; with entries for channels 5 and 7 and an app id of 7, the
                        // second entry is stored and the method returns.
                        if (channelId == ChannelSDKUtils.getChannelId(activity)) {
                            YWGameTools.getInstance().setCustomerNumber(object.optString("contact"));
                            YWGameTools.getInstance().setCustomerHideStatus(object.optInt("status", -1));
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are swallowed here so one bad customer entry cannot abort the surrounding
                // switch loop.
                e.printStackTrace();
                LogUtil.e("initSwitch failed " + e.getMessage());
            }
        }
    }

    private void initAdInfo(Activity activity, IYWChannel channel, ControlResult result) {
        // Reyun tracking is set up for official and Huawei builds, only when a Reyun app key is
        // configured; errors here are printed and the flow goes on.
        if (ChannelSDKUtils.isOfficial(activity) || ChannelSDKUtils.isHuaWei(activity)) {
            try {
                String reyunAppKey = AdChannelUtil.getReyunAppKey(activity);
                if (!TextUtils.isEmpty(reyunAppKey)) {
                    JSONObject object = new JSONObject();
                    object.put("reyunAppKey", reyunAppKey);
                    YWRYAdControl.get().initAdChannel(activity, object.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ad-info lookup runs only for official builds with a non-zero sub-channel id; every other
        // case goes straight to channel init.
        if (ChannelSDKUtils.isOfficial(activity) && YWGameTools.getInstance().getSubChannelId() != 0) {
            // handleAdInfo uses YWAdControl.getInstance() and is reached only from this request's
            // callbacks, so it runs after this initInstance call.
            YWAdControl adControl = YWAdControl.initInstance(activity);
            String guid = adControl.getADChannelId(activity);
            LogUtil.d("initAdInfo " + guid);
            HttpRequest.getInstance().getAdInfo(guid, new NetResponseCallback() {
                @Override
                public void onSuccess(String msg) {
                    // Ad info is handled before channel init on both outcomes, so the ad channel
                    // is configured first.
                    handleAdInfo(activity, 0, msg, true);
                    channelInit(activity, channel, result);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handleAdInfo(activity, code, errorMsg, false);
                    channelInit(activity, channel, result);
                }
            });
        } else {
            channelInit(activity, channel, result);
        }

    }

    /**
     * Maps the channel's callback onto ControlResult: success becomes code 0 with the channel's
     * message, an error becomes code -1.
     */
    private void channelInit(Activity activity, IYWChannel channel, ControlResult result) {
        channel.init(activity, new OnChannelInitedCallback() {
            @Override
            public void onSuccess(String msg) {
                result.onSuccess(0, msg);
            }

            @Override
            public void onError(String errorMsg) {
                result.onError(-1, errorMsg);
            }
        });
    }

    /**
     * On success with a Toutiao or GDT channel, the response's key string is parsed as JSON,
     * tagged with sub_channel and passed to the ad control; on failure, Toutiao gets a fixed
     * fallback config and the error is reported to Reyun for every channel. Any exception is
     * caught and logged.
     */
    private void handleAdInfo(Activity activity, int code, String msg, boolean isSuccess) {
        try {
            if (isSuccess) {
                //目前有广点通及头条
                if (AdChannelUtil.isToutiao(activity) || AdChannelUtil.isGdt(activity)) {
                    JSONObject jsonObject = new JSONObject(msg);
                    // sub_channel defaults to 0 when absent and is both saved in GameData and
                    // copied into the key object.
                    int subChannel = jsonObject.optInt("sub_channel");
                    GameData.get().setSubChannelId(subChannel);
                    String key = jsonObject.optString("key");
                    // key holds a JSON object encoded as a string; a missing or non-JSON key makes
                    // this parse throw into the outer catch, skipping ad init.
                    JSONObject keyObject = new JSONObject(key);
                    keyObject.put("sub_channel", subChannel);
                    YWAdControl.getInstance().initAdChannel(activity, keyObject.toString());
                }
            } else {
                //头条渠道使用默认配置
                if (AdChannelUtil.isToutiao(activity)) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("appName", "doupocangqiongsannianzhiyue");
                        object.put("appId", "TOUTIAO_APP_ID");
                        object.put("name", "toutiao");
                        object.put("sub_channel", 10102);
                        YWAdControl.getInstance().initAdChannel(activity, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The error report is sent for every channel, after any Toutiao fallback.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", code);
                    jsonObject.put("msg", msg);
                } catch (JSONException e) {
                    // The outer catch handles this RuntimeException, so a failed put only skips
                    // the report.
                    throw new RuntimeException(e);
                }
                YWReportAction.getInstance().reyunError(jsonObject);
            }
        } catch (Exception e) {
            Log.e("ad error", "广告初始化错误:" + e);
        }
    }


}
