/*
 * Lets a shop enter its catering licence number and attach one photo, then uploads both as a
 * multipart request. Views are bound in onCreate before initData reads an optional "verify" extra;
 * when that extra is present the form is locked. Tapping the photo frame opens a bottom sheet
 * whose items start the camera or gallery picker, and onActivityResult keeps at most one chosen
 * path in selectedPhotoPaths and shows it. The keep button requires both a number and a photo
 * before submitLicense posts them; on success a refresh event is posted and the screen closes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import cn.finalteam.okhttpfinal.RequestParams;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.util.CameraCapture;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CateringLicenseActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_catering_num)
    EditText etCateringNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Request codes passed to the picker helpers and matched again in onActivityResult; they must
     * differ so the two result branches can be told apart.
     */
    static int takePhotoRequestCode = 273;
    static int pickPhotoRequestCode = 291;
    /**
     * Null when no "verify" extra was passed, in which case initData leaves every input enabled.
     */
    public Verify verifyInfo;

    private CameraCapture viewHelper;

    private void initData() {
        titleName.setText(R.string.服务许可证);
        viewHelper = new CameraCapture(this);
        verifyInfo = (Verify) getIntent().getSerializableExtra("verify");
        if (verifyInfo != null) {
            // Only the exact string "1" shows the stored number and photo; any other value,
            // including null, takes the else branch, which hides the button and still disables
            // every input.
            if ("1".equals(verifyInfo.verify)) {
                etCateringNum.setText(verifyInfo.cy_number);
                // Concatenating with "" turns a null cy_photo into the text "null" instead of
                // passing null to the loader.
                Utils2.loadImage(this, ivMyPhoto, verifyInfo.cy_photo + "");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else {
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The number travels as a JSON string, while the photo, if any, is added as a form part named
     * cy_photo; both go to HttpRequestUtil.requestFileData with the given relative url.
     */
    public void submitLicense(String url, String cy_number) {
        RequestParams mParams = new RequestParams();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cy_number", cy_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();


        // Only the first path is sent; the list holds at most one entry because each result branch
        // clears it before adding.
        if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
            String s = selectedPhotoPaths.get(0);
            File file = new File(s);
            mParams.addFormDataPart("cy_photo", file);
        }

        ProgressHelper.showProgress(this);
        HttpRequestUtil.requestFileData(url, mParams, jsonParams, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse baseModel) {
                ProgressHelper.dismissProgress();
                // Subscribers on the default EventBus receive a RefreshEvent tagged "shop_set"
                // before this screen finishes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtils2.showToastText(CateringLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void goLogin() {
                Utils2.logout(CateringLicenseActivity.this);
            }
        });
    }


    /**
     * 显示凭证选择选项
     */
    public void showPhotoOptions(final int type, final String key) {
        // type 1 offers camera and gallery items and any other type offers preview and delete; an
        // item acts only when key is "logo".
        List<TieBean> actionItems = new ArrayList<>();
        if (type == 1) {
            actionItems.add(new TieBean(getString(R.string.拍照)));
            actionItems.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            actionItems.add(new TieBean(getString(R.string.预览)));
            actionItems.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, actionItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence actionText, int pos) {
                // The camera item passes pickPhotoRequestCode and the gallery item passes
                // takePhotoRequestCode, each with 60 and the gallery with a count of 1;
                // onActivityResult matches against these same codes.
                if (type == 1) {
                    if (pos == 0) {
                        if ("logo".equals(key)) {
                            PictureSelectorKt.openCamera(CateringLicenseActivity.this, pickPhotoRequestCode, 60);
                        }
                    } else if (pos == 1) {
                        if ("logo".equals(key)) {
                            PictureSelectorKt.selectPhoto(CateringLicenseActivity.this, takePhotoRequestCode, 1, 60);
                        }
                    }
                } else {
                    if (pos == 0) {
                        if ("logo".equals(key)) {
                            // Preview does nothing here
                        }
                    } else if (pos == 1) {
                        if ("logo".equals(key)) {
                            // Delete restores the placeholder image and empties the list, so the
                            // next frame tap shows the capture items again and keep is refused
                            // until a new photo is chosen.
                            Utils2.loadImageRes(CateringLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                            selectedPhotoPaths.clear();
                        }
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    /**
     * Holds the chosen photo's path. onClick picks between the capture sheet and the
     * preview/delete sheet by whether this list is empty, and the keep button requires it to be
     * non-empty.
     */
    List<String> selectedPhotoPaths = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not RESULT_OK such as a cancel, leaves the
        // current selection untouched.
        if (requestCode == pickPhotoRequestCode && resultCode == RESULT_OK) {
            // The list is cleared before the result is read, so an OK result with no paths still
            // drops the earlier selection.
            selectedPhotoPaths.clear();
            List<String> mSelected = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (mSelected == null || mSelected.isEmpty()) {
                return;
            }
            String path = mSelected.get(0);
            selectedPhotoPaths.add(path);
            Glide.with(this).load(new File(path)).into(ivMyPhoto);
        } else if (requestCode == takePhotoRequestCode && resultCode == RESULT_OK) {
            selectedPhotoPaths.clear();
            List<String> mSelected = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (mSelected == null || mSelected.isEmpty()) {
                return;
            }
            String path = mSelected.get(0);
            selectedPhotoPaths.add(path);
            // After the clear and a single add the size is always 1 here, so the image is always
            // loaded.
            if (selectedPhotoPaths.size() == 1) {
                Glide.with(this).load(new File(selectedPhotoPaths.get(0))).into(ivMyPhoto);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // An empty list opens the capture sheet (type 1); a chosen photo opens the
                // preview/delete sheet (type 2).
                if (selectedPhotoPaths == null || selectedPhotoPaths.size() == 0) {
                    showPhotoOptions(1, "logo");
                } else {
                    showPhotoOptions(2, "logo");
                }
                break;
            case R.id.bt_keep:
                String cy_number = etCateringNum.getText().toString().trim();
                // The input is trimmed first, so a number of only spaces counts as empty; for
                // example "  " trims to "" and shows the fill-in toast.
                if (TextUtils.isEmpty(cy_number) || selectedPhotoPaths.size() == 0) {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                    return;
                }
                // This relative path is passed unchanged to submitLicense as the request url.
                submitLicense("biz/shop/info/cyzy", cy_number);
                break;
        }
    }
}
