/*
 * Stands in for the app's backend servers, which can't be had here: the API at
 * www.service.example (stories, users, credits, permissions, voices, novels), the file hosts
 * (cdn.service.example, media-host.example, media-cdn.example, cdn.example, images.example,
 * media.example) and counter.example, media.service.example; https or http on each. One server on
 * 127.0.0.1, port 80 and 443, reached through the hosts file beside this folder. It keeps its
 * state in memory, starts from the plain files in stubs/server/data and changes it on each POST.
 */
package com.solmetro.night.moon.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer implements HttpHandler {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final char[] STORE_PASS = "changeit".toCharArray();
    /** Hosts whose paths are the API; every other host only serves files. */
    static final List<String> API_HOSTS = Arrays.asList("www.service.example", "localhost", "127.0.0.1");
    static StandInServer running;
    static boolean verbose;

    final Gson gson = new Gson();
    final File data;
    final File files;
    HttpServer http;
    HttpsServer https;
    ExecutorService pool;

    final JsonArray stories;
    final JsonArray novels;
    final List<JsonObject> voices = new ArrayList<>();            // newest first
    final Map<String, JsonObject> users = new LinkedHashMap<>();  // uuid -> user
    final Map<Integer, JsonObject> records = new LinkedHashMap<>(); // novel read records by id
    final Map<String, byte[]> uploads = new HashMap<>();          // served path -> uploaded bytes
    int lastVoiceId;
    int uploadCount;

    public static void main(String[] args) throws Exception {
        verbose = true;
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            public void run() { stop(); }
        }));
        System.out.println("stand-in server on 127.0.0.1:" + port("http", 80) + " and :" + port("https", 443)
                + ", data " + running.data.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** Starts the server in this JVM with fresh state from the data files, and trusts its certificate. */
    public static synchronized void start() throws Exception {
        if (running != null) return;
        StandInServer s = new StandInServer(new File(System.getProperty("standin.data", "stubs/server/data")));
        s.pool = Executors.newCachedThreadPool();
        try {
            s.listen();
        } catch (Exception e) {
            if (s.http != null) s.http.stop(0);
            s.pool.shutdownNow();
            throw e;
        }
        trustTestCertificate();
        running = s;
    }

    void listen() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port("http", 80)), 0);
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
        if (port("https", 443) > 0) {
            SSLContext server = tls();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore(), STORE_PASS);
            server.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port("https", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(server));
            https.createContext("/", this);
            https.setExecutor(pool);
            https.start();
        }
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        if (running.https != null) running.https.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    /**
     * Makes this JVM trust the test certificate: the trust store properties (read by the default
     * TrustManagerFactory, which OkHttp uses), the default SSLContext and HttpsURLConnection's factory.
     */
    public static void trustTestCertificate() throws Exception {
        File store = new File(System.getProperty("standin.data", "stubs/server/data"), "stand-in.p12");
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        SSLContext client = tls();
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /**
     * Conscrypt's TLS when it is on the classpath (Robolectric puts it first among the JVM's
     * providers, and the JDK's own TLS then fails: "unhandled field class ECFieldF2m"), else the JDK's.
     */
    static SSLContext tls() throws Exception {
        try {
            return SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.Conscrypt")
                    .getMethod("newProvider").invoke(null));
        } catch (Exception | LinkageError e) {
            return SSLContext.getInstance("TLS");
        }
    }

    static int port(String scheme, int dflt) {
        return Integer.parseInt(System.getProperty("standin." + scheme + ".port", "" + dflt));
    }

    StandInServer(File data) throws IOException {
        this.data = data;
        this.files = new File(data, "files").getCanonicalFile();
        stories = read("stories.json");
        novels = read("novels.json");
        for (JsonElement n : novels) { // chapters, rows and size come from the novel file itself
            JsonObject o = n.getAsJsonObject();
            File f = new File(files, "novel/" + o.get("novel_address").getAsString());
            JsonArray chapters = gson.fromJson(new String(Files.readAllBytes(f.toPath()), UTF8), JsonArray.class);
            int rows = 0;
            for (JsonElement c : chapters) rows += c.getAsJsonArray().size();
            o.addProperty("chapters", chapters.size());
            o.addProperty("rows", rows);
            o.addProperty("size", String.format("%.1fKB", f.length() / 1024.0));
        }
        for (JsonElement v : read("voices.json")) {
            voices.add(v.getAsJsonObject());
            lastVoiceId = Math.max(lastVoiceId, v.getAsJsonObject().get("voice_id").getAsInt());
        }
        voices.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
    }

    JsonArray read(String name) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(data, name)), UTF8)) {
            return gson.fromJson(r, JsonArray.class);
        }
    }

    KeyStore keyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(data, "stand-in.p12"))) {
            ks.load(in, STORE_PASS);
        }
        return ks;
    }

    /** Thrown for an unknown user or a malformed request: answers 404 / 400. */
    static class Refusal extends RuntimeException {
        final int status;
        Refusal(int status, String msg) { super(msg); this.status = status; }
    }

    static class Part {
        String filename;
        byte[] bytes;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "127.0.0.1" : host.replaceFirst(":\\d+$", "").toLowerCase();
        try {
            byte[] body = readAll(ex.getRequestBody());
            JsonElement answer = null;
            if (API_HOSTS.contains(host)) {
                synchronized (this) {
                    answer = api(method, path, query(ex.getRequestURI().getRawQuery()), body,
                            ex.getRequestHeaders().getFirst("Content-Type"));
                }
            }
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(UTF8));
            } else {
                byte[] file = "GET".equals(method) ? file(path) : null;
                if (file == null) throw new Refusal(404, "no such path: " + method + " " + host + path);
                send(ex, 200, contentType(path), file);
            }
            if (verbose) System.out.println(method + " " + host + ex.getRequestURI() + " -> 200");
        } catch (Refusal r) {
            if (verbose) System.out.println(method + " " + host + ex.getRequestURI() + " -> " + r.status + " " + r.getMessage());
            send(ex, r.status, "application/json; charset=utf-8", gson.toJson(result(0, r.getMessage())).getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** The API routes; null when the path is not one of them. */
    JsonElement api(String method, String path, Map<String, String> q, byte[] body, String type) {
        String[] p = path.substring(1).split("/", -1);
        String route = method + " " + p[0] + "/" + (p.length > 1 ? p[1] : "") + (p.length > 2 && "update".equals(p[1]) ? "/" + p[2] : "");
        switch (route) {
            case "GET music/query":
                need(p, 5);
                JsonArray ofType = new JsonArray();
                for (JsonElement s : stories) if (p[2].equals(s.getAsJsonObject().get("type").getAsString())) ofType.add(s);
                return page(ofType, p[3], p[4]);
            case "POST user/login":
                return login(q, parts(body, type).get("avatar"));
            case "GET user/query":
                need(p, 3);
                JsonObject shown = user(p[2]).deepCopy();
                shown.remove("pass_word");
                return shown;
            case "POST user/update/logo": {
                JsonObject u = user(q.get("user_id"));
                Part logo = parts(body, type).get("userLogoFile");
                if (logo == null || logo.bytes.length == 0) throw new Refusal(400, "userLogoFile missing");
                u.addProperty("avatar_url", store("logo", u.get("uuid").getAsString() + "-" + (++uploadCount), logo));
                JsonObject r = result(1, "ok");
                r.addProperty("uuid", u.get("uuid").getAsString());
                return r;
            }
            case "POST user/update/credits": {
                if (!users.containsKey(q.get("user_id"))) return result(0, "no such user");
                JsonObject u = user(q.get("user_id"));
                u.addProperty("credit", u.get("credit").getAsInt() + number(q.get("credits")));
                JsonObject r = result(1, "ok");
                r.addProperty("credit", u.get("credit").getAsInt());
                return r;
            }
            case "POST user/update/user_permission":
                // The splash may report the permission before its guest is registered: answered, not refused.
                if (!users.containsKey(q.get("user_id"))) return result(0, "no such user");
                user(q.get("user_id")).addProperty("permission", number(q.get("permission")));
                return result(1, "ok");
            case "GET voice/query_time": {
                need(p, 4);
                JsonArray publicVoices = new JsonArray();
                for (JsonObject v : voices) if (v.get("public_status").getAsInt() == 1) publicVoices.add(voice(v));
                return page(publicVoices, p[2], p[3]);
            }
            case "GET voice/query_id": {
                need(p, 5);
                JsonArray mine = new JsonArray();
                for (JsonObject v : voices) if (p[2].equals(v.get("user_id").getAsString())) mine.add(voice(v));
                return page(mine, p[3], p[4]);
            }
            case "POST voice/upload":
                return uploadVoice(user(q.get("user_id")), q, parts(body, type).get("voiceFile"));
            case "POST voice/delete": {
                int deleted = 0;
                for (int id : ids(body)) {
                    for (Iterator<JsonObject> it = voices.iterator(); it.hasNext(); ) {
                        JsonObject v = it.next();
                        if (v.get("voice_id").getAsInt() == id) {
                            it.remove();
                            uploads.remove("/voice/" + v.get("voice_url").getAsString());
                            deleted++;
                        }
                    }
                }
                JsonObject r = result(1, "ok");
                r.addProperty("deleted", deleted);
                return r;
            }
            case "POST novel/delete_record": {
                int deleted = 0;
                for (int id : ids(body)) if (records.remove(id) != null) deleted++;
                JsonObject r = result(1, "ok");
                r.addProperty("deleted", deleted);
                return r;
            }
            case "GET novel/query_novel_permission": {
                need(p, 5);
                JsonObject u = users.get(p[2]);
                boolean vip = u != null && u.get("permission").getAsInt() == 1;
                JsonArray withPermission = new JsonArray();
                for (JsonElement n : novels) {
                    JsonObject o = n.getAsJsonObject().deepCopy();
                    o.addProperty("isCanRead", vip || o.get("locked_chapter").getAsInt() == 0 ? 1 : 0);
                    withPermission.add(o);
                }
                return page(withPermission, p[3], p[4]);
            }
            default:
                return null;
        }
    }

    /** Creates the user, or answers an existing user_name with its uuid and "用户已存在". */
    JsonObject login(Map<String, String> q, Part avatar) {
        String name = q.get("user_name");
        if (name == null || name.isEmpty()) throw new Refusal(400, "user_name missing");
        JsonObject r;
        for (JsonObject u : users.values()) {
            if (!name.equals(u.get("user_name").getAsString())) continue;
            boolean same = String.valueOf(q.get("pass_word")).equals(u.get("pass_word").getAsString());
            r = result(0, same ? "用户已存在" : "密码错误");
            if (same) r.addProperty("uuid", u.get("uuid").getAsString());
            return r;
        }
        JsonObject u = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        u.addProperty("uuid", uuid);
        for (String k : new String[]{"user_name", "pass_word", "account", "user_status", "age", "sex"}) {
            u.addProperty(k, q.containsKey(k) ? q.get(k) : "");
        }
        u.addProperty("credit", 0);
        u.addProperty("permission", 0);
        u.addProperty("avatar_url", avatar == null || avatar.bytes.length == 0 ? "default.png"
                : store("logo", uuid + "-" + (++uploadCount), avatar));
        u.addProperty("create_time", System.currentTimeMillis());
        users.put(uuid, u);
        r = result(1, "注册成功");
        r.addProperty("uuid", uuid);
        return r;
    }

    JsonObject uploadVoice(JsonObject u, Map<String, String> q, Part file) {
        if (file == null || file.bytes.length == 0) throw new Refusal(400, "voiceFile missing");
        JsonObject v = new JsonObject();
        v.addProperty("voice_id", ++lastVoiceId);
        v.addProperty("user_id", u.get("uuid").getAsString());
        v.addProperty("user_name", u.get("user_name").getAsString());
        v.addProperty("avatar_url", u.get("avatar_url").getAsString());
        v.addProperty("voice_url", store("voice", "voice" + lastVoiceId, file));
        v.addProperty("duration", String.valueOf(number(q.get("duration"))));
        v.addProperty("create_time", System.currentTimeMillis());
        v.addProperty("like", 0);
        v.addProperty("public_status", q.containsKey("public_status") ? number(q.get("public_status")) : 1);
        voices.add(0, v);
        JsonObject r = result(1, "ok");
        r.addProperty("uuid", u.get("uuid").getAsString());
        r.addProperty("voice_id", lastVoiceId);
        return r;
    }

    /** A voice as listed: name and avatar are the owner's current ones when the owner is a user here. */
    JsonObject voice(JsonObject v) {
        JsonObject shown = v.deepCopy();
        JsonObject owner = users.get(v.get("user_id").getAsString());
        if (owner != null) {
            shown.add("user_name", owner.get("user_name"));
            shown.add("avatar_url", owner.get("avatar_url"));
        }
        return shown;
    }

    JsonObject user(String id) {
        JsonObject u = id == null ? null : users.get(id);
        if (u == null) throw new Refusal(404, "no such user: " + id);
        return u;
    }

    static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    /** limit -1 means all; offset counts items. */
    static JsonArray page(JsonArray all, String limit, String offset) {
        int lim = number(limit), from = Math.max(0, Math.min(all.size(), number(offset)));
        int to = lim < 0 ? all.size() : Math.min(all.size(), from + lim);
        JsonArray r = new JsonArray();
        for (int i = from; i < to; i++) r.add(all.get(i));
        return r;
    }

    static void need(String[] p, int n) {
        if (p.length != n) throw new Refusal(400, "expected " + n + " path segments");
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Refusal(400, "not a number: " + s);
        }
    }

    int[] ids(byte[] body) {
        try {
            return gson.fromJson(new String(body, UTF8), int[].class);
        } catch (RuntimeException e) {
            throw new Refusal(400, "expected a JSON list of ids");
        }
    }

    /** Keeps an uploaded file, served from then on at /dir/name on every file host; returns name. */
    String store(String dir, String base, Part part) {
        String f = part.filename == null ? "" : part.filename;
        String name = base + (f.lastIndexOf('.') >= 0 ? f.substring(f.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "");
        uploads.put("/" + dir + "/" + name, part.bytes);
        return name;
    }

    /** An uploaded file, or one under data/files with the request's path. */
    byte[] file(String path) throws IOException {
        synchronized (this) {
            if (uploads.containsKey(path)) return uploads.get(path);
        }
        File f = new File(files, path).getCanonicalFile();
        if (!f.getPath().startsWith(files.getPath() + File.separator) || !f.isFile()) return null;
        return Files.readAllBytes(f.toPath());
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "png": return "image/png";
            case "wav": return "audio/wav";
            case "amr": return "audio/amr";
            default: return "application/octet-stream";
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) q.put(URLDecoder.decode(kv, "UTF-8"), "");
            else q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body by name. */
    static Map<String, Part> parts(byte[] body, String type) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = BOUNDARY.matcher(type == null ? "" : type);
        if (!b.find()) return parts;
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(UTF8);
        byte[] all = new byte[body.length + 2]; // a leading CRLF makes the first delimiter like the rest
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the delimiter and its CRLF (or "--" at the end)
            int next = indexOf(all, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(UTF8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(all, start, headEnd - start, UTF8);
                Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
                if (n.find()) {
                    Part part = new Part();
                    part.filename = f.find() ? f.group(1) : null;
                    part.bytes = Arrays.copyOfRange(all, headEnd + 4, next);
                    parts.put(n.group(1), part);
                }
            }
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
