// Stands in for the app's backend (not available): the /api/ endpoints, the /m/ pages and all server state, seeded from data.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Endpoint logic and in-memory state. Replies use the field names the app's parsers read.
 * Callers hold this object's lock (every entry point is synchronized).
 */
final class Api {
    static final int ERR = 1, NEED_LOGIN = 1001, NOT_FOUND = 404;
    private static final Set<String> NEED_USER = Set.of("me", "me/update", "feedback", "upload", "user/share",
            "user/collects", "user/collect/change", "user/collect/check", "comment/send", "comment/mycomment",
            "comment/amount", "message/amount");

    static final class User {
        int id, points, status = 1, charmValue;
        String nickname, cell, avatar;
        int seenReply, readMessages;
        final List<String> messages = new ArrayList<>();
        final List<String[]> posts = new ArrayList<>(); // text, photo URL or null; newest first
    }

    static final class Comment {
        int id, infoId, userId, parentId, refUserId, targetUserId;
        String content;
        long publicTime;
    }

    record Upload(String type, byte[] bytes) { }

    private final SecureRandom random = new SecureRandom();
    private final String base;
    private final JsonObject version, tagLists;
    private final int tagVersion;
    private final JsonArray banners, activities;
    private final Map<Integer, JsonObject> articles = new LinkedHashMap<>(), subjects = new LinkedHashMap<>(),
            products = new HashMap<>(), tags = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>(), smsCodes = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> collects = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Integer> pushes = new LinkedHashMap<>();
    String lastCaptcha;
    private int uploadCount;

