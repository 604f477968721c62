/*
 * Holds the game, channel and sub-channel ids and a trace id in one lazily created instance
 * reached through get(), and shows the exit confirmation dialog. Until setGameId runs, traceId is
 * null and getAppId returns "0".
 */
package com.ixlefen.game.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.UUID;

public class GameData {
    public static String SDK_VERSION = "1.1.1";
    private int gameId;
    private int channelId;
    private int subChannelId;
    private String traceId;

    public int getGameId() {
        return gameId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setGameId(int gameId,  int channelId) {
        this.gameId = gameId;
        this.channelId = channelId;
        // The trace id is a random UUID with its four hyphens removed, which leaves 32 hex
        // characters; calling setGameId again starts a new trace.
        this.traceId = UUID.randomUUID().toString().replace("-", "");
    }

    public int getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(int subChannelId) {
        this.subChannelId = subChannelId;
        // Also forwards the value to the YWGameTools instance, so both hold the same sub-channel
        // id.
        YWGameTools.getInstance().setSubChannelId(subChannelId);
    }

    public String getTraceId() {
        return traceId;
    }

    public void resetTraceId() {
        this.traceId = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The dialog is built on the UI thread, so this may be called from any thread. Only "退出" runs
     * callback.onComplete; "取消" or the back key closes the dialog without it.
     */
    public void showExitDialog(final Activity activity, final OnExitCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("退出游戏确认");
                builder.setCancelable(true);
                builder.setMessage("即将退出游戏，请确认！");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onComplete();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    public String getAppId() {
        return String.valueOf(gameId);
    }

    // 静态内部类实现单例
    private static class Holder {
        /**
         * The JVM initializes Holder only when get() first reads this field, and class
         * initialization runs once, so every caller gets the same object.
         */
        private static GameData holder = new GameData();
    }

    private GameData() {

    }

    public static GameData get() {
        return Holder.holder;
    }

    public interface OnExitCallback {
        void onComplete();
    }
}
