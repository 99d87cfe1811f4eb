/*
 * Feeds a FlowLayout with one text view per tag plus a trailing edit field for typing a new tag.
 * getCount adds the extra slot and getItem answers it with null. Text typed there becomes a tag
 * when the done action fires or the field loses focus, and goes to the front of the list unless it
 * is empty or already present.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mirara.waimaibiz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class InputTagAdapter extends TagAdapter<String> {
    private final LayoutInflater inflater;
    private List<String> tags;
    private EditText editText; //编辑button生成后，暂存Edittext对象
    public  static final String TAG = "k0";

    public InputTagAdapter(List<String> tags, Context context) {
        super(tags);
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // One more than the tag count, for the edit field; for example 2 tags give 3 views, and
        // the field is at position 2.
        return super.getCount() + 1;
    }

    /**
     * editText is set only when getView builds the last position, so that view must exist before
     * this is called.
     */
    public void clearEditFocus(){
        editText.clearFocus();
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public String getItem(int position) {
        if (position == getCount() - 1) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {

        View item;
        if (position == getCount() - 1) {
            /** 最后一个new出来，增加tag */

            editText = (EditText) inflater.inflate(R.layout.item_edit_attribute_layout, parent, false);

            // The field is recreated on each build of the last slot and replaces the stored
            // reference, so clearEditFocus acts on the newest one.
            editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
            editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));

            item = editText;
        } else {
            TextView tv = (TextView) inflater.inflate(R.layout.item_attribute_tag_layout, parent, false);
            tv.setText(s);
            item = tv;
        }
        return item;
    }

    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            EditText et = (EditText) v;
            String s = et.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                // On losing focus the field is cleared even when the text turns out to be a
                // duplicate and is ignored.
                et.setText("");
                if (tags.contains(s)) {
                    return;
                }
                tags.add(0, s);
                notifyDataChanged();
            }
        }
    }

    /**
     * 处理最后一个edittext的操作
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Returns true only for the done action, consuming it even when the text is empty or a
        // duplicate; other actions return false.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                ret = true;
                String text = v.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (tags.contains(text)) {
                        break;
                    }
                    tags.add(0, text);
                    notifyDataChanged();
                }
                break;
            default:
                break;
        }
        return ret;
    }

    public void removeTag(int position) {
        tags.remove(position);
    }
}
