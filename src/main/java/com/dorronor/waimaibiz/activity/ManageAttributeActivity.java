/*
 * Lets the user edit a list of named attributes, each with option tags, and hand them back to the
 * caller. Each attribute is a row inflated into llContainer. A row holds a name field, a delete
 * control and a TagFlowLayout backed by an InputTagAdapter. Saving validates every row, reads the
 * rows back into AttributeInfoBeans and returns them under EXTRA_ATTRIBUTES. Leaving by back or
 * the back button asks for confirmation and returns nothing.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.adapter.InputTagAdapter;
import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.mirara.waimaibiz.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 属性管理Activity
 */
public class ManageAttributeActivity extends AppCompatActivity {

    /**
     * The same key carries the list passed in by createIntent and the list returned in the result
     * intent.
     */
    public static final String EXTRA_ATTRIBUTES = "attributes";

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private ArrayList<AttributeInfoBean> savedAttributes;


    /**
     * The list travels as a Serializable extra, so every AttributeInfoBean in it must be
     * serializable. Passing null makes the screen open with one blank row.
     */
    public static Intent createIntent(@NonNull Context context, ArrayList<AttributeInfoBean> attributes) {
        Intent intent = new Intent(context, ManageAttributeActivity.class);
        intent.putExtra(EXTRA_ATTRIBUTES, attributes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentLayout());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding follows setContentView so the views exist. initData runs after binding because
        // it adds rows to llContainer and sets the title views.
        ButterKnife.bind(this);
        initData();
    }

    protected int getContentLayout() {
        return R.layout.activity_manage_attribute;
    }

    protected void initData() {
        savedAttributes = (ArrayList<AttributeInfoBean>) getIntent().getSerializableExtra(EXTRA_ATTRIBUTES);
        // The screen opens with an editable row even when no attributes were passed.
        if (savedAttributes == null || savedAttributes.isEmpty()) {
            addAttributeRow(null);
        } else {
            for (AttributeInfoBean attr : savedAttributes) {
                addAttributeRow(attr);
            }
        }
        tvTitle.setText(R.string.属性管理);
        tvRightText.setText(R.string.保存);
    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    // 展示退出确认弹窗
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(ManageAttributeActivity.this)
                .setMessage(R.string.退出后将不保留任何编辑内容)
                .setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton(R.string.退出编辑, (dialog1, which) -> onExitConfirmed(dialog1, which))
                .create();
        // Button colors are set in the show listener because getButton returns the buttons only
        // once the dialog has been shown.
        dialog.setOnShowListener(dialogInterface -> styleExitDialog(dialog, dialogInterface));
        dialog.show();
    }

