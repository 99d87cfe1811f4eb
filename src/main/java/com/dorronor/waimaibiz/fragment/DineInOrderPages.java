/*
 * Paged RecyclerView of dine-in orders for one status, fetched through
 * OrderListFragment2.requestPage, which sends type minus 17 as the status. Loading starts only
 * when the page is visible and its view is ready: on a visible hint and again on each onResume. A
 * pull refresh resets page to 1; load-more increments page and fetches the next one. A page-1
 * response replaces the rows and later pages append them. Row operations call the receive, pay or
 * cancel endpoint with the order id, then reload from page 1. Instances should come from
 * companion.create, which stores the type argument.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.TangShiOrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter2;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the dine-in orders (biz/dinein/order/items): type 18 待接单, 19 待支付, 20 已支付
 * (status 1, 2, 3). The row buttons jie, pay and cancel act on the order at once.
 */
public final class DineInOrderPages extends LazyLoadFragment {
    /**
     * Kotlin-style factory holder; create stores only the type, with no date or soon.
     */
    public static final Companion companion = new Companion();
    private int type;
    private int page = 1;
    /**
     * Guards loadData, since the visible hint can arrive before onViewCreated, when the adapter
     * and refresh layout are still null.
     */
    private boolean viewReady;
    private OrderAdapter2 adapter;
    private SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dine_in_order_pages, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was made without create.
        type = requireArguments().getInt("type");
        adapter = new OrderAdapter2(requireContext());
        adapter.setReloadListener(() -> {
            refresh();
            return Unit.INSTANCE;
        });
        adapter.setOperationListener((operation, item) -> {
            operate(operation, item);
            return Unit.INSTANCE;
        });
        adapter.setOnItemClickListener((position, item) -> startActivity(TangShiOrderDetailActivity.createIntent(requireContext(), item.order_id)));
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // The field is incremented before the request, so the first load-more after a refresh asks
        // for page 2.
        refreshLayout.setOnLoadMoreListener(layout -> load(++page));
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

    private void refresh() {
        page = 1;
        load(page);
    }

    /**
     * The parameter shadows the field; the callback reads this parameter, so each response is
     * placed by the page it asked for.
     */
    private void load(int page) {
        OrderListFragment2.requestPage(Api.API_TANG_SHI_ORDER_LIST, type, page, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For example, a refresh clears and shows page 1, then a load-more appends page 2
                // below it.
                if (page == 1) {
                    adapter.clearData();
                }
                // addData ignores a null list, so a response without items only ends the spinners.
                adapter.addData(response.data.items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void operate(String operation, Item item) {
        // Maps the row button's operation string to its endpoint: jie to receive, pay to pay,
        // cancel to cancel.
        String api = "jie".equals(operation) ? Api.API_TANG_SHI_ORDER_RECEIVE
                : "pay".equals(operation) ? Api.API_TANG_SHI_ORDER_PAY
                : "cancel".equals(operation) ? Api.API_TANG_SHI_ORDER_CANCEL : null;
        // Any other operation opens the order's detail screen instead.
        if (api == null) {
            startActivity(TangShiOrderDetailActivity.createIntent(requireContext(), item.order_id));
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", item.order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jo.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Reloads from page 1 so the list reflects the order's new state.
                refresh();
            }
        });
    }

    public static final class Companion {
        public final DineInOrderPages create(int type) {
            return OrderListFragment2.withArgs(new DineInOrderPages(), type, null, null);
        }
    }
}
