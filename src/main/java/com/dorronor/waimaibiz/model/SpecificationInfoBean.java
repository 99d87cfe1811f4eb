/*
 * Holds one specification of a goods item, all as strings: its name, price, packing fee, sale
 * type, max_sku, sold count, photo and owning product id. Only sale_sku is bound; its setter
 * notifies observers, while every other setter changes its field silently, and start_selling is a
 * public field with no accessors.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * 商品规格和价格列表
 */

public class SpecificationInfoBean extends BaseObservable implements Serializable {

    /**
     * spec_id : 1
     * spec_name : 原味
     * price : 12
     * package_price : 1.22
     * sale_type : 2
     * max_sku : 101
     * spec_photo:"",
     * sale_count : 11
     * product_id : 69
     */

    public String start_selling;

    /**
     * Identifies this specification; nothing here checks that it is unique within a goods item.
     */
    private String spec_id;
    private String spec_name;
    private String price; //规格价格
    private String package_price; //打包费
    private String sale_type; //销售类型
    /**
     * Text, so it must be parsed before comparing with sale_sku; as strings, "100" orders before
     * "99".
     */
    private String max_sku; //最购买上限
    private String sale_count;//已经点单数
    /**
     * Stored as given; nothing here ties it to a GoodsInfoBean's product_id.
     */
    private String product_id;
    private String spec_photo; //规格的图片
    private String sale_sku; // 销售限购,已购买的数量


    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Announces id 8, the same id GoodsInfoBean.setSale_sku uses for its own sale_sku.
        notifyPropertyChanged(8);
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        // No notification, so a bound view showing spec_photo keeps the old value until it
        // rebinds.
        this.spec_photo = spec_photo;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
