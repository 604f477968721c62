/*
 * Declares a synchronous lookup of the device OAID string for a given Activity.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

public interface IYWDeviceId {

    String getOAID(Activity activity);

}
