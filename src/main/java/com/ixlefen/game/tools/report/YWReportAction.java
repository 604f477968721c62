/*
 * Builds JSON report bodies for game, log, behaviour, analytics-event and ad reports, and posts
 * them through one private sender. init must run first: every URL is reportAddress plus a path, so
 * before init the URLs start with "null". Most public methods copy chosen fields from the caller's
 * JSON with opt getters and add the common channel header. Absent keys therefore become "", 0 or
 * NaN, or are dropped when opt returns null. unionPostRequest signs the body through
 * ReportTransform and queues it for background sending. Errors while building a body are caught
 * and printed or logged.
 */
package com.ixlefen.game.tools.report;

import com.ixlefen.game.tools.DateUtil;
import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.GameData;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.excutor.ThreadPool;
import com.ixlefen.game.tools.net.HttpBaseApi;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.net.ReportNetwork;
import com.ixlefen.game.tools.user.YWUserInfo;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YWReportAction {
    private static YWReportAction instance;

    private String reportAddress;
    /**
     * Each path below is appended to reportAddress when a request is made, so changing the host in
     * init moves all of them together.
     */
    private String gameReportUrl = "/report/v1/sdk/report";
    private String actionReportUrl = "/report/v1/behavior/report";
    private String heartBeat = "/realname/v1/heartbeat";
    private String reyunReport = "/report/v1/reyun/report";
    private String adPublicReport = "/report/v1/adPublic/report";
    private String clientReport = "/report/v1/ClientReport";

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized YWReportAction getInstance() {
        if (instance == null) {
            instance = new YWReportAction();
        }
        return instance;
    }

    public void init(boolean isOnline) {
        // false selects the test host; true selects production.
        if (!isOnline) {
            reportAddress = "https://test-api.example";
        } else {
            reportAddress = "https://api.example";
        }
    }

    public void gameReport(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            // Absent string keys become "" and absent numeric keys become 0 in the body, so the
            // server always receives every field.
            jsonObject.put("role_id", jsons.optString(YWReportParams.REPORT_ROLE_ID));
            jsonObject.put("role_name", jsons.optString(YWReportParams.REPORT_ROLE_NAME));
            jsonObject.put("event", jsons.optString(YWReportParams.REPORT_EVENT));
            jsonObject.put("event_type", jsons.optString(YWReportParams.REPORT_EVENT_TYPE));
            jsonObject.put("open_id", jsons.optString(YWReportParams.REPORT_OPEN_ID));
            // system_name comes from the device, not from the caller's JSON.
            jsonObject.put("system_name", DeviceUtil.getOSVersionName());
            jsonObject.put("is_emulator", jsons.optInt(YWReportParams.REPORT_IS_EMULATOR));
            jsonObject.put("server_id", jsons.optString(YWReportParams.REPORT_SERVER_ID));
            jsonObject.put("created_time", jsons.optLong(YWReportParams.REPORT_CREATE_TIME));
            jsonObject.put("channel_user_id", jsons.optString(YWReportParams.REPORT_CHANNEL_USER_ID));
            jsonObject.put("event_time", jsons.optLong(YWReportParams.REPORT_EVENT_TIME));
            jsonObject.put("language", jsons.optString(YWReportParams.REPORT_LANGUAGE));
            jsonObject.put("ver", jsons.optString(YWReportParams.REPORT_VER));
            jsonObject.put("res_ver", jsons.optString(YWReportParams.REPORT_RES_VER));
            jsonObject.put("initid", jsons.optInt(YWReportParams.REPORT_INIT_ID));
            jsonObject.put("initreturn", jsons.optInt(YWReportParams.REPORT_INIT_RETURN));
            jsonObject.put("game_language", jsons.optString(YWReportParams.REPORT_GAME_LANGUAGE));
            jsonObject.put("fight", jsons.optInt(YWReportParams.REPORT_FIGHT));
            jsonObject.put("role_level_id1", jsons.optInt(YWReportParams.REPORT_LEVEL_ID1));
            jsonObject.put("role_level_id2", jsons.optInt(YWReportParams.REPORT_LEVEL_ID2));

            unionPostRequest(jsonObject, reportAddress + gameReportUrl, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes straight into the caller's object, so the caller sees the added keys afterwards. A
     * key already present, such as event, is overwritten.
     */
    public void reportLogData(JSONObject object, String event, String stage) {
        try {
            object.put("track_id", GameData.get().getTraceId());
            object.put("event_type", "client");
            object.put("open_id", YWUserInfo.getUserInfo().getOpenId());
            object.put("channel_user_id", YWUserInfo.getUserInfo().getChannelUserId());
            object.put("event", event);
            object.put("stage", stage);
            // The time is taken here at send time, not from when the event happened.
            object.put("event_time", DateUtil.timeStamp());
            LogUtil.i("report log data : " + object);
            unionPostRequest(object, reportAddress + clientReport, null);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void reportPayLog(String stage, String msg, int code) {
        reportLog(stage, "pay", msg, code, null);
    }

    public void reportLoginLog(String stage, String msg, int code) {
        reportLog(stage, "login", msg, code, null);
    }

    /**
     * The header returned by getCommonHead becomes the log body. reportLogData then adds user,
     * trace and event fields to it.
     */
    public void reportLog(String stage, String event, String msg, int code, JSONObject ext) {
        try {
            JSONObject header = HttpBaseApi.getCommonHead();
            header.put("msg", msg);
            header.put("code", code);
            // A non-null ext is sent as a one-element array. With null, the ext key is left out
            // entirely.
            if (ext != null) {
                JSONArray array = new JSONArray();
                array.put(ext);
                header.put("ext", array);
            }
            reportLogData(header, event, stage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as reportLog, plus the channel's own error code under thirdErrorCode.
     */
    public void reportChannelErrLog(String stage, String event, String msg, int code, int channelCode, JSONObject ext) {
        try {
            JSONObject header = HttpBaseApi.getCommonHead();
            header.put("msg", msg);
            header.put("code", code);
            header.put("thirdErrorCode", channelCode);
            if (ext != null) {
                JSONArray array = new JSONArray();
                array.put(ext);
                header.put("ext", array);
            }
            reportLogData(header, event, stage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void actionReport(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("game_id", jsons.optInt(YWReportParams.REPORT_GAME_ID));
            // The caller's jsons value is forwarded as a string, not parsed.
            jsonObject.put("jsons", jsons.optString(YWReportParams.REPORT_JSON_PARAMS));
            jsonObject.put("event", jsons.optString(YWReportParams.REPORT_EVENT));
            jsonObject.put("created_time", jsons.optLong(YWReportParams.REPORT_CREATE_TIME));

            unionPostRequest(jsonObject, reportAddress + actionReportUrl, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunInit(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            // The eventType values come from YWReportParams constants, so each of these methods
            // reports a fixed event type to the same path.
            jsonObject.put("eventType", YWReportParams.REYUN_EVEN_INIT);
            jsonObject.put(YWReportParams.REYUN_DEVICE_ID, jsons.optString(YWReportParams.REYUN_DEVICE_ID));
            jsonObject.put(YWReportParams.REYUN_APP_KEY, jsons.optString(YWReportParams.REYUN_APP_KEY));
            jsonObject.put(YWReportParams.REYUN_CHANNEL_ID, jsons.optString(YWReportParams.REYUN_CHANNEL_ID));

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunRegister(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("eventType", YWReportParams.REYUN_EVEN_REGISTER);
            jsonObject.put(YWReportParams.REYUN_DEVICE_ID, jsons.optString(YWReportParams.REYUN_DEVICE_ID));
            jsonObject.put(YWReportParams.REYUN_ACCOUNT_ID, jsons.optString(YWReportParams.REYUN_ACCOUNT_ID));

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunLogin(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("eventType", YWReportParams.REYUN_EVEN_LOGIN);
            jsonObject.put(YWReportParams.REYUN_DEVICE_ID, jsons.optString(YWReportParams.REYUN_DEVICE_ID));
            jsonObject.put(YWReportParams.REYUN_ACCOUNT_ID, jsons.optString(YWReportParams.REYUN_ACCOUNT_ID));

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunError(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("eventType", YWReportParams.REYUN_EVEN_ERROR);
            // The caller's whole object is nested under extras unchanged, with no field selection.
            jsonObject.put(YWReportParams.REYUN_EXTRAS, jsons);

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunOrder(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("eventType", YWReportParams.REYUN_EVEN_PAY);
            jsonObject.put(YWReportParams.REYUN_DEVICE_ID, jsons.optString(YWReportParams.REYUN_DEVICE_ID));
            jsonObject.put(YWReportParams.REYUN_ORDER_ID, jsons.optString(YWReportParams.REYUN_ORDER_ID));
            jsonObject.put(YWReportParams.REYUN_MONEY_TYPE, jsons.optString(YWReportParams.REYUN_MONEY_TYPE));
            // If the amount is absent, optDouble returns NaN. JSONObject.put rejects NaN with
            // JSONException, so the catch below drops the whole report.
            jsonObject.put(YWReportParams.REYUN_ORDER_AMOUNT, jsons.optDouble(YWReportParams.REYUN_ORDER_AMOUNT));

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunPay(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            jsonObject.put("eventType", YWReportParams.REYUN_EVEN_CHARGE);
            jsonObject.put(YWReportParams.REYUN_DEVICE_ID, jsons.optString(YWReportParams.REYUN_DEVICE_ID));
            // put with a null value removes the key, so the body carries no extras field.
            jsonObject.put(YWReportParams.REYUN_EXTRAS, null);
            jsonObject.put(YWReportParams.REYUN_ORDER_ID, jsons.optString(YWReportParams.REYUN_ORDER_ID));
            jsonObject.put(YWReportParams.REYUN_PAY_TYPE, jsons.optString(YWReportParams.REYUN_PAY_TYPE));
            jsonObject.put(YWReportParams.REYUN_MONEY_TYPE, jsons.optString(YWReportParams.REYUN_MONEY_TYPE));
            jsonObject.put(YWReportParams.REYUN_ORDER_AMOUNT, jsons.optDouble(YWReportParams.REYUN_ORDER_AMOUNT));

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reyunCustom(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            // opt returns null for absent keys, and put with null omits them. The event type is
            // read from the caller's "custom" key, and the caller's eventId is sent as
            // ryEventType.
            jsonObject.put("eventType", jsons.opt(YWReportParams.REYUN_EVEN_CUSTOM));
            jsonObject.put("extrasJson", jsons.opt(YWReportParams.REYUN_EXTRAS));
            jsonObject.put("ryEventType", jsons.opt(YWReportParams.REYUN_EVEN_ID));

            unionPostRequest(jsonObject, reportAddress + reyunReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adPublicReport(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_header", HttpBaseApi.getCommonHead());
            // event_type is forwarded as the caller gives it; nothing checks it against the
            // AD_EVEN_ constants.
            jsonObject.put("event_type", jsons.opt(YWReportParams.REPORT_EVENT_TYPE));
            jsonObject.put(YWReportParams.AD_AMOUNT, jsons.opt(YWReportParams.AD_AMOUNT));
            jsonObject.put(YWReportParams.AD_PAY_TYPE, jsons.opt(YWReportParams.AD_PAY_TYPE));
            jsonObject.put("extras", jsons.opt(YWReportParams.REYUN_EXTRAS));

            unionPostRequest(jsonObject, reportAddress + adPublicReport, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Headers are kept in a TreeMap, so they are ordered by name. The signed body is queued on
     * ThreadPool 0, so callers return before the request finishes. Failures before queuing go to
     * a given callback's onFailed with 404.
     */
    private void unionPostRequest(JSONObject param, String url, NetResponseCallback callback) {
        Map<String, String> headsMap = new TreeMap<>();
        headsMap.put("app-sdk-version", "v1.0.0");
        // The game id is read on every call, so it reflects whatever YWGameTools holds at send
        // time.
        headsMap.put("app-id", String.valueOf(YWGameTools.getInstance().getGameId()));

        try {
            String body = ReportTransform.getInstance().transParam(param.toString());
            ReportNetwork netWork = new ReportNetwork(url, body, callback);
            netWork.setExtraHeader(headsMap);
            ThreadPool.getInstance(0).execute(netWork);
        } catch (Exception e) {
            // Every caller in this class passes null, so for them a failure here is dropped
            // silently.
            if (callback != null) {
                callback.onFailed(404, "error");
            }
        }
    }

    /**
     * Built from reportAddress like the other URLs, so it is only valid after init.
     */
    public String getHeartBeat() {
        return reportAddress + heartBeat;
    }
}
