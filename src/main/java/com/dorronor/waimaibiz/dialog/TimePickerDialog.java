/*
 * Lets the user pick a start and an end time of day from four wheels and reports them as HH:mm
 * strings. The constructor builds the zero-padded hour and minute lists. onCreate sets up a
 * full-width window anchored at the bottom, binds views, then configures the wheels, which must
 * come after binding. Wheel callbacks keep the four selected fields current, and confirm checks
 * that the end is not before the start before calling the listener.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.mirara.waimaibiz.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePickerDialog extends Dialog {

	private static final String TAG = TimePickerDialog.class.getSimpleName();

	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.wv_hour1)
	WheelView wvHour1;
	@BindView(R.id.wv_minute1)
	WheelView wvMinute1;
	@BindView(R.id.wv_hour2)
	WheelView wvHour2;
	@BindView(R.id.wv_minute2)
	WheelView wvMinute2;

	private ArrayWheelAdapter<String> wheelAdapter;
	/**
	 * Shared by both hour wheels and both minute wheels: 24 entries "00" to "23" and 60 entries
	 * "00" to "59".
	 */
	ArrayList<String> hours;
	ArrayList<String> minutes;
	/**
	 * Selection state read on confirm. It stays null if the current time was not found in the
	 * lists, and later changes only through wheel callbacks.
	 */
	private String selectedHour1;
	private String selectedMinute1;
	private String selectedHour2;
	private String selectedMinute2;

	public TimePickerDialog(@NonNull Context context) {
		this(context, 0);
	}

	public TimePickerDialog(@NonNull Context context, int themeResId) {
		super(context, R.style.custom_dialog2);
		initData();
	}

	private void initData() {
		// 补零
		NumberFormat formatter = NumberFormat.getNumberInstance();
		// A minimum of two integer digits turns 5 into "05", matching the HH and mm patterns used
		// to look up the current time.
		formatter.setMinimumIntegerDigits(2);
		hours = new ArrayList<>(24);
		minutes = new ArrayList<>(60);
		for (int i = 0; i < 24; i++) {
			hours.add(formatter.format(i));
		}
		for (int i = 0; i < 60; i++) {
			minutes.add(formatter.format(i));
		}
	}

	private void initWheels() {

		// 创建wheel adapters
		ArrayWheelAdapter<String> wheelAdapterHour1 = new ArrayWheelAdapter<>(hours);
		ArrayWheelAdapter<String> wheelAdapterHour2 = new ArrayWheelAdapter<>(hours);
		ArrayWheelAdapter<String> wheelAdapterMinute1 = new ArrayWheelAdapter<>(minutes);
		ArrayWheelAdapter<String> wheelAdapterMinute2 = new ArrayWheelAdapter<>(minutes);

		wvHour1.setAdapter(wheelAdapterHour1);
		wvHour1.setOnItemSelectedListener(index -> onHour1Selected(wheelAdapterHour1, index));
		wvHour1.setLabel(":");

		wvHour2.setAdapter(wheelAdapterHour2);
		wvHour2.setOnItemSelectedListener(index -> onHour2Selected(wheelAdapterHour2, index));
		wvHour2.setLabel(":");

		wvMinute1.setAdapter(wheelAdapterMinute1);
		wvMinute1.setOnItemSelectedListener(index -> onMinute1Selected(wheelAdapterMinute1, index));
		wvMinute1.setLabel("—");

		wvMinute2.setAdapter(wheelAdapterMinute1);
		wvMinute2.setOnItemSelectedListener(index -> onMinute2Selected(wheelAdapterMinute2, index));

		// 获取当前时间
		Date date = new Date();
		// 格式化时间
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
		SimpleDateFormat sdf2 = new SimpleDateFormat("mm");
		Log.e(TAG, "initView: " + sdf1.format(date)+":"+sdf2.format(date));
		// 初始化默认选中项
		int currentHour1Index = hours.indexOf(sdf1.format(date));
		int currentMinute1Index = minutes.indexOf(sdf2.format(date));

		// -1 means no match, so the wheels keep their default position and the selected fields
		// stay unset.
		if (currentHour1Index != -1) {
			wvHour1.setCurrentItem(currentHour1Index);
			wvHour2.setCurrentItem(currentHour1Index);
			selectedHour1 = selectedHour2 = hours.get(currentHour1Index);
		}
		if (currentMinute1Index != -1) {
			wvMinute1.setCurrentItem(currentMinute1Index);
			wvMinute2.setCurrentItem(currentMinute1Index);
			selectedMinute1 = selectedMinute2 = minutes.get(currentMinute1Index);
		}

		Log.e(TAG, selectedHour1 + ":" + selectedMinute1 + "->" + selectedHour2 + ":" + selectedMinute2);
	}

	/**
	 * Each wheel handler stores the item string at the chosen index into its own selected field.
	 */
	private void onHour1Selected(ArrayWheelAdapter<String> adapter, int index) {
		selectedHour1 = adapter.getItem(index);
	}

	private void onHour2Selected(ArrayWheelAdapter<String> adapter, int index) {
		selectedHour2 = adapter.getItem(index);
	}

	private void onMinute1Selected(ArrayWheelAdapter<String> adapter, int index) {
		selectedMinute1 = adapter.getItem(index);
	}

	private void onMinute2Selected(ArrayWheelAdapter<String> adapter, int index) {
		selectedMinute2 = adapter.getItem(index);
	}

	public interface OnTimeSelectedListener {
		/**
		 * 当用户时间选择之后回调事件
		 *
		 * @param timeStart 开始时间，格式：HH:mm
		 * @param timeEnd   结束时间，格式：HH:mm
		 */
		void onTimeSelected(String timeStart, String timeEnd);
	}

	OnTimeSelectedListener listener;

	public void setListener(OnTimeSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_time_picker_layout);
		// 修改窗体的属性，使其占据更多的屏幕。
		Window window = getWindow();
		// Bottom gravity plus a MATCH_PARENT width makes the dialog a full-width sheet at the
		// bottom of the screen.
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);

		// Binding must precede initWheels, which dereferences the wheel fields.
		ButterKnife.bind(this);
		initWheels();
	}

	@OnClick({R.id.tv_cancel, R.id.tv_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_confirm:
				if (listener != null) {
					// 格式化时间
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					try {
						String start = String.format("%s:%s", selectedHour1, selectedMinute1);
						String end = String.format("%s:%s", selectedHour2, selectedMinute2);
						Date startDate = sdf.parse(start);
						Date endDate = sdf.parse(end);
						// An end earlier than the start shows a toast instead of calling the
						// listener.
						if (endDate.before(startDate)) {
							Toast.makeText(getContext(), "时间选择有误", Toast.LENGTH_SHORT).show();
						} else {
							listener.onTimeSelected(start, end);
						}
						Log.e(TAG, "Date:" + startDate.toLocaleString() + "->" + endDate.toLocaleString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// The dialog closes after every confirm, including after the error toast and when
				// no listener is set.
				dismiss();
				break;
			case R.id.tv_cancel:
				dismiss();
				break;
		}
	}
}
