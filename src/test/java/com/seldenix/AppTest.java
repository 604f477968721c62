package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.ixlefen.game.tools.push.DpPushUtil;
import com.ph.permissions.HPermissions;
import com.seldenix.unity.AgreeDialog;
import com.seldenix.unity.LaunchActivity;
import com.seldenix.unity.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unionserver.UnionServer;

/**
 * Starts the app as Android does and plays the player's part; the server replacement runs.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * The game's activity of the last startGame.
     */
    public static ActivityController<MainActivity> game;

    /**
     * The device's definition of the permission the manifest asks for (Robolectric knows none).
     */
    @Before
    public void startServer() throws Exception {
        PermissionInfo phone = new PermissionInfo();
        phone.name = Manifest.permission.READ_PHONE_STATE;
        phone.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(phone);
        // a new process: none of an earlier launch's singletons
        for (Field field : new Field[]{AgreeDialog.class.getDeclaredField("dlg"), DpPushUtil.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        XSdk.getInstance().initing = false;
        UnionServer.start();
        UnionServer.clearRecords();
        UnionServer.clearCdn();
    }

    /**
     * Runs the main looper until the condition holds, for at most 15 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper and background work run for a while, when nothing is to happen.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    /**
     * The launcher activity through its splash; the agreement dialog, if any, is then showing.
     */
    public static ActivityController<LaunchActivity> launch() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return launch;
    }

    /**
     * The player agrees to the agreement dialog that is showing.
     */
    public static void agree() {
        Dialog agree = ShadowDialog.getLatestDialog();
        agree.findViewById(agree.getContext().getResources().getIdentifier("agree_btn", "id", agree.getContext().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The permissions the activity asks the system for now, null when it asks for none.
     */
    public static String[] askedPermissions(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        return request == null ? null : request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    }

    /**
     * Answers the activity's permission request as the system does, granting or denying all.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++)
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(HPermissions.TAG);
        fragment.onRequestPermissionsResult(request.requestCode, asked, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches as the player would: agrees, grants, and returns the game's activity after init.
     */
    public static MainActivity startGame() {
        int inits = gameMessages(MsgTypes.INIT).size();
        ActivityController<LaunchActivity> launch = launch();
        Dialog agree = ShadowDialog.getLatestDialog();
        if (agree != null && agree.isShowing())
            agree();
        if (askedPermissions(launch.get()) != null)
            answerPermissions(launch.get(), true);
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        game = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = game.get();
        waitFor("init", () -> gameMessages(MsgTypes.INIT).size() > inits);
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * Builds the app for another channel, as its manifest's CHANEL_NAME would.
     */
    public static void setChannel(String channel) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("CHANEL_NAME", channel);
    }

    public static final class MsgTypes {
        public static final int INIT = 1, LOGIN = 3, LOGOUT = 4, PAY = 5, EXIT = 8, CUSTOM = 31, NOTICES = 37;
    }

    /**
     * What the game received of that message type, oldest first.
     */
    public static List<String> gameMessages(int type) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            String json = item.msg.substring(item.msg.indexOf(' ') + 1);
            if (json.startsWith("{\"type\":" + type + ","))
                list.add(json);
        }
        return list;
    }

    public static List<String> logs(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            list.add(item.msg);
        return list;
    }
}
