/*
 * Shows a clear icon at the field's end only while it holds text and empties the field when a
 * touch lifts over it; a text watcher re-runs updateClear after every change, so clearing also
 * hides the icon.
 */
package com.dorronor.waimaibiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** EditText with a clear button at its end, shown while it holds text; a tap on it empties the field. */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square as tall as one line of text.
        clear.setBounds(0, 0, getLineHeight(), getLineHeight());
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawablesRelative();
        // Only the end drawable is swapped; start, top and bottom drawables set elsewhere are
        // kept.
        setCompoundDrawablesRelative(d[0], d[1], length() > 0 ? clear : null, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test on the right edge: width 400, right padding 20 and icon width 50 make any lift
        // at x above 330 clear the field.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
