/*
 * Shows the product categories loaded from the server and lets the user open one for editing or
 * for its subclasses, add a new one, or switch to a batch mode that selects several categories and
 * deletes them in one request. The text of right_tv doubles as the mode flag. onClick and
 * toggleBatchMode compare it with the 批量管理 string to enter or leave batch mode, and they switch
 * the bottom bar, the add button, the label and the adapter's selection mode together. A
 * successful delete leaves batch mode and reloads the list. A returning edit or subclass screen
 * also causes a reload.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.ProductCategoryManagerAdapter;
import com.dorronor.waimaibiz.dialog.ManageDialog;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryManagerActivity extends BaseActivity {
    public static final String TAG = ProductCategoryManagerActivity.class.getSimpleName();
    /**
     * Request code for the subclass screen, checked in onActivityResult. It differs from 291, so
     * results from the subclass screen and the add/modify screen are handled apart.
     */
    public static int REPAIR_REQUEST_CODE = 180;
    private static final int REQUEST_CODE_CLASSIFY = 291;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.fm_add)
    FrameLayout fmAdd;
    private ManageDialog manageDialog;
    private TipDialog tipDialog;
    private ProductCategoryManagerAdapter adapter;
    private List<Item> items = new ArrayList<>();
    private boolean allSelected = true;

    boolean selectionEnabled = false;

    /**
     * ButterKnife routes taps on all four controls here, and the view id picks the action.
     */
    @OnClick({R.id.title_back, R.id.fm_add, R.id.tv_delete, R.id.right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
            case R.id.fm_add:
                startActivityForResult(AddOrModifyClassify.createAddIntent(this), REQUEST_CODE_CLASSIFY);
                break;
            case R.id.right_tv:
                String rightText = rightTv.getText().toString();
                // An empty label means the mode can't be read, so the method shows an error toast
                // and leaves the screen unchanged.
                if (TextUtils.isEmpty(rightText)) {
                    Toast.makeText(ProductCategoryManagerActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The label decides the direction. For example, while it reads 批量管理, a tap shows
                // the bottom bar, hides the add button, changes the label to 取消 and turns on row
                // selection. Any other non-empty label reverses all four steps.
                if (getString(R.string.批量管理).equals(rightText)) {
                    //进入批量管理
                    llBottom.setVisibility(View.VISIBLE);
                    fmAdd.setVisibility(View.GONE);
                    setRightText(getString(R.string.取消));
                    adapter.setSelectionMode(true);
                } else {
                    //结束批量管理
                    llBottom.setVisibility(View.GONE);
                    fmAdd.setVisibility(View.VISIBLE);
                    setRightText(getString(R.string.批量管理));
                    adapter.setSelectionMode(false);
                }
                break;
        }
    }

    private void setRightText(String text) {
        int padding = 14;
        // Converts 14 dp to pixels and truncates the result. At density 2.0 this gives 28, so the
        // icon is drawn 28 by 28 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        Rect bounds = new Rect(0, 0, px, px);
        Drawable drawable = null;
        // The icon follows the label: the batch icon while the label offers batch mode, and the
        // close icon otherwise.
        if (getString(R.string.批量管理).equals(text)) {
            drawable = getResources().getDrawable(R.mipmap.btn_piliang);

        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_close_blue);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // before the drawable is attached.
        drawable.setBounds(bounds);
        rightTv.setText(text);
        rightTv.setCompoundDrawables(drawable, null, null, null);
    }

    private void setSelectImage(boolean checked) {
        if (checked) {
            ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
        } else {
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
    }


    private void deleteSelected() {
        String cateIDs = "";
        List<ClassifyModel> selectedItems = adapter.getSelectedItems();
        // With nothing selected, a toast is shown and no request is sent.
        if (selectedItems.size() == 0) {
            Toast.makeText(this, R.string.你还没有选中, Toast.LENGTH_SHORT).show();
            return;
        }

        // Joins the selected category ids with commas and leaves none after the last one. For
        // example, ids 5, 8 and 13 become "5,8,13".
        for (int i = 0; i < selectedItems.size(); i++) {
            ClassifyModel old = selectedItems.get(i);

            cateIDs += old.getCate_id();
            if (i != selectedItems.size() - 1)
                cateIDs += ",";
        }

        // The selected models are passed along as well, so a successful delete can remove them
        // from the adapter.
        deleteClassifies(cateIDs, selectedItems);
    }

    private void openModify(String id, int position, ClassifyModel classifyModel) {
        // A null model is ignored, so neither screen is opened without a category.
        if (null == classifyModel) return;
        // The "subclass" action opens the subclass screen for this cate_id under
        // REPAIR_REQUEST_CODE. onActivityResult reloads only if that screen reports the "repair"
        // flag.
        if ("subclass".equals(id)) {
            Intent intent = new Intent(this, SubclassCategoryManagerActivity.class).putExtra("cate_id", classifyModel.getCate_id());
            startActivityForResult(intent, REPAIR_REQUEST_CODE);
            return;
        }
        // Any other action opens the modify screen under REQUEST_CODE_CLASSIFY, and a RESULT_OK
        // from it triggers a reload.
        startActivityForResult(AddOrModifyClassify.createModifyIntent(this, classifyModel), REQUEST_CODE_CLASSIFY);
    }

    private void initViews() {
        titleName.setText(R.string.商品分类管理);
        // The adapter must exist before its listeners are set and before loadClassifies fills it.
        adapter = new ProductCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter.setActionListener((id, position, classifyModel) -> {
            openModify(id, position, classifyModel);
        });
        // The adapter reports changes to its all-selected state, which keeps the select-all
        // checkbox image in step when rows are toggled one by one.
        adapter.setSelectionListener(isAllSelectEd -> setSelectImage(isAllSelectEd));
        llAllSelect.setOnClickListener(v -> onSelectAllClicked(v));

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        rightTv.setTextColor(Color.parseColor("#14C0CC"));
        // The label starts as 批量管理, so the first tap on right_tv enters batch mode.
        setRightText(getString(R.string.批量管理));
        loadClassifies(true);
    }

    private void onSelectAllClicked(View view) {
        // Reads the current state from the adapter and inverts it. For example, if every row is
        // selected, the tap clears all rows and shows the unchecked image.
        boolean isAllSelect = adapter.isAllSelected();
        isAllSelect = !isAllSelect;
        adapter.setAllSelected(isAllSelect);
        setSelectImage(isAllSelect);
    }

    public void loadClassifies(boolean showProgress) {
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object, "{}".
        String jsonString = jsonObject.toString();

        if (showProgress) ProgressHelper.showProgress(ProductCategoryManagerActivity.this);
        HttpRequestUtil.httpRequestWithGenericity("biz/waimai/product/cate/all", jsonString, new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.e(TAG, "onFailure: " + msg);
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BaseResponse<BaseDataModel<ClassifyModel>> dataResponse) {
                ProgressHelper.dismissProgress();
                super.onSuccess(dataResponse);
                List<ClassifyModel> items = dataResponse.getData().getItems();
                // A null or empty list returns early, so the adapter keeps the rows it already
                // shows.
                if (items == null || items.size() == 0) return;

                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void deleteClassifies(String cateIDS, List<ClassifyModel> classifyModels) {
        JSONObject jsonObject = new JSONObject();
        try {
            // cate_id carries the joined string built by deleteSelected, for example "5,8,13".
            jsonObject.put("cate_id", cateIDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();

        // The progress indicator is dismissed in both callbacks, so it closes whether the delete
        // succeeds or fails.
        ProgressHelper.showProgress(ProductCategoryManagerActivity.this);
        HttpRequestUtil.httpRequestWithGenericity("biz/waimai/product/cate/delete", jsonString, new HttpRequestCallbackWithGenericity<BaseResponse<String>>() {
            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BaseResponse<String> dataResponse) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(ProductCategoryManagerActivity.this, getString(R.string.删除成功));
                lvMessage.clearChoices();
                // The mode is flipped from the current label. Coming from batch mode, where the
                // label reads 取消, this returns the screen to normal mode.
                toggleBatchMode();
                // The deleted rows are removed locally first, and then the full list is fetched
                // again from the server.
                adapter.removeItems(classifyModels);
                loadClassifies(true);
            }
        });
    }

    /**
     * Uses the same label test and the same four view and adapter changes as the right_tv branch
     * of onClick, so code can switch modes without a tap.
     */
    private void toggleBatchMode() {
        String rightText = rightTv.getText().toString();
        if (TextUtils.isEmpty(rightText)) {
            Toast.makeText(ProductCategoryManagerActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        if (getString(R.string.批量管理).equals(rightText)) {
            llBottom.setVisibility(View.VISIBLE);
            fmAdd.setVisibility(View.GONE);
            setRightText(getString(R.string.取消));
            adapter.setSelectionMode(true);

        } else {
            llBottom.setVisibility(View.GONE);
            fmAdd.setVisibility(View.VISIBLE);
            setRightText(getString(R.string.批量管理));
            adapter.setSelectionMode(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_manager);
        // Views must be bound before initViews, which reads the bound fields right away.
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The subclass screen causes a reload only when it returns RESULT_OK with a data intent
        // whose "repair" extra is true.
        if (requestCode == REPAIR_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("repair", false)) {
                        loadClassifies(true);
                    }
                }
            }
        }
        // Any RESULT_OK from the add or modify screen causes a reload.
        if(requestCode == 	REQUEST_CODE_CLASSIFY && resultCode == RESULT_OK) {
            loadClassifies(true);
        }
    }
}
