/*
 * Reads and writes string-set preferences, handing the caller's default set back when the key is
 * absent.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

import java.util.Set;

public class SetNumber implements BaseNumber<Set<String>> {

    @Override
    public <T> T getValueByKey(SharedPreferences params, String key, T value) {
        return (T) params.getStringSet(key, (Set<String>) value);
    }

    @Override
    public void putData(SharedPreferences.Editor editor, String key, Set<String> values) {
        editor.putStringSet(key,values);
    }
}
