/*
 * Renders each Item as a customer money row: the order number with a status suffix, a signed
 * amount in a matching colour, and the formatted time. getView reuses the ViewHolder tagged on a
 * recycled row or inflates a new row, then picks the branch from the sign of the amount.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.mirara.waimaibiz.R;

public class CustomerMoneyAdapter extends BaseListAdapter {

    public CustomerMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_customer_money, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = (Item) getItems().get(position);

        // amount must be a numeric string, since parseDouble throws on null or unparsable text.
        // For example, "12.5" gives "+12.5" in green with the first status suffix, while "-3" and
        // also "0" take the else branch and show unchanged in red with the second suffix.
        if (Double.parseDouble(item.amount) > 0) {
            holder.tvOrderNum.setText(item.order_id + context.getString(R.string.已完成2));
            holder.tvAmount.setText("+" + item.amount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
        } else {
            holder.tvOrderNum.setText(item.order_id + context.getString(R.string.已退款2));
            holder.tvAmount.setText(item.amount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
        }
        String time = com.dorronor.waimaibiz.util.Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
