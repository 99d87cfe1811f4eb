/*
 * Hosts three titled order pages in a ViewPager linked to a TabLayout, and opens the search or
 * filter screen from two header views. onCreateView binds the views, and onActivityCreated then
 * builds the pager. Each time the fragment is shown again, it posts a RefreshEvent tagged with the
 * selected tab index, so subscribers can reload that tab.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.adapter.TitledFragmentPagerAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends EmptyFragment {

    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages in tab order; index i is shown under tabTitles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TitledFragmentPagerAdapter pagerAdapter;
    CharSequence tabTitles[] = {"进行中", "已完成", "已取消"};
    /**
     * Request code that tags the filter screen's result when it is started for a result.
     */
    private static final int REQUEST_CODE_FILTER = 18;
    int orderCountPending;
    int orderCountCompleted;
    int orderCountCancelled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViewPager();

    }


    private void setupViewPager() {

        // Each call rebuilds the three pages in fragments, and this runs once per
        // onActivityCreated.
        fragments.clear();
        fragments.add(new ToOrderFragment());
        fragments.add(new CompletedFragment());
        fragments.add(new CancelFragment());
        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle and not the activity's.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // keep all three tab pages alive
        viewPager.setOffscreenPageLimit(2);

        // Takes the tab titles from the adapter's page titles and keeps the selected tab and the
        // page in step.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @OnClick({R.id.tv_filter, R.id.tv_order_num})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_order_num:
                intent.setClass(getActivity(), OrderSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_filter:
                // Started for a result under REQUEST_CODE_FILTER, unlike the search screen, which
                // is started plainly.
                startActivityForResult(new Intent(getContext(), FilterActivity.class), REQUEST_CODE_FILTER);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only when the fragment becomes visible through show or hide; hiding it posts nothing.
        if (!hidden) {
            int position = tableLayout.getSelectedTabPosition();
            // The tag is "l" followed by the tab index; for example, with the completed tab (index
            // 1) selected it is "l1".
            EventBus.getDefault().post(new RefreshEvent("l" + position));
        }
    }

}
