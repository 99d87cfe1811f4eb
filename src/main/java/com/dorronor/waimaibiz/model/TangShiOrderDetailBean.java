package com.dorronor.waimaibiz.model;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.PriceItemModel;

import java.util.HashMap;
import java.util.List;

/** data of a dine-in (tangshi) order detail; show_btn maps button keys to "1" when shown. */
public class TangShiOrderDetailBean {
    public String order_id, order_status_label, day_num, intro, amount, online_pay, dateline, pay_status,
            pei_type, log_link, yuji_price, desk, people_number;
    public List<List<PriceItemModel>> yuji_info;
    public List<BasketInfo> products;
    public HashMap<String, String> show_btn;
}
