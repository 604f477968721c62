/*
 * Reports the registration outcome: a jwt string on success, or an error code and message.
 */
package com.ixlefen.game.base.api.push;

/**
 * 推送注册回调
 */
public interface DpPushRegisterCallback {

    void onSuccess(String jwt);

    void onFailure(int errorCode, String errorMsg);
}
