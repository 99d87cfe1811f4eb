/*
 * Shows the order-management screen: a header with scan and advance-order entries, five tabs with
 * order counts, and a non-swiping pager with one child fragment per tab. onCreateView inflates and
 * binds the views and registers a listener with HttpRequestUtil, whose count map fills the tab
 * badges. onActivityCreated then builds the five pages and keeps the tab selection in step with
 * the pager. Tab clicks and page changes both go through checked, and currentPosition tracks the
 * shown page so it can be posted as a RefreshEvent when the fragment is shown again. onDestroyView
 * undoes both steps of onCreateView.
 */
package com.mirara.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.activity.AdvanceOrderActivity;
import com.mirara.waimaibiz.activity.ScanOrderActivity;
import com.mirara.waimaibiz.adapter.OrderFragmentAdapter;
import com.mirara.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.utils.Utils;
import com.mirara.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单管理
 *
 */

public class OrderMangerFragment extends BaseFragment {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @BindView(R.id.ll_send_order)
    LinearLayout llSendOrder;
    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;
    @BindView(R.id.ll_reminder_order)
    LinearLayout llReminderOrder;
    @BindView(R.id.ll_back_order)
    LinearLayout llBackOrder;
    @BindView(R.id.view_page)
    NoSlideViewPager viewPage;
    @BindView(R.id.title_back)
    ImageView ivScan;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @BindView(R.id.tv_send_order_num)
    TextView tvSendOrderNum;
    @BindView(R.id.tv_take_order_num)
    TextView tvTakeOrderNum;
    @BindView(R.id.tv_reminder_order_num)
    TextView tvReminderOrderNum;
    @BindView(R.id.tv_back_order_num)
    TextView tvBackOrderNum;
    @BindView(R.id.iv_read_point)
    ImageView ivReadPoint;

    int currentPosition = 0;      //当前选中的pager
    private Unbinder bind;
    /**
     * Lives as long as the fragment instance, not its view, so the five child fragments survive
     * view recreation; getmFragmentList returns this same list, not a copy.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }
    public NoSlideViewPager getViewPage(){
        return  viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    private OrderFragmentAdapter mFragmentAdapter;
    private HttpRequestUtil.OnOrderCountChangeListener orderCountChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout params are not applied to the root
        // view. The views are bound before the listener is registered because the listener writes
        // to the bound TextViews.
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, view);
        // The lambda is kept in a field so onDestroyView can pass the very same instance to
        // removeOnOrderChangerListener.
        orderCountChangeListener = map -> {
            onOrderCountChange(map);
        };
        HttpRequestUtil.addOnOrderCoundChangeListener(orderCountChangeListener);
        return view;
    }

    /**
     * 订单数目有变化时刷新订单
     */
    private void onOrderCountChange(HashMap<String, String> map) {
        // Each key feeds one tab badge: wait_jiedan goes to receive, wait_pei to send, wait_ziti
        // to take, cui to reminder and refund to back. A missing or empty value shows "0", so
        // {"wait_jiedan":"3"} shows 3 on the receive tab and 0 on the other four.
        tvReceiveNum.setText(valideOrderCount(map.get("wait_jiedan")));
        tvSendOrderNum.setText(valideOrderCount(map.get("wait_pei")));
        tvTakeOrderNum.setText(valideOrderCount(map.get("wait_ziti")));
        tvReminderOrderNum.setText(valideOrderCount(map.get("cui")));
        tvBackOrderNum.setText(valideOrderCount(map.get("refund")));

        // The yuding count only toggles the dot image, visible when above zero and gone otherwise;
        // the Integer from Utils.parseInt is unboxed for the comparison.
        Integer yudingOrderCount = Utils.parseInt(map.get("yuding"));
        ivReadPoint.setVisibility(yudingOrderCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns "0" for null or empty input; any other string passes through unchanged, with no
     * numeric check.
     */
    private String valideOrderCount(String count) {
        return  TextUtils.isEmpty(count) ? "0" : count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist when initData uses them.
        initData();
    }

    /**
     * 初始化成员变量
     */
    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);

        // Guarded because the list outlives the view: on view recreation the existing five
        // fragments are reused instead of five more being appended. The add order fixes the page
        // index (0 receive, 1 send, 2 take, 3 reminder, 4 back), which checked and onClick rely
        // on.
        if (mFragmentList.isEmpty()) {
            ReceiveOrderFragment receiveOrderFragment = new ReceiveOrderFragment();
            SendOrderFragment sendOrderFragment = new SendOrderFragment();
            TakeOrderFragment takeOrderFragment = new TakeOrderFragment();
            ReminderFragment reminderFragment = new ReminderFragment();
            BackOrderFragment BackOrderFragment = new BackOrderFragment();
            mFragmentList.add(receiveOrderFragment);
            mFragmentList.add(sendOrderFragment);
            mFragmentList.add(takeOrderFragment);
            mFragmentList.add(reminderFragment);
            mFragmentList.add(BackOrderFragment);
        }
        // A new adapter is built on each view creation using the child fragment manager, so the
        // pages are nested under this fragment.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps all the other pages within the pager's retained
        // range whichever page is shown.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager already starts at item 0, and ViewPager reports a selection only when the item
        // changes, so checked(0) is called directly to mark the first tab.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }


    /**
     * 哪个按钮选中  选中状态
     */
    public void checked(int index) {
        // Exactly one tab is selected for indexes 0 to 4; any other index clears all five.
        llReceiveOrder.setSelected(index == 0);
        llSendOrder.setSelected(index == 1);
        llTakeOrder.setSelected(index == 2);
        llReminderOrder.setSelected(index == 3);
        llBackOrder.setSelected(index == 4);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posts the shown page index as a string, e.g. "2" when the take page is current, each
            // time the fragment becomes visible again.
            EventBus.getDefault().post(new RefreshEvent("" + currentPosition));
        }
    }

    @OnClick({R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order,
            R.id.ll_back_order, R.id.title_back, R.id.right_second_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_receive_order:     //接单
                // Switches without animation. When the page actually changes, onPageSelected also
                // updates currentPosition and calls checked; the explicit checked covers a tap on
                // the tab that is already shown.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:        //配送
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:        //自提
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            // title_back is the view bound as ivScan, which shows the scan icon set in initData.
            case R.id.title_back:      //点击扫码
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv:      //预订单
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so it pairs with the single bind in onCreateView.
        // Removing the listener means HttpRequestUtil no longer holds this fragment's callback
        // once the view is gone.
        bind.unbind();
        HttpRequestUtil.removeOnOrderChangerListener(orderCountChangeListener);
    }
}
