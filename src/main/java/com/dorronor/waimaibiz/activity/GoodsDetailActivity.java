/*
 * Edits one product in a data-bound form and posts it to the server. onCreate wires the fields and
 * starts loading the unit and meal-time choices into options. It then either shows a fresh product
 * or loads one by productId. show makes the loaded bean the shared goods that listeners,
 * child-screen results and save read and write. Specs live in goods' spec_data and appear as rows
 * only when there are two or more; otherwise the bound specInfo holds the single price and stock.
 * Most server calls go through request, which shows a loading indicator, checks the response and
 * registers the call so onDestroy disposes it.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.common.utils.LoadingTransformer;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.binding.GoodsDetailBinding;
import com.dorronor.waimaibiz.binding.ItemSpecManagerBinding;
import com.dorronor.waimaibiz.dialog.UniversalItemDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.dorronor.waimaibiz.model.SubCateInfoBean;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.viewmodel.ProductEditViewModel;
import com.mirara.waimaibiz.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品编辑 (外卖, or 堂食 when Api.isTangshi): a product loaded by id, or a new one. Name, categories, unit, meal
 * time, order, tags and cover picture; one price and stock, or specs (a row each); attributes. Saves with create or
 * edit, deletes an existing product.
 */
public class GoodsDetailActivity extends AppCompatActivity {
    /**
     * Absent or null in the intent means a new product; its presence decides title, delete
     * visibility and create versus edit.
     */
    private static final String EXTRA_PRODUCT_ID = "productId";
    /**
     * These three codes are told apart in onActivityResult: photo upload, category choice and
     * attribute editing.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CATE = 2;
    private static final int REQUEST_ATTRIBUTE = 3;

    /**
     * A single service is used for 外卖 and 堂食, because each call takes its endpoint path as an
     * argument.
     */
    private final BizApi apiService = RetrofitClient.getRetrofit().create(BizApi.class);
    /**
     * Holds every subscription made here so that onDestroy can cancel those still running.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private GoodsDetailBinding binding;
    /**
     * Set by show; the click handlers that read or change it expect show to have run.
     */
    private GoodsInfoBean goods;
    /**
     * Unit and meal-time lists; until they arrive the pickers do nothing, because choose returns
     * on a null list.
     */
    private GoodsUnitAndTimeResponse.ItemBean options;
    private String productId;

