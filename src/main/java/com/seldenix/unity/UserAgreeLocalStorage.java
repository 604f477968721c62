package com.seldenix.unity;

import android.content.Context;

import com.ixlefen.game.tools.SPUtils;

/**
 * Remembers across launches that the player agreed to the user agreement.
 */
public class UserAgreeLocalStorage {
    private static final String KEY = "xsdk_user_agreed";

    public static boolean userAgreed(Context context) {
        return SPUtils.getInstance().getValueByKey(context, KEY, false);
    }

    public static void setUserAgreed(Context context, boolean agreed) {
        SPUtils.getInstance().putData(context, KEY, agreed);
    }
}
