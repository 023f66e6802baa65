/*
 * SERVER STAND-IN, not the real server and not part of the app. A small in-memory imitation of the
 * Rails-style JSON API (api/v1/...) that the app's DeliveryApi calls, for runs and tests on this
 * machine: API keys of users given at start, churches, church leaders, equipment items, deliveries
 * and their items, media (multipart and resumable uploads, file download with Range), audio
 * answers, and field-version sync (changes feed, pushed changes, conflicts). Every answer is
 * computed from what it is sent and what it holds; nothing is kept after stop().
 *
 * Run:   DeliveryServerStandIn <port> <api-key>[:no-field-access] ...   (see README.md)
 * Tests: s = new DeliveryServerStandIn(); s.addUser(key, name, email, true); s.start(0);
 *        System.setProperty("deliverytracker.baseUrl", s.baseUrl()); ... s.stop();
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeliveryServerStandIn {

    /** Field-version record types, with their REST resource and the key that wraps a body. */
    private static final Map<String, String[]> RESOURCES = new LinkedHashMap<>();
    static {
        RESOURCES.put("churches", new String[] {"church", "church"});
        RESOURCES.put("church_leaders", new String[] {"contact", "church_leader"});
        RESOURCES.put("items", new String[] {"item", "item"});
        RESOURCES.put("deliveries", new String[] {"delivery", "delivery"});
        RESOURCES.put("delivery_items", new String[] {"equipment", "delivery_item"});
        RESOURCES.put("delivery_item_media", new String[] {"media", "delivery_item_medium"});
    }
    private static final int CHANGES_PAGE = 100;

    private static final class User {
        final long id; final String key; final String name; final String email; final boolean fieldAccess;
        User(long id, String key, String name, String email, boolean fieldAccess) {
            this.id = id; this.key = key; this.name = name; this.email = email; this.fieldAccess = fieldAccess;
        }
    }

    /** One record; versions holds the stored fields after each revision (index = revision - 1). */
    private static final class Rec {
        final String type; final long id; final String createdAt;
        long revision; String updatedAt; JsonObject data = new JsonObject();
        final List<JsonObject> versions = new ArrayList<>();
        Rec(String type, long id) { this.type = type; this.id = id; this.createdAt = Instant.now().toString(); }
    }

    private static final class Upload {
        final long id; final JsonObject fields; final long byteSize; final String sha256;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream(); Long completedMediumId;
        Upload(long id, JsonObject fields, long byteSize, String sha256) {
            this.id = id; this.fields = fields; this.byteSize = byteSize; this.sha256 = sha256;
        }
    }

    private static final class Audio {
        final long id; final JsonObject request; String transcription;
        Audio(long id, JsonObject request) { this.id = id; this.request = request; }
    }

    /** Where a write comes from, for the version history. */
    private static final class Caller {
        final User user; final String deviceId;
        Caller(User user, String deviceId) { this.user = user; this.deviceId = deviceId; }
    }

    private static final class Reply {
        final int status; final JsonElement body;
        Reply(int status, JsonElement body) { this.status = status; this.body = body; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, User> usersByKey = new LinkedHashMap<>();
    private final Map<String, TreeMap<Long, Rec>> records = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    private final List<JsonObject> changeLog = new ArrayList<>();
    private final Map<String, Reply> mutations = new HashMap<>();
    private final TreeMap<Long, JsonObject> conflicts = new TreeMap<>();
    private final Map<Long, byte[]> files = new HashMap<>();
    private final TreeMap<Long, Upload> uploads = new TreeMap<>();
    private final TreeMap<Long, Audio> audios = new TreeMap<>();
    private int resumableUploadStatus = 0;
    private int chunkSize = 512 * 1024;
    private HttpServer server;
    private ExecutorService executor;
    private com.sun.net.httpserver.Headers lastHeaders;

    // ── Set-up, for main() and for tests ─────────────────────────────────────

    /** Registers a user by API key and returns the user's id. */
    public synchronized long addUser(String apiKey, String name, String email, boolean fieldAccess) {
        long id = usersByKey.size() + 1;
        usersByKey.put(apiKey, new User(id, apiKey, name, email, fieldAccess));
        return id;
    }

    /** 0: resumable uploads are served; 404 or 501: initiating one answers with that status. */
    public synchronized void setResumableUploadStatus(int status) { resumableUploadStatus = status; }

    public synchronized void setChunkSize(int bytes) { chunkSize = bytes; }

    /** Completes the transcription of an uploaded audio answer. */
    public synchronized void setTranscription(long audioId, String text) { audios.get(audioId).transcription = text; }

    /** Writes a record as another client would (type: church, contact, item, delivery, equipment, media). */
    public synchronized JsonObject create(String type, JsonObject fields) {
        return view(write(type, null, fields, new Caller(null, null)));
    }

    public synchronized JsonObject update(String type, long id, JsonObject fields) {
        return view(write(type, id, fields, new Caller(null, null)));
    }

    /** Starts serving on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** A header of the last request served, or null (for tests). */
    public synchronized String lastHeader(String name) { return lastHeaders == null ? null : lastHeaders.getFirst(name); }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: DeliveryServerStandIn <port> <api-key>[:no-field-access] ...");
            System.exit(2);
        }
        DeliveryServerStandIn standIn = new DeliveryServerStandIn();
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(":", 2);
            boolean access = !(parts.length > 1 && parts[1].equals("no-field-access"));
            standIn.addUser(parts[0], "Field User " + i, "user" + i + "@stand-in.test", access);
        }
        standIn.start(Integer.parseInt(args[0]));
        System.out.println("Server stand-in listening on " + standIn.baseUrl());
        new CountDownLatch(1).await();
    }

    // ── HTTP ─────────────────────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                lastHeaders = ex.getRequestHeaders();
                route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), body);
            }
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) throws IOException {
        if (!path.startsWith("/api/v1/")) { send(ex, 404, error("Not found")); return; }
        User user = usersByKey.get(apiKey(ex));
        if (user == null) { send(ex, 401, error("Invalid API key")); return; }
        String p = path.substring("/api/v1/".length()).replaceAll("/$", "");
        if (p.equals("field_session") && method.equals("GET")) { send(ex, 200, session(user)); return; }
        if (!user.fieldAccess) { send(ex, 403, error("Field access is not granted for this user")); return; }
        Caller caller = new Caller(user, ex.getRequestHeaders().getFirst("X-Field-Device-Id"));
        Matcher m;
        if ((m = match("delivery_item_media/(\\d+)/file", p)).matches() && method.equals("GET")) {
            sendFile(ex, Long.parseLong(m.group(1))); return;
        }
        Reply r;
        if (p.equals("delivery_item_media") && method.equals("POST")) r = uploadMultipart(ex, body, caller);
        else if ((m = match("delivery_item_media/(\\d+)/archive", p)).matches() && method.equals("POST")) r = archive(Long.parseLong(m.group(1)), caller);
        else if (p.equals("delivery_media_uploads") && method.equals("POST")) r = initiateUpload(json(body), caller);
        else if ((m = match("delivery_media_uploads/(\\d+)/chunk", p)).matches() && method.equals("PUT"))
            r = uploadChunk(Long.parseLong(m.group(1)), q.get("offset"), ex.getRequestHeaders().getFirst("X-Chunk-Sha256"), body);
        else if ((m = match("delivery_media_uploads/(\\d+)/resume", p)).matches() && method.equals("POST")) r = resumeUpload(Long.parseLong(m.group(1)), caller);
        else if (p.equals("audio_answers") && method.equals("POST")) r = uploadAudio(json(body));
        else if ((m = match("audio_answers/(\\d+)/transcription", p)).matches() && method.equals("GET")) r = transcription(Long.parseLong(m.group(1)));
        else if (p.equals("field_changes") && method.equals("POST")) r = pushChange(json(body), caller);
        else if (p.equals("field_changes") && method.equals("GET")) r = changes(q.get("cursor"));
        else if (p.equals("field_conflicts") && method.equals("GET")) r = listConflicts();
        else if ((m = match("field_conflicts/(\\d+)/resolve", p)).matches() && method.equals("POST")) r = resolve(Long.parseLong(m.group(1)), json(body), caller);
        else if ((m = match("deliveries/(\\d+)/versions", p)).matches() && method.equals("GET")) r = versions(Long.parseLong(m.group(1)), q.get("before"));
        else if ((m = match("deliveries/(\\d+)/delivery_items", p)).matches() && method.equals("GET")) {
            String deliveryId = m.group(1);
            r = list("equipment", "data", o -> deliveryId.equals(str(o, "delivery_id")));
        }
        else r = resource(method, p, q, body, caller);
        send(ex, r.status, r.body);
    }

    /** Index, create and update of the record resources; churches may carry a .json suffix. */
    private Reply resource(String method, String p, Map<String, String> q, byte[] body, Caller caller) {
        Matcher m = match("([a-z_]+?)(?:\\.json)?(?:/(\\d+))?", p);
        String[] res = m.matches() ? RESOURCES.get(m.group(1)) : null;
        if (res == null) return new Reply(404, error("Not found"));
        String type = res[0];
        if (m.group(2) == null && method.equals("GET")) {
            if (type.equals("media")) {
                String deliveryId = q.get("delivery_id");
                return list(type, "data", o -> o.get("archived_at").isJsonNull()
                    && (deliveryId == null || o.get("delivery_id").getAsString().equals(deliveryId)));
            }
            return list(type, type.equals("church") ? "churches" : "data", o -> true);
        }
        JsonObject payload = json(body);
        if (payload.has(res[1]) && payload.get(res[1]).isJsonObject()) payload = payload.getAsJsonObject(res[1]);
        if (m.group(2) == null && method.equals("POST") && !type.equals("media")) return createRecord(type, payload, caller);
        if (m.group(2) != null && (method.equals("PATCH") || method.equals("PUT"))) {
            Rec rec = find(type, Long.parseLong(m.group(2)));
            if (rec == null) return new Reply(404, error("Not found"));
            String invalid = validate(type, merged(rec.data, payload));
            if (invalid != null) return new Reply(422, errors(invalid));
            return new Reply(200, withVersion(write(type, rec.id, payload, caller)));
        }
        return new Reply(404, error("Not found"));
    }

    private Reply createRecord(String type, JsonObject payload, Caller caller) {
        payload.remove("id");
        if (type.equals("delivery") && (!payload.has("user_id") || payload.get("user_id").isJsonNull()) && caller.user != null) {
            payload.addProperty("user_id", caller.user.id);
        }
        // A repeated client_id (or, for delivery items, the same delivery and item) answers with
        // the record made the first time; delivery items are then updated.
        Rec existing = null;
        for (Rec rec : table(type).values()) {
            if (str(payload, "client_id") != null && Objects.equals(str(payload, "client_id"), str(rec.data, "client_id"))) existing = rec;
            if (type.equals("equipment") && Objects.equals(str(payload, "delivery_id"), str(rec.data, "delivery_id"))
                && Objects.equals(str(payload, "item_id"), str(rec.data, "item_id"))) existing = rec;
        }
        if (existing != null && !type.equals("equipment")) return new Reply(200, withVersion(existing));
        String invalid = validate(type, existing == null ? payload : merged(existing.data, payload));
        if (invalid != null) return new Reply(422, errors(invalid));
        return new Reply(existing == null ? 201 : 200, withVersion(write(type, existing == null ? null : existing.id, payload, caller)));
    }

    private String validate(String type, JsonObject data) {
        switch (type) {
            case "church": case "item":
                return blank(str(data, "name")) ? "Name can't be blank" : null;
            case "contact":
                if (blank(str(data, "first_name")) && blank(str(data, "last_name")) && blank(str(data, "full_name"))) return "Name can't be blank";
                return refersTo("church", data, "church_id") ? null : "Church must exist";
            case "delivery":
                return refersTo("church", data, "church_id") ? null : "Church must exist";
            case "equipment":
                if (!refersTo("delivery", data, "delivery_id")) return "Delivery must exist";
                if (!refersTo("item", data, "item_id")) return "Item must exist";
                return data.has("quantity") && data.get("quantity").isJsonPrimitive() && data.get("quantity").getAsInt() >= 0 ? null : "Quantity must be 0 or more";
            case "media":
                return refersTo("delivery", data, "delivery_id") ? null : "Delivery must exist";
            default:
                return null;
        }
    }

    private Reply list(String type, String key, java.util.function.Predicate<JsonObject> filter) {
        JsonArray array = new JsonArray();
        for (Rec rec : table(type).values()) {
            JsonObject view = view(rec);
            if (filter.test(view)) array.add(view);
        }
        JsonObject out = new JsonObject();
        out.add(key, array);
        return new Reply(200, out);
    }

    private JsonObject session(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("field_access", user.fieldAccess);
        data.addProperty("name", user.name);
        data.addProperty("email", user.email);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // ── Records, versions and the changes feed ───────────────────────────────

    private TreeMap<Long, Rec> table(String type) { return records.computeIfAbsent(type, t -> new TreeMap<>()); }

    private Rec find(String type, long id) { return table(type).get(id); }

    /** Creates (id null) or updates a record: a new revision, a version and an entry in the feed. */
    private Rec write(String type, Long id, JsonObject fields, Caller caller) {
        Rec rec;
        if (id == null) {
            long next = nextIds.merge(type, 1L, Long::sum);
            rec = new Rec(type, next);
            table(type).put(next, rec);
        } else {
            rec = find(type, id);
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) rec.data.add(e.getKey(), e.getValue());
        }
        if (type.equals("media") && !rec.data.has("archived_at")) rec.data.add("archived_at", JsonNull.INSTANCE);
        rec.revision++;
        rec.updatedAt = Instant.now().toString();
        rec.versions.add(rec.data.deepCopy());
        JsonObject change = change(rec);
        change.addProperty("changed_at", rec.updatedAt);
        if (caller.user != null) change.addProperty("user_id", caller.user.id);
        if (caller.deviceId != null) change.addProperty("device_id", caller.deviceId);
        changeLog.add(change);
        return rec;
    }

    private JsonObject change(Rec rec) {
        JsonObject change = new JsonObject();
        change.addProperty("type", rec.type);
        change.addProperty("id", rec.id);
        change.addProperty("revision", rec.revision);
        change.addProperty("deleted", false);
        change.add("data", view(rec));
        return change;
    }

    /** The record as the app reads it: stored fields, id, timestamps and the fields derived from related records. */
    private JsonObject view(Rec rec) {
        JsonObject o = rec.data.deepCopy();
        o.addProperty("id", rec.id);
        o.addProperty("created_at", rec.createdAt);
        o.addProperty("updated_at", rec.updatedAt);
        switch (rec.type) {
            case "church":
                o.add("church_members_number", o.has("members_number") ? o.get("members_number") : JsonNull.INSTANCE);
                break;
            case "contact": {
                if (blank(str(o, "full_name"))) {
                    o.addProperty("full_name", (Objects.toString(str(o, "first_name"), "") + " " + Objects.toString(str(o, "last_name"), "")).trim());
                }
                Rec church = related("church", o, "church_id");
                if (church != null) o.add("church", brief(church, "name"));
                break;
            }
            case "delivery": {
                Rec church = related("church", o, "church_id");
                if (church != null) {
                    o.add("church", brief(church, "name", "city", "district", "country", "members_number"));
                    o.addProperty("church_name", str(church.data, "name"));
                }
                User user = null;
                for (User u : usersByKey.values()) if (String.valueOf(u.id).equals(str(o, "user_id"))) user = u;
                if (user != null) {
                    JsonObject u = new JsonObject();
                    u.addProperty("id", user.id);
                    u.addProperty("name", user.name);
                    o.add("user", u);
                }
                if (!blank(str(o, "delivered_by_name"))) o.addProperty("delivered_by", str(o, "delivered_by_name"));
                break;
            }
            case "equipment": {
                Rec item = related("item", o, "item_id");
                if (item != null) {
                    o.add("item", brief(item, "name", "category"));
                    o.addProperty("name", str(item.data, "name"));
                }
                break;
            }
            case "media":
                o.addProperty("file_url", "/api/v1/delivery_item_media/" + rec.id + "/file");
                break;
            default:
                break;
        }
        return o;
    }

    private JsonObject withVersion(Rec rec) {
        JsonObject o = view(rec);
        o.add("field_version", change(rec));
        return o;
    }

    private Reply pushChange(JsonObject body, Caller caller) {
        String mutationId = str(body, "mutation_id");
        if (mutationId != null && mutations.containsKey(mutationId)) return mutations.get(mutationId);
        Rec rec = str(body, "id") == null ? null : find(Objects.toString(str(body, "type"), ""), body.get("id").getAsLong());
        if (rec == null) return new Reply(404, error("not_found"));
        if (!body.has("changes") || !body.get("changes").isJsonObject()) return new Reply(422, errors("changes must be an object"));
        JsonObject proposed = body.getAsJsonObject("changes");
        long baseRevision = body.has("base_revision") ? body.get("base_revision").getAsLong() : 0L;
        // A field conflicts when the server changed it after the client's base revision and the
        // client proposes another value. Without a known base the change is applied as sent.
        List<String> fields = new ArrayList<>();
        if (baseRevision > 0 && baseRevision < rec.revision) {
            JsonObject base = rec.versions.get((int) baseRevision - 1);
            for (String key : proposed.keySet()) {
                if (!Objects.equals(rec.data.get(key), base.get(key)) && !Objects.equals(rec.data.get(key), proposed.get(key))) fields.add(key);
            }
        }
        String invalid = validate(rec.type, merged(rec.data, proposed));
        Reply reply;
        if (invalid != null) {
            reply = new Reply(422, errors(invalid));
        } else if (!fields.isEmpty()) {
            JsonObject conflict = new JsonObject();
            long conflictId = conflicts.isEmpty() ? 1 : conflicts.lastKey() + 1;
            conflict.addProperty("id", conflictId);
            conflict.addProperty("record_type", rec.type);
            conflict.addProperty("record_id", rec.id);
            conflict.addProperty("base_revision", baseRevision);
            conflict.add("proposed", proposed.deepCopy());
            conflict.add("fields", gson.toJsonTree(fields));
            conflicts.put(conflictId, conflict);
            JsonObject out = error("version_conflict");
            out.addProperty("conflict_id", conflictId);
            reply = new Reply(409, out);
        } else {
            JsonObject out = new JsonObject();
            out.add("record", change(write(rec.type, rec.id, proposed, caller)));
            reply = new Reply(200, out);
        }
        if (mutationId != null) mutations.put(mutationId, reply);
        return reply;
    }

    private Reply changes(String cursor) {
        int from;
        try {
            from = cursor == null || cursor.isBlank() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            return new Reply(422, errors("Invalid cursor"));
        }
        from = Math.min(Math.max(from, 0), changeLog.size());
        int to = Math.min(from + CHANGES_PAGE, changeLog.size());
        JsonArray page = new JsonArray();
        for (JsonObject change : changeLog.subList(from, to)) page.add(change);
        JsonObject out = new JsonObject();
        out.add("changes", page);
        out.addProperty("cursor", String.valueOf(to));
        out.addProperty("has_more", to < changeLog.size());
        return new Reply(200, out);
    }

    private Reply listConflicts() {
        JsonArray data = new JsonArray();
        for (JsonObject conflict : conflicts.values()) {
            if (conflict.has("resolved_at")) continue;
            Rec rec = find(conflict.get("record_type").getAsString(), conflict.get("record_id").getAsLong());
            JsonObject out = conflict.deepCopy();
            JsonObject current = new JsonObject();
            current.addProperty("revision", rec.revision);
            current.add("data", view(rec));
            out.add("current", current);
            data.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return new Reply(200, out);
    }

    /** Applies the proposed fields that did not conflict and, of the conflicting ones, those chosen as "proposed". */
    private Reply resolve(long conflictId, JsonObject body, Caller caller) {
        JsonObject conflict = conflicts.get(conflictId);
        if (conflict == null) return new Reply(404, error("not_found"));
        if (conflict.has("resolved_at")) return new Reply(422, errors("Conflict is already resolved"));
        Rec rec = find(conflict.get("record_type").getAsString(), conflict.get("record_id").getAsLong());
        if (!body.has("revision") || body.get("revision").getAsLong() != rec.revision) return new Reply(409, error("version_conflict"));
        JsonObject choices = body.has("choices") && body.get("choices").isJsonObject() ? body.getAsJsonObject("choices") : new JsonObject();
        List<String> fields = new ArrayList<>();
        conflict.getAsJsonArray("fields").forEach(f -> fields.add(f.getAsString()));
        JsonObject patch = new JsonObject();
        for (Map.Entry<String, JsonElement> e : conflict.getAsJsonObject("proposed").entrySet()) {
            if (!fields.contains(e.getKey()) || "proposed".equals(str(choices, e.getKey()))) patch.add(e.getKey(), e.getValue());
        }
        conflict.addProperty("resolved_at", Instant.now().toString());
        JsonObject out = new JsonObject();
        out.add("record", change(write(rec.type, rec.id, patch, caller)));
        return new Reply(200, out);
    }

    private Reply versions(long deliveryId, String before) {
        Rec rec = find("delivery", deliveryId);
        if (rec == null) return new Reply(404, error("not_found"));
        JsonArray data = new JsonArray();
        for (int i = changeLog.size() - 1; i >= 0 && data.size() < 50; i--) {
            JsonObject change = changeLog.get(i);
            if (!change.get("type").getAsString().equals("delivery") || change.get("id").getAsLong() != deliveryId) continue;
            long revision = change.get("revision").getAsLong();
            if (before != null && revision >= Long.parseLong(before)) continue;
            JsonObject version = new JsonObject();
            version.addProperty("id", revision);
            version.addProperty("revision", revision);
            version.add("changed_at", change.get("changed_at"));
            version.add("user_id", change.has("user_id") ? change.get("user_id") : JsonNull.INSTANCE);
            version.add("device_id", change.has("device_id") ? change.get("device_id") : JsonNull.INSTANCE);
            version.add("data", change.get("data"));
            data.add(version);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return new Reply(200, out);
    }

    // ── Media ────────────────────────────────────────────────────────────────

    private Reply uploadMultipart(HttpExchange ex, byte[] body, Caller caller) {
        String contentType = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/form-data") || !b.find()) return new Reply(415, error("multipart/form-data expected"));
        JsonObject fields = new JsonObject();
        byte[] file = null;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"delivery_item_medium\\[([^\\]]+)]\"").matcher(headers);
            if (name.find()) {
                if (name.group(1).equals("file")) {
                    file = content;
                    Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                    if (fileName.find()) fields.addProperty("filename", fileName.group(1));
                    Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                    if (type.find()) fields.addProperty("content_type", type.group(1).trim());
                } else {
                    fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
        if (file == null || file.length == 0) return new Reply(422, errors("File can't be blank"));
        if (str(fields, "delivery_id") != null && str(fields, "delivery_id").matches("\\d+")) {
            fields.addProperty("delivery_id", Long.parseLong(str(fields, "delivery_id")));
        }
        String invalid = validate("media", fields);
        if (invalid != null) return new Reply(422, errors(invalid));
        Rec existing = mediumWithClientId(str(fields, "client_id"));
        if (existing != null) return new Reply(200, withVersion(existing));
        fields.addProperty("byte_size", file.length);
        fields.addProperty("sha256", sha256(file));
        Rec rec = write("media", null, fields, caller);
        files.put(rec.id, file);
        return new Reply(201, withVersion(rec));
    }

    private Rec mediumWithClientId(String clientId) {
        if (clientId == null) return null;
        for (Rec rec : table("media").values()) if (clientId.equals(str(rec.data, "client_id"))) return rec;
        return null;
    }

    /** Archiving sets archived_at; the medium leaves the lists and the feed reports it archived. */
    private Reply archive(long id, Caller caller) {
        Rec rec = find("media", id);
        if (rec == null) return new Reply(404, error("not_found"));
        if (rec.data.get("archived_at").isJsonNull()) {
            JsonObject patch = new JsonObject();
            patch.addProperty("archived_at", Instant.now().toString());
            write("media", id, patch, caller);
        }
        return new Reply(200, withVersion(rec));
    }

    /** Sends the file, or from a "Range: bytes=N-[M]" on, as 206 with Content-Range. */
    private void sendFile(HttpExchange ex, long id) throws IOException {
        Rec rec = find("media", id);
        byte[] file = files.get(id);
        if (rec == null || file == null) { send(ex, 404, error("not_found")); return; }
        int from = 0, to = file.length - 1, status = 200;
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(Objects.toString(ex.getRequestHeaders().getFirst("Range"), ""));
        if (range.matches()) {
            long start = Long.parseLong(range.group(1));
            if (start >= file.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                send(ex, 416, error("Range not satisfiable"));
                return;
            }
            from = (int) start;
            if (!range.group(2).isEmpty()) to = (int) Math.min(Long.parseLong(range.group(2)), file.length - 1L);
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        ex.getResponseHeaders().set("Content-Type", Objects.toString(str(rec.data, "content_type"), "application/octet-stream"));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file, from, to - from + 1);
        }
    }

    private Reply initiateUpload(JsonObject body, Caller caller) {
        if (resumableUploadStatus != 0) return new Reply(resumableUploadStatus, error("Resumable uploads are not available"));
        JsonObject fields = body.has("upload") && body.get("upload").isJsonObject() ? body.getAsJsonObject("upload").deepCopy() : new JsonObject();
        String invalid = validate("media", fields);
        if (invalid != null) return new Reply(422, errors(invalid));
        long byteSize = fields.has("byte_size") ? fields.get("byte_size").getAsLong() : 0L;
        if (byteSize <= 0 || blank(str(fields, "sha256"))) return new Reply(422, errors("byte_size and sha256 are required"));
        // A client_id seen before continues that upload, unless the file (its hash) changed.
        String clientId = str(fields, "client_id");
        for (Upload upload : uploads.values()) {
            if (clientId != null && clientId.equals(str(upload.fields, "client_id")) && upload.sha256.equals(str(fields, "sha256"))) {
                return new Reply(200, uploadState(upload));
            }
        }
        Upload upload = new Upload(uploads.isEmpty() ? 1 : uploads.lastKey() + 1, fields, byteSize, str(fields, "sha256"));
        Rec existing = mediumWithClientId(clientId);
        if (existing != null) upload.completedMediumId = existing.id;
        uploads.put(upload.id, upload);
        return new Reply(201, uploadState(upload));
    }

    private Reply uploadChunk(long id, String offset, String chunkSha256, byte[] chunk) {
        Upload upload = uploads.get(id);
        if (upload == null) return new Reply(404, error("not_found"));
        if (upload.completedMediumId != null) return new Reply(200, uploadState(upload));
        if (offset == null || !offset.matches("\\d+") || Long.parseLong(offset) != upload.bytes.size()) {
            JsonObject out = error("offset_mismatch");
            out.addProperty("uploaded_bytes", upload.bytes.size());
            return new Reply(409, out);
        }
        if (chunk.length == 0 || chunk.length > chunkSize || upload.bytes.size() + chunk.length > upload.byteSize) {
            return new Reply(422, errors("Chunk size is out of range"));
        }
        if (!sha256(chunk).equalsIgnoreCase(Objects.toString(chunkSha256, ""))) return new Reply(422, error("checksum_mismatch"));
        upload.bytes.write(chunk, 0, chunk.length);
        return new Reply(200, uploadState(upload));
    }

    /** Reports the upload; once every byte is in and the whole file matches sha256, the medium is made. */
    private Reply resumeUpload(long id, Caller caller) {
        Upload upload = uploads.get(id);
        if (upload == null) return new Reply(404, error("not_found"));
        if (upload.completedMediumId == null && upload.bytes.size() == upload.byteSize) {
            byte[] file = upload.bytes.toByteArray();
            if (!sha256(file).equalsIgnoreCase(upload.sha256)) {
                upload.bytes.reset();
                return new Reply(422, error("checksum_mismatch"));
            }
            Rec rec = write("media", null, upload.fields, caller);
            files.put(rec.id, file);
            upload.completedMediumId = rec.id;
        }
        return new Reply(200, uploadState(upload));
    }

    private JsonObject uploadState(Upload upload) {
        JsonObject out = new JsonObject();
        out.addProperty("id", upload.id);
        out.addProperty("chunk_size", chunkSize);
        out.addProperty("byte_size", upload.byteSize);
        out.addProperty("uploaded_bytes", upload.completedMediumId != null ? upload.byteSize : upload.bytes.size());
        out.addProperty("completed_medium_id", upload.completedMediumId);
        if (upload.completedMediumId != null) out.add("field_version", change(find("media", upload.completedMediumId)));
        return out;
    }

    // ── Audio answers ────────────────────────────────────────────────────────

    private Reply uploadAudio(JsonObject body) {
        JsonObject out = new JsonObject();
        if (!body.has("deliveryRemoteId") || find("delivery", body.get("deliveryRemoteId").getAsLong()) == null) {
            out.addProperty("success", false);
            out.addProperty("error", "Delivery not found");
            return new Reply(422, out);
        }
        Audio audio = new Audio(audios.isEmpty() ? 1 : audios.lastKey() + 1, body);
        audios.put(audio.id, audio);
        out.addProperty("success", true);
        out.addProperty("remoteId", audio.id);
        out.addProperty("transcription", audio.transcription);
        out.addProperty("transcriptionStatus", "PENDING");
        return new Reply(201, out);
    }

    private Reply transcription(long id) {
        Audio audio = audios.get(id);
        JsonObject out = new JsonObject();
        out.addProperty("success", audio != null);
        if (audio == null) {
            out.addProperty("error", "Audio not found");
            return new Reply(404, out);
        }
        out.addProperty("transcription", audio.transcription);
        out.addProperty("status", audio.transcription == null ? "PENDING" : "COMPLETED");
        return new Reply(200, out);
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** The key from "Authorization: Bearer", else X-Api-Key, else X-Device-Token. */
    private static String apiKey(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && !auth.substring(7).isBlank()) return auth.substring(7).trim();
        String key = ex.getRequestHeaders().getFirst("X-Api-Key");
        if (key != null && !key.isBlank()) return key.trim();
        return Objects.toString(ex.getRequestHeaders().getFirst("X-Device-Token"), "").trim();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static Matcher match(String regex, String path) { return Pattern.compile(regex).matcher(path); }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject merged(JsonObject data, JsonObject changes) {
        JsonObject out = data.deepCopy();
        changes.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    private boolean refersTo(String type, JsonObject data, String key) {
        return related(type, data, key) != null;
    }

    private Rec related(String type, JsonObject data, String key) {
        String id = str(data, key);
        return id != null && id.matches("\\d+") ? find(type, Long.parseLong(id)) : null;
    }

    private static JsonObject brief(Rec rec, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", rec.id);
        for (String key : keys) o.add(key, rec.data.has(key) ? rec.data.get(key) : JsonNull.INSTANCE);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static JsonObject errors(String message) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        o.add("errors", list);
        return o;
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
