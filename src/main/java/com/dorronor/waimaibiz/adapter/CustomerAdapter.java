/*
 * Turns each Item in the list inherited from BaseListAdapter into a customer row showing an
 * avatar, a nickname and a mobile number. getView inflates the row layout only when no recycled
 * view is passed in, keeps the row's ViewHolder in the view's tag, and reuses that holder on later
 * calls for the same row.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

public class CustomerAdapter extends BaseListAdapter {

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_customer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Relies on convertView being a row this method built earlier, whose tag is its
            // holder; any other tag fails the cast.
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = (Item) getItems().get(position);

        // String concatenation turns face into text whatever its type, and a null reference
        // becomes "null".
        Utils2.loadImage(context, holder.ivCustomerHead, item.face+"");
        holder.tvCustomerName.setText(item.nickname);
        holder.tvCustomerPhone.setText(item.mobile);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_customer_head)
        RoundImageView ivCustomerHead;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_customer_phone)
        TextView tvCustomerPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
