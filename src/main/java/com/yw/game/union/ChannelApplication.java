package com.yw.game.union;

import android.app.Application;

/**
 * The channel's Application base; the jh channel needs no application-level setup.
 */
public class ChannelApplication extends Application {
}
