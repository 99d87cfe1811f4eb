/*
 * Shows one customer comment (author, avatar, star rating, text, photos and time) and either lets
 * the merchant write a reply or, with the "viewComment" extra, shows the stored reply read-only.
 * initView reads the "comment_id" extra and calls loadDetail, which fills the views and keeps the
 * comment id from the response. The confirm button checks the trimmed reply and passes it with
 * that id to submitReply. A successful reply posts a RefreshEvent tagged "eva_ok" on the default
 * EventBus and closes the page, and tapping a photo opens LookImageActivity at that photo.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Member;
import com.dorronor.waimaibiz.adapter.PhotoAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//评论回复页面
public class EvaluationReplyActivity extends BaseActivity {
    @BindView(R.id.title_name)// 标题名
            TextView titleName;
    @BindView(R.id.iv_head)// 头像
            ImageView ivHead;
    @BindView(R.id.tv_mobile)
            TextView tvMobile;
    @BindView(R.id.rb_star)// 星星等级
            RatingBar rbStar;
    @BindView(R.id.tv_eva_content)// 评论内容
            TextView tvEvaContent;
    @BindView(R.id.gv_photo)// 图片九宫格
            GridViewForScrollView gvPhoto;
    @BindView(R.id.tv_eva_time)// 评论时间
            TextView tvEvaTime;
    @BindView(R.id.et_reply_content)//回复内容
            EditText etReplyContent;
    @BindView(R.id.bt_confirm)// 确认回复
            Button btConfirm;
    @BindView(R.id.tv_tip)
            TextView tvTip;
    private PhotoAdapter photoAdapter;
    /**
     * Taken from the detail response rather than from the intent extra; it stays null until
     * loadDetail succeeds and is the id that submitReply sends.
     */
    private String commentId;
    /**
     * True when the page is opened only to read a comment: it hides the confirm button and tip,
     * disables the reply box and shows the existing reply.
     */
    private boolean viewOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_evaluation_reply);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Keeps the soft keyboard closed when the page opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 软键盘默认不弹出
        photoAdapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(photoAdapter);// 九宫格适配器
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> pics = (ArrayList<String>) photoAdapter.getPics();
                Intent intent = new Intent(EvaluationReplyActivity.this, LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", pics);
                intent.putExtras(bundle);
                // The tapped grid position becomes the start page, so tapping the third photo
                // opens LookImageActivity at index 2 of the same pics list.
                intent.putExtra("page", position);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Intent intent = getIntent();
        //获取回复评论id
        String extras = intent.getStringExtra("comment_id");
        viewOnly = intent.getBooleanExtra("viewComment", false);
        titleName.setText(viewOnly ? R.string.查看评论 : R.string.评价回复);
        btConfirm.setVisibility(viewOnly ? View.GONE : View.VISIBLE);
        tvTip.setVisibility(viewOnly ? View.GONE : View.VISIBLE);

        // Disabling the box blocks editing in view-only mode; the stored reply is still written
        // into it once loading finishes.
        etReplyContent.setEnabled(!viewOnly);

        loadDetail("biz/waimai/comment/detail", extras);
    }//获取评论id
	
	 //调用接口获取评论详情
    public void loadDetail(String urlVal, String extras) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(urlVal, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                Data data = response.data;
                Member member = data.member;
                commentId = data.comment_id;

                tvMobile.setText(member.nickname);
                // Concatenating with "" passes a String whatever type face has.
                Utils2.loadImage(EvaluationReplyActivity.this, ivHead, member.face + "");
                // score arrives as a string and is parsed to the bar's float rating, so "4" gives
                // a rating of 4.0.
                rbStar.setRating(Float.parseFloat(data.score));
                tvEvaContent.setText(data.content);
                String date = Utils2.formatTimestampString(data.dateline, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(date);

                // The adapter gets the photo list and is told to redraw; the grid click handler
                // later reads the same list back through getPics.
                photoAdapter.setPhotoList(data.photo_list);
                photoAdapter.notifyDataSetChanged();

                // Only view-only mode shows the stored reply; in reply mode the box stays empty
                // for new text.
                if (viewOnly) {
                    String replyText = data.reply;
                    etReplyContent.setText(replyText);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed load shows the server's message and closes the page, since there is no
                // comment to reply to.
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(EvaluationReplyActivity.this, errorMsg);
                finish();
            }

            @Override
            public void goLogin() {
                Utils2.logout(EvaluationReplyActivity.this);
            }
        });
    }
	 //调用接口提交回复
    public void submitReply(String urlValue , String commentId , String reply) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", commentId);
            jsonObject.put("reply" , reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(urlValue, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // Posted before the page closes, so any subscriber listening for "eva_ok" can
                // refresh.
                EventBus.getDefault().post(new RefreshEvent("eva_ok"));
                ToastUtils2.showToastText(EvaluationReplyActivity.this, getString(R.string.回复成功));
                finish();// 关闭本页面
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ProgressHelper.dismissProgress();
                // Unlike a failed load, a failed reply keeps the page open with the typed text
                // still in place.
                ToastUtils2.showToastText(EvaluationReplyActivity.this, errorMsg);
            }

            @Override
            public void goLogin() {
                Utils2.logout(EvaluationReplyActivity.this);
            }
        });
    }//确认回复
	
	 //事件点击
    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // The text is trimmed, so a reply of only spaces counts as empty and is rejected
                // before any request is sent.
                String reply = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(reply)){
                    ToastUtils2.showToastText(this, getString(R.string.请输入回复内容));
                }else {
                    submitReply("biz/waimai/comment/reply",commentId,reply);// 调用接口提交回复
                }
                break;
        }
    }
}
