/*
 * Lists subcategories by title. Each row has a checkbox that is shown or hidden for all rows
 * together, and an edit icon whose tap is passed to the CategoryOperateListener as "repair" with
 * the row position. getView reuses a row's ViewHolder through the view tag and applies the current
 * checkbox visibility every time it binds a row.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.mirara.waimaibiz.R;

public class SubclassCategoryManagerAdapter extends BaseListAdapter {
    /**
     * False by default. A change takes effect only as rows are bound again in getView, so rows
     * already on screen keep their old visibility until the list redraws them.
     */
    private boolean checkboxVisible = false;
    public String keyword;

    CategoryOperateListener listener;

    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    public void setListener(CategoryOperateListener listener) {
        this.listener = listener;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_subclass_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility, because a recycled row still carries the visibility it had
        // for an earlier row.
        if (checkboxVisible) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        final Item item = (Item) getItems().get(position);
        holder.tvCategory.setText(item.title);

        // Set again on every bind to capture this row's position. The listener must already be
        // set, since it is called without a null check.
        holder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOperate("repair", position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(com.biz.httputils.R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_repair)
        ImageView ivRepair;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives row actions as an action name plus row position; this adapter sends only "repair".
     */
    public interface CategoryOperateListener {
        void onOperate(String type, int position);
    }
}
