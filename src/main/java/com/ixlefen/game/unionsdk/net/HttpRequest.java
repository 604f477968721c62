/*
 * Builds the JSON bodies for the union platform's API calls and sends them through HttpFactory.
 * Each public method combines caller input with shared state from YWUserInfo, YWGameTools and
 * HttpBaseApi's common head, stores the values under snake_case keys, and passes the object to a
 * private sender with a URL from HttpConfig. Most bodies are RSA-encrypted and wrapped, while the
 * heartbeat is encoded by ReportTransform. Every request carries app-sdk-version and app-id
 * headers. Most failures while building or encoding reach the callback as code 404; server replies
 * arrive later, on a pool thread, through PostNetwork or GetNetwork.
 */
package com.ixlefen.game.unionsdk.net;

import com.ixlefen.game.tools.DateUtil;
import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.GameData;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.net.HttpBaseApi;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.report.ReportTransform;
import com.ixlefen.game.tools.user.YWUserInfo;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class HttpRequest {
    private static HttpRequest instance;
    private String uid = "";

    /**
     * Ignores both results; unionDeviceReport falls back to it so a null callback cannot throw.
     */
    final private NetResponseCallback defaultCallback = new NetResponseCallback() {
        @Override
        public void onSuccess(String object) {
        }

        @Override
        public void onFailed(int code, String message) {
        }
    };

    /**
     * synchronized, so the lazy creation happens at most once even when threads call this at the
     * same time.
     */
    public static synchronized HttpRequest getInstance() {
        if (instance == null)
            instance = new HttpRequest();
        return instance;
    }

    /**
     * 获取服务器时间
     */
    public void getServerTime(NetResponseCallback callback) {
        // Sent as a GET with no body, but with the same two headers as the POSTs.
        unionGetRequest(HttpConfig.getInstance().getServerTime(), callback);
    }

    /**
     * 节点功能配置
     */
    public void initConfig(NetResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            unionPostRequest(jsonObject, HttpConfig.getInstance().getInitConfig(), callback);
        } catch (Exception e) {
            // callback must be non-null here and in the other methods, except unionDeviceReport,
            // since the catch calls it directly.
            callback.onFailed(404, "error");
        }
    }

    /**
     * sdk开关
     */
    public void initSDKSwitch(NetResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", "300009");
            // This body gets the head's toString(), whereas the other methods put it as returned.
            // If the head is a JSON object, it arrives here as a quoted string instead of a nested
            // object.
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead().toString());
            unionPostRequest(jsonObject, HttpConfig.getInstance().getInitSdkSwitch(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }

    }

    /**
     * 鉴权
     */
    public void getUserAccount(String userInfo, NetResponseCallback callback) {
        try {
            // userInfo must be JSON object text; otherwise parsing throws and the callback gets
            // 404.
            JSONObject login = new JSONObject(userInfo);
            JSONObject jsonObject = new JSONObject();
            // opt returns null when channelUserId is absent, and JSONObject.put with a null value
            // removes the key, so channel_user_id is then left out.
            jsonObject.put("channel_user_id", login.opt("channelUserId"));
            // The caller's raw text is forwarded as a string value alongside the extracted id.
            jsonObject.put("channel_user_info", userInfo);
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            unionPostRequest(jsonObject, HttpConfig.getInstance().getUserAccount(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }

    /**
     * 心跳
     */
    public void heartBeat(String userInfo, NetResponseCallback callback) {
        try {
            // Like getUserAccount, userInfo must be JSON object text; otherwise the callback gets
            // 404.
            JSONObject login = new JSONObject(userInfo);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("open_id", login.opt("openId"));
            jsonObject.put("channel_user_id", login.opt("channelUserId"));
            jsonObject.put("timestamp", DateUtil.timeStamp());
            jsonObject.put("server_id", YWUserInfo.getUserInfo().getServerId());
            jsonObject.put("role_id", YWUserInfo.getUserInfo().getRoleId());
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            // Uses its own sender: the body goes through ReportTransform instead of RSA, and the
            // URL comes from YWReportAction.
            unionHeartPostRequest(jsonObject, HttpConfig.getInstance().getHeartBeat(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }


    /**
     * 计费
     */
    public void unionPay(String payInfo, NetResponseCallback callback) {
        try {
            JSONObject pay = new JSONObject(payInfo);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("amount", pay.optInt("amount"));
            // Both amount fields take the caller's amount. optInt yields 0 when it is missing or
            // not numeric, so {} sends 0 for each.
            jsonObject.put("actual_amount", pay.optInt("amount"));
            jsonObject.put("cp_order_id", pay.optString("cpOrderId"));
            jsonObject.put("product_id", pay.optString("productId"));
            jsonObject.put("product_name", pay.optString("productName"));
            jsonObject.put("product_desc", pay.optString("productDesc"));
            jsonObject.put("server_id", pay.optString("serverId"));
            jsonObject.put("role_id", pay.optString("roleId"));
            jsonObject.put("role_name", pay.optString("roleName"));
            jsonObject.put("role_level", pay.optString("roleLevel"));
            jsonObject.put("server_name", pay.optString("serverName"));
            jsonObject.put("pay_way", "1");
            // The identity comes from YWUserInfo rather than payInfo, so these fields hold
            // whatever the stored user info contains at call time.
            jsonObject.put("open_id", YWUserInfo.getUserInfo().getOpenId());
            jsonObject.put("channel_user_id", YWUserInfo.getUserInfo().getChannelUserId());
            // Milliseconds as a string, whereas unionDeviceReport's created_time is whole seconds
            // as a number. For example, 123456789 ms appears there as 123456.
            jsonObject.put("time_stamp", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("charge_info", YWUserInfo.getUserInfo().getChannelUserInfo());
            unionPostRequest(jsonObject, HttpConfig.getInstance().getUnionPay(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }

    public void unionDeviceReport(String oa_id, NetResponseCallback callback) {
        // Only this method replaces a null callback; the others would throw when calling onFailed
        // on it.
        if (callback == null)
            callback = defaultCallback;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_id", DeviceUtil.getDeviceId(YWGameTools.getInstance().getContext()));
            jsonObject.put("oa_id", oa_id);
            jsonObject.put("android_id", DeviceUtil.getAndroidId(YWGameTools.getInstance().getContext()));
            jsonObject.put("created_time", System.currentTimeMillis() / 1000);
            jsonObject.put("channel", YWGameTools.getInstance().getChannelId());
            jsonObject.put("sub_channel", YWGameTools.getInstance().getSubChannelId());
            jsonObject.put("game_id", YWGameTools.getInstance().getGameId());
            jsonObject.put("idfa", "");
            // The http.agent property may be null, in which case put drops the ua key.
            jsonObject.put("ua", System.getProperty("http.agent"));
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            unionPostRequest(jsonObject, HttpConfig.getInstance().getDeviceReport(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }

    /**
     * 宣发
     */
    public void unionNotice(JSONObject jsonObject, NetResponseCallback callback) {
        try {
            JSONObject noticeInfo = new JSONObject();
            // game_id and mediaid are forced to strings by concatenation, while getAdInfo sends
            // game_id and channel as the getters return them.
            noticeInfo.put("game_id", "" + YWGameTools.getInstance().getGameId());
            noticeInfo.put("ver", YWGameTools.getInstance().getSdkVersion());
            // optString gives an empty server_id when zoneId is absent. A null jsonObject throws
            // inside the try and reports 404.
            noticeInfo.put("server_id", jsonObject.optString("zoneId"));
            noticeInfo.put("mediaid", "" + YWGameTools.getInstance().getChannelId());
            noticeInfo.put("channel_header", HttpBaseApi.getCommonHead());
            unionPostRequest(noticeInfo, HttpConfig.getInstance().getUnionNotice(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }

    /**
     * 广告信息
     */
    public void getAdInfo(String configChannelStr, NetResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("game_id", YWGameTools.getInstance().getGameId());
            jsonObject.put("channel", YWGameTools.getInstance().getChannelId());
            jsonObject.put("sub_channel", YWGameTools.getInstance().getSubChannelId());
            // This body and huaweiFillOrder's carry no channel_header, unlike the other requests.
            jsonObject.put("config_channel", configChannelStr);
            unionPostRequest(jsonObject, HttpConfig.getInstance().getInitAdInfo(), callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }


    /**
     * 华为补单
     */
    public void huaweiFillOrder(String appPurchaseList, NetResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The purchase list is sent as one string value; it is not parsed or checked here.
            jsonObject.put("app_purchase_list", appPurchaseList);
            unionPostRequest(jsonObject, HttpConfig.getInstance().getHuaweiFillOrder(), callback);
        } catch (Exception e) {
            // A failure at this step is only printed and the callback is not told. Failures inside
            // unionPostRequest still reach it as 404.
            e.printStackTrace();
        }

    }


    /**
     * 联运GET请求
     */
    private void unionGetRequest(String url, NetResponseCallback callback) {
        // TreeMap keeps the headers sorted by name when they are handed to the request.
        Map<String, String> headParams = new TreeMap<>();
        headParams.put("app-sdk-version", "v1.0.0");
        headParams.put("app-id", GameData.get().getAppId());
        HttpFactory.getInstance().getRequest(url, headParams, callback);
    }

    /**
     * 联运POST请求
     */
    private void unionPostRequest(JSONObject jsonObject, String url, NetResponseCallback callback) {
        Map<String, String> headParams = new TreeMap<>();
        headParams.put("app-sdk-version", "v1.0.0");
        headParams.put("app-id", GameData.get().getAppId());
        try {
            LogUtil.d("unionPostRequest params " + jsonObject);
            // Encrypts the JSON text with RSA, then wraps the result with getEncrypyJSON. If
            // either step throws, nothing is sent and the callback gets 404.
            String encryJsonStr = YWGameTools.getEncrypyJSON(YWGameTools.getRsaEncrypt(jsonObject.toString()));
            // Every union POST goes through the report path, so it gets REPORT_METHOD_ID, observer
            // 0 and no token refresh flag.
            HttpFactory.getInstance().postReportRequest(url, encryJsonStr, headParams, callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }

    /**
     * 联运心跳POST请求
     */
    private void unionHeartPostRequest(JSONObject jsonObject, String url, NetResponseCallback callback) {
        Map<String, String> headParams = new TreeMap<>();
        headParams.put("app-sdk-version", "v1.0.0");
        headParams.put("app-id", GameData.get().getAppId());
        try {
            // transParam takes the place of the RSA and wrap steps for the heartbeat body.
            String encryJsonStr = ReportTransform.getInstance().transParam(jsonObject.toString());
            HttpFactory.getInstance().postReportRequest(url, encryJsonStr, headParams, callback);
        } catch (Exception e) {
            callback.onFailed(404, "error");
        }
    }


}
