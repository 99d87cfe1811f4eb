/*
 * Runs the shop's profile screen: connection state, shop name, avatar, unread mark and business
 * status, the auto-print, auto-receive and screen toggles, and taps that open other screens or run
 * actions. onCreateView binds views through ButterKnife and copies protocol URLs from a ViewModel
 * into Api's static fields, which onClick later reads. onResume refreshes the connection label
 * and, while the fragment is not hidden, reruns initSettings, which restores the toggles and
 * fetches shop info. Server calls go through HttpRequestUtil with callbacks that dismiss the
 * progress indicator and return early once the fragment has no context.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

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
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.BaseActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.activity.MessageSetActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.dialog.ExitTipDialog;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends EmptyFragment {
    private static final String TAG = "jyw";
    private String mName;
    private String mPhone;
    private String mCode;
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
    @BindView(R.id.l_protocol)
    LinearLayout lProtocol;
    @BindView(R.id.l_yinsi)
    LinearLayout lYinsi;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    /**
     * Set in onAttach and held weakly, so the logout callback can check whether that context still
     * exists without keeping it alive.
     */
    private WeakReference<Context> contextRef;
    /**
     * Mirrors the last onHiddenChanged state; it starts true so the first onResume runs
     * initSettings.
     */
    boolean visible = true;
    private boolean pendingRefresh = false;
    private boolean pendingLogout = false;


    /**
     * Listeners are attached before the stored states are applied, so each restoring setChecked
     * that changes a toggle also writes the value back. Each call ends with a shop info request,
     * so every visible onResume triggers one network call.
     */
    private void initSettings() {
        tbSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The auto-print state is kept in two stores: ValueStoreUtil under autoPrint and
                // Hawk under auto, and both are written on every change.
                ValueStoreUtil.getInstance().putValue("autoPrint", isChecked);

                if (isChecked) {
                    Hawk.put("auto", true);
                } else {
                    Hawk.put("auto", false);

                }
            }
        });

        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ValueStoreUtil.getInstance().putValue("autoReceiveOrder", isChecked);
            }
        });
        // A missing value (null) counts as off; the cast assumes any stored value is a Boolean.
        Boolean autoPrint = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
        if (null == autoPrint) {
            autoPrint = false;
        }
        tbSet.setChecked(autoPrint);
        // The value read back from Hawk under "auto" sets the final toggle state. The listener is
        // already attached, so each setChecked that changes the state also writes both stores.
        try {

            // Example: if autoPrint holds true but Hawk's auto is false, the toggle first turns
            // on, then off, and the listener leaves false in both stores.
            if (Hawk.get("auto", false)) {
                tbSet.setChecked(true);
            } else {
                tbSet.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Same null-means-off rule as autoPrint; the listener above also writes the restored value
        // back.
        Boolean autoReceiveOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
        if (null == autoReceiveOrder) {
            autoReceiveOrder = false;

        }
        tbAutoReceive.setChecked(autoReceiveOrder);
        tvVersion.setText(Utils2.getVersionName());
        loadShopInfo("biz/shop/shop/info");


    }

    /**
     * Application context set in onCreateView; onCheckChanged uses it for its toast.
     */
    private MyApplication app;

    @OnCheckedChanged(R.id.tb_sereen_long_light)
    public void onCheckChanged(CompoundButton view, boolean checked) {
        // The static MyApplication.mapEnabled holds the state, and onCreateView reads it back into
        // this toggle, so the setting outlives view recreation within the process.
        MyApplication.mapEnabled = checked;
        // Only a BaseActivity host is asked to reapply the setting; with any other host only the
        // static flag changes.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).applyKeepScreenOn();
        }
        // Turning the toggle off shows the 请开启屏幕常亮 string resource as a toast.
        if (!checked) {
            Toast.makeText(app, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshConnectStatus() {
        // Only a null stored value shows 未连接; any stored string shows 已连接.
        String address = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");

        tvConnect.setText(address == null ? "未连接" : "已连接");
    }

    /**
     * Sends the push registration id to the logout endpoint; local logout through Utils2.logout
     * happens only in goLogin or onSuccess.
     */
    private void logout() {

        JSONObject jsonObject = new JSONObject();
        try {
            // registerId is set in onCreateView, so this depends on the view having been created.
            jsonObject.put("register_id", registerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/account/logout", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void goLogin() {
                if (getContext() == null) {
                    return;
                }
                Utils2.logout(getActivity());
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Push stop and local logout run only while the attached context is still
                // reachable; if it has been collected, the server has logged out but nothing
                // changes locally.
                if (contextRef.get() != null) {
                    JPushInterface.stopPush(contextRef.get().getApplicationContext());
                    Utils2.logout(getActivity());
                }

            }

            // On failure the user stays logged in and is shown a message.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "退出失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The view binder wires every id listed here to this method, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.ll_base_info, R.id.ll_print_set, R.id.ll_message_set, R.id.ll_my_message,
            R.id.ll_version, R.id.ll_use_desc, R.id.bt_back,
            R.id.ll_work_status, R.id.ll_live
            , R.id.ll_service, R.id.l_yinsi, R.id.l_protocol


    })
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.l_protocol://服务协议
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // Api.protocol is filled by the observer in onCreateView, so a tap before that
                // data arrives passes whatever Api holds at that moment.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.l_yinsi://隐私政策
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
            case R.id.ll_live: // 直播
                intent.setClass(getActivity(), ShopLiveActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_service: //客服电话
                // The tag is the kefu_phone that loadShopInfo sets; before shop info loads, or
                // when the number is empty, the tap does nothing.
                final String tel = (String) v.getTag();
                if (!TextUtils.isEmpty(tel))
                    Utils2.callPhone(getContext(), tel);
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
                //我的消息
                intent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_version:
                // Calls through the static MainActivity.instance, so this relies on MainActivity
                // having set that field.
                MainActivity.instance.checkAppVersion(true);
                break;
            case R.id.ll_use_desc:
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(intent);
                break;
            case R.id.bt_back:
                // logout runs only from the positive button; the negative button only closes the
                // dialog.
                new ExitTipDialog(getContext(), new ExitTipDialog.ExitTipActionListener() {
                    @Override
                    public void onPositive() {
                        logout();
                    }

                    @Override
                    public void onNegative() {

                    }
                }).show();
                break;
            case R.id.ll_work_status:
                showWorkStatusDialog();
                break;


        }
    }

    private String registerId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here and is returned for the
        // fragment to attach.
        View root = inflater.inflate(R.layout.fragment_mine, null);
        // Must come before any use of the bound fields below, such as tbScreenLongLight.
        ButterKnife.bind(this, root);
        registerId = JPushInterface.getRegistrationID(getContext());
        app = (MyApplication) getContext().getApplicationContext();
        // If this changes the toggle's state, the check listener attached by bind fires
        // onCheckChanged, which reapplies the setting.
        tbScreenLongLight.setChecked(MyApplication.mapEnabled);


        // The ViewModel is scoped to the fragment, while the observer follows the view lifecycle,
        // so a recreated view registers a fresh observer and the old one stops with its view.
        MyProtocolViewModel mWebViewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        mWebViewModel.getContent().observe(this.getViewLifecycleOwner(), model -> {
            Log.d(TAG, "initData: 数据发生变化了... " + model.getPrivacy_protocol());

            // These static fields are what onClick passes to the web view for the protocol and
            // privacy pages.
            Api.privacy_protocol = model.getPrivacy_protocol();//用户政策
            Api.privacy_policy = model.getPrivacy_policy();//隐私政策
            Api.protocol = model.getProtocol();//服务协议
        });

        return root;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored in the weak reference that logout's onSuccess checks.
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Called when this fragment is shown or hidden; the null checks cover calls that arrive before
     * the views are bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        if (tvConnect != null) {
            refreshConnectStatus();
        }
        // On show, the auto-receive toggle is re-read from the store so it matches any change made
        // while the fragment was hidden.
        if (!hidden && tbAutoReceive != null) {
            Boolean autoReceiveOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
            if (null == autoReceiveOrder) {
                autoReceiveOrder = false;
            }
            tbAutoReceive.setChecked(autoReceiveOrder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unguarded here because onCreateView has bound the views before the fragment resumes.
        refreshConnectStatus();
        // initSettings, and with it the shop info request, is skipped when the fragment was last
        // hidden, e.g. a hidden tab resuming along with its activity.
        if (visible) {
            initSettings();
        }
    }

    /**
     * Posts an empty JSON object to url and fills the header views from the response's data.
     */
    public void loadShopInfo(final String url) {
        JSONObject jsonObject = new JSONObject();
        final String json = jsonObject.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void goLogin() {
                ProgressHelper.dismissProgress();
                if (getContext() == null) {
                    return;
                }
                Utils2.logout(getActivity());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                // The check comes after the dismissal so the progress indicator is closed even
                // when the fragment has gone.
                if (getContext() == null) {
                    return;
                }
                try {
                    final Data data = bizResponse.data;
                    llService.setTag(data.kefu_phone);
                    tvShopName.setText(data.shop_title);
                    Utils2.loadImage(getActivity(), ivHead, data.face + "");
                    // msg "0" hides the unread mark; any other value, null included, shows it.
                    if ("0".equals(data.msg)) {
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }
                    // Only yy_status "1" counts as open; "0", null or any other value shows the
                    // 打烊中 string resource.
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setText(getString(R.string.营业中));
                    } else {
                        tvStatus.setText(getString(R.string.打烊中));
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends status under yy_status to url; the label and the Hawk flag change only in onSuccess.
     */
    public void setBusinessStatus(final String url, final String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void goLogin() {
                ProgressHelper.dismissProgress();
                if (getContext() == null) {
                    return;
                }
                Utils2.logout(getActivity());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "修改失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                if (getContext() == null) {
                    return;
                }
                // "0" means closed and anything else means open. The label and the Hawk "work" flag
                // change only after the server accepts the request.
                if ("0".equals(status)) {
                    tvStatus.setText(getString(R.string.打烊中));
                    Hawk.put("work", false);
                } else {
                    tvStatus.setText(getString(R.string.营业中));
                    Hawk.put("work", true);
                }

            }
        });

    }

    /**
     * Builds a three-item sheet whose first item serves as its title; the click handler maps the
     * other positions to status values.
     */
    public void showWorkStatusDialog() {
        final List<TieBean> otherItemList = new ArrayList<>();
        otherItemList.add(new TieBean(getString(R.string.修改营业状态)));
        otherItemList.add(new TieBean(getString(R.string.营业中)));
        otherItemList.add(new TieBean(getString(R.string.已打烊)));
        DialogUIUtils.showSheet(getActivity(), otherItemList, getString(R.string.取消), 80, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence subtitle, int position) {
                // 第0项为标题，1：营业中，2：已打烊
                switch (position) {
                    case 1:
                        // Both choices post to the same close_shop path and differ only in status,
                        // "1" to open and "0" to close, which setBusinessStatus turns into the
                        // label and the Hawk "work" flag.
                        setBusinessStatus("biz/shop/shop/close_shop", "1");
                        break;
                    case 2:
                        setBusinessStatus("biz/shop/shop/close_shop", "0");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }
}
