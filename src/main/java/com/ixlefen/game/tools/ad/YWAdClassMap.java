/*
 * Keys each channel constant to the fully qualified provider class that YWAdControl loads by
 * reflection; a channel without an entry gets no provider.
 */
package com.ixlefen.game.tools.ad;

import java.util.HashMap;

/**
 * Maps each ad channel to its provider class name
 */

public class YWAdClassMap extends HashMap<String, String> {
    {
        put(AdChannelUtil.TOUTIAO, "com.ixlefen.union.sdk.ad.toutiao.ToutiaoADProvider");
        put(AdChannelUtil.GDT, "com.ixlefen.union.sdk.ad.gdt.GdtADProvider");
        put(AdChannelUtil.REYUN, "com.ixlefen.union.sdk.ad.reyun.ReyunADProvider");
        put(AdChannelUtil.K_SHOU, "com.ixlefen.union.sdk.ad.ks.KShouADProvider");
    }
}
