/*
 * Holds the string keys of the current payment parameter set, covering role and server, product,
 * amount, order identifiers, signatures, result and payment method.
 */
package com.ixlefen.game.base.api.consts;

/**
 * ****************************************************
 * info:包含支付参数名
 * ****************************************************
 */
public class YWPayParam {
    public static final String PAY_ROLE_ID = "roleId";
    public static final String PAY_ROLE_NAME = "roleName";
    /**
     * Keyed "roleLevel", unlike the older set's "level" for the same field.
     */
    public static final String PAY_ROLE_LEVEL = "roleLevel";
    public static final String PAY_SERVER_ID = "serverId";
    public static final String PAY_SERVER_NAME = "serverName";
    public static final String PAY_PRODUCT_ID = "productId";
    public static final String PAY_PRODUCT_NAME = "productName";
    public static final String PAY_PRODUCT_DESC = "productDesc";
    public static final String PAY_AMOUNT = "amount";
    public static final String PAY_NOTIFY_URL = "notifyUrl";
    /**
     * cpOrderId, channelOrderId and sdkOrderId are distinct keys, so each order identifier is
     * stored under its own name.
     */
    public static final String PAY_CP_ORDER_ID = "cpOrderId";
    public static final String PAY_CHANNEL_USER_ID = "channelUserId";
    public static final String PAY_CHANNEL_ORDER_ID = "channelOrderId";
    public static final String PAY_YW_CHANNEL_ORDER_INFO = "ywOrderInfo";
    public static final String PAY_SDK_SIGN = "paySign";
    public static final String PAY_RESULT = "result";
    public static final String PAY_WAY = "payWay";

    public static final String PAY_SDK_SIGN_INFO = "signInfo";
    public static final String PAY_TIME_STAMP = "timeStamp";
    public static final String PAY_SDK_ORDER_ID = "sdkOrderId";

    public static final String PAY_ORDER_INFO = "orderInfo";
    /**
     * actualAmount is a separate key from amount, so both values can sit in one map.
     */
    public static final String PAY_ACTUAL_AMOUNT = "actualAmount";
    public static final String PAY_EXTEND = "extend";
}
