/*
 * Turns goods and specification beans into a single specification or into org.json objects. A
 * goods item becomes a one-spec SpecificationInfoBean, an attribute becomes {key, val array}, and
 * a specification becomes a flat object of its fields.
 */
package com.dorronor.waimaibiz.activity;

import android.text.TextUtils;

import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpecConvertKt {
   /**
    * The goods title becomes spec_name, the other four fields are copied as they are, and spec_id
    * stays unset.
    */
   @NotNull
   public static final SpecificationInfoBean toSpecification(@NotNull GoodsInfoBean $this$getSingleSpec) {
      SpecificationInfoBean spec = new SpecificationInfoBean();
      spec.setMax_sku($this$getSingleSpec.getMax_sku());
      spec.setPackage_price($this$getSingleSpec.getPackage_price());
      spec.setPrice($this$getSingleSpec.getPrice());
      spec.setSpec_name($this$getSingleSpec.getTitle());
      spec.setSale_sku($this$getSingleSpec.getSale_sku());
      return spec;
   }

   @NotNull
   public static final JSONObject attributeToJson(@NotNull AttributeInfoBean $this$toJson) throws JSONException {
      JSONObject jsonObj = new JSONObject();
      Iterable values = $this$toJson.getVal();
      JSONArray array = new JSONArray();
      // Values keep their order; an element that is not a String fails the cast with a
      // ClassCastException.
      for (String s : (Iterable<String>) values) {
         array = array.put(s);
      }

      jsonObj.put("key", $this$toJson.getKey());
      jsonObj.put("val", array);
      return jsonObj;
   }

   @NotNull
   public static final JSONObject specToJson(@NotNull SpecificationInfoBean $this$toJson) throws JSONException {
      JSONObject jsonObj = new JSONObject();
      jsonObj.put("spec_name", $this$toJson.getSpec_name());
      jsonObj.put("price", $this$toJson.getPrice());
      jsonObj.put("package_price", $this$toJson.getPackage_price());
      jsonObj.put("sale_sku", $this$toJson.getSale_sku());
      jsonObj.put("max_sku", $this$toJson.getMax_sku());
      jsonObj.put("start_selling", $this$toJson.start_selling);
      // An empty or null spec_id leaves the key out entirely, while every other field is written
      // even when it is empty.
      if (!TextUtils.isEmpty($this$toJson.getSpec_id())) {
         jsonObj.put("spec_id", $this$toJson.getSpec_id());
      }

      return jsonObj;
   }
}
