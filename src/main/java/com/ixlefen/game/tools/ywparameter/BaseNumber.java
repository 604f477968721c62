/*
 * Contract for one stored preference type: read a key with a default, or stage a write on an
 * editor.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

public interface BaseNumber<T> {

    <T> T getValueByKey(SharedPreferences params, String key, T value);

    void putData(SharedPreferences.Editor editor, String key, T value);
}
