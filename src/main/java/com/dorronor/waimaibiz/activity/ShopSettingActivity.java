/*
 * Shows a shop's settings screen whose rows open other screens, using shop data fetched from the
 * server. Each onResume, and each RefreshEvent carrying "shop_set", posts an empty JSON body to
 * the shop info endpoint and caches the returned data, its verify part and its info text in
 * fields. onClick reads that cache: the three verification rows do nothing until verify is loaded,
 * the bulletin row sends info out and takes an edited value back through onActivityResult, and the
 * push row needs a non-empty data.url. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopSettingActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_push)
    TextView tvPush;

    /**
     * These three are null until loadShopInfo first succeeds; onClick checks verify and data
     * before use but passes info on as it is.
     */
    private Data data;
    private Verify verify;
    private String info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Registering at creation rather than in onResume means refresh events still arrive while
        // another screen covers this one.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in any screen opened from onClick once
        // the user returns.
        loadShopInfo("biz/shop/info/info");
    }

    /**
     * The progress dialog is shown before the request and dismissed on both the failure and
     * success paths, so neither outcome leaves it open.
     */
    public void loadShopInfo(String url) {
        JSONObject json = new JSONObject();
        // An empty object serialises to "{}", so the request carries no parameters.
        String jsonStr = json.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, jsonStr, new HttpRequestCallback() {
            @Override
            public void onFailure(int type, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // The whole cache is replaced from the latest response, so verify and info always
                // match the same reply.
                data = response.data;
                verify = data.verify;
                info = data.info;
                // is_push is compared as a string: "1" selects the first label, and any other
                // value, null included, selects the second.
                tvPush.setText("1".equals(data.is_push) ?  R.string.已开启 : R.string.未开启);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101, which the bulletin row uses, is handled; other results are
        // ignored.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    // Android calls onActivityResult before onResume, so this edited text stands
                    // only until the reload started in onResume succeeds and overwrites info.
                    info = data.getStringExtra("info");
                }
                break;
        }
    }

    @OnClick({R.id.title_back, R.id.ll_verify_identity, R.id.ll_business_license, R.id
            .ll_catering_license, R.id.ll_bank_setting, R.id.ll_album, R.id.ll_bulletin, R.id
            .ll_address, R.id.tv_push})
    public void onClick(View view) {
        // Both objects are built up front, but only the cases that need them fill them in; the
        // address and push cases build their own intents.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity:
                // A null verify means no load has succeeded yet, so the tap is ignored rather than
                // opening the screen without data.
                if (verify == null) {
                    return;
                }
                intent.setClass(ShopSettingActivity.this, IdentityVerifyActivity.class);
                // The screen opened here reads the cached verify object from the extras under the
                // key "verify".
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                if (verify == null) {
                    return;
                }
                intent.setClass(ShopSettingActivity.this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                if (verify == null) {
                    return;
                }
                intent.setClass(ShopSettingActivity.this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting:
                intent.setClass(ShopSettingActivity.this, SetBankActivity
                        .class);
                startActivity(intent);
                break;
            case R.id.ll_album:
                intent.setClass(ShopSettingActivity.this, EviAlbumActivity
                        .class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_bulletin://公告
                intent.setClass(ShopSettingActivity.this, BulletinManagerActivity.class);
                // info is null if no load has succeeded yet; it is sent as it stands.
                intent.putExtra("info", info);
                // Code 101 is the one onActivityResult checks to take back the edited info.
                startActivityForResult(intent,101);
                break;
            case R.id.ll_address:
                startActivity(new Intent(this,SetAddressActivity.class));
                break;
            case R.id.tv_push:
                // The web view opens only after a load with a non-empty url; otherwise the tap
                // does nothing.
                if (data != null && !TextUtils.isEmpty(data.url)) {
                    Intent pushIntent = new Intent(this, IdentifyWebViewActivity.class);
                    pushIntent.putExtra("url", data.url);
                    startActivity(pushIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "shop_set" message triggers a reload; any other RefreshEvent is ignored.
        if (event.getmMsg().equals("shop_set")) {
            loadShopInfo("biz/shop/info/info");
        }
    }
}
