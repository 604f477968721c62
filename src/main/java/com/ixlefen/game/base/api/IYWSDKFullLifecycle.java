/*
 * Extends lifecycle and permission forwarding with onCreate, saved-instance-state and
 * configuration-change hooks, so an implementer receives every Activity callback listed across the
 * chain.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IYWSDKFullLifecycle extends IYWChannelPermissition {

    void onCreate(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

}
