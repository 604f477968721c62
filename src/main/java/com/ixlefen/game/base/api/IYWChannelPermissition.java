/*
 * Adds the permission-request result hook to the basic Activity lifecycle forwarding contract.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

public interface IYWChannelPermissition extends IYWSDKLifecycle {

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

}
