/*
 * Searches products by title and changes their shelf status, either for one product from a row
 * action or for many at once in a batch edit mode. A search from the keyboard starts the refresh
 * layout, whose refresh and load-more callbacks call loadProducts with the shared page counter and
 * keyword. Results replace or extend both the adapter and productList, whose indices line up with
 * the ListView's checked positions. batchUpdateStatus posts the new status and then triggers a
 * page-1 reload. enterEditMode and exitEditMode swap the bottom bars and toggle pull-to-refresh,
 * so the list stays fixed while rows are checked.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.ProductManagerAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品管理
 */
@Deprecated
public class SearchProductManagerActivity extends BaseActivity {
  /**
   * Request code for the add/edit product screen; onActivityResult reloads the list when that
   * screen returns RESULT_OK.
   */
  public static final int REQUEST_CODE_PRODUCT = 202;

  @BindView(R.id.right_tv)
  TextView titleRight;//右上角取消按钮

  @BindView(R.id.ll_bottom_one)
  LinearLayout llBottomOne;//默认底部view

  @BindView(R.id.iv_select_bg)
  ImageView ivSelectBg;//全选对应的底部背景ImageView

  @BindView(R.id.ll_all_select)
  LinearLayout llAllSelect;//全选按钮

  @BindView(R.id.ll_group_status)
  LinearLayout llGroupStatus;//批量设置时底部的上下架按钮

  @BindView(R.id.ll_bottom_two)
  LinearLayout llBottomTwo;//批量设置时的底部

  @BindView(R.id.list_view)
  ListView listView;
  private ProductManagerAdapter productAdapter;
  /**
   * Every loaded row, accumulated across pages; its indices are the ListView positions, so the
   * select-all count and the batch id lookup both read from it.
   */
  private List<Item> productList;


  @BindView(R.id.refresh_layout)
  TwinklingRefreshLayout refreshLayout;

  @BindView(R.id.tv_shelve_status)
  TextView tvShelveStatus;//上下架按钮显示文字

  @BindView(R.id.et_order_num)
  ClearEditText etOrderNum;//搜索框

  @BindView(R.id.ll_no_data)
  LinearLayout llNoData;

  /**
   * Kept in step with the checked rows by the item click listener and reset by enterEditMode.
   */
  boolean allSelected = false;
  /**
   * Page being requested; refresh sets it to 1, load-more increments it, and a failed load-more
   * rolls it back.
   */
  int page = 1;
  List<Item> pageItems = new ArrayList<>();

  /**
   * Read only to choose the batch action and its label: "0" makes the batch button send "1" (on
   * shelf), any other value sends "0" (off shelf).
   */
  public String shelfStatus = "1";    //上下架的值

