/*
 * Choice dialog whose rows are built in onCreate: a white vertical list of centred 48dp rows, one
 * per item, labelled with String.valueOf(item), in a full-width window. onCreate runs when the
 * dialog is first shown, so setItems and setListener must be called before show; items set later
 * add no rows. A tap passes the position and item to the listener and then dismisses.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/** A list of choices; a tap hands the chosen one to the listener and closes the dialog. */
public class UniversalItemDialog<T> extends Dialog {
    /**
     * Defaults to an empty list, so a dialog shown without setItems has no rows.
     */
    private List<T> items = new ArrayList<>();
    private OnItemSelectedListener<T> listener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    public UniversalItemDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // 48dp converted to pixels, for example density 3.0 gives 144 px.
        int height = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // A final copy for the lambda, since the loop variable changes.
            final int position = i;
            TextView choice = new TextView(getContext());
            // String.valueOf accepts any item type and shows a null item as "null".
            choice.setText(String.valueOf(items.get(i)));
            choice.setGravity(android.view.Gravity.CENTER);
            choice.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            choice.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(position, items.get(position));
                }
                // The dialog closes after a tap whether or not a listener is set.
                dismiss();
            });
            list.addView(choice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        setContentView(list);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
