/*
 * Reports login success data, a failure code and message, or log data.
 */
package com.ixlefen.game.base.api.callback;

public interface OnChannelLoginCallback {

    void onSuccess(String loginResultData);

    void onFailed(int code, String msg);

    void onLogReport(String data);
}
