/*
 * Runs the chat screen for one order. The order id taken from the intent goes into every JSON body
 * that orderJson builds, and ContactDialoguePage reports user actions back through the listener
 * methods here. On create the screen loads the order's persons, the quick texts and the first
 * message page. Text, image and voice sends share one callback that clears the input box on
 * success. Voice playback keeps at most one MediaPlayer, which is released before a new one starts
 * and when the screen is destroyed.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.fragment.AddQuickTextDialogFragment;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean;
import com.dorronor.waimaibiz.model.MessageItemBean;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.widget.ContactDialoguePage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.okhttpfinal.RequestParams;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单沟通(与顾客聊天): hosts ContactDialoguePage and does its requests for one order.
 */
public class ContactDialogueActivity extends BaseActivity implements ContactDialoguePage.ContactDialogueListener {
    /**
     * Request codes that tell album results from camera results in onActivityResult; results with
     * any other code are ignored there.
     */
    private static final int REQUEST_ALBUM = 18;
    private static final int REQUEST_CAMERA = 19;
    private ContactDialoguePage page;
    private String orderId;
    /**
     * The player for the current voice clip, or null when none is loaded.
     */
    private MediaPlayer player;

    /** Told when a voice message starts and stops playing. */
    public interface OnVoicePlayListener {
        void onStartPlay();

