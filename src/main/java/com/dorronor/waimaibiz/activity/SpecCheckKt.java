/*
 * Returns true only when a specification has a non-empty price, spec name and max SKU; package
 * price and sale SKU are not checked.
 */
package com.dorronor.waimaibiz.activity;

import android.text.TextUtils;

import com.dorronor.waimaibiz.model.SpecificationInfoBean;

import org.jetbrains.annotations.NotNull;

public final class SpecCheckKt {
   public static final boolean isIntegrityValid(@NotNull SpecificationInfoBean $this$checkIntegrity) {
      return !TextUtils.isEmpty($this$checkIntegrity.getPrice()) && !TextUtils.isEmpty($this$checkIntegrity.getSpec_name()) && !TextUtils.isEmpty($this$checkIntegrity.getMax_sku());
   }
}
