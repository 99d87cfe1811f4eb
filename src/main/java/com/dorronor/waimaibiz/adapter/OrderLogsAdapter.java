/*
 * Shows order log entries as rows, each with a formatted time and a log message. getView reuses a
 * recycled row through the ViewHolder in its tag. It reads the OrderLogs at that position from the
 * list held by BaseListAdapter and writes its fields into the two text views.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.OrderLogs;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public class OrderLogsAdapter extends BaseListAdapter {
    public OrderLogsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_order_logs, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every item must be an OrderLogs; any other type in the list makes this cast fail.
        OrderLogs logs = (OrderLogs) getItems().get(position);
        // dateline is rendered with the pattern yyyy-MM-dd HH:mm, so the shown time stops at
        // minutes.
        String time = Utils2.formatTimestampString(logs.dateline, "yyyy-MM-dd HH:mm");
        holder.tvTime.setText(time);
        holder.tvOrderTime.setText(logs.log);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
