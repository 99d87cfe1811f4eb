/*
 * Hosts a two-tab customer manager: the first tab shows the order-customers fragment and the
 * second the fans fragment. The tabs are driven by a ViewPager. onCreate sets the layout, binds
 * the views and then builds the pager in initViews; the back button closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.adapter.TitledFragmentPagerAdapter;
import com.dorronor.waimaibiz.fragment.FansFragment;
import com.dorronor.waimaibiz.fragment.OrderCustomerFragment;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerManagerActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles by page index, kept in the same order as fragments.
     */
    CharSequence[] titles;

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private TitledFragmentPagerAdapter pagerAdapter;

    private void initViews() {
        titleName.setText(getString(R.string.客户管理));

        // titles[0] pairs with the first fragment added below and titles[1] with the second, so
        // both lists must keep the same order.
        titles = new CharSequence[]{getString(R.string.下单客户), getString(R.string.我的粉丝)};

        fragments.add(new OrderCustomerFragment());
        fragments.add(new FansFragment());
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps the page that is not showing alive, so switching tabs
        // does not rebuild it.
        viewPager.setOffscreenPageLimit(1);
        // setupWithViewPager fills the tab strip from the adapter's page titles and keeps the
        // selected tab in step with swipes; MODE_FIXED shares the width among the tabs.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);

    }


    /**
     * The back button is the only view routed here.
     */
    @OnClick(R.id.title_back)
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager);
        ButterKnife.bind(this);
        initViews();
    }
}
