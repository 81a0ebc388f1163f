// Stand-in for the app's own backend, the server behind AnRequestBase's "<base>/<action>" requests, which
// is not part of this source: a small HTTP server on the loopback address (JDK com.sun.net.httpserver)
// that keeps users, balances, tasks, sign-ins and records in memory (Store) and answers each action in the
// JSON shape of the result class the app parses it into ({success, code, msg, data}). It checks the common
// parameters the app signs (sign, userId, acc_sign) and the action's own ones. It also serves the plain
// images (/img/NAME.png), web pages (/h5/NAME) and uploaded files (/files/ID) its answers point to.
// Start: BackendServer.start(port) (0 = a free port), then point the app at baseUrl() (-Dhuluz.server=...);
// alone: java -cp <classes>:<fastjson> com.belnelin.huluz.server.BackendServer [port]. Settings (system
// properties): huluz.server.reviewMs (review time of submissions and cash-outs, default 5000),
// huluz.server.latestVersionCode (the version the update check offers, default 1), huluz.server.roundMs (a G28
// round, default 180000), huluz.server.newYearOpenMs (how long each hour's new-year session is open, default 600000).
package com.belnelin.huluz.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.IntFunction;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** The key the app signs with before a user has logged in (TaskDialogHelper.buildRequestParams). */
    static final String DEFAULT_APP_KEY = "YOUR_DEFAULT_APP_KEY";

    interface Action {
        Object run(Call c) throws Fail;
    }

    /** An error answer: success false with this code and message. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer that has fields beside data (count, ...): its entries go to the top level. */
    static final class Top extends LinkedHashMap<String, Object> {
    }

    static final Store STORE = new Store();
    private static final Map<String, Action> ACTIONS = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();
    private static HttpServer server;

    private BackendServer() {
    }

    /** An action for a logged-in user. */
    static void on(String action, Action a) {
        ACTIONS.put(action, a);
    }

    /** An action that also answers before login. */
    static void open(String action, Action a) {
        ACTIONS.put(action, a);
        OPEN.add(action);
    }

    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        if (ACTIONS.isEmpty()) {
            StartActions.register();
            TaskActions.register();
            AccountActions.register();
            EventActions.register();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The value for the huluz.server property once started. Actions go under /api: a few of the app's
     * actions start with a slash, and the JDK server refuses a request path that starts with two.
     */
    public static synchronized String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/api";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("huluz.server=" + baseUrl());
    }

    // ---- one request

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + ex.getLocalAddress().getPort());
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path.substring(4)));
            } else if (path.startsWith("h5/")) {
                String title = path.substring(3);
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h3>"
                        + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/")) {
                byte[] file;
                synchronized (STORE) {
                    file = STORE.files.get(path.substring(6));
                }
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else {
                answer(ex, path.replaceAll("^api/+", ""), base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, String path, String base) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        // The G28 actions come as "pc28/..." or "crazy28/..."; the prefix names the game.
        if (path.startsWith("pc28/") || path.startsWith("crazy28/")) {
            params.put("game", path.startsWith("pc28/") ? "1" : "2");
            path = path.substring(path.indexOf('/') + 1);
        }
        Action action = ACTIONS.get(path);
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        if (action == null) {
            status = 404;
            out.put("success", false);
            out.put("code", 404);
            out.put("msg", "接口不存在: " + path);
        } else {
            Call c = new Call(path, params, files, base);
            try {
                Object data;
                synchronized (STORE) {
                    c.auth(OPEN.contains(path));
                    STORE.settle();
                    data = action.run(c);
                }
                out.put("success", true);
                out.put("code", 200);
                out.put("msg", c.msg);
                if (data instanceof Top) {
                    out.putAll((Top) data);
                } else if (data != null) {
                    out.put("data", data);
                }
            } catch (Fail f) {
                out.put("success", false);
                out.put("code", f.code);
                out.put("msg", f.getMessage());
            }
        }
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts go to params, file parts to files, both by their field name. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (part.substring(0, head).contains("filename=\"")) {
                files.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A small one-colour PNG, the colour taken from the name so that pictures tell apart. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the request as the actions see it

    static final class Call {
        final String action;
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final String base;
        Store.User u;
        /** The message of a success answer; actions set what the app shows. */
        String msg = "成功";

        Call(String action, Map<String, String> p, Map<String, byte[]> files, String base) {
            this.action = action;
            this.p = p;
            this.files = files;
            this.base = base;
        }

        /**
         * The sign is md5(key + timeStamp + req + utdId) with the default key or the user's appKey;
         * a userId the store doesn't know or an acc_sign that isn't the user's means the login is gone.
         */
        void auth(boolean open) throws Fail {
            String tail = s("timeStamp") + opt("req", "") + opt("utdId", "null");
            String sign = s("sign");
            String uid = p.get("userId");
            if (uid != null) {
                u = STORE.users.get(num(uid));
                if (u == null || (p.containsKey("acc_sign") && !u.sign.equals(p.get("acc_sign")))) {
                    throw new Fail(8003, "登录已失效，请重新登录");
                }
            }
            if (!sign.equals(md5(DEFAULT_APP_KEY + tail)) && (u == null || !sign.equals(md5(u.appKey + tail)))) {
                throw new Fail(10003, "签名错误");
            }
            if (!open && u == null) {
                throw new Fail(8003, "请先登录");
            }
        }

        String s(String k) throws Fail {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(10002, "缺少参数: " + k);
            }
            return v.trim();
        }

        String opt(String k, String def) {
            String v = p.get(k);
            return v == null ? def : v;
        }

        int i(String k) throws Fail {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw new Fail(10002, "参数错误: " + k);
            }
        }

        int i(String k, int def) throws Fail {
            return p.containsKey(k) && !p.get(k).trim().isEmpty() ? i(k) : def;
        }

        float f(String k) throws Fail {
            try {
                return Float.parseFloat(s(k));
            } catch (NumberFormatException e) {
                throw new Fail(10002, "参数错误: " + k);
            }
        }

        private static int num(String s) {
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /** A success with msg and no data. */
        Object ok(String msg) {
            this.msg = msg;
            return null;
        }

        String img(String name) {
            return base + "/img/" + name + ".png";
        }

        String page(String name) {
            return base + "/h5/" + name;
        }

        /** One page of a list: pageIndex (or pageNum, page, Index) from 1, pageSize (default 20). */
        <T> List<T> page(List<T> all) throws Fail {
            int index = i("pageIndex", i("pageNum", i("page", i("Index", 1))));
            int size = i("pageSize", 20);
            int from = Math.max(0, (index - 1) * size);
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    // ---- building answers

    /** A JSON object from key, value, key, value, ... */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<Object> l(Object... items) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    /** f of each item, leaving out the nulls. */
    static <T> List<Object> map(Iterable<T> items, Function<T, Object> f) {
        List<Object> list = new ArrayList<>();
        for (T item : items) {
            Object v = f.apply(item);
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }

    /** f of from .. to (inclusive), leaving out the nulls. */
    static List<Object> range(int from, int to, IntFunction<Object> f) {
        List<Object> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            Object v = f.apply(i);
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }

    /** Fails with code and msg unless ok. */
    static void check(boolean ok, int code, String msg) throws Fail {
        if (!ok) {
            throw new Fail(code, msg);
        }
    }

    /** An answer with data and fields beside it. */
    static Top top(Object data, Object... kv) {
        Top t = new Top();
        t.put("data", data);
        t.putAll(o(kv));
        return t;
    }

    /** A jump the app's GotoManager reads: {"aimType":"inner","aim":...}. */
    static String jump(String aim, String title) {
        return JSON.toJSONString(o("aimType", aim.startsWith("http") ? "outer" : "inner", "aim", aim, "title", title));
    }
}
