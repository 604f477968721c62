/*
 * Holds ad login type codes and an annotation for marking them, inside a holder class that cannot
 * be instantiated.
 */
package com.ixlefen.game.base.api.consts;

public class YWADParams {

    private YWADParams() {
        throw new UnsupportedOperationException("cannot initiate this class.");
    }

    public @interface YWADLoginTypeRes {
        int value() default -1;
    }

    /**
     * Interface fields are implicitly public static final; the login types run from 1 to 5.
     */
    public interface YWADLoginType {
        int YW_AD_LOGIN_TYPE_WECHAT = 1;
        int YW_AD_LOGIN_TYPE_MOBILE = 2;
        int YW_AD_LOGIN_TYPE_ACCOUNT = 3;
        int YW_AD_LOGIN_TYPE_GUEST = 4;
        int YW_AD_LOGIN_TYPE_IXLEFEN_ALL = 5;
    }

}
