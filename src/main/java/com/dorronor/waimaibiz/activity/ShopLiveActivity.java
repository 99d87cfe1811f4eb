/*
 * Lists the shop's live rooms, one text row per room with its name, status label and start time,
 * and sends a tapped room's live link to the WeChat mini program with the app id from Api.
 * loadRooms is called only from onCreate and posts an empty JSON body. Its success callback
 * rebuilds the room beans and the adapter's row strings together, in the same order. That keeps
 * row i matching rooms.get(i), which the click listener relies on.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyLiveData;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播: the shop's live rooms (name, state, start time); a tap opens a wxapp:// live link in the
 * shop's WeChat mini program.
 */
public class ShopLiveActivity extends BaseActivity {
    /**
     * Room beans kept in the same order as the adapter's strings; a row's position indexes this
     * list.
     */
    private final List<MyLiveData.ItemsBean> rooms = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_live);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.直播);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ListView lvLive = findViewById(R.id.lv_live);
        lvLive.setEmptyView(findViewById(R.id.tv_empty));
        // The adapter gets its own empty list; its strings are only ever added in the success
        // callback.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvLive.setAdapter(adapter);
        lvLive.setOnItemClickListener((parent, view, position, id) ->
                Utils2.goWechatMiniProgram(rooms.get(position).getLive_link(), this, Api.wxAppId));
        loadRooms();
    }

    private void loadRooms() {
        HttpRequestUtil.httpRequestWithGenericity(Api.GET_LIVE_DATA, "{}", new HttpRequestCallbackWithGenericity<BaseResponse<MyLiveData>>() {
            @Override
            public void onSuccess(BaseResponse<MyLiveData> response) {
                // Both lists are cleared before refilling so their indexes stay aligned; when data
                // or items is null both stay empty and the empty view shows.
                rooms.clear();
                adapter.clear();
                if (response.getData() != null && response.getData().getItems() != null) {
                    rooms.addAll(response.getData().getItems());
                }
                for (MyLiveData.ItemsBean room : rooms) {
                    // A row reads, for example, name, two spaces, status label, a line break, then
                    // the start time as yyyy-MM-dd HH:mm.
                    adapter.add(room.getName() + "  " + room.getStatus_label() + "\n"
                            + Utils2.formatTimestampString(room.getStartTime(), "yyyy-MM-dd HH:mm"));
                }
            }
        });
    }
}
