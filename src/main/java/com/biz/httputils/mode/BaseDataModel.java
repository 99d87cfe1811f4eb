package com.biz.httputils.mode;

import java.util.List;

/** A list payload: data.items. */
public class BaseDataModel<T> {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
