// Stand-in for the app's server: the shop's menu, one set for delivery (biz/product/*, account keys "cates" and
// "products") and one for dine-in (biz/dinein/*, "dinein_cates" and "dinein_products"): categories with their
// sub-categories, products with specs, status, stock and order; units and sale times; product pictures, kept in
// memory and served back under /upload/. Category sort and delete and product delete answer a string as data (the
// app reads them as BaseResponse<String>).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class ProductApi {
    static void register(StubServer s) {
        for (String family : new String[]{"biz/product/", "biz/dinein/"}) {
            s.on(family + "cate/items", r -> items(sorted(cates(r, family))));
            s.on(family + "cate/sort", r -> {
                int order = 1;
                for (JsonElement id : r.data.getAsJsonArray("cate_ids")) cate(r, family, id.getAsString()).addProperty("orderby", String.valueOf(order++));
                r.message = "排序成功";
                return new JsonPrimitive("");
            });
            s.on(family + "cate/delete", r -> {
                String id = r.str("cate_id");
                JsonObject c = cate(r, family, id);
                for (JsonElement p : products(r, family))
                    if (id.equals(str(p, "cate_id")) || id.equals(parentOf(r, family, str(p, "cate_id")))) throw new ApiError("1", "该分类下还有商品，不能删除");
                if (!cates(r, family).remove(c)) for (JsonElement top : cates(r, family)) top.getAsJsonObject().getAsJsonArray("childrens").remove(c);
                r.message = "删除成功";
                return new JsonPrimitive("");
            });
            s.on(family + "cate/create", r -> {
                JsonObject c = new JsonObject();
                c.addProperty("cate_id", nextId(r, "cate_id"));
                c.addProperty("parent_id", "0");
                c.add("childrens", new JsonArray());
                cates(r, family).add(fillCate(c, r, family));
                r.message = "添加成功";
                return c.deepCopy();
            });
            s.on(family + "cate/edit", r -> {
                r.message = "修改成功";
                return fillCate(cate(r, family, r.str("cate_id")), r, family).deepCopy();
            });
            s.on(family + "product/get_product_cate", r -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : sorted(cates(r, family))) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.add("product", productsOf(r, family, str(c, "cate_id")));
                    for (JsonElement child : c.getAsJsonArray("childrens"))
                        child.getAsJsonObject().add("product", productsOf(r, family, str(child, "cate_id")));
                    out.add(c);
                }
                return items(out);
            });
            s.on(family + "product/items", r -> {
                JsonArray out = new JsonArray();
                for (JsonElement p : sorted(products(r, family)))
                    if ((r.str("cate_id").isEmpty() || r.str("cate_id").equals(str(p, "cate_id"))) && str(p, "title").contains(r.str("title"))) out.add(p.deepCopy());
                return items(out);
            });
            s.on(family + "product/detail", r -> {
                JsonObject p = product(r, family, r.str("product_id")).deepCopy(), cate = cate(r, family, str(p, "cate_id")).deepCopy();
                cate.remove("childrens");
                cate.remove("settime");
                JsonArray cates = new JsonArray();
                cates.add(cate);
                p.add("cate_data", cates);
                return p;
            });
            s.on(family + "product/create", r -> {
                JsonObject p = new JsonObject();
                p.addProperty("product_id", nextId(r, "product_id"));
                p.add("shop_id", r.account.get("shop_id"));
                for (String k : new String[]{"sales", "sale_count"}) p.addProperty(k, "0");
                products(r, family).add(fillProduct(p, r, family));
                r.message = "添加成功";
                JsonObject d = new JsonObject();
                d.add("product_id", p.get("product_id"));
                return d;
            });
            s.on(family + "product/edit", r -> {
                fillProduct(product(r, family, r.str("product_id")), r, family);
                r.message = "修改成功";
                JsonObject d = new JsonObject();
                d.addProperty("product_id", r.str("product_id"));
                return d;
            });
            s.on(family + "product/delete", r -> {
                products(r, family).remove(product(r, family, r.str("product_id")));
                r.message = "删除成功";
                return new JsonPrimitive("");
            });
            s.on(family + "product/batch_status", r -> {
                String status = r.str("status");
                if (!status.equals("0") && !status.equals("1")) throw new ApiError("1", "状态不正确");
                for (JsonObject p : chosen(r, family)) p.addProperty("is_onsale", status);
                r.message = status.equals("1") ? "上架成功" : "下架成功";
                return new JsonObject();
            });
            s.on(family + "product/batch_stock", r -> {
                String stock = r.str("stock");
                if (!stock.matches("\\d+")) throw new ApiError("1", "库存不正确");
                for (JsonObject p : chosen(r, family)) {
                    p.addProperty("sale_type", "1");
                    p.addProperty("sale_sku", stock);
                    for (JsonElement spec : p.getAsJsonArray("spec_data")) spec.getAsJsonObject().addProperty("sale_sku", stock);
                }
                r.message = "设置成功";
                return new JsonObject();
            });
            s.on(family + "product/sort", r -> {
                int order = 1;
                for (JsonObject p : chosen(r, family)) p.addProperty("orderby", String.valueOf(order++));
                r.message = "排序成功";
                return new JsonObject();
            });
            s.on(family + "product/upload_product_img", r -> {
                byte[] photo = r.files.get("photo");
                if (photo == null || photo.length == 0) throw new ApiError("1", "请选择图片");
                JsonObject d = new JsonObject();
                d.addProperty("photo", s.state().upload(photo, ".jpg"));
                return d;
            });
        }
        s.on("biz/common/get_unit_and_stetime", r -> {
            JsonObject d = new JsonObject(), items = new JsonObject();
            JsonArray units = new JsonArray(), settime = new JsonArray(), chucan = new JsonArray();
            for (String u : new String[]{"份", "杯", "瓶", "碗", "个", "斤"}) units.add(u);
            for (String t : new String[]{"全天", "早餐", "午餐", "晚餐"}) settime.add(t);
            String[][] times = {{"0", "立即出餐"}, {"15", "15分钟"}, {"30", "30分钟"}};
            for (String[] t : times) {
                JsonObject o = new JsonObject();
                o.addProperty("time", t[0]);
                o.addProperty("label", t[1]);
                chucan.add(o);
            }
            items.add("unit", units);
            items.add("settime", settime);
            items.add("chucan_time", chucan);
            d.add("items", items);
            return d;
        });
    }

    private static JsonArray cates(Req r, String family) {
        return r.account.getAsJsonArray(family.equals("biz/dinein/") ? "dinein_cates" : "cates");
    }

    private static JsonArray products(Req r, String family) {
        return r.account.getAsJsonArray(family.equals("biz/dinein/") ? "dinein_products" : "products");
    }

    /** A category or sub-category of the family by id. */
    static JsonObject cate(Req r, String family, String id) {
        for (JsonElement e : cates(r, family)) {
            if (id.equals(str(e, "cate_id"))) return e.getAsJsonObject();
            JsonObject child = ShopApi.find(e.getAsJsonObject().getAsJsonArray("childrens"), "cate_id", id);
            if (child != null) return child;
        }
        throw new ApiError("1", "分类不存在");
    }

    static String parentOf(Req r, String family, String id) {
        for (JsonElement e : cates(r, family))
            if (ShopApi.find(e.getAsJsonObject().getAsJsonArray("childrens"), "cate_id", id) != null) return str(e, "cate_id");
        return "0";
    }

    static JsonObject product(Req r, String family, String id) {
        JsonObject p = ShopApi.find(products(r, family), "product_id", id);
        if (p == null) throw new ApiError("1", "商品不存在");
        return p;
    }

    /** The products named by product_ids, in that order. */
    private static List<JsonObject> chosen(Req r, String family) {
        JsonArray ids = r.data.has("product_ids") ? r.data.getAsJsonArray("product_ids") : new JsonArray();
        if (ids.size() == 0) throw new ApiError("1", "请选择商品");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) out.add(product(r, family, id.getAsString()));
        return out;
    }

    private static JsonArray productsOf(Req r, String family, String cateId) {
        JsonArray out = new JsonArray();
        for (JsonElement p : sorted(products(r, family))) if (cateId.equals(str(p, "cate_id"))) out.add(p.deepCopy());
        return out;
    }

    /** A category's show period as the apps read it: HH:mm and seconds of the day. */
    static JsonObject period(String stime, String ltime) {
        JsonObject o = new JsonObject();
        o.addProperty("stime", stime);
        o.addProperty("ltime", ltime);
        o.addProperty("stime_time", String.valueOf(seconds(stime)));
        o.addProperty("ltime_time", String.valueOf(seconds(ltime)));
        return o;
    }

    /** Title, order, show type with its time periods, sub-categories (kept by cate_id, new ones get ids). */
    private static JsonObject fillCate(JsonObject c, Req r, String family) {
        if (r.str("title").trim().isEmpty()) throw new ApiError("1", "分类名称不能为空");
        String showType = r.str("show_type");
        if (!showType.matches("-1|0|1")) throw new ApiError("1", "展示类型不正确");
        c.addProperty("title", r.str("title"));
        c.addProperty("orderby", r.str("orderby").matches("\\d+") ? r.str("orderby") : "0");
        c.addProperty("show_type", showType);
        JsonArray settime = new JsonArray();
        if (showType.equals("1") && r.data.has("time")) for (JsonElement t : r.data.getAsJsonArray("time")) {
            String stime = str(t, "stime"), ltime = str(t, "ltime");
            if (!stime.matches("\\d\\d:\\d\\d") || !ltime.matches("\\d\\d:\\d\\d")) throw new ApiError("1", "请选择展示时间");
            settime.add(period(stime, ltime));
        }
        if (showType.equals("1") && settime.size() == 0) throw new ApiError("1", "请添加展示时间");
        c.add("settime", settime);
        if (r.data.has("childrens")) {
            JsonArray old = c.getAsJsonArray("childrens"), kids = new JsonArray();
            int order = 1, next = Math.max(Integer.parseInt(nextId(r, "cate_id")), Integer.parseInt(str(c, "cate_id")) + 1);
            for (JsonElement e : r.data.getAsJsonArray("childrens")) {
                String id = e.getAsJsonObject().has("cate_id") ? str(e, "cate_id") : "0";
                JsonObject k = ShopApi.find(old, "cate_id", id);
                if (k == null) {
                    k = new JsonObject();
                    k.addProperty("cate_id", String.valueOf(next++));
                    k.add("parent_id", c.get("cate_id"));
                }
                k.addProperty("title", str(e, "title"));
                k.addProperty("orderby", String.valueOf(order++));
                kids.add(k);
            }
            c.add("childrens", kids);
        }
        return c;
    }

    private static JsonObject fillProduct(JsonObject p, Req r, String family) {
        if (r.str("title").trim().isEmpty()) throw new ApiError("1", "请输入商品名称");
        if (!r.str("price").matches("\\d+(\\.\\d{1,2})?")) throw new ApiError("1", "请输入正确的价格");
        if (r.str("cate_id").isEmpty()) throw new ApiError("1", "请选择分类");
        cate(r, family, r.str("cate_id"));
        for (String k : new String[]{"cate_id", "title", "price", "package_price", "unit", "sale_type", "sale_sku", "max_sku", "is_onsale",
                "is_must", "is_hot", "is_tuijian", "is_reset", "photo", "intro", "orderby", "chucan_time", "chucan_time_label"})
            if (r.data.has(k) || !p.has(k)) p.addProperty(k, r.str(k));
        if (!str(p, "orderby").matches("\\d+")) p.addProperty("orderby", "0");
        for (String k : new String[]{"spec_data", "specification"})
            if (r.data.has(k) || !p.has(k)) p.add(k, r.data.has(k) ? r.data.get(k).deepCopy() : new JsonArray());
        JsonArray specs = p.getAsJsonArray("spec_data");
        int next = Integer.parseInt(nextId(r, "spec_id"));
        for (JsonElement spec : specs) {
            JsonObject o = spec.getAsJsonObject();
            if (str(o, "spec_name").isEmpty()) throw new ApiError("1", "请输入规格名称");
            if (!o.has("spec_id") || str(o, "spec_id").isEmpty() || str(o, "spec_id").equals("0")) o.addProperty("spec_id", String.valueOf(next++));
            o.add("product_id", p.get("product_id"));
        }
        p.addProperty("is_spec", specs.size() > 0 ? "1" : "0");
        return p;
    }

    /** One more than the largest id of this kind among the account's categories, sub-categories, products and specs. */
    static String nextId(Req r, String key) {
        int max = 0;
        for (String k : new String[]{"cates", "products", "dinein_cates", "dinein_products"})
            for (JsonElement e : r.account.getAsJsonArray(k)) max = Math.max(max, maxId(e, key));
        return String.valueOf(max + 1);
    }

    private static int maxId(JsonElement e, String key) {
        int max = 0;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) max = Math.max(max, maxId(x, key));
        if (!e.isJsonObject()) return max;
        for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (x.getKey().equals(key) && x.getValue().getAsString().matches("\\d+")) max = Math.max(max, Integer.parseInt(x.getValue().getAsString()));
            else if (!x.getValue().isJsonPrimitive()) max = Math.max(max, maxId(x.getValue(), key));
        }
        return max;
    }

    static JsonArray sorted(JsonArray list) {
        List<JsonElement> l = new ArrayList<>();
        list.forEach(l::add);
        l.sort(Comparator.comparingInt(e -> Integer.parseInt(str(e, "orderby"))));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    static JsonObject items(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("items", list);
        return d;
    }

    private static int seconds(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 3600 + Integer.parseInt(hhmm.substring(3)) * 60;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
