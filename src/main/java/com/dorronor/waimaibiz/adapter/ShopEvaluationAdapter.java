/*
 * Renders shop review rows: each Item from the inherited list shows the reviewer's avatar and
 * nickname, a star score, the review text, a photo grid and the time, then either the shop's reply
 * or a reply button. getView reuses a row's ViewHolder through the view tag, fills it from the
 * item and wires three taps. A photo tap opens LookImageActivity at that photo, the reply button
 * opens EvaluationReplyActivity with the comment id, and tvLook opens OrderDetailActivity for the
 * item's order. The context given to the constructor must be an EvalueManagerActivity, because the
 * photo tap casts it to one to set the transition.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.Member;
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.LookImageActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class ShopEvaluationAdapter extends BaseListAdapter {

    /**
     * Reassigned on every getView call, so it refers only to the grid adapter of the most recently
     * bound row; each row's grid keeps its own instance.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Kept for loading images and starting activities from the row listeners.
     */
    private Context context2;

    public ShopEvaluationAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view tag carries the holder: a new row inflates the layout and binds a holder once,
        // and a recycled row takes the holder back from getTag without repeating the view lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shop_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list must hold Item objects, otherwise this cast throws ClassCastException.
        final Item item = (Item) getItems().get(position);
        Member member = item.member;
        // Avatar and nickname come from the member, and are cleared when the item carries none.
        if (member != null) {
            Utils2.loadImage(context2, holder.ivHead, member.face + "");
            holder.tvMobile.setText(member.nickname);
        } else {
            Utils2.loadImage(context2, holder.ivHead, "");
            holder.tvMobile.setText("");
        }

        // score is text parsed here, so "4.5" gives four and a half stars; a null or non-numeric
        // score makes Float.parseFloat throw.
        holder.rbStar.setRating(Float.parseFloat(item.score));
        holder.tvEvaContent.setText(item.content);
        // A new PhotoAdapter is set on every bind, so a recycled grid shows only this item's
        // photo_list.
        photoAdapter = new PhotoAdapter(context2);
        holder.gvPhoto.setAdapter(photoAdapter);
        photoAdapter.setItems(item.photo_list);
        photoAdapter.notifyDataSetChanged();
        holder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context2, LookImageActivity.class);
                Bundle bundle = new Bundle();
                // photo_list must really be an ArrayList for this cast. The position used below is
                // the tapped photo's index, which shadows the row position.
                bundle.putStringArrayList("pics", (ArrayList<String>) item.photo_list);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                context2.startActivity(intent);
                ((EvalueManagerActivity) context2).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // dateline is turned into text such as "2020-01-31 14:05" by Utils2 with this pattern.
        String evaluationTime = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");

        holder.tvEvaTime.setText(evaluationTime);

        // Each branch sets the visibility of both the reply block and the button, because a
        // recycled row still carries the state of the item it last showed.
        if (TextUtils.isEmpty(item.reply)) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context2, EvaluationReplyActivity.class);
                    intent.putExtra("comment_id", item.comment_id);
                    context2.startActivity(intent);
                }
            });
        } else {
            // With a reply present the button is hidden, so its earlier click listener cannot be
            // reached.
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText(item.reply);
            String replyTime = Utils2.formatTimestampString(item.reply_time, "yyyy-MM-dd HH:mm");
            holder.tvReplyTime.setText(replyTime);
            holder.tvReply.setVisibility(View.GONE);
        }


        // The listener is set again on every bind so that it captures this row's item and order_id
        // rather than a previous item's.
        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context2.startActivity(OrderDetailActivity.newIntent(context2, item.order_id));
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row view; each id must exist in
     * adapter_shop_evaluation.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.rb_star)
        RatingBar rbStar;
        @BindView(R.id.tv_eva_content)
        TextView tvEvaContent;
        @BindView(R.id.gv_photo)
        GridViewForScrollView gvPhoto;
        @BindView(R.id.tv_eva_time)
        TextView tvEvaTime;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_look)
        TextView tvLook;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
