/*
 * Shows a form for creating or editing a product category: name, sort number, a three-way display
 * mode and, for custom mode, a start and end time picked from quarter-hour slots. getAddNewIntent
 * or getModifyIntent builds the launch Intent; onCreate binds the views, then processIntentData
 * sets the title and, when editing, fills the form from the passed ClassifyModel. The chosen mode
 * is stored only as which of the three mode TextViews is disabled, written by processTextViewState
 * and read by getDisplaySetting. Saving validates in getParams, posts JSON to the create or update
 * path, and on success returns RESULT_OK and finishes.
 */
package com.mirara.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.SettingTimeModel;
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AddOrModifyClassify extends AppCompatActivity {


    /**
     * Extra keys shared by the two Intent factories and processIntentData.
     */
    private static final String INTENT_DATA_TYPE = "display_type";
    private static final String INTENT_DATA_DATA = "display_data";

    //显示方式
    private static final int DISPLAY_SETTING_ALL_DAY = 0;
    /**
     * Display mode codes: the same values parsed from show_type in displayWithData and sent back
     * as show_type by getParams.
     */
    private static final int DISPLAY_SETTING_CUSTOM_DISPLAY = 1;
    private static final int DISPLAY_SETTING_NO_DISPLAY = -1;

    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.et_classfy_name)
    EditText etClassfyName;
    @BindView(R.id.et_sort_num)
    EditText etSortNum;
    @BindView(R.id.tv_custom_display)
    TextView tvCustomDisplay;
    @BindView(R.id.tv_no_display)
    TextView tvNoDisplay;
    @BindView(R.id.tv_all_display)
    TextView tvAllDisplay;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.textView17)
    TextView textView17;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView titleBack;

    /**
     * Cached by getStartTimePicker, whereas the end picker is rebuilt on each click because its
     * slot list depends on the start time.
     */
    private OptionsPickerView<String> startTimePicker;
    /**
     * Holds one of the ACTIVITY_DISPLAY_TYPE values, or -1 when the Intent had no type extra;
     * bt_save treats anything other than add-new as an update.
     */
    private int displayType;
    /**
     * Set only in modify mode and passed to the update request.
     */
    private String cate_id;
    /**
     * The 96 quarter-hour slots, built lazily and shared by both pickers; their indexes are what
     * the start and end pickers compare.
     */
    private ArrayList<String> timeStrings;

    /**
     * Values stored under INTENT_DATA_TYPE to choose between adding and editing.
     */
    public static final int ACTIVITY_DISPLAY_TYPE_ADD_NEW = 0x00000012;
    public static final int ACTIVITY_DISPLAY_TYPE_MODIFY = 0x00000013;

    public static Intent getAddNewIntent(Context context) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_ADD_NEW);
        return intent;
    }

    /**
     * processIntentData reads the model back with getSerializableExtra.
     */
    public static Intent getModifyIntent(Context context, ClassifyModel classifyModel) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_MODIFY);
        intent.putExtra(INTENT_DATA_DATA, classifyModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_classify);
        // Views must be bound before processIntentData, which writes into them.
        ButterKnife.bind(this);
        processIntentData();
    }

    private void processIntentData() {
        // The -1 default covers an Intent not built by the two factories, and it falls through to
        // the error toast below.
        displayType = getIntent().getIntExtra(INTENT_DATA_TYPE, -1);
        if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
            titleName.setText(R.string.添加分类);
        } else if (displayType == ACTIVITY_DISPLAY_TYPE_MODIFY) {
            titleName.setText(R.string.修改分类);
            ClassifyModel classifyModel = (ClassifyModel) getIntent().getSerializableExtra(INTENT_DATA_DATA);
            displayWithData(classifyModel);
            cate_id = classifyModel.getCate_id();
        } else {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 转换数据为展示数据
     */
    private void displayWithData(ClassifyModel classifyModel) {
        if (null == classifyModel) {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        etClassfyName.setText(classifyModel.getTitle());
        etSortNum.setText(classifyModel.getOrderby());
        int showType;
        try {
            // show_type arrives as a string; if it does not parse, a toast is shown and the mode
            // buttons and times are left untouched, though name and sort number are already
            // filled.
            showType = Integer.parseInt(classifyModel.getShow_type());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        View view = new View(this);//占位,为了使用processTextViewState
        // The dummy view only carries an id, so processTextViewState selects a mode as if that
        // TextView had been clicked; codes other than -1, 0 and 1, such as 2, fall back to
        // all-day.
        switch (showType) {
            case -1:
                view.setId(R.id.tv_no_display);
                break;
            case 0:
                view.setId(R.id.tv_all_display);
                break;
            case 1:
                view.setId(R.id.tv_custom_display);
                break;
            default:
                view.setId(R.id.tv_all_display);
        }
        processTextViewState(view);
        // Only custom mode carries a time range, so settime is read only in that case.
        if (showType == 1) {
            SettingTimeModel timeModel = classifyModel.getSettime();
            tvStartTime.setText(timeModel.getStime());
            tvEndTime.setText(timeModel.getLtime());
        }
    }

    @OnClick({R.id.bt_save, R.id.right_tv, R.id.tv_custom_display, R.id.tv_no_display, R.id.tv_all_display, R.id.tv_start_time, R.id.tv_end_time, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_save:
                // Any displayType other than add-new, including -1, saves through the update path
                // with cate_id.
                if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
                    requestToCreate("biz/waimai/product/cate/create", null);
                } else {
                    requestToCreate("biz/waimai/product/cate/update", cate_id);
                }
                break;
            case R.id.tv_start_time:
                OptionsPickerView timePicker = getStartTimePicker();
                // Preselect the current start time's slot; an empty field, or a time not on the
                // list such as 09:10, starts at slot 0. getStartTimePicker has already built
                // timeStrings before this lookup.
                int selopt = 0;
                String startTimeString = tvStartTime.getText().toString();
                if (!TextUtils.isEmpty(startTimeString)) {
                    selopt = timeStrings.indexOf(startTimeString);
                    if (selopt == -1) {
                        selopt = 0;
                    }
                }
                timePicker.setSelectOptions(selopt);
                timePicker.show();
                break;
            case R.id.tv_end_time:
                // The end list is cut from the start time, so a start must be chosen first; a null
                // picker means no later slot remains, and a toast was already shown.
                String startTime = tvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    OptionsPickerView endTimePicker = getEndTimePicker(tvStartTime.getText().toString());
                    if (endTimePicker != null) {
                        endTimePicker.show();
                    }
                }
                break;
            case R.id.tv_all_display:
            case R.id.tv_custom_display:
            case R.id.tv_no_display:
                // The clicked TextView itself is passed, so its id chooses the mode.
                processTextViewState(view);
                break;
        }
    }

    /**
     * 添加或修改分类
     *
     * @param cate_id null 代表新增
     */
    private void requestToCreate(final String url, @Nullable final String cate_id) {
        // null means validation failed, and getParams has already shown a toast.
        String param = getParams(cate_id);
        if (param == null) {
            return;
        }
        // The dialog is dismissed at the start of both callbacks, on success and on failure.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity(url, param,
                new HttpRequestCallbackWithGenericity<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        ProgressDialogUtil.dismiss();
                        // The save counts as done only when error is the string "0"; a null
                        // cate_id picks the add messages instead of the modify ones.
                        if ("0".equals(bean.getError())) {
                            String msg = cate_id == null ? getString(R.string.添加成功) : getString(R.string.修改成功);
                            ToastUtil.show(AddOrModifyClassify.this, msg);
                            // RESULT_OK tells an activity that started this one for a result that
                            // the save happened, before this screen closes.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            String msg = cate_id == null ? getString(R.string.添加失败) : getString(R.string.修改失败);
                            Toast.makeText(AddOrModifyClassify.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        ProgressDialogUtil.dismiss();
                        String msg = cate_id == null ? getString(R.string.添加失败) : getString(R.string.修改失败);
                        Toast.makeText(AddOrModifyClassify.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 请求参数
     *
     * @param cate_id null 代表新增
     */
    private String getParams(@Nullable String cate_id) {
        // Name and sort number are required in every mode, and the time pair only when
        // getDisplaySetting returns the custom code 1.
        if (TextUtils.isEmpty(etClassfyName.getText().toString()) || TextUtils.isEmpty(etSortNum.getText().toString())) {
            Toast.makeText(this, R.string.请将内容填写完整 , Toast.LENGTH_SHORT).show();
            return null;
        }
        if (getDisplaySetting() == 1 && (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.isEmpty(tvEndTime.getText().toString()))) {
            Toast.makeText(this, R.string.请选择时间, Toast.LENGTH_SHORT).show();
            return null;
        }
        // All values are sent as strings, and parent_id is always "0". stime and ltime are added
        // only in custom mode, and cate_id only for an update, so a custom-mode add holds title,
        // order_by, parent_id, show_type "1", stime and ltime.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", etClassfyName.getText().toString());
            jsonObject.put("order_by", etSortNum.getText().toString());
            jsonObject.put("parent_id", "0");
            jsonObject.put("show_type", getDisplaySetting() + "");

            if (getDisplaySetting() == 1) {
                jsonObject.put("stime", tvStartTime.getText().toString());
                jsonObject.put("ltime", tvEndTime.getText().toString());
            }
            if (cate_id != null) {
                jsonObject.put("cate_id", cate_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * The selected mode is the disabled TextView: all-day disabled gives 0; otherwise no-display
     * disabled gives -1; otherwise the result is 1. With all three enabled the result is also 1,
     * and getParams then requires both times.
     */
    private int getDisplaySetting() {
        if (tvAllDisplay.isEnabled()) {
            if (tvNoDisplay.isEnabled()) {
                return DISPLAY_SETTING_CUSTOM_DISPLAY;
            }
            return DISPLAY_SETTING_NO_DISPLAY;
        }
        return DISPLAY_SETTING_ALL_DAY;
    }

    /**
     * 显示时间选择器
     */
    private void showPickTimeDialog(final TextView textView) {
        // Opens an hour-minute picker starting at the current time, writes the choice into
        // textView as HH:mm, and keeps the Date in its tag.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(date -> {
            String timeString = fomatDate(date);
            textView.setText(timeString);
            textView.setTag(date);
        });
        timePickerView.show();
    }

    private OptionsPickerView<String> getStartTimePicker() {
        // timeStrings is ensured first because onViewClicked indexes into it right after this
        // returns.
        if (timeStrings == null) {
            timeStrings = getTimeStrings();
        }
        if (startTimePicker != null) {
            return startTimePicker;
        }

        startTimePicker = new OptionsPickerView(this);
        startTimePicker.setPicker(timeStrings);
        startTimePicker.setCyclic(false);
        startTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String timeString = timeStrings.get(options1);
                tvStartTime.setText(timeString);
                //获取结束时间
                String endTimeStr = tvEndTime.getText().toString();
                // Clears the end time once it is no longer after the new start. For example,
                // picking index 40 (10:00) while the end is 09:45 at index 39 clears it; an end
                // not on the list gives indexOf -1, so it is always cleared.
                if(!TextUtils.isEmpty(endTimeStr) && options1 >= timeStrings.indexOf(endTimeStr)) {
                    tvEndTime.setText("");
                }
            }
        });
        startTimePicker.setTitle("开始时间设置");
        return startTimePicker;
    }

    private OptionsPickerView getEndTimePicker(final String startTimeStr) {
        if (timeStrings == null) {
            timeStrings = getTimeStrings();
        }
        ArrayList<String> temp = null;
        if (!TextUtils.isEmpty(startTimeStr)) {
            int index = timeStrings.indexOf(startTimeStr);
            if (index == -1) {
                // A start time not on the list counts from the last slot before it.
                for (int i = 0; i < timeStrings.size(); i++) {
                    // String comparison orders these zero-padded HH:mm values by time. A start of
                    // 09:10 therefore settles on 09:00 at index 36, and the list begins at 09:15;
                    // with no earlier slot, index stays -1 and the whole list is offered.
                    if (timeStrings.get(i).compareTo(startTimeStr) < 0) {
                        index = i;
                    }
                }
            }
            if (index == timeStrings.size()) {
                Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Only slots strictly after the start are offered, so a start of 23:45 at index 95
            // gives an empty list.
            temp = new ArrayList<>(timeStrings.subList(index + 1, timeStrings.size()));
        }
        // An empty list, or no start time at all, yields null after the toast, and onViewClicked
        // checks for that null.
        if (temp == null || temp.isEmpty()) {
            Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
            return null;
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setPicker(temp);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setTitle("结束时间设置");
        // The listener maps the picked index through this trimmed list rather than timeStrings,
        // because index 0 here is the first slot after the start.
        final List<String> finalTemp = temp;
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String timeString = finalTemp.get(options1);
                tvEndTime.setText(timeString);
            }
        });
        return optionsPickerView;
    }

    private String fomatDate(Date date) {
        // HH gives 24-hour form, matching the slot strings built by getTimeStrings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }


    private void processTextViewState(View view) {
        // All three are re-enabled first so only the chosen one ends up disabled; an id outside
        // the three leaves all three enabled and constraintLayout's visibility unchanged.
        tvAllDisplay.setEnabled(true);
        tvCustomDisplay.setEnabled(true);
        tvNoDisplay.setEnabled(true);
        switch (view.getId()) {
            case R.id.tv_all_display:
                tvAllDisplay.setEnabled(false);
                // constraintLayout is visible only in custom mode, the one mode whose times
                // getParams sends.
                constraintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_custom_display:
                tvCustomDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_no_display:
                tvNoDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
        }
    }

    private ArrayList<String> getTimeStrings() {
        ArrayList<String> result = new ArrayList<>();
        // 24 hours times 4 quarter-hours gives 96 ascending entries from 00:00 to 23:45; the zero
        // padding keeps string order equal to time order.
        for (int hour = 0; hour < 24; hour++) {
            for (int min = 0; min < 60; min += 15) {
                result.add(String.format("%02d:%02d", hour, min));
            }
        }
        return result;
    }
}
