/*
 * Reads and writes int preferences; the (int) cast unboxes the default, so it must be a non-null
 * Integer.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public class IntegerNumber implements BaseNumber<Integer>{

    @Override
    public <T> T getValueByKey(SharedPreferences params, String key,T value) {
        return (T) Integer.valueOf(params.getInt(key,(int)value));
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, Integer value) {
        editor.putInt(key,value);
    }
}
