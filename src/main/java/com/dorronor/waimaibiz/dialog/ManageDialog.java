/*
 * Sub-category form dialog, four fifths of the screen wide, whose title is fixed at construction.
 * It shows a parent category label and editable name and order number fields. Unlike
 * ConfirmDialog, each button gets only the listener passed in and nothing closes the dialog by
 * itself, so the positive and negative listeners must dismiss it. A button does nothing until its
 * listener is set.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

/** A sub-category form: title, the parent category, a name and an order number, and two buttons. */
public class ManageDialog extends Dialog {
    private final TextView parent, negative, positive;
    private final EditText name, number;

    public ManageDialog(Context context, String title) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_manage);
        getWindow().setLayout(Utils2.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.manage_title)).setText(title);
        parent = findViewById(R.id.manage_parent);
        name = findViewById(R.id.manage_name);
        number = findViewById(R.id.manage_number);
        negative = findViewById(R.id.manage_negative);
        positive = findViewById(R.id.manage_positive);
    }

    public void setParentText(String text) {
        parent.setText(text);
    }

    public void setNameHint(String hint) {
        name.setHint(hint);
    }

    /**
     * Both fields are filled as entered text, not hints, so the values come back as input when the
     * caller reads the views.
     */
    public void setNameAndNumber(String nameText, String numberText) {
        name.setText(nameText);
        number.setText(numberText);
    }

    /**
     * Returned as plain View; callers must cast to EditText to read the text.
     */
    public View getNameView() {
        return name;
    }

    public View getNumberView() {
        return number;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }
}
