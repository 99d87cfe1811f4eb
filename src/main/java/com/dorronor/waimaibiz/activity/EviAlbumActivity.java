/*
 * Shows a shop photo album of the type given in the "type" extra, lets the user add a photo by
 * camera or gallery, preview photos, and delete a checked set. initView sets the title and the
 * grid tap handling, then loadAlbum fetches the items. Each successful upload or delete calls
 * loadAlbum again, which replaces items, reattaches the adapter and rebuilds photoUrls in the same
 * order. Adding a photo runs showPhotoMenu, then the picker, onActivityResult, selectedPaths and
 * uploadPhoto. The title-right button enters edit mode; tv_bottom then sends the checked ids to
 * deletePhotos, whose success leaves edit mode.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.finalteam.okhttpfinal.RequestParams;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.AlbumAdapter;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EviAlbumActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_second_right)
    TextView tvSecondRight;
    private AlbumAdapter adapter;
    /**
     * Album entries from the last successful load; grid positions 0 to items.size()-1 map to them,
     * and position items.size() is treated as the add-photo cell.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * onActivityResult clears this and adds one path per result, and uploadPhoto sends only index
     * 0.
     */
    List<String> selectedPaths = new ArrayList<>();
    /**
     * The two request codes only need to differ so that onActivityResult can tell camera results
     * from gallery results.
     */
    static int REQUEST_GALLERY = 0x111;
    static int REQUEST_CAMERA = 0x123;
    /**
     * allSelected tracks the select-all toggle and its label; editMode stops taps on photos from
     * opening the preview sheet.
     */
    boolean allSelected = false;
    private boolean editMode = false;
    public String albumType;
    /**
     * Photo URLs in the same order as items, so a grid position can double as the preview page
     * index passed to LookImageActivity.
     */
    private List<String> photoUrls = new ArrayList<>();

    private void initView() {
        // The type extra, "1" or "2", picks the title and is sent as the album type in every load,
        // upload and delete request; any other value leaves the title unchanged.
        albumType = getIntent().getStringExtra("type");
        if ("1".equals(albumType)) {
            titleName.setText(R.string.环境相册);
        } else if ("2".equals(albumType)) {
            titleName.setText(R.string.商品相册);
        }
        adapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap on the extra cell after the last photo opens the camera/gallery sheet; a tap
            // on a photo opens the preview sheet, but only outside edit mode.
            if (position == items.size()) {
                showPhotoMenu(1, "logo", 0);
            } else {
                if (!editMode) {
                    showPhotoMenu(2, "logo", position);
                }
            }
        }
    });
    // The adapter is attached to the grid only when this load succeeds, so until then the grid has
    // no adapter.
    loadAlbum("biz/shop/album/items", albumType);
}


    /**
     * Posts the first selected file as multipart part "photo", plus a JSON "data" part holding the
     * album type; success reloads the album, and failure only hides the progress dialog.
     */
    public void uploadPhoto(String url, String imgType) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", imgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        params.addFormDataPart("data", data);
        // This check comes after the params are built but before the progress dialog, so an empty
        // selection gets a toast and no request is sent.
        if (selectedPaths.size() == 0) {
            ToastUtils2.showToastText(this, getString(R.string.请重新选择照片));
            return;
        }
        String filePath = selectedPaths.get(0);
        File file = new File(filePath);
        params.addFormDataPart("photo", file);
        ProgressHelper.showProgress(this);
        HttpRequestUtil.requestFileData(url, params, data, new HttpRequestCallback() {
            @Override
            public void onFailure(int errCode, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(EviAlbumActivity.this, getString(R.string.上传图片成功));
                loadAlbum("biz/shop/album/items", albumType);

            }
        });
    }


    /**
     * ids is a comma-separated list such as "9,5"; it is sent as photo_id together with the album
     * type.
     */
    public void deletePhotos(String url, String ids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("photo_id", ids);
            jsonObject.put("type", albumType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onFailure(int errCode, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                // Success puts the edit UI back to its starting state: edit button shown,
                // select-all hidden, both flags false, adapter not editable, then a fresh load.
                titleRight.setVisibility(View.VISIBLE);
                tvSecondRight.setVisibility(View.GONE);
                editMode = false;
                allSelected = false;
                adapter.setEditable(allSelected);
                adapter.notifyDataSetChanged();
                loadAlbum("biz/shop/album/items", albumType);
            }
        });
    }


    public void loadAlbum(String url, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onFailure(int errCode, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                Data bizData = bizResponse.data;
                // The response list replaces the field instead of being copied into it, and
                // setAdapter runs on every load, reattaching the same adapter.
                items = bizData.items;
                adapter.setItems(items);
                gridView.setAdapter(adapter);
                // Rebuilt from scratch each time, so its indexes stay aligned with items after
                // additions or deletions.
                photoUrls.clear();
                for (int i = 0; i < items.size(); i++) {
                    photoUrls.add(items.get(i).photo);
                }
            }
        });
    }

    /**
     * Type 1 builds a two-entry sheet (camera, gallery) and any other type a one-entry preview
     * sheet. The listener maps the tapped position back using the same type, so the order of the
     * add calls must match the switch cases. key must be "logo" for any action to run, and pos is
     * used only for the preview.
     */
    public void showPhotoMenu(final int type, final String key, final int pos) {
        final List<TieBean> actionItems = new ArrayList<>();
        if (type == 1) {
            final TieBean openCamera = new TieBean(getString(R.string.拍照));
            final TieBean selectPhoto = new TieBean(getString(R.string.从相册选择));
            actionItems.add(openCamera);
            actionItems.add(selectPhoto);
        } else {
            final TieBean lookPhoto = new TieBean(getString(R.string.预览));
            actionItems.add(lookPhoto);
        }
        DialogUIUtils.showSheet(this, actionItems, "取消", 80, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence item, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(key)) {
                                PictureSelectorKt.openCamera(EviAlbumActivity.this, REQUEST_CAMERA, 60);
                            }
                            break;
                        case 1:
                            if ("logo".equals(key)) {
                                PictureSelectorKt.selectPhoto(EviAlbumActivity.this, REQUEST_GALLERY, 1, 60);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(key)) {
                                Intent intent = new Intent(EviAlbumActivity.this, LookImageActivity.class);
                                Bundle bundle = new Bundle();
                                // The cast holds because photoUrls is created as an ArrayList and
                                // is only cleared and appended to, never reassigned.
                                bundle.putStringArrayList("pics", (ArrayList<String>) photoUrls);
                                intent.putExtras(bundle);
                                intent.putExtra("page", pos);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK; a cancelled picker or a result with no paths leaves
        // selectedPaths empty and uploads nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            selectedPaths.clear();
            List<String> list = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (list == null || list.isEmpty()) {
                return;
            }
            String path = list.get(0);
            selectedPaths.add(path);
            uploadPhoto("biz/shop/album/upload", albumType);
        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            selectedPaths.clear();
            List<String> list = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (list == null || list.isEmpty()) {
                return;
            }
            String path = list.get(0);
            selectedPaths.add(path);
            // After the clear and the single add the size is 1, so every non-empty gallery result
            // reaches the upload.
            if (selectedPaths.size() == 1) {
                uploadPhoto("biz/shop/album/upload", albumType);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        // Binding must come before initView, which reads titleName, titleRight and gridView.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.title_back, R.id.tv_bottom, R.id.tv_second_right, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode first clears any checks left from earlier, so a delete starts
                // from an empty selection; edit mode ends only after a successful delete.
                editMode = true;
                //将gridview所有子view置为非勾选状态
                for (int i = 0; i < items.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                adapter.setEditable(true);
                adapter.notifyDataSetChanged();

                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_bottom:
                //这个集合保存勾选的子控件信息
                SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
                //这个字符串返回的是选中图片的id,用逗号隔开
                String photoId = "";
                // keyAt gives grid positions that have a stored check state, and valueAt filters
                // out those later unchecked. Each id is prepended with a trailing comma: checked
                // positions 0 (id 5) and 2 (id 9) give "5," then "9,5,", and the substring below
                // trims this to "9,5". The add-cell position items.size() is skipped.
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    int position = checkedItemPositions.keyAt(i);
                    if (checkedItemPositions.valueAt(i)) {
                        if (position != items.size()) {
                            photoId = items.get(position).photo_id + "," + photoId;
                        }
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", photoId);
                // With nothing checked, photoId stays empty, so this guard also keeps substring
                // from being called with an end index of -1.
                if (TextUtils.isEmpty(photoId)) {
                    ToastUtils2.showToastText(this, getString(R.string.没有选中需要删除的照片));
                    break;
                }
                //去掉末尾多余的逗号后提交删除
                deletePhotos("biz/shop/album/delete", photoId.substring(0, photoId.length() - 1));
                break;
            case R.id.tv_second_right:
                // Select-all keeps edit mode, so photo taps only toggle their checks.
                editMode = true;
                // Both loops cover only positions 0 to items.size()-1, leaving the check state of
                // the add cell untouched.
                allSelected = !allSelected;
                if (allSelected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < items.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < items.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }
                break;
        }
    }
}
