/*
 * Maps channel name strings to integer ids. The map is filled anew in each instance's constructor.
 * It offers a String lookup that returns -1 instead of null for absent names.
 */
package com.ixlefen.game.base.api.consts;

import java.util.HashMap;

public class BuglyChannelMap extends HashMap<String, Integer> {

    /**
     * Every new instance repeats all the puts; since no key repeats, no later entry overwrites an
     * earlier one.
     */
    public BuglyChannelMap() {
        put("360", 157675);
        put("uc", 157676);
        put("baidu", 157677);
        put("mi", 157678);
        put("yingyongbao", 157679);
        put("huawei", 157680);
        put("vivo", 157681);
        put("oppo", 157682);
        put("jinli", 157683);
        put("kupai", 157684);
        put("lenovo", 157685);
        put("meizu", 157686);
        put("yw", 157687);
        put("bilibili", 157688);
        put("official", 157689);
        put("guopan", 157691);
        put("nubia", 157692);
        put("huixuan", 157693);
        put("zhuishu", 157694);
        put("longgu", 157695);
        put("youzi", 157696);
        put("hanfeng", 157697);
        put("caohua", 157698);
        put("tianyuyou", 157699);
        put("57k", 157700);
        put("ouwan", 157701);
        put("huanji", 157702);
        put("dachen", 157703);
        put("officialtxvideo", 157704);
        put("officialgdt", 157705);
        put("yinwan", 157706);
        put("yinwanyinyongbao", 157707);
        put("newhuixuan", 157708);
        put("zhiniu", 157709);
        put("yidu", 157710);
        put("huanjigx", 157711);
        put("huanjigd", 157733);
        put("jingqi", 157734);
        put("officialhanfeng", 157736);
        put("yiwan", 157737);
        put("ttwanjia", 157738);
        put("ttyuyin", 157739);
        put("huanjuyou", 157740);
        put("yingyongbaogdt", 157741);
        put("xiaoqi", 157743);
        put("official1", 157744);
        put("official2", 157745);
        put("official3", 157746);
        put("official4", 157747);
        put("official5", 157748);
        put("official6", 157749);
        put("officialyidu", 157750);
        put("officialzhiniu", 157751);
        // Breaks the ascending run of ids, but lookups don't depend on insertion order, because
        // HashMap keys are unordered.
        put("yingyongbao3", 163562);
        put("simulation", 157752);
        put("wegame", 157754);
    }


    /**
     * Overloads rather than overrides HashMap.get(Object), since it takes a String and returns an
     * int. Calls made through a Map reference or with an Object-typed key still reach the
     * inherited version, which returns null.
     */
    public int get(String channelName) {
        // A null name short-circuits to -1 before the map is touched.
        if (channelName == null) return -1;
        // Unboxes only after the null check, which avoids a NullPointerException on a missing key.
        // For example, get("mi") gives 157678 and get("unknown") gives -1. A present key is looked
        // up twice.
        return super.get(channelName) == null ? -1 : super.get(channelName);
    }
}
