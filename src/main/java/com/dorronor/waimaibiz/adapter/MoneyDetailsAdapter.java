/*
 * Renders each Item as a money detail row showing its intro text, a formatted time and a signed
 * amount coloured by its sign. getView reuses the ViewHolder tagged on a recycled row or inflates
 * and tags a new row, then writes all three fields.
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
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public class MoneyDetailsAdapter extends BaseListAdapter {

    public MoneyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_money_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = (Item) getItems().get(position);

        holder.tvType.setText(item.intro);

        String time = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvMoneyTime.setText(time);

        // money must parse as a number, since parseDouble throws on null or non-numeric text, and
        // boxing the result to Double does not change the comparison. For example, "20" shows
        // "+20" in green, while "-5" and "0" both show as given in red.
        if (Double.valueOf(Double.parseDouble(item.money)) > 0) {
            holder.tvAmount.setText("+" + item.money);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
        } else {
            holder.tvAmount.setText(item.money);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money_time)
        TextView tvMoneyTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
