/*
 * Dispatches SharedPreferences reads and writes to a per-type handler chosen by the runtime class
 * of the value passed in. Six handlers (Integer, Long, Float, Double, Boolean, String) are
 * registered in the private constructor, and the map is only read afterwards. One instance is
 * reached through getInstance.
 */
package com.ixlefen.game.tools.ywparameter;

import android.content.SharedPreferences;

import java.util.HashMap;

public class SharePreferenceFactory {

    private HashMap<Class,BaseNumber> hashMap=new HashMap<>();


    private SharePreferenceFactory(){
        hashMap.put(Integer.class,new IntegerNumber());
        hashMap.put(Long.class,new LongNumber());
        hashMap.put(Float.class,new FloatNumber());
        hashMap.put(Double.class,new DoubleNumber());
        hashMap.put(Boolean.class,new BooleanNumber());
        hashMap.put(String.class,new StringNumber());
    }

    public static SharePreferenceFactory getInstance() {
        return SharePreferenceFactoryHolder.instance;
    }

    private static  class SharePreferenceFactoryHolder{
        /**
         * The holder class loads on the first getInstance call, so the JVM builds the instance
         * lazily and once.
         */
        private final static SharePreferenceFactory instance=new SharePreferenceFactory();
    }


    public <T> T getValueByKey(SharedPreferences params, String key, T value){
        // Matches the exact class: a null value throws NullPointerException from getClass, and an
        // unregistered type such as Short throws IllegalArgumentException.
        BaseNumber baseNumber=hashMap.get(value.getClass());
        if (baseNumber==null){
            throw  new IllegalArgumentException("defaultValue的参数类型有误");
        }
        return (T) baseNumber.getValueByKey(params,key,value);
    }

    public <T> void putData(SharedPreferences.Editor editor,String key,T value){
        // Only stages the change; nothing is stored until the caller applies or commits the
        // editor.
        BaseNumber baseNumber=hashMap.get(value.getClass());
        if (baseNumber==null){
            throw new IllegalArgumentException("defaultValue 的参数类型有误");
        }
        baseNumber.putData(editor,key,value);
    }

}
