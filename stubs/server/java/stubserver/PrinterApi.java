// Stand-in for the app's server: printing an order on the shop's cloud printers (biz/printer/printorder).
// The order is one of the shop's delivery, dine-in or errand orders. Each job is recorded on the account under "print_jobs"; the printer list itself is served by ShopApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.ApiError;

class PrinterApi {
    static void register(StubServer s) {
        s.on("biz/printer/printorder", r -> {
            JsonObject p = ShopApi.find(r.account.getAsJsonArray("printers"), "plat_id", r.str("plat_id"));
            if (p == null) throw new ApiError("1", "打印机不存在");
            if (!"1".equals(p.get("status").getAsString())) throw new ApiError("1", "打印机未开启");
            boolean known = false;
            for (String list : new String[]{"orders", "dinein_orders", "other_orders"})
                known |= r.account.has(list) && ShopApi.find(r.account.getAsJsonArray(list), "order_id", r.str("order_id")) != null;
            if (!known) throw new ApiError("1", "订单不存在");
            if (!r.str("num").matches("[1-9]\\d*")) throw new ApiError("1", "打印份数不正确");
            if (!r.account.has("print_jobs")) r.account.add("print_jobs", new JsonArray());
            JsonObject job = new JsonObject();
            for (String k : new String[]{"order_id", "plat_id", "num"}) job.addProperty(k, r.str(k));
            r.account.getAsJsonArray("print_jobs").add(job);
            r.message = "已发送到" + p.get("name").getAsString();
            return new JsonObject();
        });
    }
}
