/*
 * Holds one sub-category: id, ordering value, parent id and title as strings, plus a local
 * isSelected flag.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

/**
 * 菜品子分类
 */

public class SubCateInfoBean implements Serializable {
    /**
     * Not part of the sample data; it defaults to false, and since this class is not observable,
     * toggling it refreshes no view on its own.
     */
    private boolean isSelected;
    /**
     * cate_id : 31
     * orderby : 0
     * parent_id : 5
     * title : sdj
     */

    private String cate_id;
    /**
     * Ordering value kept as text, so sorting must parse it; as strings, "10" sorts before "9".
     */
    private String orderby;
    private String parent_id;
    private String title;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
