/*
 * Stand-in for the app's API server: the PHP-style JSON API under /index.php/Appapi/... on the
 * app's hard-coded hosts, the fast-news page /wap/news.html, the images under /images/ and the
 * uploaded avatars under /data/upload/. The app reaches it through the JVM proxy settings
 * (http.proxyHost/http.proxyPort), so requests are routed by path only, whatever the host.
 * State lives in memory, loaded from the data folder (stubs/data) at start. It stands in for the
 * SMS gateway too: each verification code it sends is printed with the phone (printSmsTo).
 */
package com.example.mutapp.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 模拟的 App 接口服务器。每个回复都是 {"code":200,"message":"ok","data":...}，
 * 失败时 {"code":400,"message":"<中文原因>","data":""}。
 */
public class ApiServer implements HttpHandler {

    /**
     * Routes are matched against the lowercased request path, so
     * "/index.php/Appapi/User/Login_two" becomes the route "user/login_two" and the case of the
     * URL never matters.
     */
    private static final String API = "/index.php/appapi/";
    /**
     * Used by page(): page 1 covers items 0–4, page 2 covers items 5–9, and so on.
     */
    private static final int PAGE_SIZE = 5;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * These field lists feed pick(), which turns any field the source object lacks into "" instead
     * of leaving it out.
     */
    private static final String[] PRODUCT_ITEM = {"id", "name", "tags", "profit", "p_type", "investment", "term", "is_open"};
    private static final String[] PRODUCT_DETAIL = {"id", "name", "p_type", "profit", "specs", "tags", "investment", "term",
            "smeta_title", "smeta", "investment_goods", "pay_ways"};
    private static final String[] LOGIN_FIELDS = {"uid", "nickname", "headsmall", "backup_phone", "beifen_phone", "is_bind",
            "order_open", "risk_open", "newest_open", "datatime"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final File dataDir;
    private final HttpServer server;

    /**
     * The users, products, information and notices data is loaded once at construction and changed
     * in place by api(): keys, passwords, favourites and avatars. It is never written back to the
     * data folder, so changes last only as long as the process.
     */
    private final JsonArray users;
    private final JsonArray products;
    private final JsonObject information;
    private final JsonObject notices;
    /** 上传的头像：路径 -> 文件内容 */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** 收到的意见反馈，每条 {contacts, content} */
    private final List<Map<String, String>> feedback = new ArrayList<>();
    /**
     * This is the highest favourite id seen so far. For example, if the seed data has fids "7" and
     * "12", the next favourite gets "13". It is seeded at load, so every seed fid must parse as an
     * int.
     */
    private int lastFid;
    /**
     * This counter makes every avatar path unique, even for repeated uploads by one user:
     * avatar3_1.png, then avatar3_2.png.
     */
    private int uploadCount;
    /**
     * This stays null until printSmsTo is called; until then code() still returns codes but prints
     * nothing.
     */
    private PrintStream sms;

    /** A refused request: answered with code 400 and this message. */
    private static class Refused extends RuntimeException {
        /**
         * Thrown by api() and its helpers. handle() turns it into a reply with HTTP status 200 and
         * code 400, with this message.
         */
        Refused(String message) {
            super(message);
        }
    }

    /** A file field of a multipart request. */
    private static class Upload {
        /**
         * The client-side file name; only its extension is used.
         */
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /**
     * The constructor loads all four JSON files and throws IOException if any of them is missing.
     * Each user object needs a "favorites" array, because the fid scan and several routes read it
     * unconditionally.
     */
    private ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        users = load("users.json").getAsJsonArray("users");
        products = load("products.json").getAsJsonArray("products");
        information = load("information.json");
        notices = load("notices.json");
        for (JsonElement u : users) {
            for (JsonElement f : u.getAsJsonObject().getAsJsonArray("favorites")) {
                lastFid = Math.max(lastFid, Integer.parseInt(str(f.getAsJsonObject(), "fid")));
            }
        }
        // The server binds to loopback only, and a backlog of 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // A single context on "/" sends every request to handle(), which does all the routing
        // itself.
        server.createContext("/", this);
    }

    /** Usage: ApiServer PORT DATA_DIR (port 0 picks a free port). */
    public static void main(String[] args) throws IOException {
        // Exits with status 2 unless exactly the port and data folder are given.
        if (args.length != 2) {
            System.err.println("usage: ApiServer PORT DATA_DIR");
            System.exit(2);
        }
        ApiServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        // Printing is attached right after start, so a code sent in that short gap would go
        // unprinted.
        s.printSmsTo(System.out);
        System.out.println("ApiServer listening on 127.0.0.1:" + s.port());
    }

    /** Loads the data folder and starts serving on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port, File dataDir) throws IOException {
        ApiServer s = new ApiServer(port, dataDir);
        s.server.start();
        return s;
    }

    public int port() {
        // This gives the port actually bound, which is the way to learn it when 0 was passed.
        return server.getAddress().getPort();
    }

    /** Prints each verification code as it is sent, "  sms PHONE: CODE", as the phone would receive it. */
    public void printSmsTo(PrintStream out) {
        sms = out;
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** The feedback received so far (contacts and content as the server decoded them). */
    public synchronized List<Map<String, String>> feedback() {
        // The list is copied under the same lock api() holds while adding, so a caller can iterate
        // it freely; the maps inside are the same objects.
        return new ArrayList<>(feedback);
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // getPath() is already percent-decoded. The lowercased copy is used only for matching;
            // file names and upload lookups use the original case.
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith(API)) {
                Map<String, String> params = new HashMap<>();
                Map<String, Upload> files = new HashMap<>();
                // The parameters of every API request are read before dispatch, even for routes
                // that take none.
                readParams(ex, params, files);
                JsonObject reply = new JsonObject();
                try {
                    JsonElement data = api(lower.substring(API.length()), params, files);
                    reply.addProperty("code", 200);
                    reply.addProperty("message", "ok");
                    reply.add("data", data);
                } catch (Refused r) {
                    reply.addProperty("code", 400);
                    reply.addProperty("message", r.getMessage());
                    reply.addProperty("data", "");
                }
                // The HTTP status is 200 for both success and refusal; the outcome is carried in
                // the "code" field.
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF8));
            } else if (lower.equals("/wap/news.html")) {
                sendFile(ex, new File(dataDir, "news.html"));
            } else if (lower.startsWith("/images/")) {
                // The rest of the path, in its original case, names a file in the data folder's
                // images directory.
                sendFile(ex, new File(new File(dataDir, "images"), path.substring("/images/".length())));
            } else if (lower.startsWith("/data/upload/")) {
                byte[] bytes;
                // Reads happen under the lock, because api(), which is synchronized on this
                // object, writes the uploads map.
                synchronized (this) {
                    bytes = uploads.get(path);
                }
                if (bytes != null) {
                    send(ex, 200, contentType(path), bytes);
                } else {
                    // Paths not uploaded during this run fall back to files in the data folder's
                    // upload directory, such as avatars in the seed data.
                    sendFile(ex, new File(new File(dataDir, "upload"), path.substring("/data/upload/".length())));
                }
            } else {
                // Unknown paths outside the API get a plain-text 404; unknown API routes instead
                // get a code-400 JSON reply from api().
                send(ex, 404, "text/plain; charset=utf-8", ("未找到 " + path).getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            // Any other runtime failure, such as a JSON body that is not an object or a bad
            // %-escape, becomes a 500 whose body is the exception text.
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        } finally {
            // Closing in finally ends the exchange even after a failure, so the client is never
            // left waiting.
            ex.close();
        }
    }

