/*
 * Lists order lines as name, quantity and price, taking them from one of two lists chosen by the
 * type string given to the constructor. With type "product" it reads the Product list, with "ziti"
 * the ProductList list, and with any other type it shows no rows. The setters only store the list,
 * so the caller must refresh the view afterwards. getCount, getItem and getView each recheck type
 * to pick the list.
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

import com.biz.httputils.mode.ProductList;
import com.dorronor.waimaibiz.model.Product;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String type;
    private List<Product> products = new ArrayList<>();
    private List<ProductList> productLists = new ArrayList<>();

    public CommonAdapter(Context context, String type) {
        this.type = type;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setProductLists(List<ProductList> productLists) {
        this.productLists = productLists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty for the chosen type.
        if ("product".equals(type)) {
            return products != null ? products.size() : 0;
        }
        if ("ziti".equals(type)) {
            return productLists != null ? productLists.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if ("product".equals(type)) {
            return products.get(position);
        }
        if ("ziti".equals(type)) {
            return productLists.get(position);
        }
        // For an unknown type this returns the Integer 0 rather than an item.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_common, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ("product".equals(type)) {
            Product product = products.get(position);
            holder.tvOne.setText(product.product_name);
            // Quantity is shown with an X prefix, so a product_number of 3 reads "X3". The price
            // goes through the shared CurrencyFormatter instance.
            holder.tvTwo.setText("X" + product.product_number);
            holder.tvThree.setText(CurrencyFormatter.getInstance().
                    formatAmount(product.product_price));
        }
        // At most one of the two blocks runs, because type can equal only one of the strings. Both
        // fill the same three texts the same way.
        if ("ziti".equals(type)) {
            ProductList productList = productLists.get(position);
            holder.tvOne.setText(productList.product_name);
            holder.tvTwo.setText("X" + productList.product_number);
            holder.tvThree.setText(CurrencyFormatter.getInstance().
                    formatAmount(productList.product_price));
        }

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.tv_three)
        TextView tvThree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
