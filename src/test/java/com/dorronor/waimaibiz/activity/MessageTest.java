/*
 * Tests the messages screen reached from the mine tab: notice lists with unread badges and read
 * marks, mark-all-read, the chat list, and the chat of order 9001 with history paging, texts,
 * quick phrases, image and voice uploads, playback and dialling the service phone. Helpers read
 * the stub server's account JSON, so each UI action is checked against what reached the server.
 * RecyclerView rows are checked by binding a fresh view holder with row, and ListViews by polling
 * their adapter count with Wait.until. openChat is the shared start of each chat test: it opens
 * the chat and waits for its first ten messages.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.fragment.MessageOrderFragment;
import com.dorronor.waimaibiz.fragment.MessageSystemFragment;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/** Messages (我的 → 我的消息): order and system notices with read marks, the chat list, chatting with a customer. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @After
    public void settle() {
        Wait.settle();
    }

    /**
     * Logs in, switches to the mine tab, then opens the messages screen by tapping its entry.
     */
    private static MessageManagerActivity openMessages() {
        MainActivity main = Session.logInToMain();
        Wait.click(main.findViewById(R.id.ll_mine));
        return Session.tapOpen(main, main.findViewById(R.id.ll_my_message));
    }

    /**
     * Fragments are searched again on each poll because a page's view may be created after the tab
     * switch; it returns only once that page's adapter holds exactly count notices.
     */
    private static ListView noticeList(MessageManagerActivity messages, Class<? extends Fragment> page, int count) {
        ListView[] list = new ListView[1];
        Wait.until(count + " notices", () -> {
            for (Fragment f : messages.getSupportFragmentManager().getFragments())
                if (f.getClass() == page && f.getView() != null) list[0] = f.getView().findViewById(R.id.list_view);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count;
        });
        return list[0];
    }

    /**
     * Gives "" for a badge that is not VISIBLE, whatever text it keeps, so tests write "" for no
     * badge.
     */
    private static String badge(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * The seed account's JSON in the stub server's state, which is where read marks, chats,
     * phrases and messages the app sends end up.
     */
    private static JsonObject account() {
        return TestApplication.server.state().accounts.get(TestApplication.server.seedMobile());
    }

    /**
     * Linear scan comparing each entry's id field as a string; if none matches, an AssertionError
     * names the array and id.
     */
    private static JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : account().getAsJsonArray(key))
            if (id.equals(e.getAsJsonObject().get(idKey).getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no " + key + " " + id);
    }

    /** Row position of a RecyclerView, bound as the list would show it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Wraps InterruptedException so callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void noticesShowUnreadCountsAndReadMarksReachTheServer() {
        MessageManagerActivity messages = openMessages();
        ListView orders = noticeList(messages, MessageOrderFragment.class, 3);
        // Seeded unread counts: two order notices, one evaluation, one system notice and no
        // complaints.
        assertEquals("2", badge(messages, R.id.orderInfo_msg));
        assertEquals("1", badge(messages, R.id.evaluateInfo_msg));
        assertEquals("", badge(messages, R.id.complaintInfo_msg));
        assertEquals("1", badge(messages, R.id.systemInfo_msg));

        // Clicking the first order notice marks msg 1 read on the server, and the order badge then
        // drops from 2 to 1.
        orders.performItemClick(null, 0, 0);
        Wait.until("notice 1 read", () -> "1".equals(find("notices", "msg_id", "1").get("is_read").getAsString()));
        Wait.until("one unread order notice", () -> "1".equals(badge(messages, R.id.orderInfo_msg)));

        Wait.click(messages.findViewById(R.id.systemInfo));
        noticeList(messages, MessageSystemFragment.class, 2);
        Wait.click(messages.findViewById(R.id.tv_right_title));                     // 全部已读
        Wait.until("system notices read", () -> "1".equals(find("notices", "msg_id", "6").get("is_read").getAsString()));
        Wait.until("no system badge", () -> "".equals(badge(messages, R.id.systemInfo_msg)));
        assertEquals("0", find("notices", "msg_id", "2").get("is_read").getAsString());   // other types stay unread
    }

    @Test
    public void allOrderNoticesMarkedReadLoseTheirRedDotsAndBadge() {
        MessageManagerActivity messages = openMessages();
        ListView orders = noticeList(messages, MessageOrderFragment.class, 3);
        assertEquals("2", badge(messages, R.id.orderInfo_msg));

        // Here mark-all runs on the order tab that opens first, so order notice 2 becomes read and
        // the order badge disappears.
        Wait.click(messages.findViewById(R.id.tv_right_title));                     // 全部已读
        Wait.until("order notices read", () -> "1".equals(find("notices", "msg_id", "2").get("is_read").getAsString()));
        Wait.until("no order badge", () -> "".equals(badge(messages, R.id.orderInfo_msg)));
        // Each of the three rows is rebuilt with a null convertView, so the check sees fresh
        // binding, and none may show its red dot.
        for (int i = 0; i < 3; i++)
            assertEquals(View.GONE, orders.getAdapter().getView(i, null, orders).findViewById(R.id.iv_red).getVisibility());
    }

    /** 我的消息 → 聊天 → the chat of order 9001. */
    private static ContactDialogueActivity openChat() {
        MessageManagerActivity messages = openMessages();
        Wait.click(messages.findViewById(R.id.tv_chat_title));
        RecyclerView chats = messages.findViewById(R.id.rvChatMessage);
        // Two chats are expected; the first bound row shows the customer and the latest message,
        // and clicking it starts the chat with orderId "9001".
        Wait.until("the chats", () -> chats.getAdapter().getItemCount() == 2);
        View first = row(chats, 0);
        assertEquals("张先生", ((TextView) first.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("骑手两分钟后到", ((TextView) first.findViewById(R.id.tvMsg)).getText().toString());
        first.performClick();
        Intent chat = Session.nextStarted(messages);
        assertEquals("9001", chat.getStringExtra("orderId"));
        ContactDialogueActivity page = Session.open(chat);
        messageCount(page, 10);
        return page;
    }

    /** The list's pull-down refresh (the LRecyclerView stand-in has no gesture). */
    private static void pullDown(RecyclerView list) {
        try {
            // Fetches the private refreshListener by reflection and calls onRefresh, the same call
            // a pull gesture ends in; a renamed field ends as IllegalStateException.
            Field f = LRecyclerView.class.getDeclaredField("refreshListener");
            f.setAccessible(true);
            ((OnRefreshListener) f.get(list)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView messageList(ContactDialogueActivity chat) {
        return chat.findViewById(R.id.rv_msg);
    }

    /** Waits for this many messages (the list's first row is the pull-to-refresh header). */
    private static void messageCount(ContactDialogueActivity chat, int count) {
        // count + 1 because of the header row.
        Wait.until(count + " messages", () -> messageList(chat).getAdapter().getItemCount() == count + 1);
    }

    private static String lastText(ContactDialogueActivity chat) {
        RecyclerView list = messageList(chat);
        // Reads the sent-text view of the last adapter row, which is where an outgoing text
        // appears.
        return ((TextView) row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_send_text)).getText().toString();
    }

    private static JsonObject lastMessage() {
        // The last message of chat 9001 as the server holds it, so msg_type and content show what
        // the app sent.
        JsonArray messages = find("chats", "order_id", "9001").getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    @Test
    public void theChatListOpensTheOrdersConversationWithOlderMessagesOnPull() {
        ContactDialogueActivity chat = openChat();
        // Opening the conversation must already have marked this chat read on the server.
        assertEquals("1", find("chats", "order_id", "9001").get("is_read").getAsString());
        Wait.until("the rider's card", () -> chat.findViewById(R.id.cv_staff).getVisibility() == View.VISIBLE);   // a rider is assigned
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_aitqishou).getVisibility());
        assertEquals("骑手两分钟后到", lastText(chat));

        // The first pull loads two older messages, 10 to 12, with the oldest, a received text, at
        // position 1 after the header; a second pull only toasts and the count stays at 12.
        pullDown(messageList(chat));
        messageCount(chat, 12);
        View oldest = row(messageList(chat), 1);
        assertEquals("你好，我的餐到哪了？", ((TextView) oldest.findViewById(R.id.tv_recever_text)).getText().toString());
        pullDown(messageList(chat));
        Wait.until("no more history", () -> "没有更多历史消息了".equals(ShadowToast.getTextOfLatestToast()));
        messageCount(chat, 12);
    }

    @Test
    public void textsAndQuickPhrasesAreSentAndANewPhraseIsAdded() {
        ContactDialogueActivity chat = openChat();
        EditText input = chat.findViewById(R.id.et_input);
        // A whitespace-only text is refused with a toast; sending goes through the editor's send
        // action.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        input.setText("马上就到，请稍等");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Wait.until("the text in the conversation", () -> "马上就到，请稍等".equals(lastText(chat)));
        // After a send the input is cleared, and the server records the text with msg_type "1".
        assertEquals("", input.getText().toString());
        assertEquals("1", lastMessage().get("msg_type").getAsString());

        RecyclerView phrases = chat.findViewById(R.id.rv_quick);
        // Four rows are expected, the add-phrase entry at position 3; tapping row 1 sends that
        // phrase into the conversation.
        Wait.until("the phrases", () -> phrases.getAdapter().getItemCount() == 4);
        row(phrases, 1).performClick();
        Wait.until("the phrase in the conversation", () -> "骑手已取餐，请耐心等待".equals(lastText(chat)));

        row(phrases, 3).performClick();                                              // 添加常用语
        // Idling the main looper lets the fragment transaction commit, so the dialog can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("addQuickText");
        assertNotNull(dialog);
        EditText text = dialog.getView().findViewById(R.id.et_content);
        Wait.click(dialog.getView().findViewById(R.id.tv_add));                      // empty: the server refuses it
        Wait.until("refused", () -> "请输入常用语".equals(ShadowToast.getTextOfLatestToast()));
        text.setText("今天满30减5");
        Wait.click(dialog.getView().findViewById(R.id.tv_add));
        // After adding, the list holds five rows with the new phrase at position 3, and the
        // server's phrase array has four entries.
        Wait.until("the new phrase", () -> phrases.getAdapter().getItemCount() == 5);
        assertEquals("今天满30减5", ((TextView) row(phrases, 3)).getText().toString());
        assertEquals(4, account().getAsJsonArray("phrases").size());
    }

    @Test
    public void anImageAndAVoiceMessageAreUploadedAndPlayedBack() throws IOException {
        ContactDialogueActivity chat = openChat();
        // Eight bytes returned as the picked photo; the server's upload must hold exactly these
        // bytes.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
        Wait.click(chat.findViewById(R.id.iv_addPhoto));
        Wait.click(chat.findViewById(R.id.ll_album));
        Session.pickPhoto(chat, shadowOf(chat).getNextStartedActivityForResult().intent, jpeg);
        Wait.until("the image message", () -> "2".equals(lastMessage().get("msg_type").getAsString()));
        String url = lastMessage().get("content").getAsString();
        // The content is a URL under the stub server's /upload/, and its last segment is the key
        // of the uploads map.
        assertTrue(url, url.startsWith("http://" + TestApplication.server.host() + "/upload/"));
        assertArrayEquals(jpeg, TestApplication.server.state().uploads.get(url.substring(url.lastIndexOf('/') + 1)));
        messageCount(chat, 10);

        // Granting RECORD_AUDIO lets the record button work without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Wait.click(chat.findViewById(R.id.iv_recording));
        View speak = chat.findViewById(R.id.btn_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // Down, about 1100 ms of real time, then up, so the voice message is sent with
        // voice_length "1"; msg_type "3" marks voice.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        sleep(1100);                                                                   // the app times it by the wall clock
        speak.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Wait.until("the voice message", () -> "3".equals(lastMessage().get("msg_type").getAsString()));
        assertEquals("1", lastMessage().get("voice_length").getAsString());
        String voice = lastMessage().get("content").getAsString();
        byte[] mp3 = TestApplication.server.state().uploads.get(voice.substring(voice.lastIndexOf('/') + 1));
        // Only the first uploaded byte is checked.
        assertEquals((byte) 0xFF, mp3[0]);

        RecyclerView list = messageList(chat);
        Wait.until("the voice in the conversation", () -> {
            View last = row(list, list.getAdapter().getItemCount() - 1);
            return last.findViewById(R.id.ll_send_sound).getVisibility() == View.VISIBLE
                    && "1".equals(((TextView) last.findViewById(R.id.tv_send_duration)).getText().toString());
        });
        // Registers 3000 ms of media for the voice URL so ShadowMediaPlayer can prepare and play
        // it; the animation must run after the tap and stop once the main looper idles 4 seconds,
        // past the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View last = row(list, list.getAdapter().getItemCount() - 1);
        AnimationDrawable playing = (AnimationDrawable) last.findViewById(R.id.iv_sendsound_pic).getBackground();
        last.findViewById(R.id.ll_send_sound).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(playing.isRunning());
    }

    @Test
    public void theServicePhoneIsDialledFromTheChat() {
        ContactDialogueActivity chat = openChat();
        Wait.click(chat.findViewById(R.id.ivCallKefu));
        Dialog[] confirm = new Dialog[1];
        // The confirm dialog is found among all shown dialogs by type because other dialogs may be
        // open.
        Wait.until("the confirm dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ConfirmDialog) confirm[0] = d;
            return confirm[0] != null;
        });
        // The title is the service phone followed by "?"; confirming starts ACTION_DIAL with that
        // number as a tel: URI.
        assertEquals("4000000000?", ((TextView) confirm[0].findViewById(R.id.confirm_title)).getText().toString());
        Wait.click(confirm[0].findViewById(R.id.confirm_positive));
        Intent dial = Session.nextStarted(chat);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