    private void sendFile(HttpExchange ex, File file) throws IOException {
        // Any path containing "..", even a name like "a..png", gets a 404, as do directories and
        // missing files.
        if (file.getPath().contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", ("未找到 " + file.getName()).getBytes(UTF8));
            return;
        }
        InputStream in = new FileInputStream(file);
        try {
            send(ex, 200, contentType(file.getName()), readAll(in));
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections, so a client never reuses one to a server that has stopped.
        ex.getResponseHeaders().set("Connection", "close");
        // For HttpServer, a length of -1 means no body, while 0 would mean a chunked body of
        // unknown length, so an empty body must be sent as -1.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /**
     * The content type is chosen by file extension alone; anything unlisted is sent as
     * application/octet-stream.
     */
    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** Query parameters, then the body: url-encoded form, a JSON object or multipart form data. */
    private void readParams(HttpExchange ex, Map<String, String> params, Map<String, Upload> files) throws IOException {
        // Query values are stored first. parseQuery and the JSON branch skip names already
        // present, so the query wins over those bodies, but multipart fields are put
        // unconditionally and override the query.
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        // A missing header becomes the string "null", which falls through to the url-encoded
        // branch.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), params, files);
        } else if (type.contains("json")) {
            // The body must be a JSON object. Nested objects, arrays and JSON null are skipped,
            // because only primitives are kept, as strings.
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF8)).getAsJsonObject().entrySet()) {
                if (!params.containsKey(e.getKey()) && e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseQuery(new String(body, UTF8), params);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' gives the name with value "". URLDecoder turns '+' into a space
            // and throws on a malformed %-escape.
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // The first occurrence wins: "a=1&a=2" keeps "1".
            if (!params.containsKey(name)) params.put(name, value);
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, Upload> files) {
        // The boundary may be quoted or not, and stops at a quote or a semicolon. A body without
        // one is refused.
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) throw new Refused("请求格式错误");
        // Each part starts with "--" followed by the boundary.
        byte[] boundary = ("--" + m.group(1)).getBytes(UTF8);
        byte[] blank = "\r\n\r\n".getBytes(UTF8);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            // The loop stops at the closing delimiter "--boundary--", or when fewer than two bytes
            // follow a delimiter.
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            // This skips the CRLF that ends the delimiter line.
            start += 2;
            int next = indexOf(body, boundary, start);
            int headerEnd = indexOf(body, blank, start);
            // A part whose blank header line does not come before the next delimiter, or a part
            // with no next delimiter, ends parsing; earlier parts are kept.
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, UTF8);
            // The content stops two bytes before the next delimiter, dropping its leading CRLF:
            // "\r\n\r\nabc\r\n--B" gives "abc".
            byte[] content = Arrays.copyOfRange(body, headerEnd + blank.length, next - 2);
            String name = headerAttr(headers, "name");
            String filename = headerAttr(headers, "filename");
            // Parts without a name are ignored, and a part with a filename goes to files. Among
            // parts of the same kind, a later part with the same name replaces an earlier one.
            if (name != null) {
                if (filename == null) {
                    params.put(name, new String(content, UTF8));
                } else {
                    files.put(name, new Upload(filename, content));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String headers, String attr) {
        // The value must be quoted and preceded by ';' or whitespace. This is why asking for
        // "name" does not match inside filename="…", where 'e' precedes it.
        Matcher m = Pattern.compile("(?i)[;\\s]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /**
     * This is a plain byte-by-byte search. It returns -1 when the pattern does not fit in the
     * bytes left after from.
     */
    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read() returns -1 at the end of the stream; 0 is possible only for an empty buffer,
        // which this never passes.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private JsonObject load(String name) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(new File(dataDir, name)), UTF8);
        try {
            return JsonParser.parseReader(r).getAsJsonObject();
        } finally {
            r.close();
        }
    }

    // ---------------------------------------------------------------- API

    /** 按 "控制器/方法"（小写）分发，返回 data；参数不对时抛出 Refused。 */
    private synchronized JsonElement api(String route, Map<String, String> p, Map<String, Upload> files) {
        switch (route) {
            // ---- 用户
            case "user/login_two": {
                // The loop does not break, so if several users share this phone and password, the
                // last one wins.
                String phone = need(p, "backup_phone", "请输入手机号");
                String password = need(p, "password", "请输入密码");
                JsonObject u = null;
                for (JsonElement e : users) {
                    JsonObject o = e.getAsJsonObject();
                    if (phone.equals(str(o, "backup_phone")) && password.equals(str(o, "password"))) u = o;
                }
                if (u == null) throw new Refused("手机号或密码错误");
                // Each login replaces the user's key with a new 32-hex-digit one, so a key from an
                // earlier login stops passing signedIn.
                u.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
                // The key is not in LOGIN_FIELDS, so it is added to the reply separately.
                JsonObject data = pick(u, LOGIN_FIELDS);
                data.addProperty("key", str(u, "key"));
                return data;
            }
            case "user/login_out":
                // This needs only uid, not key. Removing the key makes every later signedIn and
                // remove_favorites call for this user fail until the next login.
                userByUid(p).remove("key");
                return empty();
            case "user/reset_password": {
                // The user is found by either the backup_phone or the beifen_phone field.
                JsonObject u = userByPhone(need(p, "phone", "请输入手机号"));
                u.addProperty("password", need(p, "password", "请输入新密码"));
                return empty();
            }
            case "user/mobile_code_forget":
                // The phone must belong to a user. The code is printed and also returned as data.
                userByPhone(need(p, "phone", "请输入手机号"));
                return code(p.get("phone"));
            case "user/mobile_code_phone":
                // This checks the format only: 13800000000 passes, while 23800000000 or a 10-digit
                // number is refused.
                return code(checkPhone(need(p, "phone", "请输入手机号")));
            case "user/upd_password": {
                JsonObject u = userByUid(p);
                // The old password must match before the new one and its confirmation are checked.
                if (!need(p, "oldpassword", "请输入原密码").equals(str(u, "password"))) throw new Refused("原密码错误");
                String password = need(p, "newpassword", "请输入新密码");
                if (!password.equals(p.get("confirmpassword"))) throw new Refused("两次输入的新密码不一致");
                u.addProperty("password", password);
                return empty();
            }
            case "user/edit_name": {
                JsonObject u = userByUid(p);
                u.addProperty("nickname", need(p, "nickname", "请输入昵称"));
                return empty();
            }
            case "user/edit_phone": {
                JsonObject u = userByUid(p);
                String phone = checkPhone(need(p, "phone", "请输入手机号"));
                // Once bound, userByPhone also finds the user by this phone, so reset_password and
                // mobile_code_forget accept it.
                u.addProperty("beifen_phone", phone);
                u.addProperty("is_bind", "1");
                return empty();
            }
            case "user/open_news": {
                // All three flags are checked before any is written, so one bad value leaves every
                // flag unchanged.
                JsonObject u = signedIn(p);
                for (String name : new String[]{"order_open", "risk_open", "newest_open"}) {
                    String v = need(p, name, "缺少参数：" + name);
                    if (!v.equals("0") && !v.equals("1")) throw new Refused("参数错误：" + name);
                }
                for (String name : new String[]{"order_open", "risk_open", "newest_open"}) {
                    u.addProperty(name, p.get(name));
                }
                return empty();
            }
            case "user/edit_info": {
                JsonObject u = userByUid(p);
                Upload file = files.get("headsmall");
                // The image must come as a multipart file field named "headsmall" with at least
                // one byte.
                if (file == null || file.bytes.length == 0) throw new Refused("请选择头像图片");
                int dot = file.filename.lastIndexOf('.');
                // The extension is kept, lowercased, and ".jpg" is used when there is none. For
                // uid 3, a second upload of "me.PNG" becomes "/data/upload/avatar3_2.png".
                String ext = dot < 0 ? ".jpg" : file.filename.substring(dot).toLowerCase(Locale.ROOT);
                String path = "/data/upload/avatar" + str(u, "uid") + "_" + (++uploadCount) + ext;
                // Stored only in memory; handle() serves it back from this map under the same
                // path.
                uploads.put(path, file.bytes);
                u.addProperty("headsmall", path);
                JsonObject data = new JsonObject();
                data.addProperty("headsmall", path);
                return data;
            }
            case "user/add_feedback": {
                String content = need(p, "content", "请输入反馈内容");
                Map<String, String> item = new LinkedHashMap<>();
                // Contacts are optional and recorded as "" when absent. Feedback needs no login.
                item.put("contacts", p.containsKey("contacts") ? p.get("contacts") : "");
                item.put("content", content);
                feedback.add(item);
                return empty();
            }
            // ---- 收藏
            case "user/add_favorites": {
                JsonObject u = signedIn(p);
                JsonObject product = product(p);
                // A product can be favourited only once per user.
                if (favorite(u, str(product, "id")) != null) throw new Refused("该产品已收藏");
                JsonObject fav = new JsonObject();
                fav.addProperty("fid", String.valueOf(++lastFid));
                fav.addProperty("p_id", str(product, "id"));
                u.getAsJsonArray("favorites").add(fav);
                JsonObject data = new JsonObject();
                data.addProperty("fid", str(fav, "fid"));
                return data;
            }
            case "user/remove_favorites": {
                // The user is found by key alone. need() refuses an empty key, so it can never
                // match a user whose key is missing, because str() gives "" for a missing key.
                String key = need(p, "key", "请先登录");
                String fid = need(p, "fid", "缺少参数：fid");
                JsonObject u = null;
                for (JsonElement e : users) {
                    if (key.equals(str(e.getAsJsonObject(), "key"))) u = e.getAsJsonObject();
                }
                if (u == null) throw new Refused("登录已失效，请重新登录");
                JsonArray favs = u.getAsJsonArray("favorites");
                for (int i = 0; i < favs.size(); i++) {
                    if (fid.equals(str(favs.get(i).getAsJsonObject(), "fid"))) {
                        favs.remove(i);
                        return empty();
                    }
                }
                throw new Refused("收藏记录不存在");
            }
            case "user/favorites_list": {
                JsonObject u = signedIn(p);
                JsonArray items = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("favorites")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("fid", str(e.getAsJsonObject(), "fid"));
                    // Each entry pairs the fid with the product's list fields, looked up by its
                    // p_id.
                    item.add("product", pick(productById(str(e.getAsJsonObject(), "p_id")), PRODUCT_ITEM));
                    items.add(item);
                }
                return page(items, p, "info");
            }
            // ---- 资讯
            case "information/get_index": {
                JsonObject data = new JsonObject();
                data.add("carousel", information.getAsJsonArray("carousel"));
                // The index shows the whole carousel, the first 3 activities and the first 4 news
                // items.
                data.add("activity", first(information.getAsJsonArray("activities"), 3, "title", "text", "smeta"));
                data.add("counsel", first(information.getAsJsonArray("news"), 4, "title", "text", "smeta", "is_top"));
                return data;
            }
            case "information/activity_list":
                return page(first(information.getAsJsonArray("activities"), -1, "id", "title", "smeta", "text", "time"), p, "act");
            case "information/administrivia":
                // Each list route requires its own type: administrivia "1", report "2",
                // announcement "3".
                checkType(p, "1");
                return page(first(information.getAsJsonArray("news"), -1, "did", "title", "time", "smeta"), p, "info");
            case "information/report":
                checkType(p, "2");
                return page(first(information.getAsJsonArray("reports"), -1, "did", "title", "time"), p, "info");
            case "information/announcement":
                checkType(p, "3");
                return page(first(information.getAsJsonArray("announcements"), -1, "did", "title", "time"), p, "info");
            case "information/notice_post": {
                String did = need(p, "did", "缺少参数：did");
                // Lists are searched in this order, and the first item with the did is returned.
                for (String list : new String[]{"news", "reports", "announcements"}) {
                    for (JsonElement e : information.getAsJsonArray(list)) {
                        if (did.equals(str(e.getAsJsonObject(), "did"))) return pick(e.getAsJsonObject(), "did", "title", "text");
                    }
                }
                throw new Refused("内容不存在");
            }
            case "information/notice":
            case "information/control":
            case "information/newest": {
                String uid = str(userByUid(p), "uid");
                JsonArray items = new JsonArray();
                // The part of the route after '/' names the notices array: "information/control"
                // reads "control". Items without a uid go to everyone; items with one go only to
                // that user.
                for (JsonElement e : notices.getAsJsonArray(route.substring(route.indexOf('/') + 1))) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.has("uid") || uid.equals(str(o, "uid"))) items.add(pick(o, "id", "title", "content", "time"));
                }
                return page(items, p, "info");
            }
            // ---- 产品
            case "product/plist":
                return page(first(products, -1, PRODUCT_ITEM), p, "pdata");
            case "product/pspecs": {
                JsonObject product = product(p);
                // A valid uid is required here, though not a key; fid and is_favorites report
                // whether that user has favourited the product.
                JsonObject fav = favorite(userByUid(p), str(product, "id"));
                JsonObject data = pick(product, PRODUCT_DETAIL);
                data.addProperty("fid", fav == null ? "" : str(fav, "fid"));
                data.addProperty("is_favorites", fav == null ? "0" : "1");
                return data;
            }
            case "product/biaogan": {
                signedIn(p);
                JsonObject product = product(p);
                String type = need(p, "type", "缺少参数：type");
                if (type.equals("1")) {
                    if (!product.has("position")) throw new Refused("该产品暂无持仓数据");
                    // Type 1 returns the stored position element as it is, whatever its JSON
                    // shape.
                    return product.get("position");
                }
                if (type.equals("2")) return list(product, "offset");
                throw new Refused("参数错误：type");
            }
            case "product/notes_details": {
                // 带 p_id 时只给该产品的购买记录，不带时给全部产品的
                if (p.containsKey("p_id")) return list(product(p), "history");
                JsonArray all = new JsonArray();
                // Without p_id, every product's history is joined in product order.
                for (JsonElement e : products) all.addAll(list(e.getAsJsonObject(), "history"));
                return all;
            }
            default:
                throw new Refused("接口不存在：" + route);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String need(Map<String, String> p, String name, String message) {
        String v = p.get(name);
        // Whitespace-only counts as missing, and the value returned is trimmed.
        if (v == null || v.trim().isEmpty()) throw new Refused(message);
        return v.trim();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A missing field or JSON null gives "". getAsString throws on an object or array, which
        // ends in a 500.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonElement empty() {
        return new JsonPrimitive("");
    }

    private JsonElement code(String phone) {
        // This is always a six-digit number, from 100000 to 999999, sent as a JSON number.
        int code = 100000 + random.nextInt(900000);
        if (sms != null) sms.println("  sms " + phone + ": " + code);
        return new JsonPrimitive(code);
    }

    private static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
        return phone;
    }

