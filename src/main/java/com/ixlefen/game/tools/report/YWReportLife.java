/*
 * Sends lifecycle reports to one endpoint whose full URL init sets. init must run before report,
 * or the request goes to a null URL. report copies the caller's fields into a top-level record and
 * a nested params object, and fills in device details itself. It then hands the result to a
 * private sender that signs it with ReportTransform and queues it with sorted app headers. Errors
 * while building are printed, not thrown. The only caller passes no callback, so failures are not
 * reported back.
 */
package com.ixlefen.game.tools.report;

import com.ixlefen.game.tools.DateUtil;
import com.ixlefen.game.tools.DeviceUtil;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.excutor.ThreadPool;
import com.ixlefen.game.tools.net.HttpBaseApi;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.net.ReportNetwork;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class YWReportLife {
    private static YWReportLife instance;

    private String reportUrl;

    public static synchronized YWReportLife getInstance() {
        if (instance == null) {
            instance = new YWReportLife();
        }
        return instance;
    }

    public void init(boolean isOnline) {
        if (!isOnline) {
            reportUrl = "https://test-api.example/report/v1/lifecycleReport";
        } else {
            reportUrl = "https://api.example/report/v1/lifecycleReport";
        }
    }

    public void report(JSONObject jsons) {
        try {
            JSONObject jsonObject = new JSONObject();
            // This body uses sdk_header where YWReportAction uses channel_header.
            jsonObject.put("sdk_header", HttpBaseApi.getCommonHead());
            // IS_OFFICIAL is the key "header_type", so the caller's header_type value is copied
            // under the same name.
            jsonObject.put("header_type", jsons.optInt(YWReportParams.IS_OFFICIAL));
            jsonObject.put("code", jsons.optInt(YWReportParams.REPORT_CODE));
            jsonObject.put("message", jsons.optString(YWReportParams.REPORT_MESSAGE));
            // action_time is generated here from DateUtil.getPreDate rather than read from the
            // caller's JSON.
            jsonObject.put("action_time", DateUtil.getPreDate());
            jsonObject.put("is_core", jsons.optInt(YWReportParams.REPORT_IS_CORE));
            jsonObject.put("node_id", jsons.optInt(YWReportParams.REPORT_NODE_ID));
            jsonObject.put("stage", jsons.optString(YWReportParams.REPORT_STAGE));
            jsonObject.put("event_id", jsons.optString(YWReportParams.REPORT_EVEN_ID));

            // Identity and device fields go into this nested object, which is sent under params.
            JSONObject eventJson = new JSONObject();
            eventJson.put("track_id", jsons.optString(YWReportParams.REPORT_TRACK_ID));
            eventJson.put("open_id", jsons.optString(YWReportParams.REPORT_OPEN_ID));
            eventJson.put("yw_guid", jsons.optString(YWReportParams.REPORT_YW_GUID));
            eventJson.put("channel_user_id", jsons.optString(YWReportParams.REPORT_CHANNEL_USER_ID));
            eventJson.put("role_id", jsons.optString(YWReportParams.REPORT_ROLE_ID));
            eventJson.put("role_name", jsons.optString(YWReportParams.REPORT_ROLE_NAME));
            eventJson.put("carrier_name", "carrier_name");
            // phone_name and system_name both receive the OS version name.
            eventJson.put("phone_name", DeviceUtil.getOSVersionName());
            eventJson.put("system_name", DeviceUtil.getOSVersionName());
            eventJson.put("device_name", DeviceUtil.getDeviceModel());
            eventJson.put("android_id", DeviceUtil.getAndroidId(YWGameTools.getInstance().getContext()));
            eventJson.put("new_device", jsons.optInt(YWReportParams.REPORT_NEW_DEVICE));
            // Read from the caller's is_visitor key but sent as is_visitor_in.
            eventJson.put("is_visitor_in", jsons.optInt(YWReportParams.REPORT_IS_VISITOR));
            eventJson.put("login_type", jsons.optInt(YWReportParams.REPORT_LOGIN_TYPE));
            eventJson.put("is_emulator", jsons.optInt(YWReportParams.REPORT_IS_EMULATOR));
            // The IP and android_id are looked up through the context held by YWGameTools at
            // report time.
            eventJson.put("ip", DeviceUtil.getIpAddress(YWGameTools.getInstance().getContext()));

            jsonObject.put("params", eventJson);

            unionPostRequest(jsonObject, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same signing and queueing as YWReportAction's sender, but the URL always comes from
     * reportUrl instead of a parameter.
     */
    private void unionPostRequest(JSONObject param, NetResponseCallback callback) {
        // A TreeMap keeps the headers ordered by name.
        Map<String, String> headsMap = new TreeMap<>();
        headsMap.put("app-sdk-version", "v1.0.0");
        headsMap.put("app-id", String.valueOf(YWGameTools.getInstance().getGameId()));

        try {
            String body = ReportTransform.getInstance().transParam(param.toString());
            ReportNetwork netWork = new ReportNetwork(reportUrl, body, callback);
            netWork.setExtraHeader(headsMap);
            ThreadPool.getInstance(0).execute(netWork);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailed(404, "error");
            }
        }
    }
}
