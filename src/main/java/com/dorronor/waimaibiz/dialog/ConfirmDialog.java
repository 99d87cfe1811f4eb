/*
 * Dialog from dialog_confirm with title, message, tip and two buttons, four fifths of the screen
 * wide (1080 px gives 864). Each setter fills its text view and returns this, so calls can be
 * chained. The constructor wires both buttons with no text and no listener, so a button that is
 * never set still closes the dialog and keeps the layout's label.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

/**
 * Title, message and two buttons, four fifths of the screen wide. A button runs its listener
 * (null: none) and then closes the dialog if the listener left it open.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Protected so subclasses can fill the tip line and replace the button listeners.
     */
    protected final TextView title, message, tip, negative, positive;

    public ConfirmDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_confirm);
        getWindow().setLayout(Utils2.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        title = findViewById(R.id.confirm_title);
        message = findViewById(R.id.confirm_message);
        tip = findViewById(R.id.confirm_tip);
        negative = findViewById(R.id.confirm_negative);
        positive = findViewById(R.id.confirm_positive);
        setNegativeButton(null, null);
        setPositiveButton(null, null);
    }

    /**
     * Package-private so TipDialog can reuse it for the tip line; it makes the view visible along
     * with the text, so a line hidden in the layout appears once it gets text.
     */
    static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    public ConfirmDialog setTitleText(String text) {
        showText(title, text);
        return this;
    }

    public ConfirmDialog setMessageText(String text) {
        showText(message, text);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negative, text, listener);
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    private ConfirmDialog setButton(TextView button, String text, View.OnClickListener listener) {
        // A null text keeps the button's current label.
        if (text != null) button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            // The check skips dismiss when the listener already closed the dialog.
            if (isShowing()) dismiss();
        });
        return this;
    }
}
