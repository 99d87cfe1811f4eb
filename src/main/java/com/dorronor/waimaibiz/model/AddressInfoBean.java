/*
 * Holds one address record as strings (street, house detail, contact, phone, coordinates, shop and
 * address ids, a time field) plus a local edit flag. It extends BaseObservable so data binding can
 * use it, and it is Serializable so a whole record can be serialized. AddressListResponse carries
 * lists of these records.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * The setters raise no change notification, so a bound view shows new values only when it rebinds.
 */
public class AddressInfoBean extends BaseObservable implements Serializable {

    private String addr;
    private String house;
    private String dateline;
    private String contact;
    private String addr_id;
    private String mobile;
    /**
     * Latitude and longitude are kept as text; parse them before doing any numeric work.
     */
    private String lat;
    private String lng;
    private String shop_id;
    /**
     * Starts false on every new instance. It is not transient, so Java serialization includes it
     * along with the address fields.
     */
    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public String getContact() {
        return contact;
    }

    public String getDateline() {
        return dateline;
    }

    public String getHouse() {
        return house;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    public String toString() {
        // Prints only contact, mobile, addr and house. Ids, coordinates and the edit flag are left
        // out, so two records for different shops can print identically.
        return "AddressInfoBean{" +
                "contact='" + contact + '\'' +
                ", mobile='" + mobile + '\'' +
                ", addr='" + addr + '\'' +
                ", house='" + house + '\'' +
                '}';
    }
}
