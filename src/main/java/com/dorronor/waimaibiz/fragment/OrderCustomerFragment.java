/*
 * Shows a paged customer list that loads from the server, with pull-to-refresh and automatic
 * load-more. onActivityCreated calls initViews, which wires the adapter, the item clicks to the
 * details screen and the refresh header and footer, then calls loadData. loadData starts a refresh
 * on the layout, whose listener requests page 1. A successful reply replaces or extends the
 * adapter's rows. The page field is shared by the refresh listener and the network callbacks, and
 * a failed load-more steps it back.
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
import com.dorronor.waimaibiz.util.Utils2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCustomerFragment extends LazyLoadFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Number of the last page requested, counted from 1; onRefresh resets it, onLoadMore raises it
     * before sending, and onFailure may lower it again.
     */
    private int page = 1;
    private CustomerAdapter adapter;
    /**
     * Set only at the end of initViews, so loadData does nothing until listView and refreshLayout
     * are wired.
     */
    private boolean viewCreated = false;
    /**
     * Set by the first successful reply so loadData does not reload; initViews clears it, so a
     * rebuilt view loads again.
     */
    private boolean hasLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        // Fills listView and refreshLayout through the generated binder, which initViews needs
        // before it touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initViews() {
        adapter = new CustomerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's uid is passed to the details screen under the key "uid".
                Item model = (Item) adapter.getItems().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("uid",model.uid);
                startActivity(intent);
            }
        });

        SinaRefreshView header = new SinaRefreshView(getActivity());
        header.setArrowResource(R.mipmap.arrow);
        header.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(header);
        com.lcodecore.tkrefreshlayout.footer.LoadingView bottom = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(bottom);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // pull to refresh: start again from the first page
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                requestOrderPage("biz/member/order", page);
            }

            // load more: request the next page
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                requestOrderPage("biz/member/order", page);
            }
        });
        // With this on, the layout calls onLoadMore itself when the list is scrolled to the
        // bottom.
        refreshLayout.setAutoLoadMore(true);
        viewCreated = true;
        hasLoaded = false;
        loadData();
    }


    /**
     * Sends a JSON body holding only the page number to the given path; the reply is handled in
     * the callbacks below.
     */
    public void requestOrderPage(String path, int page) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpRequestUtil.httpRequest(path, jsonObject.toString(), new HttpRequestCallback() {


            @Override
            public void onSuccess(BizResponse result) {
                hasLoaded = true;
                // Both indicators are ended whichever gesture started the request, since the
                // callback does not know which one it was.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                List<Item> list = result.data.items;
                // The branch reads the page argument, not the field page as it is when the reply
                // arrives. Page 1 replaces the list and any later page appends to it. For
                // example, 10 items on page 1 and 10 on page 2 give 20 rows.
                if (page == 1) {
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(list);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Steps back only after a failed load-more, and only if no later request has
                // changed the field. For example, if the field is 3 and the request for page 3
                // fails, it becomes 2, so the next load-more asks for 3 again; if a refresh has
                // reset it to 1 in the meantime, nothing changes.
                if (page > 1 && OrderCustomerFragment.this.page == page) {
                    OrderCustomerFragment.this.page = page - 1;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has bound the views, so initViews can use both fields.
        initViews();

    }

    // loads once, when the fragment is visible and its views are ready
    @Override
    protected void loadData() {
        if (userVisible && !hasLoaded && viewCreated) {
            // page is set before the refresh starts, so the first request asks for page 1.
            page = 1;
            refreshLayout.startRefresh();
        }
    }

}
