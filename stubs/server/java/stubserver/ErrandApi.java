// Stand-in for the app's server: the shop's dine-in orders (biz/dinein/order/*), its errand and
// platform orders (biz/other/order/*) and the errand address book (biz/shop/addr/*). Lists, labels
// and show_btn are computed from the account's "dinein_orders", "other_orders" and "addrs".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class ErrandApi {
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        // dine-in: order_status 0 new, 1 accepted, -1 cancelled; pay_status 0 / 1
        s.on("biz/dinein/order/items", r -> page(r, list(r, "dinein_orders"), o -> dineInPage(o) == r.data.get("status").getAsInt(), ErrandApi::dineIn));
        s.on("biz/dinein/order/detail", r -> dineIn(order(r, "dinein_orders")));
        s.on("biz/dinein/order/jiedan", r -> {
            JsonObject o = order(r, "dinein_orders");
            require(is(o, "order_status", "0"), "订单不是待接单状态");
            o.addProperty("order_status", "1");
            r.message = "接单成功";
            return JsonNull.INSTANCE; // read as BaseResponse<String>
        });
        s.on("biz/dinein/order/setpay", r -> {
            JsonObject o = order(r, "dinein_orders");
            require(dineInPage(o) == 2, "订单不是待支付状态");
            o.addProperty("pay_status", "1");
            r.message = "操作成功";
            return JsonNull.INSTANCE; // read as BaseResponse<String>
        });
        s.on("biz/dinein/order/cancel", r -> {
            JsonObject o = order(r, "dinein_orders");
            require(dineInPage(o) == 1 || dineInPage(o) == 2, "订单已支付或已取消，不能取消");
            o.addProperty("order_status", "-1");
            r.message = "订单已取消";
            return JsonNull.INSTANCE; // read as BaseResponse<String>
        });

        // errand / platform orders: order_status 0 new, 2 accepted (p_order_id > 0: delivery asked
        // for, no rider yet), 3 delivering, 4 done, -1 cancelled; refund_status 1 asked, 2 refunded, -1 refused
        s.on("biz/other/order/items", r -> page(r, list(r, "other_orders"), o -> otherPage(o) == r.data.get("status").getAsInt(), ErrandApi::other));
        s.on("biz/other/order/detail", r -> other(order(r, "other_orders")));
        s.on("biz/other/order/jiedan", r -> otherAction(r, "0", "接单成功", o -> o.addProperty("order_status", "2")));
        s.on("biz/other/order/cancel", r -> {
            JsonObject o = order(r, "other_orders");
            require(is(o, "order_status", "0") || "setpei".equals(state(o)), "订单配送中或已结束，不能取消");
            o.addProperty("order_status", "-1");
            r.message = "订单已取消";
            return new JsonObject();
        });
        s.on("biz/other/order/setpei", r -> otherAction(r, "setpei", "已发起配送", o -> {
            // No delivery platform is called: the delivery order id is made up as 90000 plus
            // order_id, so order 3001 gets 93001.
            o.addProperty("p_order_id", String.valueOf(90000 + o.get("order_id").getAsInt()));
            o.addProperty("pei_amount", minPei(r));
            o.addProperty("freight", minPei(r));
            o.addProperty("tip", money(r, true).toPlainString());
        }));
        s.on("biz/other/order/cancelpei", r -> otherAction(r, "cancelpei", "已取消配送", o -> {
            o.addProperty("p_order_id", "0");
            o.addProperty("tip", "0");
        }));
        s.on("biz/other/order/addtip", r -> otherAction(r, "cancelpei", "小费已追加", o ->
                o.addProperty("tip", new BigDecimal(o.get("tip").getAsString()).add(money(r, false)).toPlainString())));
        s.on("biz/other/order/setconfirm", r -> otherAction(r, "setconfirm", "已确认送达", o -> o.addProperty("order_status", "4")));
        s.on("biz/other/order/agree", r -> otherAction(r, "agree", "已同意退款", o -> {
            o.addProperty("refund_status", "2");
            o.addProperty("order_status", "-1");
        }));
        s.on("biz/other/order/refuse", r -> otherAction(r, "agree", "已拒绝退款", o -> o.addProperty("refund_status", "-1")));
        s.on("biz/other/order/get_minpei", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("min_pei", minPei(r));
            return d;
        });
        s.on("biz/other/order/fadan", r -> {
            String pei = minPei(r);
            for (String k : new String[]{"contact", "mobile", "addr"}) require(!r.str(k).isEmpty(), "请将信息填写完整！");
            JsonArray orders = list(r, "other_orders");
            int id = 3000;
            for (JsonElement e : orders) id = Math.max(id, e.getAsJsonObject().get("order_id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("order_id", String.valueOf(id + 1));
            o.addProperty("from", "other");
            o.addProperty("day_num", String.valueOf(orders.size() + 1));
            o.addProperty("order_status", "2");
            o.addProperty("refund_status", "0");
            o.addProperty("online_pay", "1");
            o.addProperty("pei_type", "1");
            // Made up the same way as in setpei: with 3000 the highest id, the new order 3001 gets
            // 90001 + 3000 = 93001.
            o.addProperty("p_order_id", String.valueOf(90001 + id));
            for (String k : new String[]{"contact", "mobile", "addr", "lat", "lng", "intro"}) o.addProperty(k, r.str(k));
            o.addProperty("pei_amount", pei);
            o.addProperty("freight", pei);
            o.addProperty("tip", money(r, true).toPlainString());
            o.addProperty("total_price", "0");
            o.addProperty("pei_time", "0");
            o.addProperty("pei_time_label", "立即送达");
            o.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            o.add("product", new JsonArray());
            JsonObject staff = new JsonObject();
            staff.addProperty("staff_id", "0");
            o.add("staff", staff);
            orders.add(o);
            r.message = "发单成功";
            return other(o);
        });
        // the common remarks: those the shop's errand orders were sent with
        s.on("biz/other/order/intro", r -> {
            JsonArray marks = new JsonArray();
            for (JsonElement e : list(r, "other_orders")) {
                JsonElement intro = e.getAsJsonObject().get("intro");
                if (intro != null && !intro.getAsString().isEmpty() && !marks.contains(intro)) marks.add(intro);
            }
            JsonObject d = new JsonObject();
            d.add("items", marks);
            return d;
        });

        // the errand address book
        s.on("biz/shop/addr/items", r -> page(r, list(r, "addrs"), a -> true, JsonObject::deepCopy));
        s.on("biz/shop/addr/create", r -> {
            JsonObject a = ShopApi.fillAddr(new JsonObject(), checkAddr(r));
            a.addProperty("addr_id", String.valueOf(s.state().nextAddrId++));
            a.add("shop_id", r.account.get("shop_id"));
            a.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            list(r, "addrs").add(a);
            r.message = "添加成功";
            return a.deepCopy();
        });
        s.on("biz/shop/addr/edit", r -> {
            JsonObject a = addr(r);
            r.message = "修改成功";
            return ShopApi.fillAddr(a, checkAddr(r)).deepCopy();
        });
        s.on("biz/shop/addr/del", r -> {
            list(r, "addrs").remove(addr(r));
            r.message = "删除成功";
            return JsonNull.INSTANCE; // read as BaseResponse<String>
        });
    }

    /** The account's list under key (an account made after the seed starts with none). */
    private static JsonArray list(Req r, String key) {
        if (!r.account.has(key)) r.account.add(key, new JsonArray());
        return r.account.getAsJsonArray(key);
    }

    private static JsonObject order(Req r, String key) {
        JsonObject o = ShopApi.find(list(r, key), "order_id", r.str("order_id"));
        if (o == null) throw new ApiError("1", "订单不存在");
        return o;
    }

    private static boolean is(JsonObject o, String key, String value) {
        return o.has(key) && value.equals(o.get(key).getAsString());
    }

    private static void require(boolean ok, String message) {
        if (!ok) throw new ApiError("1", message);
    }

    /** {items, total_count} of one page (page from 1) of the entries that match, each shown through view. */
    private static JsonObject page(Req r, JsonArray all, Predicate<JsonObject> match, Function<JsonObject, JsonObject> view) {
        int page = r.data.has("page") ? r.data.get("page").getAsInt() : 1, n = 0;
        JsonArray items = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (!match.test(o)) continue;
            if (n >= (page - 1) * PAGE_SIZE && n < page * PAGE_SIZE) items.add(view.apply(o));
            n++;
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", String.valueOf(n));
        return d;
    }

    /** The list page of a dine-in order: 1 待接单, 2 待支付, 3 已支付, 0 cancelled. */
    private static int dineInPage(JsonObject o) {
        if (is(o, "order_status", "0")) return 1;
        if (!is(o, "order_status", "1")) return 0;
        return is(o, "pay_status", "1") ? 3 : 2;
    }

    private static JsonObject dineIn(JsonObject stored) {
        JsonObject o = stored.deepCopy(), btn = new JsonObject();
        int page = dineInPage(o);
        o.addProperty("order_status_label", new String[]{"已取消", "待接单", "待支付", "已支付"}[page]);
        if (page == 1) btn.addProperty("jie", "1");
        if (page == 2) btn.addProperty("pay", "1");
        if (page == 1 || page == 2) btn.addProperty("cancel", "1");
        o.add("show_btn", btn);
        return o;
    }

    /** What can be done with an errand order now: its show_btn key ("0" for a new order, "" for none). */
    private static String state(JsonObject o) {
        if (is(o, "refund_status", "1")) return "agree";
        if (is(o, "order_status", "0")) return "0";
        if (is(o, "order_status", "3")) return "setconfirm";
        if (!is(o, "order_status", "2")) return "";
        return is(o, "p_order_id", "0") ? "setpei" : "cancelpei";
    }

    /** The list page of an errand order: 1 待接单, 2 配送中 (accepted or delivering), 3 已完成 (done or cancelled). */
    private static int otherPage(JsonObject o) {
        return is(o, "order_status", "0") ? 1 : is(o, "order_status", "2") || is(o, "order_status", "3") ? 2 : 3;
    }

    private static JsonObject other(JsonObject stored) {
        JsonObject o = stored.deepCopy(), btn = new JsonObject();
        if (!o.has("products")) { // the detail's baskets and amount, as the receipt reads them
            JsonObject basket = new JsonObject();
            basket.add("product", o.get("product"));
            o.add("products", new JsonArray());
            o.getAsJsonArray("products").add(basket);
            o.add("amount", o.get("total_price"));
        }
        String state = state(o);
        String buttons = state.equals("0") ? "jiedan cancel" : state.equals("setpei") ? "setpei cancel"
                : state.equals("cancelpei") ? "cancelpei addtip" : state.equals("agree") ? "agree refuse" : state;
        for (String key : buttons.split(" ")) if (!key.isEmpty()) btn.addProperty(key, "1");
        o.add("show_btn", btn);
        String label = state.equals("agree") ? "用户申请退款" : state.equals("0") ? "待接单" : state.equals("setpei") ? "已接单"
                : state.equals("cancelpei") ? "待骑手接单" : state.equals("setconfirm") ? "配送中"
                : is(o, "order_status", "-1") ? "已取消" : "已完成";
        o.addProperty("order_status_label", label);
        return o;
    }

    /** Runs change on the order named by order_id when its state (see state()) is the one given. */
    private static JsonObject otherAction(Req r, String state, String message, Consumer<JsonObject> change) {
        JsonObject o = order(r, "other_orders");
        require(state.equals(state(o)), "订单状态已变化，请刷新");
        change.accept(o);
        r.message = message;
        return new JsonObject();
    }

    /** The shop's errand delivery fee (shop field min_pei); a shop without one has no errand delivery. */
    private static String minPei(Req r) {
        JsonElement pei = r.account.getAsJsonObject("shop").get("min_pei");
        if (pei == null || pei.getAsString().isEmpty()) throw new ApiError("1", "店铺未开通跑腿配送");
        return pei.getAsString();
    }

    /** The tip field as an amount: zero or more when zeroOk, else more than zero. */
    private static BigDecimal money(Req r, boolean zeroOk) {
        BigDecimal tip;
        try {
            tip = new BigDecimal(r.str("tip").isEmpty() ? "0" : r.str("tip"));
        } catch (NumberFormatException e) {
            throw new ApiError("1", "小费金额不正确");
        }
        require(tip.signum() > 0 || zeroOk && tip.signum() == 0, "小费金额不正确");
        return tip;
    }

    private static JsonObject addr(Req r) {
        JsonObject a = ShopApi.find(list(r, "addrs"), "addr_id", r.str("addr_id"));
        if (a == null) throw new ApiError("1", "地址不存在");
        return a;
    }

    private static Req checkAddr(Req r) {
        require(!r.str("contact").isEmpty() && !r.str("mobile").isEmpty() && !r.str("addr").isEmpty(), "请将信息填写完整！");
        return r;
    }
}
