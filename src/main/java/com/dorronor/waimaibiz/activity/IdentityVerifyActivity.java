/*
 * Shows the identity verification carried in a Verify extra and holds the path for sending a name,
 * ID number and two photos to the server as a multipart request. onCreate binds the views, then
 * showVerifyStatus reads the extra and fills or locks the form. Taps reach onClick. The photo
 * frames open a bottom sheet that either launches the camera or album with a request code, or
 * clears the chosen photo. onActivityResult stores the first returned path in myPhotoPaths or
 * shopPhotoPaths and displays it. The submit branch checks all four inputs before submitVerify
 * uploads them, posts a refresh event and closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each photo list is a one-slot holder: every branch that adds a path clears the list first, so it
 * holds zero or one path, and its size decides which sheet a tap opens.
 */
public class IdentityVerifyActivity extends BaseActivity {

    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Taken from the launching intent in showVerifyStatus and read only there.
     */
    private Verify verifyInfo;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;
    
    /**
     * Request codes for the four picture flows; each must differ from the others so
     * onActivityResult can tell which list and which ImageView a result belongs to.
     */
    public static int REQUEST_LOGO_CAMERA = 291;
    public static int REQUEST_LOGO_ALBUM = 273;

    public static int REQUEST_SHOP_CAMERA = 292;
    public static int REQUEST_SHOP_ALBUM = 274;

    /**
     * Local file paths of the chosen photos; submitVerify sends only index 0 of each, and onClick
     * treats an empty list as no photo chosen.
     */
    List<String> myPhotoPaths = new ArrayList<>();
    List<String> shopPhotoPaths = new ArrayList<>();


    /**
     * Expects a Verify under the key "verify" in the intent; the exact string "1" in its verify
     * field selects the filled, read-only view.
     */
    private void showVerifyStatus() {
        titleName.setText(R.string.身份验证);
        verifyInfo = (Verify) getIntent().getSerializableExtra("verify");
        if ("1".equals(verifyInfo.verify)) {
            etName.setText(verifyInfo.id_name);
            etIdCardNum.setText(verifyInfo.id_number);
            String my_photo_url = verifyInfo.id_photo;
            String shop_photo_url = verifyInfo.shop_photo;

            // Appending "" turns a null URL into the text "null" instead of passing null to
            // loadImage.
            Utils2.loadImage(this, ivMyPhoto, my_photo_url + "");
            Utils2.loadImage(this, ivShopPhoto, shop_photo_url + "");

            // All inputs and the button are then disabled, so the shown data cannot be edited or
            // resubmitted.
            btKeep.setText(R.string.认证通过);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }else{
            // Any other status, including a null one, hides the button and disables every input,
            // leaving the form empty and locked.
            btKeep.setVisibility(View.GONE);
            btKeep.setText("");
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }

    }

    /**
     * Builds a JSON body from the name and ID number and attaches each chosen photo as a file form
     * part; requestFileData sends both together.
     */
    public void submitVerify(String url, String name, String idNumber) {
        RequestParams params = new RequestParams();
        final JSONObject object = new JSONObject();
        try {
            object.put("id_name", name);
            object.put("id_number", idNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();

        // Only the first path of each list is sent; an empty list adds no part for that field.
        if (myPhotoPaths != null && myPhotoPaths.size() > 0) {
            String p1 = myPhotoPaths.get(0);
            params.addFormDataPart("id_photo", new File(p1));
        }
        if (shopPhotoPaths != null && shopPhotoPaths.size() > 0) {
            String p1 = shopPhotoPaths.get(0);
            params.addFormDataPart("shop_photo", new File(p1));
        }
        // Dismissed again in both callbacks below.
        ProgressHelper.showProgress(this);
        HttpRequestUtil.requestFileData(url, params, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int type, String message) {
                // On failure only the progress is hidden; the screen stays open with its inputs,
                // so the user can submit again.
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // Notifies EventBus subscribers of a RefreshEvent tagged "shop_set" before the
                // toast and finish.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtils2.showToastText(IdentityVerifyActivity.this, getString(R.string.提交成功));
                IdentityVerifyActivity.this.finish();
            }
        });
    }

