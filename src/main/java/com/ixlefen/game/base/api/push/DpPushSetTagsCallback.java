/*
 * Reports whether setting push tags succeeded, or failed with a code and message.
 */
package com.ixlefen.game.base.api.push;

public interface DpPushSetTagsCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
