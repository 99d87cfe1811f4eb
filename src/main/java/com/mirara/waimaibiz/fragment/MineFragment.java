/*
 * Runs the "mine" screen of the shop app: it shows shop name, avatar, message badge, open or
 * closed status, printer connection, version and three toggle switches, and routes row taps to
 * other screens or actions. onCreateView binds the views and restores the screen-on switch from
 * the application object; onResume refreshes the printer label and, while the fragment is not
 * hidden, reloads toggles and shop info through request. Changing the business status goes through
 * a bottom sheet and requestWork, and logout goes through requestData. Each HTTP call reports
 * through one of three callbacks, success, failure or a forced return to login, and each of them
 * hides the progress dialog the call opened.
 */
package com.mirara.waimaibiz.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.orhanobut.hawk.Hawk;
import com.mirara.waimaibiz.MyApplication;
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.activity.BaseActivity;
import com.mirara.waimaibiz.activity.IdentifyWebViewActivity;
import com.mirara.waimaibiz.activity.MainActivity;
import com.mirara.waimaibiz.activity.MessageManagerActivity;
import com.mirara.waimaibiz.activity.MessageSetActivity;
import com.mirara.waimaibiz.activity.ShopBasicInfoActivity;
import com.mirara.waimaibiz.model.Api;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.Utils;
import com.mirara.waimaibiz.widget.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ："我的"
 */
public class MineFragment extends BaseFragment {

    /**
     * Filled by MineFragment$$ViewBinder during ButterKnife.bind and set back to null when the
     * bindings are cleared.
     */
    @BindView(R.id.tv_connect)
    TextView tvConnect;

