/*
 * Order-management screen that shows five order-list pages in a pager, with five header tiles
 * acting as tabs and five count labels fed by event-bus messages. onCreateView inflates the
 * layout, binds the views and registers for events. onActivityCreated then builds the pages and
 * selects tab 0, and onDestroyView unregisters and unbinds in that order. The tiles and the pager
 * stay in step through selectTab, which both onClick and the page-change listener call.
 * onHiddenChanged posts a refresh request carrying the current page index whenever the fragment
 * becomes visible again.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.adapter.FragmentListAdapter;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMangerFragment extends EmptyFragment {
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
    /**
     * Lives on the fragment instance rather than the view, so the five pages survive onDestroyView
     * and are reused when the view is rebuilt.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in onCreateView and used in onDestroyView; onDestroyView needs onCreateView to have run
     * first.
     */
    private Unbinder unbinder;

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
    /**
     * Updated only by onPageSelected, so a jump to the page that is already showing leaves it
     * unchanged.
     */
    int currentPage = 0;

    /**
     * Needs the bound views, so it runs from onActivityCreated after onCreateView has called
     * ButterKnife.bind.
     */
    private void initViews() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        // The list is filled only on the first call; a rebuilt view gets the existing page
        // fragments wrapped in a new adapter on the new pager. Pages 0 to 4 are created in tab
        // order.
        if (fragments.isEmpty()) {
            fragments.add(OrderListFragment2.newInstance(18, null, null));
            fragments.add(OrderListFragment2.newInstance(19, null, null));
            fragments.add(OrderListFragment2.newInstance(20, null, null));
            fragments.add(OrderListFragment2.newInstance(21, null, null));
            fragments.add(OrderListFragment2.newInstance(22, null, null));
        }
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(pagerAdapter);
        // A limit of 4 with five pages keeps every page alive, so switching tabs does not recreate
        // the lists.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is usually already current, in which case no onPageSelected fires, so the tiles
        // are selected explicitly on the next line.
        viewPage.setCurrentItem(0, false);
        selectTab(0);
    }

    private FragmentListAdapter pagerAdapter;


    /**
     * Keeps a count label from going blank: a missing key (null) or "" gives "0", and "7" stays
     * "7".
     */
    private String valueOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        return str;
    }

    /**
     * Only index 0 to 4 selects a tile; for that index exactly one tile is selected, and any other
     * value clears all five.
     */
    public void selectTab(int index) {
        llReceiveOrder.setSelected(index == 0);
        llSendOrder.setSelected(index == 1);
        llTakeOrder.setSelected(index == 2);
        llReminderOrder.setSelected(index == 3);
        llBackOrder.setSelected(index == 4);
    }


    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    /**
     * Replaces the bound pager reference; the unbinder nulls this field on unbind whatever it
     * holds.
     */
    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_manager, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration is tied to the view, so count events only arrive while the labels exist;
        // onDestroyView unregisters before unbinding so no event writes into nulled fields.
        EventBus.getDefault().register(this);
        return view;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void refreshCurrentFragment() {
        Fragment currentfragment = fragments.get(0);
        if (currentfragment != null && (currentfragment instanceof OrderListFragment2)) {
            ((OrderListFragment2) currentfragment).refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The index is sent as text, so page 2 posts a RefreshEvent holding "2".
            EventBus.getDefault().post(new RefreshEvent(currentPage + ""));
        }
    }

    /**
     * With no thread mode given, the event bus calls this on the posting thread, and since it
     * updates views the sender must post from the main thread.
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String, String> orderCountMap) {
        tvReceiveNum.setText(valueOrZero(orderCountMap.get("wait_jiedan")));
        tvSendOrderNum.setText(valueOrZero(orderCountMap.get("wait_pei")));
        tvTakeOrderNum.setText(valueOrZero(orderCountMap.get("wait_ziti")));
        tvReminderOrderNum.setText(valueOrZero(orderCountMap.get("cui")));
        tvBackOrderNum.setText(valueOrZero(orderCountMap.get("refund")));
        int yuding = Utils2.toInteger(orderCountMap.get("yuding"));
        ivReadPoint.setVisibility(yuding > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order,
            R.id.ll_back_order, R.id.title_back, R.id.right_second_tv})
    public void onClick(View v) {
        // The intent is only used by the last two cases; the tile cases just switch pages.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_receive_order:
                //待接单
                viewPage.setCurrentItem(0, false);
                selectTab(0);
                break;
            case R.id.ll_send_order:
                //待配送
                viewPage.setCurrentItem(1, false);
                selectTab(1);
                break;
            case R.id.ll_take_order:
                //待自取
                viewPage.setCurrentItem(2, false);
                selectTab(2);
                break;
            case R.id.ll_reminder_order:
                //待催单
                viewPage.setCurrentItem(3, false);
                selectTab(3);
                break;
            case R.id.ll_back_order:
                //待退单
                viewPage.setCurrentItem(4, false);
                selectTab(4);
                break;
            case R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
        }
    }
}
