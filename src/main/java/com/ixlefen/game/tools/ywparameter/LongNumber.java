/*
 * Reads and writes long preferences; the (long) cast needs a non-null Long default, and an Integer
 * default throws ClassCastException.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public class LongNumber implements BaseNumber<Long> {
    @Override
    public <T> T getValueByKey(SharedPreferences params, String key, T value) {
        return (T) Long.valueOf(params.getLong(key,(long)value));
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, Long value) {
        editor.putLong(key,value);
    }
}
