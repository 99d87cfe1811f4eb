/*
 * Shows the shop's delivery time slots in a list and lets the user add, edit or delete them. The
 * list arrives as the serializable "pei_times" extra and is handed to SetSendTimeAdapter. For
 * adding or editing, the list goes to EditorSendTimeActivity under one request code, and the list
 * returned in onActivityResult replaces the local one. Deleting builds the remaining slots into
 * one string and posts it to the server, removing the row locally only after success. Leaving by
 * the back key or the title back button returns the current list as an OK result.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.waimaibiz.adapter.SetSendTimeAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSendTimeActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.right_tv)
    TextView rightTv;

    private SetSendTimeAdapter adapter;
    private List<PeiTime> times = new ArrayList<>();

    /**
     * One request code serves both the add and the edit screens, since either returns a full
     * replacement list.
     */
    private int requestCode = 300;
    /**
     * Toggled by the right-hand title text; while true the adapter shows delete controls and row
     * taps do not open the editor.
     */
    private boolean isDeleteMode = false;
    /**
     * Row chosen for deletion, kept until the upload succeeds so onSuccess knows which entry to
     * drop.
     */
    private int deletPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_time);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        titleName.setText(R.string.配送时间设置);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.编辑);
        // Replaces the empty list created at field initialisation with the list passed in by the
        // caller.
        times = (List<PeiTime>) getIntent().getSerializableExtra("pei_times");
        adapter = new SetSendTimeAdapter(this);

        adapter.setListener(new SetSendTimeAdapter.OnTimeActionListener() {
            @Override
            public void onAction(String action, int position) {
                if ("delete".equals(action)) {
                    deletPosition = position;
                    // The deletion is applied to a copy so the shown list stays unchanged until
                    // the server accepts the new value.
                    List<PeiTime> ts = new ArrayList<>();
                    ts.clear();
                    ts.addAll(times);
                    ts.remove(position);
                    String value = "";
                    // Each slot adds a leading comma; with slots 09:00-12:00 and 19:00-21:00 left,
                    // value becomes ",09:00-12:00,19:00-21:00".
                    for (int i = 0; i < ts.size(); i++) {
                        PeiTime t = ts.get(i);
                        value = value + "," + t.stime + "-" + t.ltime;
                    }
                    // The substring drops the leading comma; when the last slot is deleted the
                    // copy is empty, value stays "" and an empty string is uploaded.
                    if (!TextUtils.isEmpty(value)) {
                        value = value.substring(1);
                    }
                    uploadSendTimes("biz/waimai/update/yytime", value);
                }
            }
        });

        adapter.setTimes(times);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isDeleteMode) {
                    Intent intent = new Intent(SetSendTimeActivity.this, EditorSendTimeActivity.class);
                    Bundle bundle = new Bundle();
                    // The full list plus the tapped position and type "repair" go to the editor.
                    bundle.putSerializable("pei_times", (Serializable) times);
                    intent.putExtras(bundle);
                    intent.putExtra("position", position);
                    intent.putExtra("type", "repair");
                    startActivityForResult(intent, requestCode);
                }
            }
        });

    }

    /**
     * Sends {"yy_peitime": value} to url with a progress dialog shown, and dismisses it on both
     * outcomes; a failure leaves times untouched.
     */
    public void uploadSendTimes(String url, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("yy_peitime", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = body.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {

            @Override
            public void onFailure(int status, String err_msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {

                ProgressHelper.dismissProgress();
                ToastUtils2.showToastResId(SetSendTimeActivity.this , R.string.删除成功);
                // Only now is the slot removed locally, matching the copy that was uploaded.
                times.remove(deletPosition);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is the field, since the parameter of the same name shadows it; a
        // cancelled result or a missing intent leaves the list unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            times = (List<PeiTime>) data.getSerializableExtra("pei_times");
            adapter.setTimes(times);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pei_times", (Serializable) times);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.title_back, R.id.right_tv, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("pei_times", (Serializable) times);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.bt_keep:
                Intent intent = new Intent(this, EditorSendTimeActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("pei_times", (Serializable) times);
                intent.putExtras(bundle1);
                // Unlike a row tap, no position is sent and the type is "add".
                intent.putExtra("type", "add");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.right_tv:
                // Each tap flips the mode, swaps the label between the two strings and redraws the
                // rows so delete controls appear or disappear.
                isDeleteMode = !isDeleteMode;
                if (isDeleteMode) {
                    rightTv.setText(R.string.完成);
                    adapter.setDeleteMode(true);
                    adapter.notifyDataSetChanged();
                } else {
                    rightTv.setText(R.string.编辑);
                    adapter.setDeleteMode(false);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
