/*
 * Order list page driven by OrderViewModel. load picks loadReservedOrders for type 23 or
 * loadOrders with status type minus 17. The model publishes page data, which showPage places, a
 * done signal that stops both spinners, and operation results, where success reloads page 1. Row
 * operations go to the model, or to SelectReasonActivity for cancel, whose result comes back
 * through onActivityResult. The fragment stays on EventBus from onCreate to onDestroy and
 * refreshes when a RefreshEvent names its index. withArgs and requestPage are shared with
 * DineInOrderPages.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.viewmodel.OrderViewModel;
import com.mirara.waimaibiz.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order list page. Types 18 to 22 list the shop's orders by state (status 1 待接单, 2 待配送,
 * 3 待自取, 4 催单, 5 退单); type 23 lists reserved orders, of one day when date is set, or only
 * those soon due when soon is set.
 */
public class OrderListFragment2 extends LazyLoadFragment {
    /**
     * Identifies the reason screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CANCEL = 0x12;
    /**
     * For the state pages the status is type minus 17: 18 gives 1, 22 gives 5.
     */
    protected int type;
    protected int page = 1;
    protected OrderAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    private boolean viewReady;
    private OrderViewModel viewModel;

    /**
     * date and soon are only read by the type 23 page.
     */
    public static OrderListFragment2 newInstance(int type, String date, Integer soon) {
        return withArgs(new OrderListFragment2(), type, date, soon);
    }

    static <F extends Fragment> F withArgs(F fragment, int type, String date, Integer soon) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("date", date);
        // A null soon leaves the key absent; load checks containsKey and passes null, so null
        // stays distinct from 0.
        if (soon != null) {
            args.putInt("soon", soon);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /** Posts api with the page's status (type - 17) and page number. */
    static void requestPage(String api, int type, int page, HttpRequestCallback callback) {
        JSONObject jo = new JSONObject();
        try {
            // For example, type 20 sends status 3.
            jo.put("status", type - 17);
            jo.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jo.toString(), callback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = requireArguments().getInt("type");
        // ViewModelProviders.of(this) gives each page its own model, which outlives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        // 23 lists reserved orders, whose buttons follow the raw status fields (adapter type 6).
        adapter = new OrderAdapter(getActivity(), type == 23 ? 6 : type - 17);
        adapter.setEmptyVisible(type == 18);
        // Both callbacks reload from page 1.
        adapter.setReloadListener(this::refresh);
        adapter.setRefreshListener(this::refresh);
        adapter.setOperateListener(this::onOperate);
        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // Taps are ignored while the item list is empty, so get(position) is never called on
            // an empty list.
            if (!adapter.getItems().isEmpty()) {
                startActivity(OrderDetailActivity.newIntent(getContext(), adapter.getItems().get(position).order_id));
            }
        });
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> load(++page));
        // Observers are bound to the view lifecycle, so a recreated view does not collect
        // duplicate observers.
        viewModel.getPageData().observe(getViewLifecycleOwner(), pageData -> showPage(pageData.getPage(), pageData.getData()));
        // Both spinners are stopped, whichever one was running.
        viewModel.getRefreshOrLoadMoreResult().observe(getViewLifecycleOwner(), done -> finishLoading());
        // Only a true result reloads; a false one leaves the list as it is.
        viewModel.getOperationResult().observe(getViewLifecycleOwner(), success -> {
            if (success) {
                refresh();
            }
        });
        viewReady = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void loadData() {
        if (userVisible && viewReady) {
            refresh();
        }
    }

    public void refresh() {
        // refresh is public and is called by EventBus and the adapter, so it does nothing until
        // the view exists.
        if (viewReady) {
            page = 1;
            load(page);
        }
    }

    protected void load(int page) {
        if (type == 23) {
            Bundle args = requireArguments();
            // soon is passed as null when absent.
            viewModel.loadReservedOrders(args.containsKey("soon") ? args.getInt("soon") : null, page, args.getString("date"), getContext());
        } else {
            viewModel.loadOrders(type - 17, page, getContext());
        }
    }

    /**
     * The page number comes from the model's data rather than the field, so each response is
     * placed by the page it answered.
     */
    protected void showPage(int page, List<Item> items) {
        if (page == 1) {
            adapter.setItems(items);
        } else {
            adapter.appendItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    protected void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Accept, start delivery and delivered run here; the others need a reason or a dialog and are
     * done on the order's detail screen.
     */
    protected void onOperate(String operate, int position) {
        // position indexes the adapter's current items.
        Item item = adapter.getItems().get(position);
        if ("receive".equals(operate)) {
            viewModel.acceptOrder(item.order_id, getContext());
        } else if ("shop_send".equals(operate)) {
            viewModel.dispatchOrder(item.order_id, getContext());
        } else if ("complete".equals(operate)) {
            viewModel.completeDelivery(item.order_id, getContext());
        } else if ("cancel".equals(operate)) {
            // Cancelling needs a reason, so the reason screen is opened for a result rather than
            // calling the model directly.
            startActivityForResult(SelectReasonActivity.createIntent(getContext(), item.order_id), REQUEST_CODE_CANCEL);
        } else {
            startActivity(OrderDetailActivity.newIntent(getContext(), item.order_id));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return carries the orderId and reason extras used here.
        if (requestCode == REQUEST_CODE_CANCEL && resultCode == Activity.RESULT_OK) {
            viewModel.cancelOrder(data.getStringExtra("orderId"), data.getStringExtra("reason"), getContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so events also arrive while its view is gone;
        // refresh's viewReady check covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * OrderMangerFragment posts the index of its shown page when it comes back into view; page i
     * holds type 18 + i.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // For example, the message "2" matches the type 20 page and the type 23 page answers to
        // "5"; events for other pages are ignored.
        if (String.valueOf(type - 18).equals(event.getmMsg())) {
            refresh();
        }
    }
}
