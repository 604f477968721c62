package com.seldenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixlefen.game.tools.GameData;
import com.ixlefen.game.tools.Utils;
import com.ixlefen.game.tools.net.HttpConstant;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.report.ReportTransform;
import com.ixlefen.game.unionsdk.net.GetNetwork;
import com.ixlefen.game.unionsdk.net.HttpRequest;
import com.ixlefen.game.unionsdk.net.PostNetwork;
import com.ixlefen.game.unionsdk.YWCommonSDK;
import com.ixlefen.game.unionsdk.common.YWUnionSDK;
import com.seldenix.base.AppCfg;
import com.seldenix.unity.MainActivity;
import com.yaoyue.release.YYReleaseSDK;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unionserver.UnionServer;

/**
 * The SDK calls through the union and report servers, as the game makes them, on the jh channel.
 */
public class SdkTest extends AppTest {

    /**
     * Role record in the shape reportData takes; %d is filled with the dataType under test, so
     * String.format(ROLE, 1) ends in "dataType":1. Its serverId 1, roleId r100, name Xiao and
     * level 12 are the values the YYReleaseSDK log lines are matched against.
     */
    static final String ROLE = "{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r100\",\"roleName\":\"Xiao\","
            + "\"professionId\":\"2\",\"profession\":\"mage\",\"gender\":\"1\",\"roleLevel\":\"12\",\"roleCTime\":\"1700000000\","
            + "\"power\":\"900\",\"vip\":\"1\",\"roleLevelIMTime\":\"1700000100\",\"roleCoin\":\"50\",\"coinName\":\"gold\","
            + "\"partyId\":\"0\",\"partyName\":\"\",\"partyRoleId\":\"0\",\"partyRoleName\":\"\",\"friends\":[],\"dataType\":%d}";
    /**
     * Order for pay: price 0.29 is expected to reach the server as amount 29, a factor of 100, and
     * orderId as cp_order_id, which the server refuses when empty.
     */
    static final String ORDER = "{\"price\":0.29,\"orderId\":\"cp-1\",\"sdkProductId\":\"gem6\",\"productName\":\"Gems\","
            + "\"serverId\":\"1\",\"roleId\":\"r100\",\"productDesc\":\"60 gems\",\"extension\":\"ext\",\"serverName\":\"S1\","
            + "\"roleLevel\":\"12\",\"roleName\":\"Xiao\"}";

    @After
    public void unpaid() {
        // YYReleaseSDK keeps paid in a static field, so without this reset a test that sets it
        // would make payments in later tests succeed.
        YYReleaseSDK.setPaid(false);
    }

    /**
     * Signs in once and returns the data of the LOGIN message this call produced. The count taken
     * before the call makes index before the first new message, so logins made earlier in the same
     * test are skipped; its code must be 0.
     */
    static JSONObject login(MainActivity main) throws Exception {
        int before = gameMessages(MsgTypes.LOGIN).size();
        main.CallSDKFunc("login", null);
        waitFor("login", () -> gameMessages(MsgTypes.LOGIN).size() > before);
        JSONObject msg = new JSONObject(gameMessages(MsgTypes.LOGIN).get(before));
        assertEquals(msg.toString(), 0, msg.getInt("code"));
        return msg.getJSONObject("data");
    }

    /**
     * Init must mark the SDK inited and send both a lifecycle report and an sdkInitialization
     * event with initreturn 0. The last part of the channel id follows the sub channel id only
     * after getBaseInfo runs: 1025-1-0 before, 1025-1-7 after setSubChannelId(7).
     */
    @Test
    public void initReportsAndGivesBaseInfo() throws Exception {
        MainActivity main = startGame();
        assertEquals("true", main.GetValueBySdk("isInited", null));
        waitFor("reports", () -> UnionServer.records("/report/v1/lifecycleReport").stream().anyMatch(r -> r.contains("\"node_id\":21000"))
                && !UnionServer.records("/report/v1/sdk/report").isEmpty());
        JSONObject event = new JSONObject(UnionServer.records("/report/v1/sdk/report").get(0));
        assertEquals("sdkInitialization", event.getString("event"));
        assertEquals(0, event.getInt("initreturn"));

        assertEquals("1025-1-0", main.GetValueBySdk("getChannelId", null));
        GameData.get().setSubChannelId(7);
        YWCommonSDK.getBaseInfo(main, new JSONObject());
        assertEquals("1025-1-7", main.GetValueBySdk("getChannelId", null));
    }

