// Stands in for the app's backend (not available): the HTTP server at 127.0.0.1:18080 or the port given (api/, m/, captcha, images, files).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend replacement. Run it with {@code main} (optional port argument, default 18080) or
 * in-process with {@link #start(int)} / {@link #stop()}; the accessors below read what it holds.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String SET_COOKIE = "Set-Cookie";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private volatile String failing;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api("http://127.0.0.1:" + http.getAddress().getPort());
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stub backend on http://127.0.0.1:" + server.port() + "/api/ and /m/");
    }

    /** Makes /api/endpoint answer with errorCode 1 (a failing reply) until called again with null. */
    public void failEndpoint(String endpoint) {
        failing = endpoint;
    }

    // ---- read-only accessors for tests ----
    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (api) { return api.smsCodes.get(phone); }
    }

    /** The code drawn in the last captcha image served. */
    public String lastCaptcha() {
        synchronized (api) { return api.lastCaptcha; }
    }

    /** Logs phone in without captcha/SMS (creating the user if new); returns a fresh token. */
    public String issueToken(String phone) {
        return api.issueToken(phone);
    }

    public List<String> feedback() {
        synchronized (api) { return new ArrayList<>(api.feedback); }
    }

    /** Article ids phone's user has collected, oldest first (empty if none or no such user). */
    public List<Integer> collects(String phone) {
        synchronized (api) {
            Api.User u = api.userByCell(phone);
            return u == null || !api.collects.containsKey(u.id) ? new ArrayList<>() : new ArrayList<>(api.collects.get(u.id));
        }
    }

    public String nickname(String phone) {
        synchronized (api) { Api.User u = api.userByCell(phone); return u == null ? null : u.nickname; }
    }

    public String avatar(String phone) {
        synchronized (api) { Api.User u = api.userByCell(phone); return u == null ? null : u.avatar; }
    }

    /** deviceToken -> user id (0 when registered while logged out). */
    public Map<String, Integer> pushRegistrations() {
        synchronized (api) { return new LinkedHashMap<>(api.pushes); }
    }

    /** Contents of the comments and replies on an article, oldest first. */
    public List<String> comments(int infoId) {
        synchronized (api) {
            List<String> l = new ArrayList<>();
            for (Api.Comment c : api.comments) if (c.infoId == infoId) l.add(c.content);
            return l;
        }
    }

    /** Bytes of an uploaded file (the name is the last part of its /files/ URL), or null. */
    public byte[] upload(String name) {
        Api.Upload u = api.file(name);
        return u == null ? null : u.bytes();
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) {
        try {
            route(ex);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the reply may already be under way
            }
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Map<String, String> p = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), p, files);
        else form(new String(body, StandardCharsets.UTF_8), p);

        if (path.endsWith("appcaptcha")) {
            String sid = UUID.randomUUID().toString().replace("-", "");
            byte[] png = Media.captcha(api.newCaptcha(sid));
            ex.getResponseHeaders().add(SET_COOKIE, "CAPTCHA_SID=" + sid + "; Path=/");
            send(ex, 200, "image/png", png);
        } else if (path.startsWith("/api/")) {
            String endpoint = path.substring(5).replaceAll("/+$", "");
            JsonObject reply;
            if (endpoint.equals("upload")) {
                Part f = files.get("file");
                reply = api.upload(p.get("token"), f == null ? null : f.name, f == null ? null : f.type, f == null ? null : f.bytes);
            } else if (endpoint.equals(failing)) {
                reply = Api.err(Api.ERR, "服务器繁忙");
            } else {
                reply = api.call(endpoint, p, cookieValue(cookie, "CAPTCHA_SID"));
            }
            // Lower-case path/domain: CookieHelper.getCookie looks for exactly those words, and
            // WebViewBar.syncCookies falls back to the whole login URL as the path without them.
            if (endpoint.equals("login") && reply.get("errorCode").getAsInt() == 0)
                ex.getResponseHeaders().add(SET_COOKIE, "token=" + reply.getAsJsonObject("data").get("token").getAsString()
                        + "; path=/; domain=127.0.0.1");
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("errorCode"));
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/img/[\\w.-]+\\.png")) {
            send(ex, 200, "image/png", Media.placeholder(path.substring(5)));
        } else if (path.matches("/video/[\\w.-]+")) {
            send(ex, 200, "video/mp4", Media.VIDEO);
        } else if (path.startsWith("/files/") && api.file(path.substring(7)) != null) {
            Api.Upload u = api.file(path.substring(7));
            send(ex, 200, u.type(), u.bytes());
        } else {
            String token = cookieValue(cookie, "token");
            String page = path.startsWith("/m/") ? api.page(path.substring(3), p, token != null ? token : p.get("token"),
                    "POST".equals(ex.getRequestMethod()), files.get("photo")) : null;
            if (page == null) send(ex, 404, "text/html; charset=UTF-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The value of cookie name in a Cookie header (or a whole Set-Cookie line, as the app sends it). */
    private static String cookieValue(String header, String name) {
        Matcher m = Pattern.compile("(?:^|[;,\\s])" + name + "=([^;,\\s]+)").matcher(header == null ? "" : header);
        return m.find() ? m.group(1) : null;
    }

    /** application/x-www-form-urlencoded, UTF-8; later keys win. */
    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).trim();
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    record Part(String name, String type, byte[] bytes) { }

    /** multipart/form-data: text fields go to params, file parts (with a filename) to files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, Part> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) files.put(name.group(1), new Part(file.group(1), type.find() ? type.group(1) : null, bytes));
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
