/*
 * Robolectric tests for the older order pages and the order search screens. After login, `show`
 * and `host` place each page (a LazyLoadFragment) alone in a bare FragmentActivity with its
 * visible hint set, as a pager would. The tests then wait on the adapter's items and tap buttons
 * in rows built from the adapter. They check order fields in the stub server's seeded account
 * through `status`, `field` and `order`. Screens started for a result, such as the reason picker,
 * are answered with `receiveResult`. Several tests first change server orders (timestamps,
 * payment, added copies) to set up the case.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.biz.httputils.App;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.adapter.OrderReminderAdapter;
import com.dorronor.waimaibiz.adapter.AdvanceOrderAdapter;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.adapter.OrderBackAdapter;
import com.dorronor.waimaibiz.fragment.AdvanceOrderFragment;
import com.dorronor.waimaibiz.fragment.BackOrderFragment;
import com.dorronor.waimaibiz.fragment.CancelFragment;
import com.dorronor.waimaibiz.fragment.CompletedFragment;
import com.dorronor.waimaibiz.fragment.LazyLoadFragment;
import com.dorronor.waimaibiz.fragment.ReceiveOrderFragment;
import com.dorronor.waimaibiz.fragment.ReminderFragment;
import com.dorronor.waimaibiz.fragment.SendOrderFragment;
import com.dorronor.waimaibiz.fragment.TakeOrderFragment;
import com.dorronor.waimaibiz.fragment.ToOrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The older order pages, each hosted as the older order manager's pager hosts it: the page shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrdersTest {
    @After
    public void settle() {
        Wait.settle();
    }

    private static String status(String orderId) {
        return field(orderId, "order_status");
    }

    /** A field of the order as the server keeps it. */
    private static String field(String orderId, String key) {
        // Scans the seeded account's orders by order_id. An unknown id fails the test instead of
        // returning null.
        for (JsonElement e : TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_id").getAsString().equals(orderId)) return o.get(key).getAsString();
        }
        throw new AssertionError("no order " + orderId);
    }

    /** The order as the server keeps it. */
    private static JsonObject order(String orderId) {
        for (JsonElement e : TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + orderId);
    }

    /** A text of the list's first row, as the list draws it. */
    private static String firstRow(ListView list, int id) {
        // Reads the list's drawn children, not its adapter, so the result shows what is on screen.
        // It returns null while nothing is drawn.
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static int rowOf(List<Item> items, String orderId) {
        // Returns -1 when the order is absent; the waits use this to see that an order has left
        // the list.
        for (int i = 0; i < items.size(); i++) if (items.get(i).order_id.equals(orderId)) return i;
        return -1;
    }

    /** Taps a button of the order's row, as the list draws it. */
    private static void tap(ListView list, String orderId, int button) {
        // Casts to OrderAdapter, so this helper suits only the pages using that adapter. The
        // reminder, refund and reserved pages look up rows on their own adapters.
        int row = rowOf(((OrderAdapter) list.getAdapter()).getItems(), orderId);
        Wait.click(list.getAdapter().getView(row, null, list).findViewById(button));
    }

    /** The row's button text for the order. */
    private static String button(ListView list, String orderId) {
        int row = rowOf(((OrderAdapter) list.getAdapter()).getItems(), orderId);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_receive)).getText().toString();
    }

    /** Logs in, shows the page in a host of its own as the older order manager's pager shows it; its list. */
    private static ListView show(LazyLoadFragment page) {
        // Clears the activities the main screen started, so a later `nextStarted` returns what the
        // page itself started.
        shadowOf(Session.logInToMain()).clearNextStartedActivities(); // the main screen's own requests, not the page's
        return host(page);
    }

    /** Shows the page in a host of its own, the shop already logged in; its list. */
    private static ListView host(LazyLoadFragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The visible hint is set before the page is attached, the way a pager marks its current
        // page.
        page.setUserVisibleHint(true);
        // `commitNow` attaches the page synchronously, so `requireView` works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView().findViewById(R.id.list_view);
    }

    @Test
    public void theNewOrdersPageAcceptsAnOrderAndGivesUpAnotherWithAReason() {
        ListView list = show(new ReceiveOrderFragment());
        FragmentActivity host = (FragmentActivity) list.getContext();
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        Wait.until("the new orders", () -> rowOf(adapter.getItems(), "1002") >= 0);

        // Accepting 1002 sets its server status to "1" and removes it from the new-orders list.
        tap(list, "1002", R.id.tv_receive);
        Wait.until("the accepted order to leave the list", () -> rowOf(adapter.getItems(), "1002") < 0);
        assertEquals("1", status("1002"));

        tap(list, "1001", R.id.tv_cancel);
        ShadowActivity.IntentForResult reasons = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectReasonActivity.class.getName(), reasons.intent.getComponent().getClassName());
        // The result intent copies the request and adds the chosen reason. Giving up 1001 sets its
        // status to "-1" and shows the toast, while 1003 stays listed.
        shadowOf(host).receiveResult(reasons.intent, Activity.RESULT_OK,
                new Intent(reasons.intent).putExtra("reason", "商品已售完"));
        Wait.until("the toast", () -> "弃单成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-1", status("1001"));
        Wait.until("the given-up order to leave the list", () -> rowOf(adapter.getItems(), "1001") < 0);
        assertFalse(rowOf(adapter.getItems(), "1003") < 0);
        assertTrue(list.getAdapter().getCount() > 0);
    }

    @Test
    public void theDeliveryPageStartsAndCompletesTheShopsOwnDelivery() {
        ListView list = show(new SendOrderFragment());
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        Wait.until("the orders to deliver", () -> rowOf(adapter.getItems(), "1004") >= 0);
        // For the shop's own delivery, the first tap moves 1004 to status "3" and keeps the row,
        // now showing 完成配送. The second tap moves it to "4".
        assertEquals("开始配送", button(list, "1004"));
        tap(list, "1004", R.id.tv_receive);
        Wait.until("the delivery to start", () -> "3".equals(status("1004")));
        Wait.until("the row to follow", () -> rowOf(adapter.getItems(), "1004") >= 0 && "完成配送".equals(button(list, "1004")));
        tap(list, "1004", R.id.tv_receive);
        Wait.until("the delivery to end", () -> "4".equals(status("1004")));
    }

    @Test
    public void theInDeliveryPageListsTheAcceptedOrdersAndStartsADelivery() {
        ListView list = show(new ToOrderFragment());
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        // 1004 and 1006 must be listed, while 1001, not yet accepted, must not.
        Wait.until("the accepted orders", () -> rowOf(adapter.getItems(), "1004") >= 0 && rowOf(adapter.getItems(), "1006") >= 0);
        assertTrue(rowOf(adapter.getItems(), "1001") < 0);
        assertEquals("开始配送", button(list, "1004"));
        tap(list, "1004", R.id.tv_receive);
        Wait.until("the delivery to start", () -> "3".equals(status("1004")));
    }

    @Test
    public void theCompletedAndCancelledPagesListTheirOrders() {
        ListView list = show(new CompletedFragment());
        OrderAdapter completed = (OrderAdapter) list.getAdapter();
        // The cancelled page gets a host of its own under the same login. The completed page must
        // hold exactly 1013 and 1015, and the cancelled page only 1014.
        OrderAdapter cancelled = (OrderAdapter) host(new CancelFragment()).getAdapter();
        Wait.until("the completed orders", () -> completed.getItems().size() == 2 && rowOf(completed.getItems(), "1013") >= 0
                && rowOf(completed.getItems(), "1015") >= 0);
        Wait.until("the cancelled order", () -> cancelled.getItems().size() == 1 && rowOf(cancelled.getItems(), "1014") >= 0);
        int row = rowOf(completed.getItems(), "1013");
        // Clicking row 1013 starts the detail screen, which is opened by hand and must show that
        // id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity detail = Session.open(Session.nextStarted((Activity) list.getContext()));
        Wait.until("the order's detail", () -> ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString().contains("1013"));
    }

    @Test
    public void thePickupPageWritesOffACodeThroughTheResumeScreen() {
        ListView list = show(new TakeOrderFragment());
        FragmentActivity host = (FragmentActivity) list.getContext();
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        Wait.until("the pickup orders", () -> rowOf(adapter.getItems(), "1007") >= 0);
        tap(list, "1007", R.id.tv_receive);
        Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.second_code_input)).setText("100700000000001");
        // Confirming the code does not finish the order here. It starts WaimaiResumeActivity
        // carrying the order as the serializable "data" extra.
        Wait.click(codes.findViewById(R.id.second_code_positive));
        Intent resume = Session.nextStarted(host);
        assertEquals(WaimaiResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1007", ((Data) resume.getSerializableExtra("data")).order.order_id);
    }

    @Test
    public void theHurryUpPageOpensTheReplyToAHurriedOrder() {
        ListView list = show(new ReminderFragment());
        FragmentActivity host = (FragmentActivity) list.getContext();
        OrderReminderAdapter adapter = (OrderReminderAdapter) list.getAdapter();
        Wait.until("the hurried orders", () -> rowOf(adapter.getItems(), "1009") >= 0);
        // This page uses OrderReminderAdapter, so its rows are looked up through that adapter's
        // items.
        View row = adapter.getView(rowOf(adapter.getItems(), "1009"), null, list);
        assertEquals("回复催单", ((TextView) row.findViewById(R.id.tv_receive)).getText().toString());
        Wait.click(row.findViewById(R.id.tv_receive));
        Intent reply = Session.nextStarted(host);
        assertEquals(ReplyReminderActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("1009", reply.getStringExtra("order_id"));
    }

    @Test
    public void theHurryUpPageShowsAnOrderPaidOnlineWithoutTheCashDueOfTheRowBefore() {
        JsonObject cash = order("1009"), online = order("1004");
        // With online_pay "0", 1009 is a cash order and its row shows 用户需支付.
        cash.addProperty("online_pay", "0");
        ListView list = show(new ReminderFragment());
        Wait.until("the hurried order paid in cash", () -> "1009".equals(firstRow(list, R.id.tv_order_num)));
        assertEquals("用户需支付", firstRow(list, R.id.tv_userStatus));
        // the customer of a newer order, paid online, hurries it too: it comes first
        online.addProperty("cui_count", "1");
        // A dateline 60 s after 1009's puts 1004 first after the refresh. Its row must show 在线支付
        // with an empty user status, not the cash text of the row drawn before.
        online.addProperty("dateline", String.valueOf(cash.get("dateline").getAsLong() + 60));
        ((TwinklingRefreshLayout) list.getParent()).startRefresh();
        Wait.until("the newer order first", () -> "1004".equals(firstRow(list, R.id.tv_order_num)));
        assertEquals("在线支付", firstRow(list, R.id.tv_pay_type));
        assertEquals("", firstRow(list, R.id.tv_userStatus));
    }

    @Test
    public void theCompletedPageShowsThePageThatFailedToLoadOnTheNextLoadMore() {
        JsonObject done = order("1013");
        JsonArray orders = TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("orders");
        // Ten copies of the completed order 1013, with ids 2000–2009, add ten more completed
        // orders beyond the seeded ones, so loading them all needs more than the first load.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = done.deepCopy();
            copy.addProperty("order_id", String.valueOf(2000 + i));
            orders.add(copy);
        }
        ListView list = show(new CompletedFragment());
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.getParent();
        Wait.until("the first page", () -> rowOf(adapter.getItems(), "1013") >= 0);
        // Port 1 on the loopback address refuses connections, so this load-more fails.
        App.getInstance().setBaseUrl("http://127.0.0.1:1/api.php");                  // the network drops
        refresh.startLoadMore();
        // Lets the failed request finish before the real API URL is restored.
        Wait.settle();
        App.getInstance().setBaseUrl(TestApplication.server.apiUrl());
        refresh.startLoadMore();
        // The next load-more must bring in 1015 and 2000–2009, so the page that failed is asked
        // for again rather than skipped.
        Wait.until("every completed order", () -> rowOf(adapter.getItems(), "1015") >= 0
                && rowOf(adapter.getItems(), "2000") >= 0 && rowOf(adapter.getItems(), "2009") >= 0);
    }

    @Test
    public void theDaySearchCountsThatDaysCompletedAndCancelledOrders() {
        Session.logInToMain();
        // `day` is in seconds. 1013 and 1014 are put on that day and 1015 two days earlier (2 ×
        // 86400 = 172800 s), so each tab counts exactly one order.
        long day = 1700000000L;
        for (JsonElement e : TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String id = o.get("order_id").getAsString();
            if (id.equals("1013") || id.equals("1014")) o.addProperty("dateline", String.valueOf(day));
            if (id.equals("1015")) o.addProperty("dateline", String.valueOf(day - 2 * 86400));
        }
        // The date is formatted in the default time zone from milliseconds (`day` × 1000), and
        // passed as the screen's "date" extra.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(day * 1000));
        OrderDateSearch search = Session.open(new Intent(TestApplication.getAppContext(), OrderDateSearch.class).putExtra("date", date));
        TabLayout tabs = search.findViewById(R.id.tableLayout);
        Wait.until("the counts", () -> "已完成(1)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("已取消(1)", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(date, ((TextView) search.findViewById(R.id.title_name)).getText().toString());
        ListView completed = search.findViewById(R.id.list_view);
        Wait.until("that day's completed order", () -> completed.getAdapter() != null && ((OrderAdapter) completed.getAdapter()).getItems().size() == 1);
        // The one completed order listed for that day has server status "8".
        assertEquals(status(((OrderAdapter) completed.getAdapter()).getItems().get(0).order_id), "8");
    }

    @Test
    public void theRefundPageRefusesWithAReasonAndRefundsAnAmountUpToTheOrders() {
        ListView list = show(new BackOrderFragment());
        OrderBackAdapter adapter = (OrderBackAdapter) list.getAdapter();
        Wait.until("the refund requests", () -> rowOf(adapter.getItems(), "1011") >= 0 && rowOf(adapter.getItems(), "1010") >= 0);

        // Refusing needs a note. An empty note shows a toast and keeps the dialog open; with a
        // note, the server's refund_status becomes "-1".
        Wait.click(adapter.getView(rowOf(adapter.getItems(), "1010"), null, list).findViewById(R.id.tv_cancel));
        Dialog refuse = ShadowDialog.getLatestDialog();
        Wait.click(refuse.findViewById(R.id.tv_confirm));
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        assertTrue(refuse.isShowing());
        ((EditText) refuse.findViewById(R.id.et_msg)).setText("已按时送达");
        Wait.click(refuse.findViewById(R.id.tv_confirm));
        Wait.until("the refusal to be kept", () -> "-1".equals(field("1010", "refund_status")));

        Wait.click(adapter.getView(rowOf(adapter.getItems(), "1011"), null, list).findViewById(R.id.tv_receive));
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_msg)).setText("100000");
        Wait.click(amount.findViewById(R.id.tv_confirm));
        Wait.until("the refund refused", () -> "退款金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", field("1011", "refund_status"));
        Wait.click(adapter.getView(rowOf(adapter.getItems(), "1011"), null, list).findViewById(R.id.tv_receive));
        amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_msg)).setText("5");
        Wait.click(amount.findViewById(R.id.tv_confirm));
        Wait.until("the refund", () -> "2".equals(field("1011", "refund_status")));
        Wait.until("the refunded order to leave the list", () -> rowOf(adapter.getItems(), "1011") < 0);
    }

    @Test
    public void theOrderSearchListsTheOrdersThatMatchTheText() {
        Session.logInToMain();
        OrderSearchActivity search = Session.open(new Intent(TestApplication.getAppContext(), OrderSearchActivity.class));
        EditText text = search.findViewById(R.id.et_search);
        // The search text is a customer name that only order 1002 carries, so exactly one result
        // must come back.
        text.setText("李女士");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.list_view);
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        Wait.until("the results", () -> !adapter.getItems().isEmpty());
        List<Item> found = adapter.getItems();
        assertEquals(1, found.size());
        assertEquals("1002", found.get(0).order_id);
    }

    @Test
    public void theReservedOrdersPageListsTheOrdersForItsDayAndGivesOneUp() throws Exception {
        // 2031-1-5 12:00 in local time, converted to seconds, becomes 1012's pei_time, so the page
        // for that day lists only 1012.
        String noon = String.valueOf(new SimpleDateFormat("yyyy-M-d HH:mm").parse("2031-1-5 12:00").getTime() / 1000);
        for (JsonElement e : TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_id").getAsString().equals("1012")) o.addProperty("pei_time", noon);
        }
        AdvanceOrderFragment page = new AdvanceOrderFragment();
        Bundle day = new Bundle();
        day.putString("date", "2031-1-5"); // as its host writes days: unpadded
        page.setArguments(day);
        ListView list = show(page);
        AdvanceOrderAdapter adapter = (AdvanceOrderAdapter) list.getAdapter();
        Wait.until("the day's reserved orders", () -> rowOf(adapter.getItems(), "1012") >= 0);
        assertEquals(1, adapter.getItems().size());
        View row = adapter.getView(0, null, list);
        assertEquals("弃单", ((TextView) row.findViewById(R.id.tv_cancel)).getText().toString());
        // a day other than today: the order can only be given up, not yet marked ready
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_receive).getVisibility());
        // Giving up the reserved order sets its server status to "-1".
        Wait.click(row.findViewById(R.id.tv_cancel)); // no reason asked
        Wait.until("the order given up", () -> "-1".equals(status("1012")));
    }
}
