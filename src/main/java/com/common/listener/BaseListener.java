package com.common.listener;

/**
 * Click on an adapter row: its position and item.
 */
public interface BaseListener<T> {
    void onItemClick(int position, T item);
}
