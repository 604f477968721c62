/*
 * Drives the channels that answer the game through their own confirmation dialogs instead of a
 * channel SDK. Each test picks a channel with setChannel, starts the game, sends calls through
 * MainActivity.CallSDKFunc and checks the messages the game receives, sorted by MsgTypes. The
 * answer helper clicks a button on the newest AlertDialog, so each call that opens a dialog is
 * followed by one answer. The official-channel tests also read YWGameTools values, the
 * YWPushCenter log and the server's heartbeat records, and reach LoginControl's private heartbeat
 * by reflection.
 */
package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixlefen.game.tools.YWGameTools;
import com.ixlefen.game.unionsdk.R;
import com.ixlefen.game.unionsdk.channel.control.LoginControl;
import com.seldenix.unity.MainActivity;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unionserver.UnionServer;

/**
 * The channels without a channel SDK of their own: the simulation channel and the official build.
 */
public class ChannelsTest extends AppTest {

    /**
     * Runs after every test, failed ones included, so a channel chosen by one test never carries
     * over to the next.
     */
    @After
    public void backToJh() {
        setChannel("jh");
    }

    /**
     * Waits until the newest dialog is a showing AlertDialog, then clicks the given
     * DialogInterface button, BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    static void answer(int button) {
        waitFor("channel dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /**
     * Counting LOGIN messages first keeps earlier logins in the same test from satisfying the
     * wait; with one message already there, before is 1 and the message at index 1 is parsed and
     * returned.
     */
    static JSONObject simulatedLogin(MainActivity main) throws Exception {
        int before = gameMessages(MsgTypes.LOGIN).size();
        main.CallSDKFunc("login", null);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("login", () -> gameMessages(MsgTypes.LOGIN).size() > before);
        return new JSONObject(gameMessages(MsgTypes.LOGIN).get(before));
    }

    /**
     * The button decides the reply: positive gives code 0 and negative code 1, both for login
     * (type 3) and pay (type 5).
     */
    @Test
    public void simulationDialogsAnswerTheGame() throws Exception {
        setChannel("simulation");
        MainActivity main = startGame();
        assertEquals(0, simulatedLogin(main).getInt("code"));
        main.CallSDKFunc("login", null);
        answer(DialogInterface.BUTTON_NEGATIVE);
        waitFor("failed login", () -> gameMessages(MsgTypes.LOGIN).size() == 2);
        assertTrue(gameMessages(MsgTypes.LOGIN).get(1).startsWith("{\"type\":3,\"code\":1"));

        main.CallSDKFunc("pay", SdkTest.ORDER);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("paid", () -> gameMessages(MsgTypes.PAY).size() == 1);
        main.CallSDKFunc("pay", SdkTest.ORDER);
        answer(DialogInterface.BUTTON_NEGATIVE);
        waitFor("unpaid", () -> gameMessages(MsgTypes.PAY).size() == 2);
        assertTrue(gameMessages(MsgTypes.PAY).get(0).startsWith("{\"type\":5,\"code\":0"));
        assertTrue(gameMessages(MsgTypes.PAY).get(1).startsWith("{\"type\":5,\"code\":1"));

        main.CallSDKFunc("logout", null);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining logout sends nothing, so the test lets pending work finish and checks the list
        // is still empty; waiting for a message here would only time out.
        settle();
        assertTrue(gameMessages(MsgTypes.LOGOUT).isEmpty());
        main.CallSDKFunc("logout", null);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("logout", () -> gameMessages(MsgTypes.LOGOUT).size() == 1);
    }

    /**
     * Init reads a customer contact and hide status, and the later login registers push, sets tags
     * and binds the alias to the login's userId.
     */
    @Test
    public void officialInitReadsCustomerContactAndLoginRegistersPush() throws Exception {
        setChannel("official");
        MainActivity main = startGame();
        assertTrue(gameMessages(MsgTypes.INIT).get(0).startsWith("{\"type\":1,\"code\":0"));
        // The contact arrives after init has already been reported, so the check waits for a
        // non-null value first.
        waitFor("switches", () -> YWGameTools.getInstance().getCustomerNumber() != null);
        assertEquals("QQ 800012345", YWGameTools.getInstance().getCustomerNumber());
        assertEquals(0, YWGameTools.getInstance().getCustomerHideStatus());

        JSONObject login = simulatedLogin(main);
        String openId = login.getJSONObject("data").getString("userId");
        // The push log lines are joined so a failed check prints all of them as its message.
        String push = String.join("\n", logs("YWPushCenter"));
        assertTrue(push, push.contains("regis"));
        assertTrue(push, push.contains("setTags ["));
        assertTrue(push, push.contains("bindAlias " + openId));
    }

    /**
     * heartBeat is private, so it is found by its exact parameter types (Activity, String) and
     * made accessible; a changed signature makes getDeclaredMethod throw NoSuchMethodException.
     */
    static void heartBeat(Activity activity, String account) throws Exception {
        Method beat = LoginControl.class.getDeclaredMethod("heartBeat", Activity.class, String.class);
        beat.setAccessible(true);
        beat.invoke(LoginControl.getInstance(), activity, account);
    }

    @Test
    public void heartbeatOverThePlayLimitShowsTheDialogThatLogsOut() throws Exception {
        setChannel("official");
        MainActivity main = startGame();
        JSONObject login = simulatedLogin(main);
        // The account sent is the login's rawData, parsed and serialized again, which this test
        // expects to be over the play limit.
        heartBeat(main, new JSONObject(login.getJSONObject("data").getString("rawData")).toString());
        // The alert-text view tells the limit dialog apart from the channel's AlertDialogs.
        waitFor("indulge dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_alert_text) != null;
        });
        Dialog indulge = ShadowDialog.getLatestDialog();
        assertEquals("You have reached today's play time limit for minors. Please rest.",
                ((TextView) indulge.findViewById(R.id.tv_alert_text)).getText().toString());
        // The line text opens another dialog and leaves the limit dialog; only the confirm button
        // closes it, after which the logout dialog is accepted and one LOGOUT message follows.
        indulge.findViewById(R.id.tv_line_text).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != indulge);
        indulge.findViewById(R.id.bt_sure).performClick();
        assertFalse(indulge.isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("logout", () -> gameMessages(MsgTypes.LOGOUT).size() == 1);
    }

    @Test
    public void heartbeatWithinTheLimitShowsNothing() throws Exception {
        setChannel("official");
        MainActivity main = startGame();
        // Dialogs are counted before the heartbeat; waiting for the server's record and then
        // settling gives any reply-driven dialog time to show before the counts are compared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        heartBeat(main, "{\"openId\":\"o1\",\"channelUserId\":\"adult-player\"}");
        waitFor("heartbeat", () -> !UnionServer.records("/realname/v1/heartbeat").isEmpty());
        settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
