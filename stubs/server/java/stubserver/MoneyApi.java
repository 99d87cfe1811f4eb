// Stand-in for the app's server: the shop's money (balance, ledger, withdrawals), its customers (fans,
// customers who ordered, one customer's orders) and a day's order counts. Works on the account keys "money" and
// "customers"; reads the shop's delivery orders ("orders") for the counts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class MoneyApi {
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.on("biz/shop/money/log", r -> {
            JsonObject money = money(r), d = page(r, money.getAsJsonArray("logs"), e -> true);
            d.add("money", money.get("balance"));
            return d;
        });
        s.on("biz/shop/money/log_detail", r -> {
            JsonObject log = ShopApi.find(money(r).getAsJsonArray("logs"), "log_id", r.str("log_id"));
            if (log == null) throw new ApiError("1", "记录不存在");
            JsonObject d = new JsonObject();
            d.add("log", log.deepCopy());
            return d;
        });
        s.on("biz/shop/money/reg_cash", r -> {
            JsonObject money = money(r);
            BigDecimal amount, balance = money.get("balance").getAsBigDecimal();
            try {
                amount = new BigDecimal(r.str("money")).setScale(2, BigDecimal.ROUND_DOWN);
            } catch (NumberFormatException e) {
                throw new ApiError("1", "请输入正确的提现金额");
            }
            if (amount.signum() <= 0) throw new ApiError("1", "请输入正确的提现金额");
            if (amount.compareTo(balance) > 0) throw new ApiError("1", "提现金额不能大于账户余额");
            if (!r.account.get("passwd").getAsString().equals(r.str("passwd"))) throw new ApiError("1", "密码错误");
            JsonArray logs = money.getAsJsonArray("logs");
            JsonObject log = new JsonObject();
            log.addProperty("log_id", String.valueOf(logs.size() + 1));
            log.addProperty("money", amount.negate().toPlainString());
            log.addProperty("intro", "提现");
            log.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            logs.add(log);
            money.addProperty("balance", balance.subtract(amount).toPlainString());
            r.message = "提现申请已提交";
            return new JsonObject();
        });
        s.on("biz/waimai/order/total_count", r -> {
            if (!r.str("date").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ApiError("1", "日期格式不正确");
            int complete = 0, cancel = 0;
            for (JsonElement e : r.account.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!OrderApi.day(o.get("dateline").getAsLong()).equals(OrderApi.day(r.str("date")))) continue;
                if (o.get("order_status").getAsString().equals("8")) complete++;
                if (o.get("order_status").getAsString().equals("-1")) cancel++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("complete_count", complete);
            d.addProperty("cancel_count", cancel);
            return d;
        });
        s.on("biz/member/fans", r -> customers(page(r, customers(r), c -> c.get("fan").getAsString().equals("1"))));
        s.on("biz/member/order", r -> customers(page(r, customers(r), c -> c.getAsJsonArray("orders").size() > 0)));
        s.on("biz/member/detail", r -> {
            JsonObject c = ShopApi.find(customers(r), "uid", r.str("uid"));
            if (c == null) throw new ApiError("1", "客户不存在");
            JsonArray orders = c.getAsJsonArray("orders");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement o : orders) total = total.add(o.getAsJsonObject().get("amount").getAsBigDecimal());
            JsonObject custom = row(c), d = new JsonObject();
            custom.addProperty("total_order", String.valueOf(orders.size()));
            custom.addProperty("total_amount", total.toPlainString());
            d.add("custom", custom);
            JsonArray items = new JsonArray();
            for (JsonObject o : newest(orders, o -> true)) items.add(o.deepCopy());
            d.add("items", items);
            return d;
        });
    }

    /** The account's money {balance, logs[]}; an account without one starts at nothing. */
    private static JsonObject money(Req r) {
        if (!r.account.has("money")) {
            JsonObject m = new JsonObject();
            m.addProperty("balance", "0.00");
            m.add("logs", new JsonArray());
            r.account.add("money", m);
        }
        return r.account.getAsJsonObject("money");
    }

    private static JsonArray customers(Req r) {
        if (!r.account.has("customers")) r.account.add("customers", new JsonArray());
        return r.account.getAsJsonArray("customers");
    }

    /** The entries that pass, newest dateline first. */
    private static List<JsonObject> newest(JsonArray all, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingLong((JsonObject o) -> latest(o)).reversed());
        return list;
    }

    /** {items: page "page" (from 1) of the entries that pass, newest first; total_count}. */
    private static JsonObject page(Req r, JsonArray all, Predicate<JsonObject> keep) {
        int page = r.str("page").matches("[1-9]\\d*") ? Integer.parseInt(r.str("page")) : 1;
        List<JsonObject> list = newest(all, keep);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) items.add(list.get(i).deepCopy());
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", String.valueOf(list.size()));
        return d;
    }

    /** A ledger entry's dateline, or a customer's latest order's (0 without orders). */
    private static long latest(JsonObject o) {
        if (o.has("dateline")) return o.get("dateline").getAsLong();
        long t = 0;
        for (JsonElement e : o.getAsJsonArray("orders")) t = Math.max(t, e.getAsJsonObject().get("dateline").getAsLong());
        return t;
    }

    /** A page of customers as the lists show them: {uid, face, nickname, mobile}. */
    private static JsonObject customers(JsonObject d) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : d.getAsJsonArray("items")) rows.add(row(c.getAsJsonObject()));
        d.add("items", rows);
        return d;
    }

    private static JsonObject row(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"uid", "face", "nickname", "mobile"}) o.add(k, c.get(k));
        return o;
    }
}
