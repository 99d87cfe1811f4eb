/*
 * Shows a shop's dashboard: today's turnover and order count, plus entry icons that open
 * management screens or web pages. It fetches shop info from one endpoint when the activity is
 * created, on pull-to-refresh, and each time the fragment is shown again. Each successful response
 * fills the counters, sets which entries are visible, and writes links and flags into static Api
 * fields and an in-memory value store. onViewClicked reads those same Api fields later to choose a
 * target, so what a click opens depends on the last successful fetch.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.GoodsManagerActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.model.Api;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.mirara.waimaibiz.R;

import org.json.JSONObject;

public class ShopManagerFragment extends EmptyFragment {

    /**
     * Data from the latest successful fetch; it is replaced on each success and kept unchanged on
     * failure.
     */
    private Data shopInfo;
    /**
     * The fields below are filled by the view binder inside onCreateView and nulled when it
     * unbinds, so they are usable only while the view exists.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.iv_waimai)
    ImageView ivWaimai;
    @BindView(R.id.iv_tangshi)
    ImageView ivTangshi;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_evaluation)
    ImageView ivEvaluation;
    @BindView(R.id.iv_delivery)
    ImageView ivDelivery;
    @BindView(R.id.iv_duizhang)
    ImageView ivDuizhang;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_shop_setting)
    ImageView ivShopSetting;
    @BindView(R.id.group_tang_shi)
    Group groupTangShi;
    @BindView(R.id.bg1)
    View bg1;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.tag4)
    TextView tag4;
    @BindView(R.id.tag12)
    TextView tag12;
    @BindView(R.id.tag5)
    TextView tag5;
    @BindView(R.id.tag6)
    TextView tag6;
    @BindView(R.id.tag7)
    TextView tag7;
    @BindView(R.id.tag8)
    TextView tag8;
    @BindView(R.id.tag9)
    TextView tag9;
    @BindView(R.id.tag10)
    TextView tag10;
    @BindView(R.id.tag11)
    TextView tag11;
    @BindView(R.id.iv_yOrder)
    ImageView ivYOrder;
    @BindView(R.id.tv_yOrder)
    TextView tvYOrder;
    @BindView(R.id.iv_yBills)
    ImageView ivYBills;
    @BindView(R.id.tv_yBills)
    TextView tvYBills;
    @BindView(R.id.iv_yGoods)
    ImageView ivYGoods;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.tv_yGoods)
    TextView tvYGoods;
    @BindView(R.id.tv_live)
    TextView tvLive;

    /**
     * Ignores its argument and re-fetches the same endpoint as the other entry points; the
     * callback ends the refresh animation.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        requestData("biz/shop/shop/info");
    }

    /**
     * Posts an empty JSON object ("{}") as the body. Both callbacks call finishRefresh, so the
     * pull-to-refresh header never stays spinning, whichever way the request ends.
     */
    public void requestData(String interfaceUrl) {
        JSONObject object = new JSONObject();
        HttpRequestUtil.httpRequest(interfaceUrl, object.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                // On failure only the spinner stops; counters, visibility and the Api fields keep
                // the values from the last success.
                srlRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(BizResponse response) {
                shopInfo = response.data;
                srlRefresh.finishRefresh();
                tvOrderCount.setText(shopInfo.today_order);
                tvTurnover.setText(shopInfo.today_amount);
                // Only the exact string "1" shows the dine-in group. Null, "0" or any other value
                // hides it with GONE, so it takes no layout space.
                boolean showTangShi = "1".equals(shopInfo.have_dinein);
                groupTangShi.setVisibility(showTangShi ? View.VISIBLE : View.GONE);
                // Published under a fixed key so other screens can read the dine-in instruction
                // link; each successful fetch overwrites it.
                ValueStoreUtil.getInstance().putValueInMemory("tangShiInstructionLink", shopInfo.dine_intro_link);
                // These static fields are written before the visibility checks below read them,
                // and onViewClicked reads them later. A null or empty link therefore both hides an
                // entry and leaves it without a url.
                Api.yxOrderUrl = shopInfo.qiang_order_url;
                Api.yxBillsUrl = shopInfo.qiang_bills_url;
                Api.yxGoodsUrl = shopInfo.qiang_product_url;
                Api.wxAppId = shopInfo.wxapp_appid;
                Api.haveLive = shopInfo.have_live;
                // Like have_dinein, only "1" shows the live icon and its label together.
                if ("1".equals(Api.haveLive)) {
                    ivLive.setVisibility(View.VISIBLE);
                    tvLive.setVisibility(View.VISIBLE);
                } else {
                    ivLive.setVisibility(View.GONE);
                    tvLive.setVisibility(View.GONE);
                }
                // Show only the entries whose links the server provided
                ivYOrder.setVisibility(TextUtils.isEmpty(Api.yxOrderUrl) ? View.GONE : View.VISIBLE);
                tvYOrder.setVisibility(TextUtils.isEmpty(Api.yxOrderUrl) ? View.GONE : View.VISIBLE);
                ivYBills.setVisibility(TextUtils.isEmpty(Api.yxBillsUrl) ? View.GONE : View.VISIBLE);
                tvYBills.setVisibility(TextUtils.isEmpty(Api.yxBillsUrl) ? View.GONE : View.VISIBLE);
                ivYGoods.setVisibility(TextUtils.isEmpty(Api.yxGoodsUrl) ? View.GONE : View.VISIBLE);
                tvYGoods.setVisibility(TextUtils.isEmpty(Api.yxGoodsUrl) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * onCreateView has already run and bound srlRefresh by this point, so the first fetch can
     * update views safely.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData("biz/shop/shop/info");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_new_shop_manager_layout, null);
        // Must come before the srlRefresh calls below, which would otherwise hit a null field.
        ButterKnife.bind(this, view);
        srlRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is enabled; the list has nothing to page through.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setEnableAutoLoadMore(false);
        srlRefresh.setOnRefreshListener(refreshlayout -> {
            onRefresh(refreshlayout);
        });
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show events can come when no view is bound. The null check skips the fetch
        // then, since the callback would touch unbound views.
        if (!hidden && srlRefresh != null) {
            requestData("biz/shop/shop/info");
        }
    }

    /**
     * Lists the same thirteen ids the binder attaches listeners to, and the switch below has a
     * case for each of them.
     */
    @OnClick({R.id.iv_evaluation, R.id.iv_history, R.id.iv_shop_setting, R.id.iv_yBills, R.id.iv_yGoods, R.id.iv_yOrder, R.id.iv_tangshi, R.id.iv_waimai, R.id.iv_duizhang, R.id.iv_activity, R.id.iv_time, R.id.iv_delivery, R.id.iv_live})
    public void onViewClicked(View view) {
        // Created for every click but started only if a case put a url into it. Cases that open
        // their own screen leave it without a url, so the check at the end does not start a second
        // activity.
        Intent intent = new Intent(getContext(), IdentifyWebViewActivity.class);
        switch (view.getId()) {
            // After a fetch with an empty link these entries are GONE and take no clicks. Before
            // the first fetch, the link may still be null, and then no url is put.
            case R.id.iv_yOrder:
                if (!TextUtils.isEmpty(Api.yxOrderUrl)) intent.putExtra("url", Api.yxOrderUrl);
                break;
            case R.id.iv_yBills:
                if (!TextUtils.isEmpty(Api.yxBillsUrl)) intent.putExtra("url", Api.yxBillsUrl);
                break;
            case R.id.iv_yGoods:
                if (!TextUtils.isEmpty(Api.yxGoodsUrl)) intent.putExtra("url", Api.yxGoodsUrl);
                break;
            // Api.isTangshi is a static flag that is set before the goods screen starts. Example:
            // tapping iv_tangshi sets it to true and also passes true in the intent.
            case R.id.iv_waimai:
                Api.isTangshi = false;
                startActivity(GoodsManagerActivity.createIntent(getContext(), Api.isTangshi));
                break;
            case R.id.iv_tangshi:
                Api.isTangshi = true;
                startActivity(GoodsManagerActivity.createIntent(getContext(), Api.isTangshi));
                break;
            case R.id.iv_evaluation:
                startActivity(new Intent(getContext(), EvalueManagerActivity.class));
                break;
            case R.id.iv_shop_setting:
                startActivity(new Intent(getContext(), ShopSettingActivity.class));
                break;
            case R.id.iv_time:
                startActivity(new Intent(getContext(), BusinessHoursSettingActivity.class));
                break;
            case R.id.iv_history:
                startActivity(new Intent(getContext(), HistoryOrderActivity.class));
                break;
            case R.id.iv_activity:
                intent.putExtra("url", Api.ACTIVITYCENTER);
                break;
            case R.id.iv_duizhang:
                intent.putExtra("url", Api.RECONCILIATION);
                break;
            case R.id.iv_delivery:
                intent.putExtra("url", Api.DISTRIBUTIONCOOPERATION);
                break;
            // Uses the hosting activity as the context and starter, unlike the other cases, which
            // go through the fragment.
            case R.id.iv_live:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), ShopLiveActivity.class);
                getActivity().startActivity(intent1);
                break;
        }
        // Example: iv_duizhang puts Api.RECONCILIATION under "url", so the web view starts here.
        // iv_history put no url, so nothing more happens.
        if (intent.hasExtra("url"))
            startActivity(intent);
    }
}
