/*
 * Receives the logout result as a single string.
 */
package com.ixlefen.game.base.api.callback;

public interface OnChannelLogoutCallback {

    void onComplete(String data);

}
