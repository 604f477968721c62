/*
 * Reports channel initialisation success or error, each with a data string.
 */
package com.ixlefen.game.base.api.callback;

public interface OnChannelInitedCallback {

    void onSuccess(String initData);

    void onError(String initData);

}
