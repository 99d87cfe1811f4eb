/*
 * Checks the active network on every connectivity broadcast and shows an error toast when none is
 * usable.
 */
package com.dorronor.waimaibiz.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

/** Registered by MainActivity for CONNECTIVITY_CHANGE: tells the user when the network is lost. */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that exists but is not yet connected, both count as lost; a
        // connected network shows nothing.
        if (info == null || !info.isConnected()) {
            ToastUtils2.showToastResId(context, R.string.网络连接出错);
        }
    }
}
