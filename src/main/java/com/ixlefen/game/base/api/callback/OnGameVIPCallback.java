/*
 * Delivers VIP state as a JSON string, or an error message and code.
 */
package com.ixlefen.game.base.api.callback;

public interface OnGameVIPCallback {
    void onSuccess(String vipStateJson);

    void onFailure(String errorMsg, int errorCode);
}
