/*
 * Reports a balance amount as an int together with its name.
 */
package com.ixlefen.game.base.api.callback;

public interface OnGetBalanceCallback {

    void onGetBanlance(int bananlce, String bananName);
}
