/*
 * Holds the JSON key names and event-type values shared by callers and the report classes. Callers
 * put values under these keys, and YWReportAction and YWReportLife read them back with the same
 * constants. Many constants also name the key in the outgoing body, so changing a value changes
 * both the expected input and the sent output.
 */
package com.ixlefen.game.tools.report;

public class YWReportParams {
    //上报主类型
    public static final String IS_OFFICIAL = "header_type";
    /**
     * These keys are read by YWReportLife for the top-level fields of a lifecycle report.
     */
    public static final String REPORT_CODE = "code";
    public static final String REPORT_MESSAGE = "message";
    /**
     * YWReportLife does not read this key; it sets action_time itself.
     */
    public static final String REPORT_ACTION_TIME = "action_time";
    public static final String REPORT_IS_CORE = "is_core";
    public static final String REPORT_NODE_ID = "node_id";
    public static final String REPORT_STAGE = "stage";
    public static final String REPORT_EVEN_ID = "event_id";

    /**
     * These keys are read for the nested params object of a lifecycle report; several are also
     * read by YWReportAction.
     */
    public static final String REPORT_TRACK_ID = "track_id";
    public static final String REPORT_OPEN_ID = "open_id";
    public static final String REPORT_YW_GUID = "yw_guid";
    public static final String REPORT_CHANNEL_USER_ID = "channel_user_id";
    public static final String REPORT_ROLE_ID = "role_id";
    public static final String REPORT_ROLE_NAME = "role_name";
    public static final String REPORT_SYSTEM_NAME = "system_name";
    /**
     * The caller supplies is_visitor, but YWReportLife writes the value as is_visitor_in.
     */
    public static final String REPORT_IS_VISITOR = "is_visitor";
    public static final String REPORT_LOGIN_TYPE = "login_type";
    public static final String REPORT_IS_EMULATOR = "is_emulator";
    public static final String REPORT_NEW_DEVICE = "new_device";

    /**
     * These keys are read by actionReport.
     */
    public static final String REPORT_GAME_ID = "game_id";
    public static final String REPORT_JSON_PARAMS = "jsons";
    public static final String REPORT_EVENT = "event";
    public static final String REPORT_CREATE_TIME = "created_time";

    /**
     * These keys are read by gameReport, along with the role, event and time keys above.
     */
    public static final String REPORT_SERVER_ID = "server_id";
    public static final String REPORT_LANGUAGE = "language";
    public static final String REPORT_VER = "ver";
    public static final String REPORT_RES_VER = "res_ver";
    public static final String REPORT_INIT_ID = "initid";
    public static final String REPORT_INIT_RETURN = "initreturn";
    public static final String REPORT_GAME_LANGUAGE = "game_language";
    public static final String REPORT_FIGHT = "fight";
    public static final String REPORT_LEVEL_ID1 = "role_level_id1";
    public static final String REPORT_LEVEL_ID2 = "role_level_id2";
    public static final String REPORT_EVENT_TYPE = "event_type";
    public static final String REPORT_EVENT_TIME = "event_time";

    /**
     * reyunCustom reads the caller's eventId key and sends its value as ryEventType.
     */
    public static final String REYUN_EVEN_ID = "eventId";
    /**
     * Unlike the values below, custom is a key: reyunCustom reads the event type from the caller's
     * custom entry.
     */
    public static final String REYUN_EVEN_CUSTOM = "custom";
    public static final String REYUN_EVEN_INIT = "init";
    public static final String REYUN_EVEN_LOGIN = "login";
    public static final String REYUN_EVEN_REGISTER = "register";
    public static final String REYUN_EVEN_ERROR = "error";
    /**
     * The names cross over: reyunPay sends payCallback and reyunOrder sends postOrder.
     */
    public static final String REYUN_EVEN_CHARGE = "payCallback";
    public static final String REYUN_EVEN_PAY = "postOrder";
    /**
     * This is read as an input key by reyunCustom and adPublicReport, and used as an output key by
     * reyunError and reyunPay.
     */
    public static final String REYUN_EXTRAS = "extras";
    /**
     * Most of these keys are copied under the same name from the caller's object into the body.
     */
    public static final String REYUN_DEVICE_ID = "ryDeviceId";
    public static final String REYUN_APP_KEY = "appKey";
    public static final String REYUN_CHANNEL_ID = "channelId";
    public static final String REYUN_ACCOUNT_ID = "accountId";
    public static final String REYUN_ORDER_ID = "transactionId";
    public static final String REYUN_PAY_TYPE = "paymentType";
    public static final String REYUN_MONEY_TYPE = "currencyType";
    /**
     * Read with optDouble, so an absent amount yields NaN, which fails when put into the body.
     */
    public static final String REYUN_ORDER_AMOUNT = "currencyAmount";
    public static final String REYUN_GAME_EVENT = "gameReport";
    /**
     * adPublicReport copies these two keys from the caller under the same names.
     */
    public static final String AD_AMOUNT = "amount";
    public static final String AD_PAY_TYPE = "payment_type";

    public static final String AD_EVEN_INIT = "init";
    public static final String AD_EVEN_LOGIN = "login";
    public static final String AD_EVEN_PAY_SUCCESS = "purchase_success";
    public static final String AD_EVEN_PAY_FAIL = "purchase_fail";
}
