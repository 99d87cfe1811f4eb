/*
 * Shows bank-name strings as a simple list, one TextView row per item, using the item list and
 * context that BaseListAdapter supplies.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirara.waimaibiz.R;

public class BankNameAdapter extends BaseListAdapter {
    public BankNameAdapter(Context context) {
        super(context);
    }

    class BankNameViewHolder{
        TextView bankName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankNameViewHolder holder = null;
        // A row is inflated only when no recycled view comes in; the holder is kept in the view's
        // tag so reused rows skip findViewById.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_pop_bank,null);
            holder = new BankNameViewHolder();
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            convertView.setTag(holder);
        }else{
            holder= (BankNameViewHolder) convertView.getTag();
        }
        // Items must be Strings, or this cast throws.
        String name = (String) getItems().get(position);
        holder.bankName.setText(name);
        return convertView;
    }
}
