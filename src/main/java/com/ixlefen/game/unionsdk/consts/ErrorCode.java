/*
 * Holds result codes in the 8000–8010 range for init, login, pay and balance, with success and
 * failure codes interleaved (8000 init success, 8001 init failure). The constructor throws, so the
 * class is never instantiated.
 */
package com.ixlefen.game.unionsdk.consts;

/**
 * 游戏接入SDK相关的错误码
 */

public class ErrorCode {
    private ErrorCode() {
        throw new UnsupportedOperationException("u cannot initiate this class.");
    }

    public final static int ERROR_INIT_FAILED = 8001;
    public final static int ERROR_LOGIN_FAILED = 8003;
    public final static int ERROR_LOGIN_CANCELED = 8004;
    public final static int ERROR_PAY_FAILED = 8006;
    public final static int ERROR_PAY_CANCELED = 8007;
    public final static int ERROR_GET_BALANCE = 8008;
    public final static int ERROR_GET_BALANCE_INVALID_CODE = 8010;
    public final static int INIT_SUCCESS = 8000;
    public final static int LOGIN_SUCCESS = 8002;
    public final static int PAY_SUCCESS = 8005;
    public final static int GET_BALANCE_SUCCESS = 8009;

}
