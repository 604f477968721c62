/*
 * Adapts the game-side SDK base class to the YWCommonSDK union SDK. Each operation the base class
 * declares becomes a YWCommonSDK call, and the union SDK's answers come back through one
 * YWUnionHandler registered in initSdk, which turns them into JSON strings or user data for the
 * listeners inherited from the base. Init must finish before login: a successful init triggers the
 * base-info request that fills subchannel and baseinfo, and a successful login fills
 * channelUserId, which reportData and eventReport attach to outgoing data. Activity lifecycle
 * callbacks go to the base class first and then to YWCommonSDK.
 */
package com.seldenix;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.seldenix.base.AppCfg;
import com.seldenix.base.LogUtil;
import com.seldenix.base.XSdkBase;
import com.seldenix.base.listener.QueryNoticesListener;
import com.ixlefen.game.base.api.consts.ExtraDataParams;
import com.ixlefen.game.unionsdk.YWCommonSDK;
import com.ixlefen.game.unionsdk.YWUnionHandler;
import com.ixlefen.game.unionsdk.ui.webview.WebParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSdk extends XSdkBase {
    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach it.
     */
    private static XSdk ins = new XSdk();
    /**
     * Channel-side user id from the last successful login; it stays empty until then and is sent
     * with role and event reports.
     */
    private String channelUserId = "";
    /**
     * Sub-channel id from the base-info callback and the last part of getChannelId; it is "0"
     * until base info arrives or when the answer lacks subChannelId.
     */
    private String subchannel = "0";
    /**
     * Raw base-info string, kept so a later successful login can attach it to the user's raw data
     * as sdkbaseinfo.
     */
    private String baseinfo = "";

    private XSdk() {
    }

    public static XSdk getInstance() {
        return ins;
    }

    @Override
    public String getCDN(String defaultCdn) {
        JSONObject cfg = AppCfg.getCfg(activity);
        String plat_id = cfg.optString("plat_id");
        LogUtil.d("plat_id: " + plat_id);

        // A plat_id that still starts with "${" is treated as plat 1, so the CDN path gets a
        // numeric suffix.
        if (plat_id.startsWith("${")) plat_id = "1";
        boolean cdn_append_plat = cfg.optBoolean("cdn_append_plat", false);
        LogUtil.d("cdn_append_plat: "+cdn_append_plat);

        // Drops the last character of defaultCdn, expected to be a trailing slash, and inserts the
        // platform suffix: "cdn/game/" with plat_id "3" gives "cdn/game_plat3/". With
        // cdn_append_plat absent or false the default is returned unchanged.
        if (cdn_append_plat)
            return defaultCdn.substring(0, defaultCdn.length() - 1) + "_plat" + plat_id + "/";
        else
            return defaultCdn;
    }

    @Override
    public String getChannelId() {
        JSONObject cfg = AppCfg.getCfg(activity);
        String plat_id = cfg.optString("plat_id");
        // Joins the union SDK channel number, the configured plat_id and the current subchannel
        // with dashes: 12, "3" and "0" give "12-3-0". Before base info arrives the result ends in
        // "-0".
        return Integer.toString(YWCommonSDK.getChannelId(activity)) + "-" + plat_id + "-" + subchannel;
    }

    @Override
    public String getSdkVersion() {
        return "1.0.2";
    }

    @Override
    public String getXSdkName() {
        return "ixlefen_cn";
    }

    @Override
    public boolean hasExit() {
        return true;
    }

    @Override
    protected boolean hasGameCenter() {
        return true;
    }

    @Override
    public boolean hasLogout() {
        boolean r = YWCommonSDK.hasLogout(activity);
        LogUtil.d("hasLogout:" + r);
        return r;
    }

    /**
     * Guards against overlapping init calls. It is set just before YWCommonSDK.init and cleared
     * only in onInitComplete, so while an init is outstanding any further initSdk call returns
     * without registering a handler.
     */
    boolean initing = false;

    @Override
    public void initSdk() {
        LogUtil.d("initSdk");
        if (initing) {
            LogUtil.d("正在初始化中。。。");
            return;
        }

        // The handler is set before YWCommonSDK.init so that the init result has a receiver.
        YWCommonSDK.setCallBack(new YWUnionHandler() {
            @Override
            public void onBaseInfoComplete(String e) {
                baseinfo = toSafeString(e);
                LogUtil.d("onBaseInfoComplete:" + baseinfo);
                // If the string is not a JSON object, the parse fails silently and subchannel
                // keeps its previous value.
                try {
                    JSONObject base = new JSONObject(baseinfo);
                    subchannel = base.optString("subChannelId", "0");
                } catch (Exception ex) {
                }
            }

            @Override
            public void onExitComplete(String e) {
                LogUtil.d("onExitComplete result:" + toSafeString(e));
                exitListener.onExit();
            }

            @Override
            public void onInitComplete(int code, String e) {
                // The init outcome is reported as a custom event first: initreturn is 0 for code 0
                // and -1 for any other code.
                CustomEvent.report(activity, "initialization", "sdkInitialization", 1, code == 0 ? 0 : -1);

                String jsonStr = "";
                try {
                    // On both success and failure the listener gets the same JSON: the code, plus
                    // the message twice, as result and as message.
                    JSONObject ret = new JSONObject();
                    ret.put("code", code);
                    ret.put("result", toSafeString(e));
                    ret.put("message", toSafeString(e));
                    jsonStr = ret.toString();
                } catch (Exception ex) {
                }
                LogUtil.d("onInitComplete code:" + code + ", result:" + toSafeString(e));
                if (code == 0) {
                    LogUtil.d(" YWCommonSDK.getBaseInfo");
                    // Base info is requested only after a successful init; its answer arrives
                    // later through onBaseInfoComplete.
                    YWCommonSDK.getBaseInfo(activity, new JSONObject());
                    initListener.onSuccess(jsonStr);
                } else {
                    initListener.onFailed("code:" + code, jsonStr);
                }
                // Cleared on both outcomes, so initSdk can be retried after a failure.
                initing = false;
            }

            @Override
            public void onLoginComplete(int code, String response) {
                LogUtil.d("onLoginComplete code:" + code + ", result:" + toSafeString(response));
                String jsonStr = "";
                try {
                    // jsonStr is built before the code check so that the failure paths below have
                    // a payload; it also carries plat_id from config.
                    String plat_id = AppCfg.getCfg(activity).optString("plat_id");
                    JSONObject ret = new JSONObject();
                    ret.put("code", code);
                    ret.put("result", toSafeString(response));
                    ret.put("message", toSafeString(response));
                    ret.put("plat_id", plat_id);
                    jsonStr = ret.toString();
                } catch (Exception ex) {
                }
                if (code == 0) {
                    try {
                        // On success the response must parse as a JSON object. openId becomes the
                        // user id, token becomes the token, and the whole object plus sdkbaseinfo
                        // is stored as raw data. Missing fields become empty strings; only an
                        // exception here goes to onFailed.
                        JSONObject result = new JSONObject(response);
                        result.put("sdkbaseinfo", baseinfo);
                        String open_id = result.optString("openId");
                        String token = result.optString("token");
                        // Saved for reportData and eventReport, which attach it to outgoing data.
                        channelUserId = result.optString("channelUserId");
                        userInfo.setUserId(open_id);
                        userInfo.setToken(token);
                        userInfo.setRawData(result.toString());
                        loginListener.onSuccess(userInfo);
                    } catch (Exception ex) {
                        loginListener.onFailed("exception:" + ex.toString(), jsonStr);
                    }
                } else {
                    loginListener.onFailed("code:" + code, jsonStr);
                }
            }

            @Override
            public void onLogoutComplete(String e) {
                LogUtil.d("onLogoutComplete result:" + toSafeString(e));
                logoutListener.onSuccess(toSafeString(e));
            }

            @Override
            public void onNoticeComplete(String e) {
                try {
                    LogUtil.v("get notice:" + e);
                    List<QueryNoticesListener.Notice> list = new ArrayList<>();
                    // The notice string must be a JSON array, and each element is mapped field by
                    // field, with missing fields read as 0 or empty. Any exception, including a
                    // non-array string, calls onFailed with the raw string instead of passing a
                    // partial list.
                    JSONArray array = new JSONArray(e);
                    for (int i = 0; i < array.length(); i++) {
                        QueryNoticesListener.Notice notice = new QueryNoticesListener.Notice();
                        JSONObject self = array.optJSONObject(i);
                        notice.id = self.optInt("id");
                        notice.category = self.optInt("category_id");
                        notice.title = self.optString("title");
                        notice.content = self.optString("content");
                        notice.is_top = self.optInt("is_top");
                        notice.start_date = self.optLong("start_date");
                        notice.end_date = self.optLong("end_date");
                        list.add(notice);
                    }
                    queryNoticesListener.onSuccess(list, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("onNoticeComplete failed:" + ex.toString());
                    queryNoticesListener.onFailed(ex.toString(), e);
                }
            }

            @Override
            public void onPayComplete(int code, String e) {
                String jsonStr = "";
                try {
                    JSONObject ret = new JSONObject();
                    ret.put("code", code);
                    ret.put("result", toSafeString(e));
                    ret.put("message", toSafeString(e));
                    jsonStr = ret.toString();
                } catch (Exception ex) {
                }
                LogUtil.d("onPayComplete code:" + code + ", result:" + toSafeString(e));
                if (code == 0) {
                    // Nothing is extracted from the pay result: the first three arguments are
                    // empty and only the code/message JSON is passed on.
                    payListener.onSuccess("", "", "", jsonStr);
                } else {
                    payListener.onFailed("", "code:" + code, "", jsonStr);
                }
            }

            @Override
            public void onWebCallBack(String e) {
                LogUtil.v("onWebCallBack: " + toSafeString(e));
                try {
                    // The incoming payload is only logged. Every call sends the custom listener
                    // the same fixed close notice, attributed to the questionnaire.
                    JSONObject msg = new JSONObject();
                    msg.put("type", "OnWebView");
                    msg.put("event", "onClose");
                    msg.put("from", "openQuestionnaire");
                    customListener.onResult(msg.toString());
                } catch (Exception ex) {}
            }
        });

        JSONObject params = new JSONObject();

        try {
            // game_id from the app config is the only init parameter. A JSONException while
            // building it reports failure before initing is set, so the guard stays open.
            String gameId = AppCfg.getCfg(activity).optString("game_id");
            LogUtil.v("sdk gameId:" + gameId);
            params.put("gameId", gameId);
            initing = true;
            YWCommonSDK.init(activity, params);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("initsdk failed:" + e.toString());
            initListener.onFailed("", e.toString());
        }
    }

    @Override
    protected void login(JSONObject params) {
        // The params from the base class are not forwarded; login always sends an empty object.
        YWCommonSDK.login(activity, new JSONObject());
    }

    @Override
    public void logout() {
        LogUtil.d("dologout");
        YWCommonSDK.logout(activity, new JSONObject());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YWCommonSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YWCommonSDK.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YWCommonSDK.onCreate(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YWCommonSDK.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other lifecycle hooks, this one calls only YWCommonSDK and not the base
        // class.
        YWCommonSDK.onNewIntent(activity, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        YWCommonSDK.onPause(activity);
    }

    @Override
    public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YWCommonSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Always returns 0, after forwarding to both the base class and the union SDK.
        return 0;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        YWCommonSDK.onRestart(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        YWCommonSDK.onResume(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        YWCommonSDK.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        YWCommonSDK.onStart(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        YWCommonSDK.onStop(activity);
    }

    @Override
    protected void openGameCenter(JSONObject params) {
        String url = params.optString("url", "");
        // An absent or empty url returns without opening anything. Exceptions while building the
        // web params are dropped.
        if (url.equals("")) return;
        try {
            JSONObject webParams = new JSONObject();
            webParams.put(WebParams.WEB_URL, url);
            YWCommonSDK.loadWebView(activity, webParams);
        } catch (Exception e) {
        }
    }

    @Override
    protected void openQuestionnaire(JSONObject params) {
        // There is no empty check here, unlike openGameCenter, so a missing url is passed on as an
        // empty string.
        String url = params.optString("url");
        try {
            JSONObject webParams = new JSONObject();
            webParams.put(WebParams.WEB_URL, url);
            YWCommonSDK.loadWebView(activity, webParams);
        } catch (Exception e) {
        }
    }

    @Override
    protected void openWebview(JSONObject params) {
        try {
            String url = params.optString("url");
            JSONObject webParams = new JSONObject();
            webParams.put(WebParams.WEB_URL, url);
            YWCommonSDK.loadWebView(activity, webParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void pay(JSONObject orderInfo) {
        try {
            // price is in whole currency units and amount is sent in hundredths. The small offset
            // keeps float error from losing a cent: 0.29 * 100 is 28.999999999999996 and would
            // cast to 28, while (0.29 + 0.00001) * 100 casts to 29.
            double pay = orderInfo.getDouble("price");
            JSONObject info = new JSONObject();
            info.put("amount", (int) ((pay + 0.00001) * 100));
            // Every field here is required. A missing key throws JSONException, which is logged;
            // then no pay request is sent and payListener is not called.
            info.put("cpOrderId", orderInfo.getString("orderId"));
            info.put("productId", orderInfo.getString("sdkProductId"));
            info.put("productName", orderInfo.getString("productName"));
            info.put("serverId", orderInfo.getString("serverId"));
            info.put("roleId", orderInfo.getString("roleId"));
            info.put("productDesc", orderInfo.getString("productDesc"));
            info.put("extend", orderInfo.getString("extension"));
            info.put("serverName", orderInfo.getString("serverName"));
            info.put("roleLevel", orderInfo.getString("roleLevel"));
            info.put("roleName", orderInfo.getString("roleName"));
            YWCommonSDK.pay(activity, info);
            LogUtil.d("dopay orderInfo:" + info.toString());
        } catch (JSONException e) {
            LogUtil.e("dopay exception:");
            e.printStackTrace();
        }
    }

    @Override
    protected void queryNotices(JSONObject params) {
        try {
            String serverId = params.optString("serverId");
            JSONObject noticeParams = new JSONObject();
            noticeParams.put("zoneId", serverId);
            YWCommonSDK.getNoticeList(noticeParams);
            LogUtil.d("queryNotices");
        } catch (JSONException e) {
            LogUtil.e("queryNotices Exception:");
            e.printStackTrace();
        }
    }

    @Override
    public void reportData(JSONObject roleInfo) {
        try {
            int dataType = roleInfo.getInt("dataType");
            // Only data types 1, 2, 3 and 19 are forwarded, mapped to the start-play, create-role,
            // level-up and exit-game events; any other type is ignored without a log.
            if (dataType == 1 || dataType == 2 || dataType == 3 || dataType == 19) {
                HashMap<String, Object> roleMap = new HashMap<>();
                int type = 0;
                if (dataType == 2) {
                    type = ExtraDataParams.EXTRA_EVENT_CREATE_ROLE;
                } else if (dataType == 1) {
                    type = ExtraDataParams.EXTRA_EVENT_START_PLAY;
                } else if (dataType == 3) {
                    type = ExtraDataParams.EXTRA_EVENT_LEVEL_UP;
                } else if (dataType == 19) {
                    type = ExtraDataParams.EXTRA_EVENT_EXIT_GAME;
                }
                roleMap.put("type", type);
                // All role fields except coinId are required. One missing key throws before
                // setExtraData, so nothing is reported.
                roleMap.put("zoneId", roleInfo.getString("serverId"));
                roleMap.put("zoneName", roleInfo.getString("serverName"));
                roleMap.put("roleId", roleInfo.getString("roleId"));
                roleMap.put("roleName", roleInfo.getString("roleName"));
                roleMap.put("professionId", roleInfo.getString("professionId"));
                roleMap.put("profession", roleInfo.getString("profession"));
                roleMap.put("gender", roleInfo.getString("gender"));
                roleMap.put("roleLevel", roleInfo.getString("roleLevel"));
                roleMap.put("roleCTime", roleInfo.getString("roleCTime"));
                roleMap.put("power", roleInfo.getString("power"));
                roleMap.put("vip", roleInfo.getString("vip"));
                roleMap.put("roleLevelMTime", roleInfo.getString("roleLevelIMTime"));

                // roleCoin fills both balance and balanceNum; coinId defaults to "1" when absent.
                roleMap.put("balance", roleInfo.getString("roleCoin"));
                roleMap.put("balanceId", roleInfo.optString("coinId", "1"));
                roleMap.put("balanceName", roleInfo.getString("coinName"));
                roleMap.put("balanceNum", roleInfo.getString("roleCoin"));
                roleMap.put("partyId", roleInfo.getString("partyId"));
                roleMap.put("partyName", roleInfo.getString("partyName"));
                roleMap.put("partyRoleId", roleInfo.getString("partyRoleId"));
                roleMap.put("partyRoleName", roleInfo.getString("partyRoleName"));
                // The friends array is sent as its JSON text, not as a list.
                roleMap.put("friendList", roleInfo.getJSONArray("friends").toString());

                // Empty if no login has succeeded yet.
                roleMap.put("channelUserid", channelUserId);

                YWCommonSDK.setExtraData(activity, roleMap);
                LogUtil.d("reportData complete");
            }
        } catch (JSONException e) {
            LogUtil.e("reportdata Exception:");
            e.printStackTrace();
        }
    }

    @Override
    protected void eventReport(JSONObject params) {
        // The two parts run independently. The game event is sent only when eventType, event and
        // data are all present, and the tracking event only when reyunData is present, so either,
        // both or neither may run.
        if (params.has("eventType")
                && params.has("event")
                && params.has("data")) {
            try {
                JSONObject data = params.getJSONObject("data");
                // data is changed in place, gaining the login's channel user id and open id. The
                // event type defaults to 2, whereas CustomEvent.report uses 1.
                data.put("channel_user_id", channelUserId);
                data.put("open_id", userInfo.getUserId());
                YWCommonSDK.reportGameEvent(activity, params.optInt("type", 2), data);
            } catch (JSONException e) {
                LogUtil.e("eventReport Exception:");
                e.printStackTrace();
            }
        }
        if (params.has("reyunData")) {
            JSONObject reyun = params.optJSONObject("reyunData");
            YWCommonSDK.trackingEvent(reyun.optString("eventid"), reyun.optString("token"), reyun.optJSONObject("data"));
        }
    }

    @Override
    public void exit() {
        LogUtil.d("doexit");
        // The result comes back through onExitComplete, which notifies exitListener.
        YWCommonSDK.exitGame(activity, new JSONObject());
    }
}
