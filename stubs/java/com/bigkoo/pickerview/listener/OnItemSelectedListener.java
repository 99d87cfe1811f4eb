// Stand-in for Android-PickerView's wheel listener (com.bigkoo:pickerview 3.x, not served).
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
