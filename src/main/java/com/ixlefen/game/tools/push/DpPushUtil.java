/*
 * Forwards push-service calls to an implementation loaded by class name, or does nothing when none
 * was loaded. getInstance creates the one instance lazily and runs initConfig once. initConfig
 * instantiates the implementation only when ChannelConfig.containsChannelId() is true. Each public
 * method then checks that the implementation exists and passes its arguments on unchanged.
 */
package com.ixlefen.game.tools.push;

import android.content.Context;

import com.ixlefen.game.base.api.push.DpBindAliasCallback;
import com.ixlefen.game.base.api.push.DpPushCallback;
import com.ixlefen.game.base.api.push.DpPushInterface;
import com.ixlefen.game.base.api.push.DpPushRegisterCallback;
import com.ixlefen.game.base.api.push.DpPushSetTagsCallback;
import com.ixlefen.game.base.api.push.DpUnBindAliasCallback;
import com.ixlefen.game.tools.ChannelConfig;

import java.util.Set;

public class DpPushUtil {
    private static DpPushUtil instance;

    private DpPushInterface dpPushCenter;

    public static DpPushUtil getInstance() {
        if (instance == null) {
            instance = new DpPushUtil();
            // instance is assigned before initConfig runs. If initConfig throws, a later
            // getInstance returns that instance with no implementation, and every call becomes a
            // no-op.
            instance.initConfig();
        }
        return instance;
    }

    private void initConfig() {
        // With no channel id configured, dpPushCenter stays null and every method below silently
        // does nothing.
        if (ChannelConfig.containsChannelId()) {
            try {
                // newInstance needs an accessible no-argument constructor. If the class does not
                // implement DpPushInterface, the cast throws ClassCastException, which these
                // catches do not handle.
                dpPushCenter = (DpPushInterface)Class.forName("com.game.yw.push.YWPushCenter").newInstance();
            }catch (ClassNotFoundException e){
                // Each reflection failure is rethrown unchecked, so it surfaces from getInstance
                // on the first call.
                throw new RuntimeException(e);
            }catch (IllegalAccessException e){
                throw new RuntimeException(e);
            }catch (InstantiationException e){
                throw new RuntimeException(e);
            }
        }
    }

    public void setMode(boolean isVisitor, boolean isTest) {
        // This guard is repeated in every method because the implementation exists only when
        // initConfig loaded it.
        if (dpPushCenter != null) {
            dpPushCenter.setMode(isVisitor, isTest);
        }
    }

    public void regis(Context context, String gameId, String callbackUrl, String appId, String channelId,
                      int region, DpPushRegisterCallback callback) {
        if (dpPushCenter != null) {
            dpPushCenter.regis(context, gameId, callbackUrl, appId, channelId, region, callback);
        }
    }

    /**
     * Takes the same arguments as regis. How the two differ is up to the loaded implementation.
     */
    public void regisThread(Context context, String gameId, String callbackUrl, String appId, String channelId,
                            int region, DpPushRegisterCallback callback) {
        if (dpPushCenter != null) {
            dpPushCenter.regisThread(context, gameId, callbackUrl, appId, channelId, region, callback);
        }
    }

    public void setPushCallback(DpPushCallback callback) {
        if (dpPushCenter != null) {
            dpPushCenter.setPushCallback(callback);
        }
    }

    public void bindAlias(Context context, String extra, DpBindAliasCallback callback) {
        if (dpPushCenter != null) {
            dpPushCenter.bindAlias(context, extra, callback);
        }
    }

    public void unBindAlias(Context context, String extra, DpUnBindAliasCallback callback) {
        if (dpPushCenter != null) {
            dpPushCenter.unBindAlias(context, extra, callback);
        }
    }

    /**
     * The raw Set is passed through as is, with no element type checked here.
     */
    public void setTags(Context context, Set tags, DpPushSetTagsCallback callback) {
        if (dpPushCenter != null) {
            dpPushCenter.setTags(context, tags, callback);
        }
    }
}
