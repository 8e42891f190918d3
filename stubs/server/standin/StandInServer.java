/*
 * Stand-in for the servers the project talks to, for tests only: the platform social API
 * ("?act=index.<path>&"), and the other hosts the code names. It runs on loopback (ports 80, 443
 * with TLS, and 17801); the names reach it through stubs/hosts (-Djdk.net.hosts.file), and its key
 * store, made by the build with keytool, is the JVM's trust store. It answers from a small
 * in-memory state that the posted calls change, and keeps every call it receives.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {

    /** One call the server received: host, path ("user_login" for the platform API) and parameters. */
    public static final class Call {
        public final String host;
        public final String path;
        public final Map<String, String> params;

        Call(String host, String path, Map<String, String> params) {
            this.host = host;
            this.path = path;
            this.params = params;
        }
    }

    private static StandInServer instance;

    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    /** The platform API's messages (gifts and requests) for the player, newest first. */
    private final List<JSONObject> messages = new ArrayList<JSONObject>();
    /** The player's friends who play the game. */
    private final List<JSONObject> appFriends = new ArrayList<JSONObject>();
    private static final int PAGE_SIZE = 2;
    /** Facebook Graph: the accounts a test gave, by access token (none at first: /me refuses). */
    private final Map<String, JSONObject> facebookUsers = new HashMap<String, JSONObject>();
    /** Facebook Graph: the player's friends who do not play yet, as /me/invitable_friends lists them. */
    private final List<JSONObject> invitableFriends = new ArrayList<JSONObject>();
    /** spread.example: the spread page address of each product id it knows (the manifest's Beldelin.product_id). */
    private final Map<String, String> spreadPages = new HashMap<String, String>();
    /** The orders made through the order call (Beldelin.getOrder), oldest first. */
    public final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** While true, the order call answers HTTP 500. */
    public volatile boolean failOrders;

    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            for (int port : new int[]{80, 17801}) {
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                http.createContext("/", instance::handle);
                http.start();
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", instance::handle);
            https.start();
            // https URL connections go through Android's own handler (its OkHttp, in android-all), as on a
            // device: the JDK's refuses the Facebook SDK's GET requests, which it puts in chunked mode.
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new com.android.okhttp.HttpsHandler() : null);
        }
        instance.reset();
        return instance;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Back to the first state: no calls kept, the starting data. */
    public synchronized void reset() {
        calls.clear();
        orders.clear();
        failOrders = false;
        messages.clear();
        appFriends.clear();
        facebookUsers.clear();
        invitableFriends.clear();
        spreadPages.clear();
        spreadPages.put("1001", "http://spread.example/spread/1001.html");
        try {
            for (int i = 1; i <= 35; i++) {
                invitableFriends.add(new JSONObject().put("id", "invite-token-" + i).put("name", "Friend " + i)
                        .put("picture", new JSONObject().put("data", new JSONObject().put("is_silhouette", false)
                                .put("url", "https://graph.facebook.com/picture/" + i + ".png"))));
            }
            messages.add(message("r1", "g0", 1, 1, "Alice sent you a gift"));
            messages.add(message("r2", "g1", 2, 1, "Bob asks you for a gift"));
            messages.add(message("r3", "g0", 1, 0, "Carol's gift, already received"));
            appFriends.add(friend("11", "Alice"));
            appFriends.add(friend("12", "Bob"));
            appFriends.add(friend("13", "Carol"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject message(String requestId, String type, int actionId, int isShow, String content) throws JSONException {
        return new JSONObject().put("beldelin_fb_requestid", requestId).put("beldelin_fb_type", type)
                .put("beldelin_fb_actionid", actionId).put("beldelin_fb_isshow", isShow)
                .put("beldelin_fb_content", content).put("beldelin_fb_objectid", "gift-1")
                .put("beldelin_fb_receiverid", "10").put("beldelin_fb_name", content.split("[ ']")[0])
                .put("beldelin_fb_picture", "");
    }

    private static JSONObject friend(String fbId, String name) throws JSONException {
        return new JSONObject().put("beldelin_fb_id", fbId).put("beldelin_fb_name", name).put("beldelin_fb_picture", "")
                .put("present_tip", "Send " + name + " a gift").put("askfor_tip", "Ask " + name + " for a gift")
                .put("present_isavailable", true).put("askfor_isavailable", true);
    }

    /** A test's own Facebook account: Graph answers /me for this access token with this id and name. */
    public synchronized void facebookUser(String accessToken, String id, String name) throws JSONException {
        facebookUsers.put(accessToken, new JSONObject().put("id", id).put("name", name));
    }

    /** The calls received at a path, oldest first. */
    public List<Call> callsTo(String path) {
        List<Call> found = new ArrayList<Call>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.path.equals(path)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        parseForm(body.toString(StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        String act = params.remove("act");
        if (act != null && act.startsWith("index.")) {
            path = act.substring("index.".length());
        }
        calls.add(new Call(host, path, params));
        int status = HttpURLConnection.HTTP_OK;
        String answer;
        try {
            synchronized (this) {
                answer = answer(host, path, params, exchange);
            }
            if (answer == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = "not found";
            }
        } catch (HttpError e) {
            status = e.status;
            answer = e.getMessage();
        } catch (JSONException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = e.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String ok(Object data) throws JSONException {
        return new JSONObject().put("retcode", 0).put("retmsg", "ok").put("data", data).toString();
    }

    private static String error(int code, String message) throws JSONException {
        return new JSONObject().put("retcode", code).put("retmsg", message).toString();
    }

    /** One page of a list, with the address of the next page in "more_url" ("" on the last page). */
    private static JSONObject page(List<JSONObject> all, String host, String path, Map<String, String> p) throws JSONException {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            data.put(all.get(i));
        }
        String moreUrl = all.size() > page * PAGE_SIZE ? "https://" + host + "/?act=index." + path + "&page=" + (page + 1) : "";
        return new JSONObject().put("retcode", 0).put("retmsg", "ok").put("data", data).put("more_url", moreUrl)
                .put("logo_url", "https://" + host + "/logo.png");
    }

    private static JSONArray awards() throws JSONException {
        return new JSONArray().put(new JSONObject().put("prompt_img", "").put("bottom_img", "").put("prompt_msg", "Invite 5 friends: 100 gold"));
    }

    /**
     * Makes an order from the posted channel and ext (the order's JSON: appid, order_price,
     * product_name, extData). Its id is the channel and the order's number; its WeChat pay parameters
     * are derived from the app id, the order id and the price, and signed with this stand-in's key.
     */
    private String order(Map<String, String> p) throws JSONException {
        if (failOrders) {
            throw new HttpError(HttpURLConnection.HTTP_INTERNAL_ERROR, "order server failing");
        }
        JSONObject ext;
        try {
            ext = new JSONObject(String.valueOf(p.get("ext")));
        } catch (JSONException e) {
            return error(2, "Unreadable order details");
        }
        String price = ext.optString("order_price");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) {
            return error(3, "Invalid order price: " + price);
        }
        String orderId = p.get("channel") + String.format("%06d", orders.size() + 1);
        // The prepay id is wx plus the first 30 hex digits of a SHA-256 over appid, order id and
        // price, and the nonce is the first 32 hex digits of the order id's digest. Both therefore
        // repeat whenever an order id does, since ids restart at the channel plus 000001 after
        // reset. WeChat issues prepay ids from its own order call and expects a random nonce.
        JSONObject payParams = new JSONObject()
                .put("prepayid", "wx" + sha256(ext.optString("appid") + orderId + price).substring(0, 30))
                .put("noncestr", sha256(orderId).substring(0, 32))
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("package", "Sign=WXPay");
        // The sign is the upper-cased SHA-256 hex digest of these five fields in name order plus
        // the key appended last, whereas the sign WeChat checks for an app payment also covers
        // partnerid and is MD5 unless HMAC-SHA256 is chosen.
        payParams.put("sign", sha256("appid=" + ext.optString("appid") + "&noncestr=" + payParams.getString("noncestr")
                + "&package=" + payParams.getString("package") + "&prepayid=" + payParams.getString("prepayid")
                + "&timestamp=" + payParams.getString("timestamp") + "&key=standin").toUpperCase());
        JSONObject order = new JSONObject().put("order_id", orderId).put("PayParams", payParams);
        orders.add(order);
        return ok(order);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to one call, or null for an unknown address. */
    private String answer(String host, String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (host.equals("graph.facebook.com")) {
            return graph(path.replaceAll("/+", "/").replaceFirst("^/v\\d+\\.\\d+/", "/"), p);
        }
        if (host.equals("www.ip138.com")) {
            return "<html><body>Your address: [" + exchange.getRemoteAddress().getAddress().getHostAddress() + "]</body></html>";
        }
        if (host.equals("crash.example")) {
            // the crash collector: each POSTed report is kept in calls
            if (!path.equals("/index.php") || !exchange.getRequestMethod().equals("POST")) {
                return null;
            }
            return "received " + p.size() + " fields";
        }
        if (spreadPages.containsValue("http://" + host + path)) {
            return "<html><body>Spread page</body></html>";
        }
        switch (path) {
            case "/geturlbypid.php": {
                if (!(exchange instanceof HttpsExchange)) {
                    return null; // the lookup is served over TLS only
                }
                String spreadPage = spreadPages.get(p.get("productid"));
                return spreadPage != null ? error(0, spreadPage) : error(1, "unknown productid");
            }
            case "/":
                return "<html><body>Platform</body></html>";
            case "jump_fanspage":
                return "<html><body>Fans page</body></html>";
            case "user_login":
                return error(0, "welcome " + p.get("klid"));
            case "get_no_read": {
                int unread = 0;
                for (JSONObject m : messages) {
                    unread += m.getInt("beldelin_fb_isshow");
                }
                return error(0, String.valueOf(unread));
            }
            case "get_msg_list":
                return page(messages, host, path, p).put("message_center_hint", "Your gifts and requests").toString();
            case "get_game_props":
                for (JSONObject m : messages) {
                    if (m.getString("beldelin_fb_requestid").equals(p.get("requestid")) && m.getInt("beldelin_fb_isshow") == 1) {
                        messages.remove(m);
                        return error(0, "Received: " + m.getString("beldelin_fb_content"));
                    }
                }
                return error(1, "This gift is no longer there");
            case "get_app_friends":
                return page(appFriends, host, path, p).put("awards", awards()).put("objectid", "gift-1")
                        .put("friend_circle_title_hint", "Send gifts to your friends")
                        .put("request_dialog_title", "A gift").put("request_dialog_message", "Here is a gift for you")
                        .put("askfor_dialog_title", "Help me").put("askfor_dialog_message", "Could you send me a gift?").toString();
            case "set_propslog":
                for (JSONObject f : appFriends) {
                    if (f.getString("beldelin_fb_id").equals(p.get("receiverid"))) {
                        f.put("1".equals(p.get("actionid")) ? "present_isavailable" : "askfor_isavailable", false);
                    }
                }
                return error(0, "ok");
            case "get_all_friends":
                return new JSONObject().put("retcode", 0).put("retmsg", "ok").put("awards", awards()).put("objectid", "")
                        .put("request_friend_hint", "Invite friends to play").put("logo_url", "https://" + host + "/logo.png")
                        .put("request_dialog_title", "Come and play").put("request_dialog_message", "Join me in the game").toString();
            case "get_feed_info":
                return ok(new JSONObject().put("beldelin_fb_feed_name", "Weltarel").put("beldelin_fb_feed_caption", "A new world")
                        .put("beldelin_fb_feed_description", "Come and play with me").put("beldelin_fb_feed_link", "https://" + host + "/game")
                        .put("beldelin_fb_feed_picture", "https://" + host + "/logo.png"));
            case "feed_log":
                return error(0, "ok");
            case "get_order":
                return order(p);
            default:
                return null;
        }
    }

    /** Facebook Graph (SDK 3.23.1 asks for /v2.2/<path>?access_token=...): the token's user and its invitable friends. */
    private String graph(String path, Map<String, String> p) throws JSONException {
        JSONObject user = facebookUsers.get(p.get("access_token"));
        if (user == null) {
            throw new HttpError(HttpURLConnection.HTTP_BAD_REQUEST, graphError(190, "OAuthException", "Invalid OAuth access token."));
        }
        switch (path) {
            case "/me":
                // Any fields parameter is ignored and only id and name come back, whereas Graph
                // honours fields and, at v2.2 without it, also returns other default fields such
                // as first_name and locale.
                return user.toString();
            case "/me/invitable_friends": {
                int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 25;
                int from = 0;
                if (p.containsKey("after")) {
                    if (!p.get("after").matches("c\\d+")) {
                        throw new HttpError(HttpURLConnection.HTTP_BAD_REQUEST, graphError(100, "OAuthException", "Invalid cursor: " + p.get("after")));
                    }
                    from = Integer.parseInt(p.get("after").substring(1));
                }
                int to = Math.min(invitableFriends.size(), from + limit);
                JSONArray data = new JSONArray();
                for (int i = from; i < to; i++) {
                    data.put(invitableFriends.get(i));
                }
                // Cursors here are c and a list index: with the default limit of 25 the first page
                // gives after=c25, and the next page starts at the 26th friend and ends at the
                // 35th with no next link. Graph's cursors are opaque strings.
                JSONObject paging = new JSONObject().put("cursors", new JSONObject().put("before", "c" + from).put("after", "c" + to));
                if (to < invitableFriends.size()) {
                    paging.put("next", "https://graph.facebook.com/v2.2/" + user.getString("id") + "/invitable_friends?limit="
                            + limit + "&after=c" + to + "&access_token=" + p.get("access_token"));
                }
                return new JSONObject().put("data", data).put("paging", paging).toString();
            }
            default:
                throw new HttpError(HttpURLConnection.HTTP_NOT_FOUND, graphError(803, "OAuthException", "Unknown path components: " + path));
        }
    }

    private static String graphError(int code, String type, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("message", message).put("type", type).put("code", code)).toString();
    }
}
