// Stand-in for the app's server: the older product screens' paths (biz/waimai/product/*, biz/v4/waimai/product/*,
// biz/waimai/cate/system) on the same delivery menu as ProductApi (account keys "cates" and "products"): categories
// (a top-level one shows its first time period as settime {stime, ltime}), sub-categories, products listed by category,
// status and sales or by title, ten a page, on/off sale, create and update with a photo, units, specs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class OldProductApi {
    private static final String MENU = "biz/product/", P = "biz/waimai/product/";
    private static final int PAGE_SIZE = 10;
    /** The system categories biz/waimai/cate/system serves, cat_id 1, 2, ... in this order; a product's cat_id 0 is none. */
    private static final String[] SYSTEM_CATES = {"美食", "甜品饮品", "超市便利", "水果生鲜"};

    static void register(StubServer s) {
        s.on(P + "cate/all", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : ProductApi.sorted(cates(r))) out.add(oldCate(c.getAsJsonObject()));
            return ProductApi.items(out);
        });
        s.on(P + "cate/items", r -> {
            JsonObject parent = topCate(r, r.str("parent_id")), d = ProductApi.items(ProductApi.sorted(parent.getAsJsonArray("childrens")));
            d.add("father", parent.get("title"));
            return d;
        });
        s.on(P + "cate/create", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("cate_id", ProductApi.nextId(r, "cate_id"));
            c.addProperty("parent_id", r.str("parent_id").isEmpty() ? "0" : r.str("parent_id"));
            if (str(c, "parent_id").equals("0")) {
                c.add("childrens", new JsonArray());
                cates(r).add(fillCate(c, r));
            } else {
                JsonObject parent = topCate(r, str(c, "parent_id"));
                parent.getAsJsonArray("childrens").add(fillSubCate(c, r));
            }
            r.message = "添加成功";
            return new JsonObject();
        });
        s.on(P + "cate/update", r -> {
            fillCate(topCate(r, r.str("cate_id")), r);
            r.message = "修改成功";
            return new JsonObject();
        });
        s.on(P + "cate/delete", r -> {
            for (String id : ids(r, "cate_id")) topCate(r, id);
            for (String id : ids(r, "cate_id")) deleteCate(r, id);
            r.message = "删除成功";
            return JsonNull.INSTANCE; // the screen reads this answer's data as a string
        });
        s.on("biz/v4/waimai/product/cate/update", r -> {
            fillSubCate(subCate(r, r.str("cate_id")), r);
            r.message = "修改成功";
            return new JsonObject();
        });
        s.on("biz/v4/waimai/product/cate/delete", r -> {
            for (String id : ids(r, "cate_id")) subCate(r, id);
            for (String id : ids(r, "cate_id")) deleteCate(r, id);
            r.message = "删除成功";
            return new JsonObject();
        });
        s.on(P + "product/items", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : ProductApi.sorted(products(r))) {
                JsonObject p = e.getAsJsonObject();
                String cate = r.str("cate_id");
                boolean inCate = cate.isEmpty() || cate.equals(str(p, "cate_id")) || cate.equals(ProductApi.parentOf(r, MENU, str(p, "cate_id")));
                boolean status = !r.data.has("status") || r.str("status").equals(str(p, "is_onsale"));
                if (inCate && status && str(p, "title").contains(r.str("title"))) found.add(p);
            }
            if (r.str("sales").equals("1")) found.sort((a, b) -> Integer.parseInt(str(b, "sales")) - Integer.parseInt(str(a, "sales")));
            int page = r.str("page").matches("[1-9]\\d*") ? Integer.parseInt(r.str("page")) : 1;
            JsonArray out = new JsonArray();
            for (JsonObject p : found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))) {
                JsonObject o = p.deepCopy();
                o.add("cate_list", cateList(r, str(p, "cate_id")));
                out.add(o);
            }
            JsonObject d = ProductApi.items(out);
            d.addProperty("total_count", String.valueOf(found.size()));
            return d;
        });
        s.on(P + "product/batch_status", r -> {
            String status = r.str("status");
            if (!status.equals("0") && !status.equals("1")) throw new ApiError("1", "状态不正确");
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : ids(r, "ids")) chosen.add(ProductApi.product(r, MENU, id));
            for (JsonObject p : chosen) p.addProperty("is_onsale", status);
            r.message = status.equals("1") ? "上架成功" : "下架成功";
            return new JsonObject();
        });
        s.on(P + "product/create", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("product_id", ProductApi.nextId(r, "product_id"));
            p.add("shop_id", r.account.get("shop_id"));
            for (String k : new String[]{"sales", "sale_count", "max_sku", "is_spec", "cat_id"}) p.addProperty(k, "0");
            for (String k : new String[]{"cat_name", "photo"}) p.addProperty(k, "");
            p.add("spec_data", new JsonArray());
            p.add("specification", new JsonArray());
            p.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            fillProduct(p, r, s);
            products(r).add(p);
            r.message = "添加成功";
            return new JsonObject();
        });
        s.on(P + "product/update", r -> {
            fillProduct(ProductApi.product(r, MENU, r.str("product_id")), r, s);
            r.message = "修改成功";
            return new JsonObject();
        });
        s.on(P + "product/get_unit", r -> {
            JsonArray units = new JsonArray();
            for (String u : new String[]{"份", "杯", "瓶", "碗", "个", "斤"}) units.add(u);
            JsonObject d = new JsonObject();
            d.add("datas", units);
            return d;
        });
        s.on("biz/waimai/cate/system", r -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < SYSTEM_CATES.length; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("cat_id", String.valueOf(i + 1));
                c.addProperty("title", SYSTEM_CATES[i]);
                out.add(c);
            }
            return ProductApi.items(out);
        });
        s.on(P + "product/spec/items", r -> {
            JsonObject p = ProductApi.product(r, MENU, r.str("product_id")), d = ProductApi.items(p.getAsJsonArray("spec_data").deepCopy());
            d.add("product_name", p.get("title"));
            return d;
        });
        s.on(P + "product/spec/create", r -> {
            JsonObject p = ProductApi.product(r, MENU, r.str("product_id")), spec = new JsonObject();
            spec.addProperty("spec_id", ProductApi.nextId(r, "spec_id"));
            spec.add("product_id", p.get("product_id"));
            for (String k : new String[]{"sale_count", "max_sku"}) spec.addProperty(k, "0");
            spec.addProperty("spec_photo", "");
            p.getAsJsonArray("spec_data").add(fillSpec(spec, r, s));
            p.addProperty("is_spec", "1");
            r.message = "添加成功";
            return new JsonObject();
        });
        s.on(P + "product/spec/update", r -> {
            fillSpec(spec(r, r.str("spec_id"))[1], r, s);
            r.message = "修改成功";
            return new JsonObject();
        });
        s.on(P + "product/spec/delete", r -> {
            JsonObject[] found = spec(r, r.str("spec_id"));
            JsonArray specs = found[0].getAsJsonArray("spec_data");
            specs.remove(found[1]);
            found[0].addProperty("is_spec", specs.size() > 0 ? "1" : "0");
            r.message = "删除成功";
            return new JsonObject();
        });
    }

    private static JsonArray cates(Req r) {
        return r.account.getAsJsonArray("cates");
    }

    private static JsonArray products(Req r) {
        return r.account.getAsJsonArray("products");
    }

    private static String str(JsonElement o, String key) {
        return ProductApi.str(o, key);
    }

    /** The ids of a "3,7"-style field; none is refused. */
    private static List<String> ids(Req r, String key) {
        List<String> ids = new ArrayList<>();
        for (String id : r.str(key).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        if (ids.isEmpty()) throw new ApiError("1", "请选择要操作的项");
        return ids;
    }

    private static JsonObject topCate(Req r, String id) {
        JsonObject c = ShopApi.find(cates(r), "cate_id", id);
        if (c == null) throw new ApiError("1", "分类不存在");
        return c;
    }

    private static JsonObject subCate(Req r, String id) {
        if (ShopApi.find(cates(r), "cate_id", id) != null || ProductApi.parentOf(r, MENU, id).equals("0")) throw new ApiError("1", "子分类不存在");
        return ProductApi.cate(r, MENU, id);
    }

    /** A top-level category as the older screens read it: settime is its first period or absent. */
    private static JsonObject oldCate(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray periods = c.getAsJsonArray("settime");
        o.remove("settime");
        if (periods != null && periods.size() > 0) o.add("settime", periods.get(0).deepCopy());
        o.add("childrens", ProductApi.sorted(c.getAsJsonArray("childrens")));
        return o;
    }

    /** Every top-level category, checked where the product's category is it or one of its sub-categories. */
    private static JsonArray cateList(Req r, String productCate) {
        JsonArray out = new JsonArray();
        for (JsonElement c : ProductApi.sorted(cates(r))) {
            JsonObject o = oldCate(c.getAsJsonObject());
            String id = str(o, "cate_id");
            o.addProperty("checked", id.equals(productCate) || id.equals(ProductApi.parentOf(r, MENU, productCate)));
            out.add(o);
        }
        return out;
    }

    /** Removes a category (with its sub-categories) and the products filed under them. */
    private static void deleteCate(Req r, String id) {
        JsonObject c = ProductApi.cate(r, MENU, id);
        List<String> gone = new ArrayList<>(Arrays.asList(id));
        if (c.has("childrens")) for (JsonElement k : c.getAsJsonArray("childrens")) gone.add(str(k, "cate_id"));
        JsonArray products = products(r);
        for (int i = products.size() - 1; i >= 0; i--) if (gone.contains(str(products.get(i), "cate_id"))) products.remove(i);
        if (!cates(r).remove(c)) topCate(r, ProductApi.parentOf(r, MENU, id)).getAsJsonArray("childrens").remove(c);
    }

    private static String title(Req r) {
        if (r.str("title").trim().isEmpty()) throw new ApiError("1", "请输入分类名称");
        return r.str("title").trim();
    }

    private static String order(Req r, String key) {
        if (!r.str(key).matches("\\d+")) throw new ApiError("1", "请输入正确的排序");
        return r.str(key);
    }

    /** A top-level category: title, order_by, show_type (-1 hidden, 0 always, 1 from stime to ltime). */
    private static JsonObject fillCate(JsonObject c, Req r) {
        String title = title(r), orderby = order(r, "order_by"), showType = r.str("show_type");
        if (!showType.matches("-1|0|1")) throw new ApiError("1", "展示类型不正确");
        JsonArray settime = new JsonArray();
        if (showType.equals("1")) {
            String stime = r.str("stime"), ltime = r.str("ltime");
            if (!stime.matches("\\d\\d:\\d\\d") || !ltime.matches("\\d\\d:\\d\\d")) throw new ApiError("1", "请选择时间");
            if (stime.compareTo(ltime) >= 0) throw new ApiError("1", "结束时间须晚于开始时间");
            settime.add(ProductApi.period(stime, ltime));
        }
        c.addProperty("title", title);
        c.addProperty("orderby", orderby);
        c.addProperty("show_type", showType);
        c.add("settime", settime);
        return c;
    }

    private static JsonObject fillSubCate(JsonObject c, Req r) {
        c.addProperty("title", title(r));
        c.addProperty("orderby", order(r, "orderby"));
        return c;
    }

    private static void price(Req r, String key) {
        if (!r.str(key).matches("\\d+(\\.\\d{1,2})?")) throw new ApiError("1", "请输入正确的价格");
    }

    /** sale_type 1 keeps the stock sale_sku, 0 is unlimited. */
    private static void stock(JsonObject o, Req r) {
        String saleType = r.str("sale_type");
        if (!saleType.matches("0|1")) throw new ApiError("1", "库存类型不正确");
        if (saleType.equals("1") && !r.str("sale_sku").matches("\\d+")) throw new ApiError("1", "请输入库存");
        o.addProperty("sale_type", saleType);
        o.addProperty("sale_sku", saleType.equals("1") ? r.str("sale_sku") : "0");
    }

    /** A picture sent under this field is kept and served under /upload/; without one the old stays. */
    private static void photo(JsonObject o, Req r, StubServer s, String field) {
        byte[] photo = r.files.get(field);
        if (photo == null || photo.length == 0) return;
        o.addProperty(field, s.state().upload(photo, ".jpg"));
    }

    /**
     * cate_id is one or more categories ("3,8"); the product is filed under the first, or stays in its sub-category
     * when the first is that sub-category's parent. A cat_id sent is kept with its system category's title as cat_name.
     */
    private static void fillProduct(JsonObject p, Req r, StubServer s) {
        if (r.str("title").trim().isEmpty()) throw new ApiError("1", "请输入商品名称");
        price(r, "price");
        price(r, "package_price");
        List<String> cates = ids(r, "cate_id");
        for (String id : cates) ProductApi.cate(r, MENU, id);
        if (!cates.get(0).equals(ProductApi.parentOf(r, MENU, str(p, "cate_id")))) p.addProperty("cate_id", cates.get(0));
        if (r.data.has("cat_id")) {
            int cat = r.str("cat_id").matches("\\d{1,9}") ? Integer.parseInt(r.str("cat_id")) : -1;
            if (cat < 0 || cat > SYSTEM_CATES.length) throw new ApiError("1", "系统分类不存在");
            p.addProperty("cat_id", String.valueOf(cat));
            p.addProperty("cat_name", cat == 0 ? "" : SYSTEM_CATES[cat - 1]);
        }
        stock(p, r);
        for (String k : new String[]{"title", "price", "package_price", "unit", "intro"}) p.addProperty(k, r.str(k));
        p.addProperty("orderby", order(r, "orderby"));
        for (String k : new String[]{"is_onsale", "is_must", "is_hot", "is_tuijian"}) p.addProperty(k, r.str(k).equals("1") ? "1" : "0");
        photo(p, r, s, "photo");
    }

    private static JsonObject fillSpec(JsonObject spec, Req r, StubServer s) {
        if (r.str("spec_name").trim().isEmpty()) throw new ApiError("1", "请输入规格名称");
        price(r, "price");
        price(r, "package_price");
        stock(spec, r);
        for (String k : new String[]{"spec_name", "price", "package_price"}) spec.addProperty(k, r.str(k));
        photo(spec, r, s, "spec_photo");
        return spec;
    }

    /** The product holding this spec and the spec. */
    private static JsonObject[] spec(Req r, String specId) {
        for (JsonElement p : products(r)) {
            JsonObject spec = ShopApi.find(p.getAsJsonObject().getAsJsonArray("spec_data"), "spec_id", specId);
            if (spec != null) return new JsonObject[]{p.getAsJsonObject(), spec};
        }
        throw new ApiError("1", "规格不存在");
    }
}
