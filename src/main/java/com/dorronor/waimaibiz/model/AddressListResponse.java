/*
 * Wraps an address-list reply: error and message strings give the status, and items holds
 * AddressInfoBean records.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

public class AddressListResponse {

    /**
     * error : 0
     * message : ok
     */

    private String error;
    private String message;
    /**
     * getItems returns this stored list itself, so edits to it change the response. The list is
     * null until it is set.
     */
    private List<AddressInfoBean> items;

    public String getError() {
        return error;
    }

    public List<AddressInfoBean> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setItems(List<AddressInfoBean> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
