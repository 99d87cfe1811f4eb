/*
 * A menu screen that sets its title on creation; one row opens OutDeliverProductManagerActivity,
 * another opens ProductCategoryManagerActivity, and the back control finishes it.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirara.waimaibiz.R;

@Deprecated
public class ProductManagerActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;

    @OnClick({R.id.title_back, R.id.ll_product_manager, R.id.ll_product_category_manager})
    public void onClick(View v) {
        // One Intent serves both row branches, which each set the target class before starting it.
        // The back branch never uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_product_manager:
                intent.setClass(this, OutDeliverProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_product_category_manager:
                intent.setClass(this, ProductCategoryManagerActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        // Binding must come before initTitle, which writes to the bound title view.
        ButterKnife.bind(this);

        initTitle();
    }

    private void initTitle() {
        titleName.setText(R.string.商品管理);
    }
}
