/*
 * Integer message codes, one public constant per kind of message. The values are out of numeric
 * order and skip some integers, so a new code has to be checked against every existing value
 * rather than taken as the next number.
 */
package com.seldenix.unity;

public class MsgType {
    public final static int INIT_SDK = 1;
    public final static int REQUESTSERVERS = 15;
    public final static int ANTIADDICTION = 6;
    public final static int LOGIN = 3;
    public final static int LOGOUT = 4;
    public final static int PAY = 5;
    public final static int SHARE = 17;
    public final static int INVITE = 24;
    public final static int GETPAYTYPE = 26;
    public final static int BINDPHONE = 27;
    public final static int EXIT = 8;
    public final static int DELETEACCOUNT = 30;
    public final static int CUSTOM = 31;
    public final static int QUERY_PRODUCTS = 32;
    public final static int QUERY_QUESTIONAIRE = 34;
    public final static int REG_ACCOUNT = 35;
    public final static int PUSH = 36;
    public final static int QUERY_NOTICES = 37;
    public final static int REWARDED_VIDEO = 38;
    public final static int KEYCODE_BACK = 39;
    public final static int LAUNCH_REVIEW = 40;
    public final static int BIND_ACCOUNT = 33;


    public final static int COMMON_CB = 28;
}
