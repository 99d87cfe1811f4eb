// Stand-in for the app's server: the shop's delivery orders (account key "orders"): the lists by state with
// their counts, reserved orders, history, the detail, each action on an order (the state it needs, the state
// it leaves, show_btn following it, the time it got there), write-off codes, new-order polling and each
// order's log page. Paths need a live TOKEN.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class OrderApi {
    static final int PAGE_SIZE = 10;
    /** Reasons offered when an order is given up (biz/waimai/app/config). */
    private static final String[] REFUSE = {"商品已售完", "店铺太忙，无法接单", "超出配送范围", "联系不上顾客"};
    private static final String[][] DEFAULTS = {{"from", "waimai"}, {"order_status", "0"}, {"refund_status", "0"},
            {"pei_type", "0"}, {"pei_time", "0"}, {"online_pay", "1"}, {"cui_count", "0"}, {"reply_time", "0"},
            {"is_new", "0"}, {"count_order", "1"}, {"intro", ""}, {"house", ""}, {"package_price", "0.00"},
            {"freight", "0.00"}, {"manadd", ""}, {"first_youhui", "0"}, {"order_youhui", "0"}, {"hongbao", "0"},
            {"coupon", "0"}, {"tip", "0"}, {"pei_amount", "0"}, {"p_order_id", "0"}, {"spend_number", ""},
            {"spend_status", "0"}};

    static void register(StubServer s) {
        s.on("biz/waimai/order/items", r -> {
            int status = Integer.parseInt(r.str("status"));
            if (status < 1 || status > 8) throw new ApiError("1", "订单状态不正确");
            String date = r.str("date");
            JsonObject d = page(r, o -> inList(o, status) && (date.isEmpty() || day(time(o, "dateline")).equals(day(date))),
                    Comparator.comparingLong(o -> -time(o, "dateline")));
            JsonObject count = new JsonObject();
            String[] keys = {"wait_jiedan", "wait_pei", "wait_ziti", "cui", "refund"};
            for (int i = 0; i < keys.length; i++) {
                int list = i + 1;
                count.addProperty(keys[i], String.valueOf(count(r, o -> inList(o, list))));
            }
            count.addProperty("yuding", String.valueOf(count(r, OrderApi::reserved)));
            d.add("count_obj", count);
            return d;
        });
        s.on("biz/waimai/order/yuding", r -> {
            long now = System.currentTimeMillis() / 1000;
            boolean soon = r.str("status").equals("1");
            String date = r.str("date");
            return page(r, o -> reserved(o) && (!soon || time(o, "pei_time") - now <= 3600)
                    && (date.isEmpty() || day(time(o, "pei_time")).equals(day(date))), Comparator.comparingLong(o -> time(o, "pei_time")));
        });
        s.on("biz/order/items", OrderApi::history);
        s.on("biz/waimai/order/detail", r -> view(order(r), r.account));
        s.on("biz/waimai/app/config", r -> {
            JsonObject d = new JsonObject();
            JsonArray refuse = new JsonArray();
            for (String reason : REFUSE) refuse.add(reason);
            d.add("refuse", refuse);
            return d;
        });
        s.on("biz/waimai/order/getNewOrders", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("neworders", String.valueOf(count(r, o -> inList(o, 1))));
            return d;
        });
        s.on("biz/waimai/order/jiedan", r -> act(r, 0, 0, "1", "接单成功", "订单已被处理，不能接单"));
        s.on("biz/waimai/order/apply_delivery", r -> {
            if (pickup(order(r))) throw new ApiError("1", "自提订单无需出餐配送");
            return act(r, 1, 1, "2", "已通知出餐", "订单当前不能出餐");
        });
        s.on("biz/waimai/order/pei", r -> {
            if (!str(order(r), "pei_type").equals("0")) throw new ApiError("1", "该订单不由商家配送");
            return act(r, 1, 2, "3", "开始配送", "订单当前不能配送");
        });
        s.on("biz/waimai/order/delivered", r -> {
            if (!str(order(r), "pei_type").equals("0")) throw new ApiError("1", "该订单不由商家配送");
            return act(r, 3, 3, "4", "已送达", "订单还未开始配送");
        });
        s.on("biz/waimai/order/cancel", r -> {
            order(r).addProperty("cancel_reason", r.str("reason"));
            return act(r, 0, 2, "-1", "订单已取消", "订单当前不能取消");
        });
        s.on("biz/waimai/order/refund", r -> {
            JsonObject o = refundAsked(r);
            double amount;
            try {
                amount = Double.parseDouble(r.str("reply"));
            } catch (NumberFormatException e) {
                throw new ApiError("1", "请输入退款金额");
            }
            if (amount <= 0 || amount > Double.parseDouble(str(o, "amount"))) throw new ApiError("1", "退款金额不正确");
            o.addProperty("refund_status", "2");
            move(o, "-2");
            o.addProperty("refund_amount", String.format("%.2f", amount));
            r.message = "已同意退款";
            return JsonNull.INSTANCE;
        });
        s.on("biz/waimai/order/refund_refused", r -> {
            JsonObject o = refundAsked(r);
            if (r.str("reply").trim().isEmpty()) throw new ApiError("1", "请填写拒绝理由");
            o.addProperty("refund_status", "-1");
            o.addProperty("refund_reply", r.str("reply"));
            r.message = "已拒绝退款";
            return JsonNull.INSTANCE;
        });
        s.on("biz/waimai/order/part_refund", r -> {
            JsonObject o = order(r), product = null;
            for (JsonElement b : o.getAsJsonArray("products"))
                for (JsonElement p : b.getAsJsonObject().getAsJsonArray("product"))
                    if (str(p.getAsJsonObject(), "pid").equals(r.str("pid"))) product = p.getAsJsonObject();
            int st = status(o);
            if (product == null || st < 1 || st > 4 || !str(product, "part_refund").equals("1")
                    || !str(product, "refund_status").equals("0")) throw new ApiError("1", "该商品不能退款");
            product.addProperty("refund_status", "1");
            r.message = "退款成功";
            return JsonNull.INSTANCE;
        });
        s.on("biz/waimai/order/cui_reply", r -> {
            JsonObject o = order(r);
            int st = status(o);
            if (Integer.parseInt(str(o, "cui_count")) == 0 || !str(o, "reply_time").equals("0") || st < 1 || st > 3)
                throw new ApiError("1", "该订单没有待回复的催单");
            if (r.str("reply").trim().isEmpty()) throw new ApiError("1", "请填写回复内容");
            o.addProperty("reply_time", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("cui_reply", r.str("reply"));
            r.message = "回复成功";
            return JsonNull.INSTANCE;
        });
        s.on("biz/quan/get", r -> {
            JsonObject o = spendable(r), order = new JsonObject(), d = new JsonObject();
            for (String k : new String[]{"order_id", "dateline", "spend_number", "contact", "mobile", "intro", "amount"})
                order.add(k, o.get(k));
            order.addProperty("total_price", totalPrice(o));
            JsonArray freight = new JsonArray();
            freight.add(line("配送费", str(o, "freight")));
            freight.add(line("餐盒费", str(o, "package_price")));
            order.add("freightInfo", freight);
            d.add("order", order);
            d.add("products", o.get("products").deepCopy());
            return d;
        });
        s.on("biz/quan/set", r -> {
            JsonObject o = spendable(r);
            o.addProperty("spend_status", "1");
            move(o, "8");
            r.message = "核销成功";
            return JsonNull.INSTANCE;
        });
    }

    /**
     * Fills a seeded or added order's missing fields (before the seed's "/..." strings get the server's address);
     * dateline/pei_time below 10^8 (not "0") are seconds from now.
     */
    static JsonObject fill(JsonObject o) {
        for (String[] kv : DEFAULTS) if (!o.has(kv[0])) o.addProperty(kv[0], kv[1]);
        for (String k : new String[]{"contact", "mobile", "addr", "lat", "lng", "juli", "amount", "yuji_price", "day_num"})
            if (!o.has(k)) o.addProperty(k, "");
        if (!o.has("products")) o.add("products", new JsonArray());
        if (!o.has("youhui")) o.add("youhui", new JsonArray());
        if (!o.has("staff")) o.add("staff", obj("staff_id", "0", "name", "", "mobile", ""));
        if (!o.has("comment_info")) o.add("comment_info", obj("comment_id", "0", "reply", ""));
        o.addProperty("log_link", "/page/order_log?order_id=" + str(o, "order_id"));
        relative(o, "dateline");
        relative(o, "pei_time");
        if (o.has("refund_info")) relative(o.getAsJsonObject("refund_info"), "dateline");
        for (JsonElement b : o.getAsJsonArray("products"))
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("product")) {
                JsonObject p = e.getAsJsonObject();
                String total = String.format("%.2f", Double.parseDouble(str(p, "product_price")) * Integer.parseInt(str(p, "product_number")));
                String[][] pd = {{"product_prices", total}, {"product_oldprices", total}, {"huodong_id", "0"},
                        {"huangou_id", "0"}, {"refund_status", "0"}, {"part_refund", "0"}};
                for (String[] kv : pd) if (!p.has(kv[0])) p.addProperty(kv[0], kv[1]);
                if (!p.has("specification")) p.add("specification", new JsonArray());
            }
        return o;
    }

    private static void relative(JsonObject o, String key) {
        long v = Long.parseLong(str(o, key));
        if (v != 0 && Math.abs(v) < 100_000_000L) o.addProperty(key, String.valueOf(System.currentTimeMillis() / 1000 + v));
    }

    /** The order as lists and the detail send it: its fields plus the label, buttons and prices that follow its state. */
    static JsonObject view(JsonObject o, JsonObject account) {
        JsonObject v = o.deepCopy();
        int st = status(o);
        boolean refund = str(o, "refund_status").equals("1");
        boolean pickup = pickup(o), shopPei = str(o, "pei_type").equals("0"), open = st >= 1 && st <= 3 && !refund;
        v.addProperty("order_status_label", refund ? "退款申请中" : label(o, st));
        long pei = time(o, "pei_time");
        v.addProperty("pei_time_label", pei == 0 ? "立即送达" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(pei * 1000)) + (pickup ? "自提" : "送达"));
        JsonObject btn = new JsonObject();
        button(btn, "jiedan", st == 0 && !refund);
        button(btn, "cancel", st >= 0 && st <= 2 && !refund);
        button(btn, "makeProduct", st == 1 && !pickup && !refund);
        button(btn, "setpei", (st == 1 || st == 2) && shopPei && !refund);
        button(btn, "delivered", st == 3 && shopPei && !refund);
        button(btn, "setSpend", open && pickup && str(o, "spend_status").equals("0") && !str(o, "spend_number").isEmpty());
        button(btn, "replyCui", open && Integer.parseInt(str(o, "cui_count")) > 0 && str(o, "reply_time").equals("0"));
        button(btn, "agree", refund);
        button(btn, "refuse", refund);
        v.add("show_btn", btn);
        v.addProperty("total_price", totalPrice(o));
        JsonArray infos = new JsonArray(), goods = new JsonArray(), income = new JsonArray();
        goods.add(price("商品金额", String.format("%.2f", goodsPrice(o))));
        goods.add(price("餐盒费", str(o, "package_price")));
        goods.add(price("配送费", str(o, "freight")));
        income.add(price("顾客实付", str(o, "amount")));
        income.add(price("预计收入", str(o, "yuji_price")));
        infos.add(goods);
        infos.add(income);
        v.add("infos", infos);
        v.add("yuji_info", infos.deepCopy());
        v.add("shop_title", account.getAsJsonObject("shop").get("title"));
        return v;
    }

    private static String label(JsonObject o, int st) {
        boolean pickup = pickup(o);
        return new String[]{"已退款", "已取消", "待接单", pickup ? "待自提" : "已接单", pickup ? "待自提" : "已出餐",
                pickup ? "待自提" : "配送中", "已送达", "", "", "", "已完成"}[st + 2];
    }

    /** The order log page (log_link): the order's number, its status and the times it reached each state, as far as they are kept. */
    static String log(State s, String orderId) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject a : s.accounts.values()) {
            JsonObject o = ShopApi.find(a.getAsJsonArray("orders"), "order_id", orderId);
            if (o == null) continue;
            StringBuilder b = new StringBuilder("订单号 " + orderId + " #" + str(o, "day_num") + "<br>当前状态 "
                    + view(o, a).get("order_status_label").getAsString() + "<br>下单 " + f.format(new Date(time(o, "dateline") * 1000)));
            JsonObject times = o.has("status_times") ? o.getAsJsonObject("status_times") : new JsonObject();
            for (String st : times.keySet())
                b.append("<br>").append(label(o, Integer.parseInt(st))).append(' ').append(f.format(new Date(time(times, st) * 1000)));
            return b.toString();
        }
        return "订单不存在";
    }

    /** History (biz/order/items {page, status, from, dateline: [start, end], search}): all the shop's orders, newest first. */
    private static JsonObject history(Req r) {
        String status = r.str("status"), from = r.str("from"), search = r.str("search").trim();
        long[] range = {Long.MIN_VALUE, Long.MAX_VALUE};
        JsonArray dateline = r.data.has("dateline") ? r.data.getAsJsonArray("dateline") : new JsonArray();
        for (int i = 0; i < dateline.size(); i++) range[i] = bound(dateline.get(i).getAsString(), i == 1);
        return page(r, o -> (status.isEmpty() || str(o, "order_status").equals(status))
                && (from.isEmpty() || str(o, "from").equals(from))
                && time(o, "dateline") >= range[0] && time(o, "dateline") <= range[1]
                && (search.isEmpty() || str(o, "order_id").contains(search) || str(o, "contact").contains(search)
                || str(o, "mobile").contains(search)), Comparator.comparingLong(o -> -time(o, "dateline")));
    }

    /** A day "yyyy-MM-dd" (its first or last second) or a unix time. */
    private static long bound(String s, boolean end) {
        try {
            if (!s.matches("\\d{4}-\\d{2}-\\d{2}")) return Long.parseLong(s);
            return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000 + (end ? 86399 : 0);
        } catch (Exception e) {
            throw new ApiError("1", "时间格式不正确");
        }
    }

    /** One page (PAGE_SIZE, page from 1) of the orders that pass the filter: {items, total_count}. */
    private static JsonObject page(Req r, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        int page = r.str("page").isEmpty() ? 1 : Integer.parseInt(r.str("page"));
        if (page < 1) throw new ApiError("1", "页码不正确");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : r.account.getAsJsonArray("orders")) if (filter.test(e.getAsJsonObject())) all.add(e.getAsJsonObject());
        all.sort(order);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) items.add(view(all.get(i), r.account));
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", String.valueOf(all.size()));
        return d;
    }

    /** Status 1 待接单, 2 待配送, 3 待自取, 4 催单, 5 退单; the older pages' 6 进行中, 7 已完成, 8 已取消. */
    static boolean inList(JsonObject o, int status) {
        int st = status(o);
        boolean open = st >= 1 && st <= 3;
        switch (status) {
            case 1: return st == 0;
            case 2: return open && !pickup(o);
            case 3: return open && pickup(o);
            case 4: return open && Integer.parseInt(str(o, "cui_count")) > 0;
            case 6: return open;
            case 7: return st == 8;
            case 8: return st == -1;
            default: return str(o, "refund_status").equals("1");
        }
    }

    private static int count(Req r, Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonElement o : r.account.getAsJsonArray("orders")) if (filter.test(o.getAsJsonObject())) n++;
        return n;
    }

    /** Reserved: a delivery time is set and the order is not yet delivered, given up or refunded. */
    private static boolean reserved(JsonObject o) {
        return time(o, "pei_time") != 0 && status(o) >= 0 && status(o) <= 3;
    }

    /** Moves the order to a status and keeps the time it got there (status_times, for the order log). */
    private static void move(JsonObject o, String status) {
        o.addProperty("order_status", status);
        if (!o.has("status_times")) o.add("status_times", new JsonObject());
        o.getAsJsonObject("status_times").addProperty(status, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Moves the order from a status in [from, to] to next; refuses any other status with refused. */
    private static JsonElement act(Req r, int from, int to, String next, String message, String refused) {
        JsonObject o = order(r);
        if (str(o, "refund_status").equals("1")) throw new ApiError("1", "顾客已申请退款，请先处理退款");
        if (status(o) < from || status(o) > to) throw new ApiError("1", refused);
        move(o, next);
        r.message = message;
        return JsonNull.INSTANCE;
    }

    private static JsonObject refundAsked(Req r) {
        JsonObject o = order(r);
        if (!str(o, "refund_status").equals("1")) throw new ApiError("1", "该订单没有待处理的退款申请");
        return o;
    }

    /** The open self-pickup order whose write-off code is data.code; a code is spent once. */
    private static JsonObject spendable(Req r) {
        String code = r.str("code").trim();
        JsonObject o = code.isEmpty() ? null : ShopApi.find(r.account.getAsJsonArray("orders"), "spend_number", code);
        if (o == null) throw new ApiError("1", "核销码不存在");
        if (str(o, "spend_status").equals("1")) throw new ApiError("1", "该核销码已使用");
        if (status(o) < 1 || status(o) > 3) throw new ApiError("1", "订单当前不能核销");
        return o;
    }

    private static JsonObject order(Req r) {
        JsonObject o = ShopApi.find(r.account.getAsJsonArray("orders"), "order_id", r.str("order_id"));
        if (o == null) throw new ApiError("1", "订单不存在");
        return o;
    }

    private static double goodsPrice(JsonObject o) {
        double sum = 0;
        for (JsonElement b : o.getAsJsonArray("products"))
            for (JsonElement p : b.getAsJsonObject().getAsJsonArray("product")) sum += Double.parseDouble(str(p.getAsJsonObject(), "product_prices"));
        return sum;
    }

    private static String totalPrice(JsonObject o) {
        return String.format("%.2f", goodsPrice(o) + Double.parseDouble(str(o, "package_price")) + Double.parseDouble(str(o, "freight")));
    }

    /** The day of a unix time, unpadded as the older pages write days ("2027-1-5"). */
    static String day(long unix) {
        return new SimpleDateFormat("yyyy-M-d").format(new Date(unix * 1000));
    }

    /** A day the app sent, "yyyy-MM-dd" or unpadded: unpadded. */
    static String day(String date) {
        return date.replace("-0", "-");
    }

    private static int status(JsonObject o) { return Integer.parseInt(str(o, "order_status")); }

    private static boolean pickup(JsonObject o) { return str(o, "pei_type").equals("3"); }

    private static long time(JsonObject o, String key) { return Long.parseLong(str(o, key)); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void button(JsonObject btn, String key, boolean shown) { btn.addProperty(key, shown ? "1" : "0"); }

    private static JsonObject price(String key, String val) { return obj("key", key, "val", val, "colorStr", "#333333"); }

    private static JsonObject line(String title, String amount) { return obj("title", title, "amount", amount); }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
