/*
 * Generic envelope for list responses: an error code string, a message and a list of T items. It
 * is Serializable, but Java serialization only succeeds when every item in the list is
 * serializable too.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 数据列表的通用使用bean
 */

public class ItemsData<T> implements Serializable {
    private String error;
    private String message;
    private ArrayList<T> items;

    public String getError() {
        return error;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
