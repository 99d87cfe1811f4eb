/*
 * Fills a list with one row per advance order, turning each Item into contact, address, product,
 * fee, discount and payment views, and reports cancel and prepare taps back to a listener.
 * setItems or appendItems feed the items list, which getCount and getView read. expandedOrders
 * keeps each order's collapse state by order id across redraws, and orderStatus decides whether
 * the second action button shows. getView reuses rows through ViewHolder, so every branch sets
 * both the shown and the hidden state, and child containers are emptied before refilling. The
 * private helpers build the product rows, basket tags and discount rows.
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
import androidx.core.content.ContextCompat;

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
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvanceOrderAdapter extends BaseAdapter {

    /**
     * May become null through setItems; getCount treats that as empty, and appendItems creates a
     * new list.
     */
    protected List<Item> items = new ArrayList<>();
    OrderActionListener listener;
    /**
     * Keyed by order_id so the state follows the order rather than the row position. A missing key
     * counts as false, and true means the product block is hidden.
     */
    HashMap<String, Boolean> expandedOrders = new HashMap<>();
    private LayoutInflater inflater;
    private Context context;
    private final CurrencyFormatter priceFormatter;
    /**
     * Color strings from R.array.color_list, each parsed with Color.parseColor when a basket tag
     * is drawn, so each must be in a format that method accepts.
     */
    private final String[] colors;
    /**
     * Stays -1 until setOrderStatus is called; in getView only the value 0 shows the receive
     * button.
     */
    private int orderStatus = -1;

    public AdvanceOrderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        priceFormatter = CurrencyFormatter.getInstance();
        colors = context.getResources().getStringArray(R.array.color_list);
    }

    /**
     * Inflates one basket header made of a colored tag strip and the basket title. attachToRoot is
     * false, so the caller decides whether to add it.
     */
    private View createTagView(@ColorInt int color, String title, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_basket_layout, parent, false);
        View vTag = root.findViewById(R.id.v_tag);
        TextView tvName = root.findViewById(R.id.tv_name);
        vTag.setBackgroundColor(color);
        tvName.setText(title);
        return root;
    }

    /**
     * Builds one product row showing the name, "x" plus the quantity, and the line total. For
     * product_price "12.5" and product_number "3", the total is 12.5 × 3 = 37.5, which then goes
     * through the currency formatter.
     */
    private View createProductView(ProductInfo info, ViewGroup parent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvName = root.findViewById(R.id.tv_selected_classify);
        TextView tvNum = root.findViewById(R.id.tv_product_num);
        TextView tvPrice = root.findViewById(R.id.tv_product_price);
        tvName.setText(info.product_name);
        tvNum.setText(String.format("x%s", info.product_number));
        double price = Utils2.toDouble(info.product_price) * Utils2.toInteger(info.product_number);
        tvPrice.setText(priceFormatter.format(price));
        return root;
    }

    /**
     * Adds a further page of orders; an empty page leaves items unchanged and shows a short toast
     * instead. The list must not be null, and this method does not call notifyDataSetChanged, so
     * the caller must.
     */
    public void appendItems(List<Item> list) {
        if (list.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(list);
        }
    }

    public List<Item> getItems() {
        return items;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the Item; callers that want the order use
        // getItems().
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds row i, which must be a valid index because items.get is called without a check.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets its holder stored as the tag; a recycled row hands back the holder
        // created for it earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_advance_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Item item = items.get(i);
        holder.tvContact.setText(item.contact);
        // The new-user label shows for any non-empty is_new other than "0"; an empty value or "0"
        // hides it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvLabelNewUser.setVisibility(View.GONE);
        }
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvDayNum.setText("#" + item.day_num);
        // The icon shows only when pei_type is "1" and online_pay is "0". Both compares put the
        // constant first, so null fields fall to the else branch.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }
        holder.tvSendTime.setText(item.pei_time_label);
        // The null check comes first because unboxing a missing map entry would throw. An absent
        // or false entry leaves the product block visible.
        if (expandedOrders.get(item.order_id) != null && expandedOrders.get(item.order_id)) {
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }
        // A new listener is set on each bind, so the click toggles the order now shown in this row
        // and not one bound to it earlier.
        holder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on an order stores true, which hides the block, and later taps
                // toggle it. notifyDataSetChanged then redraws so the visibility, the arrow and
                // the label follow the map.
                if (expandedOrders.get(item.order_id) != null) {
                    expandedOrders.put(item.order_id, !expandedOrders.get(item.order_id));
                } else {
                    expandedOrders.put(item.order_id, true);
                }
                notifyDataSetChanged();
            }
        });
        // Emptied first because a recycled row still holds the previous order's product views.
        holder.llProduct.removeAllViews();
        List<BasketInfo> baskets = item.products;
        for (int j = 0; baskets != null && j < baskets.size(); j++) {
            // Colors cycle by basket index: with 5 colors, basket 6 gets colors[1].
            int i1 = j % colors.length;
            BasketInfo basketInfo = baskets.get(j);
            @ColorInt int color = Color.parseColor(colors[i1]);
            View tagView = createTagView(color, basketInfo.getBasket_title(), holder.llProduct);
            // The header is only added when the order has more than one basket; a single basket
            // shows its products without a title.
            if (baskets.size() > 1) {
                holder.llProduct.addView(tagView);
            }
            List<ProductInfo> products = basketInfo.getProduct();
            for (int k = 0; products != null && k < products.size(); k++) {
                ProductInfo productInfo = products.get(k);
                View productView = createProductView(productInfo, holder.llProduct);
                holder.llProduct.addView(productView);
            }
        }
        // An empty count_order sets empty text, so a recycled row never keeps another order's
        // value.
        String orderText = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f,item.count_order);
        holder.tvOrderTimes.setText(orderText);
        // The fee rows show only for a positive amount. A non-empty value that is not a number
        // makes Double.parseDouble throw NumberFormatException.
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
        bindDiscounts(item.youhui, holder);
        holder.tvIncome.setText(priceFormatter.formatAmount(item.amount));
        holder.tvOrderNum.setText(item.order_id);
        String time = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.tvCancel.setText(R.string.弃单);
        holder.tvReceive.setText(R.string.准备出餐);
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils2.callPhoneWithPrefix(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });
        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The map screen is picked from the app-wide mapApi setting; both targets receive
                // the same lat and lng extras.
                if (MyApplication.mapApi.equals(Api.GAODE)) {
                    intent.setClass(context, ShopMapActivity.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                } else if (MyApplication.mapApi.equals(Api.GOOGLE))
                {
                    intent.setClass(context, ShopMapActivityGMS.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                }
                context.startActivity(intent);
            }
        });
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }
        // A pei_type of "3" gets fixed pickup labels and no distance row.
        if ("3".equals(item.pei_type)) {
            // 自提单
            holder.tvAddress.setText("自提地址:");
            holder.tvAddr.setText("店内自提");
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText("收货地址:");
            // Shows addr alone when house is empty, house alone when addr is empty, and otherwise
            // addr followed directly by house.
            if (TextUtils.isEmpty(item.house)) {
                holder.tvAddr.setText(item.addr);
            } else if (!TextUtils.isEmpty(item.addr)) {
                holder.tvAddr.setText(item.addr + item.house);
            } else {
                holder.tvAddr.setText(item.house);
            }
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(item.juli);
        }
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        // Cancel is shown in both branches. The receive button appears only after
        // setOrderStatus(0), so with the default -1 it stays hidden.
        if (orderStatus == 0) {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvReceive.setVisibility(View.VISIBLE);
        } else {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvReceive.setVisibility(View.GONE);
        }
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Position i is the index into items at bind time. The tags "cancel" and
                    // "eatout" are how the listener tells the two buttons apart.
                    listener.onAction("cancel", i);
                }
            }
        });
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction("eatout", i);
                }
            }
        });
        // Any online_pay other than "1", including null, gets the other pay-type text and the
        // payment label.
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText("");
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }
        return convertView;
    }

    /**
     * Rebuilds the discount rows from scratch. A null or empty list leaves the container empty,
     * which also clears a recycled row.
     */
    private void bindDiscounts(List<DiscountInfoBean> list, ViewHolder holder) {
        holder.llYouhui.removeAllViews();
        if (list == null || list.size() == 0) {
           return;
        }
        for (DiscountInfoBean info : list) {
            View root = inflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
            TextView tvTitle = root.findViewById(R.id.tv_discount_name);
            TextView tvAmount = root.findViewById(R.id.tv_discount_price);
            tvTitle.setText(info.getTitle());
            // Shows the amount as a deduction: amount "5" becomes "-" followed by the formatted 5.
            tvAmount.setText(String.format("-%s", CurrencyFormatter.getInstance().format(Utils2.toDouble(info.getAmount()))));
            holder.llYouhui.addView(root);
        }
    }

    /**
     * Stores the caller's list reference without a redraw; null is allowed, and later changes to
     * that list show on the next redraw.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Redraws at once because each row's button visibility depends on this value.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        notifyDataSetChanged();
    }

    static class ViewHolder {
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
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.ll_allStatus)
        LinearLayout ll_AllStatus;
        /**
         * Bound from iv_huodao; getView shows it only when pei_type is "1" and online_pay is "0".
         */
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        ViewHolder(View view) {
            // The Unbinder that bind returns is not kept, so these fields stay set for the
            // holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives button taps from rows: tag is "cancel" or "eatout", and position is the row's index
     * into getItems().
     */
    public interface OrderActionListener {
        void onAction(String tag, int position);
    }

}
