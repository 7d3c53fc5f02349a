/*
 * Runs a local HTTP server with a login endpoint and a data-centre endpoint, both backed by
 * clc-stub.properties. Login checks the posted username and password, issues a random bearer
 * token, and maps it in memory to the first entry of the user's account property. The data-centre
 * listing answers only when that token's account matches the last segment of the request path.
 */
package com.bribeno.security.clc.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Stand-in for the CLC API v2: logs in the users of clc-stub.properties, lists their data centres.
 */
public final class ClcStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Properties data = new Properties();

    /** Account alias by bearer token. */
    private final Map<String, String> tokens = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(8081);
    }

    /** Listens on 127.0.0.1 at the port, or a free one for 0. */
    public static HttpServer start(int port) throws IOException {
        ClcStub stub = new ClcStub();
        stub.data.load(ClcStub.class.getResourceAsStream("/clc-stub.properties"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/authentication/login", stub::login);
        server.createContext("/v2/datacenters/", stub::dataCenters);
        server.start();
        return server;
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<?, ?> credentials = MAPPER.readValue(exchange.getRequestBody(), Map.class);
        Object user = credentials.get("username");
        String password = data.getProperty(user + ".password");
        if (password == null || !password.equals(credentials.get("password"))) {
            send(exchange, 400, Map.of("message", "Invalid username or password."));
            return;
        }
        String[] account = data.getProperty(user + ".account").split(",");
        String token = UUID.randomUUID().toString();
        tokens.put(token, account[0]);
        send(exchange, 200, Map.of("userName", user, "accountAlias", account[0], "locationAlias", account[1],
            "roles", data.getProperty(user + ".roles").split(","), "bearerToken", token));
    }

    private void dataCenters(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String account = path.substring(path.lastIndexOf('/') + 1);
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!account.equals(tokens.get(token.replaceFirst("^Bearer ", "")))) {
            send(exchange, 401, Map.of("message", "Authorization has been denied."));
            return;
        }
        send(exchange, 200, Arrays.stream(data.getProperty(account + ".datacenters").split(";"))
            .map(dataCenter -> dataCenter.split(":", 2))
            .map(idAndName -> Map.of("id", idAndName[0], "name", idAndName[1], "links", new String[0])).toArray());
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
