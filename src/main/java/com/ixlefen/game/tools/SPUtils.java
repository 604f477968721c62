/*
 * Reads and writes SharedPreferences files in private mode through one lazily created instance,
 * using yw_game_default_local when no file name is given. Names and keys are checked to be
 * non-empty, and the type-specific put and get calls are left to SharePreferenceFactory. putData
 * and putDataMap commit synchronously, while removals and clears use apply.
 */
package com.ixlefen.game.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixlefen.game.tools.ywparameter.SharePreferenceFactory;

import java.util.Map;
import java.util.Objects;

public class SPUtils {

    //SharedPreferences数据默认的名字
    public static final String DEFAULT_SP_NAME = "yw_game_default_local";

    /**
     * volatile lets threads that read the instance outside the lock in getInstance see it fully
     * constructed.
     */
    private volatile static SPUtils instance;
    private SPUtils(){

    }

    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    public void putData(Context context, String key, Object data) {
        putData(context, DEFAULT_SP_NAME, key, data);
    }

    public void putData(Context context, String spName, String key, Object data) {
        checkNonemptyName(spName);
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        putData(editor, key, data);
        editor.commit();
    }

    /**
     * Rejects an empty key or null data before anything is staged, so an invalid entry never
     * reaches the editor.
     */
    private void putData(SharedPreferences.Editor editor, String key, Object data) {
        checkNonemptyName(key);
        Objects.requireNonNull(data, "数据不能为空");
        SharePreferenceFactory.getInstance().putData(editor, key, data);
    }


    public void putDataMap(Context context, String spName, Map<String, Object> dataMap) {
        checkNonemptyName(spName);
        if (dataMap == null || dataMap.isEmpty()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All entries go into one editor and one commit; if any entry has an empty key or null
        // value, the exception escapes before commit and none of the map is saved.
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            putData(editor, entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public void removeValueByKey(Context context, String spName, String key){
        checkNonemptyName(spName);
        checkNonemptyName(key);

        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().remove(key).apply();
    }


    public void removeValueByKey(Context context, String key){
        removeValueByKey(context, DEFAULT_SP_NAME, key);
    }

    public void clearAllData(Context context, String spName) {
        checkNonemptyName(spName);
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.edit().clear().apply();
    }


    /**
     * Unlike the writers, this does not check spName; any exception, such as from a null context,
     * is swallowed and defaultValue is returned.
     */
    public <T> T getValueByKey(Context context, String spName, String key, T defaultValue){
        T result = defaultValue;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            result =   SharePreferenceFactory.getInstance().<T>getValueByKey(sharedPreferences, key, defaultValue);
        } catch (Exception e) {
            // 读取失败时返回默认值
        }
        return result;
    }

    public <T> T getValueByKey(Context context, String key, T defaultValue){
       return getValueByKey(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    private void checkNonemptyName(String  spName) {
        if (TextUtils.isEmpty(spName)) {
            // An empty string raises NullPointerException just as null does, and putData,
            // putDataMap, removeValueByKey and clearAllData all pass their names through here.
            throw new NullPointerException("SharedPreferences的名字不能为空");
        }
    }
}
