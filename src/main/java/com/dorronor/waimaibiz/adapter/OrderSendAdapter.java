/*
 * Shows delivery orders in an adapter-backed list, one row per Item. The list comes from setItems
 * or addItems; getView inflates a row once, binds its views through ViewHolder, and on every call
 * writes the item's contact, address, fees, discounts, income, order number, time and note into
 * it. Fee and discount rows appear only when their amount is above zero. Taps on the send and
 * print buttons go to the ItemActionListener with the action name and row position, so
 * setOnActionListener has to be called before any row is tapped.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderSendAdapter extends BaseAdapter {
    /**
     * Starts empty but can become null through setItems, which is why getCount and addItems both
     * check for null.
     */
    protected List<Item> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnActionListener is called; the send and print click handlers call it
     * directly.
     */
    ItemActionListener listener;
    /**
     * One shared formatter fetched in the constructor and used for every amount shown.
     */
    private final CurrencyFormatter formatter;

    public OrderSendAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        formatter = CurrencyFormatter.getInstance();
    }


    /**
     * The argument must not be null because its size is read first. An empty batch only shows a
     * short toast and leaves the list as it is. Neither this nor setItems calls
     * notifyDataSetChanged, so the caller must do that for the rows to redraw.
     */
    public void addItems(List<Item> items) {
        if (items.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }
    }


    /**
     * Returns the adapter's own list, not a copy, so changes to it show up in the next getView.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setOnActionListener(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the given reference; passing null makes getCount report 0.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * getView passes "send" or "print" as the action, with the position of the tapped row.
     */
    public interface ItemActionListener {
        void onAction(String action, int pos);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Item; the Item itself is reached through
        // getItems().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Only a freshly inflated row gets a holder and the expand toggle; a reused row takes its
        // holder from the tag and keeps the listener it already has.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_send, null);
            holder = new ViewHolder(convertView);
            final LinearLayout llExtend = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            llProductInfo.setVisibility(View.VISIBLE);
            ivExtend.setSelected(true);
            llExtend.setOnClickListener(new View.OnClickListener() {
                // Each row starts expanded, with the product section visible and the arrow
                // selected. The flag belongs to the row view, not to an item, so when a reused row
                // shows another order it keeps whatever state it was left in.
                private boolean expanded = true;

                @Override
                public void onClick(View v) {
                    // The first tap turns true into false, hiding the product section and clearing
                    // the arrow's selected state; the next tap brings both back.
                    expanded = !expanded;
                    if (expanded) {
                        ivExtend.setSelected(true);
                        llProductInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivExtend.setSelected(false);
                        llProductInfo.setVisibility(View.GONE);
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position is below getCount, so it is a valid index whenever items is non-null.
        Item item = items.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // Address rule: with no house, only addr is shown; with both, the two are joined with no
        // separator, so "North St" and "Room 3" give "North StRoom 3"; with only house, house
        // alone.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else {
            if (!TextUtils.isEmpty(item.addr))
                holder.tvAddr.setText(item.addr + item.house);
            else
                holder.tvAddr.setText(item.house);
        }
        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);
        // Emptied on every bind so a reused row does not keep child views from the item it showed
        // before.
        holder.llProduct.removeAllViews();

        // A row is shown only when its value is non-empty and parses to more than zero, so "0" or
        // "0.00" hides it; a non-empty value must be numeric text for Double.parseDouble. Both
        // branches set visibility because a reused row may still carry the previous item's state.
        // The four blocks below follow the same rule.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(formatter.formatAmount(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(formatter.formatAmount(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.first_youhui) && Double.parseDouble(item.first_youhui) > 0) {
            holder.llFirstDiscount.setVisibility(View.VISIBLE);
            holder.tvFirstDiscount.setText(formatter.formatAmount(item.first_youhui));
        } else {
            holder.llFirstDiscount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.hongbao) && Double.parseDouble(item.hongbao) > 0) {
            holder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            holder.tvRedPacketDiscount.setText(formatter.formatAmount(item.hongbao));
        } else {
            holder.llRedPacketDiscount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.order_youhui) && Double.parseDouble(item.order_youhui) > 0) {
            holder.llAbstractDiscount.setVisibility(View.VISIBLE);
            holder.tvAbstractDiscount.setText(formatter.formatAmount(item.order_youhui));
        } else {
            holder.llAbstractDiscount.setVisibility(View.GONE);
        }

        // Income is always shown, with no emptiness or zero check like the rows above.
        holder.tvIncome.setText(formatter.formatAmount(item.shop_amount));
        holder.tvOrderNum.setText(item.order_id);
        // The stored timestamp is shown with minute precision as year-month-day hour:minute.
        String date = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(date);
        // An empty note shows a fixed string resource instead of a blank line.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }
        // Listeners are replaced on every bind so the captured position belongs to the item shown
        // now; a reused row would otherwise report the position it was first bound to.
        holder.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("send", position);
            }
        });
        holder.tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("print", position);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled from the annotated ids by OrderSendAdapter$ViewHolder$$ViewBinder when the
     * constructor runs.
     */
    static
    class ViewHolder {
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.tv_first_discount)
        TextView tvFirstDiscount;
        @BindView(R.id.ll_first_discount)
        LinearLayout llFirstDiscount;
        @BindView(R.id.tv_red_packet_discount)
        TextView tvRedPacketDiscount;
        @BindView(R.id.ll_red_packet_discount)
        LinearLayout llRedPacketDiscount;
        @BindView(R.id.tv_abstract_discount)
        TextView tvAbstractDiscount;
        @BindView(R.id.ll_abstract_discount)
        LinearLayout llAbstractDiscount;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_send)
        TextView tvSend;
        @BindView(R.id.tv_print)
        TextView tvPrint;

        /**
         * The Unbinder returned by bind is not kept, so the fields stay set for as long as the
         * holder lives.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
