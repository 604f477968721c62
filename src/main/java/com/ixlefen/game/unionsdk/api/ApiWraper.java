/*
 * Resolves, by reflection, the channel implementation class for the app's configured channel, and
 * reports whether the app's package name is listed in a second JSON. getChannelClass fills a
 * static channel-to-class-name cache from the JSON that ChannelSDKUtils reads, looks up the
 * current channel name and loads the named class. Any miss along that path ends as a null result,
 * so the caller picks its own fallback. isBugly matches the package name against the "package"
 * array of the JSON from getChannelBuglyJson. Problems the user should see are shown as long
 * toasts posted to the activity's UI thread.
 */
package com.ixlefen.game.unionsdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.ToastUtil;
import com.ixlefen.game.unionsdk.channel.ConstantValue;
import com.ixlefen.game.unionsdk.utils.ChannelSDKUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public class ApiWraper {
    private ApiWraper(){

    }
    private static final String TAG=ApiWraper.class.getSimpleName();
    //key: channelName  value classname
    private static HashMap<String,String> apiClassMap=new HashMap<String,String>();

    /**
     * Returns the loaded class for the current channel, or null when the class file, the mapping
     * or the class itself cannot be found. The Activity is needed so toasts can be posted with
     * runOnUiThread.
     */
    public static Class getChannelClass(final Activity context){
        // The cache is filled only while it is empty, so a missing or empty JSON is read again on
        // the next call, while a filled cache is never refreshed.
        if(apiClassMap.isEmpty()){
            JSONObject jsonObject= ChannelSDKUtils.getChannelClassJson(context);
            if(jsonObject!=null){
                Iterator<String> iterator= jsonObject.keys();
                while (iterator.hasNext()){
                    String channel=iterator.next();
                    String className=jsonObject.optString(channel);
                    apiClassMap.put(channel,className);
                }
            }else{
                LogUtil.e(TAG,"cannot found class info file.");
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLong(context,"缺少资源文件，请检查");
                    }
                });
            }

        }
        // The channel name is read on every call and is not cached, unlike the class map.
        final String channel= ChannelSDKUtils.getChannel(context);
        Log.e(TAG, "channel:" +channel );
        // An empty channel only triggers a warning; the lookup still runs and normally finds no
        // class name.
        if(TextUtils.isEmpty(channel)){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showLong(context,"请配置渠道，当前默认使用模拟渠道");
                }
            });
        }
        String className= apiClassMap.get(channel);
        if(TextUtils.isEmpty(className)){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showLong(context,"当前使用模拟渠道");
                }
            });
            // empty name fails to load, so the caller falls back to the simulation channel
            className="";
        }
        Class<?> clazz=null;
        try {
            // Class.forName("") throws ClassNotFoundException, which is caught below, so an
            // unmapped channel and an unknown class name both return null.
            clazz=Class.forName(className);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }



    /**
     * True only when the package name equals one entry of the "package" array.
     */
    public static boolean isBugly(Context context){
        JSONObject jsonObject= ChannelSDKUtils.getChannelBuglyJson(context);
        if(jsonObject!=null){
            try {
                String packageName=context.getPackageName();
                JSONArray jsonArray=jsonObject.optJSONArray("package");
                // When the "package" array is absent, optJSONArray returns null, the
                // NullPointerException lands in the catch, and the method returns false.
                for (int i=0;i<jsonArray.length();i++){
                    if(packageName.equals(jsonArray.getString(i))){
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            LogUtil.e(TAG,"cannot found "+ ConstantValue.ASSETS_CHANNEL_BUGLY_FILE+"  file.");
        }
        return false;
    }

}
