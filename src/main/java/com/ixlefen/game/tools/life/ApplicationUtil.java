/*
 * Process-wide holder for the Application object and a game start timestamp, reached through a
 * synchronized, lazily created singleton.
 */
package com.ixlefen.game.tools.life;

import android.app.Application;

public class ApplicationUtil {
    private Application application;
    /**
     * Stays 0 until setGameStartTime is called; its unit is whatever the caller passes.
     */
    private long gameStartTime;

    //创建自己的实例
    private static ApplicationUtil instance;
    //单例模式
    public synchronized static ApplicationUtil getInstance() {
        if (instance == null) {
            instance = new ApplicationUtil();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public static void setInstance(ApplicationUtil instance) {
        // Replaces the shared instance; passing null makes the next getInstance create a fresh,
        // empty one.
        ApplicationUtil.instance = instance;
    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }
}
