/*
 * Builds lifecycle report records for the init, login and charge stages and sends them through
 * YWReportLife. It also enriches caller-supplied JSON for game and action reports sent through
 * YWReportAction. The three stage methods build identical header-type-2 objects that differ only
 * in stage, event and message. Each stage method catches every exception, so a failed report never
 * reaches the caller. The instance is shared through getInstance and holds no state of its own.
 */
package com.ixlefen.game.unionsdk.utils;

import android.app.Activity;

import com.ixlefen.game.tools.DateUtil;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.tools.report.YWReportAction;
import com.ixlefen.game.tools.report.YWReportLife;
import com.ixlefen.game.tools.user.YWUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionReportUtils {

    /**
     * Created on the first getInstance call. The constructor is public, so callers can also make
     * separate instances.
     */
    private static UnionReportUtils instance;

    public UnionReportUtils() {
    }

    public static UnionReportUtils getInstance() {
        if (instance == null) {
            instance = new UnionReportUtils();
        }
        return instance;
    }

    /**
     * Values meant for the code argument: 0 for success, 404 for error.
     */
    public static final int REPORT_SUCCESS = 0;
    public static final int REPORT_ERROR = 404;

    /**
     * Node ids per stage. Init has start 20000, success 21000 and fail 20500, and login follows
     * the same pattern at 30000. Charge at 80000 and pay at 81000 each have only an open value and
     * a fail value.
     */
    public static final int NODE_INIT_START = 20000;
    public static final int NODE_INIT_SUCCESS = 21000;
    public static final int NODE_INIT_FAIL = 20500;

    public static final int NODE_LOGIN_OPEN = 30000;
    public static final int NODE_LOGIN_SUCCESS = 31000;
    public static final int NODE_LOGIN_FAIL = 30500;

    public static final int NODE_CHARGE_OPEN = 80000;
    public static final int NODE_CHARGE_FAIL = 80500;

    public static final int NODE_PAY_OPEN = 81000;
    public static final int NODE_PAY_FAIL = 81500;

    /**
     * is_core is sent as 1 or 0. The user ids come from the current YWUserInfo. Role fields are
     * empty strings, and the device, visitor and emulator flags are always 0.
     */
    public void InitStartReport(int node_id, int code, boolean is_core) {
        try {
            JSONObject report_jsonObject = new JSONObject();
            report_jsonObject.put("header_type", 2);
            report_jsonObject.put("code", code);
            report_jsonObject.put("is_core", is_core ? 1 : 0);
            report_jsonObject.put("node_id", node_id);
            report_jsonObject.put("stage", "init");
            report_jsonObject.put("event_id", "init");
            report_jsonObject.put("message", "初始化");
            report_jsonObject.put("open_id", YWUserInfo.getUserInfo().getOpenId());
            report_jsonObject.put("channel_user_id", YWUserInfo.getUserInfo().getChannelUserId());
            report_jsonObject.put("role_id", "");
            report_jsonObject.put("role_name", "");
            report_jsonObject.put("new_device", 0);
            report_jsonObject.put("is_visitor", 0);
            report_jsonObject.put("is_emulator", 0);
            YWReportLife.getInstance().report(report_jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same record as InitStartReport, with stage and event_id set to "login".
     */
    public void LoginStartReport(int node_id, int code, boolean is_core) {
        try {
            JSONObject report_jsonObject = new JSONObject();
            report_jsonObject.put("header_type", 2);
            report_jsonObject.put("code", code);
            report_jsonObject.put("is_core", is_core ? 1 : 0);
            report_jsonObject.put("node_id", node_id);
            report_jsonObject.put("stage", "login");
            report_jsonObject.put("event_id", "login");
            report_jsonObject.put("message", "登录");
            report_jsonObject.put("open_id", YWUserInfo.getUserInfo().getOpenId());
            report_jsonObject.put("channel_user_id", YWUserInfo.getUserInfo().getChannelUserId());
            report_jsonObject.put("role_id", "");
            report_jsonObject.put("role_name", "");
            report_jsonObject.put("new_device", 0);
            report_jsonObject.put("is_visitor", 0);
            report_jsonObject.put("is_emulator", 0);
            YWReportLife.getInstance().report(report_jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same record as InitStartReport, with stage and event_id set to "charge".
     */
    public void ChargeStartReport(int node_id, int code, boolean is_core) {
        try {
            JSONObject report_jsonObject = new JSONObject();
            report_jsonObject.put("header_type", 2);
            report_jsonObject.put("code", code);
            report_jsonObject.put("is_core", is_core ? 1 : 0);
            report_jsonObject.put("node_id", node_id);
            report_jsonObject.put("stage", "charge");
            report_jsonObject.put("event_id", "charge");
            report_jsonObject.put("message", "充值");
            report_jsonObject.put("open_id", YWUserInfo.getUserInfo().getOpenId());
            report_jsonObject.put("channel_user_id", YWUserInfo.getUserInfo().getChannelUserId());
            report_jsonObject.put("role_id", "");
            report_jsonObject.put("role_name", "");
            report_jsonObject.put("new_device", 0);
            report_jsonObject.put("is_visitor", 0);
            report_jsonObject.put("is_emulator", 0);
            YWReportLife.getInstance().report(report_jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's JSON is modified in place before sending. Type 1 adds the open id and channel
     * user id and goes to gameReport. Type 2 adds the game id and a DateUtil timestamp and goes to
     * actionReport. Any other type sends nothing.
     */
    public void GameReportEvent(Activity activity, int type, JSONObject json) {
        // 1: 游戏上报（带用户信息），2: 行为打点（带游戏id和时间）
        switch (type){
            case 1:
                try {
                    json.put("open_id", YWUserInfo.getUserInfo().getOpenId());
                    json.put("channel_user_id", YWUserInfo.getUserInfo().getChannelUserId());
                    YWReportAction.getInstance().gameReport(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    json.put("game_id", YWGameTools.getInstance().getGameId());
                    json.put("created_time", DateUtil.timeStamp());
                    YWReportAction.getInstance().actionReport(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }
}
