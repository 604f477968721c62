/*
 * Base splash screen: subclasses supply onSplashEnd, and reDrawContent shows an image only when
 * isChannel is true, then schedules onSplashEnd after 2000 ms in either case.
 */
package com.ixlefen.game.unionsdk;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.ixlefen.game.tools.YWResourceUtils;
import com.yw.game.union.ChannelSplashActivity;

public abstract class YWSplashActivity extends ChannelSplashActivity {




    /**
     * 需要时显示闪屏图片，2秒后结束闪屏。
     */
    @Override
    public void reDrawContent(boolean isChannel) {
        if (isChannel) {
            setContentView(R.layout.activity_channel_splash);
            ImageView ivLogo = findViewById(R.id.ivSplash);
            // Looks up a drawable named channel_splash first and falls back to yw_splash when it
            // is absent, so adding a channel_splash resource replaces the default image.
            Drawable splash = YWResourceUtils.getMipMapResId(this, "channel_splash");
            if (splash!=null){
                ivLogo.setImageDrawable(splash);
            }else{
                splash = YWResourceUtils.getMipMapResId(this, "yw_splash");
                ivLogo.setImageDrawable(splash);
            }
        }
        // new Handler() binds to the calling thread's Looper, so onSplashEnd runs on that same
        // thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashEnd();
            }
        }, 2000);
    }

    /**
     * 闪屏结束
     */
    protected abstract void onSplashEnd();
}
