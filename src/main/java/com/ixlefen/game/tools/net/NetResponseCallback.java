/*
 * Receives a request's result: the reply's data text, or a code and message.
 */
package com.ixlefen.game.tools.net;

public interface NetResponseCallback {

    void onSuccess(String backData);

    void onFailed(int backCode, String backMsg);
}
