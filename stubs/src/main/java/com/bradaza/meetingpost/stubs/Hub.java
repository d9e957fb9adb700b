// A stand-in for the account hub (sign-in service), for tests and the start command: OAuth login URL,
// an authorize step that approves the seeded user at once, PKCE token exchange and refresh. Its licence
// call always refuses: a licence check stays in force.
package com.bradaza.meetingpost.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Hub implements HttpHandler {
    private final String clientId, redirectUri, user, baseUrl;
    private final Map<String, String> accessTokens; // access token -> user, shared with the cloud server
    private final Map<String, String> codes = new ConcurrentHashMap<>(); // code -> PKCE challenge
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>(); // refresh token -> user

    Hub(JsonObject conf, Map<String, String> accessTokens, String baseUrl) {
        this.clientId = conf.get("clientId").getAsString();
        this.redirectUri = conf.get("redirectUri").getAsString();
        this.user = conf.get("user").getAsString();
        this.accessTokens = accessTokens;
        this.baseUrl = baseUrl;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = Stubs.params(ex.getRequestURI().getRawQuery());
        switch (ex.getRequestURI().getPath()) {
            case "/api/oauth/login-url" -> {
                JsonObject out = new JsonObject();
                boolean ok = clientOk(q) && "code".equals(q.get("response_type")) && !q.getOrDefault("code_challenge", "").isEmpty();
                out.addProperty("status", ok ? 0 : 1);
                out.addProperty("data", ok ? baseUrl + "oauth/authorize?client_id=" + enc(clientId) + "&redirect_uri=" + enc(redirectUri)
                        + "&response_type=code&code_challenge=" + enc(q.get("code_challenge")) + "&code_challenge_method=S256" : "Invalid request.");
                Stubs.send(ex, 200, out.toString());
            }
            case "/oauth/authorize" -> {
                // Unlike a standard OAuth authorization endpoint, which requires
                // response_type=code, this stub never checks response_type here, and it ignores
                // code_challenge_method, so a challenge sent without a method still has to match
                // an S256 verifier later.
                if (!clientOk(q) || q.getOrDefault("code_challenge", "").isEmpty()) {
                    Stubs.send(ex, 400, "{\"error\":\"invalid_request\"}");
                    return;
                }
                String code = Stubs.newToken();
                codes.put(code, q.get("code_challenge"));
                ex.getResponseHeaders().set("Location", redirectUri + "?code=" + code);
                ex.sendResponseHeaders(302, -1);
                ex.close();
            }
            case "/api/oauth/token" -> Stubs.send(ex, 200, token(Stubs.params(Stubs.body(ex))).toString());
            case "/api/license" -> Stubs.send(ex, 200, "{\"status\":1,\"message\":\"No valid license.\"}");
            default -> Stubs.send(ex, 404, "{\"status\":1,\"message\":\"Not found.\"}");
        }
    }

    private JsonObject token(Map<String, String> f) {
        JsonObject out = new JsonObject();
        String who = null;
        if (clientId.equals(f.get("client_id")) && "authorization_code".equals(f.get("grant_type"))) {
            String challenge = f.get("code") == null ? null : codes.remove(f.get("code"));
            // Under PKCE, a challenge sent without a method counts as plain and is compared with
            // the verifier as is; this stub always compares the SHA-256 form of the verifier.
            if (challenge != null && redirectUri.equals(f.get("redirect_uri")) && challenge.equals(s256(f.get("code_verifier")))) who = user;
        } else if (clientId.equals(f.get("client_id")) && "refresh_token".equals(f.get("grant_type")) && f.get("refresh_token") != null) {
            who = refreshTokens.remove(f.get("refresh_token"));
        }
        if (who == null) {
            out.addProperty("status", 1);
            out.addProperty("message", "invalid_grant");
            return out;
        }
        String access = Stubs.newToken(), refresh = Stubs.newToken();
        accessTokens.put(access, who);
        refreshTokens.put(refresh, who);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", access);
        data.addProperty("refresh_token", refresh);
        out.addProperty("status", 0);
        out.addProperty("message", "ok");
        out.add("data", data);
        return out;
    }

    private boolean clientOk(Map<String, String> q) {
        return clientId.equals(q.get("client_id")) && redirectUri.equals(q.get("redirect_uri"));
    }

    private static String s256(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
