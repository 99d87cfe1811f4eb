/*
 * Fills a list of incoming orders, one adapter_order_take row per Item. getView inflates or reuses
 * a row and keeps its views in a ViewHolder bound through ButterKnife. It copies contact, address,
 * distance, delivery time, amounts, income, order number, time and note into that row. Amount rows
 * appear only for values above zero. A tap on the receive text reports an action string and the
 * row position to the OnActionListener. Items arrive through setItems or addItems; neither
 * notifies the list, so the caller must call notifyDataSetChanged.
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
public class OrderTakeAdapter extends BaseAdapter {

    /**
     * Starts empty. setItems may replace it with any list, including null; getCount treats null as
     * zero rows, and addItems replaces null with a new list.
     */
    protected List<Item> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private CurrencyFormatter priceFormatter;

    public OrderTakeAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        priceFormatter = CurrencyFormatter.getInstance();
    }

    /**
     * 添加数据
     *
     * @param items
     */
    public void addItems(List<Item> items) {
        // An empty page is treated as the end of the data: a short toast appears and the list
        // stays as it was. The items argument must not be null.
        if (items.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            // Recreates the list when setItems left it null, so appending after setItems(null)
            // still works.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }
    }

    public List<Item> getItems() {
        return items;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the receive click in getView with no null check, so setListener must run before
     * a row can be tapped.
     */
    OnActionListener listener;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A row is inflated only when the list has no view to recycle. The holder and the expand
        // listener are attached once here and reused for every later position this row shows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_take, null);
            holder = new ViewHolder(convertView);
            final LinearLayout llExtend = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            // Rows start expanded: the arrow is selected and the product info is visible, which
            // matches expanded = true below.
            ivExtend.setSelected(true);
            llExtend.setOnClickListener(new View.OnClickListener() {

                // The expand state lives in this listener, so it belongs to the row view and not
                // to an item; a recycled row keeps whatever state its last tap left.
                private boolean expanded = true;

                @Override
                public void onClick(View v) {
                    // Flips the flag and branches on its new value: from true, a tap gives false
                    // and hides the product info, and the next tap shows it again.
                    if ((expanded = !expanded) == true) {
                        ivExtend.setSelected(true);
                        llProductInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivExtend.setSelected(false);
                        llProductInfo.setVisibility(View.GONE);
                    }
                }
            });
            // The holder is stored as the tag, so the else branch can fetch it without repeating
            // the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = items.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // The address is addr alone when house is empty, or house alone when addr is empty. When
        // both are present they are joined with no separator, so addr "North Road 8" and house
        // "Room 2" give "North Road 8Room 2".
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
        // Clears any product views left from the item this recycled row showed before; nothing is
        // added back to llProduct here.
        holder.llProduct.removeAllViews();

        // Each amount row shows only when its string is non-empty and parses to a number above
        // zero. "2.5" shows the row with the formatted amount, while "", "0" or "-1" hide it, and
        // a non-numeric string makes parseDouble throw NumberFormatException. The else branch must
        // hide the row, because a recycled view may still show it from an earlier item.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(priceFormatter.formatAmount(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(priceFormatter.formatAmount(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.first_youhui) && Double.parseDouble(item.first_youhui) > 0) {
            holder.llFirstDiscount.setVisibility(View.VISIBLE);
            holder.tvFirstDiscount.setText(priceFormatter.formatAmount(item.first_youhui));
        } else {
            holder.llFirstDiscount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.hongbao) && Double.parseDouble(item.hongbao) > 0) {
            holder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            holder.tvRedPacketDiscount.setText(priceFormatter.formatAmount(item.hongbao));
        } else {
            holder.llRedPacketDiscount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.order_youhui) && Double.parseDouble(item.order_youhui) > 0) {
            holder.llAbstractDiscount.setVisibility(View.VISIBLE);
            holder.tvAbstractDiscount.setText(priceFormatter.formatAmount(item.order_youhui));
        } else {
            holder.llAbstractDiscount.setVisibility(View.GONE);
        }

        // shop_amount goes to formatAmount as it is, and the income text is always shown.
        holder.tvIncome.setText(priceFormatter.formatAmount(item.shop_amount));
        holder.tvOrderNum.setText(item.order_id);

        // dateline is turned into text in the yyyy-MM-dd HH:mm pattern by the project's helper.
        String timeString = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(timeString);
        // An empty intro shows the string resource R.string.无 in place of the note.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        // A new click listener is set on every bind, so the captured final position is always the
        // row's current one; the action string is always "verifi".
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("verifi", position);
            }
        });

        return convertView;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * The fields are package-visible so the matching ViewBinder can assign and clear them; the
     * constructor binds them all from the inflated row in one call.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback for row actions: action names the action, and position is the row's index in items.
     */
    public interface OnActionListener {

        void onAction(String action, int position);
    }
}
