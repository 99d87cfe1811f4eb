/*
 * Shows and edits a shop's basic settings. initView builds the pay-type and order-day pickers and
 * the two toggle listeners, then calls loadShopInfo, which fills the views and the fields cateId,
 * peiType, openDaofu, onlinePay, isDaofu, yuyueDay and peiTimes. The pickers, the toggles, the
 * send-time screen result and the logo picker then change those fields and logoPaths. The commit
 * click checks them and passes them to submitShopInfo, which uploads them with an optional logo
 * file and closes the screen on success. A separate click confirms and posts an account
 * cancellation, then logs out.
 */
package com.dorronor.waimaibiz.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.finalteam.okhttpfinal.RequestParams;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopBasicInfoActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_shop_name)
    EditText tvShopName;
    @BindView(R.id.iv_shop_tag)
    RoundImageView ivShopTag;
    @BindView(R.id.tv_service_mobile)
    EditText tvServiceMobile;
    @BindView(R.id.tv_shop_cate)
    TextView tvSystemName;
    @BindView(R.id.et_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.et_declare)
    EditText etDeclare;
    @BindView(R.id.tb_ziti)
    ToggleButton tbZiti;
    @BindView(R.id.tb_zero_ziti)
    ToggleButton tbZeroZiti;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    
    private OptionsPickerView payTypePicker;
    /**
     * Rows of orderTimePicker come from orderTimeNames, which initView fills once. payTypePicker
     * reads payTypeNames, which loadShopInfo refills.
     */
    private OptionsPickerView orderTimePicker;
    private OptionsPickerView optionPicker;

    /**
     * Holds at most one path. Each logo result clears the list before adding the first selected
     * path, and submitShopInfo uploads a logo only when the list is non-empty.
     */
    List<String> logoPaths = new ArrayList<>();
    /**
     * Request codes passed to the picture selector and the send-time screen and matched in
     * onActivityResult. The four values differ, so each result branch handles only its own
     * request.
     */
    public static int REQUEST_PICK_LOGO = 0X111;
    public static int REQUEST_CAPTURE_LOGO = 0X123;
    private String cateId;
    /**
     * Numeric strings as the server sends them. yuyueDay holds "0" to "7" once it is set from the
     * picker, and onlinePay and isDaofu hold "1" or "0".
     */
    private String yuyueDay;
    private String peiType;
    private String onlinePay, isDaofu, openDaofu;
    private Data shopInfo;
    private List<Childrens> childrens = new ArrayList<>();
    private ArrayList<String> optionNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> nestedOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> nestedOptions3 = new ArrayList<>();
    private ArrayList<String> payTypeNames = new ArrayList<>();
    /**
     * Parallel lists: index i holds the label and the value for i days, with index 0 using the
     * R.string.不接受预订 label.
     */
    private ArrayList<String> orderTimeNames = new ArrayList<>();
    private List<String> orderTimeValues = new ArrayList<>();
    /**
     * Sent to SetSendTimeActivity and replaced by its result or by the loaded record; it is null
     * when the record has no yy_peitime.
     */
    private List<PeiTime> peiTimes = new ArrayList<>();
    public static int REQUEST_CODE_EXTRA = 200;
    public static int REQUEST_SEND_TIME = 300;
    private boolean isZiti = false;
    private boolean isZeroZiti = false;
    private List<Item> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Keeps the keyboard hidden on entry, even though the screen opens with editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleName.setText(R.string.基本资料);

        optionPicker = new OptionsPickerView(this);
        optionPicker.setCancelable(true);
        payTypePicker = new OptionsPickerView(this);
        payTypePicker.setCancelable(true);
        payTypePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvPayType.setText(payTypeNames.get(options1));
                // Without a pei_type the selection changes only the label and leaves onlinePay and
                // isDaofu as loaded. For pei_type "0" or "1", or when open_daofu is "1", the row
                // index sets the flags: 0 sets both to "1", 1 sets online only, 2 sets
                // cash-on-delivery only. Otherwise the single row sets online only.
                if (!TextUtils.isEmpty(peiType)){
                    if (peiType.equals("0") || peiType.equals("1") || "1".equals(openDaofu)){
                        switch (options1){
                            case 0:
                                onlinePay = "1";
                                isDaofu = "1";
                                break;
                            case 1:
                                onlinePay = "1";
                                isDaofu = "0";
                                break;
                            case 2:
                                onlinePay = "0";
                                isDaofu = "1";
                                break;
                        }
                    }else{
                        onlinePay = "1";
                        isDaofu = "0";
                    }
                }


            }
        });
        // payTypeNames is still empty here. loadShopInfo clears and refills this same list object
        // and never replaces it.
        payTypePicker.setPicker(payTypeNames);
        payTypePicker.setCyclic(false, false, false);

        // Runs i from 0 to 7 inclusive, giving eight rows; for example, i = 3 adds the value "3"
        // and a label of 3 followed by the R.string.天 text.
        for (int i = 0; i <= 7; i++) {
            orderTimeValues.add("" + i);
            if (i == 0) {
                orderTimeNames.add(getString(R.string.不接受预订));
            } else {
                orderTimeNames.add(i + getString(R.string.天));
            }
        }
        orderTimePicker = new OptionsPickerView(this);
        orderTimePicker.setCancelable(true);
        orderTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvOrderTime.setText(orderTimeNames.get(options1));
                // Stores the row index as a string, so choosing the first row sends yuyue_day "0".
                yuyueDay = orderTimeValues.get(options1);
            }
        });
        orderTimePicker.setPicker(orderTimeNames);
        orderTimePicker.setCyclic(false, false, false);

        // Turning tbZiti off also forces tbZeroZiti off, which runs that toggle's listener and
        // sets isZeroZiti to false.
        tbZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isZiti = isChecked;
                if (!isChecked){
                    tbZeroZiti.setChecked(false);
                }
            }
        });

        // tbZeroZiti may stay on only while isZiti is true; otherwise it switches itself back and
        // shows a toast. That setChecked(false) re-enters this listener with isChecked false and
        // sets isZeroZiti to false, and then the outer call returns.
        tbZeroZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (!isZiti){
                        buttonView.setChecked(false);
                        ToastUtils2.showToastText(ShopBasicInfoActivity.this,"请先开启自提");
                        return;
                    }
                }
                isZeroZiti = isChecked;
            }
        });

        // Loaded last, so the listeners and picker lists already exist when the response fills the
        // views.
        loadShopInfo("biz/shop/shop/index");
    }

    @OnClick({R.id.title_back, R.id.ll_pay_type, R.id.ll_send_time, R.id.bt_commit, R.id.ll_modify_password, R.id.ll_order_time, R.id.ll_remove})
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                String shopName = tvShopName.getText().toString().trim();
                String serviceMobi = tvServiceMobile.getText().toString().trim();
                String declare = etDeclare.getText().toString().trim();
                // The checked states are read straight from the toggles rather than from isZiti
                // and isZeroZiti, and are sent as "1" or "0".
                String ziti = tbZiti.isChecked()?"1":"0";
                String zero_ziti = tbZeroZiti.isChecked()?"1":"0";
                // cateId, onlinePay and yuyueDay are set only by loadShopInfo or the pickers, so a
                // commit before the load finishes shows the incomplete-info toast. The description
                // and isDaofu may be empty.
                if (!TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(serviceMobi) && !TextUtils.isEmpty(cateId) && !TextUtils.isEmpty(onlinePay) && !TextUtils.isEmpty(yuyueDay)) {
                    submitShopInfo("biz/shop/shop/edit", shopName, serviceMobi, declare,ziti, zero_ziti);
                } else {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                }
                break;
            case R.id.ll_pay_type:
                payTypePicker.show();
                break;
            case R.id.ll_order_time:
                orderTimePicker.show();
                break;
            case R.id.ll_send_time:
                i.setClass(this, SetSendTimeActivity.class);
                Bundle bundle = new Bundle();
                // The current list goes out under "pei_times", and onActivityResult reads the
                // edited list back under the same key.
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                i.putExtras(bundle);
                startActivityForResult(i, REQUEST_SEND_TIME);
                break;
                case R.id.ll_modify_password:
                    Intent modifyIntent=com.dorronor.waimaibiz.activity.ModifyPasswordActivity.newIntent(ShopBasicInfoActivity.this,tvServiceMobile.getText().toString());
                    // newIntent may return null, in which case nothing is started.
                    if (modifyIntent!=null){
                        startActivity(modifyIntent);
                    }
                    break;
                case R.id.ll_remove:
                    showCancelDialog();
                    break;
        }
    }

    /**
     * Only the positive button leads to cancelAccount; the negative button just dismisses the
     * dialog.
     */
    private void showCancelDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    onCancelConfirmed(dialog, which);
                })
                .setTitle("温馨提示")
                .setMessage("确定要注销账号吗")
                .create()
                .show();
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        cancelAccount();
    }

    /**
     * Sends register_id from Api.REGISTRATION_ID. If put fails, the exception is only printed and
     * the request still goes out with the body built so far.
     */
    private void cancelAccount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("register_id", Api.REGISTRATION_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("magic/cancellation", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Push is stopped before Utils2.logout runs, and only after the server reports
                // success.
                JPushInterface.stopPush(getApplicationContext());
                Utils2.logout(ShopBasicInfoActivity.this);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both logo branches clear logoPaths first and then keep only the first returned path and
        // show it in ivShopTag. If no path comes back, the list stays empty, so a logo picked
        // earlier is dropped and submit sends none.
        if (requestCode == REQUEST_CAPTURE_LOGO && resultCode == RESULT_OK) {
            logoPaths.clear();
            List<String> selectedPathList = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (selectedPathList != null && !selectedPathList.isEmpty()) {
                String imgPath = selectedPathList.get(0);
                logoPaths.add(imgPath);
                Glide.with(this)
                    .load(new File(imgPath))
                    .into(ivShopTag);
            }
        } else if (requestCode == REQUEST_PICK_LOGO && resultCode == RESULT_OK) {
            logoPaths.clear();
            List<String> selectedPathList = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
            if (selectedPathList != null && !selectedPathList.isEmpty()) {
                String imgPath = selectedPathList.get(0);
                logoPaths.add(imgPath);
                if (logoPaths.size() == 1) {
                    Glide.with(this)
                        .load(new File(imgPath))
                        .into(ivShopTag);
                }
            }
        }

        // Rebuilds the send-time label. For example, times 08:00-11:00 and 17:00-20:00 build
        // ",08:00-11:00,17:00-20:00", and substring(1) removes the leading comma. An empty list
        // leaves the label unchanged.
        if (requestCode == REQUEST_SEND_TIME && resultCode == RESULT_OK) {
            if (data != null) {
                peiTimes= (List<PeiTime>) data.getSerializableExtra("pei_times");
                if (peiTimes!=null){
                    String sendTimes="";
                    for (int i=0;i<peiTimes.size();i++){
                        PeiTime peiTime=peiTimes.get(i);
                        sendTimes=sendTimes+","+peiTime.stime+"-"+peiTime.ltime;
                    }
                    if (!TextUtils.isEmpty(sendTimes)){
                        tvSendTime.setText(sendTimes.substring(1));
                    }
                }
            }

        }
    }


    /**
     * The text fields go as one JSON string, and the logo is added as the multipart part "logo"
     * only when logoPaths has a path. cateId, onlinePay, isDaofu and yuyueDay come from fields
     * rather than parameters. A JSONException stops adding keys but the request is still sent.
     */
    public void submitShopInfo(String url, String title, String phone, String delcare,String is_ziti,String zero_ziti) {
        RequestParams param = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("phone", phone);
            jsonObject.put("cate_id", cateId);
            jsonObject.put("online_pay", onlinePay);
            jsonObject.put("is_daofu", isDaofu);
            jsonObject.put("yuyue_day", yuyueDay);
            jsonObject.put("delcare", delcare);
            jsonObject.put("is_ziti", is_ziti);
            jsonObject.put("zero_ziti", zero_ziti);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        Log.e("str", str);
        if (logoPaths.size() != 0) {
            String picPath = logoPaths.get(0);
            param.addFormDataPart("logo", new File(picPath));
        }
        ProgressHelper.showProgress(this);
        HttpRequestUtil.requestFileData(url, param, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Posts RefreshEvent("shop") on the default EventBus before finishing, so any
                // subscriber can reload shop data. On failure only the progress is hidden, and the
                // screen stays open with its input.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("shop"));
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastResId(ShopBasicInfoActivity.this, R.string.保存成功);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ProgressHelper.dismissProgress();
            }
        });
    }


    public void loadShopInfo(String url) {
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object.
        String str = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                shopInfo = bizResponse.data;
                Hawk.put("tmpl_type", shopInfo.tmpl_type);
                tvShopName.setText(shopInfo.title);

                peiType=shopInfo.pei_type;
                openDaofu=shopInfo.open_daofu;
                // The list is cleared first so a repeated load does not append duplicate rows.
                payTypeNames.clear();
                // For pei_type "0" or "1" there are three rows, and the label follows the loaded
                // flags: online_pay "1" with is_daofu "0" selects row 1. A pair of "0" and "0"
                // matches none of the checks and leaves the label unset. Otherwise the rows depend
                // on open_daofu, and the label is always row 0 whatever the loaded flags are.
                if ("0".equals(peiType) || "1".equals(peiType)){
                    payTypeNames.add(getString(R.string.全部支持));
                    payTypeNames.add(getString(R.string.仅支持在线支付));
                    payTypeNames.add(getString(R.string.仅支持货到付款));
                    if ("1".equals(shopInfo.online_pay) && "1".equals(shopInfo.is_daofu)){
                        tvPayType.setText(payTypeNames.get(0));
                    }else if ("1".equals(shopInfo.online_pay) && "0".equals(shopInfo.is_daofu)){
                        tvPayType.setText(payTypeNames.get(1));
                    }else if ("0".equals(shopInfo.online_pay) && "1".equals(shopInfo.is_daofu)){
                        tvPayType.setText(payTypeNames.get(2));
                    }
                }
                else{
                    if ("1".equals(openDaofu)){
                        payTypeNames.add(getString(R.string.全部支持));
                        payTypeNames.add(getString(R.string.仅支持在线支付));
                        payTypeNames.add(getString(R.string.仅支持货到付款));
                    }else{
                        payTypeNames.add(getString(R.string.仅支持在线支付));
                    }
                    tvPayType.setText(payTypeNames.get(0));
                }

                // Concatenating with "" passes the text "null" rather than null when logo is
                // missing.
                Utils2.loadImage(MyApplication.appContext, ivShopTag, shopInfo.logo + "");
                tvServiceMobile.setText(shopInfo.phone);
                tvSystemName.setText(shopInfo.cate_str);
                cateId = shopInfo.cate_id;
                tvShopAddress.setText(shopInfo.addr);

                if (!TextUtils.isEmpty(shopInfo.yuyue_day)) {
                    // yuyue_day is used as an index into orderTimeNames and is expected to be "0"
                    // to "7"; for example, "2" shows the row for 2 days.
                    tvOrderTime.setText(orderTimeNames.get(Integer.parseInt(shopInfo.yuyue_day)));
                }
                // Copied even when empty, so commit then requires a choice from orderTimePicker.
                yuyueDay = shopInfo.yuyue_day;
                onlinePay = shopInfo.online_pay;
                isDaofu = shopInfo.is_daofu;

                if ("1".equals(shopInfo.is_ziti)){
                    isZiti = true;
                }else{
                    isZiti = false;
                }
                // isZiti is set before tbZiti is checked, so when tbZeroZiti is set below, its
                // listener sees the loaded ziti state. If zero_ziti is "1" but is_ziti is not, the
                // listener switches tbZeroZiti back, shows the toast and leaves isZeroZiti false.
                tbZiti.setChecked(isZiti);

                if ("1".equals(shopInfo.zero_ziti)){
                    isZeroZiti = true;
                }else{
                    isZeroZiti = false;
                }
                tbZeroZiti.setChecked(isZeroZiti);

                // Builds the same comma-joined label as the send-time result in onActivityResult.
                peiTimes=shopInfo.yy_peitime;
                if (peiTimes!=null){
                    String sendTimes="";
                    for (int i=0;i<peiTimes.size();i++){
                        PeiTime peiTime=peiTimes.get(i);
                        sendTimes=sendTimes+","+peiTime.stime+"-"+peiTime.ltime;
                    }
                    if (!TextUtils.isEmpty(sendTimes)){
                        tvSendTime.setText(sendTimes.substring(1));
                    }
                }

                etDeclare.setText(shopInfo.delcare);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ProgressHelper.dismissProgress();
            }
        });
    }


    /**
     * type 1 offers the camera or the gallery, and any other type offers preview or delete. Only
     * the key "logo" triggers an action. The camera and gallery calls use the request codes that
     * onActivityResult matches.
     */
    public void showPhotoMenu(final int type, final String key) {
        List<TieBean> datas = new ArrayList<>();
        if (type == 1) {
            datas.add(new TieBean(getString(R.string.拍照)));
            datas.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            datas.add(new TieBean(getString(R.string.预览)));
            datas.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, datas, "取消", Gravity.BOTTOM,
                true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence itemText, int position) {
                        if (type == 1) {
                            switch (position) {
                                case 0:
                                    if ("logo".equals(key)){
                                        PictureSelectorKt.openCamera(ShopBasicInfoActivity.this, REQUEST_CAPTURE_LOGO, 60);
                                    }
                                    break;
                                case 1:
                                    if ("logo".equals(key)) {
                                        PictureSelectorKt.selectPhoto(ShopBasicInfoActivity.this, REQUEST_PICK_LOGO, 1,
                                            60);
                                    }
                                    break;
                            }
                        } else {
                            switch (position) {
                                case 0:
                                    if ("logo".equals(key)){
                                        Intent intent1 = new Intent(ShopBasicInfoActivity.this, LookLocalImageActivity.class);
                                        Bundle bundle1 = new Bundle();
                                        // The cast holds because logoPaths is never reassigned
                                        // from the ArrayList created with it. The page extra is
                                        // position, which is 0 in this branch.
                                        bundle1.putStringArrayList("pics", (ArrayList<String>) logoPaths);
                                        intent1.putExtras(bundle1);
                                        intent1.putExtra("page", position);
                                        ShopBasicInfoActivity.this.startActivity(intent1);
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                    break;
                                case 1:
                                    if ("logo".equals(key)) {
                                        // Resets the image to the placeholder and clears
                                        // logoPaths, so a later submit sends no logo part.
                                        Utils2.loadImageRes(ShopBasicInfoActivity.this, ivShopTag, R.mipmap.ic_shop_add);
                                        logoPaths.clear();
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
}
