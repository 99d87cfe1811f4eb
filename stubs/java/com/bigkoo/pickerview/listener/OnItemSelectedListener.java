// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview, not served): a wheel's selection callback.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
