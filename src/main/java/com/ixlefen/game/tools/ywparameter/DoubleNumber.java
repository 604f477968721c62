/*
 * Keeps Double values as float preference entries, so digits beyond float precision are dropped on
 * write.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public class DoubleNumber implements BaseNumber<Double>{
    @Override
    public <T> T getValueByKey(SharedPreferences params, String key, T value) {
        // Reading goes through String.valueOf of the float, so a stored 0.1f comes back as 0.1
        // rather than 0.10000000149011612.
        return (T) Double.valueOf(String.valueOf(params.getFloat(key,((Double) value).floatValue())));
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, Double value) {
        editor.putFloat(key,value.floatValue());
    }
}
