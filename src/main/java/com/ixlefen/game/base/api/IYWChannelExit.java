/*
 * Adds registering an exit callback on top of logout-callback registration and the channel
 * contract.
 */
package com.ixlefen.game.base.api;

import com.ixlefen.game.base.api.callback.OnChannelExitCallback;

public interface IYWChannelExit extends IYWChannelLogout {

    void setExit(OnChannelExitCallback callback);
}
