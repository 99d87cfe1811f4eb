/*
 * Shows the specifications of one product in a pull-to-refresh list, lets the user delete a row or
 * open the add screen, and reloads when told the specs changed. onCreate binds the views, then
 * initViews registers with EventBus, reads product_id from the launching intent and starts a
 * refresh. That refresh's listener calls loadItems to fill the adapter and the title. A delete
 * from a row goes through deleteSpec, which removes the matching row on success. A RefreshEvent
 * carrying spe_ok restarts the refresh, and onDestroy unregisters from EventBus.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dorronor.waimaibiz.adapter.SpecificationAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格页面
 */

 @Deprecated
public class SpecificationActivity extends BaseActivity {
    /**
     * These view fields are set by the view binder and are usable only after ButterKnife.bind in
     * onCreate.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.list_view)
    ListView lvMessage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Read from the intent extra. It is sent unchanged in every load and passed on to the add
     * screen.
     */
    private String productId;
    private List<Item> items = new ArrayList<>();
    private SpecificationAdapter adapter;
    /**
     * -1 means no row has been operated on yet.
     */
    private int selectedPosition = -1;

    private void initViews() {
        // Paired with the unregister in onDestroy, so events arrive only while the activity is
        // alive.
        EventBus.getDefault().register(this);
        productId = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter.setListener(new SpecificationAdapter.SpecOperateListener() {
            @Override
            public void onOperate(String operate, int position) {
                // The row index of the latest operate call is kept. The delete success callback
                // finds its row by spec id instead of this index.
                selectedPosition = position;
                // Operations other than delete only update selectedPosition.
                Item item = (Item) adapter.getItems().get(position);
                if ("delete".equals(operate)) {
                    deleteSpec("biz/waimai/product/product/spec/delete", item.spec_id);
                }
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Every pull or startRefresh reloads the whole list for the same product id.
                loadItems("biz/waimai/product/product/spec/items", productId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Load-more is off and its callback is empty, so the header refresh is the only path that
        // fetches. startRefresh then fires onRefresh for the first load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.startRefresh();
    }

    /**
     * get items
     */
    public void loadItems(String url, String product_id) {
        // The request body is {"product_id": ...}; the key is a constant, so the JSONException
        // branch is not expected in practice.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int statusCode, String msg) {
                // The refresh indicator is stopped on both outcomes; on failure the previously
                // shown list stays.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                refreshLayout.finishRefreshing();
                Data data = bizResponse.data;
                // Replaces the list wholesale rather than merging, so a reload shows exactly the
                // server's items.
                items = data.items;
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                titleName.setText(data.product_name);
            }
        });
    }

    /**
     * delete spec
     */
    public void deleteSpec(String url, final String spec_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spec_id", spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        // The progress dialog opens before the request and is dismissed in both callbacks.
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, jsonString, new HttpRequestCallback() {
            @Override
            public void onFailure(int statusCode, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(SpecificationActivity.this, getString(R.string.删除成功));
                // Removes the row locally instead of reloading, looking it up by the deleted
                // spec id in the current list.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (TextUtils.equals(spec_id, ((Item) adapter.getItems().get(i)).spec_id)) {
                        // break stops after the first match, so only one row is removed even if
                        // ids repeat, and removing inside the indexed loop is harmless. If nothing
                        // matches, the list is unchanged but still redrawn.
                        adapter.getItems().remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_bottom})
    public void onClick(View view) {
        // The intent is built on every click, but only the add branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_bottom:
                intent.setClass(this, AddSpecificationActivity.class);
                // Passes type "add" and the current product id to the add screen.
                intent.putExtra("type", "add");
                intent.putExtra("product_id", productId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        // Binding has to happen before initViews, which uses lvMessage and refreshLayout.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the spe_ok message triggers a reload; any other message is ignored.
        if (event.getmMsg().equals("spe_ok")) {
            refreshLayout.startRefresh();
        }
    }
}
