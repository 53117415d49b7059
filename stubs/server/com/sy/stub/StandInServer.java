package com.sy.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.*;

/**
 * Stand-in for the two servers the app talks to: the SDK's server (/sdk/..., /asset/...) and the game's
 * server (/game/...), on 127.0.0.1, for tests and the start command. Accounts: stubs/server/accounts.txt.
 * Orders stay unpaid until markPaid (a paid GM order, pay_mode 2, gives the right to its gear).
 */
public class StandInServer implements HttpHandler {
    private static final String BAD = "签名错误";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOQ63gKAAJTAYzS8q3uAAAAAElFTkSuQmCC");
    private final Map<String, String> apps = new HashMap<>();
    private final List<String[]> users = new ArrayList<>(); // name, password, phone, id, gm
    private final Set<String> tokens = new HashSet<>(), rights = new HashSet<>(); // "name token", "uid gear"
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final List<String> reports = new ArrayList<>();
    private HttpServer http;
    private String base, lastOrder;
    private boolean failUrlMap;
    private int seq;

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        for (String line : Files.readAllLines(Paths.get("stubs/server/accounts.txt"), StandardCharsets.UTF_8)) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("app")) s.apps.put(w[1], w[2]);
            else if (w.length > 2 && !w[0].startsWith("#")) {
                String id = String.valueOf(10001 + s.users.size());
                s.users.add(new String[]{w[0], w[1], w[2], id, w.length > 3 ? w[3] : null});
                if (w.length > 3) s.rights.add(id + " 1");
            }
        }
        s.base = "http://127.0.0.1:" + port;
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s);
        s.http.start();
        return s;
    }

    public static void main(String[] a) throws IOException {
        start(a.length > 0 ? Integer.parseInt(a[0]) : 18585);
    }

    public void stop() { http.stop(0); }

    public synchronized boolean markPaid(String orderId) {
        Map<String, String> o = orders.get(orderId);
        if (o == null) return false;
        o.put("paid", "1");
        if ("2".equals(o.get("pay_mode"))) rights.add(o.get("uid") + " " + o.get("product_id"));
        return true;
    }

    public synchronized String lastOrderId() { return lastOrder; }

    public synchronized List<String> reports() { return new ArrayList<>(reports); }

    public synchronized void failNextUrlMap() { failUrlMap = true; }

    @Override
    public synchronized void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] b;
        int code = 200;
        try {
            if (p.startsWith("/asset/")) {
                b = p.endsWith(".apk") ? "stand-in apk".getBytes() : PNG;
                type = p.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else {
                Scanner sc = new Scanner(x.getRequestBody(), "UTF-8").useDelimiter("\\A");
                Map<String, String> f = new LinkedHashMap<>();
                for (String kv : (sc.hasNext() ? sc.next() : "").split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
                Object r = answer(p, f);
                if (r == null) code = 404;
                b = String.valueOf(r == null ? json("status", 0, "msg", "not found") : r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            b = ("server error: " + e.getMessage()).getBytes();
            type = "text/plain";
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private Object answer(String p, Map<String, String> f) throws Exception {
        String sign = f.remove("sign"), all = join(f), u = f.get("uid"), g = f.get("gear_id");
        switch (p) {
            case "/game/check_login":
                return tokens.contains(u + " " + f.get("token")) ? json("result", 1, "uid", u) : json("result", 0, "msg", "token无效");
            case "/game/pay_info":
                return Integer.parseInt(f.get("amount")) <= 0 ? json("result", 0, "msg", "金额错误")
                        : json("result", 1, "orderid", "G" + (++seq), "callback", base + "/game/callback");
            case "/game/report":
                reports.add("game report " + all);
                return json("result", 1);
        }
        if (p.startsWith("/pay/")) return json("msg", "stand-in pay page: the order is paid only by markPaid", "orderid", p.substring(5));
        if (!p.startsWith("/sdk/")) return null;
        if (p.equals("/sdk/urlmap") && failUrlMap) {
            failUrlMap = false;
            throw new IOException("failNextUrlMap");
        }
        String key = apps.get(f.get("appid"));
        if (key == null || !md5(all + key).equals(sign))
            return p.equals("/sdk/init") ? json("status", 0, "msg", BAD, "data", json("status", 0, "msg", BAD)) : json("status", 0, "msg", BAD);
        switch (p) {
            case "/sdk/urlmap":
                List<Object> m = new ArrayList<Object>(Arrays.asList("do_init", base + "/sdk/init", "asset_url", base + "/asset/"));
                for (String k : "login mobile_login pay_ready order order_status report gm_init gm_pay prop_list send_prop".split(" ")) {
                    m.add(k);
                    m.add(base + "/sdk/" + k);
                }
                return ok(json(m.toArray()));
            case "/sdk/init":
                return ok(json("status", 1, "msg", "初始化成功", "update", "0", "udpate_url", base + "/asset/update.apk", "isdisplay_buoy", 1,
                        "isdisplay_ad", 0, "ad_pic", "ad.png", "ad_url", "", "bind_mobile_enabled", 0, "name_auth_enabled", 0,
                        "register_enabled", 1, "platform_money_enabled", 0, "is_accelerate", 0, "qq", "800000185", "username", "客服",
                        "discount", "1", "box_url", "", "box_pic_url", "", "box_icon", ""));
            case "/sdk/login":
                String[] w = user(f.get("username"), 0);
                return w == null ? json("status", 0, "msg", "账号不存在") : !w[1].equals(f.get("password")) ? json("status", 0, "msg", "密码错误")
                        : ok(login(w, UUID.randomUUID().toString()));
            case "/sdk/mobile_login":
                List<String[]> found = new ArrayList<>();
                for (String[] v : users)
                    if (v[2].equals(f.get("mobile")) && v[1].equals(f.get("password"))) found.add(v);
                String t = UUID.randomUUID().toString();
                if (found.isEmpty()) return json("status", 0, "msg", user(f.get("mobile"), 2) == null ? "账号不存在" : "密码错误");
                if (found.size() == 1) return ok(login(found.get(0), t));
                List<Object> list = new ArrayList<>();
                for (String[] v : found) {
                    tokens.add(v[0] + " " + t);
                    list.add(json("sdk_uid", v[3], "sdk_username", v[0], "nick_name", v[0]));
                }
                return ok(json("mobile", f.get("mobile"), "token", t, "list", jsonArray(list.toArray())));
            case "/sdk/order":
                String id = String.format("SY%06d", ++seq);
                orders.put(id, new HashMap<>(f));
                lastOrder = id;
                return ok(json("orderid", id, "url", base + "/pay/" + id, "amount", f.get("amount")));
            case "/sdk/order_status":
                Map<String, String> od = orders.get(f.get("orderid"));
                return od == null ? json("status", 0, "msg", "订单不存在") : ok(json("pay_status", od.containsKey("paid") ? 1 : 0));
            case "/sdk/report":
                reports.add("sdk report " + all);
                return ok(json());
            case "/sdk/gm_init":
                w = user(u, 3);
                return w == null || w[4] == null ? json("status", 0, "msg", "没有GM权限")
                        : ok(jsonArray(json("gear_id", "1", "gear_name", "GM一档", "gear_money", "30", "exsits_pri", rights.contains(u + " 1") ? 1 : 0),
                        json("gear_id", "2", "gear_name", "GM二档", "gear_money", "98", "exsits_pri", rights.contains(u + " 2") ? 1 : 0)));
            case "/sdk/prop_list":
                String[] n = "2".equals(g) ? new String[]{"神装", "坐骑"} : new String[]{"金币", "钻石"};
                return ok(jsonArray(json("prop_id", g + "01", "prop_name", n[0]), json("prop_id", g + "02", "prop_name", n[1])));
            case "/sdk/send_prop":
                return rights.contains(u + " " + g) ? json("status", 1, "msg", "发送成功") : json("status", 0, "msg", "该档位没有权限");
            case "/sdk/pay_ready":
            case "/sdk/gm_pay":
                return ok(json());
        }
        return null;
    }

    private StringBuilder login(String[] w, String t) {
        tokens.add(w[0] + " " + t);
        return json("id", w[3], "username", w[0], "token", t, "mobile", w[2], "id_card", "", "id_name", "",
                "icon_url", base + "/asset/icon.png", "platform_money", 0, "max_speed", 100, "question_contract_enabled", 0);
    }

    private String[] user(String v, int col) {
        for (String[] w : users) if (w[col].equals(v)) return w;
        return null;
    }

    private static String join(Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        return b.toString();
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    private static StringBuilder ok(Object data) { return json("status", 1, "msg", "成功", "data", data); }

    /** JSON object from name, value pairs: a String value is quoted, anything else (number, built JSON) is written as is. */
    private static StringBuilder json(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i > 0 ? "," : "").append(quote(kv[i])).append(':').append(kv[i + 1] instanceof String ? quote(kv[i + 1]) : kv[i + 1]);
        return b.append('}');
    }

    private static StringBuilder jsonArray(Object... items) {
        StringBuilder b = new StringBuilder("[");
        for (Object i : items) b.append(b.length() > 1 ? "," : "").append(i);
        return b.append(']');
    }

    private static String quote(Object s) {
        return '"' + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
