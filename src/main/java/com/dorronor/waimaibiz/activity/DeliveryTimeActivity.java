/*
 * Shows and edits a shop's delivery time setting: a toggle picks the business's own hours (type 1)
 * or up to three custom periods, each a row with start and end texts. On create it binds views,
 * prepares one shared picker and asks BussTimePresenter to load saved settings, which showBussTime
 * turns into rows and a toggle state. Tapping a row's time aims the picker at that text, then
 * fetches a time list bounded by the row's other end and shows it; picks are kept per row id in
 * hoursById. Commit joins the row texts and posts them with the type.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.GetTimeModel;
import com.dorronor.waimaibiz.model.BusinessHours;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.model.ViewHolder;
import com.dorronor.waimaibiz.presenter.BussTimePresenter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置可配送时间
 */

public class DeliveryTimeActivity extends BaseActivity implements IBussTimeView {

    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_custom_time)
    ToggleButton tbCustomTime;
    @BindView(R.id.add_time)
    Button addTime;
    @BindView(R.id.ll_all_period)
    LinearLayout llAllPeriod;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    /**
     * Shared by every row: showTimePicker retitles it and replaces its select listener on each
     * tap, and requestTimeList fills and shows it.
     */
    private OptionsPickerView timePicker;
    /**
     * Parallel lists from the same response: index i in timeLabels is what the picker and the row
     * show, index i in timeValues is what gets stored in BusinessHours.
     */
    private ArrayList<String> timeLabels;
    private ArrayList<String> timeValues;
    private List<GetTimeModel> timeModels;

    private View childView;
    private LayoutInflater inflater;
    /**
     * One holder per row in display order; its size is both the row count checked against the
     * limit and the index where the next row is inserted, right after the existing ones.
     */
    private ArrayList<ViewHolder> viewHolders;

    /**
     * Only ever incremented, so ids stay distinct after deletes: rows 1, 2, 3, delete 2, add one,
     * and the new row gets 4.
     */
    private int periodCount = 0; //时间段计数，用作ViewHolder的id
    private DeliveryTimeActivity activity;
    private int selectedIndex;

    BusinessHours currentHours = null;//记录当前被点击的那个时间段

    // key为时间段的id，value为该时间段的开始时间-结束时间
    private HashMap<Integer, BusinessHours> hoursById = new HashMap<>(); // id和位置没什么关系，纯用作标记

    /**
     * These match the parsed pstime_type; getTimeType returns the same 0 and 1 as literals.
     */
    private static final int TYPE_CUSTOM = 0;
    private static final int TYPE_BUSINESS = 1;

    //根据营业开始时间，营业结束时间请求接口，自动生成时间列表
    private void requestTimeList(String stime, String ltime) {
        // Blank bounds are left out rather than sent empty; a start-time tap passes only ltime, an
        // end-time tap only stime.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(stime)) {
                object.put("stime", stime);
            }
            if (!TextUtils.isEmpty(ltime)) {
                object.put("ltime", ltime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequestWithGenericity("biz/common/getTime", object.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<List<GetTimeModel>>>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onSuccess(BaseResponse<List<GetTimeModel>> response) {
                super.onSuccess(response);
                // New lists replace the old ones on each response, so the select listener reads
                // whichever list was shown last.
                timeModels = response.getData();
                timeValues = new ArrayList<>();
                timeLabels = new ArrayList<>();
                for (int i = 0; i < timeModels.size(); i++) {
                    timeValues.add(timeModels.get(i).getTime());
                    timeLabels.add(timeModels.get(i).getStrtime());
                }
                timePicker.setPicker(timeLabels);
                // All three levels are set non-cyclic, though only one level of options is given.
                timePicker.setCyclic(false, false, false);
                timePicker.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        // Binding must precede setupViews, which uses tbCustomTime and titleName.
        ButterKnife.bind(this);
        // Kept so the anonymous HTTP callback can pass the activity to the toast.
        activity = this;
        setupViews();
    }


    //获取自定义配送时间类型，1为商家营业时间
    private int getTimeType() {
        // Checked means custom periods (TYPE_CUSTOM), unchecked means business hours.
        if (tbCustomTime.isChecked()) {
            return 0;
        } else {
            return 1;
        }
    }

    private void setupViews() {
        // Attached before loading, so when showBussTime's setChecked changes the state, the rows
        // and add button are shown or hidden.
        tbCustomTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updatePeriodVisibility(buttonView, isChecked);
        });
        titleName.setText(R.string.可配送时间);
        initPicker();
        // Passes this activity, which implements IBussTimeView, to the presenter to load the saved
        // delivery times.
        new BussTimePresenter(this).loadBussTime();
    }

    private void initPicker() {
        inflater = LayoutInflater.from(this);
        viewHolders = new ArrayList<>();
        timePicker = new OptionsPickerView(this);
        timePicker.setCancelable(false);
        timePicker.setTitle("可配送时间");
    }


    @OnClick({R.id.title_back, R.id.bt_commit, R.id.add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                // ps_time is only sent when the toggle is on custom; with no rows the text is
                // null.
                String periodsText = getPeriodsText();
                submitDeliveryTime("0", periodsText);
                break;
            case R.id.add_time:
                // The limit of 3 matches the hint shown when custom time is on.
                if (viewHolders.size() >= 3) {
                    ToastUtils2.showToastText(this, "可配送时间段只能设置3条");
                    return;
                }
                childView = inflater.inflate(R.layout.child_view, null);
                llAllPeriod.addView(childView, viewHolders.size());
                // Incremented before addPeriodView so the new holder takes a fresh id.
                periodCount++;
                addPeriodView(childView, null);
                break;
        }

    }

    /**
     * 控制自定义配送时间的显示状态
     *
     * @param buttonView
     * @param isChecked
     */
    private void updatePeriodVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            llAllPeriod.setVisibility(View.VISIBLE);
            addTime.setVisibility(View.VISIBLE);
            tvMark.setText(R.string.自定义可配送时间段只能设置3条);
        } else {
            llAllPeriod.setVisibility(View.GONE);
            addTime.setVisibility(View.GONE);
            tvMark.setText(R.string.使用营业时间);
        }
    }

    /**
     * Builds one row: a holder whose id is the current periodCount, texts prefilled from a loaded
     * period if given, and three listeners that all capture this holder, so picks and deletes act
     * on this row only.
     */
    private void addPeriodView(View periodView, BussTimeMode.PsTimeBean period) {
        ViewHolder holder = new ViewHolder();
        holder.setId(periodCount);
        TextView tvStartTime = periodView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = periodView.findViewById(R.id.tv_end_time);
        ImageView ivDelete = periodView.findViewById(R.id.iv_delete);

        if (period != null) {
            tvStartTime.setText(period.getStime());
            tvEndTime.setText(period.getLtime());
        }

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView view = (TextView) v;
                // The holder rides on the tapped view's tag so showTimePicker can find the row id.
                view.setTag(holder);
                // The listener is set now, but the picker only appears when the time list arrives.
                showTimePicker(getString(R.string.开始时间), view);

                // The start list is bounded by this row's end: a value picked here wins, else the
                // loaded period's getLtime_time; if only a start was picked, the stored end is
                // null and the loaded one is used.
                String temEndTime = null;
                if (hoursById.get(holder.getId()) != null) {
                    temEndTime = hoursById.get(holder.getId()).getEndTime();
                }
                if (temEndTime == null && period != null) {
                    temEndTime = period.getLtime_time();
                }
                requestTimeList(null, temEndTime);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView view = (TextView) v;
                view.setTag(holder);
                showTimePicker(getString(R.string.结束时间), view);

                // Mirror of the start case: a picked start wins, else the loaded period's
                // getStime_time, else no bound.
                String temStartTime = null;
                if (hoursById.get(holder.getId()) != null) {
                    temStartTime = hoursById.get(holder.getId()).getStartTime();
                }
                if (temStartTime == null && period != null) {
                    temStartTime = period.getStime_time();
                }
                requestTimeList(temStartTime, null);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout, holder list and map are updated together so the count, the limit and
                // getPeriodsText stay in step; periodCount is not reduced.
                llAllPeriod.removeView(periodView);
                viewHolders.remove(holder);
                hoursById.remove(holder.getId());
            }
        });
        holder.setTvStartTime(tvStartTime);
        holder.setTvEndTime(tvEndTime);
        viewHolders.add(holder);
    }

    /**
     * Reads the row holder from the tag the caller set just before and installs a select listener
     * that writes the chosen label into the tapped text and rebuilds that row's BusinessHours.
     */
    private void showTimePicker(String title, TextView view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        timePicker.setTitle(title);
        timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                view.setText(timeLabels.get(options1));

                // The other end is carried over with blank treated as null, so picking start index
                // 3 on a row with a stored end gives BusinessHours(timeValues[3], that end,
                // timeLabels[3], its label).
                BusinessHours hours = hoursById.get(viewHolder.getId());
                String startTime = null;
                String endTime = null;
                String startStrTime = null;
                String endStrTime = null;
                if (hours != null) {
                    startTime = TextUtils.isEmpty(hours.getStartTime()) ? null : hours.getStartTime();
                    endTime = TextUtils.isEmpty(hours.getEndTime()) ? null : hours.getEndTime();
                    startStrTime = TextUtils.isEmpty(hours.getStartStrTime()) ? null : hours.getStartStrTime();
                    endStrTime = TextUtils.isEmpty(hours.getEndStrTime()) ? null : hours.getEndStrTime();
                }

                // Which end changes is decided by comparing the title with the same resource
                // strings the row listeners passed in.
                if (title.equals(getString(R.string.开始时间))) {
                    currentHours = new BusinessHours(timeValues.get(options1), endTime, timeLabels.get(options1), endStrTime);
                } else if (title.equals(getString(R.string.结束时间))) {
                    currentHours = new BusinessHours(startTime, timeValues.get(options1), startStrTime, timeLabels.get(options1));
                }
                // Each pick stores a new object, replacing the row's previous entry.
                hoursById.put(viewHolder.getId(), currentHours);
            }
        });
    }


    public static void start(Activity context) {
        Intent intent = new Intent(context, DeliveryTimeActivity.class);
        // Request code 0; submitDeliveryTime sets RESULT_OK on success.
        context.startActivityForResult(intent, 0);
    }

    private void submitDeliveryTime(String stime, String ltime) {
        JSONObject jsonObject = new JSONObject();
        try {
            // pstime_type is always sent; for custom type a null ltime makes JSONObject.put drop
            // the ps_time key.
            jsonObject.put("pstime_type", getTimeType());
            if (getTimeType() == 0) {
                jsonObject.put("ps_time", ltime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress is dismissed in both the failure and success callbacks.
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_ps_time", jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ProgressHelper.dismissProgress();
                Log.e("onFailure", "msg" + msg);
            }

            @Override
            public void onSuccess(BaseResponse<BizResponse> response) {
                super.onSuccess(response);
                ProgressHelper.dismissProgress();
                // Error "0" means success: result set and screen finished; the server message is
                // toasted either way.
                if ("0".equals(response.getError())) {//成功
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils2.showToastText(activity, response.getMessage());
            }
        });
    }

    /**
     * Joins each row's displayed start and end labels as "start-end" with commas, e.g. two rows
     * give "a-b,c-d"; an unpicked time leaves its side empty. It reads every child of llAllPeriod,
     * so it relies on that layout holding only rows.
     */
    public String getPeriodsText() {
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; i < llAllPeriod.getChildCount(); i++) {
            View childView = llAllPeriod.getChildAt(i);
            TextView tvStartTime = childView.findViewById(R.id.tv_start_time);
            TextView tvEndTime = childView.findViewById(R.id.tv_end_time);

            strBuff.append(tvStartTime.getText().toString().trim());
            strBuff.append("-");
            strBuff.append(tvEndTime.getText().toString().trim());
            strBuff.append(",");
        }

        // No children leaves the buffer empty, so null is returned.
        if (TextUtils.isEmpty(strBuff.toString())) {
            return null;
        }
        // Drops the trailing comma.
        return strBuff.substring(0, strBuff.toString().length() - 1);
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(10002);
    }

    @Override
    public void showBussTime(BussTimeMode bussTimeMode) {
        // Each saved period becomes a prefilled row, inserted and numbered the same way as a
        // manually added row.
        List<BussTimeMode.PsTimeBean> psTimes = bussTimeMode.getPs_time();
        if (psTimes != null && psTimes.size() > 0) {
            for (int i = 0; i < psTimes.size(); i++) {
                childView = inflater.inflate(R.layout.child_view, null);
                llAllPeriod.addView(childView, viewHolders.size());
                periodCount++;
                addPeriodView(childView, psTimes.get(i));
            }
        }

        int pstime_type = 0;
        try {
            // A missing or non-numeric value throws inside parseInt and falls back to 0, which
            // selects custom periods.
            pstime_type = Integer.parseInt(bussTimeMode.getPstime_type());
        } catch (Exception ex) {
            ex.printStackTrace();
            pstime_type = 0;
        }

        if (pstime_type == TYPE_CUSTOM) {
            tbCustomTime.setChecked(true);
        } else {
            tbCustomTime.setChecked(false);
        }

        multiStateView.setViewState(10001);
    }
}