    /** productId null: a new product. */
    public static Intent createIntent(Context context, String productId) {
        return new Intent(context, GoodsDetailActivity.class).putExtra(EXTRA_PRODUCT_ID, productId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_detail);
        binding.setSelected(true);
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        ((TextView) findViewById(R.id.title)).setText(productId == null ? R.string.添加商品 : R.string.编辑商品);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        binding.tvDetail5.setVisibility(productId == null ? View.GONE : View.VISIBLE);
        binding.ivGoodsCover.setOnClickListener(v -> PictureSelectorKt.selectPhoto(this, REQUEST_PHOTO, 1, 60));
        binding.tvDetail3.setOnClickListener(v -> startActivityForResult(SelectCateActivity.newIntent(this, goods.getCate_data()), REQUEST_CATE));
        // The chosen unit is written only to tvDetail9's text.
        binding.tvDetail9.setOnClickListener(v -> choose(options == null ? null : options.getUnit(), (position, unit) -> binding.tvDetail9.setText(unit)));
        // A meal-time pick sets both the value and the label that save sends, as well as the shown
        // text.
        binding.tvDetail4.setOnClickListener(v -> choose(options == null ? null : options.getChucan_time(), (position, time) -> {
            goods.setChucan_time(time.time);
            goods.setChucan_time_label(time.label);
            binding.tvDetail4.setText(time.label);
        }));
        // The attributes label and the attribute list both open the same editor with the current
        // attributes; the result returns as REQUEST_ATTRIBUTE.
        View.OnClickListener editAttributes = v -> startActivityForResult(ManageAttributeActivity.createIntent(this, goods.getSpecification()), REQUEST_ATTRIBUTE);
        binding.tvDetail1.setOnClickListener(editAttributes);
        binding.llSpecList.setOnClickListener(editAttributes);
        binding.tvDetail8.setOnClickListener(v -> addSpec());
        binding.tvDetail7.setOnClickListener(v -> save());
        // Delete posts {"product_id": ...} to the 堂食 or 外卖 delete path and finishes with RESULT_OK
        // on success.
        binding.tvDetail5.setOnClickListener(v -> request(apiService.deleteGoods(productIdJson(),
                Api.isTangshi ? "biz/dinein/product/delete" : Api.API_PRODUCT_DELETE), result -> done()));
        // ViewModelProviders returns this same instance in onActivityResult, so an upload started
        // there reports to this observer.
        ProductEditViewModel viewModel = ViewModelProviders.of(this).get(ProductEditViewModel.class);
        viewModel.getUploadResult().observe(this, data -> {
            // The uploaded picture's value goes into photo, which save sends, and into photo_img.
            goods.setPhoto(data.photo);
            goods.setPhoto_img(data.photo);
        });
        // Runs alongside the product load but outside request, so it shows no loading dialog and
        // failures are only logged.
        requests.add(apiService.getGoodsUnitAndTime(Api.API_PRODUCT_UNIT).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> options = response.getItems(), Throwable::printStackTrace));
        if (productId == null) {
            GoodsInfoBean fresh = new GoodsInfoBean();
            // A new product starts on sale ("1") with sale_type "0".
            fresh.setIs_onsale("1");
            fresh.setSale_type("0");
            show(fresh);
        } else {
            request(apiService.getProductDetail(productIdJson(), Api.isTangshi ? Api.API_TANG_SHI_PRODUCT_DETAIL : Api.API_PRODUCT_DETAIL), this::show);
        }
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }

    private void show(GoodsInfoBean loaded) {
        goods = loaded;
        // When photo_img is missing, it falls back to photo.
        if (goods.getPhoto_img() == null) {
            goods.setPhoto_img(goods.getPhoto());
        }
        List<SpecificationInfoBean> specs = goods.getSpec_data();
        // Exactly one spec binds that spec as the single price and stock block. With none or
        // several, a spec built from the product's own fields by toSpecification is bound instead.
        binding.setSpecInfo(specs != null && specs.size() == 1 ? specs.get(0) : SpecConvertKt.toSpecification(goods));
        binding.setGoodsInfo(goods);
        showSpecs();
        showAttributes();
    }

    private <T> void choose(List<T> items, UniversalItemDialog.OnItemSelectedListener<T> listener) {
        // A null list means options has not loaded yet, so no dialog opens.
        if (items == null) {
            return;
        }
        UniversalItemDialog<T> dialog = new UniversalItemDialog<>(this);
        dialog.setItems(items);
        dialog.setListener(listener);
        dialog.show();
    }

    /** Specs beyond one: the single price and stock become the first spec, a blank one follows. */
    private void addSpec() {
        // With no specs, the bound single block, named after the title, becomes spec one and a
        // blank spec follows, giving 2 rows. With 2 specs, a third blank row is added.
        List<SpecificationInfoBean> specs = goods.getSpec_data() == null ? new ArrayList<>() : new ArrayList<>(goods.getSpec_data());
        if (specs.isEmpty()) {
            SpecificationInfoBean single = binding.getSpecInfo();
            single.setSpec_name(goods.getTitle());
            specs.add(single);
        }
        specs.add(new SpecificationInfoBean());
        goods.setSpec_data(specs);
        showSpecs();
    }

    private void showSpecs() {
        // Cleared first so that repeated calls do not stack duplicate rows.
        binding.llTagList.removeAllViews();
        List<SpecificationInfoBean> specs = goods.getSpec_data();
        // Under two specs, no rows are drawn and the single bound block stands in.
        if (specs == null || specs.size() < 2) {
            return;
        }
        for (SpecificationInfoBean spec : specs) {
            // attachToRoot true adds the row to llTagList; executePendingBindings fills it at once
            // rather than on the next frame.
            ItemSpecManagerBinding row = ItemSpecManagerBinding.inflate(getLayoutInflater(), binding.llTagList, true);
            row.setEditable(true);
            row.setSpec(spec);
            row.executePendingBindings();
        }
    }

    private void showAttributes() {
        binding.llSpecList.removeAllViews();
        if (goods.getSpecification() == null) {
            return;
        }
        for (AttributeInfoBean attribute : goods.getSpecification()) {
            TextView line = new TextView(this);
            // For example, key 辣度 with values 微辣 and 中辣 shows "辣度：微辣、中辣".
            line.setText(attribute.getKey() + "：" + TextUtils.join("、", attribute.getVal()));
            binding.llSpecList.addView(line);
        }
    }

    /** One spec: it carries the product's name; several: each must be complete. */
    private void save() {
        // A list holding one spec is treated like none: spec_data is sent empty and the bound
        // block supplies price and stock.
        List<SpecificationInfoBean> specs = goods.getSpec_data() == null || goods.getSpec_data().size() < 2
                ? new ArrayList<>() : goods.getSpec_data();
        // first supplies the top-level price, package_price, sale_sku and max_sku; with several
        // specs these come from spec one.
        SpecificationInfoBean first = specs.isEmpty() ? binding.getSpecInfo() : specs.get(0);
        if (specs.isEmpty()) {
            first.setSpec_name(goods.getTitle());
        }
        // Each spec is checked in turn, and the first incomplete one stops the save with a toast.
        for (SpecificationInfoBean spec : specs.isEmpty() ? java.util.Collections.singletonList(first) : specs) {
            if (!SpecCheckKt.isIntegrityValid(spec)) {
                Toast.makeText(this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            JSONObject data = new JSONObject();
            // product_id is sent only when editing, matching the edit endpoint chosen below.
            if (productId != null) {
                data.put("product_id", productId);
            }
            List<SubCateInfoBean> cates = goods.getCate_data();
            // Only the first chosen category is sent; no category sends "".
            data.put("cate_id", cates == null || cates.isEmpty() ? "" : cates.get(0).getCate_id());
            data.put("title", goods.getTitle()).put("unit", goods.getUnit()).put("orderby", goods.getOrderby())
                    .put("photo", goods.getPhoto()).put("is_onsale", goods.getIs_onsale()).put("sale_type", goods.getSale_type())
                    .put("chucan_time", goods.getChucan_time()).put("chucan_time_label", goods.getChucan_time_label())
                    .put("is_hot", flag(binding.tbOption1.isChecked())).put("is_must", flag(binding.tbOption2.isChecked()))
                    .put("is_tuijian", flag(binding.tbOption3.isChecked())).put("is_reset", flag(binding.tbOption4.isChecked()))
                    .put("price", first.getPrice()).put("package_price", first.getPackage_price())
                    .put("sale_sku", first.getSale_sku()).put("max_sku", first.getMax_sku());
            JSONArray specData = new JSONArray();
            for (SpecificationInfoBean spec : specs) {
                specData.put(SpecConvertKt.specToJson(spec));
            }
            JSONArray attributes = new JSONArray();
            if (goods.getSpecification() != null) {
                for (AttributeInfoBean attribute : goods.getSpecification()) {
                    attributes.put(SpecConvertKt.attributeToJson(attribute));
                }
            }
            data.put("spec_data", specData).put("specification", attributes);
            String api = productId == null ? (Api.isTangshi ? Api.API_TANGSHIPRODUCT_CREATE : Api.API_PRODUCT_CREATE)
                    : (Api.isTangshi ? Api.API_TANG_SHI_PRODUCT_EDIT : Api.API_PRODUCT_EDIT);
            request(apiService.createProduct(data.toString(), api), result -> done());
        } catch (JSONException e) {
            // JSONException is turned into an unchecked crash instead of sending a partial body.
            throw new IllegalStateException(e);
        }
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /**
     * For example, productId "12" gives {"product_id":"12"}; both the detail load and delete use
     * it.
     */
    private String productIdJson() {
        try {
            return new JSONObject().put("product_id", productId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }

    private <T> void request(Flowable<BaseResponse<T>> call, Consumer<T> onSuccess) {
        // The steps run in this order: work on the IO thread, delivery on the main thread, a
        // loading dialog, ResponseCheck on the response, and then the observer.
        requests.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer<>(this, true)).map(new ResponseCheck<>(false))
                .subscribeWith(new RequestObserver<T>(true) {
                    @Override
                    public void onSuccess(T result) {
                        try {
                            // A checked exception from the callback is rethrown unchecked instead
                            // of being swallowed.
                            onSuccess.accept(result);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // Only the first selected path is uploaded; the view model's result then reaches the
            // observer set in onCreate.
            List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths != null && !paths.isEmpty()) {
                ViewModelProviders.of(this).get(ProductEditViewModel.class).uploadProductImage(this, paths.get(0));
            }
        } else if (requestCode == REQUEST_CATE) {
            // cate_data is replaced wholesale with the list chosen in SelectCateActivity.
            goods.setCate_data((ArrayList<SubCateInfoBean>) data.getSerializableExtra(SelectCateActivity.INTENT_PARAM_SELECTED_CATES));
        } else if (requestCode == REQUEST_ATTRIBUTE) {
            goods.setSpecification((ArrayList<AttributeInfoBean>) data.getSerializableExtra(ManageAttributeActivity.EXTRA_ATTRIBUTES));
            // Attributes are redrawn at once, because their list is built by hand rather than
            // bound.
            showAttributes();
        }
    }
}
