package com.prirevik.voxelgo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in game server: answers GET /login as LoginResponseRunnable reads it, with
 * status "good" and the game socket's "host:port" in data.
 */
final class LoginHandler implements HttpHandler {
    private final StubServer server;
    private int requests;

    LoginHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> args = parseQuery(exchange.getRequestURI().getRawQuery());
        String requestId;
        synchronized (this) {
            requestId = "stub-login-" + (++requests);
        }
        StubServer.log.info("login: user " + args.get("userID") + ", shard " + args.get("shardID") + ", " + requestId);
        // Nothing is checked: every request gets status good and localhost with the game port,
        // whatever user or shard it names.
        String body = "{\"status\":\"good\",\"data\":\"localhost:" + server.getGamePort() + "\",\"requestID\":\"" + requestId + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields ConnectionHelper sends; libGDX puts a GET request's content into the query. */
    static Map<String, String> parseQuery(String query) {
        Map<String, String> args = new HashMap<>();
        if (query == null) {
            return args;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            args.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return args;
    }
}