        void onPlayComplete();
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, String orderId) {
        return new Intent(context, ContactDialogueActivity.class).putExtra("orderId", orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra this is null, and JSONObject.put drops a null value, so requests then
        // go without an order_id.
        orderId = getIntent().getStringExtra("orderId");
        page = new ContactDialoguePage(this);
        setContentView(page);
        page.setOnContactDialogActionListener(this);
        loadPersons();
        loadQuickTexts();
        // The first load goes through the same listener method that the page calls for later
        // pages.
        onLoadMessages(1);
    }

    /**
     * Builds {"order_id": id, key: value}, or only the order id when key is null. For example,
     * ("page", 2) yields order_id plus page 2. A JSONException is logged and whatever was built so
     * far is still returned.
     */
    private String orderJson(String key, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            if (key != null) {
                object.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void loadPersons() {
        HttpRequestUtil.httpRequestWithGenericity(Api.GET_PERSONS_INFO, orderJson(null, null),
                new HttpRequestCallbackWithGenericity<BaseResponse<ContactPersonsInfoBean.DataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ContactPersonsInfoBean.DataBean> response) {
                        // An answer with no data or no items leaves the page's previous persons in
                        // place.
                        if (response.data != null && response.data.getItems() != null) {
                            ContactPersonsInfoBean.DataBean.ItemsBean items = response.data.getItems();
                            // the staff card and the @ buttons only make sense once a rider is assigned
                            page.setShopAndStaffStatus(items.getStaff() == null || "0".equals(items.getStaff().getStaff_id()) ? "0" : "1");
                            page.setPersonsData(items);
                        }
                    }
                });
    }

    private void loadQuickTexts() {
        HttpRequestUtil.httpRequestWithGenericity(Api.GET_QUICK_TEXTS, "{}",
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseItems<ContactDialoguePage.QuickTextItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseItems<ContactDialoguePage.QuickTextItem>> response) {
                        if (response.data != null) {
                            // getItems may still be null at this point; it is passed to the page
                            // as is.
                            page.setQuickTextData(response.data.getItems());
                        }
                    }
                });
    }

    /** Page 1 replaces the list, later pages are older history put in front. */
    private void loadMessages(final int pageNum) {
        HttpRequestUtil.httpRequestWithGenericity(Api.GET_ORDER_MSG, orderJson("page", pageNum),
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseItems<MessageItemBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseItems<MessageItemBean>> response) {
                        // A missing payload or list counts as an empty page, so page 1 clears old
                        // messages instead of keeping them.
                        ArrayList<MessageItemBean> items = response.data == null ? null : response.data.getItems();
                        if (pageNum == 1) {
                            page.setMessages(items == null ? new ArrayList<>() : items);
                        } else {
                            page.addHistoryMessages(items == null ? new ArrayList<>() : items);
                        }
                    }
                });
    }

    /** A sent message shows up with the next reload of page 1 (clearInput). */
    private final HttpRequestCallback sentCallback = new HttpRequestCallback() {
        @Override
        public void onSuccess(BizResponse response) {
            // Only a successful send clears the box, so the typed text stays after a failure.
            page.clearInput();
        }
    };

    /**
     * Uploads one file under the given form part name together with the JSON body; on success the
     * input is cleared, as for a text send.
     */
    private void sendFile(String api, String part, String path, String json) {
        RequestParams params = new RequestParams();
        params.addFormDataPart(part, new File(path));
        HttpRequestUtil.requestFileData(api, params, json, sentCallback);
    }

    @Override
    public void onAlbumClick() {
        // The picked photo comes back through onActivityResult with REQUEST_ALBUM.
        PictureSelectorKt.selectPhoto(this, REQUEST_ALBUM, 1, 80);
    }

    @Override
    public void onTakePhoto() {
        PictureSelectorKt.openCamera(this, REQUEST_CAMERA, 80);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes were already handed to the base class by the super call.
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return;
        }
        // Only the first path is sent; a null or empty list sends nothing.
        List<String> paths = PictureSelectorKt.obtainSelectedPaths(data, resultCode);
        if (paths != null && !paths.isEmpty()) {
            sendFile(Api.SEND_IMG_MSG, "photo", paths.get(0), orderJson(null, null));
        }
    }

    @Override
    public void onSendText(String text) {
        // The text travels in the content field next to order_id.
        HttpRequestUtil.httpRequest(Api.SEND_TEXT_MSG, orderJson("content", text), sentCallback);
    }

    /**
     * Integer division truncates, so 2900 ms is sent as voice_length 2.
     */
    @Override
    public void onVoiceRecorded(String filePath, long recordTime) {
        // recordTime is in milliseconds; the message shows whole seconds
        sendFile(Api.SEND_VOICE_MSG, "voice", filePath, orderJson("voice_length", recordTime / 1000));
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onImageClick(String imagePath) {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(imagePath);
        // LookImageActivity opens at index 0 of a one-image list.
        startActivity(new Intent(this, LookImageActivity.class).putStringArrayListExtra("pics", pics).putExtra("page", 0));
    }

    @Override
    public void onPlayVoice(String voicePath, final OnVoicePlayListener listener) {
        // Frees any earlier player first, so only one clip plays at a time.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(voicePath);
            // Playback starts only after the asynchronous prepare finishes, and the listener hears
            // of it once sound begins.
            player.setOnPreparedListener(mp -> {
                mp.start();
                listener.onStartPlay();
            });
            player.setOnCompletionListener(mp -> listener.onPlayComplete());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup, such as a bad path, still gives the listener its end call.
            listener.onPlayComplete();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onLoadMessages(int pageNum) {
        // Initial page loads and pull-refresh both go through loadMessages.
        loadMessages(pageNum);
    }

    @Override
    public void onPullRefresh(int pageIndex) {
        loadMessages(pageIndex);
    }

    @Override
    public void onAddQuickText() {
        AddQuickTextDialogFragment dialog = AddQuickTextDialogFragment.newInstance(null, null);
        // The listener is a Kotlin lambda, so it must return Unit.
        dialog.setOnAddQuickTextListener(text -> {
            // The new text is sent together with the order id through orderJson.
            HttpRequestUtil.httpRequest(Api.ADD_QUICK_TEXTS, orderJson("text", text), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    // Reloads the whole quick-text list after a successful add.
                    loadQuickTexts();
                }
            });
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "addQuickText");
    }

    /** 联系客服: dials the service phone from the shop info (as in the Mine tab). */
    @Override
    public void onCallKefu() {
        // Shop info is fetched on each tap; the phone number is not cached.
        HttpRequestUtil.httpRequest("biz/shop/shop/info", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                Utils2.callPhone(ContactDialogueActivity.this, response.data.kefu_phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is destroyed, so a clip that is still playing
        // stops.
        releasePlayer();
        super.onDestroy();
    }
}
