/*
 * Shows one comment and, in reply mode, lets the user write and submit a reply to it. Callers
 * build the launch Intent with createIntent. onCreate binds the views, and initView then reads the
 * comment id and mode, configures the screen, subscribes the input streams in bindInputs and
 * starts loadComment. The detail request fills the name, avatar, date, rating, text and photo grid
 * through showComment. A confirm click posts comment_id and reply as JSON and, on success,
 * broadcasts a RefreshEvent, returns RESULT_OK and closes. Every Rx subscription, including each
 * in-flight reply request, is collected in disposables, which onDestroy disposes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.LoadingTransformer;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Member;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.adapter.PhotoAdapter2;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class EvaluationReplyActivity2 extends BaseActivity {

    /**
     * Extra keys shared by createIntent, which writes them, and initView, which reads them back.
     */
    private static final String commentIdKey = "commentId";
    private static final String replyModeKey = "replyMode";

    private String commentId;
    /**
     * Defaults to true, the same fallback initView uses when the extra is missing.
     */
    private boolean replyMode = true;
    /**
     * Created in initView before any subscription is added to it; onDestroy disposes it.
     */
    private CompositeDisposable disposables;
    private BizApi api;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rb_star)
    AppCompatRatingBar rbStar;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.nsv_list)
    NestedScrollView nsvList;
    @BindView(R.id.msv_multiple)
    SimpleMultiStateView msvMultiple;
    @BindView(R.id.content_container)
    ConstraintLayout contentContainer;
    @BindView(R.id.tag1)
    TextView tag1;

    public static Intent createIntent(Context context, String commentId, boolean replyMode) {
        Intent intent = new Intent(context, EvaluationReplyActivity2.class);
        intent.putExtra(commentIdKey, commentId);
        intent.putExtra(replyModeKey, replyMode);
        return intent;
    }

    /**
     * Fills the content area from the loaded Data. The date is rendered from dateline as
     * yyyy-MM-dd, and the score is converted to a float for the rating bar.
     */
    private void showComment(Data data) {
        Member member = data.member;
        tvName.setText(member.nickname);
        Utils2.loadImage(this, ivHead, "" + member.face);
        String time = Utils2.formatTimestampString(String.valueOf(data.dateline),"yyyy-MM-dd");
        tvTime.setText(time);
        rbStar.setRating(Utils2.toFloat(data.score));
        tvEvaluation.setText(data.content);
        // The photo grid stays hidden unless photo_list has at least one entry, and a null list
        // counts as empty.
        boolean hasPhotos = data.photo_list != null && data.photo_list.size() > 0;
        rvPicture.setVisibility(hasPhotos ? android.view.View.VISIBLE : View.GONE);
        if (hasPhotos) {
            // Three columns, so five photos, for example, lay out as a row of three and a row of
            // two.
            rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
            PhotoAdapter2 adapter = new PhotoAdapter2(this);
            adapter.addData(data.photo_list);
            // The click callback hands the tapped index and item string, together with this
            // adapter, to openImagePreview.
            adapter.setOnItemClickListener(
                (integer, s) ->
                    openImagePreview(adapter, integer, s)
            );
            rvPicture.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_reply2);
        // Views must be bound before initView, which touches them immediately.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Attaches four streams to disposables so onDestroy ends them, in both modes. textChanges
     * emits the current text on subscription, so the count appears before any typing. On confirm,
     * canSubmit runs before throttleFirst, so a click with empty text only shows the tip and opens
     * no one-second window. The first valid click in each window builds the request, and its
     * disposable joins the same container, so leaving the screen cancels it. A double tap within a
     * second therefore sends one reply.
     */
    private void bindInputs() {
        // 评论输入框的字数统计
        disposables.add(
            RxTextView.textChanges(etReply)
                .map(sequence -> sequence.toString().length())
                .subscribe(this::showTextCount)
        );
        // 获得焦点时清除默认回复，失去焦点且为空时恢复默认回复
        disposables.add(
            RxView.focusChanges(etReply)
                .filter(this::isInputValid)
                .subscribe(this::setReplyTextForMode)
        );
        // 收起输入法
        disposables.add(
            RxView.clicks(contentContainer)
                .subscribe(this::hideKeyboard)
        );
        // 提交回复
        disposables.add(
            RxView.clicks(btConfirm)
                .filter(this::canSubmit)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> disposables.add(Flowable.fromPublisher(createReplyRequest(o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<>(true))
                .subscribeWith(new RequestObserver<Object>(true) {

                    // The callback runs on the main thread because of observeOn. setResult comes
                    // before finish so that RESULT_OK reaches the caller.
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new RefreshEvent("eva_ok"));
                        setResult(RESULT_OK);
                        finish();
                    }

                    // On failure the screen stays open with the typed reply intact, so confirm can
                    // be tapped again.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                })))
        );
    }

    /**
     * Opens LookImageActivity on the whole photo list from the adapter, starting at the tapped
     * index. The item string is not used, and the fade animations replace the default transition.
     */
    private void openImagePreview(PhotoAdapter2 adapter, int index, String obj) {
        ArrayList<String> photos = adapter.getPhotos();
        Intent intent = new Intent(this, LookImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", photos);
        intent.putExtras(bundle);
        intent.putExtra("page", index);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Formats the character count with text_count_format; an empty field gives zero.
     */
    private void showTextCount(Integer count) throws Exception {
        tvTextCount.setText(getString(R.string.text_count_format, count));
    }

    /**
     * Despite its name, the Boolean here is the focus flag emitted by focusChanges. The check
     * passes when the field gains focus while it still holds default_reply, or loses focus while
     * it is empty. For example, losing focus with the text "ok" is dropped, so the typed reply is
     * left alone.
     */
    private boolean isInputValid(Boolean isReplyMode) throws Exception {
        String text = etReply.getText().toString();
        boolean isDefaultText = getString(R.string.default_reply)
            .equals(text);
        boolean isEmptyText = TextUtils.isEmpty(text);
        return (isReplyMode && isDefaultText) || (!isReplyMode && isEmptyText);
    }

    /**
     * Receives the same focus flag: gaining focus clears the field, and losing it restores
     * default_reply. It runs only after isInputValid passes, so typed text is not overwritten.
     */
    private void setReplyTextForMode(Boolean isReplyMode) throws Exception {
        etReply.setText(isReplyMode ? "" : getString(R.string.default_reply));
    }

    /**
     * Clearing focus first lets the focus stream restore the default text if the field is empty.
     * The keyboard is hidden only when the input method service exists and is active.
     */
    private void hideKeyboard(Object o) throws Exception {
        etReply.clearFocus();
        InputMethodManager service = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service != null && service.isActive()) {
            service.hideSoftInputFromWindow(etReply.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Ignores the click payload; when the check fails it also shows the empty-reply toast.
     */
    private boolean canSubmit(Object o) throws Exception {
        return checkReplyNotEmpty();
    }

    /**
     * Reads the field when a click gets past the throttle, so the text sent is the content at that
     * moment.
     */
    private Publisher<BaseResponse<Data>> createReplyRequest(Object o) throws Exception {
        return buildReplyRequest(commentId, etReply.getText().toString());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Builds the JSON body with comment_id and reply and sends it to the comment reply path. It
     * returns null only when building the JSON throws.
     */
    private Flowable<BaseResponse<Data>> buildReplyRequest(String commentId, String reply) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", commentId);
            object.put("reply", reply);
            return api.replyComment(object.toString(), "biz/waimai/comment/reply");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the comment detail once per screen start. If building the body fails, the method
     * returns without a request and msvMultiple keeps the state set in initView.
     */
    private void loadComment() {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        disposables.add(
            api.getCommentDetail(object.toString(), "biz/waimai/comment/detail")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer<>(this, true))
                .map(new ResponseCheck<>(false))
                .subscribeWith(new RequestObserver<Data>(true) {
                    @Override
                    public void onSuccess(Data data) {
                        // 显示内容
                        msvMultiple.setViewState(10001);
                        showComment(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // 显示错误页
                        msvMultiple.setViewState(10004);
                    }
                })
        );
    }

    /**
     * Empty means zero characters, so text made only of spaces counts as non-empty and is allowed
     * through.
     */
    private boolean checkReplyNotEmpty() {
        String s = etReply.getText().toString();
        boolean empty = TextUtils.isEmpty(s);
        if (empty) {
            Toast.makeText(this, R.string.empty_reply_tip, Toast.LENGTH_SHORT)
                .show();
        }
        return !empty;
    }

    /**
     * Order matters here. api and disposables must exist before bindInputs and loadComment add to
     * them, and the extras must be read before loadComment sends commentId. When replyMode is
     * false, the title, the hidden button, count and tag, and the disabled editor make the screen
     * read-only.
     */
    private void initView() {
        api = RetrofitClient.getRetrofit()
            .create(BizApi.class);
        disposables = new CompositeDisposable();
        commentId = getIntent().getStringExtra(commentIdKey);
        replyMode = getIntent().getBooleanExtra(replyModeKey, true);
        // 显示加载中
        msvMultiple.setViewState(10002);

        tvTitle.setText(replyMode ? R.string.评论回复 : R.string.查看评论);
        ibBack.setOnClickListener(this::onBackClick);
        btConfirm.setVisibility(replyMode ? View.VISIBLE : View.GONE);
        etReply.setEnabled(replyMode);
        tvTextCount.setVisibility(replyMode ? View.VISIBLE : View.GONE);
        tag1.setVisibility(replyMode ? View.VISIBLE : View.GONE);

        bindInputs();
        loadComment();
    }

    /**
     * Disposing after super cancels every input subscription and any pending detail or reply
     * request, so no callback touches the views after destroy. The null check covers a destroy
     * before initView created the container.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
