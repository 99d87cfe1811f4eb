/*
 * Shows a list of name and amount pairs. Each row puts the key in one TextView and the value in
 * another, coloured from the item's colour string. Rows after the first get a 12dp top margin, so
 * the first row sits flush with the top. The list given to the constructor is stored as is, so
 * changes to it appear after a notify call.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.mirara.waimaibiz.R;

import java.util.List;

/**
 * 金额描述列表
 */

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {


    private LayoutInflater inflater;
    private List<PriceItemModel> prices;
    private int itemMargin;
    private String currencySymbol;

    public PriceAdapter(Context context, List<PriceItemModel> list) {
        inflater = LayoutInflater.from(context);
        prices = list;
        // 12 dip in pixels, for example 36 px at density 3.0.
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        currencySymbol = CurrencyFormatter.getInstance().getCurrencySymbol();
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Margins are set on both branches because holders are recycled. A view that last showed a
        // later row would otherwise keep its 12dp top margin at position 0.
        if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, itemMargin, 0, 0);
        }
        holder.itemView.setLayoutParams(layoutParams);
        PriceItemModel item = prices.get(position);
        holder.priceView.setText(item.getVal());
        holder.nameView.setText(item.getKey());
        // Color.parseColor accepts a string such as "#FF3300" and throws IllegalArgumentException
        // for a malformed one, which fails the bind.
        holder.priceView.setTextColor(Color.parseColor(item.getColorStr()));
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.list_item_price_desc_layout, parent, false);
        return new PriceViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return prices == null ? 0 : prices.size();
    }

    /**
     * Each holder looks up its two TextViews once, when its view is inflated.
     */
    static class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView nameView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.priceView = (TextView) itemView.findViewById(R.id.tv_price);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
