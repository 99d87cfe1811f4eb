package com.dorronor.waimaibiz.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.mode.BaseResponse;
import com.dorronor.waimaibiz.adapter.FragmentPagerListAdapter;
import com.dorronor.waimaibiz.adapter.MessageAdapter2;
import com.dorronor.waimaibiz.fragment.LazyLoadFragment;
import com.dorronor.waimaibiz.fragment.MessageComplainFragment;
import com.dorronor.waimaibiz.fragment.MessageEvaluationFragment;
import com.dorronor.waimaibiz.fragment.MessageOrderFragment;
import com.dorronor.waimaibiz.fragment.MessageSystemFragment;
import com.dorronor.waimaibiz.util.ApiResultHandler;
import com.dorronor.waimaibiz.util.ApiClient;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.MessageBean;
import com.dorronor.waimaibiz.model.MessageListBean;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mirara.waimaibiz.R;

import com.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message screen with two title tabs. The title tab shows four message-category pages in a pager;
 * the chat tab shows a paged chat list. Butter Knife injects the views in onCreate, so no bound
 * field may be used before ButterKnife.bind.
 */
public class MessageManagerActivity extends BaseActivity {
    private static final String TAG = "jyw";
    @BindView(R.id.back_iv)
    ImageView titleBack;
    @BindView(R.id.title_tv)
    TextView titleName;
    @BindView(R.id.tv_chat_title)
    TextView mTvChatTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.orderInfo_msg)
    TextView orderInfoMsg;
    @BindView(R.id.orderInfo)
    LinearLayout orderInfo;
    @BindView(R.id.evaluateInfo_msg)
    TextView evaluateInfoMsg;
    @BindView(R.id.evaluateInfo)
    LinearLayout evaluateInfo;
    @BindView(R.id.complaintInfo_msg)
    TextView complaintInfoMsg;
    @BindView(R.id.complaintInfo)
    LinearLayout complaintInfo;
    @BindView(R.id.ll_qun)
    LinearLayout llQun;
    @BindView(R.id.ll_def)
    LinearLayout llDef;
    @BindView(R.id.systemInfo_msg)
    TextView systemInfoMsg;
    @BindView(R.id.systemInfo)
    LinearLayout systemInfo;
    @BindView(R.id.info_viewpager)
    NoSlideViewPager viewPager;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rvChatMessage)
    RecyclerView rvChatMessage;
    private FragmentPagerListAdapter pagerAdapter;
    /**
     * Order is fixed: positions 0 to 3 are order, evaluation, complaint and system, matching the
     * TabClickListener indices set in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MessageAdapter2 messageAdapter;
    private int selectedTab = 0;
    private boolean chatSelected = false;
    /**
     * 1-based page of the chat list sent with each request; reset to 1 to reload, incremented to
     * append.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run before initView, which reads every bound view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Index 1 selects the title tab and shows llDef; any other value selects the chat tab and
     * shows llQun. Either way paging restarts from page 1.
     */
    private void selectTab(int index) {
        Drawable drawable = getDrawable(R.drawable.msgtitle_bottom_line);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the
        // underline would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (index == 1) {
            titleName.setCompoundDrawables(null, null, null, drawable);
            mTvChatTitle.setCompoundDrawables(null, null, null, null);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            titleName.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvChatTitle.setTextColor(ContextCompat.getColor(this, R.color.msglist_unselected_textcolor));
            llDef.setVisibility(View.VISIBLE);
            llQun.setVisibility(View.GONE);
            chatSelected = false;
        } else {
            titleName.setCompoundDrawables(null, null, null, null);
            mTvChatTitle.setCompoundDrawables(null, null, null, drawable);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            titleName.setTextColor(ContextCompat.getColor(this, R.color.msglist_unselected_textcolor));
            mTvChatTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            llDef.setVisibility(View.GONE);
            llQun.setVisibility(View.VISIBLE);
            chatSelected = true;
        }
        page = 1;
        srlRefresh.autoRefresh();
    }

    private void initView() {
        titleName.setText(R.string.消息管理);

        titleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        mTvChatTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCurrentFragment();
            }
        });
        messageAdapter = new MessageAdapter2(this);
        rvChatMessage.setLayoutManager(new LinearLayoutManager(this));
        rvChatMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseListener<MessageBean>() {
            @Override
            public void onItemClick(int position, MessageBean messageBean) {
                Utils2.startContactDialogueFromMessage(MessageManagerActivity.this, messageBean);
            }
        });
        orderInfo.setOnClickListener(new TabClickListener(0));
        evaluateInfo.setOnClickListener(new TabClickListener(1));
        complaintInfo.setOnClickListener(new TabClickListener(2));
        systemInfo.setOnClickListener(new TabClickListener(3));
        fragments.add(new MessageOrderFragment());
        fragments.add(new MessageEvaluationFragment());
        fragments.add(new MessageComplainFragment());
        fragments.add(new MessageSystemFragment());
        pagerAdapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive beside the current one, so
        // switching categories does not recreate fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(selectedTab, false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old list before adding the first page.
                page = 1;
                Log.d(TAG, "onRefresh: 请求数据" + page);
                requestMessages();

            }
        });
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, whose items onSuccess appends to the existing list.
                page++;
                Log.d(TAG, "onRefresh: 请求数据" + page);
                requestMessages();
                // The counter keeps the next page only once onSuccess accepts it.
                page--;
            }
        });
    }

    private void requestMessages() {
        final int requestedPage = page;
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the page number, e.g. {"page":2}.
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.request(this, "biz/waimai/msg/getmsgstatic", jsonObject.toString(), true, new ApiResultHandler<BaseResponse<MessageListBean>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                srlRefresh.finishLoadMore();
                srlRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(String pathname, BaseResponse<MessageListBean> messageListBeanBaseResponse) {
                super.onSuccess(pathname, messageListBeanBaseResponse);
                // Page 1 replaces the list; any later page is appended.
                page = requestedPage;
                if (requestedPage == 1) {
                    messageAdapter.clearData();
                }
                List<MessageBean> items = messageListBeanBaseResponse.data.items;
                // A null or empty page adds nothing, but the adapter is still notified below.
                if (items != null && items.size() > 0) {
                    messageAdapter.addData(items);
                } else {
                    int currentPage = page;
                }
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Every entry in fragments must extend LazyLoadFragment, or this cast throws
     * ClassCastException. The pager position indexes the same list.
     */
    public void refreshCurrentFragment() {
        int index = viewPager.getCurrentItem();
        ((LazyLoadFragment) fragments.get(index)).onReload();
    }

    @OnClick(R.id.back_iv)
    public void onClick(View view) {
        // Only back_iv is wired to this method, so a click here always closes the screen.
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }


    /**
     * Each argument must be a decimal integer string; null, blank or non-numeric text makes
     * Integer.parseInt throw NumberFormatException. Counts below 1 hide the badge and counts above
     * 99 show "99+". For example, "0" hides, "42" shows "42", "150" shows "99+", and "007" shows
     * "007" because the original string is displayed.
     */
    public void updateBadges(String orderCount, String evaluateCount, String complaintInfo, String systemCount) {
        if (Integer.parseInt(orderCount) < 1) {
            orderInfoMsg.setVisibility(View.GONE);
        } else {
            orderInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(orderCount) > 99) {
                orderInfoMsg.setText("99+");
            } else {
                orderInfoMsg.setText(orderCount);
            }
        }
        if (Integer.parseInt(evaluateCount) < 1) {
            evaluateInfoMsg.setVisibility(View.GONE);
        } else {
            evaluateInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(evaluateCount) > 99) {
                evaluateInfoMsg.setText("99+");
            } else {
                evaluateInfoMsg.setText(evaluateCount);
            }
        }
        if (Integer.parseInt(complaintInfo) < 1) {
            complaintInfoMsg.setVisibility(View.GONE);
        } else {
            complaintInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(complaintInfo) > 99) {
                complaintInfoMsg.setText("99+");
            } else {
                complaintInfoMsg.setText(complaintInfo);
            }
        }
        if (Integer.parseInt(systemCount) < 1) {
            systemInfoMsg.setVisibility(View.GONE);
        } else {
            systemInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(systemCount) > 99) {
                systemInfoMsg.setText("99+");
            } else {
                systemInfoMsg.setText(systemCount);
            }
        }
    }

    /**
     * Click handler for one category row. The index is fixed at construction and must be a valid
     * position in fragments, 0 to 3.
     */
    public class TabClickListener implements View.OnClickListener {

        private int tabIndex = 0;

        public TabClickListener(int position) {
            this.tabIndex = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex, false);
        }
    }
}
