/*
 * Declares a single parameterless getter that returns a channel string.
 */
package com.ixlefen.game.base.api;

public interface IYWKShouApi {

    String getKShouChannel();

}
