// Stand-in for the app's shop server (the /app/... HTTP API, which cannot be had): a small working
// HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, free port). The catalogue, users, cards,
// seed addresses and film seat locks come from shop-data.json beside this class; SMS codes,
// sessions, carts, addresses, orders, stock, balances, card records and feedback live in memory
// while it runs. Every answer is HTTP 200 with {"code","msg","message","data"} (code 0 =
// success). start() sets the system property AppConstants.API_HOST reads. It also serves the
// update APK (/apk/...) and placeholder PNGs for the image urls it names (/img/...).
package com.galravik.shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.*;

public class ShopServer {
    /** The system property AppConstants.API_HOST reads. */
    public static final String HOST_PROPERTY = "xfuli.api.host";
    private static final String SALT = "SALT_PLACEHOLDER"; // as in the app's Md5Utils
    private static final long CODE_TTL = 5 * 60000L, PAY_TTL = 15 * 60000L, VERIFY_TTL = 10 * 60000L;

    // The data file, read with Gson; json names are the field names.
    static class Data {
        Map<String, Object> version;
        Map<String, String> card_urls;
        String recharge_page, express_company;
        Map<String, Integer> remote_fee;
        Map<String, List<String[]>> areas;
        List<Source> sources; List<Cat> categories; List<Map<String, String>> banners; List<Module> home;
        List<City> cities; List<Goods> goods; List<Usr> users; List<Card> cards; List<Addr> addresses; List<Seat> seats;
    }
    static class Source { int id, postage, free_over; String name, type; }
    static class Cat { String id, name, head_pic, action, list_pic; List<Cat> sub_categories; }
    static class Module { String module_type, title, rows, cols, h_percent, model; List<Item> items; }
    static class Item { String image, url, title, price, goods, category; }
    static class City { String id, short_name, name_en, letter_code; boolean hot; List<Integer> sources; }
    static class Goods {
        String id, goods_name, goods_desc, goods_detail, goods_type, detail_template, on_sale = "1", category_id, list_pic,
                city, venue_name, start_date, end_date;
        int source_id, lead_days;
        List<String> detail_pic, no_delivery, slots;
        List<Spec> specs = new ArrayList<>();
        List<Sku> skus;
    }
    static class Spec { String group_name; List<Attr> attributes; }
    static class Attr { String id, name; }
    static class Sku { String sku_id, spec_ids = ""; int price, stock, buy_limit = 999; }
    static class Usr { int id; String username, mobile, pay_password; }
    static class Card {
        String cardno, password, cardname, valid_date, goods_url, movies_url, shows_url;
        double balance;
        Integer owner;
        List<Integer> sources;
        List<String[]> recharges = new ArrayList<>(), consumes = new ArrayList<>();
    }
    static class Addr {
        Integer uid;
        String id, source_id = "0", province, city, district, province_name, city_name, district_name, address,
                contact_name, contact_mobile, is_default;
    }
    static class Seat { String id, filmname, filmUrl, cinemaname, show_no, showtime, seatinfo, state = "locked"; int uid, source_id, seatcount, ticketprice; }
    static class Line { Goods g; Sku s; int n; }
    static class Order {
        String id, status = "0", type, express_date, express_time, ticket_code;
        int uid, source_id, postage, price;
        long create_at, pay_at;
        boolean deleted;
        List<Line> lines = new ArrayList<>();
        Addr addr;
        Seat seat;
        List<Object> pay_info = new ArrayList<>(), card_info = new ArrayList<>();
    }
    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    private final Gson gson = new Gson();
    private final Random rnd = new Random();
    private HttpServer http;
    private String base, oldHost, mixOut;
    private Data shopData;
    private Map<String, String> requestParams; // the current request's parameters
    private final Map<String, Goods> goods = new HashMap<>(), skuGoods = new HashMap<>();
    private final Map<String, Sku> skus = new HashMap<>();
    private final Map<String, String> areaName = new HashMap<>(), areaParent = new HashMap<>(), catParent = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, Long> codeAt = new HashMap<>();
    private final Map<Integer, String> tokens = new HashMap<>();
    private final Map<Integer, Long> verified = new HashMap<>();
    private final Map<Integer, Map<String, Integer>> carts = new HashMap<>();
    private final Map<Integer, List<Addr>> addrs = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int seq;

    /** Starts on a free port of 127.0.0.1; returns the base url, also set as the HOST_PROPERTY. */
    public String start() throws IOException { return start(0); }

    /** As start(), on the given port (0 = free), so a suite can restart on the port it used before. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.createContext("/", this::handle);
        http.start();
        oldHost = System.getProperty(HOST_PROPERTY);
        System.setProperty(HOST_PROPERTY, base);
        return base;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
        if (oldHost == null) System.clearProperty(HOST_PROPERTY); else System.setProperty(HOST_PROPERTY, oldHost);
    }

    public synchronized String baseUrl() { return base; }

    /** The last SMS code sent to this mobile (login or security), or null. */
    public synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    /** What the recharge page's payment notice does: adds points to a card and records it. */
    public synchronized void recharge(String cardNo, double points) {
        Card c = card(cardNo);
        c.balance += points;
        c.recharges.add(new String[]{money(points), fmt(System.currentTimeMillis())});
    }

    /** What publishing a release does: the update check offers this version (force 1 = forced) and serves its APK. */
    public synchronized void release(String version, int force) {
        shopData.version.put("version", version);
        shopData.version.put("force", force);
    }

