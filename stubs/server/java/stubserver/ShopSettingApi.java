// Stand-in for the app's server: the shop's own settings (basic info, delivery slots, business and delivery
// hours, reservations, licences, announcement, photo album, bank account, live rooms, web-page payment).
// Every path needs a live TOKEN; each reads and changes r.account's shop.
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class ShopSettingApi {
    static void register(StubServer s) {
        s.on("biz/shop/shop/edit", r -> {
            JsonObject shop = shop(r);
            if (r.str("title").isEmpty() || r.str("phone").isEmpty()) throw new ApiError("1", "店铺名称和电话不能为空");
            if (!r.str("yuyue_day").matches("[0-7]")) throw new ApiError("1", "预订天数不正确");
            for (String k : new String[]{"title", "phone", "cate_id", "online_pay", "is_daofu", "yuyue_day", "delcare", "is_ziti", "zero_ziti"})
                shop.addProperty(k, r.str(k));
            if (r.files.containsKey("logo")) shop.addProperty("logo", s.attach(r.files.get("logo")));
            r.message = "保存成功";
            return new JsonObject();
        });
    }

    private static JsonObject shop(Req r) {
        return r.account.getAsJsonObject("shop");
    }
}
