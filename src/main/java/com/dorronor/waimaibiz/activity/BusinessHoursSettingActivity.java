/*
 * Shows and edits a shop's business-hour settings. Business and delivery hours are only displayed
 * here, and tapping them opens other screens. Two settings can be edited in place through pickers:
 * how many days ahead bookings may be placed, and whether booking is open. A presenter loads the
 * hours and calls back through showLoading and showBussTime. A separate shop-info request fills in
 * the booking status. Each picker choice sends its own update request, and the matching label
 * changes only when the server answers with error "0".
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.presenter.BussTimePresenter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业时间设置页面
 */

public class BusinessHoursSettingActivity extends BaseActivity implements IBussTimeView {

    /**
     * dayLabels and dayValues are parallel lists: the same index gives the shown label and the
     * value sent to the server.
     */
    private ArrayList<String> dayLabels = new ArrayList<>();
    private ArrayList<String> yesNoLabels = new ArrayList<>();
    private List<String> dayValues = new ArrayList<>();
    private OptionsPickerView dayPicker;
    private OptionsPickerView bookPicker;
    /**
     * Last day value picked from the day picker. It is set when the picker fires, before the
     * update request has finished.
     */
    private String selectedDay;
    /**
     * Presenter that loads the hours. It is kept so onActivityResult can reload after another
     * screen reports a change.
     */
    private BussTimePresenter resultRefresher;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_time_set)
    TextView tvTimeSet;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    private void initView() {
        titleName.setText(R.string.营业时间设置);
        dayPicker = new OptionsPickerView<>(this);
        dayPicker.setCyclic(false);
        dayPicker.setTitle("预订单时间范围");
        bookPicker = new OptionsPickerView<>(this);
        bookPicker.setCyclic(false);
        bookPicker.setTitle(getString(R.string.预订));
        // The day picker is filled here and again in showBussTime, so its options exist before
        // this load has returned.
        initDayPicker();
        resultRefresher = new BussTimePresenter(this);
        // The result arrives later through showBussTime, which also ends the progress indicator
        // that showLoading may open.
        resultRefresher.loadBussTime();
        yesNoLabels.add("是");
        yesNoLabels.add("否");
        // The options are "是" then "否", so index 0 means open. The picker's choice is only sent to
        // the server here; the label waits for the response.
        bookPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                updateBookingStatus(options1 == 0);
            }
        });
        bookPicker.setPicker(yesNoLabels);
        bookPicker.setCyclic(false, false, false);
        //加载预订的状态
        loadBookingStatus();
    }

    /**
     * 初始化预订天数选择器
     */
    private void initDayPicker() {
        // Fills seven entries. For example, i = 3 gives the value "3" sent to the server and the
        // label "3" followed by the 天 string. Cleared first: every reload calls this again.
        dayValues.clear();
        dayLabels.clear();
        for (int i = 1; i <= 7; i++) {
            dayValues.add(String.format("%s", i));
            dayLabels.add(String.format("%s" + getString(R.string.天), i));
        }
        // Reads both lists at the chosen index. It relies on initDayPicker having refilled both
        // lists together in the same order.
        dayPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // For example, picking index 2 sends "3" and, on success, shows the label at index
                // 2.
                selectedDay = dayValues.get(options1);
                updateOrderDay(selectedDay, dayLabels.get(options1));
            }
        });
        dayPicker.setPicker(dayLabels);
        dayPicker.setCyclic(false, false, false);

    }

    private void loadBookingStatus() {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body. Only a yuyue_status of exactly "1" shows "是"; any other value,
        // including null, shows "否". Failures leave the label unchanged.
        HttpRequestUtil.httpRequest("biz/shop/shop/info", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                Data data = bizResponse.data;
                //是否打开预订
                boolean isOpen = "1".equals(data.yuyue_status);
                tvBook.setText(isOpen ? "是" : "否");
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Sends yuyue_status "1" for open or "0" for closed. The progress indicator is dismissed on
     * both success and failure.
     */
    private void updateBookingStatus(final boolean isOpen) {
        //网络请求 打开或关闭预订单
        ProgressHelper.showProgress(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yuyue_status", isOpen ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_status", jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ProgressHelper.dismissProgress();
                Log.e("onFailure", "msg" + msg);
            }

            @Override
            public void onSuccess(BaseResponse<BizResponse> response) {
                super.onSuccess(response);
                ProgressHelper.dismissProgress();
                String error = response.getError();
                // The label changes only when error is "0". The server message is shown as a toast
                // in every success callback, including when error is not "0".
                if ("0".equals(error)) {
                    tvBook.setText(isOpen ? "是" : "否");
                }
                ToastUtils2.showToastText(BusinessHoursSettingActivity.this, response.getMessage());

            }
        });
    }

    /**
     * day is the raw value sent as yuyue_day. showText is the label shown only after a success
     * with error "0".
     */
    private void updateOrderDay(String day, final String showText) {
        //网络请求 更新预订的天数
        ProgressHelper.showProgress(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yuyue_day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_day", jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ProgressHelper.dismissProgress();
                Log.e("onFailure", "msg" + msg);
            }

            @Override
            public void onSuccess(BaseResponse<BizResponse> response) {
                super.onSuccess(response);
                ProgressHelper.dismissProgress();
                String error = response.getError();
                if ("0".equals(error)) {
                    tvOrderTime.setText(showText);
                }
                ToastUtils2.showToastText(BusinessHoursSettingActivity.this, response.getMessage());
            }
        });
    }

    /**
     * Any child activity that returns RESULT_OK, whatever the request code, triggers a full reload
     * of the hours.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (null != resultRefresher) {
                resultRefresher.loadBussTime();
            }
        }
    }

    /**
     * The content view must be set before ButterKnife.bind finds the views, and both must happen
     * before initView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_time_management);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Dispatches on view id for all five rows. Ids not listed fall through the switch and do
     * nothing.
     */
    @OnClick({R.id.title_back, R.id.ll_time_set, R.id.ll_delivery_time, R.id.ll_order_time, R.id.ll_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_time_set:
                //营业时间设置
                BusinessHoursActivity.start(this);
                break;
            case R.id.ll_delivery_time:
                //配送时间设置
                DeliveryTimeActivity.start(this);
                break;
            case R.id.ll_order_time:
                //预订单时间
                int position = 0;
                // Preselects the current value by matching the shown text against the labels. For
                // example, "3天" matches index 2. Text that matches no label, or empty text, falls
                // back to index 0, the first day.
                if (dayLabels != null && !dayLabels.isEmpty() && !TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                    position = dayLabels.indexOf(tvOrderTime.getText().toString());
                    if (position == -1) {//表示没找到当前订单时间
                        position = 0;
                    }
                }
                dayPicker.setSelectOptions(position);
                dayPicker.show();
                break;
            case R.id.ll_book:
                //预订
                bookPicker.show();
                break;
        }
    }

    @Override
    public void showLoading() {
        ProgressHelper.showProgress(this);
    }


    /**
     * Called by the presenter with loaded data. The day picker is refilled first, and the
     * order-day text is then built in the same number-plus-天 form as the labels, so the lookup in
     * onViewClicked can match it.
     */
    @Override
    public void showBussTime(BussTimeMode mode) {
        initDayPicker();
        //初始化预约时间的天数
        tvOrderTime.setText(mode.getYuyue_day() + getString(R.string.天));
        //营业时间
        String week_str = mode.getWeek_str();
        // Strips one trailing comma, so "a,b," shows as "a,b". A string that is empty or does not
        // end in a comma leaves the previous text in place.
        if (!TextUtils.isEmpty(week_str) && week_str.endsWith(",")) {
            String substring = week_str.substring(0, week_str.length() - 1);
            tvTimeSet.setText(substring);
        }
        //配送时间段
        String ps_str = mode.getPs_str();
        if (!TextUtils.isEmpty(ps_str) && ps_str.endsWith(",")) {
            String substring = ps_str.substring(0, ps_str.length() - 1);
            tvDeliveryTime.setText(substring);
        }
        // Closes the indicator that showLoading opened for this load.
        ProgressHelper.dismissProgress();
    }

}
