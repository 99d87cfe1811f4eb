package com.dorronor.waimaibiz.model;

/** One loaded page of a list: its number (1 = first) and its data. */
public class PageData<T> {
    private final int page;
    private final T data;

    public PageData(int page, T data) {
        this.page = page;
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public T getData() {
        return data;
    }
}
