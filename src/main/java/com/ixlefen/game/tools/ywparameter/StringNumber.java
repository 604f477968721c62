/*
 * Reads and writes string preferences; a null default passes the cast, though the factory's
 * getClass call throws on null first.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public class StringNumber implements BaseNumber<String> {

    @Override
    public <T> T getValueByKey(SharedPreferences params, String key, T value) {
        return (T) params.getString(key, (String) value);
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key,value);
    }
}
