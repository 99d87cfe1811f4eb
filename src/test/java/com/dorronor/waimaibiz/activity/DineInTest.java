/*
 * Robolectric tests for the main screen's 堂食 tab and the dine-in order detail screen. The tests
 * find views by their shown text, so they search the visible view tree instead of using ids. The
 * static helpers text, until, waitForText, row and ancestor are package-visible and ErrandTest
 * uses them too. Each until poll moves the main looper clock forward, so animations and delayed
 * loads can run. The stub's dinein_orders entries are read to check what each action changed, and
 * one test edits an entry to make the server refuse an action.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Dine-in orders: the 堂食 tab's lists by state, an order's detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class DineInTest {

    /** The shown view under root whose text is text (null if none). */
    static TextView text(View root, String text) {
        // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so text shown
        // only in hidden parts is never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole CharSequence, so spanned text matches too. The search
        // is depth-first and returns the first match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Wait.until, with the clock moving on: the pull-to-refresh views start their loads after an animation. */
    static void until(String what, BooleanSupplier condition) {
        Wait.until(what, () -> {
            // Every poll first moves the main looper 100 ms forward. Without this, loads that
            // start after an animation would never run while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static TextView waitForText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        // The array carries the found view out of the lambda, so the caller gets the TextView the
        // condition matched.
        until(text, () -> (found[0] = text(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The row of a list (RecyclerView or ListView) that holds view. */
    static View row(View view) {
        View v = view;
        // Climbs until the parent is a RecyclerView or a ListView-like AbsListView. The view
        // returned is the list's direct child, which is the row to click.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView || v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The nearest view of type around view. */
    static <T> T ancestor(View view, Class<T> type) {
        View v = view;
        while (!type.isInstance(v)) v = (View) v.getParent();
        return type.cast(v);
    }

    private static JsonObject order(String id) {
        // Returns the live JsonObject from the stub's state for the seeded account, so tests can
        // both read it and change what the server will answer. If no order has that id, it fails
        // with the id as the message.
        for (JsonElement e : TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("dinein_orders")) {
            if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** The 堂食 tab of the main screen. */
    private static MainActivity dineInTab() {
        MainActivity main = Session.logInToMain();
        // The ll_order_list entry switches the main screen to the 堂食 tab.
        Wait.click(main.findViewById(R.id.ll_order_list));
        return main;
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void theDineInTabListsOrdersByStateAndATapOpensTheOrder() {
        MainActivity main = dineInTab();
        waitForText(main, "A3");
        // The first page holds A3 but not B2, which only appears on the 待支付 page.
        assertNull(text(main.getWindow().getDecorView(), "B2"));
        Wait.click(main.findViewById(R.id.tvWaitePay));
        waitForText(main, "B2");
        Wait.click(row(waitForText(main, "B2")));
        // B2's row carries order id 2002 to the screen it opens.
        assertEquals("2002", Session.nextStarted(main).getStringExtra("orderId"));

        // accepted on 待接单, A3 is listed on 待支付 when that page is shown again
        Wait.click(main.findViewById(R.id.tvWaiteReceive));
        // Taps the 接单 inside A3's own row, not the first 接单 on the screen.
        Wait.click(text(row(waitForText(main, "A3")), "接单"));
        until("the list without A3", () -> text(main.getWindow().getDecorView(), "A3") == null);
        Wait.click(main.findViewById(R.id.tvWaitePay));
        waitForText(main, "A3");
    }

    @Test
    public void theDetailAcceptsAnOrderThenMarksItPaidAndReloadsEachTime() {
        MainActivity main = dineInTab();
        Wait.click(row(waitForText(main, "A3")));
        TangShiOrderDetailActivity detail = Session.open(Session.nextStarted(main));
        waitForText(detail, "客户待支付");
        Wait.click(waitForText(detail, "接单"));
        waitForText(detail, "待支付");
        // A3 is order 2003. Accepting it sets its order_status to "1" on the stub, and marking it
        // paid sets pay_status to "1".
        assertEquals("1", order("2003").get("order_status").getAsString());
        Wait.click(waitForText(detail, "客户已支付"));
        waitForText(detail, "已支付");
        assertEquals("1", order("2003").get("pay_status").getAsString());
        // Once the order is paid, the action buttons are hidden entirely (GONE).
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_buttons).getVisibility());
    }

    @Test
    public void cancellingFromTheListMovesTheOrderOut() {
        MainActivity main = dineInTab();
        Wait.click(main.findViewById(R.id.tvWaitePay));
        View card = row(waitForText(main, "B2"));
        Wait.click(text(card, "取消订单"));
        until("the list without B2", () -> text(main.getWindow().getDecorView(), "B2") == null);
        // Cancelling from the list sets order_status to "-1" on the server.
        assertEquals("-1", order("2002").get("order_status").getAsString());
    }

    @Test
    public void anActionTheServerRefusesLeavesTheDetailAsItWasAndSaysWhy() {
        MainActivity main = dineInTab();
        Wait.click(row(waitForText(main, "A3")));
        TangShiOrderDetailActivity detail = Session.open(Session.nextStarted(main));
        TextView accept = waitForText(detail, "接单");
        // The stub's order is changed only after the screen shows 接单, so the screen still offers
        // an action the server will now refuse.
        order("2003").addProperty("order_status", "-1");
        Wait.click(accept);
        until("the refusal", () -> "订单不是待接单状态".equals(ShadowToast.getTextOfLatestToast()));
        // assertEquals on views compares identity, so the very same 接单 view is still on screen:
        // the refusal did not rebuild the screen.
        assertEquals(accept, text(detail.getWindow().getDecorView(), "接单"));
    }
}
