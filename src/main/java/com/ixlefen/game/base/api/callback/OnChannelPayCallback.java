/*
 * Reports payment as success, failure or cancellation, each carrying a string.
 */
package com.ixlefen.game.base.api.callback;

public interface OnChannelPayCallback {

    void onSuccess(String payData);

    void onFailed(String errorMsg);

    void onCanceled(String cancelData);

}
