/*
 * Click listener that opens a map screen at the order's lat and lng. It picks ShopMapActivity when
 * MyApplication.mapApi equals Api.GAODE and ShopMapActivityGMS when it equals Api.GOOGLE.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.view.View;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.model.Api;

class MapClickListener implements View.OnClickListener {

        final OrderDetailCallback callback;

        final Data data;

        MapClickListener(OrderDetailCallback callback, Data data) {
            this.callback = callback;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            final Intent intent = new Intent();
            // mapApi is read at click time, so the screen follows its value at that moment and not
            // at load time.
            if (MyApplication.mapApi.equals(Api.GAODE)) {
                intent.setClass(callback.owner, ShopMapActivity.class);
                intent.putExtra("lat", data.lat);
                intent.putExtra("lng", data.lng);
            } else if (MyApplication.mapApi.equals(Api.GOOGLE)) {
                intent.setClass(callback.owner, ShopMapActivityGMS.class);
                intent.putExtra("lat", data.lat);
                intent.putExtra("lng", data.lng);
            }
            callback.owner.startActivity(intent);
        }
}
