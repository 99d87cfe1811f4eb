/*
 * Holds one product category: title, ids, display type and order as strings, plus lists of time
 * windows and child categories. Getters hand back the stored lists themselves.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CateInfoBean implements Serializable {

    /**
     * title : 测试分类
     * settime : [{"ltime":"21:00","stime":"15:00","ltime_time":"75600","stime_time":"54000"}]
     * show_type : 0
     * cate_id : 19
     * childrens : []
     * parent_id : 0
     * orderby : 0
     */

    private String title;
    /**
     * The comment on API_CATE_ITEMS notes that categories can be filtered by this value.
     */
    private String show_type;
    private String cate_id;
    private String parent_id;
    private String orderby;
    /**
     * In the example each window carries clock text and a seconds-from-midnight form: stime 15:00
     * gives 15*3600 = 54000, and ltime 21:00 gives 21*3600 = 75600.
     */
    private ArrayList<TimeInfoBean> settime;
    /**
     * In the example a top-level category has parent_id 0 and an empty childrens list.
     */
    private ArrayList<SubCateInfoBean> childrens;

    public String getCate_id() {
        return cate_id;
    }

    public ArrayList<SubCateInfoBean> getChildrens() {
        return childrens;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getParent_id() {
        return parent_id;
    }

    public ArrayList<TimeInfoBean> getSettime() {
        return settime;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setChildrens(ArrayList<SubCateInfoBean> childrens) {
        this.childrens = childrens;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSettime(ArrayList<TimeInfoBean> settime) {
        this.settime = settime;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
