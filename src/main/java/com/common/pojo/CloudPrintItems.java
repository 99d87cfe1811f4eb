/*
 * Wraps the list of cloud printers read from the items key.
 */
package com.common.pojo;

import java.util.ArrayList;

/**
 * Data of biz/printer/items.
 */
public class CloudPrintItems {
    private ArrayList<CloudPrintBean> items;

    public ArrayList<CloudPrintBean> getItems() {
        return items;
    }
}
