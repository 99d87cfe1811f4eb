/*
 * Screen for managing the child categories of one parent category, whose id comes in through the
 * "cate_id" intent extra. Each load request fetches the parent's name and its child items into the
 * list. Create, update and delete each send a JSON body, show progress, and on success reload the
 * list. The editor button turns a checkbox mode on and off, and multi-selection in that mode feeds
 * a comma-joined delete request. On leaving, the screen returns whether a create or delete
 * succeeded.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.SubclassCategoryManagerAdapter;
import com.dorronor.waimaibiz.dialog.ManageDialog;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子级分类管理
 */
public class SubclassCategoryManagerActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.tv_parent_category)
    TextView tvParentCategory;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Renders items and reports per-row operations; initViews assigns it and attaches it to the
     * list.
     */
    private SubclassCategoryManagerAdapter adapter;
    /**
     * Replaced by each successful load. The list view's checked positions are used as indices into
     * it, so it must stay the same list that the adapter shows.
     */
    private List<Item> items = new ArrayList<>();

    /**
     * True while checkbox mode is off: enterEditMode sets it false, exitEditMode sets it true, and
     * the tv_editor click picks between them by it.
     */
    private boolean editing = true;
    /**
     * Mirrors the select-all checkbox icon; it is set by the select-all toggle and by each row
     * click's recount, and cleared on entering checkbox mode.
     */
    boolean allSelected = false;
    private TipDialog confirmDialog;
    private ManageDialog inputDialog;
    /**
     * Response data from the last successful load; its father text fills the parent label and the
     * dialogs.
     */
    private Data data;
    /**
     * Set by a successful create or delete, and returned to the caller as the "repair" result
     * extra.
     */
    private boolean changed = false;
    /**
     * Parent category id, sent as parent_id on every load and create.
     */
    String cateId;

    private void initViews() {
        titleName.setText(R.string.子级分类管理);
        // The swipe gesture is turned off; the list reloads only at start and after a create,
        // update or delete succeeds.
        refreshLayout.setEnabled(false);
        cateId = (String) getIntent().getSerializableExtra("cate_id");
        adapter = new SubclassCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter.setListener(new SubclassCategoryManagerAdapter.CategoryOperateListener() {
            @Override
            public void onOperate(String type, int position) {
                // The adapter reports a row position, and only the "repair" operation is handled:
                // it opens the edit dialog pre-filled with that item's title, orderby and cate_id.
                Item item = (Item) adapter.getItems().get(position);
                if ("repair".equals(type)) {
                    showEditDialog(getString(R.string.编辑子分类), item.title, item.orderby, item.cate_id);
                }
            }
        });
        // Flips allSelected, then sets every row's checked state to the new value and swaps the
        // checkbox icon to match.
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> items = adapter.getItems();
                allSelected = !allSelected;
                if (allSelected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < items.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < items.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });
        // Each row click recounts the checked rows, so the select-all icon follows manual
        // selection.
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Item> items = adapter.getItems();
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                int count = 0;
                // The checked array can keep false entries for unchecked rows, so only true values
                // count. For example, with 3 items and rows 0 and 2 checked, count is 2, so
                // select-all shows off; checking row 1 too makes it 3 and turns it on.
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        count++;
                    }
                }
                if (count == items.size()) {
                    allSelected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    allSelected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });

        // The first load, using the parent id from the intent.
        loadCategories("biz/waimai/product/cate/items",cateId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subclass_category_manager);
        // Binding must come before initViews, which uses the bound fields at once.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Sends title, orderby and the current parent id. Failure only hides the progress; success
     * marks changed and reloads the list.
     */
    public  void  createCategory(String url, String name, String number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", name);
            jsonObject.put("orderby", number);
            jsonObject.put("parent_id",cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();

        ProgressHelper.showProgress(SubclassCategoryManagerActivity.this);
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                changed = true;
                loadCategories("biz/waimai/product/cate/items",cateId);

            }
        });
    }

    /**
     * keyword is sent as parent_id. Failure only hides the progress; success leaves checkbox mode,
     * hands the new items to the adapter and shows the parent's name.
     */
    public  void  loadCategories(String url,String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parent_id",keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();

        ProgressHelper.showProgress(SubclassCategoryManagerActivity.this);
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // Leaving checkbox mode first hides the bottom bar and checkboxes, so a reloaded
                // list never appears with stale selection controls.
                exitEditMode();
                lvMessage.setAdapter(adapter);
                data = response.data;
                adapter.setKeyword(data.father);
                tvParentCategory.setText(data.father);
                // The field and the adapter get the same list, which keeps checked positions valid
                // as indices into items.
                items = data.items;
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends title, orderby and the edited category's own id. Success shows a toast and reloads,
     * but does not set changed.
     */
    public  void  updateCategory(String url, String name, String number,String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", name);
            jsonObject.put("orderby", number);
            jsonObject.put("cate_id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();

        ProgressHelper.showProgress(SubclassCategoryManagerActivity.this);
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                ToastUtils2.show(SubclassCategoryManagerActivity.this, getString(R.string.修改成功));
                loadCategories("biz/waimai/product/cate/items",cateId);

            }
        });
    }

    /**
     * id can be one cate_id or several joined with commas, as built by the delete confirmation.
     */
    public  void  deleteCategory(String url, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cate_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();

        ProgressHelper.showProgress(SubclassCategoryManagerActivity.this);
        HttpRequestUtil.httpRequest(url, body, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                changed = true;
                ToastUtils2.show(SubclassCategoryManagerActivity.this, getString(R.string.删除成功));
                loadCategories("biz/waimai/product/cate/items",cateId);

            }
        });
    }

    /**
     * Turns checkbox mode on: it clears select-all and every row's check left from earlier, then
     * shows the bottom bar and the checkboxes and relabels the editor button to cancel.
     */
    public void enterEditMode() {
        editing = false;
        allSelected = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxVisible(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the bottom bar and the checkboxes and restores the editor label; row check states are
     * left set and are cleared on the next enterEditMode.
     */
    public void exitEditMode() {
        editing = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxVisible(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The ids are collected again when the positive button is pressed, not when the dialog opens,
     * so selection changes in between are included. The dialog closes only when a delete is sent.
     */
    public void showDeleteDialog(String tip) {
        confirmDialog = new TipDialog(this);
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                String id = "";
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        // Each selected id is put in front together with a comma. For example,
                        // checked rows 0 (id 5) and 2 (id 9) give "5," and then "9,5,".
                        id = items.get(checked.keyAt(i)).cate_id + "," + id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", id);
                if (TextUtils.isEmpty(id)) {
                    ToastUtils2.show(SubclassCategoryManagerActivity.this,getString(R.string.未选择需要删除的分类));
                } else {
                    // Dropping the final character removes the trailing comma, so "9,5," is sent
                    // as "9,5".
                    deleteCategory("biz/v4/waimai/product/cate/delete", id.substring(0, id.length() - 1));
                    confirmDialog.dismiss();
                }
            }
        });
        confirmDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * Opens a non-cancelable dialog for a new child category; a successful create reloads the list
     * and marks changed.
     */
    public void showAddDialog(String title) {
        inputDialog = new ManageDialog(this ,title);
        // data comes from a successful load, and when present its father is shown as the parent name.
        if (data != null) {
            inputDialog.setParentText(data.father);
        }
        inputDialog.setNameHint("请输入二级分类");
        inputDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) inputDialog.getNameView()).getText().toString();
                String number = ((EditText) inputDialog.getNumberView()).getText().toString();
                // Name and number are both required; while either is empty the dialog stays open
                // and only a toast is shown.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                    ToastUtils2.show(SubclassCategoryManagerActivity.this,getString(R.string.请将信息补充完整));
                } else {
                    createCategory("biz/waimai/product/cate/create",name,number);
                    inputDialog.dismiss();
                }
            }
        });
        inputDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        inputDialog.setCancelable(false);
        inputDialog.show();
    }

    /**
     * id is final so that the positive listener can send it with the edited name and number.
     */
    public void showEditDialog(String title, String name, String number, final String id) {
        inputDialog = new ManageDialog(this,title);
        inputDialog.setNameAndNumber(name, number);
        // Here data is used without the null check in showAddDialog; this dialog opens from a
        // listed row, which exists only after a load has succeeded.
        inputDialog.setParentText(data.father);
        inputDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) inputDialog.getNameView()).getText().toString();
                String number = ((EditText) inputDialog.getNumberView()).getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                    ToastUtils2.show(SubclassCategoryManagerActivity.this,getString(R.string.请将信息补充完整));
                } else {
                    updateCategory("biz/v4/waimai/product/cate/update",name,number,id);
                    inputDialog.dismiss();
                }
            }
        });
        inputDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        inputDialog.setCancelable(false);
        inputDialog.show();
    }

    /**
     * Back always finishes with RESULT_OK, and the "repair" extra tells the caller whether a
     * create or delete succeeded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("repair", changed);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.title_back, R.id.iv_add, R.id.tv_delete, R.id.tv_editor})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                intent.putExtra("repair", changed);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_add:
                showAddDialog(getString(R.string.添加子分类));
                break;
            case R.id.tv_delete:
                // The ids are built here only to check that at least one row is checked before the
                // confirmation opens; the dialog builds them again on confirm.
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                String id = "";
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        id = items.get(checked.keyAt(i)).cate_id + "," + id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", id);
                if (TextUtils.isEmpty(id)) {
                    ToastUtils2.show(SubclassCategoryManagerActivity.this,getString(R.string.未选择需要删除的分类));
                } else {
                    showDeleteDialog(getString(R.string.商品一并删除));
                }
                break;
            case R.id.tv_editor:
                // editing true means checkbox mode is off, so this click turns it on; otherwise it
                // turns it off.
                if (editing) {
                    enterEditMode();
                } else {
                    exitEditMode();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
