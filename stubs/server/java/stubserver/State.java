// Stand-in for the app's server: its in-memory state (accounts with their shops, printers and orders,
// tokens, SMS and image codes), seeded from the data file stub-seed.json on the classpath.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class State {
    /** biz/app/info, magic/privacy and magic/appver answers; seed strings starting with "/" get the server's address. */
    public JsonObject app, privacy, appver, newShop, pages;
    /** mobile -> {mobile, passwd, shop_id, register_id, shop{...}, printers[], orders[], ziti_addrs[]} */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();        // token -> mobile
    public final Map<String, String> smsCodes = new HashMap<>();      // mobile -> pending SMS code
    public final Map<String, String> imageCodes = new HashMap<>();    // mobile -> pending image code
    public String lastImageCode = "";                                   // the picture magic/imgcode shows
    public final Map<String, Integer> smsSends = new HashMap<>();     // mobile -> SMS codes sent
    public String seedMobile;
    private int nextShopId, nextOrderId = 1100;
    private String base;
    int nextAddrId = 100;
    int nextMessageId = 500;
    /** Uploaded files (name -> bytes), served under base + "/upload/" + name (beside the seed's files in data/upload/). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static State seed(String base) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                State.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement a : root.getAsJsonArray("accounts"))
            for (JsonElement o : a.getAsJsonObject().getAsJsonArray("orders")) OrderApi.fill(o.getAsJsonObject());
        absolutize(root, base);
        State s = new State();
        s.base = base;
        s.app = root.getAsJsonObject("app");
        s.privacy = root.getAsJsonObject("privacy");
        s.appver = root.getAsJsonObject("appver");
        s.newShop = root.getAsJsonObject("new_shop");
        s.pages = root.getAsJsonObject("pages");
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            s.accounts.put(a.get("mobile").getAsString(), a);
            s.nextShopId = Math.max(s.nextShopId, a.get("shop_id").getAsInt() + 1);
            if (s.seedMobile == null) s.seedMobile = a.get("mobile").getAsString();
        }
        return s;
    }

    private static void absolutize(JsonElement e, String base) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) absolutize(x, base);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            JsonElement v = x.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) x.setValue(new JsonPrimitive(base + v.getAsString()));
            else absolutize(v, base);
        }
    }

    JsonObject accountOfToken(String token) {
        String mobile = token == null || token.isEmpty() ? null : tokens.get(token);
        return mobile == null ? null : accounts.get(mobile);
    }

    /** A new account with an unverified shop (new_shop from the seed). */
    JsonObject createAccount(String mobile, String passwd) {
        JsonObject a = new JsonObject(), shop = newShop.deepCopy();
        a.addProperty("mobile", mobile);
        a.addProperty("passwd", passwd);
        a.addProperty("shop_id", String.valueOf(nextShopId++));
        shop.addProperty("phone", mobile);
        shop.addProperty("kefu_phone", mobile);
        a.add("shop", shop);
        a.add("printers", new JsonArray());
        a.add("orders", new JsonArray());
        a.add("ziti_addrs", new JsonArray());
        accounts.put(mobile, a);
        return a;
    }

    /** Issues a new token for the account; its earlier token stops being live. */
    String newToken(JsonObject account) {
        String mobile = account.get("mobile").getAsString();
        tokens.values().removeIf(mobile::equals);
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, mobile);
        return token;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(random.nextInt(10));
        return b.toString();
    }

    String addOrder(String mobile, String orderStatus) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(nextOrderId++));
        o.addProperty("order_status", orderStatus);
        o.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray orders = accounts.get(mobile).getAsJsonArray("orders");
        int dayNum = 0; // the day's next number
        String day = OrderApi.day(o.get("dateline").getAsLong());
        for (JsonElement e : orders)
            if (OrderApi.day(e.getAsJsonObject().get("dateline").getAsLong()).equals(day))
                dayNum = Math.max(dayNum, e.getAsJsonObject().get("day_num").getAsInt());
        o.addProperty("day_num", String.valueOf(dayNum + 1));
        absolutize(OrderApi.fill(o), base);
        orders.add(o);
        return o.get("order_id").getAsString();
    }

    /** Keeps an uploaded file; returns the address it is served under. */
    String upload(byte[] bytes, String ext) {
        String name = digits(12) + ext;
        uploads.put(name, bytes);
        return base + "/upload/" + name;
    }

    /** A small HTML page from the seed's pages {name: {title, body}}, its body computed when one is given, or null. */
    String page(String name, String body) {
        JsonObject p = pages.getAsJsonObject(name);
        if (p == null) return null;
        String title = p.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + (body != null ? body : p.get("body").getAsString()) + "</p></body></html>";
    }
}
