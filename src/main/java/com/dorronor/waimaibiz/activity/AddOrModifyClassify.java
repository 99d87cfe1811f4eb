/*
 * Shows a form that creates or edits a product category and posts it to the server. Static intent
 * builders choose add or modify mode; onCreate reads that mode and, when modifying, fills the form
 * from the passed model. Three display buttons act as a radio group: the chosen one is disabled,
 * and getDisplayType later reads the choice back from those enabled states. Start and end times
 * come from quarter-hour pickers that share one slot list. Save turns the form into JSON and posts
 * it to the create or update path, then returns RESULT_OK on success.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AddOrModifyClassify extends AppCompatActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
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

    /**
     * Values of the display_type extra; 0x12 is 18 and 0x13 is 19. Any other value, including a
     * missing extra, falls back to -1.
     */
    public static final int TYPE_ADD = 0x12;
    public static final int TYPE_MODIFY = 0x13;
    private static final String EXTRA_DISPLAY_TYPE = "display_type";
    private static final String EXTRA_DISPLAY_DATA = "display_data";
    /**
     * Holds the raw intent mode. Save treats anything other than TYPE_ADD as an update.
     */
    private int displayType;
    /**
     * Set only in modify mode, and sent as cate_id on update.
     */
    private String cateId;
    /**
     * Built lazily by whichever picker is needed first. After that it is shared by both pickers
     * and by the start-time click handler.
     */
    private ArrayList<String> arr_time;

    // 全部显示
    private static final int DISPLAY_ALL = 0x0;
    // 不显示
    private static final int DISPLAY_NONE = -0x1;
    // 自定义时间内显示
    private static final int DISPLAY_CUSTOM = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_classify);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to titleName and the form fields.
        readIntentArgs();
    }

    private void readIntentArgs() {
        Intent intent = getIntent();
        // Missing extras yield -1, which matches neither mode and lands in the error branch.
        int intDisplayType = intent.getIntExtra(EXTRA_DISPLAY_TYPE, -1);
        this.displayType = intDisplayType;
        if (intDisplayType == TYPE_ADD) {
            titleName.setText(R.string.添加分类);
        } else if (intDisplayType == TYPE_MODIFY) {
            titleName.setText(R.string.修改分类);
            // Cast from the serializable extra that createModifyIntent stored.
            ClassifyModel data = (ClassifyModel) intent.getSerializableExtra(EXTRA_DISPLAY_DATA);
            fillForm(data);
            this.cateId = data.getCate_id();
        } else {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
        }
    }

    private void fillForm(ClassifyModel data) {
        if (data == null) {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        etClassfyName.setText(data.getTitle());
        etSortNum.setText(data.getOrderby());
        int show_type = 0;
        try {
            // show_type arrives as a string; "-1", "0" and "1" map to none, all and custom. A
            // value that is not numeric stops filling here, after the name and sort fields are
            // set.
            show_type = Integer.parseInt(data.getShow_type());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        // A detached View carrying the matching button ID lets the same applyDisplayType used by
        // real clicks select the stored option.
        View show_view = new View(this);
        switch (show_type) {
            case DISPLAY_NONE: {
                show_view.setId(R.id.tv_no_display);
                break;
            }
            case DISPLAY_ALL: {
                show_view.setId(R.id.tv_all_display);
                break;
            }
            case DISPLAY_CUSTOM: {
                show_view.setId(R.id.tv_custom_display);
                break;
            }
            // Unknown numeric show types are shown as display-all.
            default: {
                show_view.setId(R.id.tv_all_display);
            }
        }
        applyDisplayType(show_view);
        // Times are filled only for custom display; for example show_type "1" makes the time row
        // visible and fills it from settime.
        if (show_type == DISPLAY_CUSTOM) {
            SettingTimeModel time = data.getSettime();
            tvStartTime.setText(time.getStime());
            tvEndTime.setText(time.getLtime());
        }
    }

    private void applyDisplayType(View view) {
        // All three buttons are re-enabled first, so after any recognised ID exactly one is
        // disabled, and that disabled button marks the selection. An unrecognised ID leaves all
        // three enabled and the time row's visibility unchanged.
        tvAllDisplay.setEnabled(true);
        tvCustomDisplay.setEnabled(true);
        tvNoDisplay.setEnabled(true);
        // The time row (constraintLayout) is visible only for custom display.
        switch (view.getId()) {
            case R.id.tv_all_display: {
                tvAllDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_custom_display: {
                tvCustomDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_no_display: {
                tvNoDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    @OnClick({R.id.title_back, R.id.right_tv, R.id.tv_custom_display, R.id.tv_no_display, R.id.tv_all_display,
            R.id.tv_start_time, R.id.tv_end_time, R.id.bt_save})
    public void onViewClicked(View view) {
        OptionsPickerView<String> optionsPicker;
        switch (view.getId()) {
            case R.id.title_back: {
                finish();
                break;
            }
            // All three display buttons share one handler, so the tapped view itself picks the
            // option.
            case R.id.tv_custom_display:
            case R.id.tv_no_display:
            case R.id.tv_all_display: {
                applyDisplayType(view);
                break;
            }
            case R.id.tv_start_time: {
                // Fetching the picker first also builds arr_time, which the indexOf below needs.
                // The current text preselects its slot: "08:30" gives index 34, while empty or
                // off-list text gives 0.
                optionsPicker = getStartTimePicker();
                int index = 0;

                if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    index = arr_time.indexOf(tvStartTime.getText().toString());
                    index = index == -1 ? 0 : index;
                }
                optionsPicker.setSelectOptions(index);
                optionsPicker.show();
                break;
            }
            case R.id.tv_end_time: {
                // The end list depends on the start time, so no end picker is built without one.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                optionsPicker = createEndTimePicker(tvStartTime.getText().toString());
                if (optionsPicker != null) {
                    optionsPicker.show();
                }
                break;
            }
            case R.id.bt_save: {
                // Add sends no id, so the callbacks choose the add messages and the body omits
                // cate_id.
                if (displayType == TYPE_ADD) {
                    submitClassify("biz/waimai/product/cate/create", null);
                } else {
                    submitClassify("biz/waimai/product/cate/update", cateId);
                }
                break;
            }
        }
    }

    private void submitClassify(String url, @Nullable String id) {
        // A null body means validation failed and a toast was already shown.
        String requestBody = buildRequestBody(id);
        if (requestBody == null) {
            return;
        }
        // Dismissed in both callbacks, so the progress indicator clears on success and on failure.
        ProgressHelper.showProgress(this);

        HttpRequestUtil.httpRequestWithGenericity(url, requestBody, new HttpRequestCallbackWithGenericity<BaseResponse>() {
            @Override
            public void onFailure(int code, String response) {
                ProgressHelper.dismissProgress();
                String toastS = id == null ? getString(R.string.添加失败) : getString(R.string.修改失败);
                Toast.makeText(AddOrModifyClassify.this, toastS, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponse model) {
                ProgressHelper.dismissProgress();
                // A successful HTTP call still counts as failed unless the response's error field
                // is the string "0".
                if ("0".equals(model.getError())) {
                    String toastS = id == null ? getString(R.string.添加成功) : getString(R.string.修改成功);
                    ToastUtils2.showToastText(AddOrModifyClassify.this, toastS);
                    // Lets the caller refresh its list; the empty Intent carries no data.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    String toastS = id == null ? getString(R.string.添加失败) : getString(R.string.修改失败);
                    Toast.makeText(AddOrModifyClassify.this, toastS, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private String buildRequestBody(@Nullable String cate_id) {
        Editable className = etClassfyName.getText();
        Editable classNumber = etSortNum.getText();
        // Name and sort number are both required. The time check below applies only when custom
        // display is selected.
        if (TextUtils.isEmpty(className.toString()) || TextUtils.isEmpty(classNumber.toString())) {
            Toast.makeText(this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show();
            return null;
        }

        // getDisplayType returns custom when no display button is disabled, so with no selection
        // made, both times are required.
        if (getDisplayType() == DISPLAY_CUSTOM) {
            if (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.isEmpty(tvEndTime.getText().toString())) {
                Toast.makeText(this, R.string.请选择时间, Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        JSONObject object = new JSONObject();
        try {
            object.put("title", className.toString());
            object.put("order_by", classNumber.toString());
            object.put("parent_id", "0");
            // Sent as a decimal string of the constant, for example "-1" for display none.
            object.put("show_type", "" + getDisplayType());
            if (getDisplayType() == DISPLAY_CUSTOM) {
                object.put("stime", tvStartTime.getText().toString());
                object.put("ltime", tvEndTime.getText().toString());
            }
            if (cate_id != null) {
                object.put("cate_id", cate_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return object.toString();
    }

    /**
     * Reads the selection back from the buttons. A disabled all button means all; otherwise a
     * disabled none button means none; every other state, including none disabled, counts as
     * custom.
     */
    private int getDisplayType() {
        if (!tvAllDisplay.isEnabled()) {
            return DISPLAY_ALL;
        } else if (!tvNoDisplay.isEnabled()) {
            return DISPLAY_NONE;
        } else {
            return DISPLAY_CUSTOM;
        }
    }

    /**
     * Created once and reused. Its listener indexes arr_time directly because the start list never
     * changes.
     */
    private OptionsPickerView<String> startTimePicker;

    private OptionsPickerView<String> getStartTimePicker() {
        // The list is ensured first, because the cached picker's listener and the caller both read
        // arr_time.
        if (arr_time == null) arr_time = buildTimeSlots();
        if (startTimePicker != null) return startTimePicker;

        startTimePicker = new OptionsPickerView<>(this);
        startTimePicker.setPicker(arr_time);
        startTimePicker.setCyclic(false);
        startTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                tvStartTime.setText(arr_time.get(options1));
                // Keeps the end after the start: an end at or before the new start is cleared. An
                // end not on the list gives indexOf -1, so any pick clears it.
                String end = tvEndTime.getText().toString();
                if (!TextUtils.isEmpty(end)) {
                    int index = arr_time.indexOf(end);
                    if (options1 >= index) {
                        tvEndTime.setText("");
                    }
                }
            }
        });

        startTimePicker.setTitle("开始时间设置");
        return startTimePicker;
    }

    private OptionsPickerView<String> createEndTimePicker(String startTime) {
        if (arr_time == null) arr_time = buildTimeSlots();
        ArrayList<String> endTimeSlots = null;

        // createEndTimePicker is called only with a non-empty start. When the start is empty,
        // endTimeSlots stays null and the toast below fires.
        if (!TextUtils.isEmpty(startTime)) {
            int index = arr_time.indexOf(startTime);
            if (index == -1) {
                // A start time not on the list counts from the last slot before it.
                for (int i = 0; i < arr_time.size(); i++) {
                    // The slots are zero-padded HH:mm, so string order matches time order. For
                    // "08:20", the last smaller slot is "08:15" at index 33.
                    if (arr_time.get(i).compareTo(startTime) < 0) {
                        index = i;
                    }
                }
            }
            if (index == arr_time.size()) {
                Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Offers only slots strictly after the start. For "08:30" (index 34) that is indices
            // 35 to 95, 61 slots starting at "08:45"; a start of "23:45" (index 95) leaves an
            // empty list.
            List<String> subTime = arr_time.subList(index + 1, arr_time.size());
            endTimeSlots = new ArrayList<>();
            endTimeSlots.addAll(subTime);
        }

        if (endTimeSlots == null || endTimeSlots.isEmpty()) {
            Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
            return null;
        }

        OptionsPickerView<String> optionsPicker = new OptionsPickerView<>(this);
        optionsPicker.setPicker(endTimeSlots);
        optionsPicker.setCyclic(false);
        // The listener indexes this sub-list, not arr_time, because options1 counts from the first
        // end slot shown.
        final List<String> finalEndTimeSlots = endTimeSlots;
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvEndTime.setText(finalEndTimeSlots.get(options1));
            }
        });

        optionsPicker.setTitle("结束时间设置");
        return optionsPicker;
    }

    // Quarter-hour slots from 00:00 to 23:45
    private ArrayList<String> buildTimeSlots() {
        // 24 hours times 4 quarters gives 96 entries, indices 0 to 95; for example index 34 is
        // "08:30".
        ArrayList<String> startTimeSlots = new ArrayList<>();
        for (int hour = 0; hour < 24; ++hour) {
            for (int minute = 0; minute < 60; minute += 15) {
                startTimeSlots.add(String.format("%02d:%02d", hour, minute));
            }
        }
        return startTimeSlots;
    }

    private String formatTime(Date data) {
        // Produces the same zero-padded 24-hour HH:mm shape as the slot list.
        return new SimpleDateFormat("HH:mm").format(data);
    }

    /**
     * Opens an hour-and-minute wheel set to the current time that can be dismissed. A pick writes
     * the time into the given view as HH:mm.
     */
    private void showTimePicker(TextView textView) {
        final TimePickerView timePicker = new TimePickerView(AddOrModifyClassify.this, TimePickerView.Type.HOURS_MINS);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(date -> setTimeText(textView, date));
        timePicker.show();
    }

    private void setTimeText(TextView view, Date date) {
        view.setText(formatTime(date));
        // The tag keeps the full Date alongside the formatted text.
        view.setTag(date);
    }

    /**
     * Add mode carries no model, so the form starts empty and cateId stays null.
     */
    public static Intent createAddIntent(Context context) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(EXTRA_DISPLAY_TYPE, TYPE_ADD);
        return intent;
    }

    /**
     * The model must be serializable to travel as the display_data extra that readIntentArgs reads
     * back.
     */
    public static Intent createModifyIntent(Context context, ClassifyModel data) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(EXTRA_DISPLAY_TYPE, TYPE_MODIFY);
        intent.putExtra(EXTRA_DISPLAY_DATA, data);
        return intent;
    }
}
