/*
 * A form screen for creating or editing an out-delivery product and sending it to the server.
 * onCreate binds the views, creates the category list and then calls initPickers, which reads the
 * "types" extra: "add" starts a blank form and fetches categories, while "repair" fills the form
 * from the passed Item. Unit and system-category options are fetched on the first tap and shown in
 * pickers, while categories are chosen in a dialog that works on copies of the model list. Confirm
 * turns the fields into JSON, rejects an incomplete form, and posts it with an optional photo to a
 * create or update endpoint, finishing with RESULT_OK on success. The chosen stock mode lives in
 * the enabled state of two text views rather than in a field.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.dialog.ClassifyDialog;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddOutDeliverProductActivity extends BaseActivity {

    public static final String TAG = AddOutDeliverProductActivity.class.getSimpleName();

    /**
     * Values sent as sale_type and returned by getSaleType: 1 means a stock count is kept, and 0
     * means unlimited stock.
     */
    private static final int SALE_TYPE_LIMITED = 1;
    private static final int SALE_TYPE_INFINITE = 0;
    /**
     * Passed to the photo selector when it is launched and compared in onActivityResult to
     * recognise its result.
     */
    static int REQUEST_CODE_PHOTO = 0x111;
    static int REQUEST_CODE_CLASSIFY = 0x123;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.rl_product_select)
    RelativeLayout rlProductSelect;
    @BindView(R.id.et_ku_cun)
    EditText etKuCun;
    @BindView(R.id.et_line_num)
    EditText etLineNum;
    @BindView(R.id.et_sale_price)
    EditText etSalePrice;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tb_must_select)
    ToggleButton tbMustSelect;
    @BindView(R.id.tb_hot_select)
    ToggleButton tbHotSelect;
    @BindView(R.id.tb_recommend)
    ToggleButton tbRecommend;
    @BindView(R.id.tv_customer_store)
    TextView tvCustomerStore;
    @BindView(R.id.tv_infinity_store)
    TextView tvInfinityStore;
    @BindView(R.id.tv_selected_classify)
    TextView tvSelectedClassify;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.et_goods_desc)
    EditText etGoodsDesc;
    @BindView(R.id.ll_ku)
    LinearLayout llKu;
    @BindView(R.id.tb_onsale_select)
    ToggleButton tbOnsaleSelect;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.right_tv)
    TextView titleRight;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_sale_type)
    LinearLayout llSaleType;
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;


    /**
     * Every category model with its checked flag. It is created in onCreate, filled from the
     * edited item or the server, and replaced by the dialog's list on confirm. Only checked
     * entries are counted or submitted.
     */
    private ArrayList<ClassifyModel> selectedClassifies;
    /**
     * Parallel lists for the two-level classify picker: childNames.get(i) holds the child titles
     * under classifyNames.get(i).
     */
    private ArrayList<String> classifyNames = new ArrayList<>();
    /**
     * Unit names from the server, empty until the first successful fetch. Its size decides whether
     * a tap shows the picker or requests the units.
     */
    private ArrayList<String> unitNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> childNames = new ArrayList<>();
    private OptionsPickerView<String> classifyPicker;
    private OptionsPickerView<String> unitPicker;// 计价单位选择
    private String unit;
    /**
     * Either "add" or "repair" from the intent. submitProduct posts to the create endpoint only
     * for "add", and buildProductJson adds product_id only for "repair".
     */
    private String pageType;
    private List<Item> items = new ArrayList<>();
    private List<Item> systemItems = new ArrayList<>();
    private List<Childrens> childrens = new ArrayList<>();
    private List<Childrens> extraChildrens = new ArrayList<>();
    private Data itemData;
    private String cateId;
    /**
     * System category id, set from the edited item or from the system picker. It is sent as cat_id
     * only when non-empty.
     */
    private String catId;
    /**
     * Selected photo paths. Only the first is previewed and uploaded, and an empty list means no
     * photo part is sent.
     */
    List<String> photoPaths = new ArrayList<>();
    private OptionsPickerView<String> systemPicker;
    public String productId;

    /**
     * Sets the title and fills the form according to pageType. It runs from initPickers after
     * onCreate has created selectedClassifies, which the repair branch appends to. Any other
     * pageType leaves the form as laid out.
     */
    private void loadIntentData() {

        final Intent intent = getIntent();
        pageType = intent.getStringExtra("types");
        if ("add".equals(pageType)) {
            titleName.setText(R.string.添加新商品);
            // A new product starts with no categories, so the full list is fetched for the
            // classify dialog.
            loadClassifies();
        } else if ("repair".equals(pageType)) {
            titleName.setText(R.string.修改外送商品);
            btConfirm.setText(R.string.确认修改);

            Item item = (Item) intent.getSerializableExtra("item");
            // Without an item only the title and button text change, and the rest of the form
            // stays blank.
            if (item == null) {
                return;
            }
            // 填充基础信息
            Utils2.loadImage(this, ivAddPhoto, "" + item.photo);
            etProductName.setText(item.title);
            cateId = item.cate_id;
            // Each flag turns its toggle off only for exactly "0"; "1", any other value, or null
            // all leave it on.
            if ("0".equals(item.is_onsale)) {
                tbOnsaleSelect.setChecked(false);
            } else {
                tbOnsaleSelect.setChecked(true);
            }

            if ("0".equals(item.is_must)) {
                tbMustSelect.setChecked(false);
            } else {
                tbMustSelect.setChecked(true);
            }

            if ("0".equals(item.is_hot)) {
                tbHotSelect.setChecked(false);
            } else {
                tbHotSelect.setChecked(true);
            }
            if ("0".equals(item.is_tuijian)) {
                tbRecommend.setChecked(false);
            } else {
                tbRecommend.setChecked(true);
            }

            // 商品分类加载
            // 方案1. 从传入的item列表项的 cate_list 中加载
            if (item.cate_list != null) {
                selectedClassifies.addAll(item.cate_list);
            }

            // When the item carried categories, the label shows how many are checked, and it stays
            // unchanged if none are. Otherwise the full list is fetched, which fills the list but
            // does not update the label.
            if (selectedClassifies != null && selectedClassifies.size() > 0) {
                if (getCheckedClassifies().size() > 0) {
                    tvSelectedClassify.setText(getString(R.string.已选分类, getCheckedClassifies().size()));
                }
            } else {
                // 方案2. 从网络直接加载
                loadClassifies();
            }

            etLineNum.setText(item.orderby);
            etSalePrice.setText(item.price);
            etGroupPrice.setText(item.package_price);
            tvSaleType.setText(unit = item.unit);

            productId = item.product_id;
            // An unparseable or null sale_type leaves 0. So "1" or "2" selects custom stock, while
            // null or "abc" falls back to unlimited.
            int saleType = 0;
            try {
                saleType = Integer.parseInt(item.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A bare View carrying the chosen id lets switchStoreMode reuse its click path, which
            // only reads the id.
            View view = new View(AddOutDeliverProductActivity.this);
            if (saleType == 0) {
                // 无限库存
                view.setId(R.id.tv_infinity_store);
            } else {
                // The stock count is written before switchStoreMode runs, so its default of 999
                // applies only when sale_sku is empty.
                view.setId(R.id.tv_customer_store);
                // 自定义库存
                etKuCun.setText(item.sale_sku);
            }
            switchStoreMode(view);

            if (!TextUtils.isEmpty(item.intro)) {
                etGoodsDesc.setText(item.intro);
            }
            tvSystemName.setText(item.cat_name);
            catId = item.cat_id;
        }
    }

    /**
     * Joins each model's cate_id with commas, so ids 3, 7 and 12 give "3,7,12"; an empty list
     * gives "".
     */
    private String joinCateIds(@NonNull List<ClassifyModel> models) {

        if (models == null || models.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < models.size(); i++) {
            sb.append(models.get(i).getCate_id());
            if (i != models.size() - 1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Returns null when a required field is empty, which submitProduct reports as an incomplete
     * form. Otherwise it returns the request body as a JSON string.
     */
    private String buildProductJson() {

        if (TextUtils.isEmpty(etProductName.getText().toString())
                || TextUtils.isEmpty(etLineNum.getText().toString())
                || TextUtils.isEmpty(tvSelectedClassify.getText().toString())
                || TextUtils.isEmpty(tvSaleType.getText().toString())
                || TextUtils.isEmpty(etSalePrice.getText().toString())
                || TextUtils.isEmpty(etGroupPrice.getText().toString())) {
            return null;
        }

        // A stock count is required only in limited mode. In unlimited mode the hidden stock field
        // is ignored even if it still holds text.
        if (AddOutDeliverProductActivity.SALE_TYPE_LIMITED == getSaleType()
                && TextUtils.isEmpty(etKuCun.getText().toString())) {
            return null;
        }

        new RequestParams();
        JSONObject json = new JSONObject();
        try {

            // Only checked categories are sent, as one comma-separated string.
            json.put("cate_id", joinCateIds(getCheckedClassifies()));

            if ("repair".equals(pageType)) {
                json.put("product_id", productId);
            }
            json.put("title", etProductName.getText().toString());
            json.put("price", etSalePrice.getText().toString());
            json.put("package_price", etGroupPrice.getText().toString());
            json.put("sale_type", getSaleType());
            if (AddOutDeliverProductActivity.SALE_TYPE_LIMITED == getSaleType()) {
                json.put("sale_sku", etKuCun.getText().toString());
            }
            json.put("orderby", etLineNum.getText().toString());
            json.put("unit", tvSaleType.getText().toString());
            // Toggles go out as "1" or "0", the same strings loadIntentData reads back when
            // editing.
            json.put("is_onsale", tbOnsaleSelect.isChecked() ? "1" : "0");


            json.put("is_must", tbMustSelect.isChecked() ? "1" : "0");
            json.put("is_hot", tbHotSelect.isChecked() ? "1" : "0");
            json.put("is_tuijian", tbRecommend.isChecked() ? "1" : "0");

            // The system category goes out only once one is known: picked, or the edited product's own.
            if (!TextUtils.isEmpty(catId)) {
                json.put("cat_id", catId);
            }

            if (!TextUtils.isEmpty(etGoodsDesc.getText().toString())) {
                json.put("intro", etGoodsDesc.getText().toString());
            }

        } catch (JSONException e) {
            // A failed put leaves the fields added so far, and that partial object is still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns a new list on each call, empty rather than null when nothing is loaded, so callers
     * can iterate without checks.
     */
    @NonNull
    private List<ClassifyModel> getCheckedClassifies() {
        List<ClassifyModel> checked = new ArrayList<>();
        if (selectedClassifies == null || selectedClassifies.size() == 0) {
            return checked;
        }
        for (ClassifyModel m : selectedClassifies) {
            if (m.isChecked()) {
                checked.add(m);
            }
        }
        return checked;
    }

    /**
     * The disabled view marks the active mode: when the custom-stock view is disabled the result
     * is 1 (limited), otherwise 0.
     */
    private int getSaleType() {
        return !tvCustomerStore.isEnabled() ? 1 : 0;
    }

    /**
     * Paths are read for every result, but only a non-empty list for the photo request replaces
     * photoPaths and previews its first entry. Any other result keeps the previous photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
        if (requestCode == REQUEST_CODE_PHOTO && paths != null && !paths.isEmpty()) {
            photoPaths = paths;
            Utils2.loadImage(this, ivAddPhoto, paths.get(0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_deliver_product);
        // Views must be bound and selectedClassifies created before initPickers, since
        // loadIntentData writes to both.
        ButterKnife.bind(this);
        selectedClassifies = new ArrayList<>();
        initPickers();

    }

    /**
     * Hides the keyboard on entry, fills the form, then creates the three pickers. loadIntentData
     * does not use the pickers, and each picker gets its options only when its data arrives.
     */
    private void initPickers() {

        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        loadIntentData();

        classifyPicker = new OptionsPickerView<>(this);
        classifyPicker.setCancelable(true);

        unitPicker = new OptionsPickerView<>(this);
        unitPicker.setCancelable(true);

        systemPicker = new OptionsPickerView<>(this);
        systemPicker.setCancelable(true);
    }

    /**
     * The id list matches the views that the generated binder wires to this method.
     */
    @OnClick({R.id.iv_add_photo, R.id.right_tv, R.id.rl_product_select, R.id.ll_sale_type, R.id.tv_customer_store, R.id.tv_infinity_store, R.id.bt_confirm, R.id.ll_price, R.id.ll_package_price, R.id.title_back, R.id.rl_system_select})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_add_photo:
                PictureSelectorKt.selectPhoto(this, REQUEST_CODE_PHOTO, 1, 80);
                break;

            // 修改商品分类
            case R.id.rl_product_select:
                showClassifyDialog();
                break;

            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                switchStoreMode(v);
                break;

            case R.id.bt_confirm:
                submitProduct();
                break;

            case R.id.ll_price:
                showKeyboard(etSalePrice);
                break;

            case R.id.ll_package_price:
                showKeyboard(etGroupPrice);
                break;

            // Units are fetched once. After a non-empty response each tap just shows the picker,
            // while an empty or failed response makes the next tap fetch again.
            case R.id.ll_sale_type:
                if (unitNames != null && unitNames.size() > 0) {
                    unitPicker.show();
                } else {
                    requestOptions("biz/waimai/product/product/get_unit");
                }

                break;

            // 修改商品系统
            case R.id.rl_system_select:
                // Same lazy pattern for system categories, with the cache kept in systemItems.
                if (systemItems != null && systemItems.size() > 0) {
                    systemPicker.show();
                } else {
                    requestOptions("biz/waimai/cate/system");
                }
                break;

            case R.id.title_back:
                finish();
                break;

        }
    }

    /**
     * Focuses the field, puts the cursor after its text (for "12.5" the cursor goes to 4), then
     * asks the input method to show the keyboard.
     */
    private void showKeyboard(EditText targetEdit) {
        targetEdit.requestFocus();
        // 将光标移至文字最后
        if (!TextUtils.isEmpty(targetEdit.getText().toString())) {
            targetEdit.setSelection(targetEdit.getText().toString()
                    .length());
        }
        InputMethodManager imm = (InputMethodManager) targetEdit
                .getContext().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(targetEdit, 0);
    }

    /**
     * Opens the category dialog on copies of the current models; a null list means nothing opens.
     * If categories have not arrived yet, the dialog receives an empty list.
     */
    private void showClassifyDialog() {

        if (selectedClassifies == null) {
            return;
        }

        // 浅显一层克隆保证原for循环中的model安全不被修改（弹窗后取消选择即可还原状态）
        ArrayList<ClassifyModel> models = new ArrayList<>();
        for (int i = 0; i < selectedClassifies.size(); i ++) {
            models.add(selectedClassifies.get(i).clone());
        }

        final ClassifyDialog dialog = new ClassifyDialog(this);
        dialog.setModels(models);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The confirm listener is attached after show. It replaces selectedClassifies with the
        // dialog's models and recounts the checked entries for the label.
        dialog.setOnConfirmListener(v -> {
            onClassifyConfirmed(dialog, v);
        });
    }

    private void onClassifyConfirmed(ClassifyDialog dialog, View v) {
        selectedClassifies = dialog.getModels();
        tvSelectedClassify.setText(getString(R.string.已选分类, getCheckedClassifies().size()));
    }

    /**
     * Marks the chosen mode by disabling its view and enabling the other, which getSaleType reads
     * later. Custom stock shows the count field and fills it with 999 when empty. Unlimited stock
     * hides the field but keeps its text.
     */
    private void switchStoreMode(View v) {
        if (v.getId() == R.id.tv_customer_store) {
            //库存
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);

            etKuCun.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(etKuCun.getText().toString())) {
                etKuCun.setText("999");
            }

        } else if (v.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);

            etKuCun.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches all categories with an empty JSON body and, on success, refills selectedClassifies.
     * The progress indicator is dismissed on both success and failure.
     */
    private void loadClassifies() {

        JSONObject json = new JSONObject();
        String requestJson = json.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequestWithGenericity(
                "biz/waimai/product/cate/all",
                requestJson,
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {

                    @Override
                    public void onSuccess(BaseResponse<BaseDataModel<ClassifyModel>> response) {
                        ProgressHelper.dismissProgress();
                        super.onSuccess(response);

                        List<ClassifyModel> models = response.getData().getItems();
                        // The list is refilled in place and the category label is left as it was.
                        selectedClassifies.clear();
                        selectedClassifies.addAll(models);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.e(TAG, "onFailure: " + message);
                        ProgressHelper.dismissProgress();
                    }
                });
    }

    /**
     * Fetches picker options with an empty JSON body, then fills and shows the picker matching the
     * url; a new endpoint needs its own case. Any other url only dismisses the progress indicator.
     */
    public void requestOptions(final String url) {

        String requestJson = new JSONObject().toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, requestJson,
                new HttpRequestCallback() {

                    @Override
                    public void onSuccess(BizResponse response) {
                        ProgressHelper.dismissProgress();

                        switch (url) {
                            case "biz/waimai/product/cate/items":
                                itemData = response.data;
                                items = itemData.items;
                                // Builds one child-title list per parent, in the same order as
                                // items, so picker indexes map straight back to items.
                                for (int i = 0; i < items.size(); i++) {
                                    classifyNames.add(items.get(i).title);
                                    childrens = items.get(i).childrens;
                                    ArrayList<String> childs = new ArrayList<>();
                                    for (int a = 0; a < childrens.size(); a++) {
                                        childs.add(childrens.get(a).title);
                                    }
                                    // Only the first parent gets a single "" child when it has
                                    // none, so the second column has an entry to show.
                                    if (i == 0 && childs.size() == 0) {
                                        childs.add("");
                                    }
                                    childNames.add(childs);
                                }

                                if (classifyNames.size() != 0) {
                                    classifyPicker.setPicker(classifyNames, childNames, true);
                                    classifyPicker.setCyclic(false, false, true);
                                }

                                classifyPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int optionsOne, int optionsTwo, int optionsThree) {
                                        // A parent without children selects its own cate_id and
                                        // title. Otherwise the child at the second index is used,
                                        // and the label reads parent title, "-", child title.
                                        if (items.get(optionsOne) == null || items.get(optionsOne).childrens == null || items.get(optionsOne).childrens.size() == 0) {
                                            cateId = items.get(optionsOne).cate_id;
                                            tvSelectedClassify.setText(items.get(optionsOne).title);
                                        } else {
                                            cateId = items.get(optionsOne).childrens.get(optionsTwo).cate_id;
                                            tvSelectedClassify.setText(items.get(optionsOne).title + "-" + items.get(optionsOne).childrens.get(optionsTwo).title);
                                        }
                                    }
                                });

                                classifyPicker.show();
                                break;
                            case "biz/waimai/cate/system":
                                // systemNames keeps the order of systemItems, so the picked index
                                // maps straight back to its cat_id.
                                systemItems = response.data.items;
                                ArrayList<String> systemNames = new ArrayList<>();
                                for (Item system : systemItems) {
                                    systemNames.add(system.title);
                                }
                                systemPicker.setPicker(systemNames);
                                systemPicker.setOnoptionsSelectListener((one, two, three) -> {
                                    catId = systemItems.get(one).cat_id;
                                    tvSystemName.setText(systemNames.get(one));
                                });
                                systemPicker.show();
                                break;
                            case "biz/waimai/product/product/get_unit":
                                // Units arrive as a plain string list in datas. The picked unit is
                                // stored in unit and shown in tvSaleType, whose text
                                // buildProductJson sends as unit.
                                unitNames = response.datas;
                                unitPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int optionsOne, int optionsTwo, int optionsThree) {

                                        unit = unitNames.get(optionsOne);
                                        tvSaleType.setText(unitNames.get(optionsOne));
                                    }
                                });
                                unitPicker.setPicker(unitNames);
                                unitPicker.setCyclic(false, false, false);
                                unitPicker.show();
                                break;

                        }

                    }

                    // Failure only hides the progress indicator and leaves the caches unchanged,
                    // so a later tap can retry.
                    @Override
                    public void onFailure(int code, String message) {
                        ProgressHelper.dismissProgress();
                    }

                    @Override
                    public void goLogin() {
                        Utils2.logout(AddOutDeliverProductActivity.this);
                    }
                });

    }

    /**
     * Builds the body and stops with a toast when it is null. Otherwise it posts the body as a
     * multipart form, with the optional photo, to the create or update endpoint.
     */
    public void submitProduct() {

        String json = buildProductJson();
        if (json == null) {
            Toast.makeText(this, R.string.请填写完资料, Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        // The JSON goes out as form field "data" and is also handed to requestFileData on its own.
        params.addFormDataPart("data", json);
        // Only the first selected path is uploaded. When editing without picking a new photo, no
        // photo part is sent.
        if (this.photoPaths.size() > 0) {
            String string = this.photoPaths.get(0);
            params.addFormDataPart("photo", new File(string));
        }


        ProgressHelper.showProgress(this);
        // Any pageType other than "add", including null, posts to update.
        String urlPath = "add".equals(pageType) ? "biz/waimai/product/product/create" : "biz/waimai/product/product/update";
        HttpRequestUtil.requestFileData(
                urlPath,
                params,
                json,
                new HttpRequestCallback() {

                    @Override
                    public void onSuccess(BizResponse response) {
                        // The result is set before finish so the screen that started this one
                        // receives RESULT_OK.
                        setResult(RESULT_OK);
                        ProgressHelper.dismissProgress();

                        if ("add".equals(pageType)) {
                            ToastUtils2.showToastText(AddOutDeliverProductActivity.this, getString(R.string.添加商品成功));
                        } else {
                            ToastUtils2.showToastText(AddOutDeliverProductActivity.this, getString(R.string.修改成功));
                        }

                        finish();
                    }

                    // On failure the progress indicator is hidden and the form stays open with its
                    // input.
                    @Override
                    public void onFailure(int code, String message) {
                        ProgressHelper.dismissProgress();
                    }

                    @Override
                    public void goLogin() {
                        Utils2.logout(AddOutDeliverProductActivity.this);

                    }
                });
    }

}
