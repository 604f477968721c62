/*
 * Replacement for the union server, the report server and the CDN (none can be had here): one
 * HTTPS server on port 443 of this machine. The code's hosts reach it through the hosts file beside
 * this file (-Djdk.net.hosts.file) and trust its certificate through truststore.p12. Union bodies
 * are {"es": base64 RSA blocks} decrypted with union_private.pem; report bodies are
 * {"params": base64, "sign": md5(params + key + time), "time"}. Its data (games, switches,
 * notices, accounts over the play limit) is data.json; the CDN's files are under cdn/. Every
 * accepted request is recorded by path for the tests and the run command to read.
 */
package unionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnionServer {
    public static final int PARAMS_ERROR = 10030111;
    public static final int MUST_REST = 20020020;
    private static final String REPORT_SIGN_KEY = "YOUR_REPORT_SIGN_KEY";
    private static final Path DIR = Paths.get(System.getProperty("unionserver.dir", "stubs/server"));

    private static HttpsServer server;
    private static JSONObject data;
    private static PrivateKey unionKey;
    private static final List<String[]> records = new CopyOnWriteArrayList<>();
    private static final Map<String, String> accounts = new ConcurrentHashMap<>();
    private static final Map<String, String> cdnOverrides = new ConcurrentHashMap<>();

    /**
     * Starts the server once; later calls while it runs do nothing.
     */
    public static synchronized void start() throws Exception {
        if (server != null)
            return;
        data = new JSONObject(read(DIR.resolve("data.json")));
        String pem = read(DIR.resolve("union_private.pem")).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        unionKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));

        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR.resolve("server.p12").toFile())) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", UnionServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "union-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The decoded bodies (or query strings) of the requests accepted on that path, oldest first.
     */
    public static List<String> records(String path) {
        List<String> list = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(path))
                list.add(r[1]);
        }
        return list;
    }

    public static void clearRecords() {
        records.clear();
    }

    /**
     * Serves content at a CDN path instead of the file under cdn/ (null content: the path is
     * missing); clearCdn drops every such change.
     */
    public static void setCdnFile(String path, String content) {
        // Null content is kept as a NUL marker, which cdn answers with 404.
        cdnOverrides.put(path, content == null ? "\0" : content);
    }

    public static void clearCdn() {
        cdnOverrides.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = readAll(ex.getRequestBody());
        JSONObject reply;
        try {
            if (path.equals("/init/v1/serverTime")) {
                // Server time needs no decoding and is not recorded.
                reply = ok(new JSONObject().put("server_time", System.currentTimeMillis() / 1000));
            } else if (path.startsWith("/init/") || path.startsWith("/account/") || path.startsWith("/charge/") || path.startsWith("/sdk/")) {
                reply = union(path, unionBody(body));
            } else if (path.startsWith("/report/") || path.startsWith("/realname/")) {
                reply = report(path, reportBody(body));
            } else if (path.startsWith("/qos/")) {
                records.add(new String[]{path, ex.getRequestURI().getQuery()});
                reply = ok("");
            } else {
                cdn(ex, path);
                return;
            }
        } catch (Exception e) {
            // Any decode or check failure, a bad report sign included, still gets HTTP 200 with
            // code PARAMS_ERROR and the exception's message.
            reply = error(PARAMS_ERROR, "submit params error: " + e.getMessage());
        }
        send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject unionBody(byte[] body) throws Exception {
        byte[] cipher = Base64.getDecoder().decode(new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("es"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        int block = 256;
        for (int i = 0; i < cipher.length; i += block) {
            rsa.init(Cipher.DECRYPT_MODE, unionKey);
            plain.write(rsa.doFinal(cipher, i, Math.min(block, cipher.length - i)));
        }
        return new JSONObject(new String(plain.toByteArray(), StandardCharsets.UTF_8));
    }

    private static JSONObject reportBody(byte[] body) throws Exception {
        JSONObject wrapped = new JSONObject(new String(body, StandardCharsets.UTF_8));
        String params = wrapped.getString("params");
        String time = wrapped.getString("time");
        if (!md5(params + REPORT_SIGN_KEY + time).equals(wrapped.getString("sign")))
            throw new IllegalArgumentException("bad sign");
        return new JSONObject(new String(Base64.getDecoder().decode(params), StandardCharsets.UTF_8));
    }

    private static JSONObject union(String path, JSONObject req) throws Exception {
        JSONObject header = req.optJSONObject("channel_header");
        switch (path) {
            case "/init/v1/initialize": {
                JSONObject game = data.getJSONObject("games").optJSONObject(String.valueOf(header.optInt("game_id")));
                if (game == null)
                    return error(PARAMS_ERROR, "unknown game");
                return record(path, req, ok(game));
            }
            case "/init/v1/sdkSwitch":
                return record(path, req, ok(new JSONObject().put("data", data.getJSONArray("switches"))));
            case "/account/v1/getAccount": {
                String channelUser = channelUser(req);
                if (channelUser.isEmpty())
                    return error(PARAMS_ERROR, "unknown channel user");
                String openId = accounts.computeIfAbsent(header.optInt("channel") + ":" + channelUser,
                        k -> UUID.randomUUID().toString().replace("-", ""));
                return record(path, req, ok(new JSONObject().put("openId", openId).put("channelUserId", channelUser)
                        .put("token", UUID.randomUUID().toString().replace("-", ""))));
            }
            case "/charge/v1/preNativeOrder": {
                // Only checks that getAccount gave out this open id since start, that amount is
                // positive and that cp_order_id is set; accounts live only in memory.
                if (!accounts.containsValue(req.optString("open_id")) || req.optInt("amount") <= 0 || req.optString("cp_order_id").isEmpty())
                    return error(PARAMS_ERROR, "bad order");
                // Order ids are the current milliseconds followed by a random number below 1000;
                // nothing keeps them, and nothing is ever sent to the notify URL.
                String orderId = "YW" + System.currentTimeMillis() + (int) (Math.random() * 1000);
                String orderInfo = new JSONObject().put("order_id", orderId).put("amount", req.getInt("amount"))
                        .put("product_id", req.optString("product_id")).toString();
                return record(path, req, ok(new JSONObject().put("order_id", orderId).put("orderInfo", orderInfo)
                        .put("sign_info", new JSONObject().put("sign", md5(orderInfo + REPORT_SIGN_KEY)).toString())
                        .put("notify_url", "https://apitest.gameunion.example/charge/v1/notify")));
            }
            case "/sdk/v1/notice": {
                String serverId = req.optString("server_id");
                if (serverId.isEmpty())
                    return error(PARAMS_ERROR, "no server_id");
                long now = System.currentTimeMillis() / 1000;
                JSONArray list = new JSONArray();
                JSONArray notices = data.getJSONArray("notices");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject n = notices.getJSONObject(i);
                    // A server matches when its id, in quotes, appears in the array's JSON text,
                    // so ids stored there as numbers never match; start and end are inclusive
                    // epoch seconds.
                    if (n.getJSONArray("server_ids").toString().contains("\"" + serverId + "\"")
                            && n.getLong("start_date") <= now && now <= n.getLong("end_date"))
                        list.put(n);
                }
                return record(path, req, ok(list));
            }
            case "/sdk/v1/device/report":
                if (req.optString("device_id").isEmpty())
                    return error(PARAMS_ERROR, "no device_id");
                return record(path, req, ok(""));
            default:
                return error(404, "no such path");
        }
    }

    /**
     * channel_user_id, else the channel's own user in channel_user_info (the jh channel: pid).
     */
    private static String channelUser(JSONObject req) {
        String id = req.optString("channel_user_id");
        if (!id.isEmpty())
            return id;
        try {
            return new JSONObject(req.optString("channel_user_info")).optString("pid");
        } catch (Exception e) {
            return "";
        }
    }

    private static JSONObject report(String path, JSONObject params) throws Exception {
        if (path.equals("/realname/v1/heartbeat")) {
            JSONObject indulge = data.getJSONObject("indulge");
            // Recorded before the play-limit check, so refused heartbeats show up in records as
            // well.
            record(path, params, null);
            if (indulge.getJSONArray("channel_user_ids").toString().contains("\"" + params.optString("channel_user_id") + "\""))
                return error(MUST_REST, indulge.getString("message"));
            return ok("");
        }
        return record(path, params, ok(""));
    }

    private static void cdn(HttpExchange ex, String path) throws IOException {
        String override = cdnOverrides.get(path);
        if (override != null) {
            if (override.equals("\0"))
                send(ex, 404, new byte[0]);
            else
                send(ex, 200, override.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = DIR.resolve("cdn").resolve(path.substring(1)).normalize();
        // The normalized path must stay under cdn/, so segments like .. can't reach files
        // elsewhere.
        if (!file.startsWith(DIR.resolve("cdn")) || !Files.isRegularFile(file)) {
            send(ex, 404, new byte[0]);
            return;
        }
        send(ex, 200, Files.readAllBytes(file));
    }

    private static JSONObject record(String path, JSONObject req, JSONObject reply) {
        records.add(new String[]{path, req.toString()});
        return reply;
    }

    private static JSONObject ok(Object payload) throws Exception {
        return new JSONObject().put("code", 0).put("message", "ok").put("data", payload);
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Length -1 tells HttpExchange that no body follows, as an empty reply needs.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String read(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }
}
