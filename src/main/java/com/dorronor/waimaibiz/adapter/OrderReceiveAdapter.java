/*
 * Fills a ListView with incoming orders, one inflated row per Item, and reports the two row
 * buttons back to an OnOrderActionListener as an action name plus row position. Items come in
 * through setItems() or appendItems(), and getCount() and getView() read the shared items list.
 * getView() reuses recycled rows through a ViewHolder stored in the row's tag and wires the row's
 * expand toggle once per inflated row. It then rewrites every text and visibility for the current
 * item, so recycled rows show no stale values. Money strings are shown through the shared
 * CurrencyFormatter, and the optional fee and discount rows appear only for positive amounts.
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
public class OrderReceiveAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-private and null until setListener() runs. The cancel and receive click handlers
     * call it without a check, so it must be set before the user can tap a row.
     */
    OnOrderActionListener listener;
    private int mode = -1;
    /**
     * setItems() can replace this with any list, including null. getCount() treats null as empty,
     * and appendItems() recreates the list on the next non-empty append.
     */
    protected List<Item> items = new ArrayList<>();
    private final CurrencyFormatter formatter;

    public OrderReceiveAdapter(Context context, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        // The formatter is fetched once per adapter and reused for every amount in getView().
        formatter = CurrencyFormatter.getInstance();
    }

    /**
     * The argument must not be null, because its size is read first. An empty batch leaves items
     * untouched and only shows a short toast. This method never calls notifyDataSetChanged(), so
     * the caller must do that after appending.
     */
    public void appendItems(List<Item> items) {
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
     * Returns the adapter's own list, not a copy. Changes made through it show up on the next
     * getView() or getCount().
     */
    public List<Item> getItems() {
        return this.items;
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference, and the list is later appended to in place. Callers
     * must call notifyDataSetChanged() themselves.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the Item. Callers that want the order should
        // index getItems() instead.
        return position;
    }

    /**
     * Cached in the row's tag so that a recycled row skips the view lookups. The generated
     * ViewBinder fills these fields.
     */
    static class ViewHolder {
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
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_note)
        TextView tvNote;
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

        /**
         * Binding happens once per inflated row and throws if any annotated id is missing from
         * adapter_order_receive.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows reach this branch. Everything set up here, the holder and the expand
        // toggle, stays with the view as it is recycled across positions.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_receive, null);
            holder = new ViewHolder(convertView);
            final LinearLayout llExtend = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            // Rows start expanded, with the indicator selected and the product info visible, to
            // match expanded = true below.
            ivExtend.setSelected(true);
            llExtend.setOnClickListener(new View.OnClickListener() {
                // The expand state belongs to the row view, not to an item. A row recycled for
                // another position keeps whatever state the user last left it in.
                private boolean expanded = true;

                @Override
                public void onClick(View v) {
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
        // The position must be within the current list. The list is read directly, with no bounds
        // or null guard.
        Item item = items.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // The address joins two optional parts. With addr "A" and house "B" it shows "AB", with
        // only house it shows "B", and with an empty house it shows addr as is.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else {
            if (!TextUtils.isEmpty(item.addr)) {
                holder.tvAddr.setText(item.addr + item.house);
            } else {
                holder.tvAddr.setText(item.house);
            }
        }
        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);
        // This clears product views left over from the item this recycled row showed before.
        holder.llProduct.removeAllViews();
        // The same rule applies to each of the five optional amount rows. The row is shown only
        // when the string is non-empty and parses above 0, so "2.5" is shown while "0" or "-1" are
        // hidden. A non-numeric string throws NumberFormatException out of getView().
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
        // Income is always shown, with no emptiness or positivity check, unlike the optional rows
        // above.
        holder.tvIncome.setText(formatter.formatAmount(item.shop_amount));// 店铺收入
        holder.tvOrderNum.setText(item.order_id);
        // dateline is formatted to minute precision, for example "2020-01-31 14:05" style.
        String orderTime = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(orderTime);
        // An empty intro falls back to a fixed string resource, so a recycled row never keeps the
        // previous order's note.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }
        // Both handlers are replaced on every bind, so each click reports the position this row
        // currently shows and not the one it was first inflated for.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("give_up", position);
            }
        });
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("receive", position);
            }
        });
        return convertView;
    }

    /**
     * Implementers receive "give_up" from the cancel button or "receive" from the receive button,
     * with the adapter position. They look the order up in getItems() themselves.
     */
    public interface OnOrderActionListener {
        void onAction(String action, int position);
    }
}
