/*
 * Lets a shop pick opening weekdays and up to three time periods, then posts them to the server.
 * On create, the week grid is built, the picker is prepared, and the presenter loads the saved
 * settings into showBussTime, which ticks weekdays and adds a period row per saved period. Tapping
 * a row's start or end text tags it with its ViewHolder, retargets the shared picker, and fetches
 * fresh time options whose arrival shows the picker. A selection rewrites that row's label and its
 * entry in hoursById. Commit joins the ticked weekday codes and the rows' visible text into two
 * strings and submits them.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.GetTimeModel;
import com.dorronor.waimaibiz.adapter.WeekAdapter;
import com.dorronor.waimaibiz.model.BusinessHours;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.model.ViewHolder;
import com.dorronor.waimaibiz.model.Week;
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

public class BusinessHoursActivity extends BaseActivity implements IBussTimeView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.ll_all_period)
    LinearLayout llAllPeriod;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    private BusinessHoursActivity host;

    /**
     * 时间区间
     */
    private List<GetTimeModel> timeModels;
    private ArrayList<Week> weeks;
    private WeekAdapter weekAdapter;
    private ArrayList<ViewHolder> periodViews;
    private LayoutInflater inflater;
    private View childView;
    private OptionsPickerView timePicker;
    /**
     * Parallel lists filled by each time fetch: index i holds the value sent to the server and the
     * label shown, and a picker selection index reads both, so they must come from the same fetch.
     */
    private ArrayList<String> timeValues;
    private ArrayList<String> timeLabels;

    /**
     * The last BusinessHours built by a picker selection; onOptionsSelect keeps it only to store
     * it in hoursById.
     */
    BusinessHours currentHours = null;
    /**
     * Incremented before addPeriodView and read there as the new holder's id, so the first period
     * gets id 1. Ids are never reused.
     */
    private int periodCount = 0;

    private String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Times picked in this screen, keyed by ViewHolder id. A loaded period starts with its loaded
     * times; a period added by hand has an entry only after its first pick.
     */
    private HashMap<Integer, BusinessHours> hoursById = new HashMap<>();

    /**
     * Opens this screen with request code 0; the caller gets RESULT_OK only after a successful
     * submit.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BusinessHoursActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Fetches selectable times and shows the picker when they arrive. Each argument goes into the
     * body only when non-empty, so passing null omits that key; for example, requestTimes(null,
     * "x") sends only {"ltime":"x"}.
     */
    private void requestTimes(String stime, String ltime) {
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
            public void onFailure(int errorResponse, String msg) {
                super.onFailure(errorResponse, msg);
            }

            @Override
            public void onSuccess(BaseResponse<List<GetTimeModel>> response) {
                super.onSuccess(response);
                // All three lists are replaced on every success, so a picker index is valid only
                // against the latest response.
                timeModels = response.getData();
                timeValues = new ArrayList<>();
                timeLabels = new ArrayList<>();
                for (int i = 0; i < timeModels.size(); i++) {
                    timeValues.add(timeModels.get(i).getTime());
                    timeLabels.add(timeModels.get(i).getStrtime());
                }
                // showTimePicker already set the title and listener before this request, so
                // showing the picker here completes that pairing.
                timePicker.setPicker(timeLabels);
                timePicker.setCyclic(false, false, false);
                timePicker.show();
            }
        });
    }

    private void initView() {
        host = this;
        titleName.setText(R.string.营业时间);
        initWeekList();
        initTimePicker();
        // Loading runs after the week list and picker exist, because showBussTime writes into
        // weeks, weekAdapter, inflater and periodViews.
        new BussTimePresenter(this).loadBussTime();
    }


    private void initWeekList() {
        weeks = new ArrayList<>();
        // The list from buildWeeks replaces the empty list just made.
        weeks = buildWeeks();
        weekAdapter = new WeekAdapter(host, weeks);
        rvWeek.setAdapter(weekAdapter);
        // Four columns lay the seven days out in two rows.
        rvWeek.setLayoutManager(new GridLayoutManager(this, 4));

    }

    private void initTimePicker() {
        inflater = LayoutInflater.from(this);
        periodViews = new ArrayList<>();
        timePicker = new OptionsPickerView(this);
        timePicker.setCancelable(false);
        timePicker.setTitle("预订单时间范围");
    }

    /**
     * Wires one inflated row. The row takes the current periodCount as its id, shows the saved
     * times when a model is given and seeds hoursById with them, and gets start, end and delete
     * click handlers that all key into hoursById by that id. Rows added by hand pass a null model
     * and stay blank until picked.
     */
    private void addPeriodView(final View view, final BussTimeMode.YyPeitimeBean model) {
        final ViewHolder holder = new ViewHolder();
        holder.setId(periodCount);

        TextView tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tvEndTime = view.findViewById(R.id.tv_end_time);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);

        if (model != null) {
            tvStartTime.setText(model.getStime());
            tvEndTime.setText(model.getLtime());
            hoursById.put(holder.getId(), new BusinessHours(model.getStime_time(), model.getLtime_time(), model.getStime(), model.getLtime()));
        }

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvStart = (TextView) v;
                // The tag must be set before showTimePicker, which reads it back to learn which
                // row the selection belongs to.
                tvStart.setTag(holder);
                showTimePicker(getString(R.string.开始时间), tvStart);
                // The other bound comes from the picked times if there are any, else from the
                // loaded model; otherwise it stays null and requestTimes omits it.
                String ltime = null;
                if (hoursById.get(holder.getId()) != null) {
                    ltime = hoursById.get(holder.getId()).getEndTime();
                } else {
                    if (model != null) {
                        ltime = model.getLtime_time();
                    }
                }
                //请求后台获取时间
                requestTimes(null, ltime);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvEnd = (TextView) v;
                tvEnd.setTag(holder);
                showTimePicker(getString(R.string.结束时间), tvEnd);
                String stime = null;
                if (hoursById.get(holder.getId()) != null) {
                    stime = hoursById.get(holder.getId()).getStartTime();
                } else {
                    if (model != null) {
                        stime = model.getStime_time();
                    }
                }
                //请求后台获取时间
                requestTimes(stime, null);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the row from the layout, from the count behind the three-row limit, and
                // from the stored times, so a later commit no longer includes it.
                llAllPeriod.removeView(view);
                periodViews.remove(holder);
                hoursById.remove(holder.getId());
            }
        });

        holder.setTvStartTime(tvStartTime);
        holder.setTvEndTime(tvEndTime);
        periodViews.add(holder);
    }

    /**
     * Only retitles the shared picker and swaps its listener; showing it waits for requestTimes.
     */
    private void showTimePicker(String msg, TextView tvTime) {
        ViewHolder holder = (ViewHolder) tvTime.getTag();
        timePicker.setTitle(msg);
        timePicker.setOnoptionsSelectListener(new OnOptionsSelectListener(tvTime, holder, msg));
    }

    /**
     * Captures which label, row and side a picker session is for, since one picker serves every
     * row.
     */
    private class OnOptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
        private TextView tvPosition;
        private ViewHolder holder;
        //用于区分是开始时间还是结束时间
        private String msg;

        public OnOptionsSelectListener(TextView tvPosition, ViewHolder holder, String msg) {
            this.tvPosition = tvPosition;
            this.holder = holder;
            this.msg = msg;
        }

        @Override
        public void onOptionsSelect(int option1, int option2, int option3) {
            // option1 indexes timeLabels and timeValues from the most recent fetch.
            tvPosition.setText(timeLabels.get(option1));
            BusinessHours businessHours = hoursById.get(holder.getId());
            String stime = null;
            String ltime = null;
            String strstime = null;
            String strltime = null;
            // Empty stored strings become null, so the rebuilt entry carries no blank halves.
            if (businessHours != null) {
                stime = TextUtils.isEmpty(businessHours.getStartTime()) ? null : businessHours.getStartTime();
                ltime = TextUtils.isEmpty(businessHours.getEndTime()) ? null : businessHours.getEndTime();
                strstime = TextUtils.isEmpty(businessHours.getStartStrTime()) ? null : businessHours.getStartStrTime();
                strltime = TextUtils.isEmpty(businessHours.getEndStrTime()) ? null : businessHours.getEndStrTime();
            }
            // Picking a start keeps the stored end, and picking an end keeps the stored start. For
            // example, with stored start s and end e, picking an end at index 2 stores (s,
            // timeValues[2], the stored start label, timeLabels[2]).
            if (msg.equals(getString(R.string.开始时间))) {
                currentHours = new BusinessHours(timeValues.get(option1), ltime, timeLabels.get(option1), strltime);
            } else if (msg.equals(getString(R.string.结束时间))) {
                currentHours = new BusinessHours(stime, timeValues.get(option1), strstime, timeLabels.get(option1));
            }
            hoursById.put(holder.getId(), currentHours);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_hours);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * All three buttons bind to this method and are told apart by view id.
     */
    @OnClick({R.id.title_back, R.id.add_time, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.add_time:
                //只能添加三个时段
                if (periodViews.size() >= 3) {
                    ToastUtils2.showToastText(host, "每个时间段只能设置3条");
                    return;
                }
                childView = inflater.inflate(R.layout.child_view, null);
                // Inserting at index periodViews.size() places the new row right after the
                // existing rows.
                llAllPeriod.addView(childView, periodViews.size());
                periodCount++;
                //添加到ViewList中
                addPeriodView(childView, null);
                break;
            case R.id.bt_commit:
                String weeks = buildWeekString();
                String peiTime = buildPeriodString();
                Log.e("mContext", "weeks:" + weeks + "\npeiTime:" + peiTime);
                submitHours(weeks, peiTime);
                break;
        }
    }

    /**
     * Posts the two strings; either may be null when no day is ticked or no row exists. A response
     * error of "0" sets RESULT_OK and closes the screen, the message is shown as a toast either
     * way, and a failure only hides the progress.
     */
    private void submitHours(String weeks, String peiTime) {
        JSONObject object = new JSONObject();
        try {
            object.put("yy_weeks", weeks);
            object.put("yy_peitime", peiTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yy_peitime", object.toString(),
                new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {

                    @Override
                    public void onFailure(int errorResponse, String msg) {
                        super.onFailure(errorResponse, msg);
                        ProgressHelper.dismissProgress();
                        Log.e("onFailure", "msg" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BizResponse> response) {
                        super.onSuccess(response);
                        ProgressHelper.dismissProgress();

                        if ("0".equals(response.getError())) {
                            BusinessHoursActivity.this.setResult(RESULT_OK);
                            BusinessHoursActivity.this.finish();
                        }
                        ToastUtils2.showToastText(host, response.getMessage());
                    }
                });
    }

    /**
     * 构建peiTime
     */
    public String buildPeriodString() {
        // Reads the rows' visible text, not hoursById, so an unpicked side adds an empty string.
        // Two rows A–B and C–D give "A-B,C-D" once the trailing comma is cut, and no rows give
        // null.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < llAllPeriod.getChildCount(); i++) {
            View child = llAllPeriod.getChildAt(i);
            TextView start = (TextView) child.findViewById(R.id.tv_start_time);
            TextView end = (TextView) child.findViewById(R.id.tv_end_time);
            String startString = start.getText().toString().trim();
            String endString = end.getText().toString().trim();
            sb.append(startString);
            sb.append("-");
            sb.append(endString);
            sb.append(",");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return null;
        }
        return sb.substring(0, sb.toString().length() - 1);
    }

    /**
     * Builds seven unselected days. The first six get codes "1" to "6" and the last gets "0";
     * these are the codes that showBussTime matches and buildWeekString sends.
     */
    public ArrayList<Week> buildWeeks() {
        ArrayList<Week>$Weeks = new ArrayList<>();
        for (int i = 0; i < weekNames.length; i++) {
            Week week = new Week();
            week.setDay(weekNames[i]);
            week.setSelect(false);
            if (i == 6) {
                week.setYy_weeks("0");
            } else {
                week.setYy_weeks("" + (i + 1));
            }
            $Weeks.add(week);
        }
        return $Weeks;
    }

    /**
     * 构建weeks
     */
    public String buildWeekString() {
        // Joins the ticked days in list order: ticking the first and seventh gives "1,0", and
        // ticking none gives null.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).isSelect()) {
                sb.append(weeks.get(i).getYy_weeks());
                sb.append(",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return null;
        }
        return sb.substring(0, sb.toString().length() - 1);
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(10002);
    }

    @Override
    public void showBussTime(BussTimeMode bussTimeMode) {
        // Each saved code ticks every day whose code equals it; unknown codes match nothing.
        List<String> weekssel = bussTimeMode.getYy_weeks();
        if (weekssel != null && weekssel.size() > 0) {
            for (int i = 0; i < weekssel.size(); i++) {
                for (int j = 0; j < weeks.size(); j++) {
                    if (weekssel.get(i).equals(weeks.get(j).getYy_weeks())) {
                        weeks.get(j).setSelect(true);
                    }
                }
            }
            weekAdapter.notifyDataSetChanged();
        }

        List<BussTimeMode.YyPeitimeBean> yyPeitimeBeanList = bussTimeMode.getYy_peitime();
        if (yyPeitimeBeanList != null && yyPeitimeBeanList.size() > 0) {
            for (int i = 0; i < yyPeitimeBeanList.size(); i++) {
                // Rows are created the same way as with add_time, but without the three-row check.
                childView = inflater.inflate(R.layout.child_view, null);
                llAllPeriod.addView(childView, periodViews.size());
                periodCount++;
                //添加到ViewList中
                addPeriodView(childView, yyPeitimeBeanList.get(i));
            }
        }
        multiStateView.setViewState(10001);
    }
}
