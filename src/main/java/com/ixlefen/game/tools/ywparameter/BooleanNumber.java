/*
 * Reads and writes boolean preferences; the default is cast to boolean, so a null default throws
 * NullPointerException and a non-Boolean one ClassCastException.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public class BooleanNumber implements BaseNumber<Boolean> {

    @Override
    public <T> T getValueByKey(SharedPreferences params, String key,T value) {
        return (T)Boolean.valueOf(params.getBoolean(key,(boolean)value));
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, Boolean value) {
        editor.putBoolean(key,value);
    }
}
