/*
 * A one-line numeric field whose length filter caps input at 15 characters; getResult returns its
 * text, or an empty string when there is none.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Single-line entry of a 15-digit verification code. */
public class VerifyCodeView extends AppCompatEditText {

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Longer pasted input is cut to 15 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    public String getResult() {
        return getText() == null ? "" : getText().toString();
    }
}
