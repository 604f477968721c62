/*
 * Declares purchase checks, subscription status queries, purchase consumption and push token
 * retrieval, each driven by the host Activity. Query results come back through per-call callbacks.
 * The limit-time and exit callbacks are instead registered ahead of time through setters.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

import com.ixlefen.game.base.api.callback.IPushTokenCallback;
import com.ixlefen.game.base.api.callback.OnChannelExitCallback;
import com.ixlefen.game.base.api.callback.OnCheckAppPurchaseDataCallback;
import com.ixlefen.game.base.api.callback.OnHuaweiLimitTimeCallback;
import com.ixlefen.game.base.api.callback.OnProductStatusCallback;

public interface IYWCheckHuaweiPay {
    void checkAppPurchaseData(Activity activity, OnCheckAppPurchaseDataCallback callback);

    void checkSubProductStatus(Activity activity, String productId,OnProductStatusCallback callback);

    /**
     * Takes no callback, so the caller receives no result from this call.
     */
    void consumePurchase(Activity activity, String purchaseToken);

    void setLimitTimeCallBack(OnHuaweiLimitTimeCallback callBack);

    void setOnChannelExitCallback(OnChannelExitCallback callback);

    void getHuaweiPushToken(Activity activity, IPushTokenCallback callBack);
}
