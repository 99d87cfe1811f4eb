/*
 * Pairs an attribute name with its option values; the example shows a size key with three choices.
 * getVal returns the stored list itself.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AttributeInfoBean implements Serializable {


    /**
     * key : 大小
     * val : ["小","中","大"]
     */

    private String key;
    private ArrayList<String> val;

    public String getKey() {
        return key;
    }

    public ArrayList<String> getVal() {
        return val;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVal(ArrayList<String> val) {
        this.val = val;
    }
}
