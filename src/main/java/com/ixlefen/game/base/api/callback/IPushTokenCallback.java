/*
 * Delivers a push token string to the caller.
 */
package com.ixlefen.game.base.api.callback;

public interface IPushTokenCallback {

    void pushToken(String token);
}
