/*
 * Shows a shop's delivery products as a paged list with category and shelf-status filters, a
 * sales-order toggle and a batch mode for putting many products on or off shelf at once. initViews
 * builds the list, both drop-down popups and the pull-to-refresh layout; each filter change stores
 * its value in a field (cateId, statusFilter, salesSort), resets page to 1 and starts a refresh,
 * whose listener calls loadProducts with those fields. loadProducts replaces the rows on page 1
 * and appends on later pages, keeping selectableItems in step so checked row positions map to
 * products. Status changes go through updateBatchStatus, whose success triggers a page-1 reload
 * that also leaves batch mode.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.ClassifyPopLeftAdapter;
import com.dorronor.waimaibiz.adapter.ClassifyPopRightAdapter;
import com.dorronor.waimaibiz.adapter.OrderByPopAdapter;
import com.dorronor.waimaibiz.adapter.ProductManagerAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.widget.PopupWindowFullScreen;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OutDeliverProductManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * In batch mode this shows the cancel label and is visible; a click leaves batch mode.
     */
    @BindView(R.id.right_tv)
    TextView titleRight;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_sale)
    ImageView ivSale;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.orderby)
    TextView orderby;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;
    /**
     * 类别
     */
    PopupWindow classifyPopup;
    /**
     * Inflated in initViews; its fl_dimess frame, held in classifyPopupRoot, closes the popup when
     * tapped outside the two lists.
     */
    View classifyPopupView;
    private FrameLayout classifyPopupRoot;
    ListView leftList;
    ListView rightList;
    /**
     * 左侧类别
     */
    ClassifyPopLeftAdapter leftAdapter;
    /**
     * 右侧子类别
     */
    ClassifyPopRightAdapter rightAdapter;
    /**
     * 排列
     */
    PopupWindow orderByPopup;
    ListView orderByList;
    OrderByPopAdapter orderByAdapter;
    private ProductManagerAdapter productAdapter;//店铺商品管理列表适配器
    View orderByPopupView;
    /**
     * Whether the select-all box is on; the row click listener keeps it in step with the checked
     * rows, and entering batch mode clears it.
     */
    boolean allSelected = false;
    /**
     * 1-based page last requested; load-more raises it before the request and a failed request
     * lowers it again.
     */
    int page = 1;
    /**
     * Holds only the latest page, replaced on every successful load.
     */
    List<Item> fetchedItems = new ArrayList<>();//产品列表，后台获取的原始数据
    /**
     * Starts true and is flipped before use, so the first tap on the sales header switches to
     * sales "1".
     */
    public boolean saleAscending = true; //销量排序状态，true时sales为0
    List<String> orderByOptions = new ArrayList<>();
    public static final int REPAIR_REQUEST_CODE = 202;
    /**
     * Empty string means no category filter; it is sent as-is in cate_id.
     */
    String cateId = "";
    private String salesSort = "0";                //销量排序，默认0，切换后为1
    /**
     * Also decides the batch action: while "0" (off shelf) is shown, the batch button puts
     * products on shelf with "1", otherwise it takes them off with "0".
     */
    public String statusFilter = "1";             //状态过滤，默认1上架，0下架
    /**
     * Children of the category last clicked in the left list; right-list positions index straight
     * into it.
     */
    List<Childrens> subCategories = new ArrayList<>();
    Map<String, List<Childrens>> categoryChildren = new HashMap<>(); //以cate_id为key，后面跟子类别的hashmap
    /**
     * Index 0 is an empty placeholder Item standing for all categories, so left-list positions
     * line up with this list once server categories are appended after it.
     */
    List<Item> categories = new ArrayList<>();
    /**
     * Mirrors the adapter's rows in the same order; it turns checked list positions into product
     * ids and gives the row count that select-all covers.
     */
    private List<Item> selectableItems;
    int selectedIndex = 0;

    /**
     * Separate from REPAIR_REQUEST_CODE so onActivityResult can tell an add from an edit, though
     * both reload the list.
     */
    private int ADD_PRODUCT_REQUEST_CODE = 205;

    @OnClick({R.id.title_back, R.id.ll_add_product, R.id.ll_product_manager, R.id.ll_sale, R.id.classify_layout, R.id.orderby_layout, R.id.right_tv, R.id.right_second_tv})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_add_product:
                intent = new Intent();
                intent.setClass(OutDeliverProductManagerActivity.this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                startActivityForResult(intent, ADD_PRODUCT_REQUEST_CODE);
                break;
            // Batch button text names the opposite of the current filter, e.g. while off-shelf
            // products ("0") are shown it offers putting them on shelf.
            case R.id.ll_product_manager: //商品管理,改造列表
                productAdapter.setSelectionMode(true);
                productAdapter.notifyDataSetChanged();
                if ("0".equals(statusFilter)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }
                enterBatchMode();
                break;
            case R.id.ll_sale://销量升序或者降序
                // Both popups close first so the re-sorted list is not left behind an open
                // drop-down.
                dismissClassifyPopup();
                dismissOrderByPopup();
                // After the flip, true sends sales "0" with the down-up arrow and false sends "1"
                // with the up-down arrow; startRefresh then reloads from page 1 through the
                // refresh listener.
                saleAscending = !saleAscending;
                if (saleAscending) {
                    ivSale.setImageResource(R.mipmap.arrow_down_up);
                    salesSort = "0";
                    refreshLayout.startRefresh();
                } else {
                    ivSale.setImageResource(R.mipmap.arrow_up_down);
                    salesSort = "1";
                    refreshLayout.startRefresh();
                }
                break;
            case R.id.classify_layout:
                // Only one popup shows at a time: opening one closes the other, and a second tap
                // on the same header closes it; an open popup drops under line and its header
                // arrow turns up.
                dismissOrderByPopup();
                if (classifyPopup.isShowing()) {
                    dismissClassifyPopup();
                } else {
                    classifyPopup.showAsDropDown(line);
                    setArrowUp(classify);
                }
                break;
            case R.id.orderby_layout:
                dismissClassifyPopup();
                if (orderByPopup.isShowing()) {
                    dismissOrderByPopup();
                } else {
                    orderByPopup.showAsDropDown(line);
                    setArrowUp(orderby);
                }
                break;
            case R.id.right_tv://右上角取消，退出批量模式
                exitBatchMode();
                break;
            case R.id.right_second_tv: //商品搜索
                intent = new Intent();
                // Started without a request code, so returning from search does not reload the
                // list.
                intent.setClass(OutDeliverProductManagerActivity.this, SearchProductManagerActivity.class);
                startActivity(intent);
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_product_manager);
        // Fills the @BindView fields and click handlers, which initViews reads, so it must come
        // before initViews.
        ButterKnife.bind(this);
        initViews();
    }

    //初始化页面
    private void initViews() {
        titleName.setText(R.string.店铺商品管理);
        titleRight.setText(R.string.取消);
        rightSecondTv.setText(R.string.商品搜索);
        rightSecondTv.setVisibility(View.VISIBLE);

        //商品管理列表适配器
        productAdapter = new ProductManagerAdapter(this);
        // Created before the first refresh, because the load callback clears and fills it.
        selectableItems = new ArrayList<>();
        listView.setAdapter(productAdapter);
        productAdapter.setOperationListener(new ProductManagerAdapter.OnItemOperationListener() {
            @Override
            public void onOperation(String operation, int position) {
                // position indexes the adapter's current rows; on_shelf and off_shelf reuse the
                // batch endpoint with a single product id.
                Item item = (Item) productAdapter.getItems().get(position);
                Intent intent = new Intent();
                if ("off_shelf".equals(operation)) {
                    updateBatchStatus("biz/waimai/product/product/batch_status", "0", item.product_id);
                } else if ("on_shelf".equals(operation)) {
                    updateBatchStatus("biz/waimai/product/product/batch_status", "1", item.product_id);
                } else if ("repair".equals(operation)) {
                    intent.setClass(OutDeliverProductManagerActivity.this, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    // The edit screen gets the whole item and REPAIR_REQUEST_CODE so a successful
                    // edit reloads the list; the spec and attribute screens are started without a
                    // result and do not.
                    startActivityForResult(intent, REPAIR_REQUEST_CODE);
                } else if ("add_spec".equals(operation)) {  //添加规格
                    intent.setClass(OutDeliverProductManagerActivity.this, SpecificationActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                } else if ("add_attr".equals(operation)) { //添加属性
                    intent.setClass(OutDeliverProductManagerActivity.this, ManageAttributeActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                }
            }
        });
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are checked through the ListView, not on the items, and select-all sets
                // each position from 0 to selectableItems.size()-1 to the new state.
                allSelected = !allSelected;
                if (allSelected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < selectableItems.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < selectableItems.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });

        //根据勾选数量更新全选状态
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only true entries are counted, since the sparse array can keep false entries for
                // rows that were unchecked; e.g. rows 0, 1, 2 checked and then 1 unchecked give
                // {0:true, 1:false, 2:true}, a count of 2, so with 3 rows select-all turns off.
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                int checkedCount = 0;
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        checkedCount++;
                    }
                }
                if (checkedCount == selectableItems.size()) { //已经全部被选中
                    allSelected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    allSelected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        //下拉刷新
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // If this request fails, loadProducts lowers page again; e.g. a failed page 3
                // leaves page at 2, so the next load-more asks for 3 once more.
                page++;
                loadProducts("biz/waimai/product/product/items", cateId, statusFilter, salesSort, page, false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, whose success path replaces all rows; no
                // progress dialog is asked for because the refresh header shows progress.
                page = 1;
                loadProducts("biz/waimai/product/product/items", cateId, statusFilter, salesSort, page, false);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // Issues the first product load; the category request below runs alongside it, and neither
        // waits for the other.
        refreshLayout.startRefresh();
        /*
          初始化类别popup popup_choose_classify
         */
        classifyPopupView = LayoutInflater.from(OutDeliverProductManagerActivity.this).inflate(R.layout.popup_choose_classify, null);
        classifyPopupRoot = (FrameLayout) classifyPopupView.findViewById(R.id.fl_dimess);
        leftList = (ListView) classifyPopupView.findViewById(R.id.left_list);
        rightList = (ListView) classifyPopupView.findViewById(R.id.right_list);
        leftAdapter = new ClassifyPopLeftAdapter(this);
        leftList.setAdapter(leftAdapter);
        // Placeholder for the all-categories row, added before loadCategories appends the real
        // ones so indexes match.
        categories.add(new Item());
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The all row clears the category filter, empties the right list and closes the
                // popup.
                if (position == 0) { //全部，重新加载
                    cateId = "";
                    page = 1;

                    refreshLayout.startRefresh();
                    classify.setText(getString(R.string.全部));
                    //右侧子类也应该清空
                    ArrayList<Childrens> list = new ArrayList<>();
                    rightAdapter.setChildrens(list);
                    dismissClassifyPopup();
                } else {
                    // For a real category the right list shows its children; only a category whose
                    // child list is non-null and empty is chosen at once, otherwise the popup
                    // stays open for a subcategory tap.
                    rightAdapter.setChildrens(categories.get(position).childrens);
                    subCategories = categories.get(position).childrens;
                    if (categories.get(position).childrens != null && categories.get(position).childrens.size() == 0) {
                        page = 1;
                        cateId = categories.get(position).cate_id;
                        classify.setText(categories.get(position).title);
                        refreshLayout.startRefresh();
                        dismissClassifyPopup();
                    }
                }
                // The left highlight moves on every click, including the all row.
                leftAdapter.setSelectedPosition(position);
            }
        });
        rightAdapter = new ClassifyPopRightAdapter(this);
        rightList.setAdapter(rightAdapter);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // cate_id must parse as an int for the highlight, otherwise parseInt throws; the
                // same string is then sent as the filter.
                rightAdapter.setSelectedId(Integer.parseInt(subCategories.get(position).cate_id));
                cateId = subCategories.get(position).cate_id;
                refreshLayout.startRefresh();
                classify.setText(subCategories.get(position).title);
                dismissClassifyPopup();
            }
        });
        // Taps on the popup's root frame outside the lists close it.
        classifyPopupRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyPopup.isShowing()) {
                    dismissClassifyPopup();
                }
            }
        });
        /*
           初始化排列popup popup_choose_orderby
         */
        orderByOptions.add(getString(R.string.已上架));
        orderByOptions.add(getString(R.string.未上架));
        orderByPopupView = LayoutInflater.from(this).inflate(R.layout.popup_choose_orderby, null);
        orderByList = (ListView) orderByPopupView.findViewById(R.id.orderby_list);
        orderByAdapter = new OrderByPopAdapter(this);
        orderByAdapter.setItems(orderByOptions);
        orderByList.setAdapter(orderByAdapter);
        orderByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderByAdapter.setPosition(position);
                orderByAdapter.notifyDataSetChanged();
                orderby.setText(orderByOptions.get(position));
                switch (position) {
                    case 0: //已上架
                        statusFilter = "1";
                        break;
                    case 1://未上架
                        statusFilter = "0";
                        break;
                }
                page = 1;
                refreshLayout.startRefresh();
                dismissOrderByPopup();
            }
        });
        // Both popups fill their width and height; showAsDropDown places them under line when a
        // header is tapped.
        orderByPopup = new PopupWindowFullScreen(orderByPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        classifyPopup = new PopupWindowFullScreen(classifyPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //批量处理上下架状态
        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> ids = new ArrayList<>();
                List<?> productItems = productAdapter.getItems();
                String idsStr = "";
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        // Each checked id is put in front with a trailing comma; e.g. rows 0 and 2
                        // holding products 7 and 9 give "7," then "9,7,", and the substring below
                        // drops the last comma to send "9,7".
                        idsStr = selectableItems.get(checkedItemPositions.keyAt(i)).product_id + "," + idsStr;
                    }
                }
                // An empty string means no row was checked, so only a toast is shown and nothing
                // is sent.
                if (TextUtils.isEmpty(idsStr)) {//没有选中
                    ToastUtils2.showToastText(OutDeliverProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
                } else {
                    // The target status is the opposite of the current filter, so the chosen
                    // products leave the list being shown.
                    if ("0".equals(statusFilter)) {//变成1
                        updateBatchStatus("biz/waimai/product/product/batch_status", "1",idsStr.substring(0,idsStr.length()-1));
                    } else {
                        updateBatchStatus("biz/waimai/product/product/batch_status", "0",idsStr.substring(0,idsStr.length()-1));
                    }
                }
            }
        });

        //加载商品类别
        loadCategories("biz/waimai/product/cate/all");
    }

    /**
     * The arrows reset even when the popup was not showing, so any dismissal leaves the filter bar
     * in its closed look.
     */
    private void dismissClassifyPopup() {
        if (classifyPopup != null && classifyPopup.isShowing()) {
            classifyPopup.dismiss();
        }
        resetArrowIcons();
    }

    private void dismissOrderByPopup() {
        if (orderByPopup != null && orderByPopup.isShowing()) {
            orderByPopup.dismiss();
        }
        resetArrowIcons();
    }

    private void resetArrowIcons() {
        // setCompoundDrawables uses the drawable's bounds as given, so they are set from its
        // minimum size first or the arrow would not show.
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Resets both headers, since at most one popup is open and either may be the one closing.
        classify.setCompoundDrawables(null, null, drawable, null);
        orderby.setCompoundDrawables(null, null, drawable, null);
        classify.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        orderby.setTextColor(ContextCompat.getColor(this, R.color.text_color));
    }

    private void setArrowUp(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        // Marks the header of the open popup with an up arrow and the highlight colour until
        // resetArrowIcons undoes it.
        textView.setTextColor(ContextCompat.getColor(this, R.color.sky_blu_color));
    }

    //加载商品列表
    public void loadProducts(String url, String cateId, String status, String sales, int page, boolean shouldShowDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cate_id", cateId);
            jsonObject.put("status", status);
            jsonObject.put("sales", sales);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        if (shouldShowDialog) {
            ProgressHelper.showProgress(this);
        }
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int failureCode, String validMsg) {
                // Refers to the activity's page, not the parameter, so a failed load-more rolls
                // the stored page back while page 1 never drops below 1.
                if (OutDeliverProductManagerActivity.this.page > 1) {
                    OutDeliverProductManagerActivity.this.page--;
                }
                // Both finish calls run, since the request may have come from a refresh or from a
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = response.data;
                fetchedItems = data.items;
                // Branches on the stored page at response time, which is 1 after any refresh.
                if (OutDeliverProductManagerActivity.this.page == 1) {
                    selectableItems.clear();
                    // Every first-page load leaves batch mode, so a filter change, a status update
                    // or a return from add or edit all end any selection in progress.
                    exitBatchMode();
                    listView.setAdapter(productAdapter);

                    productAdapter.setItems(fetchedItems);
                    productAdapter.notifyDataSetChanged();
                } else {
                    productAdapter.appendItems(fetchedItems);
                    productAdapter.notifyDataSetChanged();
                }

                // Cleared on page 1 and then grown by each page, so list position i always refers
                // to selectableItems.get(i).
                selectableItems.addAll(fetchedItems);

            }
        });
    }


    //更改商品上下架状态
    public void updateBatchStatus(String url, String status,String ids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int failureCode, String validMsg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // A page-1 reload follows success, which refreshes the rows and leaves batch mode.
                page = 1;
                refreshLayout.startRefresh();
                ToastUtils2.showToastText(OutDeliverProductManagerActivity.this, getString(R.string.修改成功));
            }
        });
    }


    //加载商品类别列表
    public void loadCategories(String url) {
        // The category request sends an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int failureCode, String validMsg) {

            }

            @Override
            public void onSuccess(BizResponse response) {
                // Server categories are appended after the all placeholder; a failed request
                // leaves only the placeholder.
                categories.addAll(response.data.items);
                for (Item item : categories) {
                    String categoryId = item.cate_id;
                    // Skips items with no cate_id, such as the placeholder at index 0.
                    if (categoryId == null) {
                        continue;
                    }
                    categoryChildren.put(categoryId, item.childrens);
                }
                leftAdapter.setItems(categories);
                // Starts at 1 to skip the placeholder; if a category was already chosen when the
                // response arrives, its left highlight and right children are restored.
                for (int i = 1; i < categories.size(); i++) {
                    if (categories.get(i).cate_id.equals(cateId)) {
                        leftAdapter.setSelectedPosition(i);
                        subCategories = categories.get(i).childrens;
                        rightAdapter.setChildrens(subCategories);
                    }
                }
            }
        });
    }

    //进入批量管理模式
    public void enterBatchMode() {
        // Clears a select-all left over from an earlier batch session, then unchecks every row so
        // each session starts with nothing chosen.
        if (allSelected) { //清除之前的全选状态
            allSelected = !allSelected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        //每一次进入批量管理模式勾选状态为false
        List<?> data = productAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            listView.setItemChecked(i, false);
        }
        // Refresh and load-more are switched off so the rows, and with them selectableItems, stay
        // fixed while the user is choosing.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        rightSecondTv.setVisibility(View.GONE);
    }

    //退出批量管理模式
    public void exitBatchMode() {
        // Turns refresh and load-more back on and restores the normal bottom bar and title
        // buttons; checked rows are left as they are until enterBatchMode clears them.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        productAdapter.setSelectionMode(false);
        productAdapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        rightSecondTv.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the add or edit screen reloads; any other result leaves the list
        // as it was.
        if (resultCode == Activity.RESULT_OK && (requestCode == ADD_PRODUCT_REQUEST_CODE || requestCode == REPAIR_REQUEST_CODE)) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