    /**
     * One handler for all four clickable IDs; the view ID picks the action.
     */
    @OnClick({R.id.bt_keep,R.id.fL_add_my_photo,R.id.fl_add_shop_photo,R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String idCardNum = etIdCardNum.getText().toString().trim();
                // Trimmed text is tested, so input of only spaces counts as empty; both photo
                // lists must also hold a path.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(idCardNum)||myPhotoPaths.size() == 0||shopPhotoPaths.size() ==0){
                    ToastUtils2.showToastText(this,getString(R.string.请将信息补充完整));
                    return;
                }
                submitVerify("biz/shop/info/dianzhu", name, idCardNum);
                break;
            case R.id.fL_add_my_photo:
                // An empty list opens the capture sheet (type 1), a chosen photo opens the
                // preview/delete sheet (type 2); tag "logo" targets the personal photo, "banner"
                // the shop photo.
                if (myPhotoPaths == null || myPhotoPaths.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.fl_add_shop_photo:
                if (shopPhotoPaths == null || shopPhotoPaths.size() == 0) {
                    showPhotoDialog(1, "banner");
                } else {
                    showPhotoDialog(2, "banner");
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Type 1 lists camera and album, any other type lists preview and delete; the listener's
     * position follows that order. Tag "logo" picks the personal photo's request codes and view,
     * any other tag the shop photo's.
     */
    public void showPhotoDialog(final int type, final String tag) {
        final List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(IdentityVerifyActivity.this, items, "取消", 80, true, true,
                new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (type == 1) {
                            switch (position) {
                                case 0:
                                    if ("logo".equals(tag)) {
                                        // The request code passed here is what onActivityResult
                                        // later matches to choose the list and the ImageView.
                                        PictureSelectorKt.openCamera(IdentityVerifyActivity.this, REQUEST_LOGO_CAMERA, 60);
                                    } else {
                                        PictureSelectorKt.openCamera(IdentityVerifyActivity.this, REQUEST_SHOP_CAMERA, 60);
                                    }
                                    break;
                                case 1:
                                    if ("logo".equals(tag)) {
                                        // Whatever the album returns, onActivityResult keeps only
                                        // its first path.
                                        PictureSelectorKt.selectPhoto(IdentityVerifyActivity.this, REQUEST_LOGO_ALBUM, 1, 60);
                                    } else {
                                        PictureSelectorKt.selectPhoto(IdentityVerifyActivity.this, REQUEST_SHOP_ALBUM, 1, 60);
                                    }
                                    break;
                            }
                        } else {
                            switch (position) {
                                case 0:
                                    if ("logo".equals(tag)) {

                                    } else {
                                    }
                                    break;
                                case 1:
                                    if ("logo".equals(tag)) {
                                        // Delete restores the add icon and empties the list, so
                                        // the next tap on the frame opens the capture sheet again.
                                        Utils2.loadImageRes(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                        myPhotoPaths.clear();
                                    } else {
                                        Utils2.loadImageRes(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                                        shopPhotoPaths.clear();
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
     * Routes a picker result by request code to one of the two lists; a result other than
     * RESULT_OK leaves both lists and both images unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGO_CAMERA && resultCode == RESULT_OK) {
            //拍照后直接赋值 只暂存一张
            myPhotoPaths.clear();
            // obtainSelectedPaths may yield null or empty; the early return also skips the shop
            // branches, which cannot match this request code anyway.
            final List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths == null || paths.isEmpty()) return;
            String p1 = paths.get(0);
            myPhotoPaths.add(p1);

            Glide.with(this).load(new File(p1)).into(ivMyPhoto);

        } else if (requestCode == REQUEST_LOGO_ALBUM && resultCode == RESULT_OK) {
            //相册选择后只赋值第一张
            myPhotoPaths.clear();
            final List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths == null || paths.isEmpty()) return;
            String p1 = paths.get(0);
            myPhotoPaths.add(p1);
            if (myPhotoPaths.size() == 1)
                Glide.with(this).load(new File(p1)).into(ivMyPhoto);
        }
        // A separate if rather than else-if, but because the request codes are distinct at most
        // one of the two chains runs.
        if (requestCode == REQUEST_SHOP_CAMERA && resultCode == RESULT_OK) {
            shopPhotoPaths.clear();
            final List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths == null || paths.isEmpty()) return;
            String p1 = paths.get(0);
            shopPhotoPaths.add(p1);

            Glide.with(this).load(new File(p1)).into(ivShopPhoto);

        } else if (requestCode == REQUEST_SHOP_ALBUM && resultCode == RESULT_OK) {
            //相册选择后只赋值第一张
            shopPhotoPaths.clear();
            final List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths == null || paths.isEmpty()) return;
            String p1 = paths.get(0);
            shopPhotoPaths.add(p1);
            if (shopPhotoPaths.size() == 1)
                Glide.with(this).load(new File(shopPhotoPaths.get(0))).into(ivShopPhoto);
        }

    }
    /**
     * bind must run after setContentView, which supplies the views, and before showVerifyStatus,
     * which writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        ButterKnife.bind(this);
        showVerifyStatus();
    }
}
