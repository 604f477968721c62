/*
 * Extends the channel contract with registering a standing logout callback.
 */
package com.ixlefen.game.base.api;

import com.ixlefen.game.base.api.callback.OnChannelLogoutCallback;

public interface IYWChannelLogout extends IYWChannel {

    void setLogout(OnChannelLogoutCallback callback);

}
