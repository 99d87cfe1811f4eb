/*
 * Shows advance orders in nine swipeable tabs: all, soon due, today, tomorrow and the five days
 * after. initViews builds the tab titles and the list fragments in the same order, nine of each,
 * so title i labels fragment i. It then gives both to the pager and ties the tab strip to it.
 * ButterKnife.bind fills the fields marked with BindView, so it must run after setContentView and
 * before initViews.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.adapter.TitledFragmentPagerAdapter;
import com.dorronor.waimaibiz.fragment.OrderListFragment2;
import com.mirara.waimaibiz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 预订单
 */
public class AdvanceOrderActivity extends BaseActivity {

    private static final String TAG = AdvanceOrderActivity.class.getSimpleName();
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    private List<Fragment> fragments;
    private String[] tabTitles;
    private TitledFragmentPagerAdapter pagerAdapter;


    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        tabTitles = new String[9];
        tabTitles[0] = getString(R.string.全部);
        tabTitles[1] = getString(R.string.即将到时);
        calendar.add(Calendar.DAY_OF_MONTH, 2);//今天往后延两天
        // Only the else branch moves the calendar, so the numbered labels start two days out.
        // Example: on the 30th of a 31-day month the five numbered labels read 1, 2, 3, 4, 5.
        for (int i = 2; i < 9; i++) {
            if (i == 2) {
                tabTitles[i] = getString(R.string.今日);
            } else if (i == 3) {
                tabTitles[i] = getString(R.string.明日);
            } else {
                tabTitles[i] = getString(R.string.day_format, calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // The dates passed to the fragments are counted in GMT+08:00, while the title calendar
        // uses the device's default time zone.
        Calendar calendarAll = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendarAll.setTime(new Date());
        fragments = new ArrayList<>();

        // Every tab passes the same first argument, 23. The first tab sets neither a date nor a
        // third argument, and the second passes 1 as the third argument.
        fragments.add(OrderListFragment2.newInstance(23, null, null));
        fragments.add(OrderListFragment2.newInstance(23, null, 1));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Seven dated tabs, starting with today, each given its date as yyyy-MM-dd.
        for (int i = 0; i < 7; i++) {
            String date = sdf.format(calendarAll.getTime());
            Log.e(TAG, date);
            fragments.add(OrderListFragment2.newInstance(23, date, null));
            calendarAll.add(Calendar.DATE, 1);
        }
        titleName.setText(R.string.预订单);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPage.setAdapter(pagerAdapter);
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);

    }

}
