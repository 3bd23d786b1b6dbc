// Stand-in for the company's server (API under /express/, SMS gateway under /gateway/), data in memory.
package com.qy13.express.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class ExpressServer {
    static final int PAGE = 10, DAILY_GIFT = 10, UNIT_PRICE = 50;
    static final String SIGN = "【短信平台】";
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Set<String> OPEN = Set.of("api/user/register", "api/user/gettelcode", "api/user/resetpwd",
            "api/common/checkversion", "api/user/bindwechat");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static class Sms { public final String phone, text, time; Sms(String p, String t) { phone = p; text = t; time = now(); } }
    public static class Acc {
        public int id, wallet, gift = DAILY_GIFT; public long balance; public Integer referrer;
        public String phone, nickname, avatar = "", unionid, pushregid, createTime; String salt, hash; LocalDate giftDay = LocalDate.now();
    }
    public static class Tm { public int id, owner, signId, type, status = 1; public String name, content; long submitted; }
    static class Sg { int id, hot; String name, code; Sg(int i, String n, String c, int h) { id = i; name = n; code = c; hot = h; } }
    public static class Msg {
        public String id, phone, num, nu = "", sign, content, createTime, pickupTime, nuinfo, replyContent;
        public int owner, tmplId, status, operStatus = 1, pickupMethod, units, free; public long paid; LocalDateTime at;
    }
    public static class Rep { public String mid, phone, num, content, createTime; public int owner, type, status; }
    public static class Feedback { public int owner; public String content; public List<String> pics = new ArrayList<>(); }
    static class Order { String no; int owner, money, type; boolean paid; }
    static class Token { int owner; String token, title; JsonObject item; }
    public static class CouponOrder { public int owner, status; public String title, tradeId, payPrice, token, createTime; public double giftFee; }
    static class Code { String code; long t; boolean used; }
    static class Part { String name, filename; byte[] data; }

    final List<Sms> outbox = new ArrayList<>();
    final List<Acc> accs = new ArrayList<>();
    final List<Tm> tmpls = new ArrayList<>();
    final List<Sg> signs = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Rep> reps = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Token> tokens = new ArrayList<>();
    final List<CouponOrder> couponOrders = new ArrayList<>();
    final List<String> withdrawals = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    JsonArray materials; List<JsonObject> coupons;
    int seq = 1000, reviewSeconds = 30, latestCode = 1; boolean latestForce;
    String latestName = "1.0", latestInfo = "";
    HttpServer http; ExecutorService pool; String host;

    // ---- start, stop and the test API ----
    public static ExpressServer start(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        ExpressServer s = new ExpressServer();
        s.seed();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "express-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.host = "127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    public String baseUrl() { return "http://" + host + "/express/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    public synchronized List<Sms> outbox() { return new ArrayList<>(outbox); }
    public synchronized String lastCode(String phone) { Code c = codes.get(phone); return c == null ? null : c.code; }
    public synchronized Acc user(String phone) { return byPhone(phone); }
    public synchronized List<Msg> messages() { return new ArrayList<>(msgs); }
    public synchronized List<Rep> replies() { return new ArrayList<>(reps); }
    public synchronized List<Tm> templates() { return new ArrayList<>(tmpls); }
    public synchronized List<Feedback> feedbacks() { return new ArrayList<>(feedbacks); }
    public synchronized List<CouponOrder> couponOrders() { return new ArrayList<>(couponOrders); }
    public synchronized void approve(int tmplId) { for (Tm t : tmpls) if (t.id == tmplId) t.status = 2; }
    public synchronized void reject(int tmplId) { for (Tm t : tmpls) if (t.id == tmplId) t.status = 3; }
    /** Seconds after which a template under review is approved by itself; negative: only by approve(). */
    public synchronized void setReviewSeconds(int s) { reviewSeconds = s; }
    public synchronized void setLatestVersion(int code, String name, String info, boolean force) {
        latestCode = code; latestName = name; latestInfo = info; latestForce = force;
    }
    public synchronized void addBalance(String phone, long units) { byPhone(phone).balance += units; }
    public synchronized void addWallet(String phone, int fen) { byPhone(phone).wallet += fen; }
    public synchronized void setGift(String phone, int n) { Acc a = byPhone(phone); gift(a); a.gift = n; }

    public static void main(String[] args) throws Exception {
        ExpressServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("Express server: " + s.baseUrl());
        System.out.println("SMS gateway: http://" + s.host + "/gateway/inbound (phone, content)");
        Thread.currentThread().join();
    }

    void seed() throws Exception {
        String[][] sg = {{"中通快递", "Z", "1"}, {"圆通速递", "Y", "1"}, {"申通快递", "S", "1"}, {"韵达快递", "Y", "1"},
                {"顺丰速运", "S", "0"}, {"百世快递", "B", "0"}, {"邮政EMS", "Y", "0"}, {"京东物流", "J", "0"}, {"社区驿站", "S", "1"}};
        for (int i = 0; i < sg.length; i++) signs.add(new Sg(i + 1, sg[i][0], sg[i][1], Integer.parseInt(sg[i][2])));
        InputStream in = ExpressServer.class.getResourceAsStream("/coupons.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/coupons.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject o = new JsonParser().parse(r).getAsJsonObject();
            materials = o.getAsJsonArray("materials");
            coupons = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("items")) coupons.add(e.getAsJsonObject());
        }
    }

    // ---- HTTP ----
    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            List<Part> parts = new ArrayList<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, parts);
            else parse(new String(body, StandardCharsets.UTF_8), p);
            if ("GET".equals(ex.getRequestMethod())) { get(ex, path, p); return; }
            Map<String, Object> r;
            synchronized (this) {
                try {
                    if (path.startsWith("/express/")) r = api(ex, path.substring(9), p, parts);
                    else if (path.startsWith("/gateway/")) r = gateway(path.substring(9), p);
                    else r = null;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = r(3, "参数错误", null);
                }
            }
            if (r == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            if ("1".equals(p.get("html"))) {
                send(ex, 200, "text/html; charset=utf-8", page("<p>" + r.get("errmsg") + "</p>"));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String ct, Map<String, String> p, List<Part> parts) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = chunk.substring(0, h), data = chunk.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Part part = new Part();
            part.name = attr(head, "name");
            part.filename = attr(head, "filename");
            part.data = data.getBytes(StandardCharsets.ISO_8859_1);
            if (part.filename == null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            else parts.add(part);
        }
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    void get(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        String rest = path.startsWith("/express/") ? path.substring(9) : "";
        byte[] b;
        synchronized (this) { b = files.get(rest); }
        if (b != null) {
            send(ex, 200, rest.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : rest.endsWith(".png") ? "image/png" : "image/jpeg", b);
        } else if (rest.startsWith("img/")) {
            send(ex, 200, "image/png", image(rest));
        } else if (rest.startsWith("download/")) {
            send(ex, 200, "application/vnd.android.package-archive", ("APK " + rest).getBytes());
        } else if (rest.startsWith("mobile/home/qrcode")) {
            String id = p.getOrDefault("id", rest.substring(18).replace("/", ""));
            send(ex, 200, "text/html; charset=utf-8", promo(id));
        } else if (rest.equals("mobile/home/desc")) {
            send(ex, 200, "text/html; charset=utf-8", page("<h3>资费说明</h3><p>每条短信0.05元，超过一条长度按两条计费；每日赠送"
                    + DAILY_GIFT + "条免费短信，优先使用。</p>"));
        } else send(ex, 404, "text/plain", "not found".getBytes());
    }

    static byte[] page(String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    synchronized byte[] promo(String id) {
        Acc ref = null;
        for (Acc a : accs) if (String.valueOf(a.id).equals(id)) ref = a;
        if (ref == null) return page("<p>推广码无效</p>");
        return page("<h3>" + ref.nickname + " 邀请您注册</h3>"
                + "<form method=\"post\" action=\"/express/api/user/gettelcode\"><input type=\"hidden\" name=\"type\" value=\"1\">"
                + "<input type=\"hidden\" name=\"html\" value=\"1\"><input name=\"phone\" placeholder=\"手机号\">"
                + "<button type=\"submit\">获取验证码</button></form>"
                + "<form method=\"post\" action=\"/express/api/user/register\"><input type=\"hidden\" name=\"referrer\" value=\"" + ref.id + "\">"
                + "<input type=\"hidden\" name=\"html\" value=\"1\"><input name=\"phone\" placeholder=\"手机号\">"
                + "<input name=\"telcode\" placeholder=\"验证码\"><input name=\"password\" type=\"password\" placeholder=\"密码\">"
                + "<button type=\"submit\">注册</button></form>");
    }

    static byte[] image(String name) throws Exception {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- API ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> r(int code, String msg, Object data) { return m("errcode", code, "errmsg", msg, "data", data, "msg", ""); }
    static Map<String, Object> ok(Object data) { return r(0, "成功", data); }
    static Map<String, Object> fail(String msg) { return r(3, msg, null); }
    static String now() { return LocalDateTime.now().format(TF); }
    static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }
    static boolean isTel(String s) { return s != null && s.matches("1[3-9]\\d{9}"); }
    static String nz(String s) { return s == null ? "" : s; }

    Map<String, Object> api(HttpExchange ex, String path, Map<String, String> p, List<Part> parts) throws Exception {
        String sid = sid(ex);
        Integer uid = sid == null ? null : sessions.get(sid);
        Acc u = uid == null ? null : accs.stream().filter(a -> a.id == uid).findFirst().orElse(null);
        if (path.startsWith("api/") && !OPEN.contains(path) && u == null) return r(1, "无效登录状态", null);
        String phone = p.get("phone");
        switch (path) {
            case "auth": {
                Acc a = byPhone(phone);
                if (a == null || !a.hash.equals(hash(a.salt, nz(p.get("password"))))) return fail("账号或密码错误");
                return ok(login(ex, a));
            }
            case "wxauth": {
                String union = p.get("wxtoken");
                if (union == null || union.isEmpty()) return fail("微信授权失败");
                for (Acc a : accs) if (union.equals(a.unionid)) return ok(login(ex, a));
                return r(2, "请先绑定手机号", null);
            }
            case "api/user/gettelcode": {
                if (!isTel(phone)) return fail("手机号格式错误");
                int type = num(nz(p.get("type")));
                Acc a = byPhone(phone);
                if (type == 1 && a != null) return fail("该手机号已注册");
                if (type == 2 && a == null) return fail("该手机号未注册");
                if (type == 3 && a == null) return r(2, "请先注册", null);
                Code c = new Code();
                c.code = String.format("%06d", rnd.nextInt(1000000));
                c.t = System.currentTimeMillis();
                codes.put(phone, c);
                sms(phone, SIGN + "您的验证码是" + c.code + "，10分钟内有效，请勿泄露。");
                return r(0, "验证码已发送", null);
            }
            case "api/user/register": {
                if (!isTel(phone)) return fail("手机号格式错误");
                if (nz(p.get("password")).isEmpty()) return fail("密码不能为空");
                if (byPhone(phone) != null) return fail("该手机号已注册");
                if (!verify(phone, p.get("telcode"))) return fail("验证码错误");
                Acc a = create(phone, p.get("password"));
                bindUnion(a, p.get("wxunionid"));
                int ref = num(nz(p.get("referrer")));
                for (Acc x : accs) if (x.id == ref && x != a) a.referrer = ref;
                return r(0, "注册成功", user(a));
            }
            case "api/user/bindwechat": {
                if (!verify(phone, p.get("telcode"))) return fail("验证码错误");
                if (nz(p.get("wxunionid")).isEmpty()) return fail("微信授权失败");
                Acc a = byPhone(phone);
                if (a == null) a = create(phone, Long.toHexString(rnd.nextLong()));
                bindUnion(a, p.get("wxunionid"));
                return ok(login(ex, a));
            }
            case "api/user/resetpwd": {
                Acc a = byPhone(phone);
                if (a == null) return fail("该手机号未注册");
                if (nz(p.get("pwd")).isEmpty()) return fail("密码不能为空");
                if (!verify(phone, p.get("telcode"))) return fail("验证码错误");
                setPwd(a, p.get("pwd"));
                return ok(null);
            }
            case "api/user/changepwd": {
                if (!u.hash.equals(hash(u.salt, nz(p.get("oldpwd"))))) return fail("原密码错误");
                if (nz(p.get("newpwd")).isEmpty()) return fail("密码不能为空");
                setPwd(u, p.get("newpwd"));
                return ok(null);
            }
            case "api/user/logout": {
                sessions.remove(sid);
                ex.getResponseHeaders().add("Set-Cookie", "sid=; Path=/express; Max-Age=0");
                return ok(null);
            }
            case "api/message/index": {
                u.pushregid = p.get("pushregid");
                LocalDate today = LocalDate.now();
                List<Msg> mine = msgs.stream().filter(x -> x.owner == u.id && x.at.toLocalDate().equals(today)).collect(Collectors.toList());
                return ok(m("sendAll", mine.size(),
                        "unPickup", mine.stream().filter(x -> x.operStatus == 1).count(),
                        "sendFailed", mine.stream().filter(x -> x.status == 3).count(),
                        "unReadReply", reps.stream().filter(x -> x.owner == u.id && x.type == 1 && x.status == 0).count(),
                        "user", user(u),
                        "banners", List.of(m("img", baseUrl() + "img/banner1.png", "url", baseUrl() + "mobile/home/qrcode?id=" + u.id, "title", "邀请好友"),
                                m("img", baseUrl() + "img/banner2.png", "url", baseUrl() + "mobile/home/desc", "title", "资费说明"))));
            }
            case "api/tmpl/signlist":
                return ok(m("items", signs.stream().map(s -> m("id", s.id, "name", s.name, "quickCheckCode", s.code, "isHot", s.hot))
                        .collect(Collectors.toList())));
            case "api/tmpl/list":
                return ok(m("items", tmpls.stream().filter(t -> t.owner == u.id).map(this::tmplJson).collect(Collectors.toList())));
            case "api/tmpl/edit": {
                Sg s = sign(num(nz(p.get("signid"))));
                if (s == null) return fail("请选择签名");
                if (nz(p.get("content")).isEmpty()) return fail("模板内容不能为空");
                int id = num(nz(p.get("id")));
                Tm t = id > 0 ? tmpl(u, id) : new Tm();
                if (t == null) return fail("模板不存在");
                if (id <= 0) { t.id = ++seq; t.owner = u.id; tmpls.add(t); }
                t.name = nz(p.get("name"));
                t.content = p.get("content");
                t.signId = s.id;
                t.status = 1;
                t.submitted = System.currentTimeMillis();
                return r(0, "已提交审核", null);
            }
            case "api/tmpl/del": {
                Tm t = tmpl(u, num(nz(p.get("id"))));
                if (t == null) return fail("模板不存在");
                tmpls.remove(t);
                return ok(null);
            }
            case "api/tmpl/check": {
                Tm t = tmpl(u, num(nz(p.get("id"))));
                return t != null && t.status == 2 ? ok(null) : fail("模板不可用");
            }
            case "api/message/send": return send(u, new JsonParser().parse(p.get("mes")).getAsJsonObject());
            case "api/message/list": return ok(list(u, p));
            case "api/message/resend": {
                Msg x = msg(u, p.get("mid"));
                if (x == null) return fail("短信不存在");
                if (!canPay(u, x.units)) return fail("余额不足，请充值");
                deliver(u, x);
                return x.status == 2 ? ok(null) : fail("号码无效，发送失败");
            }
            case "api/message/pickup": {
                Msg x = msg(u, p.get("mid"));
                if (x == null) return fail("短信不存在");
                int st = num(nz(p.get("status")));
                if (st < 1 || st > 3) return fail("状态错误");
                x.operStatus = st;
                x.pickupMethod = st == 2 ? 1 : st == 3 ? 3 : 0;
                x.pickupTime = st == 1 ? null : now();
                if (st == 1) x.nuinfo = null;
                return ok(null);
            }
            case "api/message/uploaddelivery": {
                Part pic = parts.stream().filter(x -> x.data.length > 0).findFirst().orElse(null);
                if (pic == null) return fail("请上传图片");
                String url = store("d", pic);
                Msg x = msg(u, p.get("msgid"));
                if (x != null) {
                    x.operStatus = 2; x.pickupMethod = 2; x.pickupTime = now(); x.nuinfo = url;
                }
                return ok(url);
            }
            case "api/message/replylist": {
                int st = num(nz(p.get("status")));
                String kw = nz(phone), day = nz(p.get("date"));
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = reps.size() - 1; i >= 0; i--) {
                    Rep x = reps.get(i);
                    if (x.owner == u.id && x.type == 1 && x.phone.contains(kw) && (st != 2 || x.status == 0)
                            && (st != 3 || x.status == 1) && x.createTime.startsWith(day)) l.add(repJson(x));
                }
                return ok(page(l, p));
            }
            case "api/message/replydetail": {
                Msg x = msg(u, p.get("mid"));
                if (x == null) return ok(List.of());
                List<Map<String, Object>> l = new ArrayList<>();
                for (Msg y : msgs) if (y.owner == u.id && y.phone.equals(x.phone))
                    l.add(m("mid", y.id, "createTime", y.createTime, "phone", y.phone, "num", y.num, "status", 1, "content", y.content, "type", 0));
                for (Rep y : reps) if (y.owner == u.id && y.phone.equals(x.phone)) { l.add(repJson(y)); y.status = 1; }
                l.sort(Comparator.comparing(o -> (String) o.get("createTime")));
                return ok(l);
            }
            case "api/message/reply": {
                Msg x = msg(u, p.get("mid"));
                String text = nz(p.get("content"));
                if (x == null) return fail("短信不存在");
                if (text.isEmpty()) return fail("回复内容不能为空");
                int units = text.length() <= 70 ? 1 : (text.length() + 66) / 67;
                if (!canPay(u, units)) return fail("余额不足，请充值");
                pay(u, units, null);
                Rep y = new Rep();
                y.owner = u.id; y.mid = x.id; y.phone = phone == null ? x.phone : phone; y.num = x.num;
                y.content = text; y.type = 0; y.status = 1; y.createTime = now();
                reps.add(y);
                sms(y.phone, "【" + x.sign + "】" + text);
                return ok(null);
            }
            case "api/message/readall":
                for (Rep y : reps) if (y.owner == u.id) y.status = 1;
                return ok(null);
            case "api/order/pay": return order(u, num(nz(p.get("money"))), num(nz(p.get("type"))));
            case "api/user/postwithdraw": {
                int money = num(nz(p.get("money")));
                if (money <= 0) return fail("金额错误");
                if (money * 100 > u.wallet) return fail("钱包余额不足");
                u.wallet -= money * 100;
                withdrawals.add(u.phone + " " + money + " " + now());
                return r(0, "提现申请已提交", null);
            }
            case "api/user/spreadlist": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = accs.size() - 1; i >= 0; i--) {
                    Acc a = accs.get(i);
                    if (Objects.equals(a.referrer, u.id)) l.add(m("id", a.id, "nickname", a.nickname, "avatar", a.avatar, "createTime", a.createTime));
                }
                Map<String, Object> r = ok(page(l, p));
                r.put("msg", String.valueOf(l.size()));
                return r;
            }
            case "api/user/postfeedback": {
                Feedback f = new Feedback();
                f.owner = u.id;
                f.content = nz(p.get("content"));
                if (f.content.isEmpty()) return fail("反馈内容不能为空");
                for (Part x : parts) if (x.data.length > 0) f.pics.add(store("f", x));
                feedbacks.add(f);
                System.out.println("[feedback] " + u.phone + ": " + f.content + " " + f.pics);
                return r(0, "感谢您的反馈", null);
            }
            case "api/common/checkversion": {
                if (num(nz(p.get("vcode"))) >= latestCode) return r(0, "已经是最新版本", null);
                return r(2, "有新版本", m("versioninfo", latestInfo.isEmpty() ? "新版本 V" + latestName : latestInfo, "isforce", latestForce ? 1 : 0,
                        "url", baseUrl() + "download/express-" + latestName + ".apk"));
            }
            case "api/tbk/getmaterials": return ok(materials);
            case "api/tbk/list": return ok(tbkList(p));
            case "api/tbk/gettoken": {
                Token t = new Token();
                t.owner = u.id;
                t.title = nz(p.get("title"));
                t.item = coupons.stream().filter(c -> c.get("title").getAsString().equals(t.title)).findFirst().orElse(null);
                StringBuilder b = new StringBuilder("￥");
                for (int i = 0; i < 11; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(rnd.nextInt(56)));
                t.token = b.append("￥").toString();
                tokens.add(t);
                return ok(m("title", t.title, "token", t.token));
            }
            case "api/tbk/couponorderlist": {
                int type = num(nz(p.get("type")));
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = couponOrders.size() - 1; i >= 0; i--) {
                    CouponOrder o = couponOrders.get(i);
                    if (o.owner == u.id && o.status == type) l.add(m("title", o.title, "tradeId", o.tradeId, "payPrice", o.payPrice,
                            "giftFee", o.giftFee, "createTime", o.createTime, "statusName", new String[]{"", "待返", "返现", "退款"}[o.status]));
                }
                return ok(page(l, p));
            }
            default: return null;
        }
    }

    // ---- accounts ----
    Acc byPhone(String phone) { for (Acc a : accs) if (a.phone.equals(phone)) return a; return null; }

    Acc create(String phone, String pwd) {
        Acc a = new Acc();
        a.id = ++seq; a.phone = phone; a.nickname = "用户" + phone.substring(7); a.createTime = now();
        setPwd(a, pwd);
        accs.add(a);
        Tm t = new Tm();
        t.id = ++seq; t.owner = a.id; t.name = "取件通知"; t.content = "您的快递已到驿站，请凭取件码#1#及时取件。"; t.signId = 9; t.status = 2;
        tmpls.add(t);
        return a;
    }

    void bindUnion(Acc a, String union) {
        if (union == null || union.isEmpty()) return;
        for (Acc x : accs) if (union.equals(x.unionid)) x.unionid = null;
        a.unionid = union;
    }

    void setPwd(Acc a, String pwd) {
        byte[] s = new byte[16];
        rnd.nextBytes(s);
        a.salt = hex(s);
        a.hash = hash(a.salt, pwd);
    }

    static String hash(String salt, String pwd) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

    boolean verify(String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || c.used || !c.code.equals(code) || System.currentTimeMillis() - c.t > 600_000) return false;
        c.used = true;
        return true;
    }

    static String sid(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) for (String c : cookie.split(";\\s*")) if (c.startsWith("sid=")) return c.substring(4);
        return null;
    }

    Map<String, Object> login(HttpExchange ex, Acc a) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a.id);
        ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/express; HttpOnly");
        return user(a);
    }

    Map<String, Object> user(Acc a) {
        return m("id", a.id, "phone", a.phone, "nickname", a.nickname, "avatar", a.avatar, "balance", String.valueOf(a.balance),
                "giftCount", gift(a), "wallet", a.wallet, "createTime", a.createTime);
    }

    int gift(Acc a) {
        if (!LocalDate.now().equals(a.giftDay)) { a.gift = DAILY_GIFT; a.giftDay = LocalDate.now(); }
        return a.gift;
    }

    // ---- templates and sending ----
    Sg sign(int id) { for (Sg s : signs) if (s.id == id) return s; return null; }

    Tm tmpl(Acc u, int id) { for (Tm t : tmpls) if (t.id == id && t.owner == u.id) return review(t); return null; }

    Tm review(Tm t) {
        if (t.status == 1 && reviewSeconds >= 0 && System.currentTimeMillis() - t.submitted >= reviewSeconds * 1000L) t.status = 2;
        return t;
    }

    Map<String, Object> tmplJson(Tm t) {
        review(t);
        return m("id", t.id, "name", t.name, "content", t.content, "signName", sign(t.signId).name, "signID", t.signId,
                "type", t.type, "status", t.status, "statusName", new String[]{"", "审核中", "可用", "不可用"}[t.status]);
    }

    /** Segments per message, as Tmpl.DatasBean.getLen(). */
    int len(Tm t) {
        String s = sign(t.signId).name;
        int temp = s.isEmpty() ? 3 : s.length() + 2;
        int limit = t.content.contains("#1#") ? 70 - temp + 3 - 9 : 70 - temp;
        return t.content.length() > limit ? 2 : 1;
    }

    Map<String, Object> send(Acc u, JsonObject mes) {
        Tm t = tmpl(u, mes.get("tmplid").getAsInt());
        if (t == null || t.status != 2) return fail("模板不可用");
        JsonArray arr = mes.getAsJsonArray("phones");
        if (arr == null || arr.size() == 0) return fail("没有要发送的号码");
        int units = len(t);
        if (!canPay(u, units * arr.size())) return fail("余额不足，请充值");
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            Msg x = new Msg();
            x.id = String.valueOf(++seq); x.owner = u.id; x.tmplId = t.id; x.units = units;
            x.phone = str(o, "phone");
            x.num = str(o, "area") + str(o, "numOne") + str(o, "devider") + str(o, "numTwo");
            x.nu = str(o, "nu");
            x.sign = sign(t.signId).name;
            x.content = "【" + x.sign + "】" + t.content.replace("#1#", x.num);
            msgs.add(x);
            deliver(u, x);
        }
        return r(0, "发送成功", null);
    }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    /** Hands a message to the gateway: valid mobile numbers are charged and sent, others fail. */
    void deliver(Acc u, Msg x) {
        x.at = LocalDateTime.now();
        x.createTime = x.at.format(TF);
        if (isTel(x.phone)) {
            pay(u, x.units, x);
            x.status = 2;
            sms(x.phone, x.content);
        } else x.status = 3;
    }

    boolean canPay(Acc u, int units) { return Math.max(0, units - gift(u)) * (long) UNIT_PRICE <= u.balance; }

    void pay(Acc u, int units, Msg x) {
        int free = Math.min(gift(u), units);
        u.gift -= free;
        long cost = (long) (units - free) * UNIT_PRICE;
        u.balance -= cost;
        if (x != null) { x.free += free; x.paid += cost; }
    }

    void sms(String phone, String text) {
        outbox.add(new Sms(phone, text));
        System.out.println("[SMS] to " + phone + ": " + text);
    }

    Msg msg(Acc u, String id) { for (Msg x : msgs) if (x.id.equals(id) && x.owner == u.id) return x; return null; }

    Map<String, Object> list(Acc u, Map<String, String> p) {
        int st = num(nz(p.get("status"))), type = num(nz(p.get("type"))), date = num(nz(p.get("date")));
        boolean pickup = "2".equals(p.get("searchmethod"));
        String kw = nz(p.get("phone"));
        LocalDate today = LocalDate.now(), day;
        try { day = LocalDate.parse(nz(p.get("datestr"))); } catch (Exception e) { day = today; }
        LocalDate d5 = day;
        Predicate<LocalDate> when = date == 1 ? d -> !d.isBefore(today.minusDays(2)) : date == 2 ? d -> !d.isBefore(today.minusDays(6))
                : date == 3 ? d -> YearMonth.from(d).equals(YearMonth.now()) : date == 4 ? d -> YearMonth.from(d).equals(YearMonth.now().minusMonths(1))
                : date == 5 ? d -> d.equals(d5) : d -> d.equals(today);
        List<Map<String, Object>> l = new ArrayList<>();
        List<Msg> sorted = new ArrayList<>(msgs);
        sorted.sort(Comparator.comparing((Msg x) -> x.at).reversed());
        for (Msg x : sorted) {
            String field = type == 2 ? x.num : type == 3 ? x.nu : x.phone;
            if (x.owner != u.id || !field.contains(kw) || !when.test(x.at.toLocalDate())) continue;
            if (st != 0 && (pickup ? x.operStatus : x.status) != st) continue;
            l.add(m("id", x.id, "createTime", x.createTime, "phone", x.phone, "num", x.num,
                    "descStatus", new String[]{"", "待成功", "已成功", "失败", "未知"}[x.status], "content", x.content, "nu", x.nu,
                    "signName", x.sign, "replyContent", x.replyContent, "operStatus", x.operStatus, "pickupMethod", x.pickupMethod,
                    "pickupTime", x.pickupTime, "nuinfo", x.nuinfo));
        }
        return m("total", l.size(), "items", page(l, p));
    }

    static <T> List<T> page(List<T> l, Map<String, String> p) {
        int from = Math.max(0, num(nz(p.get("pageindex"))) - 1) * PAGE;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    static Map<String, Object> repJson(Rep x) {
        return m("mid", x.mid, "createTime", x.createTime, "phone", x.phone, "num", x.num, "status", x.status,
                "replycontent", x.content, "content", x.content, "type", x.type);
    }

    String store(String prefix, Part part) {
        String ext = part.filename != null && part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
        String name = "upload/" + prefix + (++seq) + ext;
        files.put(name, part.data);
        return baseUrl() + name;
    }

    // ---- payments and coupons ----
    Map<String, Object> order(Acc u, int money, int type) throws Exception {
        if (money <= 0) return fail("金额错误");
        if (type == 3) {
            if (u.wallet < money / 10) return fail("钱包余额不足");
            u.wallet -= money / 10;
            u.balance += money;
            return r(0, "充值成功", "W" + (++seq));
        }
        if (type != 1 && type != 2) return fail("不支持的支付方式");
        Order o = new Order();
        o.no = "E" + System.currentTimeMillis() + (++seq); o.owner = u.id; o.money = money; o.type = type;
        orders.add(o);
        String notify = "http://" + host + "/gateway/paynotify";
        if (type == 1) {
            String biz = "{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + String.format("%.2f", money / 1000.0)
                    + "\",\"subject\":\"短信充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String s = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                    + enc(notify) + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
            // The sign is a bare SHA-256 digest in Base64, while sign_type RSA2 in Alipay means an
            // RSA signature over SHA-256 made with the merchant's private key.
            return ok(s + "&sign=" + enc(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(s.getBytes(StandardCharsets.UTF_8)))));
        }
        // The prepayid is built from the order number here, whereas WeChat Pay issues prepay ids
        // only from its unified-order request.
        Map<String, String> w = new TreeMap<>(Map.of("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + o.no,
                "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay"));
        String s = w.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=standin";
        w.put("sign", hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))).toUpperCase());
        return ok(GSON.toJson(w));
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    List<Map<String, Object>> tbkList(Map<String, String> p) {
        int mid = num(nz(p.get("mid"))), order = num(nz(p.get("order")));
        String kw = nz(p.get("kw")).toLowerCase();
        boolean hasCoupon = "1".equals(p.get("hascoupon"));
        List<JsonObject> l = coupons.stream().filter(c -> (kw.isEmpty() ? c.get("mid").getAsInt() == mid : c.get("title").getAsString().toLowerCase().contains(kw))
                && (!hasCoupon || c.get("coupon").getAsInt() > 0)).collect(Collectors.toList());
        Comparator<JsonObject> cmp = order == 2 ? Comparator.comparingDouble(c -> -c.get("gift").getAsDouble() / c.get("price").getAsDouble())
                : order == 3 ? Comparator.comparingDouble(c -> c.get("price").getAsDouble() - c.get("coupon").getAsInt())
                : order == 4 ? Comparator.comparingInt(c -> -c.get("volume").getAsInt()) : null;
        if (cmp != null) l.sort(cmp);
        return page(l, p).stream().map(c -> m("title", c.get("title").getAsString(), "zkFinalPrice", c.get("price").getAsString(),
                "couponAmount", c.get("coupon").getAsInt(), "volume", c.get("volume").getAsInt(), "giftFee", c.get("gift").getAsDouble(),
                "pictUrl", "//" + host + "/express/" + c.get("pict").getAsString(), "couponClickUrl", c.get("couponClick").getAsString(),
                "clickUrl", c.get("click").getAsString())).collect(Collectors.toList());
    }

    // ---- gateway: inbound SMS, delivery reports, payment and affiliate-order notifications ----
    /** A customer's SMS to the platform: it becomes an unread reply to the latest message sent to that phone. */
    public synchronized boolean inbound(String phone, String content) {
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg x = msgs.get(i);
            if (!x.phone.equals(phone) || x.status == 3) continue;
            Rep y = new Rep();
            y.owner = x.owner; y.mid = x.id; y.phone = phone; y.num = x.num; y.content = content; y.type = 1; y.createTime = now();
            reps.add(y);
            x.replyContent = content;
            System.out.println("[SMS] from " + phone + ": " + content);
            return true;
        }
        return false;
    }

    Map<String, Object> gateway(String path, Map<String, String> p) {
        switch (path) {
            case "inbound":
                return inbound(nz(p.get("phone")), nz(p.get("content"))) ? ok(null) : fail("没有发往该号码的短信");
            case "report": {
                int st = num(nz(p.get("status")));
                for (Msg x : msgs) if (x.id.equals(p.get("mid")) && st >= 1 && st <= 4) {
                    if (st == 3 && x.status != 3) for (Acc a : accs) if (a.id == x.owner) {
                        a.balance += x.paid; a.gift += x.free; x.paid = 0; x.free = 0;
                    }
                    x.status = st;
                    return ok(null);
                }
                return fail("短信不存在");
            }
            case "paynotify":
                for (Order o : orders) if (o.no.equals(p.get("out_trade_no"))) {
                    if (!o.paid) for (Acc a : accs) if (a.id == o.owner) a.balance += o.money;
                    o.paid = true;
                    return ok(null);
                }
                return fail("订单不存在");
            case "tbkorder": {
                int st = num(nz(p.get("status")));
                for (Token t : tokens) if (t.token.equals(p.get("token")) && st >= 1 && st <= 3) {
                    CouponOrder o = couponOrders.stream().filter(c -> c.token.equals(t.token)).findFirst().orElse(null);
                    if (o == null) {
                        o = new CouponOrder();
                        o.owner = t.owner; o.token = t.token; o.title = t.title; o.createTime = now();
                        o.tradeId = String.valueOf(100000000000000000L + (rnd.nextLong() & 0xFFFFFFFFFFFFL));
                        o.payPrice = t.item == null ? "0.00" : String.format("%.2f", t.item.get("price").getAsDouble() - t.item.get("coupon").getAsInt());
                        o.giftFee = t.item == null ? 0 : t.item.get("gift").getAsDouble();
                        couponOrders.add(o);
                    }
                    if (st == 2 && o.status != 2) for (Acc a : accs) if (a.id == o.owner) a.wallet += (int) Math.round(o.giftFee * 100);
                    o.status = st;
                    return ok(o.tradeId);
                }
                return fail("淘口令不存在");
            }
            default: return null;
        }
    }
}
