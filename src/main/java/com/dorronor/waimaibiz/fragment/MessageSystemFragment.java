/*
 * Lists system messages (request type 4) in a paged, pull-to-refresh list and marks them read.
 * initViews wires the adapter, row clicks and the refresh listener, then loadData starts the first
 * refresh. loadItems replaces or appends adapter items and sends all four counts to the host
 * activity. markRead posts a read request and, on success, flags rows and lowers the system count
 * locally. Both request callbacks override goLogin to log out through Utils2.
 */
package com.dorronor.waimaibiz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.adapter.MessageAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.Utils2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSystemFragment extends LazyLoadFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private MessageAdapter adapter;
    Data data;

    /**
     * Both flags gate loadData: initialized is set once the views are wired, and loaded is set
     * once any page arrives.
     */
    private boolean initialized = false;
    private boolean loaded = false;
    /**
     * This is the page last requested. It is reset to 1 by refresh, raised by load-more, and
     * lowered when a load-more fails.
     */
    private int page = 1;
    /**
     * This is the last clicked row, which markRead's success handler reads.
     */
    private int selectedPosition = 0;
    /**
     * This is the unread system count, taken from sysmsg_count of the last page and lowered by
     * markRead.
     */
    private int unreadCount = 0;

    @Override
    protected void loadData() {
        // Starts the first load only when the fragment is visible, the views are ready and nothing
        // has loaded; the refresh listener then fetches page 1.
        if (userVisible && !loaded && initialized) {
            if (page == 1) {
                refreshLayout.startRefresh();
            }
        }
    }

    @Override
    public void onReload() {
        // An empty id sends the mark-all request with type 4.
        markRead("biz/shop/msg/read", "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initViews() {
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                final List orders = adapter.getItems();
                final Item order = (Item) orders.get(position);
                // Only rows whose is_read is "0" send a request.
                if (order.is_read.equals("0")) {
                    markRead("biz/shop/msg/read", order.msg_id);
                }
            }
        });


        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(Color.rgb(116, 93, 92));
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // loads the next page
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                // System messages always request type 4.
                loadItems("biz/shop/msg/items", 4, page);
            }

            // reloads from the first page
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadItems("biz/shop/msg/items", 4, page);
            }
        });

        refreshLayout.setAutoLoadMore(true);
        initialized = true;
        loadData();
    }

    public void loadItems(String route, int type, int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(route, object.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int errCode, String message) {
                // Undoes the increment only if the page still matches this request. For example, a
                // failed page 3 goes back to 2, but a refresh that already reset the page to 1 is
                // kept.
                if (page > 1 && MessageSystemFragment.this.page == page) {
                    MessageSystemFragment.this.page = page - 1;
                }
                // Both indicators are stopped, since either a refresh or a load-more may be
                // pending.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }

            @Override
            public void onSuccess(BizResponse response) {
                loaded = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = response.data;
                // Page 1 replaces the items; later pages are appended.
                if (page == 1) {
                    adapter.setItems(data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(data.items);
                    adapter.notifyDataSetChanged();
                }

                // Only the system count is tracked here; the other three counts are passed through
                // unchanged.
                unreadCount = Integer.parseInt(data.sysmsg_count);
                updateBadges(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);
            }
        });
    }


    public void markRead(String route, String msg_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("msg_id", msg_id);
            // an empty id marks every message of this type as read
            if (TextUtils.isEmpty(msg_id)) {
                object.put("is_all", "1");
                object.put("type", "4");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestString = object.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(route, requestString, new HttpRequestCallback() {

            @Override
            public void onFailure(int errCode, String message) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                try {
                    final List orders = adapter.getItems();
                    // A mark-all flags every row before the selected-row step below.
                    if (TextUtils.isEmpty(msg_id)) {
                        for (Object item : orders) {
                            ((Item) item).is_read = "1";
                        }
                    }
                    Item o = (Item) orders.get(selectedPosition);
                    o.is_read = "1";
                    orders.set(selectedPosition, o);
                    adapter.setItems(orders);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                adapter.notifyDataSetChanged();
                // A single mark lowers the count by one, never below zero, and a mark-all then
                // overrides it with 0. For example, 3 unread becomes 2 for one message, or 0 for
                // all.
                if (unreadCount > 0) {
                    unreadCount--;
                }
                if (TextUtils.isEmpty(msg_id)) {
                    unreadCount = 0;
                }
                // The other three counts come from the last loaded response; only the system slot
                // uses the local count.
                updateBadges(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, "" + unreadCount);
            }
        });
    }

    public void updateBadges(String order, String pingjia, String tuisong, String system) {
        // Looks up the host on each call and skips the update when getActivity returns null
        // because the fragment is not attached.
        MessageManagerActivity activity = (MessageManagerActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.updateBadges(order, pingjia, tuisong, system);
    }
}
