/*
 * Supplies the rows of an order list and picks one of two row layouts per item. Items whose from
 * is "waimai" get the fixed layout filled directly in getView; all other items get the third-party
 * layout filled by bindSecond and its helpers. Waimai rows turn a status code from
 * OrderStatusHelper into button texts, and they report taps to OnOperationClickListener as an
 * operation name plus the row position. Third-party rows take their status and buttons from an
 * OrderButtonBuilder cached per order_id, whose refresh callback is forwarded to
 * OnDataChangedListener. setItems and appendItems change the data without notifying the list, so
 * callers refresh it themselves.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.RefundInfo;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.OrderButtonBuilder;
import com.dorronor.waimaibiz.util.OrderStatusHelper;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderBackAdapter extends BaseAdapter {

    /**
     * getViewTypeCount returns 2, so these two values must stay within 0 and 1 for the list to
     * recycle rows correctly.
     */
    private static final int TYPE_THIRD = 1;
    private static final int TYPE_WAIMAI = 0;
    /**
     * The click handlers in getView call this without a null check, so it must be set through
     * setOperationListener before any waimai row button can be tapped.
     */
    OnOperationClickListener operationListener;
    private OnDataChangedListener dataChangedListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be replaced wholesale by setItems, even with null; getCount and appendItems both handle
     * a null list.
     */
    protected List<Item> items = new ArrayList<>();
    /**
     * Keyed by order_id. A missing entry counts as collapsed, the same as true; only false shows
     * the product list.
     */
    HashMap<String, Boolean> expandedStates = new HashMap<>();
    /**
     * Passed to OrderStatusHelper on every waimai bind to pick the status code; -1 only until the
     * constructor sets it.
     */
    private int role = -1;
    /**
     * One OrderButtonBuilder per order_id, created on first bind and reused on every later bind of
     * the same order for as long as the adapter exists.
     */
    private HashMap<String, OrderButtonBuilder> orderHelpers = new HashMap<>();


    public OrderBackAdapter(Context context, int role) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.role = role;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Item; callers that need the data read it
        // through getItems().
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant is compared first, so a null from falls through to TYPE_THIRD; for example
        // from "own" or null gives 1, and "waimai" gives 0.
        Item item = items.get(position);
        String from = item.from;
        if ("waimai".equals(from)) {
            return TYPE_WAIMAI;
        }
        return TYPE_THIRD;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = items.get(position);
        int itemViewType = getItemViewType(position);
        ViewHolder viewHolder = null;
        if (itemViewType == TYPE_WAIMAI) {
            if (convertView == null) {
                // No parent is passed, so this row is inflated without the list's layout
                // parameters.
                convertView = inflater.inflate(R.layout.adapter_back_order, null);
                viewHolder = new ViewHolder(convertView);
                // The layout's original address label is kept in the view's tag, so it can be
                // restored when a recycled view was last used for a pickup order, which overwrites
                // the label below.
                viewHolder.tvAddress.setTag(viewHolder.tvAddress.getText());

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        } else if (itemViewType == TYPE_THIRD) {
            ViewHolderSecond viewHolderSecond;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_third_order_layout, parent, false);
                viewHolderSecond = new ViewHolderSecond(convertView);
                convertView.setTag(viewHolderSecond);
            } else {
                viewHolderSecond = (ViewHolderSecond) convertView.getTag();
            }
            // Third-party rows are bound and returned here; everything below runs only for waimai
            // rows, where viewHolder has been set.
            bindSecond(item, viewHolderSecond);
            return convertView;
        }


        // A null or empty is_new, or the value "0", hides the new-user badge; any other value
        // shows it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                viewHolder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                viewHolder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tvLabelNewUser.setVisibility(View.GONE);
        }
        viewHolder.tvOrderStatusLabel.setText(item.order_status_label);
        viewHolder.tvContact.setText(item.contact);

        // addr and house are joined without a separator: addr "5 Main St" with house "Apt 2" gives
        // "5 Main StApt 2". An empty house shows addr alone, and an empty addr shows house alone.
        if (TextUtils.isEmpty(item.house)) {
            viewHolder.tvAddr.setText(item.addr);
        } else {
            if (!TextUtils.isEmpty(item.addr)) {
                viewHolder.tvAddr.setText(item.addr + item.house);
            } else {
                viewHolder.tvAddr.setText(item.house);
            }
        }

        viewHolder.tvDistance.setText(item.juli);
        viewHolder.tvSendTime.setText(item.pei_time_label);
        viewHolder.tvIncome.setText(CurrencyFormatter.getInstance().formatAmount(item.amount));
        viewHolder.tvOrderNum.setText(item.order_id);
        // The daily sequence number is prefixed with '#', so a day_num of 12 shows as "#12".
        viewHolder.tvDayNum.setText("#" + item.day_num);
        String orderTime = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(orderTime);
        // The blue background and white text are reset on every bind, because a recycled view may
        // still carry the gray style from a finished order.
        viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        viewHolder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));

        // The listener is replaced on each bind so that it captures this row's item and not the
        // one previously shown in the recycled view.
        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prompt = context.getString(R.string.你确定要拨打客户电话吗);
                Utils2.callPhoneWithPrefix(context, prompt, item.mobile);
            }
        });

        viewHolder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The map screen is chosen by MyApplication.mapApi, Api.GAODE or Api.GOOGLE, and
                // both receive the same lat and lng extras.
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

        // An empty count_order leaves the line blank; otherwise the count is formatted into the
        // string resource.
        String orderTimes = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order);
        viewHolder.tvOrderTimes.setText(orderTimes);

        if (TextUtils.isEmpty(item.intro)) {
            viewHolder.tvNote.setText(R.string.无);
        } else {
            viewHolder.tvNote.setText(item.intro);
        }

        // Without refund_info, both fields are blanked, so a recycled view never keeps the
        // previous order's refund reason or time.
        if (item.refund_info != null) {
            RefundInfo refundInfo = item.refund_info;
            viewHolder.tvBackReason.setText(refundInfo.reflect);
            String date = Utils2.formatTimestampString(refundInfo.dateline, "MM/dd HH:mm");
            viewHolder.tvBackTime.setText(date);
        } else {
            viewHolder.tvBackReason.setText("");
            viewHolder.tvBackTime.setText("");
        }

        // This runs after the address block above because pei_type "3" overrides both the label
        // and the address text and hides the distance. Any other type restores the label saved in
        // the tag.
        if (item.pei_type.equals("3")) {
            viewHolder.tvAddress.setText("自提地址:");
            viewHolder.tvAddr.setText("店内自提");
            viewHolder.llDistance.setVisibility(View.GONE);
        } else {
            viewHolder.tvAddress.setText((CharSequence) viewHolder.tvAddress.getTag());
            viewHolder.llDistance.setVisibility(View.VISIBLE);
        }
        // The status code from OrderStatusHelper selects the button texts, styles and operations
        // in the switch below.
        int statusCode = OrderStatusHelper.getStatusCodeForItem(role, item);
        // Backgrounds and listeners are reset before the switch, so each case only has to set what
        // differs, and buttons in display-only states do nothing when tapped.
        viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        viewHolder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
        viewHolder.tvReceive.setOnClickListener(null);
        viewHolder.tvCancel.setOnClickListener(null);
        switch (statusCode) {
            // Two active buttons: the left sends "refuse" and the right sends "back".
            case 101:
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setText(context.getString(R.string.拒绝));
                viewHolder.tvReceive.setText(context.getString(R.string.退款));
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the getView argument captured when the row was bound, so the
                        // listener receives an index into items.
                        operationListener.onOperation("refuse", position);
                    }
                });
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("back", position);
                    }
                });


                break;
            // Display-only states such as this one gray the right button and attach no listener.
            case 102:
                //已拒单
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setText(context.getString(R.string.已拒绝));
                break;
            case 103:
                //已退款
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setText(context.getString(R.string.已退款));
                break;
            case 104:
                //已取消
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setText(context.getString(R.string.已取消));
                break;
            // Both buttons are active: "cancel" on the left and "receive" on the right.
            case 105:
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setText(context.getString(R.string.弃单));
                viewHolder.tvReceive.setText(context.getString(R.string.接单));
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("cancel", position);
                    }
                });
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("receive", position);
                    }
                });

                break;
            // Both buttons are shown grayed and without listeners.
            case 106:
                //已完成
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvCancel.setText(context.getString(R.string.已完成));
                viewHolder.tvReceive.setText(context.getString(R.string.已回复));
                break;
            // Only the right button is active; it sends "eva_reply", while the left stays gray
            // with no listener.
            case 107:
                //待回复
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setText(context.getString(R.string.已完成));
                viewHolder.tvReceive.setText(context.getString(R.string.回复评价));
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("eva_reply", position);
                    }
                });
                break;
            case 108:
                //待评价
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvCancel.setText(context.getString(R.string.已完成));
                viewHolder.tvReceive.setText(context.getString(R.string.待评价));
                break;
            // The right button alone sends "shop_send". Case 113 shows the same text resource but
            // sends "shop_qiang".
            case 110:
                //待发货
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setText(context.getString(R.string.开始配送));
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("shop_send", position);
                    }
                });
                break;
            // The right button alone sends "complete".
            case 111:
                //配送中，完成配送
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setText(context.getString(R.string.完成配送));
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("complete", position);
                    }
                });
                break;
            case 112:
                //已送达
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setText(context.getString(R.string.已配送));
                break;
            case 113:
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setText(context.getString(R.string.开始配送));
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("shop_qiang", position);
                    }
                });
                break;
            // The right button alone sends "verifi".
            case 114:
                //待消费
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setText(context.getString(R.string.验证核销));
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationListener.onOperation("verifi", position);
                    }
                });

                break;
            case 115:
                //配送中
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                viewHolder.tvReceive.setText(context.getString(R.string.配送中));
                break;
            // Both buttons are hidden, so the row shows no actions.
            case 116:
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvReceive.setVisibility(View.GONE);
                break;
        }

        // Only the exact value "1" counts as online payment; any other value, null included, shows
        // the other pay-type string and the amount-due text.
        if ("1".equals(item.online_pay)) {
            viewHolder.tvPayType.setText(R.string.在线支付);
            viewHolder.tvUserStatus.setText("");
        } else {
            viewHolder.tvPayType.setText(R.string.货到付款);
            viewHolder.tvUserStatus.setText(R.string.用户需支付m);
        }

        // The marker needs both exact values: pei_type "1" with online_pay "0" shows it, while
        // pei_type "1" with a null online_pay hides it.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            viewHolder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDaiShou.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setOperationListener(OnOperationClickListener listener) {
        operationListener = listener;
    }

    /**
     * An empty page adds nothing and only shows a toast. Otherwise the new items are added to the
     * end, recreating the list first if setItems left it null.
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
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up in the adapter.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    static class ViewHolder {
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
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
        @BindView(R.id.tv_back_time)
        TextView tvBackTime;
        @BindView(R.id.tv_back_reason)
        TextView tvBackReason;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSecond {
        @BindView(R.id.rl_order_header_tuikuan)
        RelativeLayout rlOrderHeaderTuikuan;
        @BindView(R.id.tv_refund_time)
        TextView tvRefundTime;
        @BindView(R.id.tv_refund_text)
        TextView tvRefundText;
        @BindView(R.id.ll_order_title)
        LinearLayout llOrderTitle;
        @BindView(R.id.tv_order_day_num)
        TextView tvOrderDayNum;
        @BindView(R.id.tv_order_type_tag)
        TextView tvOrderTypeTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.rl_order_address_info)
        RelativeLayout rlOrderAddressInfo;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_receive_address)
        TextView tvReceiveAddress;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTiem;
        @BindView(R.id.ll_order_product_info)
        LinearLayout llOrderProductInfo;
        @BindView(R.id.ll_expand_btn)
        LinearLayout llExpandBtn;
        @BindView(R.id.tv_expand_or_close)
        TextView tvExpandOrClose;
        @BindView(R.id.iv_expand_or_close)
        ImageView ivExpandOrClose;
        @BindView(R.id.ll_product_container)
        LinearLayout llProductContainer;
        @BindView(R.id.ll_price_info)
        LinearLayout llPriceInfo;
        @BindView(R.id.tv_delivery_amount)
        TextView tvDelivery_amount;
        @BindView(R.id.tv_tip_amount)
        TextView tvTipAmount;
        @BindView(R.id.rl_order_info)
        RelativeLayout rlOrderInfo;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_place_order_time)
        TextView tvPlaceOrderTime;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.iv_call_phone)
        ImageView ivCallPhone;
        @BindView(R.id.fl_operation)
        FrameLayout flOperation;
        @BindView(R.id.ll_operation_container)
        LinearLayout llOperationContainer;
        @BindView(R.id.ll_true_pay)
        LinearLayout llTruePay;
        @BindView(R.id.tv_true_pay)
        TextView tvTruePay;
        @BindView(R.id.iv_location)
        ImageView ivLocation;

        /**
         * Not annotated, so ButterKnife leaves it alone; it is the whole row, used in bindSecond
         * to open the order detail.
         */
        private View rootView;

        ViewHolderSecond(View view) {
            rootView = view;
            ButterKnife.bind(this, view);

        }
    }

    public void setDataChangedListener(OnDataChangedListener listener) {
        dataChangedListener = listener;
    }

    /**
     * Returns the live list, so a caller can read the Item at a position passed to
     * OnOperationClickListener.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * The helper is fetched first because getOrderHelper hands it the current item before
     * bindRefund, bindPrice and bindOperations read its status and buttons.
     */
    private void bindSecond(final Item item, ViewHolderSecond holder) {
        final OrderButtonBuilder orderHelper = getOrderHelper(item);
        holder.rootView.setOnClickListener(v -> onDetailClick(item, v));
        bindRefund(orderHelper, item, holder);
        holder.tvOrderDayNum.setText("#" + item.day_num);
        bindOrderType(holder.tvOrderTypeTag, item.from);
        holder.tvName.setText(item.contact);
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvReceiveAddress.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
        holder.tvDistance.setText(item.juli);
        // A distance made only of digits, such as "350", is hidden while keeping its space; text
        // such as "1.2km" is shown. An empty string also counts as digits only.
        holder.tvDistance.setVisibility(TextUtils.isDigitsOnly(item.juli) ? View.INVISIBLE : View.VISIBLE);
        holder.ivLocation.setOnClickListener(v -> onLocationClick(item, v));
        holder.tvDeliveryTiem.setText(item.pei_time_label);
        // Only online payment gets a label; every other value leaves the field empty.
        holder.tvPayType.setText("1".equals(item.online_pay) ? "在线支付" : "");
        // Cleared here as well because bindProducts returns early for orders without products, and
        // would otherwise leave the previous order's product rows in a recycled view.
        holder.llProductContainer.removeAllViews();
        bindProducts(item, holder);
        bindPrice(item, holder, orderHelper);
        // formatAmount returns a span, so the first character of the total is drawn smaller than
        // the rest.
        holder.tvTruePay.setText(formatAmount(item.amount));
        holder.tvOrderNum.setText(item.order_id);
        holder.tvPlaceOrderTime.setText(Utils2.formatTimestampString(item.dateline,
                "yyyy-MM-dd HH:mm"));
        holder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);
        // A listener is always set, replacing the previous order's one; when mobile is empty, the
        // tap does nothing.
        holder.ivCallPhone.setOnClickListener(TextUtils.isEmpty(item.mobile) ? (v) -> {
        } : v -> onCallPhoneClick(item, v));
        bindOperations(holder, orderHelper.getButtons());

    }

    /**
     * Rebuilds the action buttons from scratch on each bind. With no buttons, the whole operation
     * frame is hidden and the old children are left in place, out of sight.
     */
    private void bindOperations(ViewHolderSecond holder, ArrayList<OrderButtonBuilder.ButtonItem> items) {
        if (items.size() == 0) {
            holder.flOperation.setVisibility(View.GONE);
        } else {
            holder.flOperation.setVisibility(View.VISIBLE);
            holder.llOperationContainer.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                OrderButtonBuilder.ButtonItem btn = items.get(i);
                // The container is passed as parent with attachToRoot false, so the view receives
                // LinearLayout.LayoutParams, which the cast below relies on.
                TextView textView = (TextView) inflater.inflate(R.layout
                        .order_btn_layout, holder.llOperationContainer, false);
                textView.setText(btn.textRes);
                textView.setTextColor(btn.textColor);
                textView.setBackgroundResource(btn.iconRes);
                textView.setOnClickListener(btn.onClickListener);
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // The first button has no left margin; each later one gets 16dp converted to
                // pixels, for example 32px on a screen with density 2.0.
                if (i > 0) {
                    llp.leftMargin =
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    16, context.getResources().getDisplayMetrics());
                }
                holder.llOperationContainer.addView(textView);
                // The parameters object is the one read above and was changed in place, so setting
                // it again makes the view request a new layout with the margin.
                textView.setLayoutParams(llp);
            }
        }
    }

    /**
     * Formats the amount with CurrencyFormatter and sets only the first character to an absolute
     * 12sp. If the formatter returns "$3.00", only "$" is shrunk, and the rest keeps the
     * TextView's size.
     */
    private SpannableString formatAmount(String amount) {
        String price = CurrencyFormatter.getInstance().formatAmount(amount);
        SpannableString span = new SpannableString(price);
        span.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics())), 0
                , 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return span;
    }

    private void onCallPhoneClick(Item item, View v) {
        String prompt = context.getString(R.string.你确定要拨打客户电话吗);
        Utils2.callPhoneWithPrefix(context, prompt, item.mobile);
    }

    private void onLocationClick(Item item, View v) {

        // buildMapIntent chooses the map screen for the configured map provider.
        context.startActivity(buildMapIntent(item));
    }

    @NonNull
    private Intent buildMapIntent(Item item) {
        Intent intent = new Intent();
        if (MyApplication.mapApi.equals(Api.GAODE)) {
            intent.setClass(context, ShopMapActivity.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        } else if (MyApplication.mapApi.equals(Api.GOOGLE)) {
            intent.setClass(context, ShopMapActivityGMS.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        }
        return intent;
    }

    private void onDetailClick(Item item, View v) {

        // Opens the detail screen keyed by the order_id alone; the activity does not receive the
        // rest of the item.
        context.startActivity(ThreeOrderDetailActivity.newIntent(item.order_id, context));
    }

    /**
     * An empty or null from clears both text and background. "own" and any value not listed keep
     * the default label and background, and the other two listed values each get their own pair.
     */
    private void bindOrderType(TextView tvOrderTypeTag, String from) {
        if (TextUtils.isEmpty(from)) {
            tvOrderTypeTag.setText("");
            tvOrderTypeTag.setBackground(null);
            return;
        }
        int bg = R.drawable.bg_tv_order_type_28bfc9;
        int label = R.string.自发单;
        switch (from) {
            case "own":
                break;
            case "meituan":
                bg = R.drawable.bg_tv_order_type_ffac29;
                label = R.string.美团;
                break;
            case "ele":
                bg = R.drawable.bg_tv_order_type_0188d1;
                label = R.string.饿了么;
                break;
        }
        tvOrderTypeTag.setText(label);
        tvOrderTypeTag.setBackgroundResource(bg);

    }

    /**
     * Reuses the builder cached for this order_id, or creates one whose refresh request is
     * forwarded to notifyDataChanged. setOrder runs on every call, so the cached builder always
     * sees the item currently bound.
     */
    private OrderButtonBuilder getOrderHelper(Item item) {
        OrderButtonBuilder helper = orderHelpers.get(item.order_id);
        if (helper == null) {
            helper = new OrderButtonBuilder(context);
            helper.setRefreshListener(() -> notifyDataChanged());
            orderHelpers.put(item.order_id, helper);
        }
        helper.setOrder(item);
        return helper;
    }

    /**
     * Reads the status from the helper, so getOrderHelper must have set the order first; when
     * shown, freight and tip use the same span formatting as the total.
     */
    private void bindPrice(Item item, ViewHolderSecond holder, OrderButtonBuilder orderHelper) {
        int status = orderHelper.getStatus();
        // Price details are hidden for these statuses
        if (status == 291
                || status == 292
                || status == 293) {
            holder.llPriceInfo.setVisibility(View.GONE);
        } else {
            holder.llPriceInfo.setVisibility(View.VISIBLE);
            holder.tvDelivery_amount.setText(formatAmount(item.freight));
            holder.tvTipAmount.setText(formatAmount(item.tip));
        }
    }

    /**
     * Flips the stored state and redraws only this row. Because null counts as collapsed, the
     * first tap stores false and shows the list, and the next tap stores true and hides it again.
     */
    private void onExpandClick(Item item, final ViewHolderSecond holder, View v) {
        Boolean aBoolean = expandedStates.get(item.order_id);
        if (aBoolean == null || aBoolean) {
            expandedStates.put(item.order_id, false);
        } else {
            expandedStates.put(item.order_id, true);
        }
        bindExpandState(expandedStates.get(item.order_id), holder);
    }

    /**
     * Only forwards to the listener and does nothing when none is set; the adapter never calls
     * notifyDataSetChanged itself.
     */
    private void notifyDataChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    /**
     * Uses the helper's status; inside the header, a missing refund_info leaves both the time and
     * the reason blank.
     */
    private void bindRefund(OrderButtonBuilder orderHelper, Item item, ViewHolderSecond holder) {
        int status = orderHelper.getStatus();
        // The refund header is shown only for these statuses
        if (status == 296
                || status == 304
                || status == 306) {
            holder.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
            RefundInfo refundInfo = item.refund_info;
            String time = refundInfo == null ? "" : Utils2.formatTimestampString(refundInfo.dateline, "MM/dd HH:mm");
            holder.tvRefundTime.setText(time);
            holder.tvRefundText.setText(item.refund_info != null ? item.refund_info.reflect : "");
        } else {
            holder.rlOrderHeaderTuikuan.setVisibility(View.GONE);
        }
    }


    /**
     * Only the first basket's products are listed, one inflated row per product with its quantity
     * as "x" plus product_number, so 2 shows as "x2".
     */
    private void bindProducts(Item item, ViewHolderSecond holder) {
        List<BasketInfo> products = item.products;
        if (products == null || products.size() == 0) {
            holder.llOrderProductInfo.setVisibility(View.GONE);
            return;
        }
        holder.llOrderProductInfo.setVisibility(View.VISIBLE);
        holder.llProductContainer.removeAllViews();
        BasketInfo basketInfo = products.get(0);
        List<ProductInfo> product = basketInfo.getProduct();
        // An empty product list leaves the section visible with an empty container, and the expand
        // button keeps whatever listener it had before.
        if (product == null || product.size() == 0) {
            return;
        }
        for (int i = 0; i < product.size(); i++) {
            ProductInfo pInfo = product.get(i);
            View productItem = inflater.inflate(R.layout.item_product_layout, holder.llProductContainer,
                    false);
            ((TextView) productItem.findViewById(R.id.tv_product_name)).setText(pInfo.product_name);
            ((TextView) productItem.findViewById(R.id.tv_product_num)).setText("x" + pInfo.product_number);
            holder.llProductContainer.addView(productItem);
        }
        // The stored state is applied after the rows are added, so a recycled view shows this
        // order's expanded or collapsed state and not the previous one's.
        bindExpandState(expandedStates.get(item.order_id), holder);
        // The listener is replaced on each bind so that it toggles this order's entry and updates
        // this holder.
        holder.llExpandBtn.setOnClickListener(v ->
                onExpandClick(item, holder, v)
        );
    }

    // The product list is shown only when the stored state is false; null or true keeps it collapsed
    private void bindExpandState(Boolean isExpanded, ViewHolderSecond holder) {
        if (isExpanded == null || isExpanded) {
            holder.llProductContainer.setVisibility(View.GONE);
            holder.tvExpandOrClose.setText(R.string.展开);
            holder.ivExpandOrClose.setImageResource(R.mipmap.icon_zhankai);
        } else {
            holder.llProductContainer.setVisibility(View.VISIBLE);
            holder.tvExpandOrClose.setText(R.string.收起);
            holder.ivExpandOrClose.setImageResource(R.mipmap.icon_shouqi);
        }
    }

    /**
     * Called when a cached OrderButtonBuilder asks for a refresh, through notifyDataChanged.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * operation is one of the names sent by getView's buttons: "refuse", "back", "cancel",
     * "receive", "eva_reply", "shop_send", "complete", "shop_qiang" or "verifi". position is the
     * row index into items.
     */
    public interface OnOperationClickListener {
        void onOperation(String operation, int position);
    }
}
