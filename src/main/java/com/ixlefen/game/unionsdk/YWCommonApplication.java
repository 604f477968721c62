/*
 * Application subclass that, after the parent's onCreate, registers itself with ApplicationUtil
 * and records the start time in milliseconds.
 */
package com.ixlefen.game.unionsdk;

import android.util.Log;

import com.ixlefen.game.tools.life.ApplicationUtil;
import com.yw.game.union.ChannelApplication;

public class YWCommonApplication extends ChannelApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "YWCommonApplication Application");
        // 公共sdk初始化
        ApplicationUtil.getInstance().setApplication(this);
        // Taken after super.onCreate, so the parent's startup work falls before this timestamp.
        ApplicationUtil.getInstance().setGameStartTime(System.currentTimeMillis());
    }
}
