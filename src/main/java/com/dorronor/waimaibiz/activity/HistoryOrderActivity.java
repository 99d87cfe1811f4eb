/*
 * Shows past orders in a ListView fed by OrderViewModel. The refresh and load-more listeners set
 * page and call loadOrders, which passes page and the current search to requestHistoryOrders. The
 * page LiveData replaces the list for page 1 and appends for later pages. The result LiveData ends
 * both the refresh and load-more indicators. Searching stores the text and triggers autoRefresh,
 * so results restart from page 1.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.viewmodel.OrderViewModel;
import com.mirara.waimaibiz.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 历史订单: pages of biz/order/items, optionally filtered by a search text. Pull to reload, pull up
 * for the next page.
 */
public class HistoryOrderActivity extends BaseActivity {
    private OrderViewModel viewModel;
    private OrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private EditText etSearch;
    /**
     * The page to request next: reset to 1 by a refresh and raised by one on load-more.
     */
    private int page = 1;
    /**
     * Null means no filter; it is set only by searchOrders.
     */
    private String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        // type 6: buttons follow each order's own status fields, as history mixes all states
        adapter = new OrderAdapter(this, 6);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);

        viewModel = AppExtensionsKt.obtainActivityViewModel(this, OrderViewModel.class);
        viewModel.getPageData().observe(this, pageData -> {
            // Page 1 replaces the list, and any later page is appended to it.
            if (pageData.getPage() == 1) {
                adapter.setItems(pageData.getData());
            } else {
                adapter.appendItems(pageData.getData());
            }
            adapter.notifyDataSetChanged();
        });
        // Both indicators are stopped whatever the outcome, since only one of them is running.
        viewModel.getRefreshOrLoadMoreResult().observe(this, done -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadOrders();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Incremented before the request, so the first load-more asks for page 2.
            page++;
            loadOrders();
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> searchOrders());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchOrders();
                return true;
            }
            return false;
        });
        // autoRefresh fires the refresh listener, which makes the first load.
        refreshLayout.autoRefresh();
    }

    /** An empty box searches everything again. */
    private void searchOrders() {
        String text = etSearch.getText().toString().trim();
        search = TextUtils.isEmpty(text) ? null : text;
        refreshLayout.autoRefresh();
    }

    private void loadOrders() {
        // Only page and search are passed; the other filter arguments stay null.
        viewModel.requestHistoryOrders(page, null, null, null, null, search, this);
    }
}
