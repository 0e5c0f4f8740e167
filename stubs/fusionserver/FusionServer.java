/*
 * Stand-in for the fusion server (the SDK's own server), which can't be had here: a small HTTP
 * server on loopback answering the two calls that RetrofitUtils makes, computed from each request.
 * See README.md.
 */
package fusionserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FusionServer {
    private final HttpServer server;
    /**
     * The add-order requests it got, so a run can read them.
     */
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();

    public FusionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/fusion/login", exchange -> answer(exchange, login(read(exchange))));
        server.createContext("/fusion/addOrder", exchange -> answer(exchange, addOrder(read(exchange))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> login(Map<String, String> params) {
        String uid = params.get("uid");
        String token = params.get("token");
        if (isEmpty(uid) || isEmpty(token)) {
            return result("30002", null);
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("uid", uid);
        body.put("userName", "user_" + uid);
        body.put("token", UUID.nameUUIDFromBytes((uid + ":" + token + ":" + System.nanoTime()).getBytes(StandardCharsets.UTF_8)).toString());
        return result("00000", body);
    }

    private Map<String, Object> addOrder(Map<String, String> params) {
        orders.add(params);
        if (isEmpty(params.get("orderAmount")) || isEmpty(params.get("cpBillNo"))) {
            return result("30001", null);
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("orderId", params.get("appId") + "_" + params.get("cpBillNo"));
        return result("00000", body);
    }

    private static Map<String, Object> result(String responseCode, Object body) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("responseCode", responseCode);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("head", head);
        result.put("body", body);
        return result;
    }

    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> result) throws IOException {
        byte[] json = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
