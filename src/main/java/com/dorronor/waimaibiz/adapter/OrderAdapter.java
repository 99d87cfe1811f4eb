/*
 * Feeds a ListView with order cards of three kinds: rows whose from field is exactly "waimai",
 * rows from any other source, and a single placeholder row that appears when the list is empty.
 * getView picks the kind through getItemViewType, inflates or recycles the row with a ButterKnife
 * view holder, then hands it to a bind method that fills text, product lists, discounts and action
 * buttons from the Item. expandStates, keyed by order_id, keeps each card's collapsed state across
 * rebinds, and toggling it calls notifyDataSetChanged so every visible row rebinds. Taps leave the
 * adapter through OnOperateListener, OnReloadListener and OnRefreshListener, or start activities
 * and dialogs directly, while the placeholder row reads and writes its settings through
 * ValueStoreUtil.
 */
package com.dorronor.waimaibiz.adapter;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.RefundInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivityGMS;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;
import com.dorronor.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.dorronor.waimaibiz.util.OrderStatusHelper;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.OrderButtonBuilder;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are addressed by position into items. getItem and getItemId only echo the position, so
 * callers look the order up through getItems().
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Colour strings from R.array.color_list, loaded once in the constructor. bindGoodsContainer
     * cycles through them by basket index to tint basket title bars.
     */
    private final String[] colors;
    /**
     * These view type ids must stay within 0 to getViewTypeCount() - 1, because the ListView
     * recycler indexes its scrap views by them.
     */
    private static final int TYPE_WAIMAI = 0;
    private static final int TYPE_THIRD = 1;
    private static final int TYPE_EMPTY = 2;
    private final CurrencyFormatter priceFormatter;
    /**
     * Held by reference. setItems swaps in the caller's list and getItems hands back the same
     * list, so changes the caller makes show up after notifyDataSetChanged.
     */
    protected List<Item> items = new ArrayList<>();
    private Context context;
    OnOperateListener operateListener;
    /**
     * Set once by the constructor. The value 6 makes bindActionButtons use a different status
     * calculation and adds the reminder and refusal handling at its end.
     */
    private int orderType = -1;
    /**
     * Overwritten on every bindActionButtons call, so it only holds the code of the most recently
     * bound waimai row.
     */
    private int orderButtonState;
    /**
     * A value of true means the card is collapsed: the goods list is GONE and the toggle shows
     * R.string.展开. A missing key is read as true, so new orders start collapsed.
     */
    HashMap<String, Boolean> expandStates = new HashMap<>();
    private OnReloadListener reloadListener;
    /**
     * Decides whether the placeholder row shows its settings card (cvSetting). It is read on every
     * bind of that row.
     */
    private boolean emptyVisible;
    private OnRefreshListener refreshListener;
    /**
     * One OrderButtonBuilder per order_id, created lazily by getOrderPresenter. setItems does not
     * clear it, so a builder lives on as long as this adapter.
     */
    private HashMap<String, OrderButtonBuilder> orderPresenters = new HashMap<>();
    private LayoutInflater inflater;

    /**
     * getView reports the row position together with one of these operate keys: "refuse", "back",
     * "cancel", "receive", "eva_reply", "shop_send", "complete", "shop_qiang" or "verifi".
     * Onlyvwaimai rows send them, from bindActionButtons.
     */
    public interface OnOperateListener {
        void onOperate(String operate, int position);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list. Appended orders get
     * no expandStates entry, which bindWaiMaiViewHolder reads as collapsed, the same as setItems.
     */
    public void appendItems(List<Item> data) {
        // An empty page means there is nothing more to load. It only shows a toast and leaves
        // items as it was.
        if (data.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            items.addAll(data);
        }
    }

    public void setOperateListener(OnOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not notify. Every order is reset
     * to collapsed, even one the user had expanded before. Duplicate order_ids share one entry.
     */
    public void setItems(List<Item> data) {
        this.items = data;
        for (int i = 0; i < data.size(); i++) {
            expandStates.put(data.get(i).order_id, true);
        }
    }

    public void setReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * type becomes orderType, which steers bindActionButtons for the lifetime of this adapter.
     */
    public OrderAdapter(Context act, int type) {
        this.context = act;
        inflater = LayoutInflater.from(context);
        this.orderType = type;
        priceFormatter = CurrencyFormatter.getInstance();
        colors = context.getResources().getStringArray(R.array.color_list);
    }

    /**
     * Reports one row for an empty list so the placeholder can appear. For example, 0 items gives
     * 1 row and 5 items gives 5 rows.
     */
    @Override
    public int getCount() {
        return items.isEmpty() ? 1 : items.size();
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
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Position 0 of an empty list is the placeholder. Otherwise only an exact "waimai" match gives
     * TYPE_WAIMAI, and any other from value, null included, gives TYPE_THIRD.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && items.isEmpty()) {
            return TYPE_EMPTY;
        }
        String from = items.get(position).from;
        if ("waimai".equals(from)) {
            return TYPE_WAIMAI;
        } else {
            return TYPE_THIRD;
        }
    }

    /**
     * A recycled convertView always belongs to the same view type, because of getItemViewType and
     * getViewTypeCount. That is why the tag cast in each branch matches the holder class.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolderSecond holderSecond = null;
        EmptyViewHolder holderEmpty = null;
        WaiMaiViewHolder waiMaiViewHolder = null;
        if (type == TYPE_WAIMAI) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_order_layout, parent, false);
                waiMaiViewHolder = new WaiMaiViewHolder(convertView);
                convertView.setTag(waiMaiViewHolder);
            } else {
                waiMaiViewHolder = (WaiMaiViewHolder) convertView.getTag();
            }
            // Read after the holder is ready, so the same bind code runs for both fresh and
            // recycled rows.
            final Item item = items.get(position);
            bindWaiMaiViewHolder(waiMaiViewHolder, item, position);
        } else if (type == TYPE_THIRD) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_third_order_layout, parent, false);
                holderSecond = new ViewHolderSecond(convertView);
                convertView.setTag(holderSecond);
            } else {
                holderSecond = (ViewHolderSecond) convertView.getTag();
            }
            Item item = items.get(position);
            bindSecondViewHolder(item, holderSecond);
        } else if (type == TYPE_EMPTY) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_empty_layout, parent, false);
                holderEmpty = new EmptyViewHolder(convertView);
                convertView.setTag(holderEmpty);
                // These click listeners are set only when the view is first inflated. The card
                // visibility is set on every bind. bindEmptyViewHolder runs on every bind, but only
                // while emptyVisible is true.
                holderEmpty.ivPrintTag.setOnClickListener(v -> onPrintSettingsAddClicked(v));
                holderEmpty.btReload.setOnClickListener(this::onReloadClicked);
            } else {
                holderEmpty = (EmptyViewHolder) convertView.getTag();
            }
            // Set on every bind, so a recycled placeholder never keeps the card state of an
            // earlier bind.
            holderEmpty.cvSetting.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
            if (emptyVisible) {
                bindEmptyViewHolder(holderEmpty);
            }
        }

        return convertView;
    }


    public List<Item> getItems() {
        return items;
    }

    /**
     * Takes effect on the next bind of the placeholder row. The caller calls notifyDataSetChanged
     * to see it at once.
     */
    public void setEmptyVisible(boolean visible) {
        this.emptyVisible = visible;
    }

    /**
     * ButterKnife.bind fills each annotated field from the given view, so every listed id must
     * exist in the layout it is bound to.
     */
    static class ViewHolder {
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.iv_address)
        ImageView ivAddress;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;
        @BindView(R.id.iv_price_desc)
        ImageView ivPriceDesc;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.ll_allStatus)
        LinearLayout ll_AllStatus;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.tv_expected_income)
        TextView tvExpectedIncome;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_income)
        TextView tvIncome;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for list_item_empty_layout. Its cards for voice, print and push settings are shown or
     * hidden by bindEmptyViewHolder.
     */
    static class EmptyViewHolder {
        @BindView(R.id.iv_print_tag)
        ImageView ivPrintTag;
        @BindView(R.id.tv_print_setting)
        TextView tvPrintSetting;
        @BindView(R.id.tv_print_ignore)
        TextView tvPrintIgnore;
        @BindView(R.id.cl_voice)
        ConstraintLayout clVoice;
        @BindView(R.id.tv_voice_ignore)
        TextView tvVoiceIgnore;
        @BindView(R.id.cl_print)
        ConstraintLayout clPrint;
        @BindView(R.id.tv_push_setting)
        TextView tvPushSetting;
        @BindView(R.id.tv_push_ignore)
        TextView tvPushIgnore;
        @BindView(R.id.cl_push)
        ConstraintLayout clPush;
        @BindView(R.id.iv_auto_receive_order)
        ImageView ivAutoReceiveOrder;
        @BindView(R.id.cv_setting)
        CardView cvSetting;
        @BindView(R.id.bt_reload)
        Button btReload;
        View itemView;

        EmptyViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for list_item_order_layout, used for rows whose from is "waimai".
     */
    static class WaiMaiViewHolder {
        //左上角标题
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_reply_text)
        TextView tvReplyText;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        //顾客名称
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tv_new_customer_label)
        TextView tvNewCustomerLabel;
        @BindView(R.id.ll_cui)
        LinearLayout llCui;
        //退款提示
        @BindView(R.id.tv_refund_tip)
        TextView tvRefundTip;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cl_refund)
        ConstraintLayout clRefund;
        @BindView(R.id.cl_goods_info)
        ConstraintLayout clGoodsInfo;
        @BindView(R.id.tv_delivery_status)
        TextView tvDeliveryStatus;
        //配送时间
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        //商品
        @BindView(R.id.ll_goods_container)
        LinearLayout llGoodsContainer;
        //优惠详情
        @BindView(R.id.ll_discount_container)
        LinearLayout llDiscountContainer;
        @BindView(R.id.iv_expect_income)
        ImageView ivExpectIncome;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.ll_goods_info_container)
        LinearLayout llGoodsInfoContainer;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        //单号
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        //下单时间
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        //支付方式
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        //打包费
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.tv_delivery_price)
        TextView tvDeliveryPrice;
        @BindView(R.id.rl_delivery_price)
        RelativeLayout rlDeliveryPrice;
        @BindView(R.id.ll_order_info)
        LinearLayout llOrderInfo;
        @BindView(R.id.iv_huodao)
        ImageView ivHuodao;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.ll_btn_container)
        LinearLayout llBtnContainer;
        View itemView;
        /**
         * The original background and text colours of tvCancel are captured at inflate time. The
         * orderType 6 branch of bindActionButtons can replace them, and the reset at the start of
         * that method needs them to restore a recycled row.
         */
        Drawable cancelBackground;
        ColorStateList cancelTextColors;

        WaiMaiViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            cancelBackground = tvCancel.getBackground();
            cancelTextColors = tvCancel.getTextColors();
        }
    }

    /**
     * Holder for list_item_third_order_layout. It is filled by bindSecondViewHolder, with buttons
     * coming from an OrderButtonBuilder.
     */
    static class ViewHolderSecond {
        //退款信息
        @BindView(R.id.cl_refund)
        ConstraintLayout rlOrderHeaderTuikuan;
        //日期
        @BindView(R.id.tv_time)
        TextView tvRefundTime;
        //退款信息
        @BindView(R.id.tv_refund_tip)
        TextView tvRefundText;
        @BindView(R.id.tv_order_num)
        TextView tvOrderDayNum;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_customer_name)
        TextView tvName;
        @BindView(R.id.tv_delivery_status)
        TextView tvOrderStatusLabel;
        // 地址
        @BindView(R.id.tv_address)
        TextView tvReceiveAddress;
        // 支付方式
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTiem;
        @BindView(R.id.group_goods_info)
        Group groupGoodsInfo;
        @BindView(R.id.ll_goods_container)
        LinearLayout llProductContainer;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.group_price_info)
        Group llPriceInfo;
        @BindView(R.id.tv_delivery_price)
        TextView tvDeliveryPrice;
        @BindView(R.id.ll_btn_container)
        LinearLayout llOperationContainer;
        // 单号
        @BindView(R.id.tv_order_id)
        TextView tvOrderNum;//orderDetail.order_id
        //下单时间
        @BindView(R.id.tv_order_time)
        TextView tvPlaceOrderTime;
        //新客户信息
        @BindView(R.id.tv_new_customer_label)
        TextView tvNewCustomerLabel;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.iv_call)
        ImageView ivCallPhone;

        private View itemView;

        ViewHolderSecond(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Hidden once here. bindSecondViewHolder never sets this label, so it stays hidden for
            // these rows.
            tvNewCustomerLabel.setVisibility(View.GONE);
        }
    }



    /**
     * Opens the detail screen for this row's order_id. The whole card is the click target.
     */
    private void openOrderDetail(Item item, View v) {
        context.startActivity(ThreeOrderDetailActivity.newIntent(item.order_id, context));
    }


    /**
     * Starts whichever map screen buildMapIntent selects for MyApplication.mapApi.
     */
    private void openLocationFromSecond(Item item, View v) {
        context.startActivity(buildMapIntent(item));
    }

    /**
     * showCallDialog returns without a dialog when the order has no mobile.
     */
    private void callCustomerFromSecond(Item item, View v) {
        showCallDialog(item);
    }

    /**
     * Same intent as in openLocationFromSecond, built from the order's lat and lng.
     */
    private void openLocationFromWaiMai(Item item, View v) {
        Intent intent = buildMapIntent(item);
        context.startActivity(intent);
    }

    /**
     * Also shows the dialog when the order has a staff mobile, in which case both numbers are
     * offered.
     */
    private void callCustomerFromWaiMai(Item item, View v) {
        showCallDialog(item);
    }

    /**
     * A null or true value becomes false, which expands the card. false becomes true. For example,
     * a fresh order (null) turns expanded on the first tap and collapsed on the second.
     * notifyDataSetChanged then rebinds every row.
     */
    private void toggleExpand(Item item, View v) {
        Boolean value = expandStates.get(item.order_id);
        if (value == null || value) {
            expandStates.put(item.order_id, false);
        } else {
            expandStates.put(item.order_id, true);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty yuji_info shows nothing. Otherwise the sections are handed to
     * PriceDescDialog.
     */
    private void showExpectedIncome(Item item, View v) {
        if (item.yuji_info == null || item.yuji_info.isEmpty()) {
            return;
        }
        PriceDescDialog dialog = new PriceDescDialog(context);
        dialog.addSections(item.yuji_info).show();
    }

    /**
     * Reached from the print tag icon, whose listener getView sets only once, when the view is
     * inflated.
     */
    private void onPrintSettingsAddClicked(View v) {
        context.startActivity(new Intent(context, PrintSettingActivity.class));
    }

    /**
     * Does nothing until setReloadListener has been called.
     */
    private void onReloadClicked(View view) {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    /**
     * The flag goes into memory storage. The rebind makes isPrintSettingNeeded return false, which
     * hides clPrint.
     */
    private void ignorePrintSettingConfirmed(DialogInterface dialog, int which) {
        ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", true);
        notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Stored in memory the same way. On rebind, isVolumeIgnored returns true and the voice card
     * hides.
     */
    private void ignoreVolumeConfirmed(DialogInterface dialog, int which) {
        ValueStoreUtil.getInstance().putValueInMemory("ignoreVolume", true);
        notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Same toggle as toggleExpand, on the shared expandStates map, so an order_id keeps one state
     * whatever its row type.
     */
    private void toggleExpandSecond(Item item, View v) {
        Boolean value = expandStates.get(item.order_id);
        if (value == null || value) {
            expandStates.put(item.order_id, false);
        } else {
            expandStates.put(item.order_id, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Called from the show listener because AlertDialog creates its buttons only when it is shown.
     * Before that, getButton has nothing to return.
     */
    private void tintDialogButtons(AlertDialog dialog, DialogInterface di) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0));
    }

    /**
     * Reads the settings again on every bind, and reattaches the listeners each time, so the cards
     * follow changes made elsewhere after notifyDataSetChanged.
     */
    private void bindEmptyViewHolder(EmptyViewHolder holder) {
        boolean isNeedSetup = isPrintSettingNeeded();
        Boolean autoReceiveOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
        //接单设置
        holder.ivAutoReceiveOrder.setSelected(autoReceiveOrder == null ? false : autoReceiveOrder);
        holder.ivAutoReceiveOrder.setOnClickListener(v -> onAutoReceiveToggled(v));
        //自动打单
        Boolean autoPrint = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
        // The selected state only mirrors autoPrint. Tapping this icon opens print settings and
        // does not change the value.
        holder.ivPrintTag.setSelected(autoPrint == null ? false : autoPrint);
        //语音播报
        boolean showVoiceSetting = isVolumeLow() && !isVolumeIgnored();
        holder.clVoice.setVisibility(showVoiceSetting ? View.VISIBLE : View.GONE);
        //打印设置
        holder.clPrint.setVisibility(isNeedSetup ? View.VISIBLE : View.GONE);
        //推送功能
        holder.clPush.setVisibility(areNotificationsEnabled() ? View.GONE : View.VISIBLE);

        holder.tvVoiceIgnore.setOnClickListener(v -> onVoiceIgnoreClicked(v));
        holder.tvPrintSetting.setOnClickListener(v -> onPrintSettingClicked(v));
        holder.tvPrintIgnore.setOnClickListener(v -> onPrintIgnoreClicked(v));
        holder.tvPushSetting.setOnClickListener(v -> onPushSettingClicked(v));
    }

    /**
     * Called through each OrderButtonBuilder's refresh listener. Nothing happens until
     * setRefreshListener has been called.
     */
    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * The builder is fetched first because the refresh header, the price group and the buttons all
     * read bp.getStatus() or bp.getButtons() after setOrder has loaded this order.
     */
    private void bindSecondViewHolder(Item orderDetail, final ViewHolderSecond holderSecond) {
        OrderButtonBuilder bp = getOrderPresenter(orderDetail);
        // Set on each bind, so a recycled row opens the order it currently shows.
        holderSecond.itemView.setOnClickListener(v -> openOrderDetail(orderDetail, v));

        bindRefundHeader(bp, orderDetail, holderSecond);

        // Only the leading "#" is shrunk to 10dp. For example, day_num 12 gives "#12" with the
        // span over index 0 to 1.
        SpannableString spannable = new SpannableString("#" + orderDetail.day_num);
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holderSecond.tvOrderDayNum.setText(spannable);
        setOrderTypeIcon(holderSecond.ivOrderType, orderDetail.from);
        //联系人
        holderSecond.tvName.setText(orderDetail.contact);
        holderSecond.tvOrderStatusLabel.setText(orderDetail.order_status_label);
        //地址
        String address = orderDetail.addr + (TextUtils.isEmpty(orderDetail.house) ? "" : orderDetail.house);
        holderSecond.tvReceiveAddress.setText(address);
        holderSecond.ivLocation.setOnClickListener(v -> openLocationFromSecond(orderDetail, v));
        //配送时间
        holderSecond.tvDeliveryTiem.setText(orderDetail.pei_time_label);
        //顾客支付方式
        String payWay = context.getString("1".equals(orderDetail.online_pay) ? R.string.在线支付 : R.string.货到付款);
        holderSecond.tvPayType.setText(context.getString(R.string.pay_type_format, payWay));

        //商品名称
        holderSecond.llProductContainer.removeAllViews();
        bindProductList(orderDetail, holderSecond);

        //价格信息
        //配送费
        bindPriceInfo(orderDetail, holderSecond, bp);

        //单号
        holderSecond.tvOrderNum.setText(context.getString(R.string.单号format, orderDetail.order_id));
        // dateline goes through Utils2.formatTimestampString with a month-day hour:minute pattern.
        String orderTime = Utils2.formatTimestampString(orderDetail.dateline, "MM-dd HH:mm");
        holderSecond.tvPlaceOrderTime.setText(context.getString(R.string.下单format, orderTime));
        holderSecond.tvMark.setText(TextUtils.isEmpty(orderDetail.intro) ? context.getString(R.string.无) : orderDetail.intro);
        // An empty mobile clears the listener, so taps on a recycled row do nothing instead of
        // calling the previous order.
        holderSecond.ivCallPhone.setOnClickListener(TextUtils.isEmpty(orderDetail.mobile) ? null : v -> callCustomerFromSecond(orderDetail, v));

        // Buttons come from the builder already loaded by setOrder above.
        bindOperationButtons(holderSecond, bp.getButtons());
    }

    /**
     * 外卖订单
     */
    private void bindWaiMaiViewHolder(final WaiMaiViewHolder viewHolder, final Item item, final int position) {
        // Same "#" header as third-party rows, with only the "#" shrunk.
        SpannableString spannable = new SpannableString("#" + item.day_num);
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvOrderNum.setText(spannable);
        viewHolder.tvCustomerName.setText(item.contact);
        //配送时间
        viewHolder.tvDeliveryTime.setText(item.pei_time_label);
        //退款提示
        RefundInfo refundInfo = item.refund_info;
        // The header appears only when refund_info has non-empty reflect text. Its time comes from
        // the order's dateline, while bindRefundHeader uses refund_info.dateline.
        if (refundInfo != null && !TextUtils.isEmpty(refundInfo.reflect)) {
            viewHolder.clRefund.setVisibility(View.VISIBLE);
            viewHolder.tvRefundTip.setText(refundInfo.reflect);
            String time = Utils2.formatTimestampString(item.dateline,"MM-dd HH:mm:ss");
            viewHolder.tvTime.setText(time);
        } else {
            viewHolder.clRefund.setVisibility(View.GONE);
        }
        //催单
        viewHolder.llCui.setVisibility("0".equals(item.cui_count) ? View.GONE : View.VISIBLE);
        //新用户
        viewHolder.tvNewCustomerLabel.setVisibility("0".equals(item.is_new) ? View.GONE : View.VISIBLE);
        //订单状态标签
        viewHolder.tvDeliveryStatus.setText(item.order_status_label);
        viewHolder.ivLocation.setOnClickListener(v -> openLocationFromWaiMai(item, v));
        viewHolder.ivCall.setOnClickListener(v -> callCustomerFromWaiMai(item, v));
        // An empty count_order leaves the text blank instead of formatting the order count.
        String orderTimesFormat = TextUtils.isEmpty(item.count_order) ? "" :
                context.getString(R.string.第次下单f, item.count_order);
        viewHolder.tvOrderTimes.setText(orderTimesFormat);

        //店内自提
        String address = "3".equals(item.pei_type) ? context.getString(R.string.店内自提) :
                item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house);
        viewHolder.tvAddress.setText(address);
        //商品列表
        bindGoodsContainer(viewHolder, item);
        //优惠信息
        bindDiscounts(item.youhui, viewHolder.llDiscountContainer);
        //展开或者收起
        Boolean expand = expandStates.get(item.order_id);
        if (expand == null) {
            expand = true;
        }
        // true shows the R.string.展开 label and hides the goods. false shows R.string.收起 and
        // reveals them.
        viewHolder.tvExpand.setText(expand ? R.string.展开 : R.string.收起);
        viewHolder.llGoodsContainer.setVisibility(expand ? View.GONE : View.VISIBLE);
        viewHolder.tvExpand.setOnClickListener(v -> toggleExpand(item, v));
        viewHolder.ivExpectIncome.setOnClickListener(v -> showExpectedIncome(item, v));

        //总金额
        viewHolder.tvPrice.setText(priceFormatter.formatAmount(item.amount));
        //备注
        viewHolder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);
        //单号
        viewHolder.tvOrderId.setText(context.getString(R.string.单号format, item.order_id));
        //下单时间
        String placeOrderTime = Utils2.formatTimestampString(item.dateline, "MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(context.getString(R.string.下单format, placeOrderTime));
        //支付方式
        String pay_way = context.getString("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        viewHolder.tvPayType.setText(context.getString(R.string.pay_type_format, pay_way));
        //打包费
        viewHolder.tvPackagePrice.setText(priceFormatter.formatAmount(item.package_price));
        //配送费
        viewHolder.tvDeliveryPrice.setText(priceFormatter.formatAmount(item.freight));

        //商品统计
        int goodsNumSize = 0;

        if (item.products != null) {
            for (BasketInfo basketInfo : item.products) {
                if (basketInfo.getProduct() != null && !basketInfo.getProduct().isEmpty()) {
                    for (ProductInfo productInfo : basketInfo.getProduct()) {
                        goodsNumSize += Utils2.toInteger(productInfo.product_number);
                    }
                }
            }
        }
        viewHolder.tvGoodsCount.setText(context.getString(R.string.goods_count_format, goodsNumSize));
        //商家配送非在线支付 货到付款标签
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            viewHolder.ivHuodao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHuodao.setVisibility(View.GONE);
        }
        //操作按钮
        bindActionButtons(position, viewHolder, item);
    }

    /**
     * An empty list hides the container. Otherwise the container is cleared, a weight-1 spacer is
     * added to push the buttons to the trailing edge, and one inflated button is added per item.
     */
    private void bindOperationButtons(ViewHolderSecond holder, ArrayList<OrderButtonBuilder.ButtonItem> btnArray) {
        if (btnArray.size() == 0) {
            holder.llOperationContainer.setVisibility(View.GONE);
            return;
        }
        holder.llOperationContainer.setVisibility(View.VISIBLE);
        holder.llOperationContainer.removeAllViews();
        View v = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        v.setLayoutParams(lp);
        holder.llOperationContainer.addView(v);
        // Each button after the first gets a 16dp left margin. For example, three buttons give
        // spacer, button, 16dp, button, 16dp, button.
        for (int i = 0; i < btnArray.size(); i++) {
            OrderButtonBuilder.ButtonItem btnItem = btnArray.get(i);
            TextView btn = (TextView) inflater.inflate(R.layout.order_btn_layout, holder.llOperationContainer, false);
            btn.setText(btnItem.textRes);
            btn.setTextColor(btnItem.textColor);
            btn.setBackgroundResource(btnItem.iconRes);
            btn.setOnClickListener(btnItem.onClickListener);
            // Inflating with a LinearLayout parent and attach false yields
            // LinearLayout.LayoutParams, which is what this cast relies on.
            LinearLayout.LayoutParams btnlp = (LinearLayout.LayoutParams) btn.getLayoutParams();
            if (i > 0) {
                btnlp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            }
            holder.llOperationContainer.addView(btn);
            btn.setLayoutParams(btnlp);
        }

    }

    /**
     * Inflates a basket header without attaching it. bindGoodsContainer decides whether to add it.
     */
    private View createBasketTitleView(@ColorInt int color, String title, ViewGroup root) {
        View basketView = inflater.inflate(R.layout.item_basket_layout, root, false);
        View tag1 = basketView.findViewById(R.id.v_tag);
        TextView nameTextView = basketView.findViewById(R.id.tv_name);
        tag1.setBackgroundColor(color);
        nameTextView.setText(title);
        return basketView;
    }

    /**
     * No products hides both the goods group and the container, and returns before the expand
     * toggle is wired. The count shows the number of product entries.
     */
    private void bindProductList(Item orderDetail, ViewHolderSecond holderSecond) {
        if (orderDetail.product == null || orderDetail.product.size() == 0) {
            holderSecond.groupGoodsInfo.setVisibility(View.GONE);
            holderSecond.llProductContainer.setVisibility(View.GONE);
            return;
        }
        holderSecond.groupGoodsInfo.setVisibility(View.VISIBLE);
        //商品数量
        holderSecond.tvGoodsCount.setText(context.getString(R.string.goods_count_format, orderDetail.product.size()));
        //商品名称列表
        List<ProductInfo> productList = orderDetail.product;
        for (int i = 0; i < productList.size(); i++) {
            View view = createProductView(productList.get(i), holderSecond.llProductContainer);
            holderSecond.llProductContainer.addView(view);
        }
        //展开或者收起
        Boolean expand = expandStates.get(orderDetail.order_id);
        if (expand == null) {
            expand = true;
        }
        holderSecond.tvExpand.setText(expand ? R.string.展开 : R.string.收起);
        holderSecond.llProductContainer.setVisibility(expand ? View.GONE : View.VISIBLE);
        holderSecond.tvExpand.setOnClickListener(v -> toggleExpandSecond(orderDetail, v));
    }

    /**
     * An empty source returns early after clearing the image. Unknown sources clear it too.
     */
    private void setOrderTypeIcon(ImageView iv, String from) {
        if (TextUtils.isEmpty(from)) {
            iv.setImageDrawable(null);
            return;
        }
        // Only exact "meituan" and "ele" get icons.
        switch (from) {
            case "meituan":
                iv.setImageResource(R.mipmap.icon_meituan);
                break;
            case "ele":
                iv.setImageResource(R.mipmap.icon_ele);
                break;
            default:
                iv.setImageDrawable(null);
                break;
        }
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

    /**
     * Builder states 291, 292 and 293 hide the price group. Any other state shows freight plus tip
     * as one amount, followed by the tip text in color_333333. For example, freight "5" and tip
     * "2" give format(7.0), then the tip_format text built from formatAmount("2").
     */
    private void bindPriceInfo(Item orderDetail, ViewHolderSecond holderSecond, OrderButtonBuilder bp) {
        int buttonState = bp.getStatus();
        switch (buttonState) {
            case 291:
            case 292:
            case 293: {
                holderSecond.llPriceInfo.setVisibility(View.GONE);
                break;
            }
            default: {
                holderSecond.llPriceInfo.setVisibility(View.VISIBLE);
                String priceVale = CurrencyFormatter.getInstance().format(Utils2.toDouble(orderDetail.freight) + Utils2.toDouble(orderDetail.tip));
                String tip = CurrencyFormatter.getInstance().formatAmount(orderDetail.tip);
                SpannableStringBuilder ssb = new SpannableStringBuilder(priceVale);
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333));
                ssb.append(context.getString(R.string.tip_format, tip), fcs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holderSecond.tvDeliveryPrice.setText(ssb);
                break;
            }
        }
    }

    /**
     * The line price is unit price times quantity. For example, product_price "12.5" and
     * product_number "2" give format(25.0), while the count text reads "x2".
     */
    private View createProductView(ProductInfo productInfo, ViewGroup root) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.adapter_product, root, false);
        TextView title = view.findViewById(R.id.tv_selected_classify);
        TextView count = view.findViewById(R.id.tv_product_num);
        TextView price = view.findViewById(R.id.tv_product_price);
        title.setText(productInfo.product_name);
        count.setText(String.format("x%s", productInfo.product_number));
        double itemPrice = Utils2.toDouble(productInfo.product_price) * Utils2.toInteger(productInfo.product_number);
        price.setText(priceFormatter.format(itemPrice));
        return view;
    }

    /**
     * Builders are cached by order_id so each order keeps one instance. setOrder runs on every
     * call so the builder always reflects the latest Item data, and its refresh callback forwards
     * to notifyRefresh.
     */
    private OrderButtonBuilder getOrderPresenter(Item order) {
        OrderButtonBuilder orderButtonBuilder = orderPresenters.get(order.order_id);
        if (orderButtonBuilder == null) {
            orderButtonBuilder = new OrderButtonBuilder(context);
            orderButtonBuilder.setRefreshListener(() -> notifyRefresh());
            orderPresenters.put(order.order_id, orderButtonBuilder);
        }
        orderButtonBuilder.setOrder(order);

        return orderButtonBuilder;
    }

    /**
     * Builder states 296, 304 and 306 show the refund header. A null refund_info leaves both the
     * time and the text empty, and any other state hides the header.
     */
    private void bindRefundHeader(OrderButtonBuilder bp, Item order, ViewHolderSecond holderSecond) {
        int state = bp.getStatus();
        switch (state) {
            case 296:
            case 304:
            case 306: {
                holderSecond.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
                RefundInfo refundInfo = order.refund_info;
                String refundTime = refundInfo == null ? "" : Utils2.formatTimestampString(refundInfo.dateline, "MM-dd HH:mm:ss");
                holderSecond.tvRefundTime.setText(refundTime);
                holderSecond.tvRefundText.setText(order.refund_info != null ? order.refund_info.reflect : "");
                break;
            }
            default: {
                holderSecond.rlOrderHeaderTuikuan.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Cleared first, so a null or empty list leaves the container empty rather than showing a
     * recycled row's discounts. Each amount is prefixed with "-".
     */
    private void bindDiscounts(List<DiscountInfoBean> discounts, ViewGroup root) {
        root.removeAllViews();
        if (discounts == null || discounts.size() == 0) {
            return;
        }
        for (DiscountInfoBean bean : discounts) {
            View view = inflater.inflate(R.layout.item_discount_info_layout, root, false);
            TextView title = view.findViewById(R.id.tv_discount_name);
            TextView price = view.findViewById(R.id.tv_discount_price);
            title.setText(bean.getTitle());
            price.setText(String.format("-%s", CurrencyFormatter.getInstance().format(Utils2.toDouble(bean.getAmount()))));
            root.addView(view);
        }
    }

    /**
     * Listeners, backgrounds, the cancel colours and container visibility are reset before the
     * switch, because a recycled row may carry another order's button setup.
     */
    private void bindActionButtons(final int position, WaiMaiViewHolder holder, Item item) {
        // With orderType 6 the code comes from order_status, refund_status, comment_info and
        // pei_type. Any other type passes the type and the whole item to getStatusCodeForItem.
        if (orderType == 6) {
            orderButtonState = OrderStatusHelper.getOrderStatusCode(item.order_status, item.refund_status, item.comment_info, item.pei_type);
        } else {
            orderButtonState = OrderStatusHelper.getStatusCodeForItem(orderType, item);
        }
        //重置点击事件
        holder.tvReceive.setOnClickListener(null);
        holder.tvCancel.setOnClickListener(null);
        //重置效果
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvCancel.setBackground(holder.cancelBackground);
        holder.tvCancel.setTextColor(holder.cancelTextColors);
        holder.llBtnContainer.setVisibility(View.VISIBLE);
        switch (orderButtonState) {
            case 101: {//拒绝 / 退款
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(R.string.拒绝);
                holder.tvReceive.setText(R.string.退款);

                holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the row position is sent. The host looks up the order itself, for
                        // example through getItems().
                        operateListener.onOperate("refuse", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("back", position);
                    }
                });
                break;
            }
            case 102: {//已拒绝
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已拒绝));
                break;
            }
            case 103: {//已退款
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已退款));
                break;
            }
            case 104: {//已取消
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已取消));
                break;
            }
            case 105: {//待接单
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.弃单));
                holder.tvReceive.setText(context.getString(R.string.接单));

                holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("cancel", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("receive", position);
                    }
                });
                break;
            }
            case 106: {//已回复
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.已回复));
                break;
            }
            case 107: {//回复评价
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.回复评价));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("eva_reply", position);
                    }
                });
                break;
            }
            case 108: {//待评价
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.待评价));
                break;
            }
            // The only case that hides the whole button container.
            case 116: {//隐藏按钮
                holder.llBtnContainer.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
            }
            case 110: {//开始配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("shop_send", position);
                    }
                });
                break;
            }
            case 111: {//完成配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.完成配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("complete", position);
                    }
                });
                break;
            }
            case 112: {//已配送 灰色
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已配送));
                break;
            }
            // Shows the same label as case 110 but sends "shop_qiang" instead of "shop_send".
            case 113: {//开始配送
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("shop_qiang", position);
                    }
                });
                break;
            }
            case 114: {//验证核销
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.验证核销));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        operateListener.onOperate("verifi", position);
                    }
                });
                break;
            }
            case 115: {//配送中
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.配送中));
                break;
            }
        }

        //催单、未回复显示按钮
        if (orderType == 6) {
            if (holder.tvCancel.getVisibility() == View.GONE) {
                holder.tvCancel.setVisibility(View.VISIBLE);
                if (Integer.parseInt(item.cui_count) > 0) {
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.reply_time) > 0) {
                        holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                        holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tvCancel.setText("已回复");
                    } else {
                        holder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
                        holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tvCancel.setText("回复催单");
                        holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(context, ReplyReminderActivity.class);
                                intent.putExtra("order_id", item.order_id);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else if ("-1".equals(item.refund_status)) {
                    holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                    holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                    holder.llBtnContainer.setVisibility(View.VISIBLE);
                    holder.tvCancel.setText("已拒绝");
                } else {
                    holder.tvCancel.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Compares the music stream's current level to its maximum. For example, 4 of 15 is about 0.27
     * and counts as low, while 5 of 15 is about 0.33 and does not.
     */
    private boolean isVolumeLow() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float v = current * 1.0f / max;
        return v < 0.3f;
    }

    /**
     * Read from the in-memory store written by ignoreVolumeConfirmed. A missing value means not
     * ignored.
     */
    private boolean isVolumeIgnored() {
        Boolean value = (Boolean) ValueStoreUtil.getInstance().getValueInMemory("ignoreVolume");
        return value == null ? false : value;
    }

    /**
     * Setup is needed only when no saved connected Bluetooth device resolves and the print prompt
     * has not been ignored in memory. For example, a saved device hides the card whatever the
     * ignore flag says.
     */
    private boolean isPrintSettingNeeded() {
        ValueStoreUtil instance = ValueStoreUtil.getInstance();
        BluetoothDevice bluetoothDevice = Utils2.toBluetoothDevice((String) instance.getValue("connectedBluetooth"));
        Boolean value = (Boolean) instance.getValueInMemory("ignorePrintSetting");
        boolean ignored = value == null ? false : value;
        return bluetoothDevice == null && !ignored;
    }

    /**
     * The negative button only dismisses. The positive button runs the given listener, which must
     * dismiss the dialog itself, as both confirm handlers do.
     */
    private void showIgnoreSettingDialog(@NonNull DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(com.biz.httputils.R.string.温馨提示)
                .setMessage(R.string.ignore_setting)
                .setNegativeButton(com.renbevan.mapwrapper.R.string.cancle, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton(R.string.确定, onClickListener)
                .create();
        dialog.setOnShowListener(di -> tintDialogButtons(dialog, di));
        dialog.show();
    }

    /**
     * Asks NotificationManagerCompat whether this app's notifications are enabled.
     * bindEmptyViewHolder shows the push card when it returns false.
     */
    @TargetApi(19)
    private boolean areNotificationsEnabled() {
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return areNotificationsEnabled;
    }

    /**
     * Puts the package and uid under several extra keys, then starts the activity only if
     * something resolves the intent, so nothing happens otherwise. FLAG_ACTIVITY_NEW_TASK lets the
     * start work from a non-Activity context.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Confirming stores ignorePrintSetting in memory and rebinds.
     */
    private void onPrintIgnoreClicked(View v) {
        showIgnoreSettingDialog((dialog, which) -> {ignorePrintSettingConfirmed(dialog, which);});
    }

    private void onPushSettingClicked(View v) {
        openNotificationSettings();
    }

    /**
     * Stores the opposite of the icon's current selection through putValue, unlike the ignore
     * flags, which use putValueInMemory. The rebind then reselects the icon from the stored value.
     */
    private void onAutoReceiveToggled(View v) {
        boolean isSelected = v.isSelected();
        ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !isSelected);
        notifyDataSetChanged();
    }

    /**
     * Confirming stores ignoreVolume in memory and rebinds.
     */
    private void onVoiceIgnoreClicked(View v) {
        showIgnoreSettingDialog((dialog, which) -> {ignoreVolumeConfirmed(dialog, which);});
    }

    private void onPrintSettingClicked(View v) {
        context.startActivity(new Intent(context, PrintSettingActivity.class));
    }

    /**
     * Returns without a dialog when the order has no mobile. The staff number is passed only when
     * staff exists and has a non-empty mobile, and null otherwise.
     */
    private void showCallDialog(Item item) {
        if (TextUtils.isEmpty(item.mobile)) {
            return;
        }
        Data.StaffModel staff = item.staff;
        String staffPhoneNum = staff != null && !TextUtils.isEmpty(staff.mobile) ? staff.mobile : null;
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(context);
        callPhoneDialog.setPhones(staffPhoneNum, item.mobile);
        callPhoneDialog.show();
    }

    /**
     * Cleared first because recycled rows keep earlier goods.
     */
    private void bindGoodsContainer(WaiMaiViewHolder viewHolder, Item item) {
        viewHolder.llGoodsContainer.removeAllViews();
        List<BasketInfo> basketInfos = item.products;
        // products and each basket's product list may be null, as the goods-count loop in
        // bindWaiMaiViewHolder also allows. color_list must be non-empty, and each entry must be a
        // string Color.parseColor accepts.
        for (int j = 0; basketInfos != null && j < basketInfos.size(); j++) {
            // Basket colours repeat once the list is exhausted. For example, with 5 colours the
            // sixth basket (j = 5) takes colours[0].
            int color = j % colors.length;
            BasketInfo basketInfo = basketInfos.get(j);
            View basketTitleView = createBasketTitleView(Color.parseColor(colors[color]),
                    basketInfo.getBasket_title(), viewHolder.llGoodsContainer);
            // Basket titles appear only when there is more than one basket. A single basket lists
            // its products without a header.
            if (basketInfos.size() > 1) {
                viewHolder.llGoodsContainer.addView(basketTitleView);
            }
            List<ProductInfo> productInfos = basketInfo.getProduct();
            for (int i = 0; productInfos != null && i < productInfos.size(); i++) {
                View view = createProductView(productInfos.get(i), viewHolder.llGoodsContainer);
                viewHolder.llGoodsContainer.addView(view);
            }
        }
    }

    /**
     * Fired from notifyRefresh when an OrderButtonBuilder reports that its order changed.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Must be set for builder refreshes to reach the host. notifyRefresh skips a null listener.
     */
    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
