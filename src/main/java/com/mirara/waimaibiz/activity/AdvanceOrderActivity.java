/*
 * Shows advance orders in six tabs, one per day starting today. initData builds the six tab titles
 * and six AdvanceOrderFragment pages, giving each page its day as a "date" argument. It then hands
 * the titles and fragments to one adapter and links the TabLayout to the ViewPager. Titles and
 * fragments are matched by index, so both loops must produce the same count.
 */
package com.mirara.waimaibiz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.adapter.OrderListFragmentAdapter;
import com.mirara.waimaibiz.fragment.AdvanceOrderFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AdvanceOrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.title_name)
    TextView titleName;
    private OrderListFragmentAdapter mAdapter;
    private String[] titles;//标签标题
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Titles and dates come from two separate calendars: titles use the device's default time
     * zone, while fragment dates use GMT+08:00.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int count = 6;
        titles = new String[count];
        boolean flag = true;
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                titles[0] = "今天";
            } else if (i == 1) {
                titles[1] = "明天";
            } else {
                // Indices 0 and 1 keep fixed labels and never move the calendar, so index 2 jumps
                // two days and each later index moves one day. For example, starting on day 28 of
                // a 30-day month gives 30日, 1日, 2日, 3日.
                calendar.add(Calendar.DATE, flag ? 2 : 1);
                titles[i] = calendar.get(Calendar.DATE) + "日";
                flag = false;
            }
        }

        // The month from Calendar is zero-based, so 1 is added. Values are not zero-padded, so
        // month 3 day 5 is written as "-3-5".
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        mFragmentList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Fragment fragment = new AdvanceOrderFragment();
            mFragmentList.add(fragment);

            Log.e("SimpleDateFormat", "initData: " + "当前时间：" + mYear + "-" + mMonth + "-" + day);

            Bundle bundle = new Bundle();
            // The date is read before the calendar moves on, so fragment i gets today plus i days.
            bundle.putString("date", mYear + "-" + mMonth + "-" + day);
            fragment.setArguments(bundle);

            cal.add(Calendar.DAY_OF_MONTH, 1);
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
        titleName.setText("预订单");
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
