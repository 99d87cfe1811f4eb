/*
 * Subscriber base for reactive requests that turns each kind of failure into user feedback and
 * then hands the error to the subclass. onNext forwards straight to onSuccess. onError picks a
 * toast, a login redirect or a network check by exception type, then calls onFailure. The
 * showErrorToast flag set at construction gates only the toasts, not the login redirect or the
 * network tip dialog.
 */
package com.dorronor.waimaibiz.api;

import android.widget.Toast;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.NetTipDialogActivity;
import com.biz.httputils.net.ApiException;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Base observer that turns common request failures into a toast or a network tip, then always
 * passes the error to onFailure.
 */
public abstract class RequestObserver<T> extends DisposableSubscriber<T> {

    //是否需要错误信息
    private final boolean showErrorToast;

    public RequestObserver(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            showToast(exception.getMessage());
            // Code "101" starts the login flow after the toast; the constant comes first in
            // equals, so a null code simply skips it.
            if ("101".equals(exception.getCode())) {
                HttpRequestUtil.getLogin().goLogin();
            }
        } else if (e instanceof JsonParseException) {
            showToast("数据解析错误");
        } else if (e instanceof retrofit2.HttpException) {
            showToast("服务器错误");
        } else if (e instanceof ConnectException) {
            // Connection and unknown-host failures show no toast; the tip dialog opens only if the
            // async check finds no network.
            showNetworkTip();
        } else if (e instanceof UnknownHostException) {
            //网络无法连接到主机
            showNetworkTip();
        }
        // Anything thrown by the subclass's onFailure is caught and printed, so it never leaves this
        // callback.
        try {
            onFailure(e);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public abstract void onFailure(Throwable e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public void onComplete() {

    }

    private void showNetworkTip() {
        // The answer arrives later in a callback; when the device reports a connection, nothing is
        // shown at all.
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                //没有连接网络
                NetTipDialogActivity.goPage(Utils.getApp());
            }
        });
    }

    private void showToast(String msg) {
        if (showErrorToast) {
            // The application context is used, so the toast does not depend on any activity being
            // alive.
            Toast.makeText(App.getInstance().getApplication(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
