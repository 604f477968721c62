/*
 * Adapts one channel object to IYWSDKProvider, as a single shared instance. init must run first:
 * it resolves the channel class through ApiWraper, falling back to SimulationChannelGameSDK when
 * that yields null, then starts the channel through InitControl. Until a channel exists, the
 * checked entry points return without doing anything. Login, pay, logout and notice go through the
 * LoginControl, PayControl and LoginOutControl singletons, whose ControlResult forwards code and
 * message to YWUnionSDK's union handler, with UnionReportUtils events at init, login and pay.
 * Lifecycle and permission callbacks are passed on only when the channel implements the matching
 * optional interface.
 */
package com.ixlefen.game.unionsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.IYWChannelLogout;
import com.ixlefen.game.base.api.IYWChannelPermissition;
import com.ixlefen.game.base.api.IYWSDKFullLifecycle;
import com.ixlefen.game.base.api.IYWSDKLifecycle;
import com.ixlefen.game.base.api.callback.OnChannelExitCallback;
import com.ixlefen.game.base.api.callback.OnChannelLogoutCallback;
import com.ixlefen.game.base.api.callback.OnGameVIPCallback;
import com.ixlefen.game.base.api.callback.OnGetBalanceCallback;
import com.ixlefen.game.base.api.callback.OnProductStatusCallback;
import com.ixlefen.game.base.api.callback.OnRealNameCallback;
import com.ixlefen.game.base.api.callback.OnShareCallback;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.share.YWShareData;
import com.ixlefen.game.tools.user.YWUserInfo;
import com.ixlefen.game.unionsdk.api.ApiWraper;
import com.ixlefen.game.unionsdk.api.IYWSDKProvider;
import com.ixlefen.game.unionsdk.channel.control.ControlResult;
import com.ixlefen.game.unionsdk.channel.control.InitControl;
import com.ixlefen.game.unionsdk.channel.control.LoginControl;
import com.ixlefen.game.unionsdk.channel.control.LoginOutControl;
import com.ixlefen.game.unionsdk.channel.control.PayControl;
import com.ixlefen.game.unionsdk.common.YWUnionSDK;
import com.ixlefen.game.unionsdk.utils.UnionReportUtils;
import com.yw.game.sdk.SimulationChannelGameSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YWChannelProvider implements IYWSDKProvider {
    private static final String TAG = "YWChannelProvider";
    /**
     * The channel every forwarded call goes to; null until initChannel creates one.
     */
    private IYWChannel iywChannel;
    /**
     * Set to true only when ApiWraper returned no class and the simulation channel was created.
     */
    private boolean isSimulationChannel=false;
    /**
     * Holder idiom: the instance is created when Holder is first touched, which happens on the
     * first getInstance call, and only once.
     */
    private static class Holder{
        private static YWChannelProvider provider = new YWChannelProvider();
    }
    private YWChannelProvider(){}
    public static YWChannelProvider getInstance(){
        return Holder.provider;
    }
    /**
     * Each init call replaces the channel with a fresh instance. If newInstance throws, the
     * exception is only printed and iywChannel keeps its previous value, which is null on a first
     * call, so init then stops at checkApi.
     */
    private void initChannel(Activity context){
        try {
            Class channelClass = ApiWraper.getChannelClass(context);
            if(channelClass!=null){
                isSimulationChannel=false;
                // The resolved class needs an accessible no-argument constructor and must
                // implement IYWChannel for this cast.
                iywChannel = (IYWChannel) channelClass.newInstance();
            }else {
                LogUtil.e(TAG, "YW CHANNEL PROVIDER CLASS is NULL.");
                isSimulationChannel=true;//使用模拟渠道
                iywChannel = new SimulationChannelGameSDK();
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards most entry points; methods that skip it rely on init having created the channel.
     */
    private boolean checkApi(){
        return iywChannel != null;
    }
    @Override
    public void init(final Activity activity, JSONObject config) {
        // The start event is sent before the channel is resolved, so it is reported even when init
        // then stops at checkApi.
        UnionReportUtils.getInstance().InitStartReport(UnionReportUtils.NODE_INIT_START, UnionReportUtils.REPORT_SUCCESS, true);//上报初始化开始
        initChannel(activity);
        if(!checkApi()) {return;}
        // Handles logouts that the channel starts on its own. The handler gets the fixed text
        // "success" and the beat timer is stopped, just as in a successful logout().
        if(iywChannel instanceof IYWChannelLogout) {
            ((IYWChannelLogout)iywChannel).setLogout(new OnChannelLogoutCallback() {
                @Override
                public void onComplete(String logoutParams) {
                    YWUnionSDK.getInstance().getUnionHandler().onLogoutComplete("success");
                    LoginControl.getInstance().cancelBeatTimer();
                }
            });
        }
        InitControl.getInstance().init(activity, iywChannel, new ControlResult() {
            @Override
            public void onSuccess(final int code, final String message) {
                // Unlike the login and pay results, both init outcomes are posted to the UI thread
                // before the report and the handler call run.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnionReportUtils.getInstance().InitStartReport(UnionReportUtils.NODE_INIT_SUCCESS, UnionReportUtils.REPORT_SUCCESS, true);//初始化成功
                        YWUnionSDK.getInstance().getUnionHandler().onInitComplete(code, message);
                    }
                });
            }
            @Override
            public void onError(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnionReportUtils.getInstance().InitStartReport(UnionReportUtils.NODE_INIT_FAIL, UnionReportUtils.REPORT_ERROR, false);//初始化失败
                        YWUnionSDK.getInstance().getUnionHandler().onInitComplete(code, message);
                    }
                });

            }
        });
    }

    @Override
    public void login(final Activity activity, JSONObject params) {
        if(!checkApi()) {return;}
        // Login-open is reported only after checkApi passes; success and failure each send their
        // own report before the handler call.
        UnionReportUtils.getInstance().LoginStartReport(UnionReportUtils.NODE_LOGIN_OPEN, UnionReportUtils.REPORT_SUCCESS, true);//登录提交
        LoginControl.getInstance().login(activity, iywChannel, params, new ControlResult() {
            @Override
            public void onSuccess(int code, String message) {
                UnionReportUtils.getInstance().LoginStartReport(UnionReportUtils.NODE_LOGIN_SUCCESS, UnionReportUtils.REPORT_SUCCESS, true);//渠道登录成功
                YWUnionSDK.getInstance().getUnionHandler().onLoginComplete(code, message);
            }

            @Override
            public void onError(int code, String message) {
                UnionReportUtils.getInstance().LoginStartReport(UnionReportUtils.NODE_LOGIN_FAIL, UnionReportUtils.REPORT_ERROR, false);//渠道登录失败
                YWUnionSDK.getInstance().getUnionHandler().onLoginComplete(code, message);
            }
        });
    }

    @Override
    public void pay(final Activity activity, JSONObject payParams) {
        if(!checkApi()) {return;}
        UnionReportUtils.getInstance().ChargeStartReport(UnionReportUtils.NODE_CHARGE_OPEN, UnionReportUtils.REPORT_SUCCESS, true);//渠道支付提交
        try {
            // The caller's payParams object itself gets the stored channelUserId before PayControl
            // sees it. If put fails, the exception is printed and the payment still goes ahead.
            payParams.put("channelUserId", YWUserInfo.getUserInfo().getChannelUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayControl.getInstance().pay(activity, iywChannel, payParams, new ControlResult() {
            @Override
            public void onSuccess(int code, String message) {
                YWUnionSDK.getInstance().getUnionHandler().onPayComplete(code, message);
            }

            @Override
            public void onError(int code, String message) {
                // Exceptions thrown by the handler on the error path are caught and printed; the
                // success path has no such catch.
                try {
                    YWUnionSDK.getInstance().getUnionHandler().onPayComplete(code, message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logout(final Activity activity, JSONObject params) {
        if(!checkApi()) {return;}
        // On success the handler receives the message, not the code, and the beat timer is
        // stopped. On failure only a toast is shown and the handler is not called.
        LoginOutControl.getInstance().logout(activity, iywChannel, params, new ControlResult() {
            @Override
            public void onSuccess(final int code, final String message) {
                YWUnionSDK.getInstance().getUnionHandler().onLogoutComplete(message);
                LoginControl.getInstance().cancelBeatTimer();
            }

            @Override
            public void onError(final int code, final String message) {
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity,"账号注销失败",Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    @Override
    public void openGameCenterApp(Activity context, JSONObject params) {

    }

    @Override
    public void getNotice(JSONObject params) {
        if(!checkApi()) {return;}
        // Both outcomes pass only the message to onNoticeComplete, so the code that would tell
        // them apart is dropped.
        LoginControl.getInstance().getNotice(params, new ControlResult() {
            @Override
            public void onSuccess(int code, String message) {
                YWUnionSDK.getInstance().getUnionHandler().onNoticeComplete(message);
            }

            @Override
            public void onError(int code, String message) {
                YWUnionSDK.getInstance().getUnionHandler().onNoticeComplete(message);

            }
        });
    }

    @Override
    public void exit(final Activity activity, JSONObject params) {
        if(!checkApi()) {return;}
        // Exit goes straight to the channel without a Control class; the beat timer is stopped
        // before the handler learns the exit code.
        iywChannel.exit(activity, params, new OnChannelExitCallback() {
            @Override
            public void onComplete(String code) {
                LoginControl.getInstance().cancelBeatTimer();
                YWUnionSDK.getInstance().getUnionHandler().onExitComplete(code);
            }
        });
    }

    /**
     * This provider leaves the balance, share, VIP and real-name queries empty, so the callbacks
     * passed to them are never invoked.
     */
    @Override
    public void getYinYongBaoBalance(Activity activity, JSONObject params, OnGetBalanceCallback onGetBalanceCallback) {

    }

    @Override
    public void initShare(Activity activity) {

    }

    @Override
    public void share(Activity activity, YWShareData shareData, OnShareCallback callback) {

    }

    @Override
    public void getGameVIPState(Activity activity, OnGameVIPCallback callback) {

    }

    @Override
    public void getRealNameInfo(Activity activity, OnRealNameCallback callback) {

    }

    @Override
    public void checkSubProductStatus(Activity activity, String productCode, OnProductStatusCallback callback) {
        // Forwarded only when the channel object also implements IYWSDKProvider; otherwise the
        // callback is never called.
        if(iywChannel instanceof IYWSDKProvider){
            IYWSDKProvider provider = (IYWSDKProvider)iywChannel;
            provider.checkSubProductStatus(activity,productCode,callback);
        }
    }

    @Override
    public void getBaseInfo(Activity activity, JSONObject jsonObject) {

    }

    @Override
    public void setExtraData(Activity activity, HashMap<String, Object> extraData) {
        // roleId and zoneId are cast to String, so those entries must be Strings or absent (giving
        // null); zoneId is stored as the server id. The whole map then goes to the channel, which
        // must already exist because there is no checkApi here.
        YWUserInfo.getUserInfo().setRoleId((String) extraData.get("roleId"));
        YWUserInfo.getUserInfo().setServerId((String)extraData.get("zoneId"));
        iywChannel.setExtraData(activity,extraData);
    }

    @Override
    public boolean hasLogout(Activity activity) {
        // Reports false before init, when no channel exists yet.
        if(iywChannel!=null){
            return iywChannel.hasLogout(activity);
        }else {
            return false;
        }
    }

    @Override
    public void hideMenubar(Activity activity) {

    }

    @Override
    public void showMenubar(Activity activity) {

    }

    /**
     * This and hasDelete return false whatever the channel is.
     */
    @Override
    public boolean isOpenFromGameCenter(Activity context) {
        return false;
    }

    @Override
    public boolean hasDelete(Activity activity) {
        return false;
    }

    @Override
    public void accountCancellation(Activity activity) {
        // Forwarded only to channels that also implement IYWSDKProvider; otherwise nothing
        // happens.
        if(iywChannel instanceof IYWSDKProvider){
            IYWSDKProvider iywSDKProvider = (IYWSDKProvider)iywChannel;
            iywSDKProvider.accountCancellation(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        // instanceof is false for a null channel, so lifecycle calls made before init are ignored
        // without error.
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onRestart(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onNewIntent(activity,intent);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if(!checkApi()) {return;}
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onActivityResult(activity,requestCode,resultCode,data);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onResume(activity);

        }
    }

    @Override
    public void onPause(Activity activity) {
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if(iywChannel instanceof IYWSDKLifecycle){
            IYWSDKLifecycle iywSDKLifecycle = (IYWSDKLifecycle)iywChannel;
            iywSDKLifecycle.onDestroy(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results reach only channels that implement IYWChannelPermissition.
        if(iywChannel instanceof IYWChannelPermissition){
            IYWChannelPermissition iywChannelPermissition = (IYWChannelPermissition)iywChannel;
            iywChannelPermissition.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // onCreate, onConfigurationChanged and onSaveInstanceState need IYWSDKFullLifecycle; a
        // channel implementing only IYWSDKLifecycle does not receive them.
        if(iywChannel instanceof IYWSDKFullLifecycle){
            IYWSDKFullLifecycle iywSDKLifecycle = (IYWSDKFullLifecycle)iywChannel;
            iywSDKLifecycle.onCreate(activity);
        }
    }

    /**
     * Returns false without consulting ApiWraper.isBugly or the channel.
     */
    @Override
    public boolean isInitBugly(Context context) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if(iywChannel instanceof IYWSDKFullLifecycle){
            IYWSDKFullLifecycle iywSDKLifecycle = (IYWSDKFullLifecycle)iywChannel;
            iywSDKLifecycle.onConfigurationChanged(activity,newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        if(iywChannel instanceof IYWSDKFullLifecycle){
            IYWSDKFullLifecycle iywSDKLifecycle = (IYWSDKFullLifecycle)iywChannel;
            iywSDKLifecycle.onSaveInstanceState(activity,outState);
        }
    }

}
