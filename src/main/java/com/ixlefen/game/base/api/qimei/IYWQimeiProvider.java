/*
 * Declares initialisation with a context and key, delivery through IYWQimeiCallBack, and getters
 * for the Q16 and Q36 strings.
 */
package com.ixlefen.game.base.api.qimei;

import android.content.Context;

public interface IYWQimeiProvider {
    void initQImei(Context context, String qimeiKey);

    void getQImeiDispatch(IYWQimeiCallBack callback);

    String getQ16();

    String getQ36();
}
