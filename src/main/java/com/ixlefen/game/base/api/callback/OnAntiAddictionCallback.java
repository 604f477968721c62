/*
 * Reports whether anti-addiction is supported as a single boolean.
 */
package com.ixlefen.game.base.api.callback;

public interface OnAntiAddictionCallback {

    void isSupport(boolean isSupport);

}
