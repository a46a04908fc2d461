// Stand-in for the app's backend (APIURI.HOST_PATH), which can't be had: a JDK HttpServer on 127.0.0.1
// speaking APIcallUtill's AES protocol, answering each event from state it keeps (seeded from seed.json).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    static final int PAGE = 10;
    static final long HOUR = 3600000L;

    static class User { int uid, usersts; String un, mo, sid, code, parent, imei, imei2; }
    static class Ad {
        int id, reqtp, amt, beforeclicktime, afterclicktime, taketime, expiretime;
        String title, text, url, img, beforeadmsg, msg;
        boolean isstrictly, sts;
    }
    static class Click { int ucid, uid, ad, reqtp, amt, sts, hoursAgo; long time; boolean task; String pg, hms; }
    static class Product { int id, psts, amt, sts; String name, des, img; }
    static class Purchase { int upid, uid, pid, psts, amt, cost, sts; String date, name, mo, email, address, msg; }
    static class Msg { int id, uid; String date, msg; boolean isuser; }
    static class Seed {
        int refBonus, mra, minvc;
        String weblink, adid, welcome;
        Map<String, Integer> limits;
        List<User> users;
        List<Ad> ads;
        List<Click> clicks;
        List<Product> products;
        List<JsonObject> blockapplist;
    }

    private final Gson gson = new Gson();
    private final String passkey;
    private final Seed seed;
    private final byte[] png;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Click> clicks = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<Integer, Integer> nextAd = new HashMap<>();
    private final HttpServer server;
    private final String base;

    public static Backend start(String passkey) throws IOException {
        return new Backend(passkey);
    }

    private Backend(String passkey) throws IOException {
        this.passkey = passkey;
        seed = gson.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("/standin/seed.json"), "UTF-8"), Seed.class);
        png = read(Backend.class.getResourceAsStream("/standin/placeholder.png"));
        for (User u : seed.users) addUser(u);
        for (Click c : seed.clicks) {
            Ad a = ad(c.ad);
            c.ucid = clicks.size() + 1;
            c.reqtp = a.reqtp;
            c.amt = a.amt;
            c.time = System.currentTimeMillis() - c.hoursAgo * HOUR;
            clicks.add(c);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dream/api/user/Events", ex -> events(ex));
        server.createContext("/img/", ex -> send(ex, "image/png", png));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String url() {
        return base + "/dream/api/user/Events";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void nextAd(int reqtp, String title, String text) {
        List<Ad> list = ads(reqtp);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).title.equalsIgnoreCase(title) && list.get(i).text.equalsIgnoreCase(text)) {
                nextAd.put(reqtp, i);
                return;
            }
        }
        throw new IllegalArgumentException("no ad " + title + "/" + text);
    }

    private void events(HttpExchange ex) throws IOException {
        try {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), "UTF-8")).getAsJsonObject();
            JsonObject req = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, body.get("data").getAsString())).getAsJsonObject();
            String evt = req.get("evt").getAsString();
            JsonObject param = req.has("param") ? req.getAsJsonObject("param") : new JsonObject();
            JsonElement data = answer(evt, param);
            JsonObject out = new JsonObject();
            out.addProperty("sts", data != null);
            out.addProperty("evt", evt);
            out.add("param", param);
            out.add("data", data);
            JsonObject reply = new JsonObject();
            reply.addProperty("data", aes(Cipher.ENCRYPT_MODE, out.toString()));
            send(ex, "application/json", reply.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
        }
    }

    private synchronized JsonElement answer(String evt, JsonObject p) {
        if (evt.equals("time")) return new JsonPrimitive(date("yyyy-MM-dd'T'HH:mm:ss"));
        if (evt.equals("rcode")) {
            boolean ok = byCode(str(p, "rcode")) != null;
            return obj("sts", ok, "msg", ok ? "Valid code" : "Code is not valid");
        }
        if (evt.equals("login")) return login(p);
        User u = users.get(p.has("uid") ? p.get("uid").getAsInt() : -1);
        if (u == null) return obj("sts", false, "msg", "Unknown user");
        switch (evt) {
            case "init": return init(u, p);
            case "adreq": return adRequest(u, p.get("reqtp").getAsInt());
            case "userclick": return userClick(u, p);
            case "clickreport": {
                int tp = p.get("reqtp").getAsInt();
                return obj("uid", u.uid, "msg", "", "tc", count(u, tp, -1), "pc", count(u, tp, 3),
                        "sc", count(u, tp, 1), "rjc", count(u, tp, 2), "rc", remaining(u, tp));
            }
            case "hotlist": return obj("msg", "", "sts", true, "day", rank(1, 10), "week", rank(7, 3), "month", rank(30, 1));
            case "messages": {
                JsonArray list = new JsonArray();
                for (Msg m : msgs) if (m.uid == u.uid) list.add(obj("id", m.id, "date", m.date, "msg", m.msg, "isuser", m.isuser));
                return obj("uid", u.uid, "sts", true, "data", list);
            }
            case "msgsent": {
                String m = str(p, "msg").trim();
                if (m.isEmpty()) return obj("uid", u.uid, "sts", false, "msg", "Write a message first");
                addMsg(u.uid, m, true);
                return obj("uid", u.uid, "sts", true, "msg", "Sent");
            }
            case "products": {
                int tp = p.get("psts").getAsInt();
                JsonArray list = new JsonArray();
                for (Product pr : seed.products) {
                    if (pr.psts != tp) continue;
                    JsonObject j = gson.toJsonTree(pr).getAsJsonObject();
                    j.addProperty("img", img(pr.img));
                    list.add(j);
                }
                return obj("uid", u.uid, "mra", seed.mra, "ca", balance(u), "msg", "", "sts", true, "products", list);
            }
            case "buy": return buy(u, p);
            case "history": {
                int tp = p.get("psts").getAsInt();
                JsonArray list = new JsonArray();
                for (int i = purchases.size() - 1; i >= 0; i--) {
                    Purchase b = purchases.get(i);
                    Product pr = product(b.pid);
                    if (b.uid == u.uid && b.psts == tp) list.add(obj("uid", b.uid, "date", b.date, "pid", b.pid, "name", b.name,
                            "amt", b.amt, "des", pr.des, "img", img(pr.img), "sts", b.sts, "pname", pr.name, "address", b.address,
                            "email", b.email, "mo", b.mo, "msg", b.msg, "upid", b.upid));
                }
                return obj("sts", true, "msg", "", "userpurchase", list);
            }
            case "wallet": {
                int refc = refc(u), used = used(u), tc = clickCoins(u) + refc;
                return obj("uid", u.uid, "tc", tc, "tuc", used, "tbc", tc - used, "refc", refc);
            }
            case "downline": {
                String code = str(p, "code");
                int page = Math.max(1, p.get("page").getAsInt());
                List<User> down = downline(code);
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE; i < Math.min(down.size(), page * PAGE); i++) {
                    User d = down.get(i);
                    list.add(obj("uid", d.uid, "sid", d.sid, "un", d.un, "code", d.code, "dwCount", downline(d.code).size()));
                }
                return obj("uid", u.uid, "sts", true, "rcode", code, "tdwnCount", down.size(), "cp", page,
                        "back", page > 1, "next", page * PAGE < down.size(), "data", list);
            }
        }
        return null;
    }

    private JsonObject login(JsonObject p) {
        User parent = byCode(str(p, "rcode"));
        if (parent == null) return obj("sts", false, "msg", "Referral code is not valid");
        User u = new User();
        for (int id : users.keySet()) u.uid = Math.max(u.uid, id);
        u.uid++;
        u.code = "R" + (1000 + u.uid);
        while (byCode(u.code) != null) u.code += "X";
        u.un = str(p, "un");
        u.mo = str(p, "mo");
        u.sid = String.valueOf(u.uid);
        u.parent = parent.code;
        u.usersts = 1;
        u.imei = str(p, "imei");
        u.imei2 = str(p, "imei2");
        addUser(u);
        return obj("uid", u.uid, "un", u.un, "code", u.code, "sts", true, "msg", "Welcome " + u.un);
    }

    private JsonObject init(User u, JsonObject p) {
        JsonArray block = new JsonArray();
        for (JsonObject b : seed.blockapplist) {
            JsonObject c = b.deepCopy();
            c.addProperty("icon", img(b.get("icon").getAsString()));
            block.add(c);
        }
        JsonArray tasks = new JsonArray();
        for (Ad a : ads(3)) {
            Click c = null;
            boolean done = false;
            for (Click k : clicks) {
                if (k.uid != u.uid || k.ad != a.id) continue;
                if (k.task) c = k;
                done |= k.sts == 1 || k.sts == 3;
            }
            if (c == null) c = click(u, a, true);
            tasks.add(obj("ucid", c.ucid, "amt", a.amt, "appname", a.title, "package", a.url, "icon", img(a.img), "sts", done ? 1 : 0));
        }
        int vc = p.has("vc") ? p.get("vc").getAsInt() : 0;
        return obj("uid", u.uid, "usersts", u.usersts, "msg", u.usersts == 2 ? "You are blocked" : "", "weblink", seed.weblink,
                "adid", seed.adid, "isupdate", vc < seed.minvc, "date", date("yyyy-MM-dd'T'HH:mm:ss"),
                "blockapplist", block, "tasklist", tasks, "usernotification", new JsonArray());
    }

    private JsonObject adRequest(User u, int tp) {
        List<Ad> list = ads(tp);
        if (remaining(u, tp) <= 0 || list.isEmpty()) return obj("uid", u.uid, "sts", false, "msg", "No clicks remaining today");
        int i = nextAd.containsKey(tp) ? nextAd.get(tp) % list.size() : 0;
        nextAd.put(tp, i + 1);
        Ad a = list.get(i);
        JsonObject d = gson.toJsonTree(a).getAsJsonObject();
        d.remove("id");
        d.addProperty("uid", u.uid);
        d.addProperty("ucid", click(u, a, false).ucid);
        d.addProperty("img", img(a.img));
        return d;
    }

    private JsonObject userClick(User u, JsonObject p) {
        int ucid = p.get("ucid").getAsInt(), sts = p.get("sts").getAsInt();
        Click c = null;
        for (Click k : clicks) if (k.ucid == ucid && k.uid == u.uid) c = k;
        if (c == null || (sts != 2 && sts != 3)) return obj("uid", u.uid, "sts", false, "msg", "Unknown click");
        c.sts = sts;
        c.pg = str(p, "pg");
        c.hms = str(p, "hms");
        return obj("uid", u.uid, "msg", sts == 3 ? "Pending" : "Rejected", "pc", count(u, c.reqtp, 3),
                "rc", remaining(u, c.reqtp), "uc", madeToday(u, c.reqtp));
    }

    private JsonObject buy(User u, JsonObject p) {
        int psts = p.get("psts").getAsInt(), amt = p.get("amt").getAsInt();
        Product pr = product(p.get("pid").getAsInt());
        if (pr == null || pr.psts != psts) return obj("uid", u.uid, "sts", false, "msg", "Unknown product");
        int cost = psts == 3 ? pr.amt : amt * 100;
        if (cost > balance(u)) return obj("uid", u.uid, "sts", false, "msg", "You have not enough balance");
        Purchase b = new Purchase();
        b.upid = purchases.size() + 1;
        b.uid = u.uid;
        b.pid = pr.id;
        b.psts = psts;
        b.amt = amt;
        b.cost = cost;
        b.sts = 3;
        b.date = date("yyyy-MM-dd HH:mm:ss");
        b.name = str(p, "name");
        b.mo = str(p, "mo");
        b.email = str(p, "mail");
        b.address = str(p, "address");
        b.msg = "Pending";
        purchases.add(b);
        return obj("uid", u.uid, "sts", true, "msg", "Your request is received, it will be done soon");
    }

    private void addUser(User u) {
        users.put(u.uid, u);
        addMsg(u.uid, seed.welcome, false);
    }

    private void addMsg(int uid, String text, boolean isuser) {
        Msg m = new Msg();
        m.id = msgs.size() + 1;
        m.uid = uid;
        m.date = date("yyyy-MM-dd HH:mm:ss");
        m.msg = text;
        m.isuser = isuser;
        msgs.add(m);
    }

    private Click click(User u, Ad a, boolean task) {
        Click c = new Click();
        c.ucid = clicks.size() + 1;
        c.uid = u.uid;
        c.ad = a.id;
        c.reqtp = a.reqtp;
        c.amt = a.amt;
        c.time = System.currentTimeMillis();
        c.task = task;
        clicks.add(c);
        return c;
    }

    private int count(User u, int tp, int sts) {
        int n = 0;
        for (Click c : clicks) if (!c.task && c.uid == u.uid && c.reqtp == tp && (sts < 0 || c.sts == sts)) n++;
        return n;
    }

    private int madeToday(User u, int tp) {
        String today = date("yyyy-MM-dd");
        int n = 0;
        for (Click c : clicks) if (!c.task && c.uid == u.uid && c.reqtp == tp && date("yyyy-MM-dd", c.time).equals(today)) n++;
        return n;
    }

    private int remaining(User u, int tp) {
        Integer limit = seed.limits.get(String.valueOf(tp));
        return Math.max(0, (limit == null ? 0 : limit) - madeToday(u, tp));
    }

    private int clickCoins(User u) {
        int n = 0;
        for (Click c : clicks) if (c.uid == u.uid && (c.sts == 1 || c.sts == 3)) n += c.amt;
        return n;
    }

    private int refc(User u) {
        return seed.refBonus * downline(u.code).size();
    }

    private int used(User u) {
        int n = 0;
        for (Purchase b : purchases) if (b.uid == u.uid) n += b.cost;
        return n;
    }

    private int balance(User u) {
        return clickCoins(u) + refc(u) - used(u);
    }

    private JsonArray rank(int days, int top) {
        final Map<Integer, Integer> sum = new HashMap<>();
        long from = System.currentTimeMillis() - days * 24 * HOUR;
        for (Click c : clicks) if ((c.sts == 1 || c.sts == 3) && c.time >= from) sum.merge(c.uid, c.amt, Integer::sum);
        List<Integer> ids = new ArrayList<>(sum.keySet());
        ids.sort((a, b) -> sum.get(b).equals(sum.get(a)) ? a - b : sum.get(b) - sum.get(a));
        JsonArray list = new JsonArray();
        for (int id : ids.subList(0, Math.min(top, ids.size()))) {
            User u = users.get(id);
            list.add(obj("uid", u.uid, "sid", u.sid, "un", u.un, "amt", sum.get(id)));
        }
        return list;
    }

    private List<User> downline(String code) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (code.equals(u.parent)) list.add(u);
        return list;
    }

    private List<Ad> ads(int tp) {
        List<Ad> list = new ArrayList<>();
        for (Ad a : seed.ads) if (a.reqtp == tp) list.add(a);
        return list;
    }

    private Ad ad(int id) {
        for (Ad a : seed.ads) if (a.id == id) return a;
        return null;
    }

    private Product product(int id) {
        for (Product p : seed.products) if (p.id == id) return p;
        return null;
    }

    private User byCode(String code) {
        for (User u : users.values()) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }

    private String img(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private static String str(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : "";
    }

    private static String date(String format) {
        return date(format, System.currentTimeMillis());
    }

    private static String date(String format, long time) {
        return new SimpleDateFormat(format, Locale.UK).format(new Date(time));
    }

    private JsonObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return gson.toJsonTree(m).getAsJsonObject();
    }

    private String aes(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("SHA-256").digest(passkey.getBytes("UTF-8"));
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), "UTF-8");
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
