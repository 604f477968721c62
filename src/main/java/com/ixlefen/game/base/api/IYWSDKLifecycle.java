/*
 * Declares the Activity lifecycle hooks a host forwards to an implementation, each receiving the
 * host Activity. onNewIntent and onActivityResult additionally pass the Intent and the request and
 * result codes.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;
import android.content.Intent;

public interface IYWSDKLifecycle {

    void onStart(Activity hostActivity);

    void onRestart(Activity hostActivity);

    void onResume(Activity hostActivity);

    void onPause(Activity hostActivity);

    void onStop(Activity hostActivity);

    void onDestroy(Activity hostActivity);

    void onNewIntent(Activity hostActivity, Intent intent);

    void onActivityResult(Activity hostActivity, int requestCode, int resultCode, Intent data);

}
