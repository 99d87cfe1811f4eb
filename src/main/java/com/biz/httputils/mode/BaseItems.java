package com.biz.httputils.mode;

import java.util.ArrayList;

/** Payload holding a list under "items". */
public class BaseItems<T> {
    private ArrayList<T> items;

    public ArrayList<T> getItems() {
        return items;
    }
}
