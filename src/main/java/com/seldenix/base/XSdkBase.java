/*
 * Base class for a platform SDK adapter. The game calls CallSDKFunc or GetValueBySdk with a
 * function name and JSON params; each dispatches by name to a protected method, and CallHandled
 * then reports whether the name was recognised. Many protected methods and lifecycle hooks do
 * nothing or return fixed defaults, for subclasses to override. Results reach the game through
 * listeners stored by the fluent setters. Login and logout listeners are wrapped, and a shared
 * gaming flag decides whether a login success is delivered or held until the game's own "login"
 * call.
 */
package com.seldenix.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fy.utils.PackageInstalled;
import com.fy.utils.system.SystemInfo;
import com.seldenix.base.listener.AntiAddictionListener;
import com.seldenix.base.listener.BindAccountListener;
import com.seldenix.base.listener.BindPhoneListener;
import com.seldenix.base.listener.CustomListener;
import com.seldenix.base.listener.DeleteAccountListener;
import com.seldenix.base.listener.ExitListener;
import com.seldenix.base.listener.InitListener;
import com.seldenix.base.listener.InviteListener;
import com.seldenix.base.listener.LaunchReviewFlowListener;
import com.seldenix.base.listener.LoginListener;
import com.seldenix.base.listener.LogoutListener;
import com.seldenix.base.listener.PayListener;
import com.seldenix.base.listener.PushListener;
import com.seldenix.base.listener.QueryNoticesListener;
import com.seldenix.base.listener.QueryProductsListener;
import com.seldenix.base.listener.QueryQuestionnaireListener;
import com.seldenix.base.listener.RegAccountListener;
import com.seldenix.base.listener.RequestServersListener;
import com.seldenix.base.listener.RewardedVideoListener;
import com.seldenix.base.listener.ShareListener;
import com.seldenix.base.listener.SwitchAccountListener;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class XSdkBase {
    protected LaunchReviewFlowListener launchReviewFlowListener;
    protected AntiAddictionListener antiAddictionListener;
    protected BindAccountListener bindAccountListener;
    protected BindPhoneListener bindPhoneListener;
    protected CustomListener customListener;
    protected DeleteAccountListener deleteAccountListener;
    /**
     * Always a HookLoginListener wrapping the game's listener, so login results pass through the
     * gaming check. It is null until setLoginListener is called.
     */
    protected HookLoginListener loginListener;
    /**
     * Wrapped the same way so that a successful logout can clear the gaming flag.
     */
    protected HookLogoutListener logoutListener;
    protected PayListener payListener;
    protected PushListener pushListener;
    protected RewardedVideoListener rewardedVideoListener;
    protected RegAccountListener regAccountListener;
    protected ExitListener exitListener;
    protected ShareListener shareListener;
    protected SwitchAccountListener switchAccountListener;
    protected InviteListener inviteListener;
    protected RequestServersListener requestServersListener;
    protected QueryQuestionnaireListener queryQuestionnaireListener;
    protected QueryNoticesListener queryNoticesListener;
    protected QueryProductsListener queryProductsListener;
    protected InitListener initListener;

    /**
     * Context passed to the config lookup in getChannelId and to the package checks in
     * packageInstalled.
     */
    protected Activity activity;
    protected UserInfo userInfo = new UserInfo();
    protected boolean isDebug = false;
    /**
     * Set true at the start of each dispatch, and back to false only when the name is not
     * recognised.
     */
    protected boolean callHandled = false;

    /**
     * True from the game's "login" call until a logout succeeds. While it is false, login
     * successes are cached instead of delivered.
     */
    private boolean gaming = false;
    // Caches a login result that arrives before the game asked for login
    public class HookLoginListener implements LoginListener {
        private LoginListener listener = null;
        /**
         * Holds only the latest early success, since each new one overwrites it. innerLogin
         * replays it and then clears it.
         */
        public UserInfo cacheUserInfo = null;
        public HookLoginListener(LoginListener listener) {
            this.listener = listener;
        }
        @Override
        public void onSuccess(UserInfo loginInfo) {
            // With gaming true the result goes straight to the game listener. A null wrapped
            // listener drops it.
            if (gaming) {
                if (listener != null) {
                    // Raw data that does not begin with "{" is replaced by "{}", so the game
                    // receives text shaped like a JSON object.
                    if (!loginInfo.getRawData().startsWith("{")) {
                        loginInfo.setRawData("{}");
                    }
                    listener.onSuccess(loginInfo);
                }
            } else {
                // Not gaming yet: keep the result for the next login call instead of delivering
                // it.
                cacheUserInfo = loginInfo;
            }
        }
        /**
         * Cancel, agree and failure callbacks ignore the gaming flag and are forwarded at once;
         * they are never cached.
         */
        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onAgree(boolean agree) {
            if (listener != null) {
                listener.onAgree(agree);
            }
        }

        @Override
        public void onFailed(String code, String description) {
            if (listener != null) {
                listener.onFailed(code, description);
            }
        }
    }
    /**
     * Each call builds a new wrapper, which drops any result cached in the previous one.
     */
    public XSdkBase setLoginListener(LoginListener listener) {
        loginListener = new HookLoginListener(listener);
        return this;
    }

    /**
     * Forwards every callback without a null check, so it needs a non-null game listener.
     */
    public class HookLogoutListener implements LogoutListener {
        private LogoutListener listener = null;
        public HookLogoutListener(LogoutListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String params) {
            // Clearing gaming here means login successes after this logout are cached until the
            // game calls "login" again.
            gaming = false;
            listener.onSuccess(params);
        }

        @Override
        public void onFailed(String code, String description) {
            listener.onFailed(code, description);
        }

        @Override
        public void setLogout() {
            listener.setLogout();
        }
    }
    public XSdkBase setLogoutListener(LogoutListener listener) {
        logoutListener = new HookLogoutListener(listener);
        return this;
    }

    /**
     * Must be set before getChannelId or packageInstalled run, since both pass this activity on.
     */
    public XSdkBase setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
    public Activity getActivity() {
        return activity;
    }

    public XSdkBase setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }
    /**
     * Like the other plain setters, this stores the listener as given, unwrapped, and returns this
     * for chaining.
     */
    public XSdkBase setPayListener(PayListener listener) {
        payListener = listener;
        return this;
    }
    public XSdkBase setPushListener(PushListener listener) {
        pushListener = listener;
        return this;
    }
    public XSdkBase setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        return this;
    }
    public XSdkBase setRegAccountListener(RegAccountListener listener) {
        regAccountListener = listener;
        return this;
    }

    public XSdkBase setExitListener(ExitListener listener) {
        exitListener = listener;
        return this;
    }

    public XSdkBase setBindAccountListener(BindAccountListener listener) {
        bindAccountListener = listener;
        return this;
    }

    public XSdkBase setShareListener(ShareListener listener) {
        shareListener = listener;
        return this;
    }

    public XSdkBase setAntiAddictionListener(AntiAddictionListener listener) {
        antiAddictionListener = listener;
        return this;
    }
    public XSdkBase setDeleteAccountListener(DeleteAccountListener listener) {
        deleteAccountListener = listener;
        return this;
    }

    public XSdkBase setSwitchAccountListener(SwitchAccountListener listener) {
        switchAccountListener = listener;
        return this;
    }

    public XSdkBase setInviteListener(InviteListener listener) {
        inviteListener = listener;
        return this;
    }
    public XSdkBase setRequestServersListener(RequestServersListener listener) {
        requestServersListener = listener;
        return this;
    }
    public XSdkBase setQueryQuestionnaireListener(QueryQuestionnaireListener listener) {
        queryQuestionnaireListener = listener;
        return this;
    }
    public XSdkBase setBindPhoneListener(BindPhoneListener listener) {
        bindPhoneListener = listener;
        return this;
    }
    public XSdkBase setCustomListener(CustomListener listener) {
        customListener = listener;
        return this;
    }
    public XSdkBase setQueryProductsListener(QueryProductsListener listener) {
        queryProductsListener = listener;
        return this;
    }
    public XSdkBase setInitListener(InitListener listener) {
        initListener = listener;
        return this;
    }
    public XSdkBase setQueryNoticesListener(QueryNoticesListener listener) {
        queryNoticesListener = listener;
        return this;
    }
    public XSdkBase setLaunchReviewFlowListener(LaunchReviewFlowListener listener) {
        launchReviewFlowListener = listener;
        return this;
    }

    /**
     * Lifecycle hooks are empty here; subclasses override the ones their SDK needs.
     */
    public void onCreate() {
    }
    public void onCreate(Bundle savedInstanceState) {
    }
    public void onStart() {
    }
    public void onRestart(){
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void onStop() {
    }

    /**
     * The three input hooks answer false in the base class.
     */
    public boolean onBackPressed() {
        return false;
    }
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    public void onAttachedToWindow() {
    }
    public void onDetachedFromWindow() {
    }
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }
    public void onConfigurationChanged(Configuration newConfig) {
    }
    public void onNewIntent(Intent intent) {
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * The base result is 0; subclasses may return their own code.
     */
    public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return 0;
    }
    public void onDestroy() {
    }
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Reflects only the most recent CallSDKFunc or GetValueBySdk call.
     */
    public boolean CallHandled() {
        return callHandled;
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    protected String toSafeString(String input) {
        if (input == null) {
            return "";
        }
        return input;
    }

    /**
     * Matches func against fixed names with equals and calls the matching protected method,
     * passing params only to methods that take them. For example, "pay" runs pay(params), while
     * "logout" ignores params. An unknown name such as "foo" runs nothing and leaves callHandled
     * false.
     */
    public void CallSDKFunc(String func, JSONObject params) {
        callHandled = true;
        if (func.equals("initSdk")) {
            initSdk();
        } else if (func.equals("login")) {
            // Login goes through innerLogin rather than login(), so a cached early result can be
            // replayed.
            innerLogin(params);
        } else if (func.equals("logout")) {
            logout();
        } else if (func.equals("pay")) {
            pay(params);
        } else if (func.equals("share")) {
            share(params);
        } else if (func.equals("reportData")) {
            reportData(params);
        } else if (func.equals("requestServers")) {
            requestServers();
        } else if (func.equals("exit")) {
            exit();
        } else if (func.equals("queryProducts")) {
            queryProducts(params);
        } else if (func.equals("revokePrivateProtocol")){
            revokePrivateProtocol();
        } else if (func.equals("deleteAccount")) {
            deleteAccount();
        } else if (func.equals("bindAccount")) {
            bindAccount();
        } else if (func.equals("openWebview")) {
            openWebview(params);
        } else if (func.equals("openGameCenter")) {
            openGameCenter(params);
        } else if (func.equals("openUserCenter")) {
            openUserCenter(params);
        } else if (func.equals("queryQuestionnaire")) {
            queryQuestionnaire(params);
        } else if (func.equals("openQuestionnaire")) {
            openQuestionnaire(params);
        } else if (func.equals("refreshOrder")) {
            refreshOrder();
        } else if (func.equals("eventReport")) {
            eventReport(params);
        } else if (func.equals("addPushTopic")) {
            addPushTopic(params);
        } else if (func.equals("deletePushTopic")) {
            deletePushTopic(params);
        } else if (func.equals("getUserPushTopics")) {
            getUserPushTopics(params);
        } else if (func.equals("queryNotices")) {
            queryNotices(params);
        } else if (func.equals("setLanguage")) {
            setLanguage(params);
        } else if (func.equals("initRewardedVideo")) {
            initRewardedVideo(params);
        } else if (func.equals("playRewardedVideo")) {
            playRewardedVideo(params);
        } else if (func.equals("launchReviewFlow")) {
            launchReviewFlow(params);
        } else if (func.equals("requestPermission")) {
            requestPermission(params);
        } else {
            // Reached only when no name matched.
            callHandled = false;
        }
    }
    /**
     * Returns every value as a string. Text getters return their result directly, and each hasX
     * query returns "true" or falls through to "false". For example, "hasShare" with the base
     * hasShare gives "false". Unknown names return "" with callHandled false.
     */
    public String GetValueBySdk(String func, JSONObject params) {
        callHandled = true;
        String strBoolTrue = "true";
        String strBoolFalse = "false";
        if (func.equals("getVersion")) {
            return getVersion();
        } else if (func.equals("getXSdkName")) {
            return getXSdkName();
        } else if (func.equals("getSdkVersion")) {
            return getSdkVersion();
        } else if (func.equals("hasLogout")) {
            // A true answer returns here; a false one drops out of the chain to the final return.
            if (hasLogout()) {
                return strBoolTrue;
            }
        } else if (func.equals("getChannelId")) {
            return getChannelId();
        } else if (func.equals("hasGameCenter")) {
            if (hasGameCenter()) {
                return strBoolTrue;
            }
        } else if (func.equals("hasUserCenter")) {
            if (hasUserCenter()) {
                return strBoolTrue;
            }
        } else if (func.equals("getSysLang")) {
            return getSysLang();
        } else if (func.equals("getDeviceInfo")) {
            return getDeviceInfo();
        } else if (func.equals("packageInstalled")) {
            if (packageInstalled(params)) {
                return strBoolTrue;
            }
        } else if (func.equals("hasDeleteAccount")) {
            if (hasDeleteAccount()) {
                return strBoolTrue;
            }
        } else if (func.equals("hasLaunchReviewFlow")) {
            if (hasLaunchReviewFlow()) {
                return strBoolTrue;
            }
        } else if (func.equals("hasShare")) {
            if (hasShare()) {
                return strBoolTrue;
            }
        } else if (func.equals("hasRewardedVideo")) {
            if (hasRewardedVideo()) {
                return strBoolTrue;
            }
        } else if (func.equals("hasExit")) {
            if (hasExit()) {
                return strBoolTrue;
            }
        } else {
            callHandled = false;
            return "";
        }

        // Shared result for each boolean query that answered false.
        return strBoolFalse;
    }

    /**
     * Both getGameId and getCDN return their input unchanged in the base class.
     */
    public String getGameId(String base) {
        return base;
    }
    public String getCDN(String servers) {
        return servers;
    }

    /**
     * Marks the game as ready for login results, then either replays a cached early success or
     * starts a fresh login. Requires setLoginListener first, since loginListener is read without a
     * null check.
     */
    private void innerLogin(JSONObject params) {
        gaming = true;
        if (loginListener.cacheUserInfo != null) {
            // gaming is already true, so this onSuccess delivers to the game instead of caching
            // again; the cache is cleared afterwards.
            loginListener.onSuccess(loginListener.cacheUserInfo);
            loginListener.cacheUserInfo = null;
        } else {
            // Both overloads run, so a subclass can override whichever fits; in the base both are
            // empty.
            login();
            login(params);
        }
    }

    /**
     * Reports success with "{}" at once when a listener is set, and otherwise does nothing.
     */
    protected void initSdk() {
        if (initListener != null) {
            initListener.onSuccess("{}");
        }
    }
    /**
     * Empty defaults: these dispatched calls do nothing unless a subclass overrides them.
     */
    protected void eventReport(JSONObject params) {}
    protected void addPushTopic(JSONObject params) {}
    protected void deletePushTopic(JSONObject params) {}
    protected void getUserPushTopics(JSONObject params) {}
    protected void login() {}
    protected void login(JSONObject params) {}
    protected void queryProducts(JSONObject params) {}
    protected void queryNotices(JSONObject params) {}
    /**
     * Declared final, so subclasses cannot change the value reported for "getVersion".
     */
    protected final String getVersion() { return "1.3"; }
    protected String getXSdkName() { return ""; }
    protected String getSdkVersion() { return "1.0"; }
    protected boolean hasLogout() {
        return true;
    }
    /**
     * Reads channelId from the merged app config. A missing, empty or cleared placeholder value
     * becomes "0", so callers always get a non-empty id.
     */
    protected String getChannelId() {
        String channelId = AppCfg.getCfg(activity).optString(AppCfg.channelId);
        if (channelId.isEmpty()) {
            channelId = "0";
        }
        return channelId;
    }
    protected boolean hasGameCenter() {
        return false;
    }
    protected boolean hasUserCenter() {
        return false;
    }
    protected boolean hasShare() { return false; }
    protected boolean hasRewardedVideo() { return false; }
    protected boolean hasExit() {return false; };
    /**
     * Builds the language, an optional script tag and the country. A default locale printing as
     * zh_CN_#Hans gives "zh-hans-CN", and en_US gives "en-US". The script check is a substring
     * test on the lowercased locale text, and a locale with no country leaves a trailing "-".
     */
    protected String getSysLang() {
        String fullLang = java.util.Locale.getDefault().toString().toLowerCase();
        String lang = java.util.Locale.getDefault().getLanguage();
        String region = java.util.Locale.getDefault().getCountry();
        return (fullLang.contains("hans")
                ? lang + "-hans"
                : (fullLang.contains("hant") ? lang + "-hant" : lang)
        ) + "-" + region;
    }

    /**
     * Returns the text from the SystemInfo singleton.
     */
    protected String getDeviceInfo() {
        return SystemInfo.getInstance().getInfo();
    }
    protected void logout() {}
    protected void pay(JSONObject params) {}
    /**
     * Expects params with a "packages" array of package names, and returns true at the first one
     * reported installed. An empty array gives false.
     */
    protected boolean packageInstalled(JSONObject params) {
        try {
            JSONArray packages = params.getJSONArray("packages");
            for (int i = 0 ; i < packages.length(); i++) {
                String pkg = packages.getString(i);
                if (PackageInstalled.isInstalled(activity, pkg)) {
                    return true;
                }
            }
        } catch (Exception ignore){}
        // Reached when no package matched, or when an exception was thrown and ignored: for
        // example a missing "packages" array, null params or a failed check.
        return false;
    }
    protected void requestServers() { }
    protected void exit() { }
    protected void reportData(JSONObject params) {}

    protected void share(JSONObject params) {}
    protected void revokePrivateProtocol() {}
    protected void deleteAccount() {}
    /**
     * The base answers false here, which GetValueBySdk turns into "false".
     */
    protected boolean hasDeleteAccount() {
        return false;
    }
    protected void bindAccount() {}
    protected void openWebview(JSONObject params) {}
    protected void openGameCenter(JSONObject params) {}
    protected void openUserCenter(JSONObject params) {}
    protected void queryQuestionnaire(JSONObject params) {}
    protected void openQuestionnaire(JSONObject params) {}
    protected void refreshOrder() {}
    protected void setLanguage(JSONObject params) {}
    protected void initRewardedVideo(JSONObject params) {}
    protected void playRewardedVideo(JSONObject params) {}
    protected void launchReviewFlow(JSONObject params) {}
    protected boolean hasLaunchReviewFlow() {
        return false;
    }

    /**
     * Dispatched from CallSDKFunc as "requestPermission"; it is empty in the base.
     */
    protected void requestPermission(JSONObject params) {}
}
