/*
 * Unity game activity that passes script calls to the XSdk singleton and forwards lifecycle and
 * input events to it. onCreate sets up the utilities and gives this activity to XSdk before the
 * Unity player is created. It then registers one SdkCallback's listeners, queues initSdk and loads
 * the online config. CallSDKFunc and GetValueBySdk offer each call to XSdk first and use a few
 * local handlers only when XSdk did not handle it. The static mActivity is set at the end of
 * onCreate and cleared in onDestroy; LaunchActivity reads it to see whether the game is running.
 */
package com.seldenix.unity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.fy.utils.FyUtil;
import com.fy.utils.ResUtil;
import com.fy.utils.apkdownloader.DownLoader;
import com.unity3d.player.UnityPlayerActivity;
import com.seldenix.XSdk;
import com.seldenix.base.AppCfg;
import com.seldenix.base.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    public static MainActivity mActivity;
    /**
     * Handed to LoadOnlineCfg, which sets its URL from the online config.
     */
    public QosReport qosReport = new QosReport();

    private SdkCallback sdkCallback;

    private void loadOnlineCfg() {
        String cdn = ResUtil.getInstance(this).getString("fygameCdn");
        new LoadOnlineCfg(this, qosReport).load(cdn);
    }

    private void showTip(JSONObject tip) {
        // duration goes straight to Toast, so 0 and 1 pick the short and long lengths; gravity and
        // offsets apply only when setpos is true.
        Toast toast = Toast.makeText(this, tip.optString("text"), tip.optInt("duration"));

        if (tip.optBoolean("setpos")) {
            toast.setGravity(tip.optInt("gravity"), tip.optInt("xOffset"), tip.optInt("yOffset"));
        }

        toast.show();
    }

    /**
     * Null, empty or malformed input all yield an empty object, so callers never get null.
     */
    private JSONObject toJSONObject(String param) {

        try {
            if (param == null || param.isEmpty())
                param = "{}";
            return new JSONObject(param);
        } catch (JSONException e) {
            LogUtil.e("toJSONObject exception:" + e.toString());
            e.printStackTrace();
        }

        return new JSONObject();
    }

    public int CallSDKFunc(final String method, final String param) {

        LogUtil.v("CallSDKFunc: method=" + method + ", param=" + (param == null ? "" : param));

        // The call is queued onto the UI thread and 0 is returned at once, so the caller never
        // sees the SDK's outcome.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = toJSONObject(param);
                XSdk.getInstance().CallSDKFunc(method, json);
                // CallHandled is checked right after the call it refers to; local handling such as
                // showTip runs only when XSdk did not take the method.
                if (XSdk.getInstance().CallHandled())
                    return;

                if (method.equals("showTip")) {
                    showTip(json);
                }
            }
        });

        return 0;
    }

    public String GetValueBySdk(String method, String param) {

        LogUtil.v("GetValueBySdk: method=" + method + ", param=" + (param == null ? "" : param));

        // Unlike CallSDKFunc, this runs on the caller's thread and returns the SDK's value
        // directly; an unhandled method other than isInited or isLogined yields an empty string.
        String ret = XSdk.getInstance().GetValueBySdk(method, toJSONObject(param));
        if (XSdk.getInstance().CallHandled())
            return ret;

        if (method.equals("isInited")) {
            return sdkCallback.isInited() ? "true" : "false";
        } else if (method.equals("isLogined")) {
            return sdkCallback.isLogined() ? "true" : "false";
        }

        return "";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        XSdk.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public String getVersion() {
        return this.GetValueBySdk("getVersion", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The apk downloader and XSdk both receive every activity result.
        DownLoader.getInstance().onActivityResult(requestCode, resultCode, data);
        XSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        XSdk.getInstance().onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (XSdk.getInstance().onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        LogUtil.d("mainActivity onCreate");

        FyUtil.getInstance().init(this);
        final JSONObject appCfg = AppCfg.getCfg(this);

        // XSdk gets the activity before super.onCreate, so it is already set while the Unity
        // player starts up.
        XSdk.getInstance().setActivity(this);
        super.onCreate(savedInstanceState);

        sdkCallback = new SdkCallback(this);

        XSdk.getInstance()
                .setInitListener(sdkCallback.initListener)
                .setLoginListener(sdkCallback.loginListener)
                .setLogoutListener(sdkCallback.logoutListener)
                .setSwitchAccountListener(sdkCallback.switchAccountListener)
                .setPayListener(sdkCallback.payListener)
                .setShareListener(sdkCallback.shareListener)
                .setRequestServersListener(sdkCallback.requestServersListener)
                .setAntiAddictionListener(sdkCallback.antiAddictionListener)
                .setInviteListener(sdkCallback.inviteListener)
                .setBindPhoneListener(sdkCallback.bindPhoneListener)
                .setExitListener(sdkCallback.exitListener)
                .setDeleteAccountListener(sdkCallback.deleteAccountListener)
                .setCustomListener(sdkCallback.customListener)
                .setQueryProductsListener(sdkCallback.queryProductsListener)
                .setQueryQuestionnaireListener(sdkCallback.queryQuestionnaireListener)
                .setRegAccountListener(sdkCallback.regAccountListener)
                .setPushListener(sdkCallback.pushListener)
                .setQueryNoticesListener(sdkCallback.queryNoticesListener)
                .setRewardedVideoListener(sdkCallback.rewardedVideoListener)
                .setLaunchReviewFlowListener(sdkCallback.launchReviewFlowListener)
                .setBindAccountListener(sdkCallback.bindAccountListener);

        // Debug mode comes from the local app config; both XSdk onCreate overloads run, the one
        // without arguments first.
        XSdk.getInstance().setDebug(appCfg.optBoolean(AppCfg.isDebug));
        XSdk.getInstance().onCreate();
        XSdk.getInstance().onCreate(savedInstanceState);


        // Listeners are registered before initSdk is sent, and initSdk itself runs later on the UI
        // thread through CallSDKFunc.
        CallSDKFunc("initSdk", null);

        // Set only after setup; LaunchActivity treats a non-null value as a running game and
        // finishes itself.
        mActivity = MainActivity.this;
        loadOnlineCfg();
    }

    @Override
    protected void onDestroy() {

        LogUtil.d("onDestroy");
        super.onDestroy();

        XSdk.getInstance().onDestroy();
        mActivity = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XSdk.getInstance().onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (XSdk.getInstance().onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.d("onLowMemory");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        LogUtil.d("onPause start");
        super.onPause();
        LogUtil.d("onPause end");
        XSdk.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A result of 0 from XSdk means it did not take the permission result, and only then does
        // the default handler run.
        if (XSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults) == 0) {
            LogUtil.d("super onRequestPermissionsResult");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XSdk.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        XSdk.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        LogUtil.d("onResume");
        super.onResume();
        XSdk.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XSdk.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XSdk.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XSdk.getInstance().onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XSdk.getInstance().onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FyUtil.getInstance().hideSystemUI();
        }
    }

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine) {
        String cdn = ResUtil.getInstance(this).getString("fygameCdn");
        String gameId = ResUtil.getInstance(this).getString("fygameId");
        cdn = XSdk.getInstance().getCDN(cdn);
        // Example: game id 42 and CDN value abc, if XSdk keeps both, give
        // --start_game?game_id=42&res_url=abc, appended after a space to any existing command
        // line.
        String startArgs = "--start_game?game_id=" + XSdk.getInstance().getGameId(gameId) + "&res_url=" + cdn;
        if (cmdLine == null || cmdLine.isEmpty())
            return startArgs;
        else
            return cmdLine + " " + startArgs;
    }
}
