/*
 * Receives push events with their context, title and content: pass-through messages, notifications
 * shown and notifications clicked; installed through DpPushInterface.setPushCallback.
 */
package com.ixlefen.game.base.api.push;

import android.content.Context;

public interface DpPushCallback {
    void onPassThrough(Context context, String title, String content);

    void onNotificationShowed(Context context, String title, String content);

    void onNotificationClicked(Context context, String title, String content);
}
