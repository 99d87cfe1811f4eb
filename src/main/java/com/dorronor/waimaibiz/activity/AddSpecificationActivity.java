/*
 * Form screen that creates a new product specification or edits an existing one, chosen by the
 * "type" intent extra. onCreate binds the views, then initData fills the form in edit mode. The
 * two store buttons act as a toggle whose disabled member marks the selected sale type. The photo
 * button opens a picker whose result lands in onActivityResult and photoPaths. The title's right
 * button validates the fields and calls submitSpecification, which posts JSON plus an optional
 * photo and finishes on success.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddSpecificationActivity extends BaseActivity {

    /**
     * Integer codes sent as sale_type; infinity store is the fallback whenever a stored value
     * cannot be parsed.
     */
    private static final int SALE_TYPE_INFINITY_STORE = 0;
    private static final int SALE_TYPE_CUSTOMER_STORE = 1;


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.right_tv)
    TextView titleRight;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.ed_product_name)
    EditText etProductName;
    @BindView(R.id.et_ku_num)
    EditText etKuNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;

    private Item specItem;
    private String productId;
    static int photoRequestCode = 273;
    static int cameraRequestCode = 291;
    private String requestType;
    /**
     * Replaced as a whole by onActivityResult; only the first entry is uploaded, and an empty list
     * means no photo part is sent.
     */
    List<String> photoPaths = new ArrayList<>();
    @BindView(R.id.tv_customer_store)
    TextView tvCustomerStore;
    @BindView(R.id.tv_infinity_store)
    TextView tvInfinityStore;


    // The disabled option is the one currently selected
    private int getSaleType() {
        // Any state where the customer button is enabled, including both buttons enabled, reads as
        // infinity store.
        if (!tvCustomerStore.isEnabled()) {
            return SALE_TYPE_CUSTOMER_STORE;
        }
        return SALE_TYPE_INFINITY_STORE;
    }


    private void initData() {
        //设置标题
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        Intent intent = getIntent();
        requestType = intent.getStringExtra("type");
        // Any type other than "add", including a missing extra, takes the edit path and reads a
        // serialized Item from "item".
        if ("add".equals(requestType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            specItem = (Item) intent.getSerializableExtra("item");
            Utils2.loadImage(this, ivAddPhoto, specItem.spec_photo + "");
            etProductName.setText(specItem.spec_name);
            int saleType = SALE_TYPE_INFINITY_STORE;
            try {
                // A null or non-numeric sale_type throws here and leaves saleType at infinity
                // store.
                saleType = Integer.parseInt(specItem.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A throwaway view carrying the chosen button's id lets switchStoreType apply the same
            // toggle a real click would; e.g. sale_type "1" gives tv_customer_store, which
            // disables that button and shows the stock field.
            View tempView = new View(this);
            if (saleType == SALE_TYPE_INFINITY_STORE) {
                tempView.setId(R.id.tv_infinity_store);
            } else {
                tempView.setId(R.id.tv_customer_store);
                // Stock is prefilled only for customer-store specs, matching the field being
                // visible only then.
                etKuNum.setText(specItem.sale_sku);
            }
            switchStoreType(tempView);
            etPrice.setText(specItem.price);
            etGroupPrice.setText(specItem.package_price);
        }

    }

    private void switchStoreType(View view) {
        // Ids other than the two store buttons leave the toggle unchanged.
        if (view.getId() == R.id.tv_customer_store) {
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuNum.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuNum.setVisibility(View.GONE);
        }
    }

    /**
     * 提交规格
     */
    public void submitSpecification(String specName, String groupPrice, String kuNum, String price) {
        // Builds the request body: product_id identifies the parent product when adding, and
        // spec_id identifies the existing spec when editing.
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            if ("add".equals(requestType)) {
                object.put("product_id", productId);
            } else {
                object.put("spec_id", specItem.spec_id);
            }
            object.put("package_price", groupPrice);
            object.put("spec_name", specName);
            object.put("sale_type", getSaleType());
            // sale_sku is taken directly from the stock field's text and sent only when customer
            // store is selected.
            if (getSaleType() == SALE_TYPE_CUSTOMER_STORE) {
                object.put("sale_sku", etKuNum.getText().toString());
            }
            object.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same JSON string goes both into the "data" form part and, as a separate argument, to
        // requestFileData.
        String jsonInput = object.toString();
        params.addFormDataPart("data", jsonInput);
        if (photoPaths.size() != 0) {
            String photopath = photoPaths.get(0);
            Log.e("myPhotopath", "request: " + photoPaths);
            params.addFormDataPart("spec_photo", new File(photopath));
        }
        String requestAction;
        requestAction = "add".equals(requestType) ? "biz/waimai/product/product/spec/create" : "biz/waimai/product/product/spec/update";
        // The progress dialog is dismissed in onSuccess and onFailure, while goLogin calls logout
        // instead.
        ProgressHelper.showProgress(this);
        HttpRequestUtil.requestFileData(requestAction, params, jsonInput, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                // Posts a RefreshEvent tagged "spe_ok" to EventBus subscribers before showing the
                // toast and finishing.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                if ("add".equals(requestType)) {
                    ToastUtils2.showToastText(AddSpecificationActivity.this, getString(R.string.添加成功));
                } else {
                    ToastUtils2.showToastText(AddSpecificationActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            @Override
            public void goLogin() {
                Utils2.logout(AddSpecificationActivity.this);
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressHelper.dismissProgress();
            }
        });
    }


    @OnClick({R.id.title_back, R.id.iv_add_photo,
            R.id.right_tv, R.id.tv_customer_store,
            R.id.tv_infinity_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                switchStoreType(v);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_add_photo:
                PictureSelectorKt.selectPhoto(this, photoRequestCode, 1, 80);
                break;
            case R.id.right_tv:
                String specName = etProductName.getText().toString().trim();
                String kuNum = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String groupPrice = etGroupPrice.getText().toString().trim();
                // Stock is required only when customer store is selected; e.g. customer store with
                // a blank stock field shows the toast and returns before the other checks run.
                if (getSaleType() == SALE_TYPE_CUSTOMER_STORE && TextUtils.isEmpty(kuNum)) {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                    return;
                }
                // Name, price and group price are required for both sale types; the inputs are
                // trimmed, so text of only whitespace counts as empty.
                if (!TextUtils.isEmpty(specName) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(groupPrice)
                ) {
                    this.submitSpecification(specName, groupPrice, kuNum, price);
                } else {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paths are read before the request code is checked; results for other codes, or an empty
        // selection, leave photoPaths and the preview unchanged.
        List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
        if (requestCode == photoRequestCode && paths != null && !paths.isEmpty()) {
            photoPaths = paths;
            Utils2.loadImage(this, ivAddPhoto, paths.get(0));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must happen before initData, since
        // initData writes to the bound views.
        setContentView(R.layout.activity_add_specification);
        ButterKnife.bind(this);
        initData();
    }
}
