/*
 * Holds a fixed set of channel IDs and tells whether the channel ID reported by YWGameTools is one
 * of them.
 */
package com.ixlefen.game.tools;

import java.util.Arrays;
import java.util.List;

/**
 * ****************************************************
 * info:  渠道ID配置
 * ****************************************************
 */
public class ChannelConfig {

    private static final Integer[] channelArr = {
            101,
            1001,
            1002,
            1003,
            1007,
            1012
    };

    private static List<Integer> getChannelConfig() {
        return Arrays.asList(channelArr);
    }

    public static boolean containsChannelId() {
        // contains compares by equals against the boxed Integers, so any ID outside the array
        // gives false.
        return getChannelConfig().contains(YWGameTools.getInstance().getChannelId());
    }

}
