/*
 * Shows order reminders as rows of a BaseAdapter, one recycled row per Item. getView fills a
 * ViewHolder with the order's contact, address, products grouped by basket, fees, discounts and
 * payment labels. It sets the action buttons from the status code that OrderStatusHelper returns
 * for the adapter's mode and the item. Folded/unfolded state is kept in expandedStates, keyed by
 * order id, so it outlives row recycling, and each toggle calls notifyDataSetChanged to redraw. A
 * reply to a reminder goes out through ReminderListener with the row position, while setItems and
 * appendItems change the list without notifying.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.OrderStatusHelper;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderReminderAdapter extends BaseAdapter {

    /**
     * Backing list; setItems may replace it with the caller's list or with null, and getCount
     * reports null as zero rows.
     */
    protected List<Item> items = new ArrayList<>();
    /**
     * Passed together with each item to OrderStatusHelper to choose the button state.
     */
    private int mode;
    private LayoutInflater inflater;
    private Context context;
    private final CurrencyFormatter priceFormatter;
    /**
     * Maps order_id to true while that order's product section is folded; a missing key counts as
     * unfolded.
     */
    HashMap<String, Boolean> expandedStates = new HashMap<>();
    /**
     * Colour strings from R.array.color_list; each one is parsed with Color.parseColor and they
     * are cycled across baskets by index.
     */
    private final String[] colors;
    /**
     * Package-private and may be null; reminder clicks are silently dropped while it is unset.
     */
    ReminderListener reminderListener;


    public OrderReminderAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.priceFormatter = CurrencyFormatter.getInstance();
        colors = context.getResources().getStringArray(R.array.color_list);
    }

    /**
     * An empty page shows a no-more-data toast and leaves the list unchanged; otherwise the items
     * go onto the end, creating a new list if setItems left it null. Nothing here calls
     * notifyDataSetChanged.
     */
    public void appendItems(List<Item> items) {
        if (items.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            if (this.items == null) this.items = new ArrayList<>();
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the position itself, boxed, not the Item; the Items are reached through getItems().
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView and its tagged ViewHolder when one is given, so each view property below
     * must be set on every branch, or a recycled row keeps what the previous order left.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_reminder, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Item item = items.get(position);
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvDayNum.setText("#"+item.day_num);
        //联系人
        holder.tvContact.setText(item.contact);

        //老用户新用户标签
        if (!TextUtils.isEmpty(item.is_new)) {
            // Any non-empty value other than "0" shows the new-user label; null or empty hides it.
            if (item.is_new.equals("0")) {//老用户
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvLabelNewUser.setVisibility(View.GONE);
        }

        //地址
        if (TextUtils.isEmpty(item.house)) {
            // Without a house detail only addr is shown; otherwise house is appended to addr with
            // no separator, or shown alone when addr is empty.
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

        // A stored true means folded: product info hidden, iv_extend selected, and the label
        // offers 展开; a missing or false entry shows the products.
        if (expandedStates.get(item.order_id) != null && expandedStates.get(item.order_id)) {
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }
        holder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click on an order stores true and so folds it; later clicks flip the
                // stored value. notifyDataSetChanged then reruns getView, which reads the new
                // state.
                if (expandedStates.get(item.order_id) != null) {

                    expandedStates.put(item.order_id, !expandedStates.get(item.order_id));
                } else {
                    expandedStates.put(item.order_id, true);
                }
                notifyDataSetChanged();
            }
        });
        //商品
        holder.llProduct.removeAllViews();

        // llProduct was emptied just above because a recycled row still holds the previous order's
        // product views.
        List<BasketInfo> basket = item.products;
        for (int i = 0; basket != null && i < basket.size(); i++) {
            // Colours cycle by basket index: with five colours the sixth basket (i = 5) uses
            // colour 0 again. An empty colour array would make this modulo divide by zero.
            int color_index = i % colors.length;
            BasketInfo basketInfo = basket.get(i);
            // A header is inflated for every basket but added only when the order has more than
            // one, so a single-basket order lists its products with no header.
            View basketView = createBasketView(Color.parseColor(colors[color_index]), basketInfo.getBasket_title(), holder.llProduct);
            //在多套餐订单添加表示套餐的view
            if (basket.size() > 1) {
                holder.llProduct.addView(basketView);
            }

            // Products are added right after their basket's header in the same llProduct, so
            // baskets appear as consecutive groups.
            List<ProductInfo> product = basketInfo.getProduct();
            for (int j = 0; product != null && j < product.size(); j++) {
                ProductInfo productBean = product.get(j);
                View view = createProductView(productBean, holder.llProduct);
                holder.llProduct.addView(view);
            }
        }

        //下单次数
        if (TextUtils.isEmpty(item.count_order)) {
            // Cleared explicitly so a recycled row does not keep the previous order's count.
            holder.tvOrderTimes.setText("");
        } else {
            String text = context.getString(R.string.第次下单f, item.count_order);
            holder.tvOrderTimes.setText(text);
        }


        //包装费
        if (TextUtils.isEmpty(item.package_price) || !(Double.parseDouble(item.package_price) > 0)) {
            // The fee row shows only for a value that parses above zero, so "0" or "0.00" hides
            // it; a non-numeric string makes parseDouble throw.
            holder.llPackagePrice.setVisibility(View.GONE);
        } else {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(priceFormatter.formatAmount(item.package_price));
        }
        //配送费
        if (TextUtils.isEmpty(item.freight) || !(Double.parseDouble(item.freight) > 0)) {
            // Same rule as the packaging fee, applied to freight.
            holder.llSendAmount.setVisibility(View.GONE);
        } else {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(priceFormatter.formatAmount(item.freight));
        }

        //优惠
        bindDiscounts(item.youhui, holder);

        //实际到手金额
        holder.tvIncome.setText(priceFormatter.formatAmount(item.amount));

        //订单号
        holder.tvOrderNum.setText(item.order_id);

        //订单时间
        String dateline = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(dateline);

        // Click listeners are set again on every bind because each one captures this call's item,
        // which changes when the row is recycled.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils2.callPhoneWithPrefix(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });

        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // MyApplication.mapApi chooses the map screen; both screens get the same lat and
                // lng extras.
                if (MyApplication.mapApi.equals(Api.GAODE)) {
                    intent.setClass(context, ShopMapActivity.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                } else if (MyApplication.mapApi.equals(Api.GOOGLE)) {
                    intent.setClass(context, ShopMapActivityGMS.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                }
                context.startActivity(intent);
            }
        });

        if (TextUtils.isEmpty(item.intro)) {
            // Empty remarks show the 无 string rather than a blank.
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        //设置按钮
        holder.tvCancel.setVisibility(View.VISIBLE);
        // Both buttons are made visible before the switch because case 116 hides them and the row
        // may be reused for an order with another status.
        holder.tvReceive.setVisibility(View.VISIBLE);
        // Codes other than 116, 117 and 118 leave tvReceive's text, background and listener as the
        // row last had them; tvCancel is given no listener here.
        switch (OrderStatusHelper.getStatusCodeForItem(mode, item)) {
            // 118: the reply was already sent, so the button is greyed and its click listener
            // removed.
            case 118:
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText("已回复");
                holder.tvReceive.setOnClickListener(null);
                break;
            // 116: both buttons are hidden.
            case 116:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
            // 117: the button becomes a reply action that reports "reminder" and this row's
            // position to the listener, if one is set.
            case 117:
                holder.tvReceive.setText("回复催单");
                holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reminderListener != null)
                            reminderListener.onItemAction("reminder", position);
                    }
                });
                break;
        }

        //支付类型
        if ("1".equals(item.online_pay)) {
            // Only online_pay "1" counts as online; any other value, null included, shows cash on
            // delivery and the amount-due label.
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText("");
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }
        //待收标签
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            // Needs pei_type "1" and online_pay exactly "0": an order with null online_pay shows
            // the cash-on-delivery text above but not this icon.
            holder.ivDaiShou.setVisibility(View.VISIBLE);

        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and does not notify, so later
     * changes to that list show up on the next redraw.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setReminderListener(ReminderListener reminderListener) {
        this.reminderListener = reminderListener;
    }

    static class ViewHolder {
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;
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
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_address)
        ImageView ivAddress;


        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 创建套餐view
     */
    private View createBasketView(@ColorInt int color, String title, ViewGroup parent) {
        // Inflated against parent for layout params but not attached, so the caller decides
        // whether to add it.
        View view = inflater.inflate(R.layout.item_basket_layout, parent, false);
        View tag = view.findViewById(R.id.v_tag);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tag.setBackgroundColor(color);
        tvName.setText(title);

        return view;
    }

    /**
     * 创建单个商品view
     */
    private View createProductView(ProductInfo productInfo, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvProductName = (TextView) layout.findViewById(R.id.tv_selected_classify);
        TextView tvNum = (TextView) layout.findViewById(R.id.tv_product_num);
        TextView tvPrice = (TextView) layout.findViewById(R.id.tv_product_price);
        tvProductName.setText(productInfo.product_name);
        tvNum.setText(String.format("x%s", productInfo.product_number));
        // The line total is unit price times quantity: product_price "12.5" with product_number
        // "2" gives 25.0 before formatting.
        double price = Utils2.toDouble(productInfo.product_price) * Utils2.toInteger(productInfo.product_number);
        tvPrice.setText(priceFormatter.format(price));
        return layout;
    }

    private void bindDiscounts(List<DiscountInfoBean> discounts, ViewHolder holder) {
        // Cleared first for the same recycling reason as llProduct; null or empty discounts leave
        // the section with no rows.
        holder.llYouhui.removeAllViews();
        if (discounts == null || discounts.size() == 0) return;
        for (DiscountInfoBean discount : discounts) {
            View view = inflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_discount_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_discount_price);
            tvName.setText(discount.getTitle());
            // Each amount is shown as a deduction: amount "3" becomes "-" followed by the
            // formatter's text for 3.0.
            tvPrice.setText(String.format("-%s", CurrencyFormatter.getInstance().format(Utils2.toDouble(discount.getAmount()))));
            holder.llYouhui.addView(view);
        }
    }

    /**
     * Receives row actions; the only action string this adapter sends is "reminder", along with
     * the row's position in items.
     */
    public interface ReminderListener {
        void onItemAction(String action, int position);
    }
}
