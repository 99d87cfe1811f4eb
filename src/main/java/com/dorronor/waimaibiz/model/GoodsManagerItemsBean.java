/*
 * Groups goods by category: a category id and title, the goods directly under it, and a list of
 * sub-categories that each carry their own goods list. Both classes are plain Serializable holders
 * whose setters store the given list reference, so later changes to that list show through the
 * getter.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsManagerItemsBean implements Serializable {

    /**
     * cate_id : 4
     * title : 热销
     */

    private String cate_id;
    private String title;
    /**
     * Goods placed directly in this category; goods in sub-categories live in each
     * SubCateGoodsBean's own product list, so listing every item means walking both levels.
     */
    private ArrayList<GoodsInfoBean> product; //商品列表

    /**
     * Stays null until setChildrens is called, so callers check before iterating.
     */
    private ArrayList<SubCateGoodsBean> childrens;

    public String getCate_id() {
        return cate_id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<GoodsInfoBean> getProduct() {
        return product;
    }

    public ArrayList<SubCateGoodsBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(ArrayList<SubCateGoodsBean> childrens) {
        this.childrens = childrens;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProduct(ArrayList<GoodsInfoBean> product) {
        this.product = product;
    }


    /**
     * Carries the same id, title, orderby and parent_id strings as SubCateInfoBean but adds its
     * own goods list; nothing here checks that parent_id matches the enclosing cate_id.
     */
    public static class SubCateGoodsBean implements Serializable {
        private String cate_id;
        private String title;
        private String orderby;
        private String parent_id;

        public String getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }

        public String getOrderby() {
            return orderby;
        }

        public String getParent_id() {
            return parent_id;
        }

        public ArrayList<GoodsInfoBean> getProduct() {
            return product;
        }

        public void setProduct(ArrayList<GoodsInfoBean> product) {
            this.product = product;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        /**
         * Declared last but used like the other fields; it is null until setProduct is called.
         */
        private ArrayList<GoodsInfoBean> product;
    }
}
