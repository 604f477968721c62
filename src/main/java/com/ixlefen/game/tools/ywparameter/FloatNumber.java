/*
 * Reads and writes float preferences, unboxing the Object default with a (float) cast that fails
 * on null or non-Float values.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public class FloatNumber implements BaseNumber<Float> {
    @Override
    public <T> T getValueByKey(SharedPreferences params, String key, T value) {
        return (T) Float.valueOf(params.getFloat(key,(float)value));
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, Float value) {
        editor.putFloat(key,value);
    }
}
