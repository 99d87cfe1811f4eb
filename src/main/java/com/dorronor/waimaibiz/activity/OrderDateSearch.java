/*
 * Shows one date's orders in two swipeable tabs, one page of completed orders and one of cancelled
 * orders, each titled with a count from the server. onCreate sets the layout and binds views, then
 * initViews reads the "date" extra and shows it as the title. initViews hands the same argument
 * Bundle to both fragments and attaches the pager to the tab strip. Last, it posts the date to the
 * total-count endpoint, and on success the callback rewrites both tab titles with counts and
 * pushes them into the adapter. The adapter and tabTitles must exist before that request, since
 * the callback writes into both.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.adapter.TitledFragmentPagerAdapter;
import com.dorronor.waimaibiz.fragment.SearchCancelFragment;
import com.dorronor.waimaibiz.fragment.SearchCompletedFragment;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDateSearch extends BaseActivity{

    @BindView(R.id.tableLayout) TabLayout tableLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.title_name)
    TextView titleName;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index 0 is the completed tab and index 1 the cancelled tab, matching the order of fragments;
     * both entries are overwritten with count-bearing titles when the request succeeds.
     */
    CharSequence[] tabTitles;
    private TitledFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_date);
        // Binding must come before initViews, which dereferences titleName, viewPager and
        // tableLayout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        tabTitles = new CharSequence[]{getString(R.string.已完成),getString(R.string.已取消)};
        titleName.setText(date);

        // A single Bundle is shared by both fragments, so both read the same date.
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        SearchCompletedFragment completedFragment = new SearchCompletedFragment();
        completedFragment.setArguments(bundle);
        SearchCancelFragment cancelFragment = new SearchCancelFragment();
        cancelFragment.setArguments(bundle);
        fragments.add(completedFragment);
        fragments.add(cancelFragment);

        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the adapter's page titles, so later title changes show up only
        // after the adapter reports a data change.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        loadOrderCount("biz/waimai/order/total_count",date);
    }

    @OnClick({R.id.title_back})
    public void onClick(View v){
        if (v.getId() == R.id.title_back){
            finish();
        }
    }

    public void loadOrderCount(String url, String date){
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the request still goes out with an empty JSON object.
            jsonObject.put("date",date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                Data data = bizResponse.data;
                int cancel_count = data.cancel_count;
                int complete_order = data.complete_count;
                // Example: complete_count 5 and cancel_count 2 give the completed string followed
                // by "(5)" and the cancelled string followed by "(2)".
                tabTitles[0] = getString(R.string.已完成) + "(" + complete_order + ")";
                tabTitles[1] = getString(R.string.已取消) + "(" + cancel_count + ")";
                pagerAdapter.setTitles(tabTitles);
                // This makes the TabLayout rebuild its tabs from the new titles set just above.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }
}
