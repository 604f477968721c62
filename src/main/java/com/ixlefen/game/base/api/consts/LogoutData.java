/*
 * Keeps a fixed static list of channel names, filled once in a static initialiser. It answers
 * whether a given name appears in that list by exact, case-sensitive match.
 */
package com.ixlefen.game.base.api.consts;

import java.util.ArrayList;

public class LogoutData {
    /**
     * Static and mutable, but private with no mutator, so after class initialisation only
     * hasLogout reads it.
     */
    private static ArrayList<String> logoutChannels = new ArrayList<>();

    static {
        // The static block runs once, when the class is first initialised, so the list is complete
        // before any hasLogout call.
        logoutChannels.add("57k");
        logoutChannels.add("360");
        logoutChannels.add("baidu");
        logoutChannels.add("bilibili");
        logoutChannels.add("caohua");
        logoutChannels.add("dachen");
        logoutChannels.add("guopan");
        logoutChannels.add("hanfeng");
        logoutChannels.add("huanji");
        logoutChannels.add("huanjigd");
        logoutChannels.add("huanjigx");
        logoutChannels.add("huixuan");
        logoutChannels.add("jingqi");
        logoutChannels.add("kupai");
        logoutChannels.add("longgu");
        logoutChannels.add("meizu");
        logoutChannels.add("newhuixuan");
        logoutChannels.add("official");
        logoutChannels.add("officialtxvideo");
        logoutChannels.add("officialhanfeng");
        logoutChannels.add("officialyidu");
        logoutChannels.add("officialzhiniu");
        // Some names here, such as officialhuixuan and xiaoy, are absent from BuglyChannelMap, so
        // the two name sets cannot stand in for each other.
        logoutChannels.add("officialhuixuan");
        logoutChannels.add("officialhuixuannew");
        logoutChannels.add("officialwelfaretoutiao");
        logoutChannels.add("officialwelfaregdt");
        logoutChannels.add("officialwelfarekuaishou");
        logoutChannels.add("officialwelfare2");
        logoutChannels.add("official1");
        logoutChannels.add("official2");
        logoutChannels.add("official3");
        logoutChannels.add("official4");
        logoutChannels.add("official5");
        logoutChannels.add("official6");
        logoutChannels.add("officialgdt");
        logoutChannels.add("ouwan");
        logoutChannels.add("tianyuyou");
        logoutChannels.add("ttwanjia");
        logoutChannels.add("ttyuyin");
        logoutChannels.add("uc");
        logoutChannels.add("yidu");
        logoutChannels.add("yingyongbao");
        logoutChannels.add("yingyongbao3");
        logoutChannels.add("yingyongbaogdt");
        logoutChannels.add("yinwanyinyongbao");
        logoutChannels.add("yiwan");
        logoutChannels.add("youzi");
        logoutChannels.add("yw");
        logoutChannels.add("zhiniu");
        logoutChannels.add("huanjuyou");
        logoutChannels.add("xiaoy");
        logoutChannels.add("nubia");
    }

    /**
     * ArrayList.contains scans linearly with equals. A null name returns false, since the list
     * holds no null entry. "UC" also returns false, because only the lowercase "uc" is stored.
     */
    public static boolean hasLogout(String channelName) {
        return logoutChannels.contains(channelName);
    }

}
