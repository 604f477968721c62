/*
 * Holds the string keys of the older payment parameter set, which callers use to put and read
 * role, server, product, amount, coupon, order and channel fields by name; the class only carries
 * constants and cannot be created.
 */
package com.ixlefen.game.base.api.consts;

/**
 * ****************************************************
 * info:包含老版支付参数名
 * ****************************************************
 */
public class YWOldPayParams {
    /**
     * Throws even when the constructor is reached from inside the class or by reflection, so the
     * constants can only be used statically.
     */
    private YWOldPayParams() {
        throw new UnsupportedOperationException("can not initiate this class.");
    }

    /**
     * Several keys, such as roleId, serverId, productId, amount, cpOrderId and extend, use the
     * same strings as in YWPayParam, so these fields line up between the two sets.
     */
    public static final String PAY_ROLE_ID = "roleId";
    public static final String PAY_ROLE_NAME = "roleName";
    /**
     * The role level is keyed "level" here, whereas YWPayParam uses "roleLevel", so a lookup with
     * one set's key misses a value stored under the other's.
     */
    public static final String PAY_LEVEL = "level";
    public static final String PAY_SERVER_ID = "serverId";
    public static final String PAY_SERVER_NAME = "serverName";
    public static final String PAY_ROLE_VIP = "roleVip";
    public static final String PAY_ROLE_BALANCE = "balance";
    public static final String PAY_PARTY_NAME = "partyName";
    public static final String PAY_PRODUCT_ID = "productId";
    public static final String PAY_PRODUCT_NAME = "productName";
    public static final String PAY_PRODUCT_DESC = "productDesc";
    public static final String PAY_EXCHANGE_RATE = "rate";
    public static final String PAY_AMOUNT = "amount";
    public static final String PAY_GAME_MONEY_NAME = "gameMoneyName";
    public static final String PAY_NOTIFY_URL = "notifyUrl";
    public static final String PAY_CP_ORDER_ID = "cpOrderId";
    public static final String PAY_CHANNEL_USER_ID = "channelUserId";
    public static final String PAY_CHANNEL_CHARGE_INFO = "chargeInfo";
    public static final String PAY_OFFICIAL_COUPON_COUNT = "officialCouponCount";
    public static final String PAY_OFFICIAL_COUPON_AMOUNT = "officialCouponAmount";
    public static final String PAY_OFFICIAL_COUPON_IDS = "officialCouponIds";
    public static final String PAY_OFFICIAL_COUPON_TYPE = "officialCoupontype";
    public static final String PAY_PRODUCT_COUNT = "productCount";
    public static final String PAY_YW_CHANNEL_ORDER_INFO = "ywOrderInfo";
    public static final String PAY_APP_PURCHASEDATA = "appPurchaseData";
    public static final String PAY_APP_PURCHASESIGN = "appPurchaseSign";
    public static final String PAY_YW_ORDER_ID = "ywOrderId";
    public static final String PAY_PRICE_TYPE = "ywPriceType";
    public static final String PAY_CHANNEL_VERSION = "channelVersion";
    public static final String PAY_KS_CHANNEL = "ywKuaiShouChannel";
    public static final String PAY_YW_OPEN_ID = "openId";
    public static final String PAY_ORDER_SIGN = "ywOrderSign";
    public static final String PAY_YINYONGBAO_BANLANCE = "yinyongbaoBanlance";
    public static final String PAY_YYB_IS_PAY = "yybIsPay";
    public static final String PAY_EXTEND = "extend";
}
