package com.ixlefen.game.unionsdk.report;

import com.ixlefen.game.tools.LogUtil;

/**
 * Records the network state that NetStateReceiver hands on.
 */
public class NetReport {
    private static NetReport instance;

    public static synchronized NetReport getInstance() {
        if (instance == null) {
            instance = new NetReport();
        }
        return instance;
    }

    public void setNetwork(String network) {
        LogUtil.i("NetReport", "network: " + network);
    }
}
