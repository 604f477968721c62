/*
 * Declares an asynchronous real-name info lookup reported through a callback, plus a synchronous
 * anti-addiction support check.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

import com.ixlefen.game.base.api.callback.OnRealNameCallback;

public interface IYWRealName {

    void getRealNameInfo(Activity activity, OnRealNameCallback realNameInfo);

    boolean isSupportAntiAddiction(Activity activity);
}
