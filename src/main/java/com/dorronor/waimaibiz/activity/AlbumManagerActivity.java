/*
 * Shows the album management screen. After the layout is bound the title is set, and the back
 * button closes the screen. The two album rows both open EviAlbumActivity and differ only by the
 * string "type" extra they pass.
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

/**
 * 相册管理的界面
 */

public class AlbumManagerActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;


    private void initView(){
        titleName.setText(R.string.相册管理);
    }

    /**
     * One handler serves all three views, and the switch on the clicked id picks the action. A new
     * clickable id therefore needs an entry here and a case below.
     */
    @OnClick({R.id.title_back,R.id.ll_evi_album,R.id.ll_product_album})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_evi_album://餐厅
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);

                break;
            case R.id.ll_product_album://商品
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum);
        // Binding must come before initView, which writes to titleName, because that field is null
        // until binding.
        ButterKnife.bind(this);
        initView();
    }
}
