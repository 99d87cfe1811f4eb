/*
 * Shows each Item as a message row with an unread marker, "title:content" text and a formatted
 * time. getView reuses the ViewHolder tagged on a recycled row or inflates and tags a new one,
 * then sets every view so that nothing from the row's previous item remains.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.mirara.waimaibiz.R;

public class MessageAdapter extends BaseListAdapter {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Item item = (Item) getItems().get(position);
        // Only the exact string "0" shows the marker, and any other value, null included, hides
        // it. The else branch matters because a recycled row may still be showing the marker.
        if ("0".equals(item.is_read)) {
            holder.ivRed.setVisibility(View.VISIBLE);
        } else {
            holder.ivRed.setVisibility(View.GONE);
        }
        holder.tvMessage.setText(item.title + ":" + item.content);
        String time = com.dorronor.waimaibiz.util.Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvMessageTime.setText(time);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_red)
        ImageView ivRed;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
