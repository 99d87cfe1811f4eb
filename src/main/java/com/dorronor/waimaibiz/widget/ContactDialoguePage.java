/*
 * Builds a chat screen as a LinearLayout that inflates its own layout, shows a paged message list
 * above a bottom input area, and forwards user actions to one ContactDialogueListener set by the
 * host. The bottom area is driven by a pair of InputStatus values, current and previous;
 * setCurrentInputStatus feeds them to switchPanel, which shows the keyboard, quick-reply, photo or
 * hold-to-speak panel, sometimes after a short delay on a background thread. Voice notes go
 * through the shared RecordManager: MySpeakButton callbacks start and stop it, and its result
 * listener passes the file and the duration in milliseconds to the host unless the take was
 * cancelled. Message data comes back in through setMessages and addHistoryMessages, which feed the
 * inner MessageAdapter2 wrapped by LRecyclerViewAdapter.
 */
package com.dorronor.waimaibiz.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.ContactDialogueActivity;
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean;
import com.dorronor.waimaibiz.model.MessageItemBean;
import com.dorronor.waimaibiz.util.FileUtils;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 沟通撩一撩聊天页面布局
 */
public class ContactDialoguePage extends LinearLayout implements View.OnClickListener {
    private final static String LOG_TAG = "jyw";
    private Context context;
    private View rootView;
    private ImageView backIcon;
    private TextView aitShopText;   // @ 商家
    private TextView aitStaffText;  // @ 骑手
    private ImageView quickTipIcon; // 快捷语图标
    private EditText inputEdit;
    private ImageView recordingIcon;   // 开启录音按钮
    private LinearLayout recordStatusLayout;    // 录音状态布局 (手指上滑取消)
    private ImageView recordStatusIcon;         // 录音状态图标
    private TextView recordStatusText;          // 录音状态文字
    private MySpeakButton speakButton;
    private ImageView addPhotoIcon; // 添加图片按钮
    private LinearLayout albumLayout;       // 相册布局
    private LinearLayout takePhotoLayout;   // 拍摄布局
    private ImageView resumeInputIcon;  // 恢复输入状态按钮
    private RecyclerView quickTextList; // 快捷语列表
    private InputMethodManager inputMethodManager;
    private LinearLayout photoOptionsLayout;
    private View dividerLine;
    private boolean isShopMode; // 是否商家模式
    private LRecyclerViewAdapter messageWrapperAdapter;
    private QuickTextAdapter quickTextAdapter;
    private MessageAdapter2 messageAdapter; // 消息列表适配器
    private LRecyclerView messageList;      // 消息列表控件
    /**
     * Only one listener is held. Every path that forwards to it checks it for null first, so
     * without it those actions are dropped.
     */
    private ContactDialogueListener listener;   // 数据监听器
    /**
     * currentStatus picks the visible bottom panel. previousStatus records the panel to return to
     * when the quick-tip or resume-input buttons switch back. previousStatus starts as null, and
     * onClick treats null as INPUT_STATUS.
     */
    private InputStatus currentStatus, previousStatus;  // 当前状态
    private VoiceAnimator voiceAnimator;        // 音频播放动画器
    /**
     * Wall-clock times in milliseconds around a take. The result listener subtracts the start from
     * the end to get the duration it reports.
     */
    private long recordStartTime, recordEndTime;
    /**
     * Recording output folder under the external storage root, named from the app name string. It
     * is built once per instance when fields initialize, before initView runs. The recorder is
     * pointed at this folder, and the folder is cleared before each recording starts.
     */
    final String voiceDir = Environment.getExternalStorageDirectory() + File.separator + MyApplication.getAppContext().getString(R.string.app_name) + File.separator + "voice" + File.separator;
    private ImageView staffFaceImage;           // 骑手头像
    private ImageView shopFaceImage;            // 商家头像
    private ImageView callKefuIcon;             // 联系客服
    private LinearLayout aitLayout;             // @ 信息布局
    private CardView shopCard, staffCard;       // 商家、骑手卡片
    private RelativeLayout titleBar;            // 标题栏
    /**
     * Path of the last finished take. The result listener writes it even when the take was
     * cancelled.
     */
    private String recordedFilePath;            // 录音文件路径
    /**
     * Only onRecordCancel sets this to true, and start and stop reset it to false. The result
     * listener reads it to drop a cancelled take.
     */
    private boolean cancelRecording = false;    // 撤销录音
    /**
     * The two @ buttons append these tags to the input. findAitMentions searches for the same
     * three-character strings, so changing a tag also means changing that search.
     */
    private String aitShopTag = "@客户"; // @ 客户标签
    private String aitStaffTag = "@骑手";       // @ 骑手标签
    /**
     * Page number of message history. Each pull-down raises it by one before asking the listener
     * for that page, and refreshMessages resets it to 1. For example, after two pulls it is 3; a
     * load-more then sets it back to 1, so the next pull asks for page 2.
     */
    private int pageIndex = 1;          // 分页
    /**
     * Every constructor hands off to initView, so the page is fully built whichever inflation path
     * creates it.
     */
    public ContactDialoguePage(Context context) {
        super(context);
        initView(context, null);
    }
    public ContactDialoguePage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ContactDialoguePage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * 初始组件
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        voiceAnimator = new VoiceAnimator(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The layout is inflated without attaching it, then added as the single child at the end
        // of initView, once all its views are wired.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.contact_dialogue_pageview, this, false);
        dividerLine = rootView.findViewById(com.biz.httputils.R.id.line1);
        callKefuIcon = rootView.findViewById(R.id.ivCallKefu);
        callKefuIcon.setOnClickListener(this);
        titleBar = rootView.findViewById(R.id.rl_title);
            // @ 商家、骑手
        shopCard = rootView.findViewById(R.id.cv_shop);
        staffCard = rootView.findViewById(R.id.cv_staff);
        staffFaceImage = rootView.findViewById(R.id.iv_staff_face); // 骑手头像
        shopFaceImage = rootView.findViewById(R.id.iv_shop_face); // 商家头像

            // 返回按钮
        backIcon = rootView.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);

