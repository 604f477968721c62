package com.seldenix;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unionserver.UnionServer;

/**
 * Starts the app as Android does and plays the player's part; the server replacement runs.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * The device's definition of the permission the manifest asks for (Robolectric knows none).
     */
    @Before
    public void startServer() throws Exception {
        PermissionInfo phone = new PermissionInfo();
        phone.name = Manifest.permission.READ_PHONE_STATE;
        phone.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(phone);
        // a new process: no agreement dialog left from an earlier launch
        Field dialog = AgreeDialog.class.getDeclaredField("dlg");
        dialog.setAccessible(true);
        dialog.set(null, null);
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
     * Answers the permission request of the launch activity, granting or denying all.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(HPermissions.TAG);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++)
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        fragment.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches as the player would: agrees, grants, and returns the game's activity after init.
     */
    public static MainActivity startGame() {
        ActivityController<LaunchActivity> launch = launch();
        Dialog agree = ShadowDialog.getLatestDialog();
        if (agree != null && agree.isShowing())
            agree.findViewById(agree.getContext().getResources().getIdentifier("agree_btn", "id", agree.getContext().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(launch.get()).getLastRequestedPermission() != null)
            answerPermissions(launch.get(), true);
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor("init", () -> !gameMessages(MsgTypes.INIT).isEmpty());
        return main;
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
