/*
 * Lists PeiTime delivery windows, each shown as its start and end joined by a hyphen. Every row
 * switches between a normal look with an arrow and a delete look with a delete text. The list, the
 * mode and the listener are set from outside, and none of these setters refreshes the view, so the
 * caller must redraw the list after changing them. A tap on a row's delete text reports "delete"
 * with the row position.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.PeiTime;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送时间适配器
 */
public class SetSendTimeAdapter extends BaseAdapter {


    private Context context;
    /**
     * setTimes replaces this reference with the caller's list rather than copying it; getCount
     * treats a null list as empty.
     */
    private List<PeiTime> times = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean deleteMode=false;

    public SetSendTimeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    OnTimeActionListener listener;

    public void setListener(OnTimeActionListener listener) {
        this.listener = listener;
    }

    public void setTimes(List<PeiTime> times) {
        this.times = times;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    public int getCount() {
        return times == null ? 0 : times.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PeiTime at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_send_time, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PeiTime time = times.get(position);
        holder.tvTime.setText(time.stime + "-" + time.ltime);
        // Delete mode hides the arrow and shows the delete text; otherwise the reverse, set both
        // ways each time because the row may be recycled.
        if (deleteMode){
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The delete listener is attached even while the text is hidden, so it is live as soon as
        // delete mode shows it; it captures this row's position.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("delete", position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnTimeActionListener {
        void onAction(String status, int position);
    }
}
