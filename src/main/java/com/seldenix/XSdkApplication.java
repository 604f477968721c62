/*
 * Application class that leaves startup entirely to YWCommonApplication.
 */
package com.seldenix;

import com.ixlefen.game.unionsdk.YWCommonApplication;

public class XSdkApplication extends YWCommonApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
