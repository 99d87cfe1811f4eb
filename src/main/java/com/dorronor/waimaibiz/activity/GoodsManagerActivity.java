/*
 * Lists the shop's products by category and sends status, stock and order changes for them.
 * onCreate fixes 外卖 or 堂食 from the intent, sets up the adapter with drag support and wires the
 * buttons. onResume calls loadGoods, which rebuilds the tabs from the server and reselects the
 * previous position. The tab listener then fills the adapter through showCategory. Status, stock
 * and sort changes go through post, which reloads the list after the server's success answer. The
 * adapter's show type switches between normal, batch and sort display.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.adapter.GoodsListAdapter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean;
import com.dorronor.waimaibiz.util.DragSortCallback;
import com.google.android.material.tabs.TabLayout;
import com.mirara.waimaibiz.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理 (外卖 or 堂食): one tab per category, the tab's products (its own and its sub-categories')
 * below. Rows go on or off sale; in batch mode (19) the chosen ones do, or are sold out; in sort mode (20) they
 * are dragged or put on top and the order is saved on leaving; the list can be ordered by sales.
 */
public class GoodsManagerActivity extends BaseActivity {
    private static final String EXTRA_IS_TANGSHI = "isTangshi";
    private boolean isTangshi;
    private TabLayout tabCate;
    private GoodsListAdapter adapter;
    /**
     * Replaced on each load; showCategory indexes it by tab position.
     */
    private List<GoodsManagerItemsBean> categories = new ArrayList<>();

    public static Intent createIntent(Context context, boolean isTangshi) {
        return new Intent(context, GoodsManagerActivity.class).putExtra(EXTRA_IS_TANGSHI, isTangshi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        isTangshi = getIntent().getBooleanExtra(EXTRA_IS_TANGSHI, false);
        // This is a shared static flag that GoodsDetailActivity reads to choose its endpoints, so
        // it is set before that screen can be opened.
        Api.isTangshi = isTangshi;
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        adapter = new GoodsListAdapter();
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);
        // Dragging reorders rows only inside the adapter; the order reaches the server when sort
        // mode is left.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new DragSortCallback());
        touchHelper.attachToRecyclerView(rvGoods);
        adapter.setTouchHelper(touchHelper);
        adapter.setOnItemClickEventListener((position, goods, event) -> {
            if (GoodsListAdapter.EVENT_CHANGE_STATUS.equals(event)) {
                // Toggles one row: a product on sale ("1") is sent status 0, any other is sent 1.
                changeStatus(ids(goods.getProduct_id()), "1".equals(goods.getIs_onsale()) ? 0 : 1);
            } else if (GoodsListAdapter.EVENT_EDIT.equals(event)) {
                startActivity(GoodsDetailActivity.createIntent(this, goods.getProduct_id()));
            }
            return null;
        });
        CheckBox selectAll = findViewById(R.id.cb_select_all);
        // The adapter reports whether every row is chosen, keeping the select-all box in step.
        adapter.setOnSelectAllChangeListener(all -> {
            selectAll.setChecked(all);
            return null;
        });
        selectAll.setOnClickListener(v -> {
            if (selectAll.isChecked()) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
            }
            // The adapter's selection changes without a redraw of its own, so the whole list is
            // refreshed here.
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_add_goods).setOnClickListener(v -> startActivity(GoodsDetailActivity.createIntent(this, null)));
        findViewById(R.id.tv_cate_manage).setOnClickListener(v ->
                startActivity(ManagerClassificationActivity.Companion.newIntent(this, isTangshi)));
        // Batch mode toggles between 19 and 18.
        findViewById(R.id.tv_batch).setOnClickListener(v -> setShowType(adapter.getMShowType() == 19 ? 18 : 19));
        findViewById(R.id.tv_sort).setOnClickListener(v -> {
            if (adapter.getMShowType() != 20) {
                setShowType(20);
                return;
            }
            // Collects all ids in the adapter's current, dragged order, because the predicate
            // accepts every product.
            List<String> order = adapter.filterProductIds(goods -> true);
            setShowType(18);
            // The order is posted as product_ids alone, with no extra field.
            post(isTangshi ? "biz/dinein/product/sort" : Api.API_SORT_GOODS, ids(order.toArray(new String[0])), null, null);
        });
        findViewById(R.id.tv_sales).setOnClickListener(v -> {
            // Sorting by sales is local only; it is not saved.
            adapter.sortBySales();
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_batch_onsale).setOnClickListener(v -> changeStatus(chosenIds(), 1));
        findViewById(R.id.tv_batch_offsale).setOnClickListener(v -> changeStatus(chosenIds(), 0));
        // Sold out is stock 0 for the chosen products.
        findViewById(R.id.tv_batch_sold_out).setOnClickListener(v ->
                post(isTangshi ? Api.API_TANG_SHI_PRODUCT_STOCK_CHANGE : Api.API_SET_GOODS_STOCK, chosenIds(), "stock", 0));
        tabCate = findViewById(R.id.tab_cate);
        tabCate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** Reloaded on every return, so changes made in the category screen show up. */
    @Override
    protected void onResume() {
        super.onResume();
        loadGoods();
    }

    private void loadGoods() {
        HttpRequestUtil.httpRequestWithGenericity(isTangshi ? Api.API_TANG_SHI_CATE_LIST : Api.API_GOODS_MANAGER_LIST, "",
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseItems<GoodsManagerItemsBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseItems<GoodsManagerItemsBean>> response) {
                        // The position is saved before the tabs are removed; no selection (-1)
                        // becomes 0.
                        int selected = Math.max(tabCate.getSelectedTabPosition(), 0);
                        categories = response.data == null || response.data.getItems() == null
                                ? new ArrayList<>() : response.data.getItems();
                        tabCate.removeAllTabs();
                        for (GoodsManagerItemsBean category : categories) {
                            // Passing false adds tabs without selecting them, so showCategory runs
                            // only through the select call below.
                            tabCate.addTab(tabCate.newTab().setText(category.getTitle()), false);
                        }
                        // For example, if tab 3 was open but only 2 categories come back,
                        // showCategory(-1) shows the empty list.
                        if (selected < categories.size()) {
                            tabCate.getTabAt(selected).select();
                        } else {
                            showCategory(-1);
                        }
                    }
                });
    }

