/*
 * Fills each message row from a MessageBean with the shop title, formatted content, date label and
 * shop logo. Taps on the row go to the base adapter's listener with the position and bean. The
 * logo is loaded through Utils2.loadImageWithTransform using the adapter's context.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.model.MessageBean;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public final class MessageAdapter2 extends BaseRvAdapter<MessageBean> {
    public MessageAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.wechat_msg_item_view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final MessageBean data = this.data.get(position);
        // Each lookup is cast to TextView, so these ids must name TextViews in
        // wechat_msg_item_view.
        View shopName = holder.getView(R.id.tv_shop_name);
        ((TextView) shopName).setText(data.shop_title);
        View message = holder.getView(R.id.tvMsg);
        ((TextView) message).setText(data.content_format);
        View messageTime = holder.getView(R.id.tvMsgTime);
        ((TextView) messageTime).setText(data.dateline_label);
        ImageView shopPhoto = (ImageView) holder.getView(R.id.iv_shopPhoto);

        // The image loader receives the context that was stored by the base adapter's constructor.
        Utils2.loadImageWithTransform(this.context, data.shop_logo, shopPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // The listener is read at click time, so a listener set after binding still
                // receives taps.
                BaseListener<MessageBean> clickListener = MessageAdapter2.this.listener;
                if (clickListener != null) {
                    // The position and bean are the ones captured when this row was last bound.
                    clickListener.onItemClick(position, data);
                }
            }
        });
    }
}
