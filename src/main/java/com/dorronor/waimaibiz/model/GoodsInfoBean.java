/*
 * Holds one goods item from the response data sampled in the field comment below, plus screen
 * state (a selection flag and a display type) kept alongside it. Almost every server field is a
 * String, including ids, prices, counts and 0/1 flags, and plain accessors read and write them
 * with no checks. Five properties take part in data binding: sub-category list, sale_sku,
 * photo_img, spec_data and specification. Their setters call BaseObservable.notifyPropertyChanged
 * with a fixed id so bound views refresh, while every other setter changes its field silently. The
 * bean is Serializable, so it can go through Java serialization.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息
 */

public class GoodsInfoBean extends BaseObservable implements Serializable{
    /**
     * Sub-categories attached to this goods item; each SubCateInfoBean keeps its own isSelected
     * flag, separate from this bean's flag below.
     */
    private ArrayList<SubCateInfoBean> cate_data; // 所有子分类
    /**
     * Screen-side selection state; it is not bindable, so setSelected changes it without notifying
     * any observer.
     */
    private boolean isSelected; // 是否选中
    @Bindable
    public ArrayList<SubCateInfoBean> getCate_data() {
        return cate_data;
    }

    @Bindable
    public void setCate_data(ArrayList<SubCateInfoBean> cate_data) {
        this.cate_data = cate_data;
        // Tells observers registered on this BaseObservable that property id 2 changed; a binding
        // only refreshes when it watches that same id.
        notifyPropertyChanged(2);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Display type for this item; an int that stays 0 until setShowType is called, unlike the
     * server fields, which are strings.
     */
    private int showType;//显示类型
    /**
     * area_id : 3425
     * business_id : 3
     * cat_id : 0
     * cate_id : 10
     * closed : 0
     * dateline : 1512630725
     * intro :
     * is_coudan : 0
     * is_hot : 0
     * is_must : 0
     * is_onsale : 1
     * is_reset : 0
     * is_spec : 1
     * is_tuijian : 2
     * max_sku : 100
     * orderby : 0
     * package_price : 0.00
     * product_id : 98
     * reset_time : 1512630725
     * sale_count : 0
     * sale_type : 1
     * sales : 0
     * shop_id : 3
     * spec : 0000
     * title : 幽灵鸡
     * unit : 份
     * price : 20
     */

    private String area_id;
    /**
     * This and the server fields around it are Strings even where the sample shows numbers or 0/1
     * flags (price 20, is_onsale 1), so callers must parse before arithmetic; compared as text,
     * "100" sorts before "20".
     */
    private String business_id;
    private String cat_id;
    private String cate_id;
    private String closed;
    private String dateline;
    private String intro;
    private String is_coudan;
    private String is_hot;
    private String is_must;
    private String is_onsale;
    private String is_reset;
    private String is_spec;
    private String is_tuijian;
    /**
     * Kept as text, so comparing max_sku with sale_sku needs both parsed first; as strings, "100"
     * orders before "99".
     */
    private String max_sku;
    private String orderby;
    private String package_price;
    private String product_id;
    private String reset_time;
    /**
     * Not in the sample; it is kept apart from reset_time, and nothing here derives one from the
     * other, so each must be set on its own.
     */
    private String reset_time_format;
    private String sale_count;
    private String sale_type;
    private String sales;
    private String shop_id;
    private String spec;
    private String title;
    private String unit;
    private String price;
    private ArrayList<AttributeInfoBean> specification; //规格属性数组
    /**
     * Set independently of specification and of the spec string; no setter here keeps the three in
     * step.
     */
    private List<SpecificationInfoBean> spec_data; //json后的数据
    /**
     * photo and photo_img are separate fields, and only changes to photo_img are announced to
     * bindings.
     */
    private String photo;
    private String sale_sku;
    private String photo_img;
    /**
     * chucan_time_label and chucan_time are plain fields set one by one; neither notifies
     * bindings, and nothing keeps the label in step with the value.
     */
    private String chucan_time_label;
    private String chucan_time;

    public String getChucan_time() {
        return chucan_time;
    }

    public void setChucan_time(String chucan_time) {
        this.chucan_time = chucan_time;
    }

    public String getChucan_time_label() {
        return chucan_time_label;
    }

    public void setChucan_time_label(String chucan_time_label) {
        this.chucan_time_label = chucan_time_label;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Announces id 8; SpecificationInfoBean.setSale_sku uses the same id for its own sale_sku.
        notifyPropertyChanged(8);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        // No notification here, so a bound view showing photo keeps the old value until it
        // rebinds.
        this.photo = photo;
    }
    @Bindable
    public String getPhoto_img() {
        return photo_img;
    }

    @Bindable
    public void setPhoto_img(String photo_img) {
        this.photo_img = photo_img;
        // Id 7 differs from the ids the other bound setters in this class use, so only bindings
        // watching photo_img refresh.
        notifyPropertyChanged(7); //使用@Bindable更新图片
    }

    @Bindable
    public List<SpecificationInfoBean> getSpec_data() {
        return spec_data;
    }
    @Bindable
    public void setSpec_data(List<SpecificationInfoBean> spec_data) {
        this.spec_data = spec_data;
        // Announces id 12 when the list is replaced; edits made inside the returned list do not
        // notify.
        notifyPropertyChanged(12);
    }

    @Bindable
    public ArrayList<AttributeInfoBean> getSpecification() {
        return specification;
    }
    @Bindable
    public void setSpecification(ArrayList<AttributeInfoBean> specification) {
        this.specification = specification;
        // Announces id 13 on replacement; as with spec_data, adding to or removing from the
        // returned list goes unnoticed by bindings.
        notifyPropertyChanged(13);
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_coudan() {
        return is_coudan;
    }

    public void setIs_coudan(String is_coudan) {
        this.is_coudan = is_coudan;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(String is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getIs_reset() {
        return is_reset;
    }

    public void setIs_reset(String is_reset) {
        this.is_reset = is_reset;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public String getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(String is_tuijian) {
        this.is_tuijian = is_tuijian;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }

    public String getReset_time_format() {
        return reset_time_format;
    }

    public void setReset_time_format(String reset_time_format) {
        this.reset_time_format = reset_time_format;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        // Stores the text as given, with no parsing or null check; the sample holds "20".
        this.price = price;
    }
}
