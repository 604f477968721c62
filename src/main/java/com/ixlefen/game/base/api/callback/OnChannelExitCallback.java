/*
 * Receives the channel's exit result as a single string.
 */
package com.ixlefen.game.base.api.callback;

public interface OnChannelExitCallback {

    void onComplete(String exitData);

}
