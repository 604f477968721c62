/*
 * Stand-in for the push service of the official build (a push service can't be had here). Each
 * call is logged under the tag "YWPushCenter" and answered as the service would: registration
 * gives a token, tags and aliases are accepted.
 */
package com.game.yw.push;

import android.content.Context;
import android.util.Log;

import com.ixlefen.game.base.api.push.DpBindAliasCallback;
import com.ixlefen.game.base.api.push.DpPushCallback;
import com.ixlefen.game.base.api.push.DpPushInterface;
import com.ixlefen.game.base.api.push.DpPushRegisterCallback;
import com.ixlefen.game.base.api.push.DpPushSetTagsCallback;
import com.ixlefen.game.base.api.push.DpUnBindAliasCallback;

import java.util.Set;
import java.util.UUID;

public class YWPushCenter implements DpPushInterface {
    private static final String TAG = "YWPushCenter";

    @Override
    public void regis(Context context, String version, String accessId, String accessKey, String urlDomain, int country, DpPushRegisterCallback callback) {
        Log.i(TAG, "regis " + accessKey);
        // Succeeds at once, on the caller's thread, with a new random token on every call.
        callback.onSuccess(UUID.randomUUID().toString());
    }

    @Override
    public void regisThread(Context context, String version, String accessId, String accessKey, String urlDomain, int country, DpPushRegisterCallback callback) {
        regis(context, version, accessId, accessKey, urlDomain, country, callback);
    }

    @Override
    public void setMode(boolean isDebug, boolean autoToken) {
        Log.i(TAG, "setMode debug=" + isDebug);
    }

    @Override
    public void unBindAlias(Context context, String unAlias, DpUnBindAliasCallback callback) {
        Log.i(TAG, "unBindAlias " + unAlias);
        callback.onSuccess();
    }

    @Override
    public void bindAlias(Context context, String alias, DpBindAliasCallback callback) {
        Log.i(TAG, "bindAlias " + alias);
        callback.onSuccess();
    }

    @Override
    public void setTags(Context context, Set<String> tags, DpPushSetTagsCallback callback) {
        Log.i(TAG, "setTags " + tags);
        callback.onSuccess();
    }

    @Override
    public void setPushCallback(DpPushCallback callback) {
        // The callback is not kept, so this stub never delivers a push to it.
        Log.i(TAG, "setPushCallback");
    }
}
