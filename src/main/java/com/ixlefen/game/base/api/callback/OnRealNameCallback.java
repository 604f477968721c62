/*
 * Reports adult status with an auth state, or a bare failure.
 */
package com.ixlefen.game.base.api.callback;

public interface OnRealNameCallback {

    void onSuccess(boolean isAdult, int authSate);

    void onfail();
}
