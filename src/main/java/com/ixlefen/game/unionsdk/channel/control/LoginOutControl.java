/*
 * Forwards logout to the channel SDK and reports completion to the caller.
 */
package com.ixlefen.game.unionsdk.channel.control;

import android.app.Activity;

import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.callback.OnChannelLogoutCallback;

import org.json.JSONObject;

public class LoginOutControl {
    private static LoginOutControl instance;

    public static synchronized LoginOutControl getInstance() {
        if (instance == null) {
            instance = new LoginOutControl();
        }
        return instance;
    }

    public void logout(Activity activity, IYWChannel channel, JSONObject param, ControlResult result) {
        channel.logout(activity, param, new OnChannelLogoutCallback() {
            @Override
            public void onComplete(String param) {
                // The channel's string is ignored; the caller always gets code 0 and "success",
                // and there is no error branch here.
                result.onSuccess(0, "success");
            }
        });
    }

}
