package com.ixlefen.game.base.api.consts;

/**
 * 和渠道sdk 相关 错误码
 */
public class HttpErrorCode {

    // 内部异常
    public static final int ERROR_INTERNAL_EXCEPTION = 6001;
    // 未知错误
    public static final int ERROR_UNKNOWN = 6002;
    // 请求错误
    public static final int ERROR_HTTP = 6003;

    // 用户信息异常
    public static final int ERROR_USER_INFO_INVALID = 6004;
}
