package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend (hosts HTTP_API, HTTP_PAY and HTTP_WEB), which cannot be reached
 * here: a small HTTP server on 127.0.0.1 that answers every endpoint the app calls in the envelope
 * {code, info, resobj}. It keeps login keys, users and their tokens, orders, favourites and play
 * counts; the catalogue comes from catalogue.json beside this file, and the plain pictures it names
 * from img/ beside it. A login key is confirmed when its web link is opened, as a phone would; an
 * order is paid only by a call of markPaid, never by a request. Run: java backend.BackendServer [port].
 */
public class BackendServer {
    static final int SUCCESS = 40000;
    static final int API_ERROR = 40002;
    static final int TOKEN_ERROR = 40003;
    static final int NO_PARAMETER = 40008;
    static final int PAGE_SIZE = 6;
    /**
     * The path of the web link put into the login QR code.
     */
    static final String CONFIRM_PATH = "tvlogin/confirm";

    private final HttpServer server;
    private final JSONObject catalogue;
    private final JSONObject account;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> loginKeys = new ConcurrentHashMap<>();
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private int nextId = 1;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        // The catalogue's pictures (img/...) are files beside it, served from this server's own address.
        try (InputStream in = BackendServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\"img/", "\"http://127.0.0.1:" + getPort() + "/img/"));
        }
        account = catalogue.getJSONObject("user");
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.start();
        System.out.println("backend on http://127.0.0.1:" + server.getPort() + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Marks an order paid and makes its buyer a VIP for a year, as the payment provider would; an id
     * that names no order changes nothing.
     */
    public synchronized void markPaid(String orderId) {
        if (orders.replace(orderId, true) == null) {
            return;
        }
        account.put("vipstate", "2");
        account.put("vipendtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").trim();
        if (path.startsWith("img/")) {
            image(exchange, path);
            return;
        }
        String body;
        synchronized (this) {
            body = CONFIRM_PATH.equals(path) ? confirm(fields.get("key")) : answer(path, fields).toJSONString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", CONFIRM_PATH.equals(path) ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void image(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(path); OutputStream out = exchange.getResponseBody()) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // A resumed download asks for the rest of a picture, "bytes=N-", as of a file server.
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (from > 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                bytes = Arrays.copyOfRange(bytes, from, bytes.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length);
            out.write(bytes);
        }
    }

    private static void parse(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private String confirm(String key) {
        if (key == null || !loginKeys.containsKey(key)) {
            return "unknown key";
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.getString("id"));
        account.put("token", token);
        loginKeys.put(key, token);
        return "confirmed";
    }

    private JSONObject answer(String path, Map<String, String> f) {
        String token = f.get("token");
        String uid = token == null ? null : tokens.get(token);
        if (token != null && (uid == null || !uid.equals(f.get("uid")))) {
            return envelope(TOKEN_ERROR, "token失效", null);
        }
        switch (path) {
            case "tvqrcode/create": {
                String key = UUID.randomUUID().toString();
                loginKeys.put(key, "");
                JSONObject keyBean = new JSONObject();
                keyBean.put("url", CONFIRM_PATH);
                keyBean.put("key", key);
                return ok(keyBean);
            }
            case "tvlogin/getLoginUser": {
                String loginToken = loginKeys.get(String.valueOf(f.get("loginKey")));
                if (loginToken == null || loginToken.isEmpty()) {
                    return envelope(API_ERROR, "等待扫码确认", null);
                }
                return ok(account);
            }
            case "user/get":
                return uid == null ? envelope(NO_PARAMETER, "未登录", null) : ok(account);
            case "order/save": {
                if (uid == null) {
                    return envelope(NO_PARAMETER, "未登录", null);
                }
                String id = String.valueOf(nextId++);
                orders.put(id, false);
                JSONObject order = new JSONObject();
                order.put("id", id);
                order.put("total", Double.valueOf(f.get("total")));
                order.put("type", f.get("type"));
                order.put("uid", uid);
                return ok(order);
            }
            case "alipay/qrcode/pay":
                return orders.containsKey(f.get("orderId")) ? ok("alipay://pay?orderId=" + f.get("orderId")) : envelope(API_ERROR, "订单不存在", null);
            case "tvCommon/getUserOrderPayInfo":
                return Boolean.TRUE.equals(orders.get(f.get("orderId"))) ? ok("paid") : envelope(API_ERROR, "未支付", null);
            case "indextvpicture/list":
                return ok(catalogue.getJSONArray("pictures"));
            case "index/list": {
                JSONObject index = new JSONObject();
                index.put("youths", firstLessons(first(courses("youth", null), 4)));
                index.put("babys", firstLessons(first(courses("baby", null), 4)));
                return ok(index);
            }
            case "liqiang/index/list":
                return ok(page(firstLessons(courses("liqiang", null)), 1));
            case "tvCommon/subject/course/top/tv":
                return ok(first(courses("teacher", null), 4));
            case "tvCommon/recommend":
                return ok(first(courses("liqiang", null), 4));
            case "videocourse/list/group":
                return ok(boards("0"));
            case "videocourse/list/group/two":
                return ok(page(boards(f.get("id")), pageOf(f)));
            case "videocourse/list/all":
            case "videocourse/list": {
                if (f.get("id") == null) {
                    return envelope(NO_PARAMETER, "必须传入参数 id", null);
                }
                String key = path.endsWith("all") ? "board" : "subboard";
                List<JSONObject> list = courses("liqiang", c -> f.get("id").equals(c.getString(key)));
                String sort = "2".equals(f.get("type")) ? "playcount" : "4".equals(f.get("type")) ? "likecount" : "createtime";
                list.sort((a, b) -> "createtime".equals(sort) ? b.getString(sort).compareTo(a.getString(sort)) : b.getIntValue(sort) - a.getIntValue(sort));
                return ok(page(list, pageOf(f)));
            }
            case "subjectteachernew/category/list/tv": {
                JSONObject model = new JSONObject();
                model.put("model", catalogue.getJSONArray("teacherCategories"));
                return ok(model);
            }
            case "subjectcoursenew/course/list/tv":
                return ok(page(firstLessons(courses("teacher", c -> matches(c, "onecategory", f) && matches(c, "twocategory", f))), pageOf(f)));
            case "education/type/get":
                return ok(catalogue.getJSONObject("educationTypes").getJSONArray(f.get("type")));
            case "education/youth/list":
            case "education/baby/list":
                // An early-education course's third level is its sub-type or its age grade.
                return ok(page(courses(path.split("/")[1], c -> matches(c, "onecategory", f) && matches(c, "twocategory", f)
                        && (matches(c, "threecategory", f) || String.valueOf(f.get("threecategory")).equals(c.getString("grade")))), pageOf(f)));
            case "video/list":
                return ok(page(videos(f.get("courseid")), 1));
            case "subjectcoursenew/list":
                return ok(videos(f.get("courseid")));
            case "education/youth/detail/catalog/list":
            case "education/baby/detail/catalog/list":
                return ok(videos(f.get("id")));
            case "video/update/playcount":
            case "subjectvideo/update/play": {
                JSONObject video = video(f.containsKey("videoid") ? f.get("videoid") : f.get("id"));
                if (video == null) {
                    return envelope(API_ERROR, "视频不存在", null);
                }
                video.put("playcount", video.getIntValue("playcount") + 1);
                return ok(video.getString("playcount"));
            }
            case "videocollect/get": {
                if (uid == null) {
                    return envelope(NO_PARAMETER, "未登录", null);
                }
                JSONObject state = new JSONObject();
                state.put("sollect", favourites(uid).contains(f.get("videoid")));
                return ok(state);
            }
            case "videocollect/update":
                if (uid == null || video(f.get("videoid")) == null) {
                    return envelope(API_ERROR, "无法收藏", null);
                }
                if ("1".equals(f.get("type"))) {
                    favourites(uid).add(f.get("videoid"));
                } else {
                    favourites(uid).remove(f.get("videoid"));
                }
                return ok("ok");
            case "videocollect/listtv": {
                if (uid == null) {
                    return envelope(NO_PARAMETER, "未登录", null);
                }
                List<JSONObject> rows = new ArrayList<>();
                for (String videoId : favourites(uid)) {
                    JSONObject video = video(videoId);
                    JSONObject collect = new JSONObject();
                    collect.put("videoid", videoId);
                    collect.put("courseid", video.getString("courseid"));
                    collect.put("name", video.getString("name"));
                    collect.put("appimgurl", video.getString("appimgurl"));
                    collect.put("duration", video.getString("duration"));
                    collect.put("collecttype", course(video.getString("courseid")).getIntValue("videotype"));
                    rows.add(collect);
                }
                return ok(page(rows, pageOf(f)));
            }
            case "tvsearch/get":
                return ok(page(courses(null, c -> c.getString("name").contains(String.valueOf(f.get("word")))), pageOf(f)));
            default:
                return envelope(API_ERROR, "未知接口 " + path, null);
        }
    }

    private static JSONObject envelope(int code, String info, Object resobj) {
        JSONObject response = new JSONObject();
        response.put("code", code);
        response.put("info", info);
        response.put("resobj", resobj);
        return response;
    }

    private static JSONObject ok(Object resobj) {
        return envelope(SUCCESS, "成功", resobj);
    }

    private static int pageOf(Map<String, String> f) {
        return f.containsKey("page") ? Integer.parseInt(f.get("page")) : 1;
    }

    private static boolean matches(JSONObject course, String field, Map<String, String> f) {
        String wanted = f.get(field);
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || wanted.equals(course.getString(field));
    }

    private static JSONObject page(List<JSONObject> list, int page) {
        JSONObject pageBean = new JSONObject();
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        pageBean.put("rows", new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
        pageBean.put("total", list.size());
        return pageBean;
    }

    private static List<JSONObject> first(List<JSONObject> list, int count) {
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    private List<JSONObject> select(String name, Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (Object item : catalogue.getJSONArray(name)) {
            if (filter.test((JSONObject) item)) {
                list.add((JSONObject) item);
            }
        }
        return list;
    }

    private List<JSONObject> courses(String area, Predicate<JSONObject> filter) {
        return select("courses", c -> (area == null || area.equals(c.getString("area"))) && (filter == null || filter.test(c)));
    }

    /**
     * Items of the lists the app opens as they are (home rows, teachers' grid) name the video that
     * opens: the course's first lesson (id, address, free time), the course in courseid, and the
     * course's title, pictures and counts. A course without lessons is the item as it stands.
     */
    private List<JSONObject> firstLessons(List<JSONObject> courses) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject course : courses) {
            List<JSONObject> lessons = videos(course.getString("id"));
            if (lessons.isEmpty()) {
                items.add(course);
                continue;
            }
            JSONObject item = course.clone();
            JSONObject lesson = lessons.get(0);
            item.put("id", lesson.getString("id"));
            item.put("url1", lesson.getString("url1"));
            item.put("freetime", lesson.get("freetime"));
            items.add(item);
        }
        return items;
    }

    private List<JSONObject> boards(String parent) {
        return select("boards", b -> String.valueOf(parent).equals(b.getString("parent")));
    }

    private List<JSONObject> videos(String courseId) {
        return select("videos", v -> v.getString("courseid").equals(courseId));
    }

    private JSONObject video(String id) {
        List<JSONObject> list = select("videos", v -> v.getString("id").equals(id));
        return list.isEmpty() ? null : list.get(0);
    }

    private JSONObject course(String id) {
        return select("courses", c -> c.getString("id").equals(id)).get(0);
    }

    private Set<String> favourites(String uid) {
        return favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }
}
