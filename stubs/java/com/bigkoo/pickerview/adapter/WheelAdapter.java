// Stand-in for Android-PickerView's wheel adapter (com.bigkoo:pickerview 3.x, not served).
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
