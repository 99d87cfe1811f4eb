// Stand-in for the app's server: the logged-in shop's paths (shop info with today's figures, open/close, cloud
// printers, self-pickup addresses). Every path here needs a live TOKEN; r.account is that token's account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class ShopApi {
    static void register(StubServer s) {
        s.on("biz/shop/shop/index", ShopApi::shop);
        s.on("biz/shop/shop/info", ShopApi::shop);
        s.on("biz/shop/shop/close_shop", r -> {
            String status = r.str("yy_status");
            if (!status.equals("0") && !status.equals("1")) throw new ApiError("1", "营业状态不正确");
            r.account.getAsJsonObject("shop").addProperty("yy_status", status);
            r.message = status.equals("1") ? "营业中" : "已打烊";
            return new JsonObject();
        });
        s.on("biz/printer/items", r -> {
            JsonObject d = new JsonObject();
            d.add("items", r.account.getAsJsonArray("printers").deepCopy());
            return d;
        });
        s.on("biz/printer/setstatus", r -> {
            JsonObject p = find(r.account.getAsJsonArray("printers"), "plat_id", r.str("plat_id"));
            if (p == null) throw new ApiError("1", "打印机不存在");
            p.addProperty("status", r.str("status").equals("1") ? "1" : "0");
            if (r.str("num").matches("[1-9]\\d*")) p.addProperty("num", r.str("num"));
            r.message = "设置成功";
            return new JsonObject();
        });
        s.on("biz/waimai/addr/items", r -> {
            JsonObject d = new JsonObject();
            d.add("items", r.account.getAsJsonArray("ziti_addrs").deepCopy());
            return d;
        });
        s.on("biz/waimai/addr/create", r -> {
            JsonObject a = fillAddr(new JsonObject(), r);
            a.addProperty("addr_id", String.valueOf(s.state().nextAddrId++));
            a.add("shop_id", r.account.get("shop_id"));
            a.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            r.account.getAsJsonArray("ziti_addrs").add(a);
            r.message = "添加成功";
            return a.deepCopy();
        });
        s.on("biz/waimai/addr/edit", r -> {
            r.message = "修改成功";
            return fillAddr(addr(r), r).deepCopy();
        });
        s.on("biz/waimai/addr/del", r -> {
            r.account.getAsJsonArray("ziti_addrs").remove(addr(r));
            r.message = "删除成功";
            return com.google.gson.JsonNull.INSTANCE; // AddressViewModel reads it as BaseResponse<String>
        });
    }

    /**
     * biz/shop/shop/index and biz/shop/shop/info: the shop's fields plus shop_id and shop_title, and today's figures:
     * the orders placed today that were not cancelled or refunded, and the sum of what their customers paid (amount).
     */
    private static JsonObject shop(Req r) {
        JsonObject d = r.account.getAsJsonObject("shop").deepCopy();
        d.add("shop_id", r.account.get("shop_id"));
        d.add("shop_title", d.get("title"));
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        String today = OrderApi.day(System.currentTimeMillis() / 1000);
        for (JsonElement e : r.account.has("orders") ? r.account.getAsJsonArray("orders") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_status").getAsInt() < 0 || !OrderApi.day(o.get("dateline").getAsLong()).equals(today)) continue;
            count++;
            if (!o.get("amount").getAsString().isEmpty()) amount = amount.add(o.get("amount").getAsBigDecimal());
        }
        d.addProperty("today_order", String.valueOf(count));
        d.addProperty("today_amount", amount.setScale(2).toPlainString());
        return d;
    }

    /** The account's self-pickup address named by addr_id. */
    private static JsonObject addr(Req r) {
        JsonObject a = find(r.account.getAsJsonArray("ziti_addrs"), "addr_id", r.str("addr_id"));
        if (a == null) throw new ApiError("1", "地址不存在");
        return a;
    }

    static JsonObject fillAddr(JsonObject a, Req r) {
        for (String k : new String[]{"contact", "mobile", "addr", "house", "lat", "lng"}) a.addProperty(k, r.str(k));
        return a;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list)
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }
}
