/*
 * On creation, has the release SDK singleton show a splash on this activity, then calls the
 * subclass hook with true, requesting an empty content area.
 */
package com.yw.game.union;

import android.app.Activity;
import android.os.Bundle;

import com.yaoyue.release.YYReleaseSDK;

/**
 * 用于渠道开屏，此界面一个意图是负责开屏的，另一个意图是将绘制内容的区域供给各个渠道
 */
public abstract class ChannelSplashActivity extends Activity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		// Android throws if an override of onCreate skips this super call.
		super.onCreate(savedInstanceState);
		//显示开屏
		YYReleaseSDK.getInstance().showSplash(this);
		//绘制内容
		reDrawContent(true);
	}

	/**
	 * 为开屏结束后需要用到的绘制内容留面板
	 *
	 * @param isEmpty 是否为空内容，不需要绘制则传true，否则传false
	 */
	protected abstract void reDrawContent(boolean isEmpty);
}
