/*
 * Declares showing, hiding and placing a menu bar over a host Activity.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

public interface ISDKMenubar {

    void showMenubar(Activity activity);

    void hideMenubar(Activity activity);

    void setMenubarLocation(int location);

}
