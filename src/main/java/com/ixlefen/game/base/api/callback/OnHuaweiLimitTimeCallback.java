/*
 * Reports whether play is limited, together with a play time value.
 */
package com.ixlefen.game.base.api.callback;

public interface OnHuaweiLimitTimeCallback {

    void onPlayTime(boolean isLimit, int playTime);

}
