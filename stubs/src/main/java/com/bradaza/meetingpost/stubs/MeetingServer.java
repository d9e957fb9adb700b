// A stand-in for the CMS and cloud meeting-room servers, for tests and the start command: accounts,
// rooms, facilities, permissions and events (add, edit, delete, repeat series) in memory. The cloud
// one also signs in with an access token from the account hub and logs out.
package com.bradaza.meetingpost.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class MeetingServer implements HttpHandler {
    private static final String NOT_EXIST = "The event dose not exist.", PERIOD = "Invalid period of schedule time.";
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"),
            STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmXXX"),
            DATE = DateTimeFormatter.BASIC_ISO_DATE;
    /** Date-only values (all-day events, exdate items) are read as midnight in this zone. */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final Map<String, Integer> ROOM_TYPES = Map.of("google", 0, "local", 1, "microsoft", 2, "goole-personal", 3);

    /** One event or repeat series as the app reads it; the field names are the JSON keys. */
    static final class Event {
        int id, type, repeat, earlier;
        String eventId, eventCreated, eventUpdated, resourceEmail, summary, description, location, creator, organizer,
                start, end, rrule, exdate, until, shdate, relativeEventId, timezone, created_at, updated_at;
    }

    static final class PutReq {
        String datetime;
        int operate;
        EventJson json;
    }

    static final class EventJson {
        String teamid, resourceEmail, eventId, start, end, summary, description, organizer;
        int repeat, earlier, timezone;
    }

    private final String prefix;
    private final Map<String, String> hubTokens; // null on the CMS server
    private final JsonArray accounts, rooms, features;
    private final String limit;
    private final List<Event> events = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>(); // API token -> account
    private int nextId = 1;

    MeetingServer(JsonObject seed, String prefix, Map<String, String> hubTokens) {
        this.prefix = prefix;
        this.hubTokens = hubTokens;
        accounts = seed.getAsJsonArray("accounts");
        rooms = seed.getAsJsonArray("rooms");
        features = seed.getAsJsonArray("features");
        limit = seed.get("limit").getAsString();
        ZoneOffset offset = ZoneOffset.of(seed.get("offset").getAsString());
        LocalDate today = LocalDate.now(offset);
        for (JsonElement el : seed.getAsJsonArray("events")) {
            JsonObject s = el.getAsJsonObject();
            LocalDate day = today.plusDays(s.get("day").getAsInt());
            Event e = create(room(s.get("room").getAsString()), s.get("creator").getAsString());
            boolean allDay = s.has("allDay") && s.get("allDay").getAsBoolean();
            e.resourceEmail = s.get("room").getAsString();
            e.start = allDay ? day.format(DATE) : day.atTime(LocalTime.parse(s.get("start").getAsString())).atOffset(offset).format(ISO);
            e.end = allDay ? day.plusDays(1).format(DATE) : day.atTime(LocalTime.parse(s.get("end").getAsString())).atOffset(offset).format(ISO);
            e.repeat = s.has("repeat") ? s.get("repeat").getAsInt() : 0;
            e.earlier = s.get("earlier").getAsInt();
            e.summary = s.get("summary").getAsString();
            e.organizer = s.get("organizer").getAsString();
            e.description = "";
            e.timezone = seed.get("timezone").getAsString();
            events.add(e);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            out = route(ex);
        } catch (Exception e) {
            out = fail("Invalid request.");
        }
        Stubs.send(ex, 200, out.toString());
    }

    private JsonObject route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
        Map<String, String> q = Stubs.params(ex.getRequestURI().getRawQuery());
        if (!path.startsWith(prefix)) return fail("Unknown request.");
        List<String> seg = new ArrayList<>();
        for (String p : path.substring(prefix.length()).split("/")) seg.add(URLDecoder.decode(p, StandardCharsets.UTF_8));
        String all = method + " " + String.join("/", seg);
        if (all.equals("POST login/mobile")) return login(q.get("account"), q.get("password"));
        if (hubTokens != null && all.equals("POST login/mobilebygocayin")) return hubLogin(ex.getRequestHeaders().getFirst("Authorization"));
        JsonObject user = sessions.get(seg.get(0));
        if (user == null) return fail("Invalid token");
        if (hubTokens != null && seg.size() == 1 && method.equals("DELETE")) {
            sessions.remove(seg.get(0));
            return ok("Logout success.");
        }
        if (seg.size() < 3) return fail("Unknown request.");
        String type = seg.get(1), rest = method + " " + String.join("/", seg.subList(2, seg.size()));
        if (type.equals("mobile") && rest.equals("GET tokens")) return ok("success", perms(user));
        switch (rest) {
            case "GET room": return roomList(type, null, null);
            case "GET room/available": return roomList(type, at(q.get("from")), at(q.get("to")));
            case "GET feature": return featureList(type);
            case "GET event": return eventList(type, q);
            case "PUT event": return put(user, GSON.fromJson(Stubs.body(ex), PutReq.class));
            default:
                if (method.equals("DELETE") && seg.size() == 4 && seg.get(2).equals("event")) return delete(seg.get(3), q);
                return fail("Unknown request.");
        }
    }

    // ---- accounts

    /** account/password come as Aes.encryptWithTime makes them; only that form is accepted. */
    private JsonObject login(String account, String password) {
        String[] cred = decode(account, password);
        JsonObject acc = cred == null ? null : account(cred[0]);
        if (acc == null || !acc.has("password") || !acc.get("password").getAsString().equals(cred[1])) {
            return fail("Invalid account or password.");
        }
        return session(acc, false);
    }

    private JsonObject hubLogin(String authorization) {
        String user = authorization != null && authorization.startsWith("Bearer ") ? hubTokens.get(authorization.substring(7)) : null;
        JsonObject acc = user == null ? null : account(user);
        if (acc == null || !acc.has("teamid")) return fail("Invalid access token");
        return session(acc, true);
    }

    private JsonObject session(JsonObject acc, boolean withTeam) {
        String token = Stubs.newToken();
        sessions.put(token, acc);
        JsonObject data = perms(acc);
        data.addProperty("id", token);
        data.addProperty("exp", LocalDateTime.now().plusDays(30).format(STAMP));
        if (withTeam) data.add("teamid", acc.get("teamid"));
        return ok("Login success.", data);
    }

    private static JsonObject perms(JsonObject acc) {
        JsonObject data = acc.deepCopy();
        data.remove("password");
        data.remove("teamid");
        return data;
    }

    private JsonObject account(String name) {
        for (JsonElement a : accounts) if (a.getAsJsonObject().get("account").getAsString().equals(name)) return a.getAsJsonObject();
        return null;
    }

    private static String name(JsonObject acc) {
        String last = acc.has("lastName") ? acc.get("lastName").getAsString() : "";
        return acc.get("account").getAsString() + (last.isEmpty() ? "" : " " + last);
    }

    /** Reverses utils/login/Aes.encryptWithTime: returns {account, password} or null. */
    private static String[] decode(String account, String password) {
        try {
            String key = System.getProperty("meetingpost.aesKey",
                    System.getenv().getOrDefault("MEETINGPOST_AES_KEY", "YOUR_AES_SECRET_KEY"));
            String a = aes(account, false, key), p = aes(password, true, key);
            String ts = a.substring(a.length() - 10);
            if (!ts.chars().allMatch(Character::isDigit) || !p.endsWith(ts)) return null;
            return new String[]{a.substring(0, a.length() - 10), p.substring(0, p.length() - 10)};
        } catch (Exception e) {
            return null;
        }
    }

    /** base64(base64(cipher) + iv) for the account, base64(iv + base64(cipher)) for the password. */
    private static String aes(String value, boolean ivFirst, String key) throws Exception {
        String s = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        String iv = ivFirst ? s.substring(0, 16) : s.substring(s.length() - 16);
        String body = ivFirst ? s.substring(16) : s.substring(0, s.length() - 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), 0, 32, "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.US_ASCII)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(body)), StandardCharsets.UTF_8);
    }

    // ---- rooms and facilities

    private static boolean typeOk(String type, JsonObject o) {
        return type.equals("all") || Objects.equals(ROOM_TYPES.get(type), o.get("type").getAsInt());
    }

    private JsonObject room(String resourceEmail) {
        for (JsonElement r : rooms) if (r.getAsJsonObject().get("resourceEmail").getAsString().equals(resourceEmail)) return r.getAsJsonObject();
        return null;
    }

    /** All rooms of the type, or with from/to only those without an event in that period. */
    private JsonObject roomList(String type, Instant from, Instant to) {
        if ((from == null) != (to == null) || (from != null && !to.isAfter(from))) return fail(PERIOD);
        JsonArray data = new JsonArray();
        for (JsonElement r : rooms) {
            String email = r.getAsJsonObject().get("resourceEmail").getAsString();
            if (typeOk(type, r.getAsJsonObject())
                    && (from == null || events.stream().noneMatch(e -> e.resourceEmail.equals(email) && busy(e, from, to)))) {
                data.add(r);
            }
        }
        JsonObject out = ok("success", data);
        out.addProperty("limit", limit);
        return out;
    }

    private JsonObject featureList(String type) {
        JsonArray data = new JsonArray();
        for (JsonElement f : features) if (typeOk(type, f.getAsJsonObject())) data.add(f);
        return ok("success", data);
    }

    // ---- events

    /** resourceEmail, from, to and keyword each filter only when given and not empty; a repeat series
     *  passes from/to when an occurrence or its whole span (first start to until) overlaps them. */
    private JsonObject eventList(String type, Map<String, String> q) {
        String resource = q.getOrDefault("resourceEmail", ""), keyword = q.getOrDefault("keyword", "").toLowerCase();
        Instant from = at(q.get("from")), to = at(q.get("to"));
        Instant latest = null;
        List<Event> sorted = new ArrayList<>(events);
        sorted.sort(Comparator.comparing(e -> at(e.start)));
        JsonArray data = new JsonArray();
        for (Event e : sorted) {
            JsonObject room = room(e.resourceEmail);
            if (room == null || !typeOk(type, room) || (!resource.isEmpty() && !resource.equals(e.resourceEmail))) continue;
            Instant last = at(e.until != null ? e.until : e.end);
            if (latest == null || last.isAfter(latest)) latest = last;
            if (!keyword.isEmpty() && !(e.summary + " " + e.description).toLowerCase().contains(keyword)) continue;
            Instant lo = from == null ? Instant.MIN : from, hi = to == null ? Instant.MAX : to;
            if ((from != null || to != null) && !busy(e, lo, hi) && !spans(e, lo, hi)) continue;
            data.add(GSON.toJsonTree(e));
        }
        JsonObject out = ok("success", data);
        out.addProperty("latest_date", (latest == null ? Instant.now() : latest).atZone(ZONE).format(ISO));
        return out;
    }

    private JsonObject put(JsonObject user, PutReq r) {
        EventJson j = r.json;
        JsonObject room = room(j.resourceEmail);
        if (room == null || room.get("type").getAsInt() != 1) return fail("The room does not exist.");
        String start, end;
        try {
            start = norm(j.start);
            end = norm(j.end);
        } catch (Exception e) {
            return fail(PERIOD);
        }
        if (start.length() != end.length() || !at(end).isAfter(at(start))) return fail(PERIOD);
        boolean add = j.eventId == null || j.eventId.isEmpty();
        Event old = add ? null : find(j.eventId);
        if (!add && old == null) return fail(NOT_EXIST);
        for (Event o : events) {
            if (o != old && o.resourceEmail.equals(j.resourceEmail) && busy(o, at(start), at(end))) return fail(PERIOD);
        }
        if (add) {
            Event e = create(room, name(user));
            fill(e, j, start, end);
            events.add(e);
            return ok("success");
        }
        int operate = old.repeat == 0 ? 2 : r.operate;
        if (operate == 0) { // this occurrence: add or replace its shdate entry
            JsonArray sh = shdates(old);
            int i = shIndex(sh, r.datetime);
            JsonObject o = new JsonObject();
            o.addProperty("end", end);
            o.addProperty("start", start);
            o.addProperty("ostart", i >= 0 ? sh.get(i).getAsJsonObject().get("ostart").getAsString() : r.datetime);
            o.addProperty("earlier", j.earlier);
            o.addProperty("summary", j.summary);
            o.addProperty("organizer", j.organizer == null ? "" : j.organizer);
            o.addProperty("description", j.description == null ? "" : j.description);
            o.addProperty("eventUpdated", OffsetDateTime.now().format(ISO));
            if (i >= 0) sh.set(i, o); else sh.add(o);
            old.shdate = sh.toString();
        } else if (operate == 1 && at(r.datetime).isAfter(at(old.start))) { // this and following: split
            old.until = before(r.datetime);
            Event e = create(room, old.creator);
            fill(e, j, start, end);
            e.relativeEventId = old.eventId;
            events.add(e);
        } else { // all: a series keeps its first date, moved as the edited occurrence moved
            String[] t = old.repeat != 0 && j.repeat != 0 ? shift(old.start, r.datetime, start, end) : new String[]{start, end};
            if (j.repeat == 0) old.exdate = old.until = old.shdate = null;
            else if (!t[0].equals(old.start)) old.shdate = null; // moved occurrences follow the new times
            fill(old, j, t[0], t[1]);
        }
        touch(old);
        return ok("success");
    }

    private JsonObject delete(String eventId, Map<String, String> q) {
        Event e = find(eventId);
        if (e == null) return fail(NOT_EXIST);
        String datetime = q.get("datetime");
        int operate = e.repeat == 0 ? 2 : Integer.parseInt(q.getOrDefault("operate", "2"));
        if (operate == 0) { // this occurrence: exclude it (and drop its shdate entry)
            JsonArray sh = shdates(e);
            int i = shIndex(sh, datetime);
            String ostart = i >= 0 ? sh.remove(i).getAsJsonObject().get("ostart").getAsString() : datetime;
            e.shdate = sh.isEmpty() ? null : sh.toString();
            e.exdate = e.exdate == null || e.exdate.isEmpty() ? ostart : e.exdate + "," + ostart;
            touch(e);
        } else if (operate == 1 && at(datetime).isAfter(at(e.start))) { // this and following: end before it
            e.until = before(datetime);
            touch(e);
        } else {
            events.remove(e);
        }
        return ok("success");
    }

    private Event create(JsonObject room, String creator) {
        Event e = new Event();
        e.id = nextId++;
        e.type = room.get("type").getAsInt();
        e.eventId = Stubs.newToken();
        e.eventCreated = OffsetDateTime.now().format(ISO);
        e.created_at = LocalDateTime.now().format(STAMP);
        e.creator = creator;
        return e;
    }

    private static void fill(Event e, EventJson j, String start, String end) {
        e.resourceEmail = j.resourceEmail;
        e.start = start;
        e.end = end;
        e.repeat = j.repeat;
        e.earlier = j.earlier;
        e.summary = j.summary;
        e.description = j.description;
        e.organizer = j.organizer;
        e.timezone = String.valueOf(j.timezone);
    }

    private static void touch(Event e) {
        e.eventUpdated = OffsetDateTime.now().format(ISO);
        e.updated_at = LocalDateTime.now().format(STAMP);
    }

    private Event find(String eventId) {
        for (Event e : events) if (e.eventId.equals(eventId)) return e;
        return null;
    }

    // ---- times and repeat series

    /** yyyyMMdd (midnight in ZONE), yyyy-MM-dd'T'HH:mm:ssXXX or yyyyMMddHHmmXXX; null when empty. */
    private static Instant at(String s) {
        if (s == null || s.isEmpty()) return null;
        if (s.length() == 8) return LocalDate.parse(s, DATE).atStartOfDay(ZONE).toInstant();
        return (s.indexOf('T') > 0 ? OffsetDateTime.parse(s) : OffsetDateTime.parse(s, COMPACT)).toInstant();
    }

    /** Keeps yyyyMMdd; writes a datetime with a numeric offset ("Z" becomes "+00:00"). */
    private static String norm(String s) {
        return s.length() == 8 ? LocalDate.parse(s, DATE).format(DATE) : OffsetDateTime.parse(s).format(ISO);
    }

    /** The until that ends a series just before the occurrence starting at datetime. */
    private static String before(String datetime) {
        ZonedDateTime t = datetime.length() == 8 ? LocalDate.parse(datetime, DATE).atStartOfDay(ZONE)
                : OffsetDateTime.parse(datetime).toZonedDateTime();
        return t.minusSeconds(1).format(ISO);
    }

    /** New first start/end of a series whose occurrence at occurrence was edited to start..end. */
    private static String[] shift(String first, String occurrence, String start, String end) {
        if (first.length() == 8 && occurrence.length() == 8 && start.length() == 8) {
            LocalDate s = LocalDate.parse(first, DATE).plusDays(ChronoUnit.DAYS.between(LocalDate.parse(occurrence, DATE), LocalDate.parse(start, DATE)));
            return new String[]{s.format(DATE), s.plusDays(ChronoUnit.DAYS.between(LocalDate.parse(start, DATE), LocalDate.parse(end, DATE))).format(DATE)};
        }
        if (first.length() > 8 && occurrence.length() > 8 && start.length() > 8) {
            OffsetDateTime newStart = OffsetDateTime.parse(start);
            OffsetDateTime s = OffsetDateTime.parse(first).plus(Duration.between(OffsetDateTime.parse(occurrence), newStart))
                    .withOffsetSameInstant(newStart.getOffset());
            return new String[]{s.format(ISO), s.plus(Duration.between(newStart, OffsetDateTime.parse(end))).format(ISO)};
        }
        return new String[]{start, end};
    }

    /** A repeat series spans from its first start to its until (open-ended without one). */
    private static boolean spans(Event e, Instant from, Instant to) {
        return e.repeat >= 1 && e.repeat <= 4 && at(e.start).isBefore(to) && (e.until == null || !at(e.until).isBefore(from));
    }

    /** True when an occurrence of e (after exdate, until and shdate) overlaps [from, to). */
    private static boolean busy(Event e, Instant from, Instant to) {
        ZonedDateTime first = e.start.length() == 8 ? LocalDate.parse(e.start, DATE).atStartOfDay(ZONE) : OffsetDateTime.parse(e.start).toZonedDateTime();
        Duration length = Duration.between(at(e.start), at(e.end));
        Instant until = at(e.until);
        JsonArray sh = shdates(e);
        for (int k = 0; ; k++) {
            ZonedDateTime s = switch (e.repeat) {
                case 1 -> first.plusWeeks(k);
                case 2 -> first.plusMonths(k);
                case 3 -> first.plusYears(k);
                case 4 -> first.plusDays(k);
                default -> first;
            };
            Instant a = s.toInstant();
            if ((until != null && a.isAfter(until)) || !a.isBefore(to)) return false;
            if (!matchesAny(e.exdate, s)) {
                Instant b = a.plus(length);
                for (JsonElement o : sh) {
                    if (at(o.getAsJsonObject().get("ostart").getAsString()).equals(s.toInstant())) {
                        a = at(o.getAsJsonObject().get("start").getAsString());
                        b = at(o.getAsJsonObject().get("end").getAsString());
                    }
                }
                if (a.isBefore(to) && b.isAfter(from)) return true;
            }
            if (e.repeat < 1 || e.repeat > 4) return false;
        }
    }

    /** exdate items match by day in ZONE, as the app reads them. */
    private static boolean matchesAny(String exdate, ZonedDateTime occurrence) {
        if (exdate == null || exdate.isEmpty()) return false;
        LocalDate day = occurrence.withZoneSameInstant(ZONE).toLocalDate();
        for (String item : exdate.split(",")) if (at(item).atZone(ZONE).toLocalDate().equals(day)) return true;
        return false;
    }

    private static JsonArray shdates(Event e) {
        return e.shdate == null || e.shdate.isEmpty() ? new JsonArray() : JsonParser.parseString(e.shdate).getAsJsonArray();
    }

    /** The shdate entry for the occurrence the app names by datetime (its original or its moved start). */
    private static int shIndex(JsonArray sh, String datetime) {
        for (int i = 0; i < sh.size(); i++) {
            JsonObject o = sh.get(i).getAsJsonObject();
            if (at(o.get("ostart").getAsString()).equals(at(datetime)) || at(o.get("start").getAsString()).equals(at(datetime))) return i;
        }
        return -1;
    }

    // ---- replies

    private static JsonObject ok(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", msg);
        return out;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject out = ok(msg);
        out.add("data", data);
        return out;
    }

    private static JsonObject fail(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("msg", msg);
        return out;
    }
}
