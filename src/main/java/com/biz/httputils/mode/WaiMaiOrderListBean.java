package com.biz.httputils.mode;

import java.util.ArrayList;
import java.util.HashMap;

/** Page of delivery orders with the per-status counts. */
public class WaiMaiOrderListBean {
    private ArrayList<Item> items;
    private HashMap<String, String> count_obj;

    public ArrayList<Item> getItems() {
        return items;
    }

    public HashMap<String, String> getCount_obj() {
        return count_obj;
    }
}
