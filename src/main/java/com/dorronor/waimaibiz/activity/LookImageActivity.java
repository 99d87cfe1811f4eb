/*
 * Shows a swipeable gallery of network images whose URLs come in the launching intent under
 * "pics". onCreate inflates the layout and binds the pager. setupViews then builds one
 * NetImageFragment per URL, passing the URL as the "url" argument, and gives that list to a pager
 * adapter. Two labels show the total count and the 1-based number of the current page, and a page
 * change listener keeps the second one in step.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimaibiz.fragment.NetImageFragment;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class LookImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.look_img_pager)
    ViewPager lookImgPager;

    FragmentManager fragmentManager;
    /**
     * fragments and picUrls share indexes. getItem(i) reads fragments while getCount reads
     * picUrls, so both lists must stay the same size.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> picUrls = new ArrayList<>();
    FragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        final TextView currentImgView = (TextView) findViewById(R.id.current_img);
        TextView imgCountView = (TextView) findViewById(R.id.img_count);
        picUrls = getIntent().getExtras().getStringArrayList("pics");
        fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < picUrls.size(); i++) {
            NetImageFragment fragment = new NetImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", picUrls.get(i));
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
        imgCountView.setText(picUrls.size() + "");
        pagerAdapter = new FragmentPagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return picUrls.size();
            }
        };
        lookImgPager.setAdapter(pagerAdapter);
        // page is a 0-based index, and -1 is the default when the extra is absent. In that case
        // the pager stays on its first page and the current label keeps its layout text. For
        // example, page 2 selects the third image and shows "3".
        int page = getIntent().getIntExtra("page", -1);
        if (page != -1) {
            lookImgPager.setCurrentItem(page);
            currentImgView.setText((page + 1) + "");
        }

        lookImgPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Turns the 0-based index into the 1-based number shown beside the total, so index
                // 0 of 5 images shows "1".
                currentImgView.setText((i+1)+"");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
