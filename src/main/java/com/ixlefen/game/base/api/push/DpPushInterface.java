/*
 * Declares the push service contract: registration with version, access credentials, URL domain
 * and country, reported through DpPushRegisterCallback, plus debug and token mode, alias binding
 * and unbinding, tag setting, and a DpPushCallback for incoming messages.
 */
package com.ixlefen.game.base.api.push;

import android.content.Context;

import java.util.Set;

public interface DpPushInterface {

    void regis(Context context, String version, String accessId, String accessKey, String urlDomain, int country, DpPushRegisterCallback callback);

    void regisThread(Context context, String version, String accessId, String accessKey, String urlDomain, int country, DpPushRegisterCallback callback);

    void setMode(boolean isDebug, boolean autoToken);

    void unBindAlias(Context context, String unAlias, DpUnBindAliasCallback callback);

    void bindAlias(Context context, String alias, DpBindAliasCallback callback);

    void setTags(Context context, Set<String> tags, DpPushSetTagsCallback callback);

    void setPushCallback(DpPushCallback callback);
}