    @Test
    public void aDeviceThatCanDialIsNoEmulator() {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.Dial";
        // Registers an activity for a tel: dial intent in Robolectric's package manager; the test
        // expects a device that can resolve it to count as no emulator.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
        assertFalse(Utils.isEmulator(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loginGivesTheSameAccountEachTime() throws Exception {
        MainActivity main = startGame();
        JSONObject first = login(main);
        JSONObject second = login(main);
        assertFalse(first.getString("userId").isEmpty());
        assertFalse(first.getString("token").isEmpty());
        assertEquals(first.getString("userId"), second.getString("userId"));
        assertTrue(new JSONObject(first.getString("rawData")).has("channelUserId"));
        assertEquals("true", main.GetValueBySdk("isLogined", null));
    }

    @Test
    public void loginResultBeforeTheGameAsksIsHeld() throws Exception {
        MainActivity main = startGame();
        JSONObject account = login(main);
        main.CallSDKFunc("reportData", String.format(ROLE, 1));
        main.CallSDKFunc("logout", null);
        waitFor("logout", () -> !gameMessages(MsgTypes.LOGOUT).isEmpty());
        assertEquals("false", main.GetValueBySdk("isLogined", null));

        // After logout the union handler is fed a login result the game never asked for. The count
        // check after settle expects it to be held back (still one LOGIN message) until the game
        // calls login, which must then deliver the held openId instead of a new sign-in.
        YWUnionSDK.getInstance().getUnionHandler().onLoginComplete(0, "{\"openId\":\"held\",\"token\":\"t\"}");
        settle();
        assertEquals(1, gameMessages(MsgTypes.LOGIN).size());
        main.CallSDKFunc("login", null);
        waitFor("held login", () -> gameMessages(MsgTypes.LOGIN).size() == 2);
        assertTrue(gameMessages(MsgTypes.LOGIN).get(1).contains("\"userId\":\"held\""));
        // The held userId differs from the real account, so the second message can only have come
        // from the held result.
        assertFalse(account.getString("userId").equals("held"));
    }

    @Test
    public void reportDataReachesTheChannel() throws Exception {
        MainActivity main = startGame();
        login(main);
        // Of these five dataTypes, exactly three are expected to reach the channel as role calls:
        // setGameInfo, createRole and levelUpdate.
        for (int dataType : new int[]{1, 2, 3, 19, 5})
            main.CallSDKFunc("reportData", String.format(ROLE, dataType));
        settle();
        String calls = String.join("\n", logs("YYReleaseSDK"));
        assertTrue(calls, calls.contains("setGameInfo zone=1 role=r100 name=Xiao level=12"));
        assertTrue(calls, calls.contains("createRole zone=1 role=r100"));
        assertTrue(calls, calls.contains("levelUpdate zone=1 role=r100"));
        // Counts matches: split gives one more piece than there are matches, so three matches give
        // four pieces and 4 - 1 = 3. onSdkLogOut, doPay and onSdkExit also log this role text, so
        // none of them may run in this test.
        assertEquals(3, calls.split("zone=1 role=r100").length - 1);
    }

    @Test
    public void payMakesAUnionOrderAndSucceedsOnlyWhenPaid() throws Exception {
        MainActivity main = startGame();
        login(main);
        main.CallSDKFunc("reportData", String.format(ROLE, 1));
        main.CallSDKFunc("pay", ORDER);
        // The order record is read once doPay has been logged, which relies on the union order
        // being made before the channel is asked to pay.
        waitFor("order", () -> logs("YYReleaseSDK").stream().anyMatch(l -> l.startsWith("doPay")));
        JSONObject order = new JSONObject(UnionServer.records("/charge/v1/preNativeOrder").get(0));
        assertEquals(29, order.getInt("amount"));
        assertEquals("cp-1", order.getString("cp_order_id"));
        waitFor("unpaid", () -> !gameMessages(MsgTypes.PAY).isEmpty());
        assertTrue(gameMessages(MsgTypes.PAY).get(0).startsWith("{\"type\":5,\"code\":1"));

        YYReleaseSDK.setPaid(true);
        main.CallSDKFunc("pay", ORDER);
        waitFor("paid", () -> gameMessages(MsgTypes.PAY).size() == 2);
        assertTrue(gameMessages(MsgTypes.PAY).get(1).startsWith("{\"type\":5,\"code\":0"));

        // Without orderId, cp_order_id is empty, so the server refuses the order before recording
        // it and the count stays at 2.
        main.CallSDKFunc("pay", ORDER.replace("\"orderId\":\"cp-1\",", ""));
        settle();
        assertEquals(2, UnionServer.records("/charge/v1/preNativeOrder").size());
    }

    @Test
    public void logoutAndExit() throws Exception {
        MainActivity main = startGame();
        login(main);
        main.CallSDKFunc("reportData", String.format(ROLE, 1));
        main.CallSDKFunc("logout", null);
        waitFor("logout", () -> !gameMessages(MsgTypes.LOGOUT).isEmpty());
        main.CallSDKFunc("exit", null);
        waitFor("exit", () -> !gameMessages(MsgTypes.EXIT).isEmpty());
    }

    @Test
    public void exitOnTheLoginScreen() {
        MainActivity main = startGame();
        main.CallSDKFunc("exit", null);
        waitFor("exit", () -> !gameMessages(MsgTypes.EXIT).isEmpty());
    }

    /**
     * The server lists the notices whose server_ids hold the asked id and whose start_date to
     * end_date window holds the current time; the test expects one for zone 1 and an empty data
     * array for zone 99.
     */
    @Test
    public void noticesOfTheZone() throws Exception {
        MainActivity main = startGame();
        main.CallSDKFunc("queryNotices", "{\"serverId\":\"1\"}");
        waitFor("zone 1 notices", () -> gameMessages(MsgTypes.NOTICES).size() == 1);
        main.CallSDKFunc("queryNotices", "{\"serverId\":\"99\"}");
        waitFor("notices", () -> gameMessages(MsgTypes.NOTICES).size() == 2);
        JSONObject zone1 = new JSONObject(gameMessages(MsgTypes.NOTICES).get(0));
        assertEquals(1, zone1.getJSONArray("data").length());
        assertEquals("Server 1 maintenance", zone1.getJSONArray("data").getJSONObject(0).getString("title"));
        assertEquals(0, new JSONObject(gameMessages(MsgTypes.NOTICES).get(1)).getJSONArray("data").length());
    }

    /**
     * Type 1 is expected on /report/v1/sdk/report with open_id set to the signed-in userId, type 2
     * on /report/v1/behavior/report.
     */
    @Test
    public void eventReportsByType() throws Exception {
        MainActivity main = startGame();
        JSONObject account = login(main);
        main.CallSDKFunc("eventReport", "{\"eventType\":\"role\",\"event\":\"enter\",\"type\":1,\"data\":{\"event\":\"enter\",\"role_id\":\"r100\"}}");
        main.CallSDKFunc("eventReport", "{\"eventType\":\"act\",\"event\":\"click\",\"type\":2,\"data\":{\"event\":\"click\"}}");
        waitFor("reports", () -> UnionServer.records("/report/v1/sdk/report").stream().anyMatch(r -> r.contains("\"enter\""))
                && !UnionServer.records("/report/v1/behavior/report").isEmpty());
        String game = UnionServer.records("/report/v1/sdk/report").stream().filter(r -> r.contains("\"enter\"")).findFirst().get();
        assertEquals(account.getString("userId"), new JSONObject(game).getString("open_id"));
        assertTrue(UnionServer.records("/report/v1/behavior/report").get(0).contains("click"));
    }

    /**
     * Runs one request and returns 0 on onSuccess or the errorCode from onFailed, so every outcome
     * becomes one number.
     */
    static int failureCode(java.util.function.Consumer<NetResponseCallback> request) throws Exception {
        CompletableFuture<Integer> code = new CompletableFuture<>();
        request.accept(new NetResponseCallback() {
            @Override
            public void onSuccess(String data) {
                code.complete(0);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                code.complete(errorCode);
            }
        });
        // If neither callback runs within 15 seconds, get throws TimeoutException and fails the
        // test instead of hanging; a second callback is ignored, since the future completes only
        // once.
        return code.get(15, TimeUnit.SECONDS);
    }

    @Test
    public void serverRefusesIncompleteAndForgedRequests() throws Exception {
        MainActivity main = startGame();
        // Login comes first because preNativeOrder accepts only an open_id that getAccount put
        // into the server's accounts map.
        login(main);
        // A body with only a sessionId has neither channel_user_id nor a pid in channel_user_info,
        // so the server finds no channel user.
        assertEquals(UnionServer.PARAMS_ERROR, failureCode(cb -> HttpRequest.getInstance().getUserAccount("{\"sessionId\":\"s\"}", cb)));
        // No cpOrderId means an empty cp_order_id, which is refused; the same call with cp-2
        // succeeds.
        assertEquals(UnionServer.PARAMS_ERROR, failureCode(cb -> HttpRequest.getInstance().unionPay("{\"amount\":29,\"productId\":\"gem6\"}", cb)));
        assertEquals(0, failureCode(cb -> HttpRequest.getInstance().unionPay("{\"amount\":29,\"cpOrderId\":\"cp-2\"}", cb)));
        // transParam is expected to produce the params, sign and time body the server checks as
        // md5(params + key + time); a fixed sign in its place fails that check, and the server
        // catches the error and replies PARAMS_ERROR.
        String signed = ReportTransform.getInstance().transParam("{\"event\":\"x\"}");
        String url = "https://test-api.example/report/v1/sdk/report";
        assertEquals(0, failureCode(cb -> new PostNetwork(url, 0, 0, false, signed, cb).realPost()));
        String forged = new JSONObject(signed).put("sign", "0123456789abcdef0123456789abcdef").toString();
        assertEquals(UnionServer.PARAMS_ERROR, failureCode(cb -> new PostNetwork(url, 0, 0, false, forged, cb).realPost()));
    }

    @Test
    public void everyReplyReachesTheCaller() throws Exception {
        // A GET has no body, so for an /init/ path the server fails while parsing the encrypted
        // body, before any route is chosen, and replies PARAMS_ERROR rather than 404.
        assertEquals(UnionServer.PARAMS_ERROR, failureCode(cb -> new GetNetwork("https://test-api.example/init/v1/none", cb).realGet()));
        // A 200 reply that is not JSON, and one with no body at all (an empty override is sent
        // with length -1), must both reach onFailed as HTTP_ERROR.
        UnionServer.setCdnFile("/text", "not json");
        UnionServer.setCdnFile("/empty", "");
        assertEquals(HttpConstant.HTTP_ERROR, failureCode(cb -> new GetNetwork("https://cdn.gameunion.example/text", cb).realGet()));
        assertEquals(HttpConstant.HTTP_ERROR, failureCode(cb -> new PostNetwork("https://cdn.gameunion.example/text", 0, 0, "{}", cb).realPost()));
        assertEquals(HttpConstant.HTTP_ERROR, failureCode(cb -> new PostNetwork("https://cdn.gameunion.example/empty", 0, 0, "{}", cb).realPost()));
        // ServerSocket(0) binds a free port whose backlog accepts the TCP connection but never
        // answers, so the TLS handshake gets no reply. Overriding readTimeOut to 1000 is meant to
        // make the failure arrive well inside failureCode's 15 seconds; passing PostNetwork to
        // Thread means it is a Runnable.
        try (ServerSocket silent = new ServerSocket(0)) {
            String url = "https://test-api.example:" + silent.getLocalPort() + "/";
            assertEquals(HttpConstant.HTTP_ERROR, failureCode(cb -> new Thread(new PostNetwork(url, 0, 0, "{}", cb) {
                @Override
                public int readTimeOut() {
                    return 1000;
                }
            }).start()));
        }
    }

    @Test
    public void initGoesOnToTheChannelWhenTheGameConfigFails() throws Exception {
        // The test edits the object getCfg returns, so startGame uses game_id 200658. The test
        // expects init to go on when the union config fails for that id (the server answers
        // unknown game for an id missing from its games): the game still gets code 0 and the
        // channel's sdkInit runs. finally restores 200657 even when an assertion fails.
        JSONObject cfg = AppCfg.getCfg(RuntimeEnvironment.getApplication());
        cfg.put("game_id", "200658");
        try {
            MainActivity main = startGame();
            assertTrue(gameMessages(MsgTypes.INIT).get(0).startsWith("{\"type\":1,\"code\":0"));
            assertTrue(logs("YYReleaseSDK").contains("sdkInit"));
            assertEquals("true", main.GetValueBySdk("isInited", null));
        } finally {
            cfg.put("game_id", "200657");
        }
    }

    @Test
    public void initFailsWithoutTheServer() {
        // With the server stopped, init must give the game code 1. stop clears the server field,
        // so start in finally builds and starts it again; start declares Exception, which this
        // method does not, so that exception is wrapped.
        UnionServer.stop();
        try {
            startGame();
            assertTrue(gameMessages(MsgTypes.INIT).get(0).startsWith("{\"type\":1,\"code\":1"));
        } finally {
            try {
                UnionServer.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