  int groupMode = 0;
  private String searchKeyword;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_product_manager);
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initViews() {
    titleRight.setText(R.string.取消);
    llNoData.setVisibility(View.VISIBLE);
    productList = new ArrayList<>();
    productAdapter = new ProductManagerAdapter(this);
    listView.setAdapter(productAdapter);
    //商品编辑按钮回调
    productAdapter.setOperationListener(new ProductManagerAdapter.OnItemOperationListener() {

      @Override
      public void onOperation(String operation, int position) {
        Intent intent = new Intent();
        Item item = (Item) productAdapter.getItems().get(position);
        if ("off_shelf".equals(operation)) {//下架
          batchUpdateStatus("biz/waimai/product/product/batch_status", "0", item.product_id);
        } else if ("on_shelf".equals(operation)) {//立即上架
          batchUpdateStatus("biz/waimai/product/product/batch_status", "1", item.product_id);
        } else if ("repair".equals(operation)) {//编辑
          intent.setClass(SearchProductManagerActivity.this, AddOutDeliverProductActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("item", item);
          intent.putExtras(bundle);
          intent.putExtra("types", "repair");
          startActivityForResult(intent, REQUEST_CODE_PRODUCT);
        } else if ("add_spec".equals(operation)) {//添加规格
          intent.setClass(SearchProductManagerActivity.this, SpecificationActivity.class);
          intent.putExtra("product_id", item.product_id);
          startActivity(intent);
        } else if ("add_attr".equals(operation)) {//添加属性
          intent.setClass(SearchProductManagerActivity.this, ManageAttributeActivity.class);
          intent.putExtra("product_id", item.product_id);
          startActivity(intent);
        }
      }
    });

    llAllSelect.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Checks or unchecks every position below productList.size(), which spans all loaded
        // pages, and swaps the footer checkbox image to match.
        allSelected = !allSelected;

        if (allSelected) {
          ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
          for (int i = 0; i < productList.size(); i++) {
            listView.setItemChecked(i, true);
          }
        } else {
          ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
          for (int i = 0; i < productList.size(); i++) {
            listView.setItemChecked(i, false);
          }
        }
      }
    });
    //根据选中数量同步全选状态
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Only true entries are counted, since the sparse array can keep unchecked positions with
        // a false value. For example, with 3 loaded rows, 3 checked turns select-all on and 2
        // turns it off.
        SparseBooleanArray checked = listView.getCheckedItemPositions();

        int count = 0;
        for (int i = 0; i < checked.size(); i++) {
          if (checked.valueAt(i)) {
            count++;
          }
        }
        if (count == productList.size()) {
          allSelected = true;
          ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
        } else {
          allSelected = false;
          ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
      }
    });
    SinaRefreshView headerView = new SinaRefreshView(SearchProductManagerActivity.this);
    headerView.setArrowResource(R.mipmap.arrow);
    headerView.setTextColor(0xff745D5C);
    refreshLayout.setHeaderView(headerView);
    com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(this);
    refreshLayout.setBottomView(bottomView);
    refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        // The page is advanced before it is requested; if that request fails, onFailure steps it
        // back, e.g. 2 becomes 3, fails, and returns to 2, so the next load-more asks for 3 again.
        page++;
        loadProducts("biz/waimai/product/product/items", searchKeyword, page, false);
      }

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        // Hides the empty view while reloading; onSuccess shows it again if the server reports a
        // total of zero.
        llNoData.setVisibility(View.GONE);
        page = 1;
        loadProducts("biz/waimai/product/product/items", searchKeyword, page, false);
      }
    });
    refreshLayout.setAutoLoadMore(true);
    //分组上下架
    llGroupStatus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        List<Item> itemList = new ArrayList<>();
        itemList = productAdapter.getItems();

        SparseBooleanArray checked = listView.getCheckedItemPositions();
        String builder = "";
        // Each checked id is prepended with a trailing comma: positions 0 and 2 holding ids 5 and
        // 9 give "9,5,", and the substring below drops the last comma to send "9,5". An empty
        // string means nothing is checked.
        for (int i = 0; i < checked.size(); i++) {
          if (checked.valueAt(i)) {
            builder = productList.get(checked.keyAt(i)).product_id + "," + builder;
          }
        }
        Log.e("xxxxxxxxxxxxxxxx", builder);
        if (TextUtils.isEmpty(builder)) {
          ToastUtils2.showToastText(SearchProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
        } else {
          if ("0".equals(shelfStatus)) {
            batchUpdateStatus("biz/waimai/product/product/batch_status", "1", builder.substring(0, builder.length() - 1));
          } else {
            batchUpdateStatus("biz/waimai/product/product/batch_status", "0", builder.substring(0, builder.length() - 1));
          }
        }
      }
    });


    etOrderNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed. The keyboard is hidden, and a
        // blank trimmed keyword shows a hint instead of loading. Otherwise startRefresh fires
        // onRefresh, which loads page 1 with the stored keyword.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          ((InputMethodManager) etOrderNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                  .hideSoftInputFromWindow(SearchProductManagerActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          searchKeyword = etOrderNum.getText().toString().trim();
          if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils2.showToastResId(SearchProductManagerActivity.this, R.string.请输入商品名称);
          } else {
            refreshLayout.startRefresh();
          }
          return true;
        }
        return false;
      }
    });
  }


  @OnClick({R.id.iv_back, R.id.ll_product_manager, R.id.ll_add_product, R.id.right_tv})
  public void onClick(View v) {
    Intent intent = new Intent();
    switch (v.getId()) {
      case R.id.ll_product_manager:
        // Puts rows into selection mode and labels the batch button with the action the group
        // listener will send for the current shelfStatus.
        productAdapter.setSelectionMode(true);
        productAdapter.notifyDataSetChanged();
        if ("0".equals(shelfStatus)) {
          tvShelveStatus.setText(R.string.上架);
        } else {
          tvShelveStatus.setText(R.string.下架);
        }
        this.enterEditMode();
        break;
      case R.id.ll_add_product:   //添加商品
        intent.setClass(this, AddOutDeliverProductActivity.class);
        intent.putExtra("types", "add");
        startActivityForResult(intent, REQUEST_CODE_PRODUCT);
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.right_tv:
        this.exitEditMode();
        break;
    }
  }


  /**
   * 搜索商品列表
   */
  public void loadProducts(String url, String searchName, final int page, boolean shelfStatus) {
    // The request body carries the title filter and the page number; JSONObject.put drops the
    // title key when the keyword is null.
    JSONObject jsonStr = new JSONObject();
    try {
      jsonStr.put("title", searchName);
      jsonStr.put("page", page);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    final String str = jsonStr.toString();

    // This boolean only decides whether a progress dialog is shown before the request.
    if (shelfStatus) {
      ProgressHelper.showProgress(this);
    }
    Log.e("xxxxxstr", str);
    HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
      @Override
      public void onFailure(int errorCode, String msg) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        ProgressHelper.dismissProgress();
        // Rolls back only a load-more page, and only if no newer request has moved the counter
        // since this one started.
        if (page > 1 && SearchProductManagerActivity.this.page == page) {
          SearchProductManagerActivity.this.page = page - 1;
        }
      }

      @Override
      public void onSuccess(BizResponse data) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        Data data1 = data.data;
        pageItems = data1.items;
        // The shared counter decides between replacing and appending. A first page leaves edit
        // mode, and setting the adapter again also clears the ListView's checked positions, so old
        // selections cannot point at new rows. productList is cleared here and refilled below to
        // keep its indices matching.
        if (SearchProductManagerActivity.this.page == 1) {
          exitEditMode();
          productList.clear();
          listView.setAdapter(productAdapter);
          productAdapter.setItems(pageItems);
          productAdapter.notifyDataSetChanged();
        } else {
          productAdapter.appendItems(pageItems);
          productAdapter.notifyDataSetChanged();
        }
        productList.addAll(pageItems);
        // total_count is compared as a string, so only an exact "0" shows the empty view.
        if ("0".equals(data.data.total_count)) {
          llNoData.setVisibility(View.VISIBLE);
        } else {
          llNoData.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * 上下架
   *
   * @param status "0" 下架，"1" 上架
   */
  public void batchUpdateStatus(String url, String status, String ids) {
    JSONObject jsonStr = new JSONObject();
    try {
      jsonStr.put("status", status);
      jsonStr.put("ids", ids);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    final String str = jsonStr.toString();
    // The dialog stays up until the request ends. On success the page resets, and startRefresh
    // reloads page 1 so the rows show their new status.
    ProgressHelper.showProgress(this);
    HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
      @Override
      public void onFailure(int errorCode, String msg) {
        ProgressHelper.dismissProgress();
      }

      @Override
      public void onSuccess(BizResponse data) {
        ProgressHelper.dismissProgress();
        page = 1;
        refreshLayout.startRefresh();
        ToastUtils2.showToastText(SearchProductManagerActivity.this, getString(R.string.修改成功));
      }
    });
  }


  /**
   * 上下架编辑状态
   */
  public void enterEditMode() {
    // Clears every check and the select-all state so a batch starts empty. It then disables
    // refresh and load-more, so the rows, and with them the checked positions, cannot change until
    // exitEditMode.
    List<Item> itemList = productAdapter.getItems();

    if (allSelected) {
      allSelected = !allSelected;
      ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
    }

    for (int i = 0; i < itemList.size(); i++) {
      listView.setItemChecked(i, false);
    }

    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadmore(false);
    refreshLayout.setAutoLoadMore(false);
    llBottomOne.setVisibility(View.GONE);
    llBottomTwo.setVisibility(View.VISIBLE);
    titleRight.setVisibility(View.VISIBLE);

  }

  /**
   * 退出上下架编辑状态
   */
  public void exitEditMode() {
    // Turns refresh, load-more and auto load-more back on and takes rows out of selection mode. It
    // also runs after every first-page load.
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadmore(true);
    refreshLayout.setAutoLoadMore(true);
    productAdapter.setSelectionMode(false);
    productAdapter.notifyDataSetChanged();

    llBottomOne.setVisibility(View.VISIBLE);
    llBottomTwo.setVisibility(View.GONE);
    titleRight.setVisibility(View.INVISIBLE);


  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only on REQUEST_CODE_PRODUCT with RESULT_OK, which covers both adding and editing a
    // product.
    if (REQUEST_CODE_PRODUCT == requestCode && resultCode == Activity.RESULT_OK) {
      refreshLayout.startRefresh();
    }
  }


}