    /** base: http://127.0.0.1:port; server-relative paths in data.json are made absolute with it. */
    Api(String base) {
        this.base = base;
        JsonObject d = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(Api.class.getResourceAsStream(
                "/stub/server/data.json"), "stub/server/data.json is not on the classpath"), StandardCharsets.UTF_8)).getAsJsonObject();
        absolutize(d);
        version = d.getAsJsonObject("version");
        tagVersion = d.get("tagVersion").getAsInt();
        tagLists = d.getAsJsonObject("tagLists");
        banners = d.getAsJsonArray("banners");
        activities = d.getAsJsonArray("activities");
        Gson gson = new Gson();
        for (JsonElement e : d.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.id, u);
        }
        index(d, "articles", articles);
        index(d, "subjects", subjects);
        index(d, "products", products);
        index(d, "tags", tags);
        for (JsonElement t : d.getAsJsonArray("tags"))
            for (JsonElement s : t.getAsJsonObject().getAsJsonArray("subTagArray")) tags.put(num(s, "id"), s.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment root = comment(o, o.get("infoId").getAsInt(), 0, num(o, "refUserId"));
            comments.add(root);
            for (JsonElement r : o.getAsJsonArray("replies")) {
                int ref = num(r, "refUserId");
                comments.add(comment(r.getAsJsonObject(), root.infoId, root.id, ref == 0 ? root.userId : ref));
            }
        }
        String apk = version.get("url").getAsString();
        uploads.put(apk.substring(apk.lastIndexOf('/') + 1), new Upload("application/vnd.android.package-archive", new byte[64]));
    }

    private void absolutize(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) absolutize(c);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonPrimitive() && v.getAsString().matches("/(img|video|m|files)/.*")) en.setValue(new JsonPrimitive(base + v.getAsString()));
            else absolutize(v);
        }
    }

    private static void index(JsonObject d, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : d.getAsJsonArray(key)) into.put(num(e, "id"), e.getAsJsonObject());
    }

    private static Comment comment(JsonObject o, int infoId, int parentId, int target) {
        Comment c = new Comment();
        c.id = num(o, "id");
        c.infoId = infoId;
        c.userId = num(o, "userId");
        c.parentId = parentId;
        c.refUserId = parentId == 0 ? 0 : num(o, "refUserId");
        c.targetUserId = target;
        c.content = o.get("content").getAsString();
        c.publicTime = o.get("publicTime").getAsLong();
        return c;
    }

    static int num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? 0 : v.getAsInt();
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- envelope helpers ----
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("errorMessage", "");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", msg);
        return o;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number n) o.addProperty(key, n);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    /** data.list + data.pageInfo for 0-based page pageNum of size pageSize. */
    private static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = pageNum * pageSize; i >= 0 && i < all.size() && i < (pageNum + 1) * pageSize; i++) list.add(all.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("currentPage", pageNum);
        info.addProperty("pageSize", pageSize);
        info.addProperty("totalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("pageInfo", info);
        return data;
    }

    private static JsonObject page(List<? extends JsonElement> all, Map<String, String> p) {
        int size = num(p, "pageSize", 10);
        return page(all, Math.max(0, num(p, "pageNum", 0)), size > 0 ? size : 10);
    }

    private static JsonObject whole(List<? extends JsonElement> all) {
        return page(all, 0, Math.max(1, all.size()));
    }

    private static List<JsonObject> items(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- reply shapes ----
    JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        if (u.avatar != null) o.addProperty("avatar", u.avatar);
        if (token != null) o.addProperty("cell", u.cell);
        o.addProperty("nickname", u.nickname);
        o.addProperty("points", u.points);
        if (token != null) o.addProperty("token", token);
        o.addProperty("status", u.status);
        o.addProperty("charmValue", u.charmValue);
        return o;
    }

    private List<JsonObject> sameSubject(JsonObject a) {
        int sid = num(a, "subjectId");
        return articles.values().stream().filter(x -> sid != 0 && num(x, "subjectId") == sid).collect(Collectors.toList());
    }

    JsonObject article(JsonObject a) {
        JsonObject o = a.deepCopy();
        for (String k : List.of("publisherId", "subjectId", "tagIds", "productIds", "recommend", "college")) o.remove(k);
        int id = num(a, "id");
        o.add("publisher", userJson(users.get(num(a, "publisherId")), null));
        JsonArray tagArray = new JsonArray(), product = new JsonArray();
        for (JsonElement t : a.getAsJsonArray("tagIds")) {
            JsonObject tag = tags.get(t.getAsInt()).deepCopy();
            tag.remove("subTagArray");
            tagArray.add(tag);
        }
        for (JsonElement pid : a.getAsJsonArray("productIds")) product.add(products.get(pid.getAsInt()));
        o.add("tagArray", tagArray);
        o.add("product", product);
        if (subjects.containsKey(num(a, "subjectId"))) o.add("belongedSubject", subjects.get(num(a, "subjectId")));
        o.addProperty("commentCount", comments.stream().filter(c -> c.infoId == id).count());
        o.addProperty("infoType", a.has("videoUrl") ? 2 : 1);
        o.addProperty("relativeInfoCount", sameSubject(a).size());
        o.addProperty("contentUrl", base + "/m/info/" + id);
        return o;
    }

    private List<JsonObject> articles(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return articles.values().stream().filter(filter).sorted(order).map(this::article).collect(Collectors.toList());
    }

    private JsonObject commentJson(Comment c, boolean withReplies) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("infoId", c.infoId);
        o.addProperty("content", c.content);
        o.addProperty("publicTime", c.publicTime);
        o.add("user", userJson(users.get(c.userId), null));
        if (c.refUserId != 0) o.add("referenceUser", userJson(users.get(c.refUserId), null));
        if (withReplies) {
            JsonArray replies = new JsonArray();
            for (Comment r : comments) if (r.parentId == c.id) replies.add(commentJson(r, false));
            o.add("replyArray", replies);
        }
        return o;
    }

    private List<Comment> repliesTo(User u) {
        List<Comment> l = comments.stream().filter(c -> c.targetUserId == u.id && c.userId != u.id && c.parentId != 0)
                .collect(Collectors.toList());
        l.sort(Comparator.comparingInt((Comment c) -> c.id).reversed());
        return l;
    }

    // ---- users ----
    User userOf(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByCell(String phone) {
        for (User u : users.values()) if (u.cell.equals(phone)) return u;
        return null;
    }

    private User userFor(String phone) {
        User u = userByCell(phone);
        if (u == null) {
            u = new User();
            u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            u.cell = phone;
            u.nickname = "美妆用户" + phone.substring(phone.length() - 4);
            u.messages.add("欢迎加入！在“我的”里可以设置头像和昵称。");
            users.put(u.id, u);
        }
        return u;
    }

    synchronized String issueToken(String phone) {
        String token = hex(16);
        tokens.put(token, userFor(phone).id);
        return token;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    synchronized String newCaptcha(String sid) {
        lastCaptcha = digits(4);
        captchas.put(sid, lastCaptcha);
        return lastCaptcha;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    // ---- /api/<path> ----
    synchronized JsonObject call(String path, Map<String, String> p, String captchaSid) {
        User u = userOf(p.get("token"));
        if (NEED_USER.contains(path) && u == null) return err(NEED_LOGIN, "请先登录");
        int infoId = num(p, "infoId", 0);
        JsonObject a = articles.get(infoId);
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject x) -> x.get("publicTime").getAsLong()).reversed();
        Comparator<JsonObject> views = Comparator.comparingInt((JsonObject x) -> num(x, "viewCount")).reversed();
        switch (path) {
            case "banner": return ok(whole(items(banners)));
            case "banner/activity": return ok(whole(items(activities)));
            case "list": return list(p, newest);
            // An unknown id answers success with empty data (no id): the app reads that as "no such article".
            case "detail": return a == null ? ok(null) : ok(article(a));
            case "relations": {
                if (a == null) return err(NOT_FOUND, "该内容不存在");
                JsonObject data = new JsonObject();
                List<JsonObject> same = sameSubject(a);
                data.addProperty("relativeInfoCount", same.size());
                if (same.isEmpty()) same = List.of(a);
                int at = Math.max(0, Math.min(same.indexOf(a) - 1, same.size() - 3));
                JsonArray list = new JsonArray();
                for (JsonObject x : same.subList(at, Math.min(same.size(), at + 3))) list.add(article(x));
                data.add("list", list);
                return ok(data);
            }
            case "column": return ok(page(articles(x -> true, views), p));
            case "love": {
                Comparator<JsonObject> loved = Comparator.comparingLong((JsonObject x) -> collects.values().stream()
                        .filter(s -> s.contains(num(x, "id"))).count()).reversed().thenComparing(views);
                List<JsonObject> all = articles(x -> true, loved);
                return ok(whole(all.subList(0, Math.min(10, all.size()))));
            }
            case "recom": return ok(whole(articles(x -> x.has("videoUrl"), views)));
            case "subject/list": return ok(page(new ArrayList<>(subjects.values()), p));
            case "tag": return tagList(num(p, "tagListType", 0) == 2 ? "hot" : num(p, "tagListType", 0) == 1 ? "sort" : "all");
            case "tag/all": return tagList("all");
            case "tag/detail": {
                JsonObject t = tags.get(num(p, "id", 0));
                return t == null ? err(NOT_FOUND, "标签不存在") : ok(t);
            }
            case "comment": {
                int bid = num(p, "beautyId", 0);
                List<JsonObject> roots = new ArrayList<>();
                for (Comment c : comments) if (c.infoId == bid && c.parentId == 0) roots.add(0, commentJson(c, true));
                return ok(page(roots, p));
            }
            case "updateVersion": {
                JsonObject r = ok(version);
                if (num(p, "appVersion", 0) >= version.get("versionCode").getAsInt()) r.addProperty("errorMessage", "已是最新版本");
                return r;
            }
            case "verifycode": return verifyCode(p, captchaSid);
            case "login": {
                String phone = p.getOrDefault("phoneNumber", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("verifyCode"))) return err(ERR, "短信验证码错误");
                return ok(obj("token", issueToken(phone)));
            }
            case "loginout": tokens.remove(p.getOrDefault("token", "")); return ok(null);
            case "push": {
                String device = p.getOrDefault("deviceToken", p.get("channel_id"));
                if (blank(device)) return err(ERR, "deviceToken 为空");
                pushes.put(device, u == null ? 0 : u.id);
                return ok(null);
            }
            case "push/cancel": return pushes.remove(p.getOrDefault("deviceToken", "")) == null ? err(ERR, "设备未注册") : ok(null);
            case "me": return ok(userJson(u, p.get("token")));
            case "me/update":
                if (!blank(p.get("nickname"))) u.nickname = p.get("nickname").trim();
                if (!blank(p.get("avatar"))) u.avatar = p.get("avatar").trim();
                return ok(userJson(u, p.get("token")));
            case "feedback":
                if (blank(p.get("content"))) return err(ERR, "反馈内容不能为空");
                feedback.add(p.get("content"));
                u.messages.add("我们已收到你的反馈，谢谢！");
                return ok(null);
            case "user/share": return ok(null);
            case "user/collects": {
                List<Integer> ids = new ArrayList<>(collects.getOrDefault(u.id, new LinkedHashSet<>()));
                List<JsonObject> list = new ArrayList<>();
                for (int i = ids.size() - 1; i >= 0; i--) list.add(article(articles.get(ids.get(i))));
                return ok(whole(list));
            }
            case "user/collect/change": {
                if (a == null) return err(NOT_FOUND, "该内容不存在");
                LinkedHashSet<Integer> set = collects.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
                if (num(p, "collected", 0) == 1) set.add(infoId);
                else set.remove(infoId);
                return ok(obj("collected", set.contains(infoId) ? 1 : 0));
            }
            case "user/collect/check":
                return ok(obj("collected", collects.getOrDefault(u.id, new LinkedHashSet<>()).contains(infoId) ? 1 : 0));
            case "comment/send": return sendComment(p, u);
            case "comment/mycomment": {
                List<Comment> mine = repliesTo(u);
                if (!mine.isEmpty()) u.seenReply = Math.max(u.seenReply, mine.get(0).id);
                return ok(page(mine.stream().map(c -> commentJson(c, false)).collect(Collectors.toList()), p));
            }
            case "comment/amount": return ok(obj("num", repliesTo(u).stream().filter(c -> c.id > u.seenReply).count()));
            case "message/amount": return ok(obj("num", u.messages.size() - u.readMessages));
            default: return err(NOT_FOUND, "未知接口: " + path);
        }
    }

    private JsonObject list(Map<String, String> p, Comparator<JsonObject> newest) {
        String kw = p.getOrDefault("keyword", "").trim().toLowerCase();
        int tagId = num(p, "tagId", 0), sid = num(p, "subjectId", 0);
        JsonObject tag = tags.get(tagId);
        Set<Integer> tagSet = new LinkedHashSet<>(List.of(tagId));
        if (tag != null && tag.has("subTagArray")) for (JsonElement s : tag.getAsJsonArray("subTagArray")) tagSet.add(num(s, "id"));
        Predicate<JsonObject> f;
        switch (num(p, "infoListType", 1)) {
            case 1: f = x -> true; break;
            case 2: f = x -> !kw.isEmpty() && (x.get("title").getAsString() + " " + x.get("shortTitle").getAsString()).toLowerCase().contains(kw); break;
            case 3: f = x -> { for (JsonElement t : x.getAsJsonArray("tagIds")) if (tagSet.contains(t.getAsInt())) return true; return false; }; break;
            case 4: f = x -> x.get("recommend").getAsBoolean(); break;
            case 5: f = x -> num(x, "subjectId") == sid; newest = Comparator.comparingInt(x -> num(x, "id")); break;
            case 6: f = x -> x.get("college").getAsBoolean(); break;
            default: return err(ERR, "infoListType 无效");
        }
        return ok(page(articles(f, newest), p));
    }

    private JsonObject tagList(String which) {
        JsonArray list = new JsonArray();
        for (JsonElement id : tagLists.getAsJsonArray(which)) list.add(tags.get(id.getAsInt()));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("version", tagVersion);
        return ok(data);
    }

    private JsonObject verifyCode(Map<String, String> p, String sid) {
        String phone = p.getOrDefault("phoneNumber", "");
        if (!phone.matches("1\\d{10}")) return err(ERR, "手机号码格式不正确");
        String want = sid == null ? null : captchas.get(sid);
        if (want == null) return err(ERR, "图形验证码已失效，请点击图片刷新");
        if (!want.equals(p.getOrDefault("captcha", "").trim())) {
            captchas.remove(sid);
            return err(ERR, "图形验证码错误，请点击图片刷新");
        }
        String code = digits(6);
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private JsonObject sendComment(Map<String, String> p, User u) {
        String content = p.get("content");
        if (blank(content)) return err(ERR, "评论内容不能为空");
        Comment target = null;
        int commentId = num(p, "commentId", 0);
        for (Comment c : comments) if (c.id == commentId) target = c;
        if (commentId != 0 && target == null) return err(NOT_FOUND, "评论不存在");
        int infoId = target != null ? target.infoId : num(p, "beautyId", 0);
        if (!articles.containsKey(infoId)) return err(NOT_FOUND, "该内容不存在");
        Comment c = new Comment();
        c.id = comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.infoId = infoId;
        c.userId = u.id;
        c.content = content.trim();
        c.publicTime = Instant.now().getEpochSecond();
        if (target != null) {
            c.parentId = target.parentId == 0 ? target.id : target.parentId;
            c.refUserId = target.parentId == 0 ? 0 : target.userId;
            c.targetUserId = target.userId;
            if (target.userId != u.id) users.get(target.userId).messages.add(u.nickname + " 回复了你的评论：" + c.content);
        }
        comments.add(c);
        return ok(commentJson(c, false));
    }

    synchronized JsonObject upload(String token, String fileName, String type, byte[] bytes) {
        if (userOf(token) == null) return err(NEED_LOGIN, "请先登录");
        if (bytes == null) return err(ERR, "没有收到文件");
        return ok(obj("url", store(fileName, type, bytes)));
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    private String store(String fileName, String type, byte[] bytes) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = "upload" + (++uploadCount) + ext.replaceAll("[^.A-Za-z0-9]", "");
        uploads.put(name, new Upload(type == null ? "application/octet-stream" : type, bytes));
        return base + "/files/" + name;
    }

    synchronized Upload file(String name) {
        return uploads.get(name);
    }

    // ---- /m/<path> web pages ----
    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><script>var token='';function setUserToken(t){token=t;"
                + "var f=document.getElementById('tk');if(f)f.value=t;}function setHost(h){}</script></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    /**
     * The page at /m/<path>, or null when there is none. token: from the login cookie or a token param;
     * photo: a posted photo part, or null.
     */
    synchronized String page(String path, Map<String, String> p, String token, boolean post, BackendServer.Part photo) {
        User u = userOf(token);
        String login = "<p>请先<a href=\"taoban://callpage/loginview\">登录</a></p>";
        int id = path.matches("(share|info|product)/\\d{1,9}") ? Integer.parseInt(path.replaceAll("\\D", "")) : 0;
        if (path.equals("policy/privacy"))
            return html("隐私政策", "<p>我们仅收集登录所需的手机号，用于账号识别，不会向第三方提供。</p>");
        if (path.equals("about"))
            return html("关于我们", "<p>美妆 App，你的贴身美妆顾问。</p><p>版本：" + esc(p.getOrDefault("versionNum", "")) + "</p>");
        if (!path.startsWith("product/") && articles.containsKey(id)) {
            JsonObject a = article(articles.get(id));
            StringBuilder sb = new StringBuilder("<img src=\"" + a.get("coverUrl").getAsString() + "\" width=\"100%\">");
            sb.append(a.get("contentH5").getAsString());
            for (JsonObject r : sameSubject(articles.get(id)))
                if (num(r, "id") != id) sb.append("<p><a href=\"taoban://callpage/detailview?infoid=").append(num(r, "id")).append("\">")
                        .append(esc(r.get("title").getAsString())).append("</a></p>");
            return html(a.get("title").getAsString(), sb.toString());
        }
        if (path.startsWith("product/") && products.containsKey(id)) {
            JsonObject x = products.get(id);
            return html(x.get("title").getAsString(), "<img src=\"" + x.get("thumbnail").getAsString() + "\"><p>￥"
                    + x.get("marketPrice").getAsString() + "</p>");
        }
        if (path.equals("post/new.html") && !post)
            return html("发布动态", "<form method=\"post\" action=\"new.html\"><input type=\"hidden\" id=\"tk\" name=\"token\" value=\""
                    + esc(token == null ? "" : token) + "\"><textarea name=\"content\"></textarea><button>发布</button></form>");
        if (path.equals("post/new.html") || path.equals("post/my.html")) {
            if (u == null) return html("我的发布", login);
            String refused = "";
            if (post && blank(p.get("content"))) refused = "<p class=\"error\">请写点内容再发布</p>";
            else if (post) u.posts.add(0, new String[] {p.get("content").trim(),
                    photo == null || photo.bytes().length == 0 ? null : store(photo.name(), photo.type(), photo.bytes())});
            StringBuilder sb = new StringBuilder(refused + (u.posts.isEmpty() ? "<p>还没有发布</p>" : ""));
            for (String[] s : u.posts) {
                sb.append("<p class=\"post\">").append(esc(s[0])).append("</p>");
                if (s[1] != null) sb.append("<img class=\"photo\" src=\"").append(s[1]).append("\" width=\"100%\">");
            }
            return html("我的发布", sb + "<p><a href=\"new.html\">发布动态</a></p>");
        }
        if (path.equals("h5/messages.html")) {
            if (u == null) return html("消息", login);
            StringBuilder sb = new StringBuilder(u.messages.isEmpty() ? "<p>暂无消息</p>" : "");
            for (int i = u.messages.size() - 1; i >= 0; i--)
                sb.append("<p class=\"").append(i < u.readMessages ? "read" : "unread").append("\">").append(esc(u.messages.get(i))).append("</p>");
            u.readMessages = u.messages.size();
            return html("消息", sb.toString());
        }
        return null;
    }
}
