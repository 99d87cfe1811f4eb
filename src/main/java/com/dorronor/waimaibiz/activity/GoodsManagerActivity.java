package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.dorronor.waimaibiz.adapter.GoodsListAdapter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean;
import com.google.android.material.tabs.TabLayout;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理 (外卖 or 堂食): one tab per category, the tab's products (its own and its sub-categories')
 * below.
 */
public class GoodsManagerActivity extends BaseActivity {
    private static final String EXTRA_IS_TANGSHI = "isTangshi";
    private boolean isTangshi;
    private TabLayout tabCate;
    private GoodsListAdapter adapter;
    private List<GoodsManagerItemsBean> categories = new ArrayList<>();

    public static Intent createIntent(Context context, boolean isTangshi) {
        return new Intent(context, GoodsManagerActivity.class).putExtra(EXTRA_IS_TANGSHI, isTangshi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        isTangshi = getIntent().getBooleanExtra(EXTRA_IS_TANGSHI, false);
        Api.isTangshi = isTangshi;
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        adapter = new GoodsListAdapter();
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);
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
                        int selected = Math.max(tabCate.getSelectedTabPosition(), 0);
                        categories = response.data == null || response.data.getItems() == null
                                ? new ArrayList<>() : response.data.getItems();
                        tabCate.removeAllTabs();
                        for (GoodsManagerItemsBean category : categories) {
                            tabCate.addTab(tabCate.newTab().setText(category.getTitle()), false);
                        }
                        if (selected < categories.size()) {
                            tabCate.getTabAt(selected).select();
                        } else {
                            showCategory(-1);
                        }
                    }
                });
    }

    /** -1 (no categories) shows the adapter's empty row. */
    private void showCategory(int position) {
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
        adapter.clearData();
        adapter.addData(goods);
        adapter.notifyDataSetChanged();
    }
}
