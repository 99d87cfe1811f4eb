/*
 * Verification code entry dialog, four fifths of the screen wide, with positive, negative and scan
 * buttons. Each button's view is looked up by id when its listener is set. No button closes the
 * dialog on its own, so the listeners have to dismiss it.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

/** Entry of an order's verification code, with a scan button; the buttons do only what the listeners do. */
public class SecondCodeDialog extends Dialog {
    private final EditText input;

    public SecondCodeDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_second_code);
        getWindow().setLayout(Utils2.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        input = findViewById(R.id.second_code_input);
    }

    public String getCode() {
        // Trimmed, so "  1234 " gives "1234" and a blank field gives an empty string.
        return input.getText().toString().trim();
    }

    public void setPositiveListener(View.OnClickListener listener) {
        findViewById(R.id.second_code_positive).setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.second_code_negative).setOnClickListener(listener);
    }

    public void setScanListener(View.OnClickListener listener) {
        findViewById(R.id.second_code_scan).setOnClickListener(listener);
    }
}
