package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** Row bean of every list (orders, products, categories, logs, photos...): union of their fields. */
public class Item implements Serializable {
    public List<BasketInfo> products;
    public List<DiscountInfoBean> youhui;
    public List<String> photo_list;
    public List<List<PriceItemModel>> yuji_info;
    public List<ProductInfo> product;
    public RefundInfo refund_info;
    public HashMap<String, String> show_btn;
    public Data.StaffModel staff;
    public Comment comment_info;
    public Member member;
    // orders
    public String order_id, order_status, order_status_label, refund_status, day_num, dateline, online_pay, pei_type,
            pei_time, pei_time_label, contact, mobile, addr, house, lat, lng, juli, intro, amount, yuji_price,
            package_price, freight, first_youhui, order_youhui, hongbao, tip, pei_amount, p_order_id, cui_count, from,
            is_new, count_order, desk, people_number, pay_status;
    // printers, messages, reviews, photos, products
    public String plat_id, status, title, content, is_read, msg_id, comment_id, score, reply, reply_time, photo,
            photo_id, product_id, cate_id, price, face, nickname;
    // products, specs and categories of the older product screens
    public List<Childrens> childrens;
    public List<ClassifyModel> cate_list;
    public String orderby, unit, sale_type, sale_sku, sale_count, sales, is_onsale, is_must, is_hot, is_tuijian,
            cat_name, cat_id, spec_id, spec_name, spec_photo;
    // money log, customers
    public String log_id, money, uid;
    // older order rows: the shop's income
    public String shop_amount;
}
