/*
 * Shows a shop album grid for the type passed in the intent extra "type", and lets the user add,
 * preview and delete photos through server calls. request loads the list into photos, the adapter
 * and photoStr. A tap one past the last photo opens a camera/gallery sheet, whose result reaches
 * onActivityResult, which hands the chosen path to addPhoto for upload. The edit title button puts
 * the grid in checkbox mode, the second-right button toggles select-all, and the bottom button
 * joins the checked ids for deletePhot. Each successful upload or delete calls request again, so
 * the grid is rebuilt from the server's list.
 */
package com.mirara.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.adapter.AlbumAdapter;
import com.mirara.waimaibiz.utils.ImageCaptureManager;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.ToastUtil;
import com.mirara.waimaibiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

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
    private AlbumAdapter albumAdapter;
    /**
     * Replaced wholesale by each successful list response. Grid positions, check state and ids are
     * all read against it, so its order is the grid order.
     */
    private List<Item> photos = new ArrayList<>();
    /**
     * Request code for the gallery picker, compared in onActivityResult to tell its result apart
     * from CAPTURE_IMAGE.
     */
    static int REQUEST_IMAGE = 0X111;
    private ImageCaptureManager captureManager;
    static int CAPTURE_IMAGE = 0X123;
    /**
     * Paths of the picked or captured image; addPhoto uploads only the first entry.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Select-all state behind tv_second_right, flipped on each press and reset after a successful
     * delete.
     */
    boolean isAllselected = false;
    public String photoType;
    /**
     * While true, tapping a photo no longer opens the preview sheet. It is set by the edit and
     * select-all buttons and cleared only after a successful delete.
     */
    private boolean isEditor=false;
    /**
     * Photo URLs in the same order as photos, so a grid position doubles as the preview page
     * index.
     */
    private List<String> photoStr=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        photoType = getIntent().getStringExtra("type");
        // Any other value, including a missing extra, leaves the title text as the layout sets it,
        // but the value is still sent as type on every request.
        if ("1".equals(photoType)){
            titleName.setText(R.string.环境相册);
        }else if ("2".equals(photoType)){
            titleName.setText(R.string.商品相册);
        }
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A position equal to photos.size() is one past the last photo and opens the
                    // take/choose sheet even in edit mode. Any lower position opens the preview
                    // sheet only outside edit mode. For example, with 3 photos, tapping position 3
                    // offers camera or gallery, and tapping position 1 previews page 1.
                    if (i == photos.size()) {
                            showPhotoDialog(1, "logo",0);
                    }else if (!isEditor){
                            showPhotoDialog(2, "logo",i);
                    }
            }
        });
        request("biz/shop/album/items",photoType);
    }

    /**
     * Posts {"type": type}. On success it points photos at the returned items, hands them to the
     * adapter, sets the adapter on the grid again, then rebuilds photoStr from each item's photo.
     * On failure only the progress dialog is dismissed, so the previous list and grid stay as they
     * were.
     */
    public void request(String url, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                photos = data.items;
                albumAdapter.setPhotoData(photos);
                gridView.setAdapter(albumAdapter);
                photoStr.clear();
                for (int i=0;i<photos.size();i++){
                    photoStr.add(photos.get(i).photo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
    /**
     * Sends the type as a JSON form part named data and the first picked image as the photo part.
     * Success shows a toast and reloads the list; failure only dismisses the dialog.
     */
    public void addPhoto(String url, String type){
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        params.addFormDataPart("data", s);
        // With no path the method toasts and returns before the progress dialog is shown, so there
        // is nothing to dismiss.
        if (myPhotopath.size()==0){
            ToastUtil.show(this, getString(R.string.请重新选择照片));
            return;
        }
        // The compressed copy is written to the cache directory and uploaded; the picture file is
        // left as it is.
        String uploadPath = new File(getCacheDir(), new File(myPhotopath.get(0)).getName()).getPath();
        Utils.compressPicture(myPhotopath.get(0),uploadPath);
        params.addFormDataPart("photo", new File(uploadPath));
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url, params,s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EviAlbumActivity.this, getString(R.string.上传图片成功));
                request("biz/shop/album/items",photoType);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_second_right,R.id.tv_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode clears every photo position's check, turns on the adapter's
                // checkboxes and shows the select-all button in place of the edit button.
                isEditor=true;
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_second_right:
                isEditor=true;
                // Flips select-all and applies it to positions 0 to photos.size()-1; the position
                // past the photos is never checked here.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }
                break;
            case R.id.tv_bottom:
                // Entries may be false for positions that were checked and then unchecked, so only
                // a true valueAt counts. The position past the last photo is skipped because it
                // has no item.
                SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
                String photo_id="";
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i) ) {
                        if (checkedItemPositions.keyAt(i) ==photos.size()){
                            continue;
                        }
                        // Each id is prepended with a trailing comma: checked positions 0 and 2
                        // with ids 5 and 9 give "5," and then "9,5,".
                        photo_id=photos.get(checkedItemPositions.keyAt(i)).photo_id+","+photo_id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx",photo_id);
                if (!TextUtils.isEmpty(photo_id)){
                    // Drops the final comma, so "9,5," is sent as "9,5". An empty string means
                    // nothing was checked.
                    deletePhot("biz/shop/album/delete",photo_id.substring(0,photo_id.length()-1));
                }else {
                    ToastUtil.show(this,getString(R.string.没有选中需要删除的照片));
                }

                break;
        }
    }

    /**
     * Sends the comma-joined ids with the current type. Success leaves edit mode: it restores the
     * edit button, hides select-all, clears both flags and the checkboxes, then reloads the list.
     * Failure only dismisses the dialog, so edit mode and the checks remain.
     */
    public void deletePhot(String url,String photo_id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("photo_id",photo_id);
            jsonObject.put("type",photoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                titleRight.setVisibility(View.VISIBLE);
                tvSecondRight.setVisibility(View.GONE);
                isAllselected=false;
                isEditor=false;
                albumAdapter.setCheckboxStatus(false);
                albumAdapter.notifyDataSetChanged();
                request("biz/shop/album/items",photoType);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * 显示照片选择框
     */
    public void showPhotoDialog(final int type, final String tag, final int page) {
        // type 1 builds a two-item sheet (camera, gallery), and any other value builds a one-item
        // preview sheet. The listener below branches on the same type and position, so the two
        // must stay in step. tag is matched against "logo", and page is the grid position to open.
        List<TieBean> items = new ArrayList<>();
        if (type ==1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        }else {
            items.add(new TieBean(getString(R.string.预览)));
        }
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0: // 拍照
                            if ("logo".equals(tag)) {
                                Intent intent;
                                try {
                                    // If building the camera intent throws IOException, nothing is
                                    // started and no result arrives.
                                    intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                        case 1: // 从相册选择
                            if ("logo".equals(tag)) {
                                // count(1) limits the gallery pick to one image, matching
                                // addPhoto's single upload.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(EviAlbumActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                }else {
                    switch (position) {
                        case 0: // 查看照片
                            if ("logo".equals(tag)) {
                                Intent imageIntent=new Intent(EviAlbumActivity.this,LookImageActivity.class);
                                Bundle bun=new Bundle();
                                // The cast holds because photoStr is created as an ArrayList and
                                // afterwards is only cleared and appended to.
                                bun.putStringArrayList("pics", (ArrayList<String>) photoStr);
                                imageIntent.putExtras(bun);
                                // page is the tapped grid position, which indexes photoStr because
                                // both follow the order of photos.
                                imageIntent.putExtra("page",page);
                                startActivity(imageIntent);
                                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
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
        // For the camera, the path comes from captureManager, not from data, and replaces any
        // earlier pick as the only upload candidate.
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            myPhotopath.clear();
            String currentPhotoPath = captureManager.getCurrentPhotoPath();
            myPhotopath.add(currentPhotoPath);
            addPhoto("biz/shop/album/upload",photoType);
        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The gallery result replaces the list with the returned "select_result" paths, and an
            // upload starts only when exactly one came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() ==1) {
                addPhoto("biz/shop/album/upload",photoType);
            }
           
        }

    }
}
