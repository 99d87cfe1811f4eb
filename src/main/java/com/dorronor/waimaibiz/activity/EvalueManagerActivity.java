/*
 * Shows a shop's evaluations in a pull-to-refresh list that loads further pages on demand,
 * filtered by three dropdown popups. onCreate binds the views before initViews, which builds the
 * adapters, refresh header and footer, and popups, then starts the first refresh. Refresh resets
 * pageNo to 1 and load-more increments it. Both go through requestItems, which sends the page and
 * the three filter codes; a page-1 response replaces the list and a later page is appended.
 * Picking a filter stores its code and restarts the refresh, and a RefreshEvent carrying "eva_ok"
 * posted to EventBus does the same.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.EvaCommonAdapter;
import com.dorronor.waimaibiz.adapter.ShopEvaluationAdapter;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价管理
 *
 */
public class EvalueManagerActivity extends BaseActivity
{
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null until then and
     * initViews must run after it.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.ll_satisfaction)
    LinearLayout llSatisfaction;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.line)
    View line;

    /**
     * The popups and their lists are built once in initViews; onClick calls isShowing on them
     * directly, so it relies on that having run.
     */
    PopupWindow contentPopup, satisfactionPopup, statusPopup;
    ListView contentListView, satisfactionListView, statusListView;

    private EvaCommonAdapter contentAdapter, satisfactionAdapter, statusAdapter;
    private ShopEvaluationAdapter shopAdapter;

    /**
     * Last page requested: refresh sets it to 1, load-more adds one before sending, and a failed
     * later page rolls it back.
     */
    private int pageNo = 1;

    List<String> contentItems = new ArrayList<>();
    List<String> satisfactionItems = new ArrayList<>();
    List<String> statusItems = new ArrayList<>();

    /**
     * The codes go out as the request's content, type and reply params. Each starts at 1, which
     * matches the 全部 entry at index 0 of its popup.
     */
    private int contentFilter = 1;  //有无内容：全部
    private int satisfactionFilter = 1; //满意程度
    private int replyFilter = 1; //回复状态：全部

    /**
     * Registers with EventBus, which onDestroy undoes. The final startRefresh goes through
     * onRefresh, so the first page is loaded with all three filters at 1.
     */
    private void initViews()
    {
        EventBus.getDefault().register(this);

        titleName.setText(R.string.评价管理);

        shopAdapter = new ShopEvaluationAdapter(this);
        listView.setAdapter(shopAdapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(this);
        refreshLayout.setBottomView(bottomView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout)
            {
                // The page is bumped before the request is sent. The success callback checks the
                // argument, not this field, to decide between append and replace.
                pageNo++;
                requestItems("biz/waimai/comment/items", pageNo);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout)
            {
                // Resetting to 1 makes onSuccess replace the list rather than append to it.
                pageNo = 1;
                requestItems("biz/waimai/comment/items", pageNo);
            }
        });
        refreshLayout.setAutoLoadMore(true);

        LayoutInflater inflater = LayoutInflater.from(this);

        // The order of these entries fixes the index that the item-click listener turns into a
        // filter code.
        contentItems.add(getString(R.string.全部));
        contentItems.add(getString(R.string.有内容));
        View contentPopupView = inflater.inflate(R.layout.popup_choose, null);
        contentListView = (ListView) contentPopupView.findViewById(R.id.lv_view);
        FrameLayout frameLayout = (FrameLayout) contentPopupView.findViewById(R.id.frame_layout);
        // A tap on the popup's frame_layout closes it through dismissPopup(0), which also clears
        // the header's selected state.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dismissPopup(0);
            }
        });
        contentAdapter = new EvaCommonAdapter(EvalueManagerActivity.this);
        contentAdapter.setData(contentItems);
        contentListView.setAdapter(contentAdapter);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id)
            {
                contentAdapter.setSelectedPosition(index);
                contentAdapter.notifyDataSetChanged();
                // The content filter has two entries: index 0 sends 1 and index 1 sends 2, the
                // same values index + 1 gives.
                contentFilter = index + 1;
                if (index == 0) {
                    tvContent.setText(R.string.有无内容);
                    contentFilter = 1;
                } else {
                    tvContent.setText(contentItems.get(index));
                    contentFilter = 2;
                }
                dismissPopup(0);
                // startRefresh is used instead of a direct request so that the refresh header
                // shows and onRefresh resets pageNo to 1 before the new filter is sent.
                refreshLayout.startRefresh();
            }
        });
        contentPopup = new PopupWindow(contentPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);

        satisfactionItems.add(getString(R.string.全部));
        satisfactionItems.add(getString(R.string.满意));
        satisfactionItems.add(getString(R.string.不满意));
        satisfactionItems.add(getString(R.string.一般));
        View satisfactionPopupView = inflater.inflate(R.layout.popup_choose, null);
        satisfactionListView = (ListView) satisfactionPopupView.findViewById(R.id.lv_view);
        FrameLayout frameLayout1 = (FrameLayout) satisfactionPopupView.findViewById(R.id.frame_layout);
        frameLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dismissPopup(1);
            }
        });
        satisfactionAdapter = new EvaCommonAdapter(EvalueManagerActivity.this);
        satisfactionAdapter.setData(satisfactionItems);
        satisfactionListView.setAdapter(satisfactionAdapter);
        satisfactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id)
            {
                satisfactionAdapter.setSelectedPosition(index);
                satisfactionAdapter.notifyDataSetChanged();
                // Indexes 0 to 3 map to codes 1 to 4; for example, 不满意 at index 2 sends type 3.
                satisfactionFilter = index + 1;
                if (index == 0) {
                    tvSatisfaction.setText(R.string.满意程度);
                } else {
                    tvSatisfaction.setText(satisfactionItems.get(index));
                }
                dismissPopup(1);
                refreshLayout.startRefresh();
            }
        });
        satisfactionPopup = new PopupWindow(satisfactionPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);

        statusItems.add(getString(R.string.全部));
        statusItems.add(getString(R.string.已回复));
        statusItems.add(getString(R.string.未回复));
        View statusPopupView = inflater.inflate(R.layout.popup_choose, null);
        statusListView = (ListView) statusPopupView.findViewById(R.id.lv_view);
        FrameLayout frameLayout2 = (FrameLayout) statusPopupView.findViewById(R.id.frame_layout);
        frameLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dismissPopup(2);
            }
        });
        statusAdapter = new EvaCommonAdapter(EvalueManagerActivity.this);
        statusAdapter.setData(statusItems);
        statusListView.setAdapter(statusAdapter);
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id)
            {
                statusAdapter.setSelectedPosition(index);
                statusAdapter.notifyDataSetChanged();
                // Indexes 0 to 2 map to reply codes 1 to 3; for example, 未回复 at index 2 sends 3.
                replyFilter = index + 1;
                if (index == 0) {
                    tvStatus.setText(R.string.回复状态);
                } else {
                    tvStatus.setText(statusItems.get(index));
                }
                dismissPopup(2);
                refreshLayout.startRefresh();
            }
        });
        statusPopup = new PopupWindow(statusPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);

        refreshLayout.startRefresh();
    }

    /**
     * Type 0 is content, 1 is satisfaction and 2 is status; other values do nothing. The selected
     * state is cleared even when the popup is not showing, so onClick can call this for every
     * popup without checking.
     */
    public void dismissPopup(int type)
    {
        switch (type) {
            case 0:
                if (contentPopup != null && contentPopup.isShowing()) {
                    contentPopup.dismiss();
                }
                llContent.setSelected(false);
                break;

            case 1:
                if (satisfactionPopup != null && satisfactionPopup.isShowing()) {
                    satisfactionPopup.dismiss();
                }
                llSatisfaction.setSelected(false);
                break;

            case 2:
                if (statusPopup != null && statusPopup.isShowing()) {
                    statusPopup.dismiss();
                }
                llStatus.setSelected(false);
                break;
        }
    }

    /**
     * The pageNo parameter goes into the request. The replace/append choice in onSuccess
     * reads the parameter, since the field may have changed by the time the response arrives.
     */
    public void requestItems(String path, final int pageNo)
    {
        // The filter fields are read when the request is sent, so a filter changed just before
        // startRefresh is already included.
        JSONObject params = new JSONObject();
        try {
            params.put("page", pageNo);
            params.put("content", contentFilter);
            params.put("type", satisfactionFilter);
            params.put("reply", replyFilter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(path, params.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg)
            {
                // Both finish calls are made because this response may answer either a refresh or
                // a load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Example: load-more raised the field to 3 and page 3 failed, so the field goes
                // back to 2 and the next load-more asks for 3 again. If a refresh has meanwhile
                // reset the field to 1, it no longer equals 3 and is left alone.
                if (pageNo > 1 && EvalueManagerActivity.this.pageNo == pageNo) {
                    EvalueManagerActivity.this.pageNo--;
                }
            }

            @Override
            public void onSuccess(BizResponse response)
            {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                List<Item> items = response.data.items;
                // The captured pageNo is checked, not the field, so a page-1 response always
                // replaces the list.
                if (pageNo == 1) {
                    shopAdapter.setItems(items);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    shopAdapter.appendItems(items);
                    shopAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each filter header first closes the other two popups, then toggles its own; the header's
     * selected state shows which popup is open.
     */
    @OnClick({R.id.title_back, R.id.ll_content, R.id.ll_satisfaction, R.id.ll_status})
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.ll_content:
                dismissPopup(1);
                dismissPopup(2);
                if (contentPopup.isShowing()) {
                    dismissPopup(0);
                } else {
                    // The popup and the line view below the filter bar are handed to
                    // Utils2.showPopupWindow with zero offsets.
                    Utils2.showPopupWindow(contentPopup, line, 0, 0);
                    llContent.setSelected(true);
                }
                break;

            case R.id.ll_satisfaction:
                dismissPopup(0);
                dismissPopup(2);
                if (satisfactionPopup.isShowing()) {
                    dismissPopup(1);
                } else {
                    Utils2.showPopupWindow(satisfactionPopup, line, 0, 0);
                    llSatisfaction.setSelected(true);
                }
                break;

            case R.id.ll_status:
                dismissPopup(0);
                dismissPopup(1);
                if (statusPopup.isShowing()) {
                    dismissPopup(2);
                } else {
                    Utils2.showPopupWindow(statusPopup, line, 0, 0);
                    llStatus.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_manager);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the register call in initViews, so this activity stops receiving
        // RefreshEvents once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event)
    {
        // Only the "eva_ok" message triggers a reload; other RefreshEvents are ignored, and
        // calling equals on the literal also covers a null message.
        if ("eva_ok".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

}
