/*
 * Reports share success or failure, each carrying a single string.
 */
package com.ixlefen.game.base.api.callback;

public interface OnShareCallback {

    void success(String shareResult);

    void fail(String errorReason);

}
