/*
 * Edits one delivery time window, a start and an end time, inside the list passed in as the
 * "pei_times" extra, then saves the whole list to the server. In "add" mode the new window goes to
 * the front of the list; in "repair" mode it replaces the entry at the "position" extra. The
 * tapped row sets timeType before the shared time picker opens, and the picker callback uses
 * timeType to choose whether startTime or endTime is filled. On save every window is joined into
 * one string and posted; on success the server's list is returned as the "pei_times" result and
 * the screen closes.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//编辑配送时间
public class EditorSendTimeActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    private com.bigkoo.pickerview.TimePickerView timePicker;

    private String startTime;
    private String endTime;
    /**
     * Either "start" or "end", set by the row click just before the picker is shown; while it is
     * still null a picked time is ignored by the callback.
     */
    private String timeType;
    String actionType;
    private List<PeiTime> peiTimes=new ArrayList<>();
    /**
     * Index of the entry being edited in repair mode, reused at save time to replace that same
     * entry in place.
     */
    private int position=-1;
    /**
     * Scratch list rebuilt on each save so peiTimes, the list received from the caller, is not
     * modified; it is cleared first so repeated saves do not pile up entries.
     */
    private List<PeiTime> peiTimeList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_send_time);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.编辑配送时间);
        Intent intent = getIntent();
        actionType = intent.getStringExtra("type");
        peiTimes= (List<PeiTime>) intent.getSerializableExtra("pei_times");// 配送时间列表
        if ("repair".equals(actionType)) {
            position = intent.getIntExtra("position" , -1);
            PeiTime time = peiTimes.get(position);
            if (time != null) {
                // Repair mode prefills both times, so saving without opening the picker resubmits
                // the original window unchanged.
                startTime = time.stime;
                endTime = time.ltime;
                tvStartTime.setText(startTime);
                tvEndTime.setText(time.ltime);
            }
        }
        timePicker  = new com.bigkoo.pickerview.TimePickerView(this, com.bigkoo.pickerview.TimePickerView.Type.HOURS_MINS);
        // The picker opens at the current time, not at a prefilled value.
        timePicker.setTime(new Date());//默认的时间
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if ("start".equals(timeType)) {
                    startTime = Utils2.formatTime(date);
                    tvStartTime.setText(startTime);
                } else if ("end".equals(timeType)) {
                    endTime = Utils2.formatTime(date);
                    tvEndTime.setText(endTime);
                }
            }
        });
    }


    @OnClick({R.id.title_back, R.id.bt_keep, R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                if(TextUtils.isEmpty(startTime)){
                    ToastUtils2.showToastText(this,getString(R.string.开始时间不能为空));
                }else if(TextUtils.isEmpty(endTime)){
                    ToastUtils2.showToastText(this,getString(R.string.结束时间不能为空));
                }else {
                    peiTimeList.clear();
                    //保存
                    PeiTime model=new PeiTime();

                    model.stime=startTime;
                    model.ltime=endTime;

                    if("add".equals(actionType)){
                        //添加
                        peiTimeList.addAll(peiTimes);
                        // Inserting at index 0 puts the new window ahead of all existing ones.
                        peiTimeList.add(0,model);
                    }else if("repair".equals(actionType)){
                        //修改
                        peiTimeList.addAll(peiTimes);
                        // Removing and then inserting at the same index swaps the entry without
                        // shifting the others: with entries A, B, C and position 1 the result is
                        // A, new, C.
                        peiTimeList.remove(position);
                        peiTimeList.add(position,model);
                    }
                    String peiTimeStr="";
                    for (int i = 0; i < peiTimeList.size(); i++) {
                        PeiTime peiTime=peiTimeList.get(i);
                        // Each entry adds a leading comma, so two windows S1-L1 and S2-L2 give
                        // ",S1-L1,S2-L2", and substring(1) below drops the first comma to leave
                        // "S1-L1,S2-L2".
                        peiTimeStr=peiTimeStr+","+peiTime.stime+"-"+peiTime.ltime;
                    }
                    submitPeiTimes("biz/waimai/update/yytime",peiTimeStr.substring(1));
                }
                break;
            case R.id.ll_start_time:
                timeType = "start";
                timePicker.show();
                break;
            case R.id.ll_end_time:
                timeType = "end";
                timePicker.show();
                break;
        }
    }

    public void submitPeiTimes(String url,String str){
        JSONObject jsonObject=new JSONObject();
        try {
            // All windows travel as one string field named yy_peitime.
            jsonObject.put("yy_peitime",str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        Log.e("yy_peitime","str: "+json);
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                Intent dataIntent = new Intent();
                Bundle bundle = new Bundle();
                // The list from the response, not the locally built one, is handed back to the
                // caller, so the caller sees what the server returned.
                List<PeiTime> models = response.yy_peitime;
                // A null list becomes an empty one so the result extra always carries a list.
                if(models==null){
                    models=new ArrayList<>();
                }
                bundle.putSerializable("pei_times", (Serializable) models);
                dataIntent.putExtras(bundle);
                setResult(Activity.RESULT_OK,dataIntent);
                finish();
                ToastUtils2.showToastResId(EditorSendTimeActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure only the progress dialog is closed; the screen stays open with the
                // edited times.
                ProgressHelper.dismissProgress();
            }

            @Override
            public void goLogin() {
                Utils2.logout(EditorSendTimeActivity.this);
            }
        });
    }

}
