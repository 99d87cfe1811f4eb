/*
 * Lists a product's specifications, showing each Item's name, formatted price, stock, sales count
 * and photo, with two actions on every row. The delete action is passed to the SpecOperateListener
 * with the row position, so the caller decides what deleting does. The edit action starts
 * AddSpecificationActivity directly, with the whole Item and the type "repair". Rows are recycled
 * through the ViewHolder stored in the view tag.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.AddSpecificationActivity;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public class SpecificationAdapter extends BaseListAdapter {

    /**
     * Set through setListener. A delete tap calls it without a null check, so it must be set
     * before the user can tap.
     */
    SpecOperateListener listener;

    public SpecificationAdapter(Context context) {
        super(context);
    }

    public void setListener(SpecOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_specification, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is final so the click listeners below capture this row's data.
        final Item item = (Item) getItems().get(position);
        holder.tvProductName.setText(item.spec_name);
        // The price is text formatted by the shared CurrencyFormatter instance.
        holder.tvActualPrice.setText(CurrencyFormatter.getInstance().formatAmount(item.price));
        holder.tvStock.setText(item.sale_sku);
        holder.tvSalesNum.setText(item.sale_count);
        // Concatenating with "" passes the text "null" to the loader when spec_photo is null,
        // rather than a null reference.
        Utils2.loadImage(context, holder.ivGroupPhoto, item.spec_photo + "");

        // Listeners are set again on every bind so they capture this row's position and item
        // rather than those of a row the view showed before.
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported; the caller must look up the item in its own list.
                listener.onOperate("delete", position);
            }
        });

        holder.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddSpecificationActivity.class);
                Bundle bundle = new Bundle();
                // The full Item travels under the key "item", and "repair" under "type" selects
                // the edit mode.
                bundle.putSerializable("item", item);
                intent.putExtras(bundle);
                intent.putExtra("type", "repair");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_selected_classify)
        TextView tvProductName;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.ll_group_desc)
        LinearLayout llGroupDesc;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives row actions as an action name plus row position; this adapter sends only "delete".
     */
    public interface SpecOperateListener {
        void onOperate(String type, int position);
    }

}