    /** The feedback taken so far, oldest first: uid (null when sent with no user), content and time (ms). */
    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }

    /** Reloads shop-data.json and forgets all state (codes, sessions, carts, orders, feedback). */
    public synchronized void reset() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            shopData = gson.fromJson(new String(readAll(in), StandardCharsets.UTF_8).replace("{host}", base), Data.class);
        }
        for (Map<?, ?> m : Arrays.asList(goods, skuGoods, skus, areaName, areaParent, catParent, codes, lastCodes, codeAt,
                tokens, verified, carts, addrs)) m.clear();
        orders.clear();
        feedback.clear();
        seq = 1000;
        for (Goods g : shopData.goods) {
            goods.put(g.id, g);
            g.detail_template = new String[]{"normal", "card", "cake", "show"}[toInt(g.goods_type, 0)]; // by goods_type 0-3
            if (g.list_pic == null) g.list_pic = base + "/img/g" + g.id + ".png";
            if (g.detail_pic == null) g.detail_pic = Arrays.asList(g.list_pic, base + "/img/g" + g.id + "_2.png");
            for (Sku s : g.skus) { skus.put(s.sku_id, s); skuGoods.put(s.sku_id, g); }
        }
        for (Cat c : shopData.categories) {
            c.head_pic = base + "/img/c" + c.id + ".png";
            c.action = "welfare://app.example/goods/list?category_id=" + c.id;
            for (Cat s : c.sub_categories) { catParent.put(s.id, c.id); s.list_pic = base + "/img/c" + s.id + ".png"; }
        }
        for (Map.Entry<String, List<String[]>> e : shopData.areas.entrySet())
            for (String[] a : e.getValue()) { areaName.put(a[0], a[1]); areaParent.put(a[0], e.getKey()); }
        for (Module m : shopData.home) for (Item it : m.items) { // items named by goods or category id
            Goods g = goods.get(it.goods);
            if (g != null) { it.image = g.list_pic; it.title = g.goods_name; it.price = "" + price(g, false); }
            if (g != null) it.url = "welfare://app.example/" + ("3".equals(g.goods_type) ? "ticket" : "goods") + "?id=" + g.id;
            for (Cat c : shopData.categories) if (c.id.equals(it.category)) { it.image = c.head_pic; it.title = c.name; it.url = c.action; }
            it.goods = it.category = null;
        }
        for (Card c : shopData.cards) {
            if (c.goods_url == null) c.goods_url = shopData.card_urls.get("goods_url");
            if (c.movies_url == null) c.movies_url = shopData.card_urls.get("movies_url");
            if (c.shows_url == null) c.shows_url = shopData.card_urls.get("shows_url");
        }
        for (Addr a : shopData.addresses) { addrs(a.uid).add(a); names(a); a.uid = null; }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json;charset=utf-8", path = ex.getRequestURI().getPath(), msg = "ok";
        int code = 0;
        synchronized (this) {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                body = png(path.hashCode());
                type = "image/png";
            } else if (path.equals(apkPath())) {
                body = apk();
                type = "application/vnd.android.package-archive";
            } else {
                params(ex);
                mixOut = null;
                Object data = null;
                try {
                    data = route(path);
                } catch (Err e) {
                    code = e.code;
                    msg = e.getMessage();
                } catch (RuntimeException e) { // malformed parameters
                    code = 1;
                    msg = "请求参数错误";
                }
                if (mixOut != null) ex.getResponseHeaders().set("mix", mixOut);
                body = gson.toJson(map("code", code, "msg", msg, "message", msg, "data", data)).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code == 404 ? 404 : 200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Parameters from the headers, then the form body, then the query (later ones win). */
    private void params(HttpExchange ex) throws IOException {
        requestParams = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) requestParams.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || !ct.contains("multipart")) form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        form(ex.getRequestURI().getRawQuery());
    }

    private void form(String s) throws IOException {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) requestParams.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private Object route(String path) {
        List<Object> r = new ArrayList<>();
        switch (path) {
        // ---- system and home
        case "/app/system/time": return System.currentTimeMillis() / 1000;
        case "/app/system/banner":
            for (Map<String, String> b : shopData.banners)
                if (param("position").isEmpty() || b.get("position").equals(param("position"))) r.add(map("image", b.get("image"), "url", b.get("url")));
            return r;
        case "/app/index/index": // goods items only where they are sold in the city asked for
            for (Module m : shopData.home) {
                Module c = gson.fromJson(gson.toJson(m), Module.class);
                c.items.removeIf(it -> it.url.contains("?id=") && !cityOk(goods.get(it.url.split("=")[1]), param("city_name")));
                r.add(c);
            }
            return r;
        case "/app/system/update": {
            Map<String, Object> v = new LinkedHashMap<>(shopData.version);
            v.put("url", base + apkPath());
            v.put("force", ((Number) v.get("force")).intValue());
            return v;
        }
        case "/app/source/list":
            for (Source s : shopData.sources) r.add(map("id", s.id, "name", s.name, "type", s.type));
            return r;
        case "/app/system/address": {
            List<String[]> l = shopData.areas.get(param("parent_id").isEmpty() ? "0" : param("parent_id"));
            if (l != null) for (String[] a : l) r.add(map("id", a[0], "name", a[1]));
            return r;
        }
        case "/app/city/list": // every city; hot ones where the source serves
        case "/app/index/subSites": { // only the cities the source serves
            List<Object> hot = new ArrayList<>();
            for (City c : shopData.cities) {
                boolean served = !nonZero(param("source_id")) || c.sources.contains(toInt(param("source_id"), -1));
                Object o = map("id", c.id, "short_name", c.short_name, "name_en", c.name_en, "letter_code", c.letter_code);
                if (served && c.hot) hot.add(o);
                if (served || path.equals("/app/city/list")) r.add(o);
            }
            return map("hot_cities", hot, "city_list", r);
        }
        case "/app/system/yongleAvailableCities": // cities with shows on sale
            for (City c : shopData.cities) for (Goods g : shopData.goods)
                if ("3".equals(g.goods_type) && c.short_name.equals(g.city) && "1".equals(g.on_sale)) {
                    r.add(map("id", c.id, "source_city_code", c.name_en, "city_short_name", c.short_name));
                    break;
                }
            return r;
        // ---- catalogue
        case "/app/category/tree": return shopData.categories;
        case "/app/category/show":
            for (Cat c : shopData.categories) if (c.id.equals("5")) for (Cat s : c.sub_categories) r.add(map("id", s.id, "name", s.name));
            return r;
        case "/app/goods/list":
        case "/app/goods/showList": {
            boolean show = path.endsWith("showList");
            for (Goods g : page(find(show), 10))
                r.add(map("id", g.id, "goods_name", g.goods_name, "goods_price", "" + price(g, false), "list_pic", g.list_pic,
                        "source_id", "" + g.source_id, "venue_name", g.venue_name, show ? "start_date" : "start_time", g.start_date,
                        show ? "end_date" : "end_time", g.end_date));
            return r;
        }
        case "/app/goods/suggestions":
            for (Goods g : shopData.goods)
                if (!param("keyword").isEmpty() && g.goods_name.contains(param("keyword")) && cityOk(g, param("city_name")) && r.size() < 10) r.add(g.goods_name);
            return r;
        case "/app/goods/info": {
            Goods g = goods(param("id"));
            return map("id", g.id, "goods_name", g.goods_name, "goods_desc", g.goods_desc, "goods_detail", g.goods_detail,
                    "goods_min_price", "" + price(g, false), "goods_max_price", "" + price(g, true), "goods_type", g.goods_type,
                    "on_sale", g.on_sale, "detail_pic", g.detail_pic, "list_pic", g.list_pic, "source_id", "" + g.source_id,
                    "start_date", g.start_date, "end_date", g.end_date, "venue_name", g.venue_name, "detail_template", g.detail_template);
        }
        case "/app/goods/specs": {
            Goods g = goods(param("goods_id"));
            for (Sku k : g.skus)
                r.add(map("spec_ids", k.spec_ids, "sku_id", k.sku_id, "spec_desc", String.join(" ", specNames(g, k)), "goods_price", "" + k.price,
                        "stock", "" + k.stock, "buy_limit", "" + k.buy_limit, "spec_combines", specNames(g, k)));
            return map("specs", g.specs, "inventory", r);
        }
        case "/app/goods/saleable": {
            Goods g = goods(param("id"));
            int stock = 0;
            for (Sku k : g.skus) stock += k.stock;
            return "1".equals(g.on_sale) && stock > 0 ? "1" : "0";
        }
        // ---- cart: sku id -> count
        case "/app/cart/list": return cartList(auth());
        case "/app/cart/add": {
            Map<String, Integer> cart = cart(auth());
            Line l = line(param("goods_detail_id"), toInt(param("number"), 0));
            Integer had = cart.get(l.s.sku_id);
            int n = "0".equals(param("type")) || had == null ? l.n : l.n + had; // type 0 sets the count, 1 adds
            check(l.g, l.s, n);
            cart.put(l.s.sku_id, n);
            return "" + cart.size();
        }
        case "/app/cart/del": {
            Map<String, Integer> cart = cart(auth());
            for (String id : param("goods_detail_ids").split(",")) cart.remove(id.trim());
            return "" + cart.size();
        }
        // ---- addresses
        case "/app/account/shippingAddress": // default=1: only the default one
            for (Addr a : addrs(auth().id)) if ("1".equals(a.is_default)) r.add(0, a); else if (!"1".equals(param("default"))) r.add(a);
            return r;
        case "/app/account/saveShippingAddress": return saveAddress(auth());
        case "/app/account/setShippingAddressDefault": {
            Usr u = auth();
            Addr a = addr(u, param("id"));
            for (Addr o : addrs(u.id)) o.is_default = "0";
            a.is_default = "1";
            return "";
        }
        case "/app/account/removeShippingAddress": {
            Usr u = auth();
            addrs(u.id).remove(addr(u, param("id")));
            fixDefault(addrs(u.id));
            return "";
        }
        // ---- checkout and orders
        case "/app/order2/shippingFee": {
            Usr u = auth();
            List<String> ok = new ArrayList<>();
            int fee = fee(lines(), addr(u, param("address_id")), ok);
            return map("expFee", "" + fee, "can_delivery_spu", ok);
        }
        case "/app/order2/shippingTime": return slots(skuGoods.get(param("sku_id")));
        case "/app/order2/createOrder": return createOrder(auth());
        case "/app/order2/ticketInfo": {
            Usr u = auth();
            Seat t = seat(u, param("id"));
            return map("order_no", t.id, "ticketprice", "" + t.ticketprice, "status", t.state.equals("locked") ? 0 : 1, "mobile", u.mobile,
                    "filmname", t.filmname, "filmUrl", t.filmUrl, "cinemaname", t.cinemaname, "show_no", t.show_no, "showtime", t.showtime,
                    "seatinfo", t.seatinfo, "seatcount", "" + t.seatcount, "totalprice", money(t.ticketprice * t.seatcount),
                    "paypoint", "0", "activepoint", "0", "pay_mode", 0, "paytime", "", "createtime", fmt(System.currentTimeMillis()));
        }
        case "/app/order2/createTicketOrder": {
            Usr u = auth();
            Seat t = seat(u, param("id"));
            for (Order o : orders) if (o.seat == t && o.status.equals("0")) return o.id;
            if (!t.state.equals("locked")) throw new Err(1, "该座位已下单");
            unpaid(u);
            Order o = newOrder(u, "ticket", t.source_id);
            o.seat = t;
            o.price = t.ticketprice * t.seatcount;
            t.state = "ordered";
            return o.id;
        }
        case "/app/order2/unlockSeat": { // id: a seat lock, or an order holding one
            Usr u = auth();
            String id = param("id");
            for (Order o : orders(u)) if (o.id.equals(id) && o.seat != null) id = o.seat.id;
            Seat t = seat(u, id);
            for (Order o : orders) if (o.seat == t && o.status.equals("0")) close(o, "97");
            t.state = "released";
            return "";
        }
        case "/app/order2/list":
            for (Order o : page(orders(auth()), 10)) r.add(listBean(o));
            return r;
        case "/app/order2/detail": return detailBean(order(auth(), param("id")));
        case "/app/order2/cancelOrder": {
            Order o = order(auth(), param("id"));
            if (!o.status.equals("0")) throw new Err(1, "该订单不能取消");
            close(o, "97");
            return "";
        }
        case "/app/order2/deleteOrder": {
            Order o = order(auth(), param("id"));
            if (!Arrays.asList("6", "90", "97", "98", "100").contains(o.status)) throw new Err(1, "该订单不能删除");
            o.deleted = true;
            return "";
        }
        case "/app/order2/getAvailableCards": {
            Usr u = auth();
            Order o = unpaidOrder(u, param("order_id"));
            List<Object> no = new ArrayList<>();
            for (Card c : cards(u)) {
                String why = why(c, o);
                (why == null ? r : no).add(map("cardno", c.cardno, "balance", money(c.balance), "valid_date", c.valid_date, "reason", why));
            }
            return map("allow", r, "noallow", no);
        }
        case "/app/order2/payable": {
            Order o = unpaidOrder(auth(), param("id"));
            for (Line l : o.lines) if (!"1".equals(l.g.on_sale)) {
                close(o, "90");
                throw new Err(2305, l.g.goods_name + "已下架，订单已关闭");
            }
            return "1";
        }
        case "/app/order2/pay": return pay(auth());
        case "/app/order2/getRechargeAvailableCards":
            for (Card c : cards(auth())) if (!expired(c)) r.add(map("cardno", c.cardno, "balance", money(c.balance), "valid_date", c.valid_date));
            return r;
        case "/app/system/feedback": { // from the logged-in user, or from no one when the request names none
            Usr u = param("token").isEmpty() ? null : auth();
            if (param("content").trim().isEmpty()) throw new Err(1, "请输入反馈内容");
            feedback.add(map("uid", u == null ? null : u.id, "content", param("content"), "time", System.currentTimeMillis()));
            return "";
        }
        // ---- account and cards
        case "/app/account/authCode": {
            String type = param("type"), mobile = type.equals("security") ? auth().mobile : param("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Err(1, "请输入正确的手机号码");
            String code = String.format("%06d", rnd.nextInt(1000000));
            codes.put(type + ":" + mobile, code);
            codeAt.put(type + ":" + mobile, System.currentTimeMillis());
            lastCodes.put(mobile, code);
            return "验证码已发送";
        }
        case "/app/account/login": {
            String mobile = param("mobile");
            useCode("login:" + mobile, param("auth_code"));
            Usr u = null;
            for (Usr x : shopData.users) if (x.mobile.equals(mobile)) u = x;
            if (u == null) { // first login registers the mobile
                u = new Usr();
                u.id = ++seq;
                u.mobile = mobile;
                u.username = mobile.substring(0, 3) + "****" + mobile.substring(7);
                shopData.users.add(u);
            }
            mixOut = mix();
            tokens.put(u.id, md5(parseToken(mixOut) + SALT)); // what JsonCallback derives from the mix header
            return map("cart", cart(u).isEmpty() ? "0" : "1", "mix", mixOut, "userinfo", map("id", u.id, "username", u.username,
                    "mobile", u.mobile, "mobile_encrypted", Base64.getUrlEncoder().encodeToString(u.mobile.getBytes()),
                    "has_pay_pass", u.pay_password == null ? 0 : 1, "bind_card_num", "" + cards(u).size()));
        }
        case "/app/account/authCodeVerify": {
            Usr u = auth();
            useCode("security:" + u.mobile, param("auth_code"));
            verified.put(u.id, System.currentTimeMillis());
            return "";
        }
        case "/app/account/changePassword": { // after authCodeVerify, or with the old password
            Usr u = auth();
            String pwd = first("pay_password", "new_password", "password");
            Long at = verified.get(u.id);
            if (!(at != null && System.currentTimeMillis() - at < VERIFY_TTL || pwOk(u.pay_password, param("old_password"))))
                throw new Err(1, "请先完成短信验证");
            if (pwd.isEmpty()) throw new Err(1, "请输入支付密码");
            u.pay_password = pwd;
            verified.remove(u.id);
            return "";
        }
        case "/app/account/cards":
            for (Card c : cards(auth()))
                r.add(map("cardno", c.cardno, "cardname", c.cardname, "balance", money(c.balance), "valid_date", c.valid_date,
                        "goods_url", c.goods_url, "movies_url", c.movies_url, "shows_url", c.shows_url));
            return r;
        case "/app/account/bindCard": { // number and password plain or Base64
            Usr u = auth();
            String no = param("card_no"), pass = param("card_pass");
            for (Card c : shopData.cards)
                if ((c.cardno.equals(no) || c.cardno.equals(unb64(no))) && (pwOk(c.password, pass) || c.password.equals(unb64(pass)))) {
                    if (c.owner != null) throw new Err(1, c.owner == u.id ? "该卡已绑定" : "该卡已被其他用户绑定");
                    if (expired(c)) throw new Err(1, "该卡已过期");
                    c.owner = u.id;
                    return "";
                }
            throw new Err(1, "卡号或密码错误");
        }
        case "/app/account/recharge": { // the app opens the page in "url", titled "title"
            Card c = myCard(auth(), param("card_no"));
            if (expired(c)) throw new Err(1, "该卡已过期，不能充值");
            return shopData.recharge_page + "?title=" + enc("福利卡充值") + "&url=" + enc(shopData.recharge_page + "/pay?card_no=" + c.cardno);
        }
        case "/app/account/cardRecharges":
        case "/app/account/cardConsumes": {
            Card c = myCard(auth(), param("card_no"));
            boolean in = path.endsWith("Recharges");
            List<String[]> l = new ArrayList<>(in ? c.recharges : c.consumes);
            Collections.reverse(l);
            for (String[] x : page(l, 20)) r.add(in ? map("recharge_point", x[0], "recharge_time", x[1]) : map("pay_point", x[0], "pay_time", x[1]));
            return r;
        }
        default: throw new Err(404, "Not Found");
        }
    }

    // ---------------------------------------------------------------- users, codes, tokens

    private Usr auth() {
        String token = param("token");
        int uid = toInt(param("uid"), -1);
        if (token.isEmpty() || uid < 0) throw new Err(1002, "请先登录");
        if (token.equals(tokens.get(uid))) for (Usr u : shopData.users) if (u.id == uid) return u;
        throw new Err(1003, "登录已失效，请重新登录");
    }

    private void useCode(String key, String code) {
        if (code.isEmpty() || !code.equals(codes.get(key)) || System.currentTimeMillis() - codeAt.get(key) > CODE_TTL)
            throw new Err(1, "验证码错误或已过期");
        codes.remove(key);
    }

    /** 32 chars; UserUtils.parseToken keys on mix[s:e] with s = mix[28] (a digit) and e = mix[30..31]. */
    private String mix() {
        StringBuilder b = new StringBuilder();
        while (b.length() < 30) b.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(rnd.nextInt(36)));
        int s = rnd.nextInt(10), e = s + 8 + rnd.nextInt(21 - s);
        b.setCharAt(28, (char) ('0' + s));
        return b.append(String.format("%02d", e)).toString();
    }

    static String parseToken(String m) {
        int n = m.length();
        return n < 32 ? "" : m.substring(Integer.parseInt(m.substring(n - 4, n - 3)), Integer.parseInt(m.substring(n - 2)));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A sent password matches in plain text or as md5 hex, salted as Md5Utils does or not. */
    private static boolean pwOk(String stored, String sent) {
        return stored != null && !sent.isEmpty() && (sent.equals(stored) || sent.equals(md5(stored + SALT)) || sent.equals(md5(stored)));
    }

    // ---------------------------------------------------------------- catalogue, cart, addresses

    private Goods goods(String id) {
        Goods g = goods.get(id);
        if (g == null) throw new Err(1, "商品不存在");
        return g;
    }

    private List<Goods> find(boolean show) {
        String src = param("source_id"), cat = param("category_id"), cats = param("category_ids");
        int min = toInt(first("min_price", "goods_price_min"), 0), max = toInt(first("max_price", "goods_price_max"), Integer.MAX_VALUE);
        List<Goods> r = new ArrayList<>();
        for (Goods g : shopData.goods) {
            boolean ok = (!show || "3".equals(g.goods_type)) && (!nonZero(src) || src.equals("" + g.source_id)) && g.goods_name.contains(param("keywords"))
                    && (!nonZero(cat) || inCat(g, cat)) && cityOk(g, param("city_name")) && price(g, false) >= min && price(g, false) <= max;
            if (ok && nonZero(cats)) {
                ok = false;
                for (String c : cats.split(",")) ok |= inCat(g, c.trim());
            }
            if (ok) r.add(g);
        }
        if (param("sort_by").contains("price")) r.sort(Comparator.comparingInt(g -> price(g, false)));
        if (param("sort_by").contains("desc")) Collections.reverse(r);
        return r;
    }

    private boolean inCat(Goods g, String c) { return c.equals(g.category_id) || c.equals(catParent.get(g.category_id)); }

    private static boolean cityOk(Goods g, String city) { return g.city == null || city.isEmpty() || city.contains(g.city) || g.city.contains(city); }

    private static int price(Goods g, boolean max) {
        int r = max ? 0 : Integer.MAX_VALUE;
        for (Sku s : g.skus) r = max ? Math.max(r, s.price) : Math.min(r, s.price);
        return r;
    }

    private static List<String> specNames(Goods g, Sku k) {
        List<String> r = new ArrayList<>();
        for (String id : k.spec_ids.split(";")) for (Spec s : g.specs) for (Attr a : s.attributes) if (a.id.equals(id)) r.add(a.name);
        return r;
    }

    private static void check(Goods g, Sku s, int n) {
        if (!"1".equals(g.on_sale)) throw new Err(1, g.goods_name + "已下架");
        if (n > s.stock) throw new Err(1, g.goods_name + "库存不足");
        if (n > s.buy_limit) throw new Err(1, g.goods_name + "每人限购" + s.buy_limit + "件");
    }

    private Line line(String skuId, int n) {
        Line l = new Line();
        l.s = skus.get(skuId);
        l.g = skuGoods.get(skuId);
        l.n = n;
        if (l.s == null) throw new Err(1, "商品不存在");
        if (n < 1) throw new Err(1, "购买数量不正确");
        return l;
    }

    /** "goods" as a JSON array [{goods_detail_id, goods_number}], else goods_detail_id and goods_number. */
    private List<Line> lines() {
        List<Line> r = new ArrayList<>();
        if (param("goods").trim().startsWith("[")) for (JsonElement e : gson.fromJson(param("goods"), JsonArray.class)) {
            JsonObject o = e.getAsJsonObject();
            r.add(line(o.get("goods_detail_id").getAsString(), toInt(o.get("goods_number").getAsString(), 0)));
        }
        else r.add(line(param("goods_detail_id"), toInt(param("goods_number"), 0)));
        if (r.isEmpty()) throw new Err(1, "请选择商品");
        return r;
    }

    private Map<String, Integer> cart(Usr u) { return carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

    private List<Object> cartList(Usr u) { // grouped by source
        Map<Integer, List<Object>> groups = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : cart(u).entrySet()) {
            Goods g = skuGoods.get(e.getKey());
            Sku k = skus.get(e.getKey());
            groups.computeIfAbsent(g.source_id, x -> new ArrayList<>()).add(map("goods_detail_id", k.sku_id, "goods_id", g.id,
                    "source_id", "" + g.source_id, "number", "" + e.getValue(),
                    "goods", map("goods_name", g.goods_name, "list_pic", g.list_pic, "goods_type", g.goods_type),
                    "goods_detail", map("show_price", "" + k.price, "stock", "" + k.stock, "max_buy_limit", "" + k.buy_limit,
                            "specifications_desc", String.join(" ", specNames(g, k)), "on_sale", g.on_sale)));
        }
        List<Object> r = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : groups.entrySet()) r.add(map("source_name", source(e.getKey()).name, "goods", e.getValue()));
        return r;
    }

    private List<Addr> addrs(int uid) { return addrs.computeIfAbsent(uid, k -> new ArrayList<>()); }

    private Addr addr(Usr u, String id) {
        for (Addr a : addrs(u.id)) if (a.id.equals(id)) return a;
        throw new Err(1, "收货地址不存在");
    }

    private void names(Addr a) {
        a.province_name = areaName.get(a.province);
        a.city_name = areaName.get(a.city);
        a.district_name = areaName.get(a.district);
    }

    /** The first address becomes the default when none is. */
    private static void fixDefault(List<Addr> l) {
        for (Addr a : l) if ("1".equals(a.is_default)) return;
        if (!l.isEmpty()) l.get(0).is_default = "1";
    }

    private Addr saveAddress(Usr u) {
        String prov = param("province"), city = param("city"), dist = param("district");
        if (!"0".equals(areaParent.get(prov)) || !prov.equals(areaParent.get(city)) || !city.equals(areaParent.get(dist)))
            throw new Err(1, "请选择所在地区");
        if (param("contact_name").trim().isEmpty()) throw new Err(1, "请填写收货人");
        if (!param("contact_mobile").matches("1\\d{10}")) throw new Err(1, "请输入正确的手机号码");
        if (param("address").trim().isEmpty()) throw new Err(1, "请填写详细地址");
        Addr a = param("id").isEmpty() ? new Addr() : addr(u, param("id"));
        if (a.id == null) {
            a.id = "" + ++seq;
            addrs(u.id).add(a);
        }
        a.province = prov;
        a.city = city;
        a.district = dist;
        a.address = param("address").trim();
        a.contact_name = param("contact_name").trim();
        a.contact_mobile = param("contact_mobile");
        names(a);
        if ("1".equals(param("is_default"))) for (Addr o : addrs(u.id)) o.is_default = "0";
        a.is_default = "1".equals(param("is_default")) ? "1" : "0";
        fixDefault(addrs(u.id));
        return a;
    }

    // ---------------------------------------------------------------- shipping, orders, payment

    private Source source(int id) {
        for (Source s : shopData.sources) if (s.id == id) return s;
        throw new Err(1, "渠道不存在");
    }

    /** Postage of the lines the address can get (ok gets their goods ids): per source unless free_over, plus remote_fee. */
    private int fee(List<Line> lines, Addr a, List<String> ok) {
        Map<Integer, Integer> sub = new LinkedHashMap<>();
        for (Line l : lines) if (l.g.no_delivery == null || !l.g.no_delivery.contains(a.province)) {
            if (!ok.contains(l.g.id)) ok.add(l.g.id);
            sub.merge(l.g.source_id, l.s.price * l.n, Integer::sum);
        }
        if (ok.isEmpty()) throw new Err(2202, "该地址不在配送范围内，请更换地址");
        Integer fee = shopData.remote_fee.get(a.province);
        fee = fee == null ? 0 : fee;
        for (Map.Entry<Integer, Integer> e : sub.entrySet()) {
            Source s = source(e.getKey());
            if (s.free_over == 0 || e.getValue() < s.free_over) fee += s.postage;
        }
        return fee;
    }

    /** A week of delivery dates from lead_days on, with the goods' slots; today's only from 2 hours ahead. */
    private List<Object> slots(Goods g) {
        List<Object> r = new ArrayList<>();
        if (g == null || g.slots == null) return r;
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        c.add(Calendar.DAY_OF_MONTH, g.lead_days);
        for (int k = g.lead_days; k < g.lead_days + 7; k++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            List<String> times = new ArrayList<>();
            for (String t : g.slots) if (k > 0 || toInt(t.substring(0, 2), 0) >= hour + 2) times.add(t);
            if (!times.isEmpty()) r.add(map("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()),
                    "text", k < 3 ? new String[]{"今天", "明天", "后天"}[k] : new SimpleDateFormat("MM月dd日").format(c.getTime()), "times", times));
        }
        return r;
    }

    private void unpaid(Usr u) {
        for (Order o : orders(u)) if (o.status.equals("0")) throw new Err(2304, "您有未支付的订单，请先支付");
    }

    private Order newOrder(Usr u, String type, int source) {
        Order o = new Order();
        o.id = "" + ++seq;
        o.uid = u.id;
        o.type = type;
        o.source_id = source;
        o.create_at = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    /** An order at the server's prices and postage; the stock is held until it is paid, cancelled or expires. */
    private String createOrder(Usr u) {
        List<Line> lines = lines();
        unpaid(u);
        Goods first = lines.get(0).g;
        for (Line l : lines) check(l.g, l.s, l.n);
        Addr a = null;
        int fee = 0;
        if (!"card".equals(first.detail_template)) {
            a = addr(u, param("address_id"));
            List<String> ok = new ArrayList<>();
            fee = fee(lines, a, ok);
            for (Line l : lines) if (!ok.contains(l.g.id)) throw new Err(2202, l.g.goods_name + "不在配送范围内");
        }
        if (first.slots != null && param("express_date").isEmpty()) throw new Err(1, "请选择送货时间");
        Order o = newOrder(u, first.detail_template, first.source_id);
        o.lines = lines;
        o.postage = fee;
        o.addr = a;
        o.express_date = param("express_date");
        o.express_time = param("express_time");
        for (Line l : lines) {
            l.s.stock -= l.n;
            o.price += l.s.price * l.n;
        }
        return o.id;
    }

    /** The user's orders, newest first; unpaid ones past 15 minutes expire (98). */
    private List<Order> orders(Usr u) {
        List<Order> r = new ArrayList<>();
        for (Order o : orders) {
            if (o.status.equals("0") && System.currentTimeMillis() - o.create_at > PAY_TTL) close(o, "98");
            if (o.uid == u.id && !o.deleted) r.add(0, o);
        }
        return r;
    }

    private Order order(Usr u, String id) {
        for (Order o : orders(u)) if (o.id.equals(id)) return o;
        throw new Err(1, "订单不存在");
    }

    private Order unpaidOrder(Usr u, String id) {
        Order o = order(u, id);
        if (!o.status.equals("0")) throw new Err(1, "订单已关闭或已支付");
        return o;
    }

    /** Cancelled (97), expired (98) or closed (90): the stock and the seats go back. */
    private void close(Order o, String status) {
        o.status = status;
        for (Line l : o.lines) l.s.stock += l.n;
        if (o.seat != null) o.seat.state = "released";
    }

    /** Takes the amount from the cards in the order given; then card goods get codes, tickets a pickup code, goods ship. */
    private String pay(Usr u) {
        Order o = unpaidOrder(u, param("order_id"));
        if (u.pay_password == null) throw new Err(1, "请先设置支付密码");
        if (!pwOk(u.pay_password, param("pay_password")) && !u.pay_password.equals(unb64(param("pay_password")))) throw new Err(2201, "支付密码错误"); // plain, md5 or Base64 as CardNoUtils sends it
        List<Card> cards = new ArrayList<>();
        double sum = 0, due = o.price + o.postage;
        for (String no : param("card_no").split(",")) {
            Card c = myCard(u, no.trim());
            if (why(c, o) != null) throw new Err(1, c.cardno + why(c, o));
            cards.add(c);
            sum += c.balance;
        }
        if (sum + 1e-9 < due) throw new Err(1, "卡余额不足");
        o.pay_at = System.currentTimeMillis();
        for (Card c : cards) {
            double part = Math.min(c.balance, due);
            if (part <= 0) break;
            c.balance -= part;
            due -= part;
            c.consumes.add(new String[]{money(part), fmt(o.pay_at)});
            o.pay_info.add(map("cardname", c.cardname, "card_number", c.cardno, "card_password", money(part)));
        }
        for (Line l : o.lines) if (o.type.equals("card")) {
            List<Object> sub = new ArrayList<>();
            for (int k = 0; k < l.n; k++) sub.add(map("card_number", digits(16), "card_password", digits(8)));
            o.card_info.add(map("name", l.g.goods_name, "sub_card_info", sub));
        }
        if (o.seat != null) o.ticket_code = digits(10);
        o.status = o.type.equals("card") || o.seat != null ? "6" : o.type.equals("cake") ? "2" : "3"; // cakes wait for their date
        return o.id;
    }

    private List<Card> cards(Usr u) {
        List<Card> r = new ArrayList<>();
        for (Card c : shopData.cards) if (c.owner != null && c.owner == u.id) r.add(c);
        return r;
    }

    private Card card(String no) {
        for (Card c : shopData.cards) if (c.cardno.equals(no)) return c;
        throw new Err(1, "卡不存在");
    }

    private Card myCard(Usr u, String no) {
        Card c = card(no);
        if (c.owner == null || c.owner != u.id) throw new Err(1, "卡不存在");
        return c;
    }

    private boolean expired(Card c) { return time(c.valid_date) < System.currentTimeMillis(); }

    /** Why the card cannot pay for the order, or null. */
    private String why(Card c, Order o) {
        return expired(c) ? "已过期" : c.balance <= 0 ? "余额不足" : c.sources != null && !c.sources.contains(o.source_id) ? "不支持该商品" : null;
    }

    private Seat seat(Usr u, String id) {
        for (Seat t : shopData.seats) if (t.id.equals(id) && t.uid == u.id) {
            if (t.state.equals("released")) throw new Err(1, "座位已释放，请重新选座");
            return t;
        }
        throw new Err(1, "选座信息不存在");
    }

    private List<Object> detail(Order o) {
        List<Object> r = new ArrayList<>();
        Seat t = o.seat;
        if (t != null) r.add(map("goods_type", "4", "goods_name", t.filmname, "goods_price", "" + t.ticketprice, "list_pic", t.filmUrl,
                "number", "" + t.seatcount, "specifications_desc", t.seatinfo, "cinema_name", t.cinemaname, "seat_info", t.seatinfo, "show_no", t.show_no));
        for (Line l : o.lines)
            r.add(map("goods_type", l.g.goods_type, "goods_name", l.g.goods_name, "goods_price", "" + l.s.price, "list_pic", l.g.list_pic,
                    "number", "" + l.n, "specifications_desc", String.join(" ", specNames(l.g, l.s)), "start_date", l.g.start_date,
                    "end_date", l.g.end_date, "venue_name", l.g.venue_name));
        return r;
    }

    private Object ticket(Order o) {
        Seat t = o.seat;
        return t == null ? null : map("show_time", t.showtime, "cinema_name", t.cinemaname, "seat_info", t.seatinfo, "show_no", t.show_no, "ticket_info", o.ticket_code);
    }

    private Object listBean(Order o) {
        Goods g = o.lines.isEmpty() ? new Goods() : o.lines.get(0).g;
        return map("id", o.id, "status", o.status, "pay_price", "" + (o.price + o.postage), "postage", "" + o.postage, "start_date", g.start_date,
                "end_date", g.end_date, "venue_name", g.venue_name, "third_source_id", "" + o.source_id, "detail_template", o.type,
                "ticket_info", ticket(o), "detail", detail(o));
    }

    private Object detailBean(Order o) {
        Object express = null, transfer = null;
        Addr a = o.addr;
        if (a != null) express = map("user_id", "" + o.uid, "province_name", a.province_name, "city_name", a.city_name, "district_name", a.district_name,
                "address", a.address, "contact_name", a.contact_name, "contact_mobile", a.contact_mobile, "delivery_date", o.express_date,
                "delivery_time", o.express_time);
        if (a != null && (o.status.equals("3") || o.status.equals("4"))) // shipped at payment; the waybill follows from the order id
            transfer = map("company_name", shopData.express_company, "number", "SF" + (7000000000L + Long.parseLong(o.id) * 7919), "information", Arrays.asList(
                    map("content", "【" + a.city_name + "】快件已从仓库发出，正在发往" + a.district_name, "datetime_formatted", fmt(o.pay_at)),
                    map("content", "商家已接单，等待揽收", "datetime_formatted", fmt(o.pay_at))));
        return map("id", o.id, "status", o.status, "order_price", "" + o.price, "pay_price", "" + (o.price + o.postage), "postage", "" + o.postage,
                "create_at", fmt(o.create_at), "pay_at", o.pay_at == 0 ? "" : fmt(o.pay_at), "source_id", "" + o.source_id, "detail", detail(o),
                "ticket_info", ticket(o), "express_info", express, "pay_info", o.pay_info, "card_info", o.card_info, "transfer_info", transfer);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    private String param(String k) { return requestParams.containsKey(k) ? requestParams.get(k) : ""; }

    private String first(String... ks) {
        for (String k : ks) if (!param(k).isEmpty()) return param(k);
        return "";
    }

    private static int toInt(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static boolean nonZero(String v) { return !v.isEmpty() && !v.equals("0"); }

    private <T> List<T> page(List<T> l, int len) {
        int n = Math.max(1, toInt(param("length"), len)), from = (Math.max(1, toInt(param("page"), 1)) - 1) * n;
        return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + n));
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    private static long time(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime(); } catch (Exception e) { return 0; }
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(rnd.nextInt(10));
        return b.toString();
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static String unb64(String s) {
        try { return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return ""; }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String apkPath() { return "/apk/fuli-" + shopData.version.get("version") + ".apk"; }

    /** A small zip standing for the APK of the version in the data file. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("assets/version.txt"));
            z.write(String.valueOf(shopData.version.get("version")).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        byte[] raw = new byte[16 * 49];
        for (int k = 0; k < 256; k++) for (int c = 0; c < 3; c++) raw[k / 16 * 49 + 1 + 3 * (k % 16) + c] = (byte) (rgb >> (16 - 8 * c));
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
            dz.write(raw);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] b) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(b);
        out.write(ByteBuffer.allocate(4).putInt(b.length).array());
        out.write(t);
        out.write(b);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