    private static void checkType(Map<String, String> p, String type) {
        if (!type.equals(need(p, "type", "缺少参数：type"))) throw new Refused("参数错误：type");
    }

    private JsonObject userByUid(Map<String, String> p) {
        // A missing uid is answered as not logged in; an unknown uid as no such user.
        String uid = need(p, "uid", "请先登录");
        for (JsonElement e : users) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) return e.getAsJsonObject();
        }
        throw new Refused("用户不存在");
    }

    /** The user of uid, when key is that user's current key. */
    private JsonObject signedIn(Map<String, String> p) {
        JsonObject u = userByUid(p);
        String key = need(p, "key", "请先登录");
        if (!key.equals(str(u, "key"))) throw new Refused("登录已失效，请重新登录");
        return u;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : users) {
            JsonObject o = e.getAsJsonObject();
            // The first user whose backup_phone or beifen_phone matches wins.
            if (phone.equals(str(o, "backup_phone")) || phone.equals(str(o, "beifen_phone"))) return o;
        }
        throw new Refused("该手机号未注册");
    }

    private JsonObject product(Map<String, String> p) {
        JsonObject product = productById(need(p, "p_id", "缺少参数：p_id"));
        if (product == null) throw new Refused("产品不存在");
        return product;
    }

    private JsonObject productById(String id) {
        for (JsonElement e : products) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        // Returns null instead of refusing, so callers decide how to handle an unknown id.
        return null;
    }

    private static JsonObject favorite(JsonObject user, String pid) {
        for (JsonElement e : user.getAsJsonArray("favorites")) {
            if (pid.equals(str(e.getAsJsonObject(), "p_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray list(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    /** A new object with just these fields ("" for a missing one). */
    private static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, src.has(f) ? src.get(f) : new JsonPrimitive(""));
        }
        return o;
    }

    /** The first n items (all when n < 0), each cut down to these fields. */
    private static JsonArray first(JsonArray items, int n, String... fields) {
        JsonArray out = new JsonArray();
        // A negative n means all items, as the list routes pass -1.
        for (int i = 0; i < items.size() && (n < 0 || i < n); i++) {
            out.add(pick(items.get(i).getAsJsonObject(), fields));
        }
        return out;
    }

    /** {listName: [page "page" of items, 5 a page], hasmore}. */
    private static JsonObject page(JsonArray items, Map<String, String> p, String listName) {
        int page;
        try {
            // A non-numeric or missing page is refused, and so is one below 1.
            page = Integer.parseInt(need(p, "page", "缺少参数：page"));
        } catch (NumberFormatException e) {
            throw new Refused("参数错误：page");
        }
        if (page < 1) throw new Refused("参数错误：page");
        JsonArray out = new JsonArray();
        // With 7 items, page 1 gives items 0–4 with hasmore true (7 > 5). Page 2 gives items 5–6
        // with hasmore false (7 > 10 fails). Any later page gives an empty list.
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < items.size() && i < from + PAGE_SIZE; i++) {
            out.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(listName, out);
        data.addProperty("hasmore", items.size() > from + PAGE_SIZE);
        return data;
    }
}