    /** 18 normal, 19 batch (check boxes and the batch bar), 20 sort (drag handles, "完成" saves). */
    private void setShowType(int showType) {
        adapter.setMShowType(showType);
        findViewById(R.id.ll_batch).setVisibility(showType == 19 ? android.view.View.VISIBLE : android.view.View.GONE);
        ((CheckBox) findViewById(R.id.cb_select_all)).setChecked(false);
        ((TextView) findViewById(R.id.tv_sort)).setText(showType == 20 ? R.string.完成 : R.string.排序);
        adapter.notifyDataSetChanged();
    }

    private JSONArray chosenIds() {
        // Only rows flagged selected, in adapter order.
        return ids(adapter.filterProductIds(GoodsInfoBean::isSelected).toArray(new String[0]));
    }

    private static JSONArray ids(String... productIds) {
        JSONArray ids = new JSONArray();
        for (String id : productIds) {
            ids.put(id);
        }
        return ids;
    }

    private void changeStatus(JSONArray productIds, int status) {
        post(isTangshi ? Api.API_TANG_SHI_PRODUCT_STATUS_CHANGE : Api.API_CHANGE_GOODS_STATUS, productIds, "status", status);
    }

    /** product_ids, and one more field when a key is given; the list reloads after the server's answer. */
    private void post(String api, JSONArray productIds, String key, Object value) {
        try {
            // For example, changeStatus(["7","9"], 0) sends {"product_ids":["7","9"],"status":0}.
            JSONObject data = new JSONObject().put("product_ids", productIds);
            if (key != null) {
                data.put(key, value);
            }
            HttpRequestUtil.httpRequest(api, data.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    Toast.makeText(GoodsManagerActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    loadGoods();
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** -1 (no categories) shows the adapter's empty row. */
    private void showCategory(int position) {
        // The parent category's own products come first, then each child category's in order.
        ArrayList<GoodsInfoBean> goods = new ArrayList<>();
        if (position >= 0 && position < categories.size()) {
            GoodsManagerItemsBean category = categories.get(position);
            if (category.getProduct() != null) {
                goods.addAll(category.getProduct());
            }
            if (category.getChildrens() != null) {
                for (GoodsManagerItemsBean.SubCateGoodsBean child : category.getChildrens()) {
                    if (child.getProduct() != null) {
                        goods.addAll(child.getProduct());
                    }
                }
            }
        }
        // The old rows are cleared first so that switching tabs never mixes categories.
        adapter.clearData();
        adapter.addData(goods);
        adapter.notifyDataSetChanged();
    }
}
