/*
 * Reports whether binding a push alias succeeded, or failed with a code and message.
 */
package com.ixlefen.game.base.api.push;

public interface DpBindAliasCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
