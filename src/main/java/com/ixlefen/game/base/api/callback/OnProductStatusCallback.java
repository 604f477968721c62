/*
 * Returns a list of product strings, or an error message and code.
 */
package com.ixlefen.game.base.api.callback;

import java.util.List;

public interface OnProductStatusCallback {

    void onSuccess(List<String> productlist);

    void onFailure(String errorMsg, int errorCode);

}