    @BindView(R.id.tb_set)
    ToggleButton tbSet;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_message_show)
    ImageView ivMessageShow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tb_auto_receive)
    ToggleButton tbAutoReceive;
    @BindView(R.id.tb_sereen_long_light)
    ToggleButton tbScreenLongLight;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    private String mVersion, mDownUrl, mBizInfo;
    /**
     * Starts true and is set by onHiddenChanged; onResume checks it to decide whether to reload
     * the toggles and shop info.
     */
    boolean isVisible = true;

    private MyApplication application;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);

        // Saved so the logout request can send this device's push registration id.
        registrationID = JPushInterface.getRegistrationID(getContext());

        // application must be assigned before setChecked, because when the stored state differs
        // from the switch's current state setChecked fires the bound listener, and onCheckChanged
        // writes to application.
        application=(MyApplication)getContext().getApplicationContext();
        tbScreenLongLight.setChecked(application.keepScreenLongLight);

        return view;
    }

    private String registrationID;

    @OnCheckedChanged(R.id.tb_sereen_long_light)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {

        application.keepScreenLongLight=isChecked;

        if (getContext() instanceof BaseActivity){
            ((BaseActivity) getContext()).keepScreenLongLight();
        }

        if (!isChecked){
            Toast.makeText(application, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }

    }

    private boolean bluSelected = false;
    private boolean cloudSelected = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private WeakReference<Context> contextWeakReference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held weakly so the logout callback, which may finish after the fragment is detached, can
        // still reach an application context without keeping the old one alive.
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the fragment is shown or hidden without a new onResume; only the printer
        // label is refreshed here, and the toggles and shop info wait for the next onResume.
        isVisible = !hidden;

        printerStatus();

    }

    private void printerStatus() {

        // Reads the shared store under "connectedBluetooth"; a stored device shows the connected
        // label and a missing one shows the not-connected label.
        BluetoothDevice btDevice = (BluetoothDevice) ValueStoreUtil.getInstance().getValue("connectedBluetooth");

        tvConnect.setText(btDevice == null ? "未连接" : "已连接");

    }

    @Override
    public void onResume() {
        super.onResume();
        printerStatus();
        // A hidden fragment still gets onResume, so the flag skips the network load while it is
        // not on screen.
        if (isVisible) {
            initData();
        }
    }

    /**
     * Reloads both stored toggles from Hawk, shows the app version, and fetches shop info; it runs
     * on every visible resume, so listeners are replaced each time rather than stacked.
     */
    private void initData() {

        // The listener is attached before setChecked, so restoring the switch writes the same
        // stored value back to Hawk, which is harmless.
        tbSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto", isChecked);
            }

        });

        // With no stored value, both toggles default to off.
        boolean auto = Hawk.get("auto", false);

        tbSet.setChecked(auto);


        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto_receive", isChecked);
            }
        });

        boolean autoReceive = Hawk.get("auto_receive", false);
        tbAutoReceive.setChecked(autoReceive);


        tvVersion.setText(Utils.getVersion());

        // Loads the shop details that fill the name, avatar, badge and status views.
        request("biz/shop/shop/info");
    }


    @OnClick({R.id.ll_work_status, R.id.ll_base_info, R.id.ll_print_set, R.id.ll_message_set,
            R.id.ll_my_message, R.id.ll_use_desc, R.id.ll_version, R.id.bt_back})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_work_status:
                showWorkStatusDialog();
                break;
            case R.id.ll_base_info:
                intent.setClass(getActivity(), ShopBasicInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_print_set:
                intent.setClass(getActivity(), PrintSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_message_set:
                intent.setClass(getActivity(), MessageSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_message:
                intent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_use_desc:
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // The web page address is built from Api.BASE_URL_NOHTTP and handed to the web
                // view screen as the "url" extra.
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(intent);
                break;
            case R.id.ll_version:
                // Delegates the version check to the static MainActivity.instance, passing true.
                MainActivity.instance.upData(true);
                break;
            case R.id.bt_back:
                requestData();
                break;
        }
    }

    private void requestData() {

        JSONObject params = new JSONObject();

        try {
            // registrationID comes from onCreateView and is sent so the server can tell which
            // device is logging out.
            params.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success, push is stopped and the user is sent to login. onFailure shows a toast, and
        // a failed logout leaves the user on this screen.
        HttpRequestUtil.httpRequest("biz/account/logout", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (MineFragment.this.contextWeakReference.get() != null) {
                    JPushInterface.stopPush(MineFragment.this.contextWeakReference.get().getApplicationContext());
                }
                Utils.goLogin(MineFragment.this.getActivity());
            }

            @Override
            public void onFailure(int errCode, String bizInfo) {
                Toast.makeText(application, "退出失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(MineFragment.this.getActivity());
            }
        });

    }

    /**
     * Sends an empty JSON object as the body to the given path and shows a progress dialog until a
     * callback arrives. Success fills the shop views from response.data, failure shows a network
     * toast, and the login callback returns to the login screen.
     */
    public void request(String url) {

        JSONObject params = new JSONObject();

        String mBody = params.toString();

        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpRequestUtil.httpRequest(url, mBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();

                // The dialog is dismissed before this block, so an exception such as a null data
                // object only produces a toast and never leaves the dialog showing.
                try {
                    Data data = response.data;

                    tvShopName.setText(data.shop_title);
                    // Concatenating with an empty string turns the face value into a String, so a
                    // null face is passed as the text "null".
                    Utils.setImg(getActivity(), ivHead, "" + data.face);

                    // The badge is hidden only when msg is exactly "0"; any other value, null
                    // included, shows it.
                    if ("0".equals(data.msg)) {
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }

                    // Only "1" counts as open; any other yy_status, null included, shows the
                    // closed label.
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setText(getString(R.string.营业中));
                    } else {
                        tvStatus.setText(getString(R.string.打烊中));
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errCode, String bizInfo) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(getContext(), "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Builds a bottom sheet whose first entry is the header text, followed by the open and closed
     * choices, with a cancel button; the cancel handler does nothing.
     */
    public void showWorkStatusDialog() {

        List<TieBean> items = new ArrayList<TieBean>();

        items.add(new TieBean(getString(R.string.修改营业状态)));
        items.add(new TieBean(getString(R.string.营业中)));
        items.add(new TieBean(getString(R.string.已打烊)));
        DialogUIUtils.showSheet(getActivity(), items,
                getString(R.string.取消), Gravity.BOTTOM,
                true, true, new DialogUIItemListener() {

                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        // Position 0 is the header entry and matches no case, so tapping it sends
                        // nothing; position 1 sends "1" and position 2 sends "0".
                        switch (position) {
                            case 1:
                                requestWork("biz/shop/shop/close_shop", "1");
                                break;
                            case 2:
                                requestWork("biz/shop/shop/close_shop", "0");
                                break;
                        }

                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
    }

    /**
     * Posts the chosen yy_status to the given path under a progress dialog; the status label and
     * stored work flag change only after the server reports success.
     */
    public void requestWork(String url, final String status) {

        JSONObject params = new JSONObject();

        try {
            params.put("yy_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String mBody = params.toString();

        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpRequestUtil.httpRequest(url, mBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Mirrors the check in request: "0" means closed and is stored as work=false,
                // while any other value is shown as open and stored as true.
                if ("0".equals(status)) {
                    tvStatus.setText(getString(R.string.打烊中));
                    Hawk.put("work", false);
                } else {
                    tvStatus.setText(getString(R.string.营业中));
                    Hawk.put("work", true);
                }
            }

            @Override
            public void onFailure(int errCode, String bizInfo) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(application, "修改失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                Utils.goLogin(getActivity());
            }
        });
    }

}
