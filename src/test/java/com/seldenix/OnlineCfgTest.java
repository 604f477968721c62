/*
 * Exercises what MainActivity does with the online config it fetches at CFG, served by
 * UnionServer: the QoS start report, Bugly startup with a device id kept in shared preferences,
 * the APK upgrade offer with its download and install, and the start arguments handed to the game.
 * Each test sets the CDN file with setCdnFile before startGame, so the file in place at that start
 * decides the run, and clearRecords empties the server's request log between starts.
 * VersionUtil.compare is checked on its own at the end.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.fy.utils.common.VersionUtil;
import com.ixlefen.game.tools.SPUtils;
import com.seldenix.base.AppCfg;
import com.seldenix.unity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unionserver.UnionServer;

/**
 * The online config from the CDN and the game's start arguments, from MainActivity's own start.
 */
public class OnlineCfgTest extends AppTest {
    /**
     * CDN path of the online config file.
     */
    static final String CFG = "/game/assets/android/onlinecfg.json";
    /**
     * Upgrade entry keyed by game id and channel id; %s is the version offered, so "1.0.1" brings
     * an offer and "1.0.0" doesn't.
     */
    static final String UPGRADE = "{\"apks\":{\"200657\":{\"1025-1-0\":{\"fixver\":\"%s\","
            + "\"url\":\"https://cdn.gameunion.example/game/apk/up.apk\",\"desc\":{\"title\":\"Update\",\"text\":\"A new version is out\"}}}}}";

    @Test
    public void qosStartIsReportedOnlyToAGivenUrl() {
        startGame();
        waitFor("qos", () -> !UnionServer.records("/qos/v1/report").isEmpty());
        // The default config reports step=Start; an empty {} config sends no report, and a missing
        // file (null) takes the error path seen in the [XSDK] log.
        assertEquals("step=Start", UnionServer.records("/qos/v1/report").get(0));

        UnionServer.clearRecords();
        UnionServer.setCdnFile(CFG, "{}");
        startGame();
        settle();
        assertTrue(UnionServer.records("/qos/v1/report").isEmpty());

        UnionServer.setCdnFile(CFG, null);
        startGame();
        waitFor("error path", () -> logs("[XSDK]").stream().anyMatch(l -> l.startsWith("get app online cfg error")));
    }

    @Test
    public void buglyStartsWithAKeptDeviceId() {
        // Clearing the default preferences removes any device id an earlier test stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(SPUtils.DEFAULT_SP_NAME, 0).edit().clear().commit();
        UnionServer.setCdnFile(CFG, "{\"buglyId\":\"${BUGLY}\"}");
        startGame();
        settle();
        // A buglyId still holding a ${...} placeholder doesn't start Bugly, so no device id is
        // stored.
        assertEquals("", SPUtils.getInstance().getValueByKey(RuntimeEnvironment.getApplication(), "bugly-deviceid", ""));

        UnionServer.setCdnFile(CFG, "{\"buglyId\":\"a1b2c3d4e5\"}");
        startGame();
        waitFor("bugly", () -> logs("[XSDK]").contains("init bugly result:true"));
        String id = SPUtils.getInstance().getValueByKey(RuntimeEnvironment.getApplication(), "bugly-deviceid", "");
        // A real id starts Bugly and stores a 32-character device id, which the next start with
        // another config reuses rather than replacing.
        assertEquals(32, id.length());
        UnionServer.setCdnFile(CFG, "{\"buglyId\":\"a1b2c3d4e5\",\"onePerXOpenAnr\":0}");
        startGame();
        // Counts the two success lines, one per start, since the first one is already in the log.
        waitFor("bugly again", () -> logs("[XSDK]").stream().filter(l -> l.equals("init bugly result:true")).count() == 2);
        assertEquals(id, SPUtils.getInstance().getValueByKey(RuntimeEnvironment.getApplication(), "bugly-deviceid", ""));
    }

    @Test
    public void apkUpgradeAsksDownloadsAndInstalls() throws Exception {
        UnionServer.setCdnFile("/game/apk/up.apk", "apk bytes");
        UnionServer.setCdnFile(CFG, String.format(UPGRADE, "1.0.1"));
        MainActivity main = startGame();
        waitFor("offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version is out", shadowOf(offer).getMessage().toString());
        // Install permission is denied first, so accepting sends the player to
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("settings screen", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Returning from settings with permission granted downloads the apk into upgrade.apk in
        // the cache dir and opens one installer session; 9 is the length of the served text "apk
        // bytes".
        shadowOf(main).receiveResult(settings, 0, null);
        PackageInstaller installer = main.getPackageManager().getPackageInstaller();
        assertEquals(1, installer.getAllSessions().size());
        assertEquals(9, new File(main.getCacheDir(), "upgrade.apk").length());
    }

    @Test
    public void noUpgradeOfferedOrDeclined() {
        UnionServer.setCdnFile(CFG, String.format(UPGRADE, "1.0.0"));
        startGame();
        settle();
        // No offer when the version isn't newer (1.0.0), nor when the entry sits under another
        // channel id; declining an offer downloads nothing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        UnionServer.setCdnFile(CFG, String.format(UPGRADE, "1.0.1").replace("1025-1-0", "1025-9-0"));
        startGame();
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        UnionServer.setCdnFile(CFG, String.format(UPGRADE, "1.0.1"));
        MainActivity main = startGame();
        waitFor("offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(new File(main.getCacheDir(), "upgrade.apk").exists());
    }

    @Test
    public void startArgumentsReachTheGame() throws Exception {
        MainActivity main = startGame();
        // The start argument built from the config: --start_game with game_id and res_url.
        assertEquals("--start_game?game_id=200657&res_url=https://cdn.gameunion.example/game/", main.getIntent().getStringExtra("unity"));

        AppCfg.getCfg(main).put(AppCfg.cdn_append_plat, true);
        try {
            // An existing unity extra stays in front, and with cdn_append_plat on, res_url gets
            // _plat1 on its last segment as getCDN does.
            Intent intent = new Intent(main, MainActivity.class).putExtra("unity", "-force-gles");
            MainActivity again = Robolectric.buildActivity(MainActivity.class, intent).create().get();
            assertEquals("-force-gles --start_game?game_id=200657&res_url=https://cdn.gameunion.example/game_plat1/",
                    again.getIntent().getStringExtra("unity"));
        } finally {
            AppCfg.getCfg(main).put(AppCfg.cdn_append_plat, false);
        }
    }

    /**
     * Segments compare as numbers, so 10 beats 9; missing segments count as zero, so 1.2 equals
     * 1.2.0; a non-numeric segment such as x compares equal to 0.
     */
    @Test
    public void versionCompareRules() {
        assertTrue(VersionUtil.compare("1.2.10", "1.2.9") > 0);
        assertTrue(VersionUtil.compare("1.2.9", "1.2.10") < 0);
        assertEquals(0, VersionUtil.compare("1.2", "1.2.0"));
        assertTrue(VersionUtil.compare("1.0.0", "0.0.0.0") > 0);
        assertTrue(VersionUtil.compare("2", "1.9.9") > 0);
        assertEquals(0, VersionUtil.compare("1.x", "1.0"));
    }
}
