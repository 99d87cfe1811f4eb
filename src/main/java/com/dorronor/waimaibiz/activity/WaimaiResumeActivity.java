/*
 * Shows an order passed in through the "data" Intent extra and lets the user confirm it: the code,
 * id, time, contact, note, products grouped by basket, discounts and prices. onCreate binds the
 * views and loads the colour list and inflater before loadOrderInfo, which fills the views and
 * builds rows through createBasketHeader, createProductRow and showDiscounts. Confirm posts the
 * order's spend_number to "biz/quan/set" through verifyOrder, which toasts and closes on success.
 * Back and cancel close the screen at once.
 */
package com.dorronor.waimaibiz.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Order;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.Waimai;
import com.dorronor.waimaibiz.adapter.CommonAdapter;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自提单信息确认页
 */

public class WaimaiResumeActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_order_verify_code)
    TextView tvOrderVerifyCode;
    @BindView(R.id.tv_order_label)
    TextView tvOrderLabel;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.cv_order_info)
    CardView cvOrderInfo;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone_num)
    TextView tvCustomerPhoneNum;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.cv_customer_info)
    CardView cvCustomerInfo;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.ll_goods_info_container)
    LinearLayout llGoodsInfoContainer;
    @BindView(R.id.ll_price_info_container)
    LinearLayout llPriceInfoContainer;
    @BindView(R.id.cv_goods_info)
    CardView cvGoodsInfo;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settlement_price)
    TextView tvSettlementPrice;
    @BindView(R.id.cv_price_info)
    CardView cvPriceInfo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    private LayoutInflater inflater;
    /**
     * Colour strings cycled by basket index; each entry goes through Color.parseColor, so every
     * entry must be in a form it accepts.
     */
    private String[] colorList;
    private Data data;
    private Waimai waimai;
    private CommonAdapter commonAdapter;
    private CurrencyFormatter priceFormatter;
    /**
     * Set only by loadOrderInfo and read again when confirm is clicked, so it stays null if no
     * "data" extra was passed.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziti_order_info_confirm);
        ButterKnife.bind(this);
        // Both must be ready before loadOrderInfo runs, because the basket headers take colours
        // from colorList and every inflated row uses inflater.
        colorList = getResources().getStringArray(R.array.color_list);
        inflater = LayoutInflater.from(this);
        loadOrderInfo();
    }

    /**
     * 加载数据
     */
    private void loadOrderInfo() {
        tvTitle.setText(R.string.自提单信息确认);
        priceFormatter = CurrencyFormatter.getInstance();
        // Without a "data" extra nothing below runs, and the views keep their layout defaults.
        data = (Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            order = data.order;
            tvOrderId.setText(order.order_id);
            // dateline is shown as month-day hour:minute, so the year is dropped.
            String createTime = Utils2.formatTimestampString(order.dateline, "MM-dd HH:mm");
            tvOrderTime.setText(createTime);
            tvOrderVerifyCode.setText(order.spend_number);
            tvCustomerName.setText(order.contact);
            tvCustomerPhoneNum.setText(order.mobile);
            // A null or empty note shows the R.string.无 text instead, so the field is never blank.
            tvMark.setText(TextUtils.isEmpty(order.intro) ? getString(R.string.无) : order.intro);
            List<BasketInfo> baskets = data.products;
            if (baskets != null) {
                for (int i = 0; i < baskets.size(); i++) {
                    // Colours repeat through the modulo. With 4 colours, the fifth basket (i = 4)
                    // gets index 0 and reuses the first colour.
                    int index = i % colorList.length;
                    BasketInfo basketInfo = baskets.get(i);
                    View v = createBasketHeader(Color.parseColor(colorList[index]), basketInfo.getBasket_title(), llGoodsInfoContainer);
                    // A header is built for every basket but added only when there are two or more
                    // baskets, so a single basket lists its products with no header.
                    if (baskets.size() > 1) {
                        llGoodsInfoContainer.addView(v);
                    }
                    List<ProductInfo> products = basketInfo.getProduct();
                    // The null check sits in the loop condition, so a basket with a null product
                    // list adds no rows.
                    for (int j = 0; products != null && j < products.size(); j++) {
                        View productRow = createProductRow(products.get(j), llGoodsInfoContainer);
                        llGoodsInfoContainer.addView(productRow);
                    }
                }
            }
            // discount
            showDiscounts(order.freightInfo);
            // 商品总数量
            int goodsCount = 0;
            // The product list is walked a second time to total the quantities. For example,
            // baskets with product_number values "2" and "3" give goodsCount 5.
            List<BasketInfo> products = data.products;
            if (products != null) {
                for (BasketInfo basketInfo : products) {
                    if (basketInfo.getProduct() != null && !basketInfo.getProduct().isEmpty()) {
                        for (ProductInfo productInfo : basketInfo.getProduct()) {
                            int productNum = Utils2.toInteger(productInfo.product_number);
                            goodsCount += productNum;
                        }
                    }
                }
            }
            tvGoodsCount.setText(getString(R.string.goods_count_format, goodsCount));
            // price info
            tvTotalPrice.setText(priceFormatter.formatAmount(order.total_price));
            tvSettlementPrice.setText(priceFormatter.formatAmount(order.amount));

        }
    }

    /**
     * 展示满减信息
     *
     * @param discounts 满减数据
     */
    private void showDiscounts(List<DiscountInfoBean> discounts) {
        // Clearing first keeps repeated calls from duplicating rows; a null or empty list then
        // leaves the container empty.
        llPriceInfoContainer.removeAllViews();
        if (discounts == null || discounts.size() == 0) {
            return;
        }
        for (DiscountInfoBean infoBean : discounts) {
            String title = infoBean.getTitle();
            String amount = infoBean.getAmount();
            addDiscountRow(title, amount);
        }
    }

    /**
     * 添加一条满减数据
     *
     * @param title  名称
     * @param amount 价格
     */
    private void addDiscountRow(String title, String amount) {
        // Inflating with attachToRoot false applies the container's layout params without
        // attaching the row, which is added only after its texts are filled.
        View root = inflater.inflate(R.layout.item_discount_info_layout, llPriceInfoContainer, false);
        TextView discountName = root.findViewById(R.id.tv_discount_name);
        TextView discountPrice = root.findViewById(R.id.tv_discount_price);
        discountName.setText(title);
        discountPrice.setText(amount);
        llPriceInfoContainer.addView(root);
    }

    /**
     * colorId is an already-resolved colour value from Color.parseColor, not a resource id.
     */
    private View createBasketHeader(@ColorInt int colorId, String basketName, ViewGroup container) {
        View root = inflater.inflate(R.layout.item_basket_layout, container, false);
        View tag = root.findViewById(R.id.v_tag);
        TextView name = root.findViewById(R.id.tv_name);
        tag.setBackgroundColor(colorId);
        name.setText(basketName);
        return root;
    }

    private View createProductRow(ProductInfo productInfo, ViewGroup container) {
        LinearLayout psn = (LinearLayout) inflater.inflate(R.layout.adapter_product, container, false);
        TextView classify = psn.findViewById(R.id.tv_selected_classify);
        TextView productNum = psn.findViewById(R.id.tv_product_num);
        TextView productPrice = psn.findViewById(R.id.tv_product_price);
        TextView productOldPrice = psn.findViewById(R.id.tv_product_old_price);
        boolean isPromotion = false;
        // A row counts as a promotion when huodong_id or huangou_id converts to a value above
        // zero.
        if (Utils2.toInteger(productInfo.huodong_id) > 0 || Utils2.toInteger(productInfo.huangou_id) > 0) {
            isPromotion = true;
        }
        productOldPrice.setVisibility(isPromotion ? View.VISIBLE : View.GONE);
        // A promotion shows product_oldprices struck through beside product_prices. Otherwise
        // product_oldprices is the only price shown and the old-price view is gone.
        if (isPromotion) {
            productOldPrice.setText(CurrencyFormatter.getInstance().formatAmount(productInfo.product_oldprices));
            // setFlags leaves the paint with strike-through as its only flag, replacing any it had
            // before.
            productOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            productPrice.setText(CurrencyFormatter.getInstance().formatAmount(productInfo.product_prices));
        } else {
            productPrice.setText(CurrencyFormatter.getInstance().formatAmount(productInfo.product_oldprices));
        }
        classify.setText(productInfo.product_name);
        // For example, a product_number of "3" is shown as "x3".
        productNum.setText(String.format("x%s", productInfo.product_number));
        return psn;
    }

    @OnClick({R.id.ib_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Posts the same spend_number shown at the top of the screen, taken from the order
                // loaded in loadOrderInfo.
                verifyOrder("biz/quan/set", order.spend_number);
                break;
        }
    }

    /**
     * The code goes in a JSON body under "code", the same body shape VerificationCodeActivity
     * sends for its lookup; url picks the endpoint.
     */
    public void verifyOrder(String url, String orderId) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, body.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int rspCode, String rspMsg) {
                // A failure only hides the progress dialog, and the screen stays open so confirm
                // can be pressed again.
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse rspInfo) {
                // The success text is shown and the screen closes for any response delivered here,
                // without reading rspInfo's fields.
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(WaimaiResumeActivity.this, getString(R.string.核销成功));
                finish();
            }
        });
    }
}