            // 输入框
        inputEdit = rootView.findViewById(R.id.et_input);
        // Single-line mode sends the Enter or action key to the editor action listener below
        // instead of inserting a newline. Turning horizontal scrolling off lets long text wrap
        // instead of scrolling sideways.
        inputEdit.setSingleLine(true);
        inputEdit.setHorizontallyScrolling(false);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled. Blank or all-space text shows a toast and
                // returns true to consume the event. Otherwise the trimmed text goes to
                // sendMessage and false is returned. The field keeps its text until clearInput is
                // called.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String text = inputEdit.getText().toString().trim();
                    Log.d(LOG_TAG, "onEditorAction: 点击了发送 == "+text);
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils2.showToastText(context, context.getString(R.string.请输入发送内容));
                        return true;
                    }

                    sendMessage(text);
                }
                return false;
            }
        });

        // Gaining focus and being tapped both switch to keyboard mode. The tap covers the case
        // where the field already has focus, so no focus change fires.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(LOG_TAG, "onFocusChange: 输入框是否获取焦点 == "+hasFocus);
                if(hasFocus){
                    setCurrentInputStatus(InputStatus.INPUT_STATUS);
                }
            }
        });

        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentInputStatus(InputStatus.INPUT_STATUS);
            }
        });

            // 消息列表
        messageList = rootView.findViewById(R.id.rv_msg);
        // The raw adapter is wrapped in LRecyclerViewAdapter for LRecyclerView. Data changes are
        // therefore notified on both adapters, as setMessages and addHistoryMessages do.
        messageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new MessageAdapter2(context, messageList);
        messageWrapperAdapter = new LRecyclerViewAdapter(messageAdapter);
        messageList.setAdapter(messageWrapperAdapter);
        // Pull-down fetches older history: the page number is raised first, then the listener is
        // asked for that page. addHistoryMessages is the method that puts such pages in front of
        // the list.
        messageList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex++;
                if(listener != null) {
                    listener.onPullRefresh(pageIndex);
                }
            }
        });
        // Load-more at the bottom reloads the first page rather than a next page. It goes through
        // refreshMessages, which also resets the pull-down counter.
        messageList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshMessages();
            }
        });


            // @ 店家,@ 骑手
        aitShopText = rootView.findViewById(R.id.tv_aitshop);
        aitStaffText = rootView.findViewById(R.id.tv_aitqishou);
        aitShopText.setOnClickListener(this);
        aitStaffText.setOnClickListener(this);

            // 录音
        recordingIcon = rootView.findViewById(R.id.iv_recording);
        resumeInputIcon = rootView.findViewById(R.id.iv_resume_input);
        resumeInputIcon.setOnClickListener(this);
        recordingIcon.setOnClickListener(this);
            // 添加图片
        addPhotoIcon = rootView.findViewById(R.id.iv_addPhoto);
        addPhotoIcon.setOnClickListener(this);
            // 录音状态
        recordStatusLayout = rootView.findViewById(R.id.ll_rec_status);
        recordStatusIcon = rootView.findViewById(R.id.iv_rec_status);
        recordStatusText = rootView.findViewById(R.id.tv_rec_status);
            // 录音按键
        speakButton = rootView.findViewById(R.id.btn_speak);
        // MySpeakButton reports the press-and-slide gesture. Each callback first updates the
        // status overlay through setRecordingState, then drives the shared RecordManager.
        speakButton.setOnButtonOptChangedListener(new MySpeakButton.OnButtonOptChangedListener() {
            @Override
            public void onRecordStart() {
                Log.d(LOG_TAG, "onRecording: 开始录音");
                setRecordingState(0);
                cancelRecording = false;
                // Without RECORD_AUDIO, the overlay is hidden again and the permission is
                // requested with request code 1, so nothing is recorded for this press. The cast
                // of context means the page must live in an Activity.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // 未授权
                    setRecordingState(2);
                    // 请求授权
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    // 已授权，开始录音
                    FileUtils.clearDir(new File(voiceDir).getAbsolutePath());

                    // Before starting, the voice folder is emptied through FileUtils. The start
                    // time is stamped right after start is requested and pairs with recordEndTime
                    // from onRecordStop.
                    RecordManager.getInstance().start();
                    recordStartTime = System.currentTimeMillis();
                }

            }

            @Override
            public void onShowCancel() {
                Log.d(LOG_TAG, "onRecordingCancel: 显示取消录音");
                // Shown while the finger has slid into the cancel zone. onRecordResume switches
                // back to state 0 if the finger slides back.
                setRecordingState(1);
            }

            @Override
            public void onRecordStop() {
                Log.d(LOG_TAG, "onStopRec: 结束录音");
                // State 2 hides the overlay. cancelRecording is cleared so that this take's result
                // reaches the listener. The end time stamped after stop feeds the duration that
                // the result listener computes.
                setRecordingState(2);
                cancelRecording = false;
                RecordManager.getInstance().stop();
                recordEndTime = System.currentTimeMillis();
            }

            @Override
            public void onRecordResume() {
                setRecordingState(0);
            }

            @Override
            public void onRecordCancel() {
                Log.d(LOG_TAG, "onRecordingCancel: 取消录音");
                // State 4 falls into the hide branch of setRecordingState. The flag is raised
                // before stop, so the result callback for this take skips the listener.
                setRecordingState(4);
                cancelRecording = true;
                RecordManager.getInstance().stop();
            }
        });

            // 快捷回复
        quickTipIcon = rootView.findViewById(R.id.iv_quickTip);
        quickTipIcon.setOnClickListener(this);
            // @ 信息布局
        aitLayout = rootView.findViewById(R.id.ll_ait);
            // 图片选项布局
        photoOptionsLayout = rootView.findViewById(R.id.ll_photo_opt);
        albumLayout = rootView.findViewById(R.id.ll_album);
        takePhotoLayout = rootView.findViewById(R.id.ll_takephoto);
        albumLayout.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);

            // 快捷语列表
        quickTextList = rootView.findViewById(R.id.rv_quick);
        quickTextList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        quickTextAdapter = new QuickTextAdapter(context, quickTextList);
        quickTextList.setAdapter(quickTextAdapter);

        // The inflated view is added only after every child has been found and wired, so the
        // status switch below can touch all panels.
        addView(rootView);

        // This goes through showQuickTipPanelDelayed. If the input method reports active, the
        // keyboard is hidden first and the panel is shown 200 ms later from a background thread.
        setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);    // 默认显示快捷输入状态

        // The recorder is configured and its callbacks are registered for each page instance,
        // after all views exist, and again whenever the page is attached to a window.
        initRecorder();
    }

    /**
     * 设置输入状态
     *
     * @param status
     */
    private void setCurrentInputStatus(InputStatus status){
        // Sets the status and immediately redraws the bottom panel. Callers in onClick often
        // assign currentStatus themselves first; the same value is simply written again here.
        currentStatus = status;
        switchPanel();
    }


    /**
     * 高亮 @ 部分字符群
     * 1、找到所有@部分
     * 2、将@部分的字符串设置为高亮颜色
     */
    private void highlightAitMentions(){
        // Works on the trimmed text and writes it back through applyAitSpans, so leading and
        // trailing spaces are removed from the field each time an @ tag is added. When
        // findAitMentions returns null, the field is left unchanged.
        String text = inputEdit.getText().toString().trim();

        // 获取所有@部分的范围 List
        List<TextRange> ranges = findAitMentions(text);
        if (ranges != null) {
        }else{
            return;
        }

        // 应用高亮Span
        applyAitSpans(inputEdit, text, ranges);
    }

    /**
     * 找到所有@部分
     *
     * @param text
     * @return
     */
    public List<TextRange> findAitMentions(String text) {
        // Returns null, not an empty list, when the text is empty or lacks an @ together with
        // either keyword, so callers must check for null. An empty list is still possible: "@ 客户"
        // with a space yields no range. Ranges cover three characters, start inclusive and end
        // exclusive. For example, "你好@骑手" gives start 2 and end 5.
        List<TextRange> ranges = null;
        if (TextUtils.isEmpty(text)) {
            return ranges;
        }

        if (text.contains("@") && (text.contains("客户") || text.contains("骑手"))) {
            ranges = new ArrayList<>();
        }else{
            return ranges;
        }
        for (int i = 0; i < text.length(); i++) {
            String substring = String.valueOf(text.charAt(i));
            // An "@" in the last position is skipped. Each other "@" that starts "@客户" or "@骑手"
            // yields one range.
            if (!TextUtils.isEmpty(substring) && i <= (text.length() - 2) && substring.equals("@")) {
                TextRange range = null;
                if(text.startsWith("@客户", i)){
                    range = new TextRange();
                    range.start = i;
                    range.end = i + 3;
                }else if(text.startsWith("@骑手", i)){
                    range = new TextRange();
                    range.start = i;
                    range.end = i+3;
                }
                if (range != null) {
                    ranges.add(range);
                }
            }
        }
        return ranges;
    }

    /**
     * 应用高亮Span
     *
     * @param editText
     * @param text
     * @param ranges
     */
    private void applyAitSpans(EditText editText, String text, List<TextRange> ranges) {
        // Null ranges leave the field as it is. Otherwise the whole text is replaced by a new
        // SpannableString, so colouring is rebuilt from scratch on each call and every tag is
        // coloured with contact_sendtext_color. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right
        // after a tag from taking the tag's colour.
        if(ranges != null){}else{
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // 遍历所有@范围，设置高亮Span
        for (int i = 0; i < ranges.size(); i++) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.contact_sendtext_color)), ranges.get(i).start, ranges.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setText(spannableString);
        // 光标始终在末尾
        editText.setSelection(spannableString.length());
    }


    /**
     * 切换状态（显示输入状态、显示快捷回复、显示选图按钮）
     */
    private void switchPanel(){
        // Each of the four statuses maps to one show method. Quick tips and photos use the delayed
        // variants, which wait for the keyboard to close. The keyboard and hold-to-speak panels
        // are shown at once.
        switch(currentStatus){
            case INPUT_STATUS:
                showInputPanel();
                break;
            case QUICK_TIP_STATUS:
                showQuickTipPanelDelayed();
                break;
            case PHOTO_STATUS:
                showPhotoPanelDelayed();
                break;
            case PRE_SPEAK:
                showPreSpeakPanel();
                break;
            default:
                break;
        }
    }

    /**
     * 录音
     */
    public void setRecordingState(int state){
        // State 0 shows the recording overlay and sets a fresh voice_recording_anim drawable as
        // the icon background, which VoiceAnimator then reads back and starts. State 1 shows the
        // cancel icon and text with the layout selected. Any other value, such as the 2 and 4 used
        // by the speak callbacks, hides the overlay, stops the animation and restores the default
        // hint.
        if(state == 0){
            recordStatusLayout.setVisibility(VISIBLE);
            recordStatusLayout.setSelected(false);
            // The background must be an AnimationDrawable before startAnimation runs, because
            // VoiceAnimator casts the view's background to that type.
            AnimationDrawable drawable = (AnimationDrawable) context.getDrawable(R.drawable.voice_recording_anim);
            recordStatusIcon.setBackground(drawable);
            voiceAnimator.startAnimation(recordStatusIcon);
            recordStatusText.setText(context.getString(R.string.手指上滑取消));
        } else if(state == 1){  // 上滑取消
            recordStatusLayout.setVisibility(VISIBLE);
            recordStatusLayout.setSelected(true);
            recordStatusIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cancel_rec));
            recordStatusText.setText(context.getString(R.string.松开手指取消发送));
        }else{
            recordStatusLayout.setVisibility(GONE);
            recordStatusLayout.setSelected(false);
            voiceAnimator.stopAnimation(recordStatusIcon);
            // 恢复默认状态
            recordStatusText.setText(context.getString(R.string.手指上滑取消));
        }
    }

    /**
     * 发送消息
     *
     */
    private void sendMessage(String text) {
        // Shared by the IME send action and by quick-reply taps. Sending neither clears the field
        // nor adds the message to the list; clearInput is the method that empties the field and
        // reloads page 1.
        if (listener != null) {
            listener.onSendText(text);
        }
    }

    /**
     * 滚动到列表底部
     */
    public void scrollToBottom() {
        // Scrolls to the position equal to the inner adapter's item count. Any exception from the
        // list is printed and swallowed, so a failed scroll does not propagate to callers such as
        // the panel switches or setMessages.
        if (messageList != null) {
            try {
                messageList.scrollToPosition(messageAdapter.getItemCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * dp 转 px
     *
     * @param context
     * @param dp
     * @return
     */
    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at
        // density 1.75 is 17.5 + 0.5 = 18.0, giving 18, and 48 dp at density 2.75 is 132.5, giving
        // 132.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * 显示预录音状态UI
     */
    private void showPreSpeakPanel(){
        // 隐藏键盘
        hideSoftInput(context, inputEdit);

        // The hold-to-speak panel replaces the text field and the mic icon with the speak button
        // and a resume-input icon. Quick tips, photo options and the @ bar are hidden.
        // quickTipIcon and addPhotoIcon keep whatever visibility they already had.
        resumeInputIcon.setVisibility(VISIBLE);
        speakButton.setVisibility(VISIBLE);
        inputEdit.setVisibility(GONE);
        recordingIcon.setVisibility(GONE);
        photoOptionsLayout.setVisibility(GONE);
        quickTextList.setVisibility(GONE);
        aitLayout.setVisibility(GONE);

        scrollToBottom();
    }

    /**
     * 显示快捷输入状态UI
     */
    private void showQuickTipPanel(){
        // Writes currentStatus itself. When this runs 200 ms late from the delayed path, it sets
        // QUICK_TIP_STATUS again even if another tap changed the status in between.
        currentStatus = InputStatus.QUICK_TIP_STATUS;
        quickTipIcon.setVisibility(VISIBLE);
        inputEdit.setVisibility(VISIBLE);
        recordingIcon.setVisibility(VISIBLE);
        addPhotoIcon.setVisibility(VISIBLE);
        quickTextList.setVisibility(VISIBLE);
        speakButton.setVisibility(GONE);
        resumeInputIcon.setVisibility(GONE);
        photoOptionsLayout.setVisibility(GONE);
        aitLayout.setVisibility(GONE);
        scrollToBottom();
    }

    /**
     * 显示选择图片状态UI
     */
    private void showPhotoPanel(){
        // Unlike showQuickTipPanel, this leaves currentStatus alone and does not touch
        // quickTipIcon or addPhotoIcon.
        photoOptionsLayout.setVisibility(VISIBLE);
        inputEdit.setVisibility(VISIBLE);
        recordingIcon.setVisibility(VISIBLE);
        quickTextList.setVisibility(GONE);
        resumeInputIcon.setVisibility(GONE);
        speakButton.setVisibility(GONE);
        aitLayout.setVisibility(GONE);
        scrollToBottom();
    }


    /**
     * 初始化录音器
     */
    private void initRecorder() {
        // The steps run in this order: format and sample settings, then the output folder, then
        // the four listeners. RecordManager is one shared instance, so the callbacks that fire
        // belong to whichever page registered them last.
        initRecState();

        // 保存录音音频目录
        RecordManager.getInstance().changeRecordDir(voiceDir);
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState stateCode) {
                Log.d(LOG_TAG, "onStateChange: 录音状态 == "+stateCode);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File wavFile) {

                // The duration in milliseconds comes from the two stamps. intervalSec only feeds
                // the log; for example, 4800 ms gives 4 by integer division. The listener receives
                // the millisecond value.
                long interval = recordEndTime - recordStartTime;
                long intervalSec = interval / 1000;
                Log.d(LOG_TAG, "onResult: 返回文件 == "+wavFile.getAbsolutePath()+"  时长 == "+interval+" 秒数 == "+intervalSec);

                // 保存录音文件路径
                recordedFilePath = wavFile.getAbsolutePath();
                if (listener != null && !cancelRecording) {
                    // 未取消时将录音文件以及录音时长交给监听器
                    listener.onVoiceRecorded(recordedFilePath, interval);
                }
            }
        });

        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int db) {
                Log.d(LOG_TAG, "onSoundSize: "+db);
            }
        });
        RecordManager.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRecorder();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing all four listeners stops the shared recorder from calling back into a page that
        // is off screen. onAttachedToWindow registers them again.
        RecordManager.getInstance().setRecordStateListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordSoundSizeListener(null);
        RecordManager.getInstance().setRecordDataListener(null);
    }

    /**
     * 初始化录音配置
     */
    private void initRecState() {
        // Each setting is applied by reading getRecordConfig, changing one value on it, and
        // passing the result back to changeRecordConfig, with one call per value.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // 设置录音采样率
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(9));
    }

    /**
     * 延时执行显示图片面板
     */
    private void showPhotoPanelDelayed(){
        // If the input method reports active, the keyboard is hidden and the panel appears 200 ms
        // later on the UI thread, so the keyboard can go away before the panel takes its space.
        // Otherwise the panel shows at once. The delayed path casts context to Activity to reach
        // runOnUiThread.
        if (getSoftInputStatus()) {
            // 隐藏键盘
            hideSoftInput(context, inputEdit);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 显示图片面板
                            showPhotoPanel();
                        }
                    });
                }
            }.start();


        } else {

            // 显示图片面板
            showPhotoPanel();
        }
    }

    /**
     * 延时执行显示快捷回复面板
     */
    private void showQuickTipPanelDelayed(){
        // Scrolls once before the delay and again inside showQuickTipPanel. Otherwise it follows
        // the same 200 ms pattern as the photo panel.
        scrollToBottom();
        if (getSoftInputStatus()) {
            // 隐藏键盘
            hideSoftInput(context, inputEdit);

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 显示快捷回复布局
                            showQuickTipPanel();
                        }
                    });

                }
            }.start();

        } else {

            // 显示快捷回复布局
            showQuickTipPanel();
        }
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param editText
     */
    public void hideSoftInput(Context context, View editText) {
        // Hiding is requested only when the input method reports active. The window token comes
        // from the passed view, so that view must be attached to a window.
        if (getSoftInputStatus()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 获取软键盘支持状态
     *
     * @return
     */
    public boolean getSoftInputStatus() {
        // Returns InputMethodManager.isActive() with no view argument, which tells whether any
        // view is currently active in the input method. That is not the same as the keyboard being
        // visible.
        return inputMethodManager.isActive();
    }

    /**
     * 显示键盘
     *
     * @param context
     * @param editText
     */
    public void showSoftInput(Context context, View editText) {
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED); //强制显示键盘
    }

    /**
     * 延时显示输入键盘(含@商家/骑手)
     */
    private void showInputPanel(){
        Log.d(LOG_TAG, "loadInputStatus: 加载了输入状态...");
        // 默认输入状态(键盘界面)
        inputEdit.setVisibility(VISIBLE);
        recordingIcon.setVisibility(VISIBLE);
        aitLayout.setVisibility(VISIBLE);
        quickTextList.setVisibility(GONE);
        photoOptionsLayout.setVisibility(GONE);
        resumeInputIcon.setVisibility(GONE);
        speakButton.setVisibility(GONE);

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        aitLayout.setVisibility(isShopMode ? VISIBLE : GONE);
                        scrollToBottom();
                    }
                });

            }
        }.start();
    }



    /**
     * 键盘按钮点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Routes every click registered in initView by view id; this one listener handles ten ids.
        switch (v.getId()) {

            case R.id.ivCallKefu: // 联系客服
                if(listener != null) {
                    listener.onCallKefu();
                }
                break;

            case R.id.tv_aitshop: // @ 商家
                // Appends the tag at the end of the text whatever the cursor position, then
                // recolours every tag in the field.
                inputEdit.getText().append(aitShopTag);
                highlightAitMentions();
                break;
            case R.id.tv_aitqishou: // @ 骑手
                inputEdit.getText().append(aitStaffTag);
                highlightAitMentions();
                break;
            case R.id.iv_quickTip:  // 快捷回复按钮点击
                // 当前状态为快捷回复按钮
                if (currentStatus == InputStatus.QUICK_TIP_STATUS) {
                    // 点击输入键盘
                    if(previousStatus == null){
                        previousStatus = InputStatus.INPUT_STATUS;
                        setCurrentInputStatus(previousStatus);
                    }else{
                        setCurrentInputStatus(previousStatus);
                    }
                } else{ // 当前状态在输入键盘状态
                    // 点击快捷回复键盘
                    previousStatus = currentStatus;
                    currentStatus = InputStatus.QUICK_TIP_STATUS;
                    setCurrentInputStatus(currentStatus);
                }
                break;

            case R.id.iv_addPhoto:  // 添加图片按钮点击
                // 当前状态不在图片状态
                if(currentStatus != InputStatus.PHOTO_STATUS){
                    currentStatus = InputStatus.PHOTO_STATUS;
                    setCurrentInputStatus(currentStatus);
                }
                break;

            case R.id.iv_recording: // 录音按钮点击
                // Stores the panel being left so that iv_resume_input can return to it.
                if(currentStatus != InputStatus.PRE_SPEAK){
                    previousStatus = currentStatus;
                    currentStatus = InputStatus.PRE_SPEAK;
                    setCurrentInputStatus(currentStatus);

                }

                break;
            case R.id.iv_resume_input:  // 恢复输入状态
                // PRE_SPEAK is entered through the recording icon, which sets previousStatus first,
                // or again from quick tips, which leaves previousStatus at PRE_SPEAK; that case
                // returns to keyboard input.
                if(currentStatus == InputStatus.PRE_SPEAK){
                    currentStatus = previousStatus == InputStatus.PRE_SPEAK ? InputStatus.INPUT_STATUS : previousStatus;
                    setCurrentInputStatus(currentStatus);
                }
                break;

            case R.id.iv_back: // 返回按钮点击
                // 返回页面
                if (listener != null) {
                    listener.onBack();
                }
                break;

            case R.id.ll_album: // 相册按钮点击
                if(listener != null){
                    listener.onAlbumClick();
                }
                break;
            case R.id.ll_takephoto: // 拍摄按钮点击
                if(listener != null){
                    listener.onTakePhoto();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 消息适配器
     */
    public class MessageAdapter2 extends RecyclerView.Adapter<MessageAdapter2.MessageViewHolder> {
        /**
         * The list passed to setMessages is kept by reference, so prependMessages edits the
         * caller's list directly.
         */
        private List<MessageItemBean> messages;
        private Context context;
        private RecyclerView recyclerView;
        private LayoutInflater inflater;
        private boolean scrolled = false;

        public MessageAdapter2(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.inflater = LayoutInflater.from(context);
        }

        public void setMessages(ArrayList<MessageItemBean> messages) {
            this.messages = messages;
            notifyDataSetChanged(); // 更新界面
        }

        /**
         * History goes in front of the current messages. For example, [a, b] with history [x, y]
         * becomes [x, y, a, b]. setMessages must have run first, because messages is the list
         * passed there and is changed in place.
         */
        public void prependMessages(ArrayList<MessageItemBean> history){
            ArrayList<MessageItemBean> cacheList = null;

            // 缓存当前消息列表
            if(messages != null && messages.size() > 0){
                // When there are no current messages, cacheList stays null and the history becomes
                // the whole list.
                cacheList = new ArrayList<>();
                cacheList.addAll(messages);
                messages.clear();
            }

            // 追加历史消息
            messages.addAll(history);

            // 添加缓存消息
            if(cacheList != null && cacheList.size() > 0){
                messages.addAll(cacheList);
                cacheList.clear();
            }

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.msg_item_view, parent, false);
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            // Null entries are skipped, which leaves the recycled view showing whatever it last
            // displayed.
            MessageItemBean message = messages.get(position);
            if (message != null) {
              bindMessage(holder, message);
            }
        }

        @Override
        public int getItemCount() {
            // Zero until setMessages is first called.
            return messages == null ? 0 : messages.size();
        }

        // 标记滚动了
        private void markScrolled(TextView holder) {
            if (!scrolled && recyclerView != null) {
                scrolled = true;
            }
        }

        /**
         * 绑定收到的消息
         */
        private void bindReceiverMessage(MessageViewHolder holder, MessageItemBean message) {
            // Each bind sets the visibility of every branch explicitly, because row views are
            // recycled between sent, received and system messages.
            holder.sendContainer.setVisibility(GONE);
            holder.receiverContainer.setVisibility(VISIBLE);
            holder.systemStatusText.setVisibility(GONE);
            holder.receiverTimeText.setVisibility(VISIBLE);
            holder.receiverTimeText.setText(message.dateline_label);

            // msg_type "3" is voice, "2" is image, and anything else is text. message.content must
            // be non-null for all three.
            if ("3".equals(message.content.msg_type)) { // 语音类型
                holder.receiverText.setVisibility(GONE);         // 隐藏文字
                holder.receiverPhotoImage.setVisibility(GONE); // 隐藏图片
                holder.receiverSoundLayout.setVisibility(VISIBLE);  // 显示声音布局
                holder.receiverDurationText.setText(message.content.voice_length); // 语音播放时长

                // 播放声音点击监听
                holder.receiverSoundLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPlayVoice(message.content.content, new ContactDialogueActivity.OnVoicePlayListener() {
                                @Override
                                public void onStartPlay() {

                                    Log.d(LOG_TAG, "onStartPlay: 声音开始播放...");
                                    voiceAnimator.startAnimation(holder.receiverSoundIcon);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(LOG_TAG, "onPlayComplete: 声音播放完成了...");
                                    voiceAnimator.stopAnimation(holder.receiverSoundIcon);
                                }
                            });
                        }
                    }
                });

            } else if ("2".equals(message.content.msg_type)) {    // 图片类型
                holder.receiverText.setVisibility(GONE);
                holder.receiverSoundLayout.setVisibility(GONE);
                holder.receiverPhotoImage.setVisibility(VISIBLE);
                Utils2.loadImageWithTransform(context, message.content.content, holder.receiverPhotoImage);

                // 点击查看图片
                holder.receiverPhotoImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(message.content.content);
                        }
                    }
                });
            } else {
                holder.receiverText.setVisibility(VISIBLE);         // 显示文字
                holder.receiverSoundLayout.setVisibility(GONE);  // 隐藏声音布局
                holder.receiverPhotoImage.setVisibility(GONE); // 隐藏图片
                holder.receiverText.setText(message.content.content);
            }

            // 加载用户头像
            Utils2.loadImageWithTransform(context, message.headimg, holder.receiverPicImage);
        }

        /**
         * 绑定消息为发送的消息
         * @param holder
         * @param message
         */
        private void bindSendMessage(MessageViewHolder holder, MessageItemBean message) {
            holder.receiverContainer.setVisibility(GONE);
            holder.systemStatusText.setVisibility(GONE);
            holder.sendContainer.setVisibility(VISIBLE);
            holder.sendTimeText.setText(message.dateline_label);

            if ("3".equals(message.content.msg_type)) {    // 语音类型
                holder.sendText.setVisibility(GONE);         // 隐藏文字
                holder.sendPhotoImage.setVisibility(GONE); // 隐藏图片
                holder.sendSoundLayout.setVisibility(VISIBLE);  // 显示声音布局
                holder.sendDurationText.setText(message.content.voice_length); // 语音播放时长

                // 播放声音点击监听
                holder.sendSoundLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Same playback flow as received voice rows, but it animates the
                            // sent-side icon.
                            listener.onPlayVoice(message.content.content, new ContactDialogueActivity.OnVoicePlayListener() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(LOG_TAG, "onStartPlay: 声音开始播放...");
                                    voiceAnimator.startAnimation(holder.sendSoundIcon);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(LOG_TAG, "onPlayComplete: 声音播放完成了...");
                                    voiceAnimator.stopAnimation(holder.sendSoundIcon);
                                }
                            });

                        }
                    }
                });
            } else if ("2".equals(message.content.msg_type)) {    // 图片类型
                holder.sendText.setVisibility(GONE);
                holder.sendSoundLayout.setVisibility(GONE);
                holder.sendPhotoImage.setVisibility(VISIBLE);
                Utils2.loadImageWithTransform(context, message.content.content, holder.sendPhotoImage);

                // 点击图片查看
                holder.sendPhotoImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(message.content.content);
                        }
                    }
                });
            } else {
                holder.sendText.setVisibility(VISIBLE);         // 显示文字
                holder.sendSoundLayout.setVisibility(GONE);  // 隐藏声音布局
                holder.sendPhotoImage.setVisibility(GONE); // 隐藏图片
                holder.sendText.setText(message.content.content);

            }

            // 加载用户头像
            Utils2.loadImageWithTransform(context, message.headimg, holder.sendPicImage);
        }

        /**
         * 绑定消息类型
         * @param holder ViewHolder
         * @param message 消息对象
         */
        public void bindMessage(MessageViewHolder holder, MessageItemBean message) {
            // 发出的消息
            if ("2".equals(message.type)) {
                // type "2" is a sent message, "0" a system notice, and everything else a received
                // message. The system branch hides both containers and shows only the notice text.
                bindSendMessage(holder, message);
            } else if ("0".equals(message.type)) { // 系统提示
                holder.systemStatusText.setVisibility(VISIBLE);
                holder.sendContainer.setVisibility(GONE);
                holder.receiverContainer.setVisibility(GONE);
                holder.systemStatusText.setText(message.content.content);

            }// 收到的消息
            else {
                bindReceiverMessage(holder, message);
            }
        }


        /**
         * Holds the views of both the sent and the received layouts for one row. bindMessage shows
         * one of them, or only the system text.
         */
        public class MessageViewHolder extends RecyclerView.ViewHolder {
            TextView sendTimeText, receiverTimeText;        // 发出消息时间、收到消息时间
            TextView systemStatusText;  // 系统提示消息
            TextView sendText, receiverText;        // 发出消息文本、收到消息文本
            ImageView sendPicImage, receiverPicImage;   // 发出消息头像、收到消息头像
            LinearLayout sendSoundLayout, receiverSoundLayout;  // 发出声音布局、收到声音布局
            ImageView sendSoundIcon, receiverSoundIcon; // 发出声音图标、收到声音图标
            TextView sendDurationText, receiverDurationText;    // 发出消息时长、收到消息时长
            ConstraintLayout sendContainer, receiverContainer;  // 发出消息布局、收到消息布局
            ImageView sendPhotoImage, receiverPhotoImage;       // 发出图片布局、收到图片布局

            public MessageViewHolder(@NonNull View itemView) {
                super(itemView);
                this.sendTimeText = itemView.findViewById(R.id.tv_send_time);
                this.receiverTimeText = itemView.findViewById(R.id.tv_receiver_time);
                this.systemStatusText = itemView.findViewById(R.id.tv_system_status);
                this.sendText = itemView.findViewById(R.id.tv_send_text);
                this.receiverText = itemView.findViewById(R.id.tv_recever_text);
                this.sendPicImage = itemView.findViewById(R.id.iv_send_pic);
                this.receiverPicImage = itemView.findViewById(R.id.iv_receiver_pic);
                this.sendSoundLayout = itemView.findViewById(R.id.ll_send_sound);
                this.receiverSoundLayout = itemView.findViewById(R.id.ll_receiver_sound);
                this.sendSoundIcon = itemView.findViewById(R.id.iv_sendsound_pic);
                this.receiverSoundIcon = itemView.findViewById(R.id.iv_receiversound_pic);
                this.sendDurationText = itemView.findViewById(R.id.tv_send_duration);
                this.receiverDurationText = itemView.findViewById(R.id.tv_receiver_duration);
                this.sendContainer = itemView.findViewById(R.id.cl_send_msg);
                this.receiverContainer = itemView.findViewById(R.id.cl_receiver_msg);
                this.sendPhotoImage = itemView.findViewById(R.id.iv_send_photo);
                this.receiverPhotoImage = itemView.findViewById(R.id.iv_receiver_photo);
            }
        }
    }




    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnContactDialogActionListener(ContactDialogueListener listener) {

        // Replaces any earlier listener. Passing null turns off all forwarding.
        this.listener = listener;
    }


    /**
     * 动画效果
     */
    public class VoiceAnimator {
        /**
         * One animator is shared by the recording overlay and all voice rows, so only one icon
         * animates at a time: starting on a new view stops the previous one.
         */
        AnimationDrawable animDrawable;
        View animView;
        Animation scaleAnim;    // 缩放动画

        public VoiceAnimator(Context context) {
            scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_rec_icon);
        }

        /**
         * Stops whichever drawable was started last, not necessarily iconView's, and resets it to
         * frame 0. It also clears any view animation on iconView. A null view does nothing.
         */
        public void stopAnimation(View iconView) {
            if (iconView != null) {
                if (animDrawable != null && animDrawable.isRunning()) {
                    animDrawable.stop();
                    animDrawable.selectDrawable(0);
                }
                // 清除动画
                iconView.clearAnimation();
            }
        }

        public void startAnimation(View iconView) {
            // iconView's background must be an AnimationDrawable, or the cast throws. When the
            // view differs from the last one, the old view is stopped and reset before this view
            // becomes current. Starting again on the same view starts its drawable only if it is
            // not already running.
            final AnimationDrawable animDrawable = (AnimationDrawable) iconView.getBackground();
            if (animView != iconView) {
                stopAnimation(animView);
                if (this.animDrawable != null && this.animDrawable.isRunning()) {
                    this.animDrawable.stop();
                    this.animDrawable.selectDrawable(0);
                }
                animView = iconView;
            }
            this.animDrawable = animDrawable;

            if (!animDrawable.isRunning()) {
                animDrawable.start();
            }

        }
    }


    /**
     * 清空输入框内容(同时更新消息列表)
     */
    public void clearInput() {
        // Empties the field, then reloads page 1 through the listener, which also resets the
        // pull-down counter.
        inputEdit.setText("");
        refreshMessages();
    }

    /**
     * 刷新消息列表
     */
    private void refreshMessages() {
        Log.d(LOG_TAG, "loadNewMsg: 静默刷新一次 == ");
        // Resetting to 1 makes the next pull-down request page 2.
        pageIndex = 1;
        if (listener != null) {
            listener.onLoadMessages(pageIndex);
        }
    }


    /**
     * 设置消息列表数据
     *
     * @param msg 消息对象列表
     */
    public void setMessages(ArrayList<MessageItemBean> msg) {
        // Null is ignored. Otherwise the list replaces the current data, both adapters are
        // notified, the refresh or load indicator is closed with the item count, and the view
        // scrolls to the newest message.
        if (msg != null) {
            messageAdapter.setMessages(msg);
            messageWrapperAdapter.notifyDataSetChanged();
            messageList.refreshComplete(msg.size());
            scrollToBottom();
        }

    }

    /**
     * 设置快捷语数据
     *
     * @param list 快捷语列表
     */
    public void setQuickTextData(ArrayList<QuickTextItem> list) {
        // Passing null leaves only the add-phrase row in the list.
        if (quickTextAdapter != null) {
            quickTextAdapter.setItems(list);
        }
    }

    /**
     * 设置商家、骑手显示状态
     *
     * @param status "1" 时显示 @ 信息与骑手卡片
     */
    public void setShopAndStaffStatus(String status) {
        // status must not be null. "1" turns on shop mode: both @ buttons, the staff card and the
        // @ bar are shown, and isShopMode makes later keyboard panels keep the @ bar. Any other
        // value hides them. The shop card is shown in both cases.
        boolean isShop = status.equals("1");
        aitShopText.setVisibility(isShop ? VISIBLE : GONE);
        aitStaffText.setVisibility(isShop ? VISIBLE : GONE);
        shopCard.setVisibility(VISIBLE);
        staffCard.setVisibility(isShop ? VISIBLE : GONE);
        aitLayout.setVisibility(isShop ? VISIBLE : GONE);
        isShopMode = isShop;
    }

    /**
     * 设置历史消息
     * @param historialList
     */
    public void addHistoryMessages(ArrayList<MessageItemBean> historialList){
        // Null is ignored. An empty page still closes the refresh indicator and shows a
        // no-more-history toast. Unlike setMessages, this does not scroll the list.
        if(historialList != null) {
            messageAdapter.prependMessages(historialList);
            messageWrapperAdapter.notifyDataSetChanged();
            messageList.refreshComplete(historialList.size());

            if(historialList.size() == 0){
                ToastUtils2.showToastText(context, context.getString(R.string.没有更多历史消息了));
            }
        }
    }


    /**
     * 设置人员信息
     *
     * @param data
     */
    public void setPersonsData(@NonNull ContactPersonsInfoBean.DataBean.ItemsBean data) {
        // staffBean and memberBean are used without null checks, so both must be present. A staff
        // id of "0" skips the staff avatar, and an empty face URL leaves the current image in
        // place. The member face goes into shopFaceImage.
        if(data == null){
            return;
        }
        ContactPersonsInfoBean.DataBean.ItemsBean.StaffBean staffBean = data.getStaff();
        ContactPersonsInfoBean.DataBean.ItemsBean.MemberBean memberBean = data.getMember();

            // 加载骑手头像
        if("0".equals(staffBean.getStaff_id())){
        }else{
            if(!TextUtils.isEmpty(staffBean.getFace())){
                Utils2.loadImageWithTransform(context, staffBean.getFace(), staffFaceImage);
            }
        }

            // 加载客户头像
        if(!TextUtils.isEmpty(memberBean.getFace())){
            Utils2.loadImageWithTransform(context, memberBean.getFace(), shopFaceImage);
        }
    }

    /**
     * 输入状态
     */
    private enum  InputStatus {
        QUICK_TIP_STATUS, // 快捷回复输入
        INPUT_STATUS,      // 键盘输入
        PHOTO_STATUS,       // 选择图片
        PRE_SPEAK       // 预录音状态
    }

    /**
     * 高亮标记
     * 记录高亮位置
     */
    public class TextRange {
        /**
         * start is inclusive and end is exclusive, matching SpannableString.setSpan.
         */
        public int start = 0;
        public int end = 0;

    }

    /**
     * 快捷语实体类
     */
    public class QuickTextItem {
        public String id;       // id
        public String text;     // 快捷语
        public String remark;   // 备注
    }

    /**
     * 快捷语适配器
     */
    public class QuickTextAdapter extends RecyclerView.Adapter<QuickTextAdapter.QuickTextViewHolder> {
        private List<QuickTextItem> items;
        private Context context;
        private RecyclerView recyclerView;
        private LayoutInflater inflater;
        /**
         * Two view types: the last position is the add row and every other position is a phrase.
         * The two values only need to differ.
         */
        private int addType = 0x00000010; // 添加类型
        private int itemType = 0x00000011; // item 类型
        private boolean heightFixed = false;

        public QuickTextAdapter(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.inflater = LayoutInflater.from(context);
        }

        public void setItems(ArrayList<QuickTextItem> items) {
            this.items = items;
            notifyDataSetChanged(); // 更新界面
        }

        @Override
        public int getItemViewType(int position) {
            // With three phrases the count is 4: positions 0 to 2 are phrases and position 3 is
            // the add row. With null items the count is 1, the add row alone.
            if (position == (getItemCount() - 1)) {
                return addType;
            } else {
                return itemType;
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? (items.size() + 1) : 1;
        }

        @NonNull
        @Override
        public QuickTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are bare TextViews, and their size, colour and layout params are set on every
            // bind.
            TextView textView = new TextView(context);
            return new QuickTextAdapter.QuickTextViewHolder(textView);
        }

        /**
         * Runs once per adapter. The first bound row's 48 dp height times five becomes the list
         * height, so about five rows show and the rest scroll; at density 2 that is 96 px times 5,
         * or 480 px. Both layout params are cast to LinearLayout.LayoutParams, so the list must
         * sit inside a LinearLayout.
         */
        private void fixListHeight(TextView textView) {
            if (!heightFixed && recyclerView != null) {
                heightFixed = true;
                if (textView != null) {
                    int itemHeight = ((LinearLayout.LayoutParams) textView.getLayoutParams()).height;

                    // 列表高度固定为 5 个 item
                    int totalItems = itemHeight * 5;

                    // 设置 RecyclerView 的高度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.height = totalItems;
                    recyclerView.setLayoutParams(layoutParams);

                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull QuickTextViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 48)));
            textView.setGravity(Gravity.CENTER);

            // 修改RecyclerView的高度
            fixListHeight(textView);

            // The add row's text, colour and click handler are all reset here, because a recycled
            // view may previously have been a phrase row.
            if (getItemViewType(position) == addType) {
                textView.setText(context.getString(R.string.添加常用语));
                textView.setTextColor(context.getResources().getColor(R.color.quicktext_addbtn_color));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 添加按钮点击
                        if (listener != null) {
                            listener.onAddQuickText();
                        }
                    }
                });
            } else {
                // Only positions below items.size() reach this branch, so items is non-null here.
                // Tapping an empty phrase does nothing; any other phrase is sent straight away
                // through sendMessage without touching the input field.
                QuickTextItem item = items.get(position);
                textView.setText(item.text);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));

                // 发送消息
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发送这一条消息
                        if (!TextUtils.isEmpty(item.text)) {
                            sendMessage(item.text);
                        }
                    }
                });
            }
        }

        public class QuickTextViewHolder extends RecyclerView.ViewHolder {
            public QuickTextViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 接口监听器
     */
    public interface ContactDialogueListener {
        // 打开相册
        void onAlbumClick();

        // 拍照
        void onTakePhoto();

        // 发送消息
        void onSendText(String text);

        // 返回按钮点击
        void onBack();

        // 点击图片查看
        void onImageClick(String imagePath);

        // 播放声音
        void onPlayVoice(String voicePath, ContactDialogueActivity.OnVoicePlayListener listener);

        // 请求加载消息
        void onLoadMessages(int pageNum);

        // 添加常用语
        void onAddQuickText();

        // 录制的音频
        void onVoiceRecorded(String filePath, long recordTime);

        // 联系客服
        void onCallKefu();

        // 下拉加载
        void onPullRefresh(int pageIndex);
    }

}
