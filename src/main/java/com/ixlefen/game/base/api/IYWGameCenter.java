/*
 * Declares opening a game center app with JSON parameters, querying VIP state through a callback,
 * and checking synchronously whether launch came from the game center.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

import com.ixlefen.game.base.api.callback.OnGameVIPCallback;

import org.json.JSONObject;

public interface IYWGameCenter {

    void openGameCenterApp(Activity activity, JSONObject openGameCenterParams);

    void getGameVIPState(Activity activity, OnGameVIPCallback vipCallback);

    boolean isOpenFromGameCenter(Activity activity);
}
