/*
 * Robolectric tests of the review list and both reply screens, checked against the "comments"
 * array of the stub server's seed account. openReviews walks from the main screen to the list and
 * waits for the first page of ten. loadMore triggers the refresh layout's load-more listener by
 * reflection, waitForIds compares the listed comment_id sequence in order, and choose picks an
 * option from a filter header's popup. The filters stack, so each choice narrows the result of the
 * ones before it.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Reviews: the list with its filters and paging (店铺 → 评价管理), replying to a review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @After
    public void settle() {
        // Runs after every test so that work a test started is given time to finish before the
        // shared server is used again.
        Wait.settle();
    }

    /** Logs in, opens 店铺 and taps 评价管理; waits for the first page. */
    static EvalueManagerActivity openReviews() {
        MainActivity main = Session.logInToMain();
        Wait.click(main.findViewById(R.id.ll_shop_manager));
        EvalueManagerActivity reviews = Session.tapOpen(main, main.findViewById(R.id.iv_evaluation));
        // The first page holds ten reviews; a second page arrives only through loadMore.
        waitForCount(reviews.listView, 10);
        return reviews;
    }

    static void waitForCount(ListView list, int count) {
        // Polls the adapter's count, since each page and each filter change arrives
        // asynchronously.
        Wait.until(count + " rows", () -> list.getAdapter().getCount() == count);
    }

    private static void waitForIds(ListView list, String... ids) {
        Wait.until("reviews " + String.join(",", ids), () -> {
            StringBuilder shown = new StringBuilder();
            // Builds a comma-joined comment_id string from every Item in adapter order; the match
            // is exact, so both order and membership count.
            for (int i = 0; i < list.getAdapter().getCount(); i++) shown.append(i > 0 ? "," : "").append(row(list, i).comment_id);
            return shown.toString().equals(String.join(",", ids));
        });
    }

    private static Item row(ListView list, int position) {
        // The adapter's items are Item objects, whose comment_id, member and reply fields the
        // tests read.
        return (Item) list.getAdapter().getItem(position);
    }

    /** The refresh layout's auto load-more at the list's end (the stand-in has no scroll gesture). */
    static void loadMore(TwinklingRefreshLayout layout) {
        try {
            // TwinklingRefreshLayout keeps its listener in a private field named "listener";
            // calling its onLoadMore directly asks for the next page. A renamed field ends in an
            // IllegalStateException.
            Field f = TwinklingRefreshLayout.class.getDeclaredField("listener");
            f.setAccessible(true);
            ((RefreshListenerAdapter) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void choose(EvalueManagerActivity reviews, int header, ListView popupList, int index) {
        // Tapping the header shows its popup; performItemClick with a null view then selects the
        // option at that index.
        Wait.click(reviews.findViewById(header));
        popupList.performItemClick(null, index, index);
    }

    @Test
    public void reviewsArePagedAndEachFilterNarrowsTheList() {
        EvalueManagerActivity reviews = openReviews();
        // Row 0 of the first page belongs to the member 王先生.
        assertEquals("王先生", row(reviews.listView, 0).member.nickname);
        loadMore(reviews.refreshLayout);
        // The second page adds two reviews, for twelve in all.
        waitForCount(reviews.listView, 12);

        choose(reviews, R.id.ll_satisfaction, reviews.satisfactionListView, 2);   // 不满意: scores 1 and 2
        waitForIds(reviews.listView, "2", "5", "10");
        assertEquals("不满意", reviews.tvSatisfaction.getText().toString());
        choose(reviews, R.id.ll_content, reviews.contentListView, 1);             // 有内容
        waitForIds(reviews.listView, "2", "5");
        choose(reviews, R.id.ll_status, reviews.statusListView, 2);               // 未回复
        waitForIds(reviews.listView, "2");
        choose(reviews, R.id.ll_status, reviews.statusListView, 1);               // 已回复
        waitForIds(reviews.listView, "5");
        // Only the satisfaction choice changes here; the content and status choices made earlier
        // still apply.
        choose(reviews, R.id.ll_satisfaction, reviews.satisfactionListView, 3);   // 一般 (score 3)
        waitForIds(reviews.listView, "3");
        choose(reviews, R.id.ll_satisfaction, reviews.satisfactionListView, 1);   // 满意 (4 and 5)
        waitForIds(reviews.listView, "12");
    }

    @Test
    public void aReplyIsSavedAndTheListShowsTheReviewReplied() {
        EvalueManagerActivity reviews = openReviews();
        // getView with no convertView builds a fresh row view from the adapter's current data.
        View first = reviews.listView.getAdapter().getView(0, null, reviews.listView);
        // An unreplied review shows its reply button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_reply).getVisibility());
        Wait.click(first.findViewById(R.id.tv_reply));
        EvaluationReplyActivity reply = Session.open(Session.nextStarted(reviews));
        Wait.until("the review", () -> "王先生".equals(((TextView) reply.findViewById(R.id.tv_mobile)).getText().toString()));
        assertEquals("味道很好，送餐也快", ((TextView) reply.findViewById(R.id.tv_eva_content)).getText().toString());

        EditText text = reply.findViewById(R.id.et_reply_content);
        // Whitespace alone counts as empty and is refused before any request.
        text.setText("   ");
        Wait.click(reply.findViewById(R.id.bt_confirm));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());

        text.setText("谢谢您的好评");
        Wait.click(reply.findViewById(R.id.bt_confirm));
        Wait.until("the reply screen closes", reply::isFinishing);
        // The reply is stored on comment 1 on the server.
        assertEquals("谢谢您的好评", comment("1").get("reply").getAsString());
        // The list shows the reply only after its Item for the review has been updated.
        Wait.until("the list shows the reply", () -> "谢谢您的好评".equals(row(reviews.listView, 0).reply));
        View replied = reviews.listView.getAdapter().getView(0, null, reviews.listView);
        // Once replied, the row hides its reply button and shows the reply block.
        assertEquals(View.GONE, replied.findViewById(R.id.tv_reply).getVisibility());
        assertEquals(View.VISIBLE, replied.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void theOlderReplyScreenRepliesWithTheExtrasItsCodeReads() {
        Session.logInToMain();
        // createIntent takes the comment id and a flag; true opens the screen for replying, false
        // opens it read-only, as the checks further down show.
        EvaluationReplyActivity2 reply = Session.open(EvaluationReplyActivity2.createIntent(RuntimeEnvironment.getApplication(), "2", true));
        Wait.until("the review", () -> "赵女士".equals(((TextView) reply.findViewById(R.id.tv_name)).getText().toString()));
        EditText text = reply.findViewById(R.id.et_reply);
        text.setText("");
        Wait.click(reply.findViewById(R.id.bt_confirm));
        // An empty reply gets the empty_reply_tip text as its toast.
        assertEquals(reply.getString(R.string.empty_reply_tip), ShadowToast.getTextOfLatestToast());
        text.setText("抱歉，已提醒后厨");
        Wait.click(reply.findViewById(R.id.bt_confirm));
        Wait.until("the reply screen closes", reply::isFinishing);
        assertEquals("抱歉，已提醒后厨", comment("2").get("reply").getAsString());

        EvaluationReplyActivity2 view = Session.open(EvaluationReplyActivity2.createIntent(RuntimeEnvironment.getApplication(), "2", false));
        Wait.until("the review", () -> "菜凉了，分量也少".equals(((TextView) view.findViewById(R.id.tv_evaluation)).getText().toString()));
        // In read-only mode the confirm button is gone and the reply field is disabled.
        assertEquals(View.GONE, view.findViewById(R.id.bt_confirm).getVisibility());
        assertFalse(view.findViewById(R.id.et_reply).isEnabled());
    }

    @Test
    public void theOlderReplyScreenStillSendsAReplyAfterARefusedOne() {
        Session.logInToMain();
        EvaluationReplyActivity2 reply = Session.open(EvaluationReplyActivity2.createIntent(RuntimeEnvironment.getApplication(), "2", true));
        Wait.until("the review", () -> "赵女士".equals(((TextView) reply.findViewById(R.id.tv_name)).getText().toString()));
        EditText text = reply.findViewById(R.id.et_reply);
        // A single space is refused.
        text.setText(" ");
        Wait.click(reply.findViewById(R.id.bt_confirm));
        Wait.until("the refusal", () -> "请输入回复内容".equals(ShadowToast.getTextOfLatestToast()));
        text.setText("抱歉，已提醒后厨");
        // the button takes one tap a second
        Wait.until("the reply screen closes", () -> {
            Wait.click(reply.findViewById(R.id.bt_confirm));
            return reply.isFinishing();
        });
        assertEquals("抱歉，已提醒后厨", comment("2").get("reply").getAsString());
    }

    /**
     * Throws AssertionError instead of returning null, so a missing id fails with its number.
     */
    static JsonObject comment(String id) {
        for (JsonElement e : TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("comments"))
            if (id.equals(e.getAsJsonObject().get("comment_id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no comment " + id);
    }
}
