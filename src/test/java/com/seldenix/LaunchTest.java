/*
 * Covers the launch path from LaunchActivity to MainActivity: the agreement dialog shown only on
 * the first launch, the runtime permission request gated by the getHighPermission config flag, the
 * route back from the settings screen after a denial, and the merged config. The @After hook sets
 * getHighPermission to true again after every test, because one test turns it off and the config
 * persists.
 */
package com.seldenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;

import com.seldenix.base.AppCfg;
import com.seldenix.unity.LaunchActivity;
import com.seldenix.unity.MainActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTest {

    @After
    public void permissionsAsked() throws Exception {
        AppCfg.getCfg(RuntimeEnvironment.getApplication()).put(AppCfg.getHighPermission, true);
    }

    @Test
    public void launchReachesMainActivityAndInitSucceeds() {
        MainActivity main = startGame();
        assertTrue(gameMessages(MsgTypes.INIT).get(0).startsWith("{\"type\":1,\"code\":0"));
        assertEquals("true", main.GetValueBySdk("isInited", null));
    }

    /**
     * The second launch shows no new dialog, so the agreement is remembered past the first
     * activity, yet permissions are still asked on each launch.
     */
    @Test
    public void agreementShowsOnceAndIsRemembered() {
        ActivityController<LaunchActivity> first = launch();
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree.isShowing());
        agree();
        assertNotNull(askedPermissions(first.get()));

        int shown = ShadowDialog.getShownDialogs().size();
        ActivityController<LaunchActivity> second = launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertNotNull(askedPermissions(second.get()));
    }

    @Test
    public void permissionRequestAsksForTheDangerousOnes() throws Exception {
        ActivityController<LaunchActivity> launch = launch();
        agree();
        // Only READ_PHONE_STATE is requested, and granting it starts MainActivity.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                askedPermissions(launch.get()));
        answerPermissions(launch.get(), true);
        assertEquals(MainActivity.class.getName(), shadowOf(launch.get()).getNextStartedActivity().getComponent().getClassName());

        // With the flag off no request is made and MainActivity starts at once.
        AppCfg.getCfg(RuntimeEnvironment.getApplication()).put(AppCfg.getHighPermission, false);
        ActivityController<LaunchActivity> unasked = launch();
        assertNull(askedPermissions(unasked.get()));
        assertEquals(MainActivity.class.getName(), shadowOf(unasked.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementStillPendingAfterTheLauncherIsRecreated() {
        ActivityController<LaunchActivity> launch = launch();
        launch.recreate();
        // Advancing the main looper 2000 ms after recreation must still leave an agreement to
        // accept, after which the recreated activity asks for permissions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        agree();
        assertNotNull(askedPermissions(launch.get()));
    }

    @Test
    public void permissionDeniedForGoodStartsTheGameBackFromSettings() {
        ActivityController<LaunchActivity> launch = launch();
        agree();
        answerPermissions(launch.get(), false);
        // A denial sends the player to the app's details settings; coming back through restart and
        // resume starts MainActivity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launch.get()).getNextStartedActivity().getAction());
        shadowOf(launch.get()).clearNextStartedActivities();
        launch.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(launch.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configMergesBaseAndBlanksPlaceholders() {
        JSONObject cfg = AppCfg.getCfg(RuntimeEnvironment.getApplication());
        // game_id comes from the base config, channelId and buglyId are blanked, and
        // cdn_append_plat and isDebug are present.
        assertEquals("200657", cfg.optString("game_id"));
        assertEquals("", cfg.optString(AppCfg.channelId));
        assertEquals("", cfg.optString(AppCfg.buglyId));
        assertTrue(cfg.has(AppCfg.cdn_append_plat));
        assertTrue(cfg.optBoolean(AppCfg.isDebug));
    }
}
