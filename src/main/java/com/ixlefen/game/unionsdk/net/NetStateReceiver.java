/*
 * Reacts to broadcasts by reading the network type from NetUtils, logging it and storing it in
 * NetReport. When the type is anything other than the text "null", it calls getIp, which passes an
 * empty string to YWGameTools.getEncrypyJSON.
 */
package com.ixlefen.game.unionsdk.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.NetUtils;
import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.unionsdk.report.NetReport;

/**
 * desc   : 网络状态监听器
 */
public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String networkState = NetUtils.GetNetworkType(context);
        LogUtil.i("net change : " + networkState);
        NetReport.getInstance().setNetwork(networkState);
        //有网络时调用getIp
        if (!TextUtils.equals(networkState, "null")) {
            getIp();
        }

    }

    private void getIp() {
        YWGameTools.getEncrypyJSON("");
    }

}
