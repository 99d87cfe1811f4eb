/*
 * Holds the payload of server answers as public Serializable fields, so one instance can be parsed
 * from any endpoint's data and passed between screens. Lists and nested objects reuse the other
 * beans in this package. Scalars are strings, except for the two counts. StaffModel is the nested
 * bean for a staff member and is also used by Item.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** Payload of BizResponse: one union bean for all endpoints (absent fields stay null). */
public class Data implements Serializable {
    // lists and objects
    public List<Item> items;
    /**
     * Baskets of an order, each holding its product lines. The product field below is a flat list
     * of the same product bean.
     */
    public List<BasketInfo> products;
    public List<ProductInfo> product;
    public List<DiscountInfoBean> youhui;
    /**
     * A nested list: each inner list is one group of key/value price rows.
     */
    public List<List<PriceItemModel>> infos;
    public List<OrderLogs> logs;
    public List<PeiTime> yy_peitime;
    public List<String> photo_list;
    public List<String> refuse;
    public List<String> bank_list;
    /**
     * String-to-string maps whose keys come from the server answer.
     */
    public HashMap<String, String> count_obj;
    public HashMap<String, String> show_btn;
    public StaffModel staff;
    public Comment comment_info;
    public Member member;
    public Bank my_bank;
    public Order order;
    public Verify verify;
    public Logs log;
    public Custom custom;
    // order
    public String order_id, order_status, order_status_label, refund_status, day_num, dateline, online_pay, pei_type,
            pei_time, pei_time_label, contact, mobile, addr, house, lat, lng, juli, intro, amount, total_price,
            yuji_price, package_price, freight, manadd, first_youhui, order_youhui, hongbao, coupon, tip, pei_amount,
            p_order_id, cui_count, log_link, total_count, neworders, min_pei;
    // shop / account
    public String token, is_verify, tmpl_type, shop_title, title, logo, phone, face, msg, yy_status, kefu_phone,
            cate_str, cate_id, is_daofu, open_daofu, is_ziti, zero_ziti, delcare, yuyue_day, yuyue_status, info,
            is_push, url, sms_code, redirect_url, photo, today_order, today_amount, have_dinein, dine_intro_link,
            have_live, qiang_order_url, qiang_bills_url, qiang_product_url, wxapp_appid;
    // money, a day's order counts
    public String money;
    /**
     * These are primitive ints, so they read 0 when the answer omits them, while the String fields
     * stay null.
     */
    public int cancel_count, complete_count;
    // messages / reviews
    public String odrmsg_count, pijmsg_count, tsumsg_count, sysmsg_count, comment_id, content, score, reply,
            reply_time;
    // products: the parent category's title (sub-category list), the product's title (spec list)
    public String father, product_name;
    // app info / protocol
    public String siteurl, wmbizurl, attachurl, apk_biz_packname, apk_biz_version, apk_biz_force_update,
            apk_biz_download, apk_biz_intro, privacy_policy, privacy_protocol, privacy_protocol_content, protocol;

    /**
     * A staff member as parsed from the answer. It has only getters, so code reads its values but
     * never sets them.
     */
    public static class StaffModel implements Serializable {
        public String staff_id;
        public String name;
        public String mobile;

        public String getStaff_id() {
            return staff_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
