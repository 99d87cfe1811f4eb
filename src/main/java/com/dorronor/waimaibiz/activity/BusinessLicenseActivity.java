/*
 * Shows or submits a shop's business-license details: license number, company name and one license
 * photo. When a Verify object arrives in the intent, its status decides how the screen looks.
 * Status "1" fills in the approved details and locks the form; any other status hides and disables
 * the save button. Without a Verify object the form stays editable. The photo comes from the
 * camera or album through a bottom sheet and is sent as a multipart file together with the two
 * text fields.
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

public class BusinessLicenseActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum; //营业执照号
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_id_company)
    EditText etIdCompany;  //企业名称

    //调用相机与相册的请求码
    static int albumRequestCode = 273;
    /**
     * The request codes let onActivityResult tell camera results from album results.
     */
    static int cameraRequestCode = 291;

    /**
     * Holds the chosen photo path. Each new selection clears the list first, so it keeps at most
     * one path, and only index 0 is uploaded.
     */
    List<String> photoPaths = new ArrayList<>();

    public Verify verifyInfo;

    private void initView() {
        titleName.setText(R.string.营业执照);
        //1、读取传入的认证信息
        verifyInfo = (Verify) getIntent().getSerializableExtra("verify");
        // With no "verify" extra, none of the fields are disabled and the form can be submitted.
        if (null != verifyInfo) {
            //2、判断显示商户认证的状态
            String status = verifyInfo.verify;
            // Only a status of exactly "1" counts as approved and fills in the stored number,
            // company name and photo.
            if ("1".equals(status)) {
                //认证通过
                etBusinessNum.setText(verifyInfo.yz_number);
                etIdCompany.setText(verifyInfo.company_name);
                Utils2.loadImage(this, ivMyPhoto, verifyInfo.yz_photo + "");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else {
                // Any other status, including null, hides the save button and disables every
                // input, so nothing can be submitted.
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    /**
     * Builds a JSON string with yz_number and company_name. When a photo path exists, the photo is
     * attached as the form part "yz_photo". Both are sent to url.
     */
    public void submitLicense(String url, String yzNumber, String company) {

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            //配置参数
            jsonObject.put("yz_number", yzNumber); //营业执照号
            jsonObject.put("company_name", company);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        // Leaving the photo part out is allowed here, but onClick refuses to submit without a
        // photo.
        if (photoPaths != null && photoPaths.size() > 0) {
            String photoPath = photoPaths.get(0);
            File f = new File(photoPath);
            params.addFormDataPart("yz_photo", f);
        }
        ProgressHelper.showProgress(this);
        // On success the screen posts a refresh event, shows a toast and closes. On failure it
        // only dismisses the progress indicator, so the form stays filled in for another try.
        HttpRequestUtil.requestFileData(url, params,
                param, new HttpRequestCallback() {
                    @Override
                    public void goLogin() {
                        // When the request layer asks for a login, this logs the user out.
                        Utils2.logout(BusinessLicenseActivity.this);
                    }

                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        ProgressHelper.dismissProgress();
                        // The event carries the key "shop_set" so subscribers elsewhere can tell
                        // which screen to refresh.
                        EventBus.getDefault().post(new RefreshEvent("shop_set"));
                        ToastUtils2.showToastText(BusinessLicenseActivity.this, getString(R.string.提交成功));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ProgressHelper.dismissProgress();
                    }
                });
    }


    /**
     * 点击上传图片的按钮，重复调用，修改ui上显示的效果,分两种情况
     * 一种是点击加号添加照片
     * 一种是查看已经添加了的照片
     */
    public void showPhotoDialog(int type, final String tag) {
        // type 1 offers camera and album; any other type offers preview and delete. position in
        // the listener indexes this same list.
        List<TieBean> actions = new ArrayList<TieBean>();
        if (type == 1) {
            //显示第一个对话框
            actions.add(new TieBean(getString(R.string.拍照)));
            actions.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            actions.add(new TieBean(getString(R.string.预览)));
            actions.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(BusinessLicenseActivity.this, actions, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence itemText, int position) {
                // Actions run only when tag is "logo", which is the only tag onClick passes.
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(tag)) {
                                PictureSelectorKt.openCamera(BusinessLicenseActivity.this, cameraRequestCode, 60);
                            }
                            break;
                        case 1:
                            if ("logo".equals(tag)) {
                                PictureSelectorKt.selectPhoto(BusinessLicenseActivity.this, albumRequestCode, 1, 60);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(tag)) {

                            }
                            break;
                        // Delete resets the image to the add icon and clears photoPaths, so the
                        // next tap on the frame opens the camera/album sheet again.
                        case 1://删除
                            if ("logo".equals(tag)) {
                                Utils2.loadImageRes(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                photoPaths.clear();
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
     * Handles results only when resultCode is RESULT_OK and the request code is one of the two
     * above.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = null;
        // photoPaths is cleared before the result is read. If no path comes back, the list stays
        // empty.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            photoPaths.clear();
            paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths == null || paths.isEmpty()) {
                return;
            }
            String photoPath = paths.get(0);
            photoPaths.add(photoPath);
            Glide.with(this).load(new File(photoPath)).into(ivMyPhoto);
        } else if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            // Same as the camera branch: the first returned path replaces any earlier one.
            photoPaths.clear();
            paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (paths == null || paths.isEmpty()) {
                return;
            }
            String photoPath = paths.get(0);
            photoPaths.add(photoPath);
            if (photoPaths.size() == 1) {
                Glide.with(this).load(new File(photoPaths.get(0))).into(ivMyPhoto);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        String yzNumber;
        String companyName;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:  //选取照片的按钮
                // An empty photo list opens the add sheet (type 1); otherwise it opens the
                // preview/delete sheet (type 2).
                if (null == photoPaths || photoPaths.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.bt_keep:
                yzNumber = etBusinessNum.getText().toString().trim();
                companyName = etIdCompany.getText().toString().trim();
                // Both trimmed texts must be non-empty and a photo must be chosen. Otherwise a
                // toast is shown and no request is sent.
                if (TextUtils.isEmpty(yzNumber) ||
                        TextUtils.isEmpty(companyName) || photoPaths.size() == 0) {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                    return;
                }
                submitLicense("biz/shop/info/yyzy", yzNumber, companyName);
                break;
        }
    }

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initView touches
     * the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initView();
    }
}
