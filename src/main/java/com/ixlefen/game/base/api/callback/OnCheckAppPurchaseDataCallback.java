/*
 * Returns two string lists on success, or signals failure without details.
 */
package com.ixlefen.game.base.api.callback;

import java.util.List;

public interface OnCheckAppPurchaseDataCallback {

    void onSuccess(List<String> appPurchaseList,List<String> inStorageList);

    void onFail();

}
