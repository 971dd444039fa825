// Part of the server stand-in: the shop. VIP goods (goods/getGoods), discount codes
// (order/discountcode), orders (order/generateOrder) and gift codes (giftcode/exchange). No payment
// service is rebuilt: an order stays unpaid until payOrder is told it was paid (a test, in place
// of the payment service's notice). A paid VIP order extends the buyer's VIP, which
// account/getUserInfo shows; a paid subscription order subscribes the buyer to its theme.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Orders implements StandInServer.Part {
    static final long DAY = 24L * 60 * 60 * 1000;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static class Goods {
        int id, amount, price, days;
        String description = "";
    }

    static class Order {
        String no, goodsType, goodsId, method, discountcode = "";
        int uid, amount, days;
        boolean paid;
    }

    private final StandInServer server;
    final List<Goods> goods = new ArrayList<>();
    final Map<String, JsonObject> discounts = new HashMap<>();       // code -> DiscountBean
    final Map<String, Order> orders = new LinkedHashMap<>();         // out_trade_no -> order
    final Map<String, Integer> gifts = new HashMap<>();              // gift code -> folderId
    final Map<String, Integer> redeemed = new HashMap<>();           // gift code -> uid
    final Map<Integer, Long> vipUntil = new HashMap<>();             // uid -> end of VIP (ms)
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 1;

    Orders(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "goods/getGoods": return getGoods(f);
            case "order/discountcode": return discountcode(f);
            case "order/generateOrder": return generateOrder(f);
            case "giftcode/exchange": return exchange(f);
            default: return null;
        }
    }

    private JsonElement getGoods(Map<String, String> f) {
        server.me(f);
        JsonArray list = new JsonArray();
        for (Goods g : goods) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("amount", g.amount);
            o.addProperty("price", g.price);
            o.addProperty("description", g.description);
            o.addProperty("everyday", String.format(Locale.ROOT, "%.2f", g.amount / 100.0 / g.days));
            list.add(o);
        }
        return list;
    }

    private JsonElement discountcode(Map<String, String> f) {
        server.me(f);
        if (!"get".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        JsonObject discount = discounts.get(f.getOrDefault("value", ""));
        if (discount == null) throw new StandInServer.Fail(30001, "优惠码不存在");
        return discount.deepCopy();
    }

    private JsonElement generateOrder(Map<String, String> f) {
        int uid = server.me(f).uid;
        String method = f.getOrDefault("payment_method", "");
        if (!method.equals("alipay_app") && !method.equals("wechat_app")) throw new StandInServer.Fail(30001, "不支持的支付方式");
        Order order = new Order();
        order.uid = uid;
        order.method = method;
        order.goodsType = f.getOrDefault("goods_type", "");
        order.goodsId = f.getOrDefault("goods_id", "");
        String subject;
        int floor = 0;
        if (order.goodsType.equals("vip")) {
            Goods g = goods(StandInServer.intOf(order.goodsId));
            order.amount = g.amount;
            order.days = g.days;
            subject = g.description;
        } else if (order.goodsType.equals("subscription")) {
            Subscriptions.Theme theme = server.subscriptions.themes.get(order.goodsId);
            if (theme == null) throw new StandInServer.Fail(30001, "订阅不存在");
            order.amount = theme.price;
            floor = theme.floorPrice;
            subject = theme.name;
        } else {
            throw new StandInServer.Fail(30001, "不支持的商品类型");
        }
        String code = f.getOrDefault("discountcode", "");
        if (!code.isEmpty()) {
            JsonObject discount = discounts.get(code);
            if (discount == null || discount.get("validate_time").getAsLong() < System.currentTimeMillis()) {
                throw new StandInServer.Fail(30001, "优惠码无效");
            }
            order.amount -= discount.get("discount").getAsInt();
            if (order.amount < floor) throw new StandInServer.Fail(30001, "该优惠券不适用于此订阅");
            order.discountcode = code;
        }
        order.no = "GF" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + nextOrder++;
        orders.put(order.no, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderInfo", "alipay?out_trade_no=" + order.no
                + "&total_amount=" + String.format(Locale.ROOT, "%.2f", order.amount / 100.0)
                + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8));
        return data;
    }

    private JsonElement exchange(Map<String, String> f) {
        int uid = server.me(f).uid;
        String code = f.getOrDefault("value", "");
        Integer folderId = gifts.get(code);
        if (folderId == null || redeemed.containsKey(code)) throw new StandInServer.Fail(30005, "兑换码无效或已被兑换");
        Library.Folder folder = server.library.folders.get(folderId);
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        redeemed.put(code, uid);
        Library.Folder root = server.library.root(folder);
        if (root.owner != uid) root.members.add(uid);
        return new JsonObject();
    }

    private Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        throw new StandInServer.Fail(30001, "商品不存在");
    }

    // ---- for StandInServer's test API ----

    int addGoods(int amount, int price, int days, String description) {
        Goods g = new Goods();
        g.id = goods.size() + 1;
        g.amount = amount;
        g.price = price;
        g.days = days;
        g.description = description;
        goods.add(g);
        return g.id;
    }

    void addDiscountCode(String code, int discount, long validateTime) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("discount", discount);
        o.addProperty("validate_time", validateTime);
        discounts.put(code, o);
    }

    String addGiftCode(int folderId) {
        StringBuilder code = new StringBuilder();
        while (code.length() < 16) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        gifts.put(code.toString(), folderId);
        return code.toString();
    }

    /** Marks the order paid, once, and gives the buyer what was bought. */
    boolean pay(String no) {
        Order order = orders.get(no);
        if (order == null || order.paid) return false;
        order.paid = true;
        if (order.goodsType.equals("vip")) {
            long from = Math.max(System.currentTimeMillis(), vipUntil.getOrDefault(order.uid, 0L));
            vipUntil.put(order.uid, from + order.days * DAY);
        } else {
            server.subscriptions.subscribe(order.uid, order.goodsId);
        }
        return true;
    }

    int count(int uid, boolean paid) {
        int n = 0;
        for (Order o : orders.values()) if (o.uid == uid && o.paid == paid) n++;
        return n;
    }

    /** The user's VIP as account/getUserInfo shows it: vip 1 until vip_endtime (yyyy-MM-dd). */
    void vip(int uid, JsonObject info) {
        long until = vipUntil.getOrDefault(uid, 0L);
        info.addProperty("vip", until > System.currentTimeMillis() ? 1 : 0);
        info.addProperty("vip_endtime", until == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(until)));
    }
}
