// Stand-in for the app's server: the shop's own settings (basic info, delivery slots, business and delivery
// hours, reservations, licences, announcement, photo album, bank account, live rooms, web-page payment).
// Every path needs a live TOKEN; each reads and changes r.account and its shop.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class ShopSettingApi {
    /** At most this many business or delivery periods a day. */
    static final int MAX_PERIODS = 3;
    /** The choices of biz/common/getTime are this many minutes apart. */
    static final int STEP = 30;
    private static final String[] DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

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
        s.on("biz/waimai/update/yytime", r -> {
            shop(r).add("yy_peitime", periods(r.str("yy_peitime"), Integer.MAX_VALUE));
            JsonObject d = new JsonObject();
            d.add("yy_peitime", shop(r).get("yy_peitime").deepCopy());
            r.message = "保存成功";
            return d;
        });
        s.on("biz/common/getTime", r -> {
            int from = r.str("stime").isEmpty() ? -1 : Integer.parseInt(r.str("stime"));
            int to = r.str("ltime").isEmpty() ? 24 * 60 + 1 : Integer.parseInt(r.str("ltime"));
            JsonArray times = new JsonArray();
            for (int m = 0; m <= 24 * 60; m += STEP) {
                if (m <= from || m >= to) continue;
                JsonObject t = new JsonObject();
                t.addProperty("time", String.valueOf(m));
                t.addProperty("strtime", clock(m));
                times.add(t);
            }
            return times;
        });
        s.on("biz/shop/shop/get_business", r -> {
            JsonObject shop = shop(r), d = new JsonObject();
            for (String k : new String[]{"pstime_type", "yuyue_day", "yuyue_status", "yy_weeks"}) d.add(k, shop.get(k).deepCopy());
            d.add("yy_peitime", withMinutes(shop.getAsJsonArray("yy_peitime")));
            d.add("ps_time", withMinutes(shop.getAsJsonArray("ps_time")));
            StringBuilder week = new StringBuilder();
            for (JsonElement day : shop.getAsJsonArray("yy_weeks")) week.append(week.length() == 0 ? "" : "、").append(DAYS[day.getAsInt()]);
            d.addProperty("week_str", week + " " + joined(shop.getAsJsonArray("yy_peitime")) + ",");
            d.addProperty("ps_str", ("1".equals(shop.get("pstime_type").getAsString()) ? "同营业时间 " + joined(shop.getAsJsonArray("yy_peitime"))
                    : joined(shop.getAsJsonArray("ps_time"))) + ",");
            return d;
        });
        s.on("biz/shop/shop/update_yy_peitime", r -> {
            JsonArray weeks = new JsonArray();
            for (String day : r.str("yy_weeks").split(",")) {
                if (!day.matches("[0-6]")) throw new ApiError("1", "请选择营业日");
                if (!weeks.contains(new JsonPrimitive(day))) weeks.add(day);
            }
            JsonArray periods = periods(r.str("yy_peitime"), MAX_PERIODS);
            if (periods.isEmpty()) throw new ApiError("1", "请添加营业时间段");
            shop(r).add("yy_weeks", weeks);
            shop(r).add("yy_peitime", periods);
            r.message = "营业时间已保存";
            return new JsonObject();
        });
        s.on("biz/shop/shop/update_ps_time", r -> {
            String type = r.str("pstime_type");
            if (!type.equals("0") && !type.equals("1")) throw new ApiError("1", "配送时间类型不正确");
            if (type.equals("0")) {
                JsonArray periods = periods(r.str("ps_time"), MAX_PERIODS);
                if (periods.isEmpty()) throw new ApiError("1", "请添加配送时间段");
                shop(r).add("ps_time", periods);
            }
            shop(r).addProperty("pstime_type", type);
            r.message = "配送时间已保存";
            return new JsonObject();
        });
        s.on("biz/shop/shop/update_yuyue_status", r -> {
            if (!r.str("yuyue_status").matches("[01]")) throw new ApiError("1", "预订状态不正确");
            shop(r).addProperty("yuyue_status", r.str("yuyue_status"));
            r.message = r.str("yuyue_status").equals("1") ? "已开启预订" : "已关闭预订";
            return new JsonObject();
        });
        s.on("biz/shop/shop/update_yuyue_day", r -> {
            if (!r.str("yuyue_day").matches("[1-7]")) throw new ApiError("1", "预订天数为1到7天");
            shop(r).addProperty("yuyue_day", r.str("yuyue_day"));
            r.message = "预订天数已保存";
            return new JsonObject();
        });
        s.on("biz/shop/info/info", r -> {
            JsonObject shop = shop(r), d = new JsonObject();
            d.add("verify", shop.get("verify").deepCopy());
            d.add("info", shop.get("info"));
            d.add("is_push", shop.get("is_push"));
            d.add("url", shop.get("push_url"));
            return d;
        });
        s.on("biz/v3/shop/shop/set_info", r -> {
            if (r.str("info").trim().isEmpty()) throw new ApiError("1", "公告不能为空");
            shop(r).addProperty("info", r.str("info"));
            r.message = "公告已保存";
            return new JsonObject();
        });
        s.on("biz/shop/album/items", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement p : r.account.getAsJsonArray("album"))
                if (r.str("type").equals(p.getAsJsonObject().get("type").getAsString())) items.add(p.deepCopy());
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });
        s.on("biz/shop/album/upload", r -> {
            if (!r.str("type").matches("[12]")) throw new ApiError("1", "相册类型不正确");
            if (!r.files.containsKey("photo") || r.files.get("photo").length == 0) throw new ApiError("1", "请选择照片");
            JsonObject p = new JsonObject();
            JsonArray album = r.account.getAsJsonArray("album");
            int id = 1;
            for (JsonElement e : album) id = Math.max(id, e.getAsJsonObject().get("photo_id").getAsInt() + 1);
            p.addProperty("photo_id", String.valueOf(id));
            p.addProperty("type", r.str("type"));
            p.addProperty("photo", s.attach(r.files.get("photo")));
            album.add(p);
            r.message = "上传成功";
            return p.deepCopy();
        });
        s.on("biz/shop/album/delete", r -> {
            JsonArray album = r.account.getAsJsonArray("album");
            List<String> ids = Arrays.asList(r.str("photo_id").split(","));
            for (String id : ids) {
                JsonObject p = ShopApi.find(album, "photo_id", id);
                if (p == null || !r.str("type").equals(p.get("type").getAsString())) throw new ApiError("1", "照片不存在");
            }
            for (String id : ids) album.remove(ShopApi.find(album, "photo_id", id));
            r.message = "删除成功";
            return new JsonObject();
        });
        s.on("biz/shop/info/my_bank", r -> {
            JsonObject d = new JsonObject();
            d.add("my_bank", r.account.getAsJsonObject("bank").get("account").deepCopy());
            return d;
        });
        s.on("biz/shop/info/bank_list", r -> {
            JsonObject d = new JsonObject();
            d.add("bank_list", r.account.getAsJsonObject("bank").get("banks").deepCopy());
            return d;
        });
        s.on("biz/shop/shop/account", r -> {
            JsonObject bank = r.account.getAsJsonObject("bank");
            if (!bank.getAsJsonArray("banks").contains(new JsonPrimitive(r.str("account_type")))) throw new ApiError("1", "不支持该开户行");
            if (r.str("account_name").trim().isEmpty()) throw new ApiError("1", "请填写开户名");
            if (!r.str("account_number").matches("\\d{12,19}")) throw new ApiError("1", "银行卡号不正确");
            JsonObject account = new JsonObject();
            for (String k : new String[]{"account_type", "account_name", "account_number"}) account.addProperty(k, r.str(k));
            bank.add("account", account);
            r.message = "设置成功";
            return new JsonObject();
        });
        s.on("biz/live/index/index", r -> {
            JsonObject d = new JsonObject();
            if (!"1".equals(shop(r).get("have_live").getAsString())) throw new ApiError("1", "未开通直播");
            d.add("items", shop(r).get("lives").deepCopy());
            return d;
        });
        s.on("biz/payment/deliver", r -> {
            if (!r.str("code").equals("alipay")) throw new ApiError("1", "不支持的支付方式");
            double amount;
            try {
                amount = Double.parseDouble(r.str("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) throw new ApiError("1", "支付金额不正确");
            String signstr = String.format("partner=\"%s\"&out_trade_no=\"%s%d\"&subject=\"店铺充值\"&total_fee=\"%.2f\"",
                    r.account.get("shop_id").getAsString(), r.account.get("shop_id").getAsString(), System.currentTimeMillis(), amount);
            JsonObject d = new JsonObject();
            d.addProperty("signstr", signstr);
            d.addProperty("sign", sign(signstr));
            return d;
        });
    }

    private static JsonObject shop(Req r) {
        return r.account.getAsJsonObject("shop");
    }

    /** "HH:mm-HH:mm,HH:mm-HH:mm" ("" for none) as [{stime, ltime}]; refuses a malformed period, an end not after its start, or too many. */
    static JsonArray periods(String text, int max) {
        JsonArray list = new JsonArray();
        if (text.isEmpty()) return list;
        for (String p : text.split(",", -1)) {
            String[] ends = p.split("-", -1);
            if (ends.length != 2 || minutes(ends[0]) < 0 || minutes(ends[1]) < 0) throw new ApiError("1", "时间段格式不正确：" + p);
            if (minutes(ends[1]) <= minutes(ends[0])) throw new ApiError("1", "结束时间必须晚于开始时间：" + p);
            JsonObject period = new JsonObject();
            period.addProperty("stime", ends[0]);
            period.addProperty("ltime", ends[1]);
            list.add(period);
        }
        if (list.size() > max) throw new ApiError("1", "时间段最多" + max + "个");
        return list;
    }

    /** Minutes since midnight of "HH:mm" (24:00 allowed), or -1. */
    private static int minutes(String clock) {
        if (!clock.matches("([01]\\d|2[0-3]):[0-5]\\d|24:00")) return -1;
        return Integer.parseInt(clock.substring(0, 2)) * 60 + Integer.parseInt(clock.substring(3));
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** The periods with their ends also as getTime values (stime_time, ltime_time). */
    private static JsonArray withMinutes(JsonArray periods) {
        JsonArray out = periods.deepCopy();
        for (JsonElement e : out) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("stime_time", String.valueOf(minutes(p.get("stime").getAsString())));
            p.addProperty("ltime_time", String.valueOf(minutes(p.get("ltime").getAsString())));
        }
        return out;
    }

    private static String joined(JsonArray periods) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : periods)
            b.append(b.length() == 0 ? "" : " ").append(e.getAsJsonObject().get("stime").getAsString()).append("-").append(e.getAsJsonObject().get("ltime").getAsString());
        return b.toString();
    }

    /** The stand-in's signature of an order string (SHA-256, Base64): the pay service only carries it. */
    private static String sign(String signstr) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(signstr.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
