/*
 * A String-to-Integer HashMap preloaded with channel names and their numeric ids, shared through a
 * lazily created instance. get(String) overloads HashMap.get(Object) and returns -1 for null or
 * unknown names. Code holding the object as a plain Map reaches the inherited get and receives
 * null instead.
 */
package com.ixlefen.game.unionsdk.channel;

import java.util.HashMap;

public class ChannelMap extends HashMap<String,Integer>{
    private static ChannelMap instance;
    public static ChannelMap getInstance(){
        if (instance==null){
            instance = new ChannelMap();
        }
        return instance;
    }
    public ChannelMap(){
        put("official",101);
        // Two names share one id here, so an id cannot be mapped back to a single name.
        put("official1",101);
        put("vivo",1001);
        put("oppo",1002);
        put("huawei",1003);
        put("yingyongbao",1004);
        put("lenovo",1005);
        put("uc",1006);
        put("xiaomi",1007);
        put("nubia",1008);
        put("meizu",1009);
        put("kupai",1010);
        put("jinli",1011);
        put("honor",1012);
        put("bilibili",1013);
        put("shark",1014);
        put("mumu",1015);
        put("4399",1016);
        put("huya",1018);
        put("kuaishou",1020);
        put("douyin",1019);
        put("wanka",1021);
        put("douyu",1022);
        put("quick",1024);
        put("jh",1025);
        put("simulation",888);
    }

    // channel id for the name, -1 if unknown
    public  int get(String key){
        if(key==null){
            return -1;
        }
        return super.get(key)==null?-1:super.get(key);
    }

}
