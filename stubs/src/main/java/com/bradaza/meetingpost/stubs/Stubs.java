// Stand-ins for the three outside services the app talks to (the CMS server, the cloud server and the
// account hub), for tests and the start command. Loopback only, in memory, seeded from stubs/seed.json.
package com.bradaza.meetingpost.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Stubs {
    private final HttpServer cms, cloud, hub;

    private Stubs(HttpServer cms, HttpServer cloud, HttpServer hub) {
        this.cms = cms;
        this.cloud = cloud;
        this.hub = hub;
    }

    /** Starts the three servers on 127.0.0.1; a port of 0 takes a free one. */
    public static Stubs start(int cmsPort, int cloudPort, int hubPort) throws IOException {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(
                Stubs.class.getResourceAsStream("/stubs/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Access tokens the hub issued, by user: the cloud server's bearer login reads them.
        Map<String, String> hubTokens = new ConcurrentHashMap<>();
        HttpServer cms = bind(cmsPort), cloud = bind(cloudPort), hub = bind(hubPort);
        cms.createContext("/", new MeetingServer(seed, "/meeting/api/", null));
        cloud.createContext("/", new MeetingServer(seed, "/api/", hubTokens));
        hub.createContext("/", new Hub(seed.getAsJsonObject("hub"), hubTokens, url(hub)));
        cms.start();
        cloud.start();
        hub.start();
        return new Stubs(cms, cloud, hub);
    }

    public int cmsPort() { return cms.getAddress().getPort(); }

    public String cmsBaseUrl() { return url(cms) + "meeting/"; }

    public String cloudBaseUrl() { return url(cloud); }

    public String hubBaseUrl() { return url(hub); }

    public void stop() {
        cms.stop(0);
        cloud.stop(0);
        hub.stop(0);
    }

    /** Args: cms, cloud and hub ports (default 0). Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int[] ports = new int[3];
        for (int i = 0; i < Math.min(3, args.length); i++) ports[i] = Integer.parseInt(args[i]);
        Stubs s = start(ports[0], ports[1], ports[2]);
        System.out.println("CMS server:   " + s.cmsBaseUrl());
        System.out.println("Cloud server: " + s.cloudBaseUrl());
        System.out.println("Account hub:  " + s.hubBaseUrl());
    }

    private static HttpServer bind(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Decodes a query string or a form body; a missing value is absent, not "". */
    static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Every answer waits this long, as one over a network would. The app's suspend Retrofit calls
     * return kotlin.Result, which the compiled caller misreads when the answer comes before the call
     * has suspended ("kotlin.Result cannot be cast to ..."); a loopback answer sometimes does.
     */
    private static final long LATENCY_MS = 30;

    static void send(HttpExchange ex, int status, String json) throws IOException {
        try {
            Thread.sleep(LATENCY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
