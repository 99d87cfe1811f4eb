// Stand-in for Android-PickerView's wheel (com.bigkoo:pickerview 3.x, not served): the platform NumberPicker
// showing the adapter's items; a value the user picks or that is set is reported as the selected index.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    private OnItemSelectedListener listener;
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(adapter.getItem(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    @Override
    public void setValue(int index) {
        super.setValue(index);
        if (listener != null) listener.onItemSelected(getValue());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        setOnValueChangedListener((picker, oldIndex, newIndex) -> listener.onItemSelected(newIndex));
    }

    /** The text after the selected item (":" between hours and minutes). */
    public void setLabel(String label) {
        setContentDescription(label);
    }
}
