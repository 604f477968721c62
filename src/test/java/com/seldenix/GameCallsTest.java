/*
 * Checks game calls on MainActivity that need no server: web views and the message sent when one
 * closes, values read through GetValueBySdk, toasts, lifecycle forwarding and network-change
 * reporting. Each test starts the game with startGame, then works on MainActivity or on activities
 * built from the intents it started, read back through Robolectric shadows. Values taken from the
 * default Locale are compared against Locale.getDefault(), and the test that changes the locale
 * relies on the @After hook to restore the one captured when the class loaded.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.ixlefen.game.tools.NetUtils;
import com.ixlefen.game.unionsdk.R;
import com.ixlefen.game.unionsdk.net.NetStateReceiver;
import com.ixlefen.game.unionsdk.ui.activity.WebViewActivity;
import com.ixlefen.game.unionsdk.ui.webview.CsWebView;
import com.seldenix.unity.MainActivity;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Game calls that need no server.
 */
public class GameCallsTest extends AppTest {
    /**
     * Captured when the class initializes, before any test sets another default, so restoreLocale
     * can put it back.
     */
    private static final Locale DEFAULT = Locale.getDefault();

    /**
     * Runs after each test, even a failing one, so the locales set in valueRules don't change the
     * language or device info seen by later tests.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(DEFAULT);
    }

    @Test
    public void webViewOpensTheUrlAndTellsTheGameWhenClosed() throws Exception {
        MainActivity main = startGame();
        // openQuestionnaire starts WebViewActivity rather than loading the page itself; the
        // started intent is read from the shadow and used to build that activity.
        main.CallSDKFunc("openQuestionnaire", "{\"url\":\"https://static.example/q1.html\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        CsWebView view = web.get().findViewById(R.id.cyw_webview);
        assertEquals("https://static.example/q1.html", shadowOf(view).getLastLoadedUrl());
        View back = web.get().findViewById(R.id.iv_back);
        // The back button stays hidden on the first page and shows once the view can go back and
        // another page starts.
        assertEquals(View.GONE, back.getVisibility());
        shadowOf(view).setCanGoBack(true);
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://static.example/q2.html", null);
        assertEquals(View.VISIBLE, back.getVisibility());
        // A tel: link is consumed by the client (returns true) and passed on as an ACTION_VIEW
        // intent with the same data instead of loading in the view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(web.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        web.get().findViewById(R.id.iv_close).performClick();
        assertTrue(web.get().isFinishing());
        // After destroy the game gets a CUSTOM message whose data field is itself a JSON string,
        // hence the double parse, holding type OnWebView and event onClose.
        web.destroy();
        JSONObject closed = new JSONObject(new JSONObject(gameMessages(MsgTypes.CUSTOM).get(0)).getString("data"));
        assertEquals("OnWebView", closed.getString("type"));
        assertEquals("onClose", closed.getString("event"));

        main.CallSDKFunc("openWebview", "{\"url\":\"https://static.example/w.html\"}");
        // openWebview hands its url to WebViewActivity as the web_url extra.
        assertEquals("https://static.example/w.html", shadowOf(main).getNextStartedActivity().getStringExtra("web_url"));
        // Cleared so the next check sees only what openGameCenter starts; with an empty url it
        // starts nothing.
        shadowOf(main).clearNextStartedActivities();
        main.CallSDKFunc("openGameCenter", "{\"url\":\"\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void valuesTheGameAsksFor() throws Exception {
        MainActivity main = startGame();
        assertEquals("1.3", main.GetValueBySdk("getVersion", null));
        assertEquals("ixlefen_cn", main.GetValueBySdk("getXSdkName", null));
        assertEquals("1.0.2", main.GetValueBySdk("getSdkVersion", null));
        // Flags come back as the strings "true" or "false", not booleans, and an unknown key gives
        // the empty string.
        for (String yes : new String[]{"hasLogout", "hasGameCenter", "hasExit"})
            assertEquals(yes, "true", main.GetValueBySdk(yes, null));
        for (String no : new String[]{"hasShare", "hasUserCenter", "hasDeleteAccount", "hasRewardedVideo", "hasLaunchReviewFlow"})
            assertEquals(no, "false", main.GetValueBySdk(no, null));
        assertEquals("1025-1-0", main.GetValueBySdk("getChannelId", null));
        JSONObject device = new JSONObject(main.GetValueBySdk("getDeviceInfo", null));
        assertEquals(Locale.getDefault().getCountry(), device.getString("country"));
        assertEquals(Locale.getDefault().getLanguage(), device.getString("lang"));
        assertFalse(device.getBoolean("notchscreen"));
        // True when any listed package is installed: the first name is unknown, the app's own
        // package is found.
        assertEquals("true", main.GetValueBySdk("packageInstalled", "{\"packages\":[\"no.such.app\",\"" + main.getPackageName() + "\"]}"));
        assertEquals("true", main.GetValueBySdk("isInited", null));
        // False because this test never logs in.
        assertEquals("false", main.GetValueBySdk("isLogined", null));
        assertEquals("", main.GetValueBySdk("noSuchValue", null));
    }

    @Test
    public void valueRules() throws Exception {
        MainActivity main = startGame();
        // getSysLang joins the lower-cased language and script with the region, so zh, Hans, CN
        // gives zh-hans-CN; a locale without a script, such as en_US, gives en-US.
        Locale.setDefault(new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("CN").build());
        assertEquals("zh-hans-CN", main.GetValueBySdk("getSysLang", null));
        Locale.setDefault(new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("TW").build());
        assertEquals("zh-hant-TW", main.GetValueBySdk("getSysLang", null));
        Locale.setDefault(Locale.US);
        assertEquals("en-US", main.GetValueBySdk("getSysLang", null));

        // False when no listed package is installed, when packages is a string instead of an
        // array, and when the argument isn't JSON at all.
        assertEquals("false", main.GetValueBySdk("packageInstalled", "{\"packages\":[\"no.such.app\"]}"));
        assertEquals("false", main.GetValueBySdk("packageInstalled", "{\"packages\":\"" + main.getPackageName() + "\"}"));
        assertEquals("false", main.GetValueBySdk("packageInstalled", "not json"));

        // With cdn_append_plat off the url comes back unchanged; with it on, _plat1 is added to
        // the last path segment, so res/ becomes res_plat1/.
        assertEquals("https://cdn.example/res/", XSdk.getInstance().getCDN("https://cdn.example/res/"));
        try {
            com.seldenix.base.AppCfg.getCfg(main).put("cdn_append_plat", true);
            assertEquals("https://cdn.example/res_plat1/", XSdk.getInstance().getCDN("https://cdn.example/res/"));
        } finally {
            com.seldenix.base.AppCfg.getCfg(main).put("cdn_append_plat", false);
        }
    }

    @Test
    public void showTipToastsAndUnknownCallsChangeNothing() {
        MainActivity main = startGame();
        // The call carries text, duration and position; the toast is checked for its text and the
        // gravity 48 passed in, which is Gravity.TOP.
        main.CallSDKFunc("showTip", "{\"text\":\"Saved\",\"duration\":1,\"setpos\":true,\"gravity\":48,\"xOffset\":0,\"yOffset\":100}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(48, ShadowToast.getLatestToast().getGravity());
        int toasts = ShadowToast.shownToastCount();
        // An unknown call shows no toast and doesn't finish the activity.
        main.CallSDKFunc("noSuchCall", "{\"text\":\"x\"}");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        MainActivity main = startGame();
        // game is the controller startGame kept, so this drives the same activity through pause,
        // stop, restart, start and resume.
        ActivityController<MainActivity> controller = game;
        controller.pause().stop().restart().start().resume();
        // Window focus is expected to turn on fullscreen, checked through the
        // SYSTEM_UI_FLAG_FULLSCREEN bit.
        main.onWindowFocusChanged(true);
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Back only marks the activity finishing; the rest of its lifecycle is driven through the
        // controller so the channel's pause, stop and destroy calls appear in the YYReleaseSDK
        // log.
        controller.pause().stop().destroy();
        String calls = String.join(",", logs("YYReleaseSDK"));
        for (String call : new String[]{"onSdkPause", "onSdkStop", "onRestart", "onSdkStart", "onSdkResume", "onSdkDestory"})
            assertTrue(call, calls.contains(call));
    }

    @Test
    public void networkChangeReachesNetReport() {
        startGame();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // NetStateReceiver must be the first receiver the manifest registers for
        // CONNECTIVITY_ACTION; onReceive is then called directly.
        assertEquals(NetStateReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(change, 0).get(0).activityInfo.name);
        new NetStateReceiver().onReceive(RuntimeEnvironment.getApplication(), change);
        String type = NetUtils.GetNetworkType(RuntimeEnvironment.getApplication());
        // Keeps the log check below from being matched against the literal "null".
        assertFalse(type.equals("null"));
        assertTrue(type, String.join("\n", logs("YW_GAME_SDK")).contains("NetReport -- network: " + type));
    }
}
