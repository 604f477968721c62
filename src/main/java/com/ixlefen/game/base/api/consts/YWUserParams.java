/*
 * Holds key names for user facts: overseas status, adult status and age.
 */
package com.ixlefen.game.base.api.consts;

public class YWUserParams {
    public static final String USER_ISABROAD = "USER_ISABROAD";//是否为海外用户
    public static final String USER_ISADULT = "USER_ISADULT";//是否为成年用户
    public static final String USER_AGE = "USER_AGE";//用户年龄
}