    private void styleExitDialog(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ManageAttributeActivity.this, R.color.color_00A6F0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ManageAttributeActivity.this, R.color.color_00A6F0));
    }

    /**
     * Finishes without setResult, so the caller receives the default canceled result and none of
     * the edits.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @OnClick({R.id.tv_right_text, R.id.btn_create, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back: // 左上角的返回按钮
                showExitDialog();
                break;
            case R.id.tv_right_text: // 右上角保存
                saveAndFinish();
                break;
            case R.id.btn_create: // 创建属性
                addAttributeRow(null);
                break;
        }
    }

    private static final String VIEW_MODE_KEY = "viewMode";

    /**
     * With attr null the name starts blank and the tags start empty. Otherwise the key fills the
     * name and a new list copied from the values fills the tags, so tag edits do not touch the
     * passed bean's list.
     */
    private void addAttributeRow(AttributeInfoBean attr) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_attribute_layout, llContainer, false);
        EditText tfAttrName = (EditText) row.findViewById(R.id.et_attribute_name);
        View tvDelete = row.findViewById(R.id.tv_delete);
        // deleteRow removes the delete view's direct parent, so tv_delete must sit directly under
        // the row's root view.
        tvDelete.setOnClickListener(v -> deleteRow(v));

        List<String> attrValues = new ArrayList<>();
        if (attr != null) {
            attrValues.addAll(attr.getVal());
            tfAttrName.setText(attr.getKey());
        }
        InputTagAdapter tagAdapter = new InputTagAdapter(attrValues, ManageAttributeActivity.this);
        TagFlowLayout tfLayout = (TagFlowLayout) row.findViewById(R.id.tfl_attribute);

        // At most one tag is selected at a time, and the selection only marks the tag whose delete
        // popup is open.
        tfLayout.setMaxSelectCount(1);
        tfLayout.setAdapter(tagAdapter);
        // The adapter is also stored as the layout's tag because readRow fetches it through
        // getTag, while validateInputs uses getAdapter. Both return this same instance.
        tfLayout.setTag(tagAdapter);


        row.setOnClickListener((v) -> {
            tagAdapter.clearEditFocus();
        });

        tfLayout.setOnTagClickListener((view, position, parent) -> onTagClicked(tagAdapter, view, position, parent));

        llContainer.addView(row);
    }

    private boolean onTagClicked(InputTagAdapter tagAdapter, View view, int position, FlowLayout parent) {
        showDeletePopup(tagAdapter, view, position);
        return true;
    }

    private void showDeletePopup(InputTagAdapter tagAdapter, View view, int position) {
        View deletePopup = LayoutInflater.from(ManageAttributeActivity.this).inflate(R.layout.popup_delete_layout, null);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        PopupWindow deletePopupWindow = new PopupWindow(deletePopup, width, height);
        deletePopupWindow.setFocusable(true);
        deletePopupWindow.setOutsideTouchable(true);
        deletePopup.setOnClickListener(v -> {
            tagAdapter.removeTag(position);
            tagAdapter.notifyDataChanged();
            deletePopupWindow.dismiss();
        });
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];

        // The popup is 53 by 34 dp, which is 106 by 68 pixels at density 2.0. It opens at the
        // tag's left edge, one popup height above it. For example, a tag at screen y 500 puts the
        // popup's top at 432, so the popup sits just over the tag.
        deletePopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - height);
        // Clearing the selection on every dismiss, after a delete or an outside touch, removes the
        // highlight that the tag click left.
        deletePopupWindow.setOnDismissListener(() -> {
            tagAdapter.setSelectedList(new HashSet<>());
            tagAdapter.notifyDataChanged();
        });
    }


    private void deleteRow(View v) {
        View row = (View) v.getParent();
        llContainer.removeView(row);
    }

    private void saveAndFinish() {
        // When any row fails validation, nothing is returned and the screen stays open.
        if (!validateInputs()) return;
        // 保存到IntentExtra里
        ArrayList<AttributeInfoBean> attributes = collectAttributes();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ATTRIBUTES, attributes);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean validateInputs() {
        boolean valid = true;
        // Stops at the first bad row and shows a single toast for it. With no rows the loop does
        // not run, and saving returns an empty list.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View row = llContainer.getChildAt(i);
            EditText tfName = (EditText) row.findViewById(R.id.et_attribute_name);
            TagFlowLayout tfAttr = (TagFlowLayout) row.findViewById(R.id.tfl_attribute);
            InputTagAdapter ta = (InputTagAdapter) tfAttr.getAdapter();
            ta.clearEditFocus();
            String name = tfName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(ManageAttributeActivity.this, R.string.请填写完整再保存, Toast.LENGTH_SHORT).show();
                valid = false;
                break;
            }
            List<String> tags = ta.getTags();
            // Only the number of entries is checked here: a row with zero or one tag fails.
            if (tags.size() <= 1) {
                Toast.makeText(ManageAttributeActivity.this, R.string.属性选项里至少有两种不同属性, Toast.LENGTH_SHORT).show();
                valid = false;
                break;
            }
        }
        return valid;
    }

    private ArrayList<AttributeInfoBean> collectAttributes() {
        ArrayList<AttributeInfoBean> beans = new ArrayList<>();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View row = llContainer.getChildAt(i);
            AttributeInfoBean attr = readRow(row);
            if (attr != null) {
                beans.add(attr);
            }
        }
        return beans;
    }

    private AttributeInfoBean readRow(View row) {
        EditText tfName = (EditText) row.findViewById(R.id.et_attribute_name);
        TagFlowLayout tfAttr = (TagFlowLayout) row.findViewById(R.id.tfl_attribute);
        String name = tfName.getText().toString();
        InputTagAdapter ta = (InputTagAdapter) tfAttr.getTag();
        List<String> tags = ta.getTags();
        // Rows with an empty name or no tags are skipped by returning null. After validateInputs
        // passes, every row has a name and at least two tags, so no row is skipped on save.
        if (TextUtils.isEmpty(name) || tags.size() == 0) return null;
        AttributeInfoBean attr = new AttributeInfoBean();
        attr.setKey(name);
        attr.setVal(new ArrayList<>(tags));
        return attr;
    }


}
