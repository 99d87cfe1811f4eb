// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview, not served): a one-wheel option picker, as a list dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private List<T> items = new ArrayList<>();
    private String label = "";
    private String title;
    private int selected;
    private boolean cancelable = true;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
    }

    /** Linked wheels: the stand-in shows the first wheel only (option2 is reported as 0). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        this.items = options1Items;
    }

    public void setLabels(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty here, like the three-flag form; the library makes its wheels wrap around.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i) + label;
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(texts, selected, (d, which) -> {
                    selected = which;
                    d.dismiss();
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0);
                    }
                }).show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
