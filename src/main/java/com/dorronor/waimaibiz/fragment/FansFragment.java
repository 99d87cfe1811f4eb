/*
 * Lists customer items fetched page by page from biz/member/fans and opens a customer detail
 * screen for a tapped row. initView sets up the list and the refresh layout, marks the view ready,
 * and calls loadData. loadData starts the first refresh only while the fragment is visible and
 * nothing has loaded yet. The refresh layout's callbacks then move page and call loadFans, whose
 * reply replaces the list for page 1 and appends to it for later pages.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.CustomerDetailsActivity;
import com.dorronor.waimaibiz.adapter.CustomerAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FansFragment extends LazyLoadFragment {


    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;


    private int page = 1;
    /**
     * Set only at the end of initView, so loadData cannot touch refreshLayout before it has been
     * configured.
     */
    private boolean viewReady = false;
    /**
     * Set by the first successful reply and cleared only by initView, so later loadData calls do
     * nothing once a load has succeeded. A failure leaves it false, and the next loadData call
     * tries again.
     */
    private boolean dataLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private CustomerAdapter customerAdapter;

    private void initView() {

        customerAdapter = new CustomerAdapter(getActivity());
        listView.setAdapter(customerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto the adapter's items, since no header views are added
                // to the list.
                Item item = (Item) customerAdapter.getItems().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("uid", item.uid);
                startActivity(intent);
            }
        });

        SinaRefreshView head = new SinaRefreshView(getActivity());
        head.setArrowResource(R.mipmap.arrow);
        head.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(head);
        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request so that a failed reply can compare page with its
                // own i.
                page = page + 1;
                loadFans("biz/member/fans", page);
            }


            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadFans("biz/member/fans", page);

            }

        });
        refreshLayout.setAutoLoadMore(true);
        // Reset here because initView creates a new, empty adapter that needs its first load
        // again.
        dataLoaded = false;
        viewReady = true;
        loadData();
    }


    @Override
    protected void loadData() {
        if (userVisible && !dataLoaded && viewReady) {
            page = 1;
            refreshLayout.startRefresh();
        }
    }


    /**
     * 加载数据
     */
    public void loadFans(String api, int i) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, params.toString(),new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Any success, even one for a later page, counts as loaded.
                dataLoaded = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> items = bizResponse.data.items;
                if (i == 1) {
                    customerAdapter.setItems(items);
                    customerAdapter.notifyDataSetChanged();
                } else {
                    customerAdapter.appendItems(items);
                    customerAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                // Steps page back after a failed load-more unless another request has moved it. A
                // failed page 4 with page still 4 leaves page at 3, so the next load-more retries
                // page 4.
                if (i > 1 && page == i) {
                    page = i - 1;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

}
