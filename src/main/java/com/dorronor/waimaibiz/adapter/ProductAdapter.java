/*
 * Lists the products of one order from the list given to the constructor. Each adapter_product row
 * shows the name, the quantity as "x" plus the count, and a line total of unit price times
 * quantity. Rows reuse a tagged ViewHolder. The adapter keeps the list itself, so changes to it
 * appear once the caller notifies the view, and a null list counts as zero rows.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.mirara.waimaibiz.R;

import java.util.List;

@Deprecated
public class ProductAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProductInfo> products;

    public ProductAdapter(Context context, List<ProductInfo> products) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated and its holder tagged only when nothing can be recycled; otherwise the
        // tagged holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductInfo productInfo = products.get(position);
        holder.tvProductName.setText(productInfo.product_name);
        // The quantity string is shown as given, so "3" becomes "x3".
        holder.tvProductNum.setText("x" + productInfo.product_number);
        // product_price and product_number must both parse as doubles: with price "12.5" and
        // number "2", the formatter receives 25.0. A null or non-numeric value in either one
        // throws.
        holder.tvProductPrice.setText(CurrencyFormatter.getInstance()
                .format(Double.parseDouble(productInfo.product_price) * Double.parseDouble(productInfo.product_number)));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_selected_classify)
        TextView tvProductName;
        @BindView(R.id.tv_product_num)
        TextView tvProductNum;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
