/*
 * Form screen that creates a product specification or edits an existing one, chosen by the "type"
 * intent extra. initData fills the form from an Item in edit mode. onClick handles the photo
 * picker, the two stock-mode toggles and the submit button. The stock mode is held only in the
 * enabled state of the two toggle views: processTextViewState writes it and getStoreType reads it
 * back. A photo taken with the camera or picked from the gallery is stored as a path in
 * myPhotopath. request compresses that photo, posts the form as JSON plus the image to the create
 * or update endpoint, and on success posts a RefreshEvent and closes the screen.
 */
package com.mirara.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.utils.ImageCaptureManager;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.ToastUtil;
import com.mirara.waimaibiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSpecificationActivity extends BaseActivity {

    /**
     * These values are sent as sale_type: 0 means unlimited stock, 1 means a stock count entered
     * in etKuNum. initData reads the same codes back from an existing item.
     */
    private static final int INFINITY_STORE = 0;
    private static final int CUSTOM_STORE = 1;
    private String speType;//"add" 为新增规格，否则为修改
    private String productId;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_customer_store)
    TextView tvCustomerStore;
    @BindView(R.id.tv_infinity_store)
    TextView tvInfinityStore;
    @BindView(R.id.right_tv)
    TextView titleRight;
    @BindView(R.id.et_ku_num)
    EditText etKuNum;
    @BindView(R.id.ed_product_name)
    EditText etProductName;
    /**
     * Holds at most one local path. It is empty when no new picture was chosen, and in that case
     * request sends no spec_photo part. In edit mode the existing photo is only displayed from the
     * item, so the list stays empty until the user picks a new one.
     */
    List<String> myPhotopath = new ArrayList<>();

    private Item items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, because it writes to the bound views.
     */
    private void initData() {
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        // In add mode only the parent product id is needed. Otherwise the serialized Item must be
        // present, since its spec_id is needed later by request.
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            items = (Item) intent.getSerializableExtra("item");
            Utils.setImg(this, ivAddPhoto, items.spec_photo + "");
            etProductName.setText(items.spec_name);

            // A missing or non-numeric sale_type falls back to 0, so the form opens in
            // unlimited-stock mode. For example, "1" gives custom stock and shows sale_sku in
            // etKuNum.
            int saleType = 0;
            try {
                saleType = Integer.parseInt(items.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An unattached View carrying the chosen toggle's id lets processTextViewState set the
            // mode without a real click; only its id is read.
            View textView = new View(this);
            if (saleType == 0) {
                textView.setId(R.id.tv_infinity_store);
            } else {
                textView.setId(R.id.tv_customer_store);
                etKuNum.setText(items.sale_sku);
            }
            processTextViewState(textView);

            etPrice.setText(items.price);
            etGroupPrice.setText(items.package_price);

        }
    }

    @OnClick({R.id.title_back,R.id.iv_add_photo, R.id.right_tv, R.id.tv_customer_store, R.id.tv_infinity_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: //返回
                finish();
                break;
            case R.id.iv_add_photo:
                // With no photo chosen the sheet offers take/choose (type 1); once a photo exists
                // it offers preview/delete (type 2).
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.right_tv://完成
                String productName = etProductName.getText().toString().trim();
                String kuNum = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String groupPrice = etGroupPrice.getText().toString().trim();

                // A stock count is required only in custom-stock mode; name, price and package
                // price are required in both modes. Any empty field shows the same toast and stops
                // before the request.
                if (getStoreType() == CUSTOM_STORE) {
                    if (TextUtils.isEmpty(kuNum)) {
                        ToastUtil.show(this, getString(R.string.请将信息补充完整));
                        return;
                    }
                }
                if (TextUtils.isEmpty(productName) || TextUtils.isEmpty(price) || TextUtils.isEmpty(groupPrice)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                request(productName, groupPrice, kuNum, price);
                break;
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                processTextViewState(view);
                break;
        }
    }

    /**
     * The selected toggle is the disabled one. Selecting custom stock disables tvCustomerStore and
     * shows etKuNum; selecting unlimited does the opposite and hides etKuNum. Views with any other
     * id change nothing.
     */
    private void processTextViewState(View view) {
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
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;

    /**
     * The tag argument only gates the actions: every branch checks it equals "logo", and any other
     * tag makes item clicks do nothing.
     */
    public void showPhotoDialog(final int type, final String tag) {
        List<TieBean> items = new ArrayList();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        // Bottom sheet with a cancel button; its cancel callback below does nothing extra.
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(tag)) {
                                Intent intent = null; // 调取系统拍照
                                try {
                                    // The capture manager prepares the photo's output location and
                                    // its intent. If that throws, the camera is not started and
                                    // nothing else changes.
                                    intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(tag)) {
                                // The selector is limited to one picture, matching the single-path
                                // use of myPhotopath.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(AddSpecificationActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(tag)) {
                            }
                            break;
                        case 1:
                            if ("logo".equals(tag)) {
                                // Deleting restores the placeholder image and empties the list, so
                                // the next tap offers take/choose again and request uploads no
                                // photo.
                                Utils.setLocalImg(AddSpecificationActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, leave the photo and the
     * list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // Clearing first keeps a single entry, the path the capture manager wrote the new
            // photo to.
            myPhotopath.clear();
            String path = captureManager.getCurrentPhotoPath();
            myPhotopath.add(path);
            Glide.with(this).load(new File(path)).into(ivAddPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's list replaces myPhotopath outright. The preview is updated only when it
            // holds exactly one path.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
            }
        }
    }

    /**
     * Reads the mode back from the toggles: if the customer-store toggle is still enabled it was
     * not selected, so the mode is INFINITY_STORE; otherwise it is CUSTOM_STORE.
     */
    private int getStoreType() {
        boolean enable = tvCustomerStore.isEnabled();
        return enable ? INFINITY_STORE : CUSTOM_STORE;
    }

    /**
     * 添加规格
     *
     * @param productName
     * @param groupPrice
     * @param supplier
     * @param price
     */
    public void request(String productName, String groupPrice, String supplier, String price) {
        // The form is sent as one JSON string in the "data" part. Add mode identifies the parent
        // by product_id, while edit mode identifies the specification by spec_id.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            if ("add".equals(speType)) {
                jsonObject.put("product_id", productId);
            } else {
                jsonObject.put("spec_id", items.spec_id);
            }
            jsonObject.put("package_price", groupPrice);
            jsonObject.put("spec_name", productName);
            jsonObject.put("sale_type", getStoreType());
            // sale_sku is read again from etKuNum here and is left out entirely in unlimited mode.
            if (getStoreType() == CUSTOM_STORE) {
                jsonObject.put("sale_sku", etKuNum.getText().toString());
            }
            jsonObject.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        params.addFormDataPart("data", data);
        if (myPhotopath.size() != 0) {
            String imgPath = myPhotopath.get(0);
            // The compressed copy is written to the cache directory and uploaded; the picture file
            // is left as it is.
            String uploadPath = new File(getCacheDir(), new File(imgPath).getName()).getPath();
            Utils.compressPicture(imgPath, uploadPath);
            Log.e("myPhotopath", "request: " + myPhotopath);
            params.addFormDataPart("spec_photo", new File(uploadPath));
        }
        // The same mode test picks the endpoint, so add mode calls create and every other type
        // calls update.
        String uri = "add".equals(speType) ? "biz/waimai/product/product/spec/create"
                : "biz/waimai/product/product/spec/update";
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(uri, params,data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // The "spe_ok" event is posted before finish so screens listening on the default
                // EventBus can reload their specification lists.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                if ("add".equals(speType)) {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.添加成功));
                } else {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure only the progress dialog is closed; the screen and its input stay
                // open, so the user can submit again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddSpecificationActivity.this);
            }
        });
    }
}
