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
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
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
    /** While true, the platform API answers HTTP 500. */
    public volatile boolean failHttp;
    /** The orders made through the order call (Beldelin.getOrder), oldest first. */
    public final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<JSONObject>());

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
        failHttp = false;
        orders.clear();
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
        int status = 200;
        String answer;
        try {
            synchronized (this) {
                answer = answer(host, path, params, exchange);
            }
            if (answer == null) {
                status = 404;
                answer = "not found";
            }
        } catch (HttpError e) {
            status = e.status;
            answer = e.getMessage();
        } catch (JSONException e) {
            status = 500;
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

    /**
     * Makes an order from the posted channel and ext (the order's JSON: appid, order_price,
     * product_name, extData). Its id is the channel and the order's number; its WeChat pay parameters
     * are derived from the app id, the order id and the price, and signed with this stand-in's key.
     */
    private String order(Map<String, String> p) throws JSONException {
        if (failHttp) {
            throw new HttpError(500, "order server failing");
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
        JSONObject payParams = new JSONObject()
                .put("prepayid", "wx" + sha256(ext.optString("appid") + orderId + price).substring(0, 30))
                .put("noncestr", sha256(orderId).substring(0, 32))
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("package", "Sign=WXPay");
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
        switch (path) {
            case "get_order":
                return order(p);
            default:
                return null;
        }
    }
}
