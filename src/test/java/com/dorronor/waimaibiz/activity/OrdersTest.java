/*
 * Robolectric tests that drive the main screen's order screens against the StubServer held in
 * TestApplication, and check the views against that server's live in-memory state. The helpers
 * find the OrderMangerFragment, read the order ids an OrderAdapter holds, bind single rows, and
 * read the seeded account's JSON orders, so each expectation comes from the same data the server
 * answers with. Most tests start from mainScreen, change server state before or between steps, and
 * poll with Wait.until because lists, badges and server writes all arrive asynchronously. The
 * After hook settles any outstanding work so it cannot spill into the next test.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.fragment.OrderListFragment2;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.service.MediaPlayerService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/**
 * The main screen's order jobs: the lists by state with their badges, reserved orders, history, new-order
 * polling and its sound, push alerts, binding the push device, auto-accept, the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * This is the same instance the app sends its requests to, so any edit to its state changes
     * the answer to the next request.
     */
    private final StubServer server = TestApplication.server;

    /**
     * Returns the first OrderMangerFragment that the activity's fragment manager holds. It throws
     * instead of returning null, so a missing manager fails at the lookup and not later with a
     * NullPointerException.
     */
    static OrderMangerFragment orderManager(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof OrderMangerFragment) return (OrderMangerFragment) f;
        throw new AssertionError("no order manager on the main screen");
    }

    /**
     * requireView throws if the page's view has not been created yet, so call this only after the
     * page has been shown.
     */
    private static ListView list(androidx.fragment.app.Fragment page) {
        return page.requireView().findViewById(R.id.list_view);
    }

    /** The order ids the page's list shows. */
    static List<String> shown(androidx.fragment.app.Fragment page) {
        // The adapter is cast to OrderAdapter, so this only works on pages whose list uses that
        // adapter. The ids come back in the adapter's order, which is the order the list draws
        // them.
        List<String> ids = new ArrayList<>();
        ((OrderAdapter) list(page).getAdapter()).getItems().forEach(item -> ids.add(item.order_id));
        return ids;
    }

    /** A row of the page's list as the list draws it. */
    static View row(androidx.fragment.app.Fragment page, int position) {
        ListView list = list(page);
        // Passing a null convertView inflates and binds a fresh row each time. On an empty
        // new-orders list, position 0 yields the reload view, as aListThatFailsToLoad relies on.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView, and with
        // a NullPointerException if no such view exists under this one.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The ids of the seeded shop's orders that pass a check, in the server's state. */
    private List<String> orders(java.util.function.Predicate<JsonObject> check) {
        List<String> ids = new ArrayList<>();
        // Reads the live "orders" array on every call, so orders added or removed during a test
        // are counted. Ids keep the server array's order.
        for (JsonElement e : account().getAsJsonArray("orders"))
            if (check.test(e.getAsJsonObject())) ids.add(e.getAsJsonObject().get("order_id").getAsString());
        return ids;
    }

    static JsonObject account() {
        StubServer server = TestApplication.server;
        // Returns the account object itself from the server state, keyed by the seed mobile
        // number. Removing or adding members here changes what the server serves next.
        return server.state().accounts.get(server.seedMobile());
    }

    static String field(JsonObject order, String key) {
        // get returns null for a missing key, so a missing field fails here with a
        // NullPointerException.
        return order.get(key).getAsString();
    }

    /** The main screen after log-in, its start-up answers in and its prompt to battery settings passed. */
    static MainActivity mainScreen() {
        MainActivity main = Session.logInToMain();
        Wait.settle();
        // Each getNextStartedActivity call pops one recorded start, which is why the loop body is
        // empty. Draining the queue leaves it holding only the starts the test itself causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // started while the main screen was created
        }
        return main;
    }

    /** The time a pull to refresh or to load more, or the end of one, takes to play out. */
    private static void pull() {
        // Advances the main looper's clock by two seconds and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void orderListsShowTheOrdersOfEachStateWithTheirBadgesAndLoadTheNextPage() {
        MainActivity main = mainScreen();
        OrderMangerFragment manager = orderManager(main);
        OrderListFragment2 newOrders = (OrderListFragment2) manager.getFragments().get(0);
        // Expected new orders are those whose status string is "0" in the server state.
        List<String> expected = orders(o -> field(o, "order_status").equals("0"));
        Wait.until("the new orders", () -> shown(newOrders).size() == expected.size());
        assertTrue(shown(newOrders).containsAll(expected));
        View first = row(newOrders, 0);
        assertEquals("赵先生", text(first, R.id.tv_customer_name));
        assertEquals("接单", text(first, R.id.tv_receive));
        View badges = manager.requireView();
        // The new-orders badge must equal the expected count. The other four badges are fixed
        // counts from the seeded data.
        assertEquals(String.valueOf(expected.size()), text(badges, R.id.tv_receive_num));
        assertEquals("6", text(badges, R.id.tv_send_order_num));
        assertEquals("2", text(badges, R.id.tv_take_order_num));
        assertEquals("1", text(badges, R.id.tv_reminder_order_num));
        assertEquals("2", text(badges, R.id.tv_back_order_num));

        // Tapping the self-pickup badge shows the manager's page at index 2.
        Wait.click(badges.findViewById(R.id.ll_take_order));
        androidx.fragment.app.Fragment pickup = manager.getFragments().get(2);
        Wait.until("the self-pickup orders", () -> shown(pickup).size() == 2);
        assertEquals("验证核销", text(row(pickup, 0), R.id.tv_receive));

        // more new orders than a page: pull to refresh shows the first page, pulling up the rest
        for (int i = 0; i < 9; i++) server.addNewOrder(server.seedMobile());
        // Together with the three seeded new orders this makes twelve. A page holds ten, so the
        // first page shows 10 and loading more adds the remaining 2.
        Wait.click(badges.findViewById(R.id.ll_receive_order));
        Wait.settle(); // the page's own reload, shown again, is in before the pull
        SmartRefreshLayout refresh = newOrders.requireView().findViewById(R.id.refresh);
        pull();
        // Pulls before and after the refresh give the layout time to finish the previous gesture
        // and then this one.
        refresh.autoRefresh();
        pull();
        Wait.until("the first page", () -> shown(newOrders).size() == 10);
        assertTrue(text(row(newOrders, 0), R.id.tv_order_num).matches("#\\d+")); // a new order has the day's number
        // 3 seeded plus 9 added gives 12.
        Wait.until("the badge", () -> text(badges, R.id.tv_receive_num).equals("12"));
        pull();
        refresh.autoLoadMore();
        pull();
        Wait.until("the second page", () -> shown(newOrders).size() == 12);

        // 待配送, shown before, lists an order accepted on 待接单 when shown again
        Wait.click(badges.findViewById(R.id.ll_send_order));
        // Index 1 is the delivery page. It is loaded here once, so the later check proves that
        // showing it again reloads it.
        androidx.fragment.app.Fragment delivery = manager.getFragments().get(1);
        Wait.until("the orders to deliver", () -> shown(delivery).size() == 6);
        Wait.click(badges.findViewById(R.id.ll_receive_order));
        // The id is read before the tap, because accepting the order changes the list.
        String accepted = shown(newOrders).get(0);
        Wait.click(row(newOrders, 0).findViewById(R.id.tv_receive));
        // Waits on the server's order status, not on the list, so the delivery check below starts
        // from the accepted state.
        Wait.until("the accepted order", () -> field(order(accepted), "order_status").equals("1"));
        Wait.click(badges.findViewById(R.id.ll_send_order));
        Wait.until("the accepted order to deliver", () -> shown(delivery).contains(accepted));
    }

    @Test
    public void aListThatFailsToLoadShowsTheReloadViewAndItsButtonLoadsAgain() {
        // remove returns the removed array, so it can be put back at the reload step. Without it
        // the first load finds no orders.
        JsonArray seeded = account().remove("orders").getAsJsonArray();
        MainActivity main = mainScreen();
        OrderListFragment2 newOrders = (OrderListFragment2) orderManager(main).getFragments().get(0);
        Wait.settle();
        assertTrue(shown(newOrders).isEmpty());
        View reloadView = row(newOrders, 0);
        assertEquals("重新加载", text(reloadView, R.id.bt_reload));
        assertNotNull(DineInTest.text(reloadView, "暂无订单"));
        // The orders are restored before the tap, so only the reload button's request can bring
        // back the three seeded new orders.
        account().add("orders", seeded);
        Wait.click(reloadView.findViewById(R.id.bt_reload));
        Wait.until("the orders", () -> shown(newOrders).size() == 3);
    }
    @Test
    public void reservedOrdersListAllThoseSoonDueAndThoseOfADay() {
        MainActivity main = mainScreen();
        AdvanceOrderActivity advance = Session.tapOpen(main, main.findViewById(R.id.right_second_tv));
        ViewPager pager = advance.findViewById(R.id.view_page);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Taken in seconds, because pei_time is compared in seconds below.
        long now = System.currentTimeMillis() / 1000;
        Wait.until("all reserved orders", () -> shown(pages.getItem(0)).size() == 2);
        // Page 0 must list every order with a non-"0" pei_time and a status of zero or more, which
        // is two orders here.
        assertTrue(shown(pages.getItem(0)).containsAll(orders(o -> !field(o, "pei_time").equals("0") && Integer.parseInt(field(o, "order_status")) >= 0)));
        pager.setCurrentItem(1);
        // The difference is at most 3600 seconds, so orders already past due also count as soon
        // due.
        List<String> soon = orders(o -> !field(o, "pei_time").equals("0") && Long.parseLong(field(o, "pei_time")) - now <= 3600);
        Wait.until("the orders soon due", () -> shown(pages.getItem(1)).equals(soon));
        assertEquals(List.of("1003"), soon);

        // the day tabs start with today at index 2
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long due = Long.parseLong(field(order("1012"), "pei_time"));
        int tab = 2;
        while (!day.format(new Date((now + 86400L * (tab - 2)) * 1000)).equals(day.format(new Date(due * 1000)))) tab++;
        pager.setCurrentItem(tab);
        androidx.fragment.app.Fragment ofThatDay = pages.getItem(tab);
        Wait.until("the orders of that day", () -> shown(ofThatDay).equals(List.of("1012")));
    }

    @Test
    public void historyListsAllOrdersPageByPageAndItsSearchNarrowsThem() {
        MainActivity main = mainScreen();
        // Switches the main screen's page before the history icon is tapped.
        Wait.click(main.findViewById(R.id.ll_shop_manager));
        HistoryOrderActivity history = Session.tapOpen(main, main.findViewById(R.id.iv_history));
        ListView list = history.findViewById(R.id.list_view);
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        pull();
        // The first page holds ten orders. The load-more below brings the total to fifteen, so the
        // second page adds five.
        Wait.until("the first page", () -> adapter.getItems().size() == 10);
        pull();
        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoLoadMore();
        pull();
        Wait.until("the second page", () -> adapter.getItems().size() == 15);
        for (int i = 0; i < adapter.getItems().size(); i++) list.getAdapter().getView(i, null, list); // each state's row binds

        ((EditText) history.findViewById(R.id.et_search)).setText("王");
        // Lets the text change play out before the search button is tapped.
        pull();
        Wait.click(history.findViewById(R.id.tv_search));
        pull();
        // Only order 1001 matches the search text.
        Wait.until("the orders found", () -> adapter.getItems().size() == 1);
        assertEquals("1001", adapter.getItems().get(0).order_id);
    }

    @Test
    public void pollingFindsNewOrdersAndPlaysTheNewOrderSound() throws Exception {
        // Collects every data source the shadow media player is asked to prepare.
        List<DataSource> played = new ArrayList<>();
        // Asset file descriptors become strings keyed by their offset, so the sound's source can
        // be rebuilt and compared at the end.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // MediaInfo takes a duration in milliseconds and a preparation delay, here 400 and 0.
            return new ShadowMediaPlayer.MediaInfo(400, 0);
        });
        MainActivity main = mainScreen();
        // Robolectric only records service starts, so the test builds and starts the recorded
        // polling service itself.
        Intent check = shadowOf(main).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(MediaPlayerService.class, check).create().startCommand(0, 1);
        // Runs thirty seconds of looper time, so the service's delayed polling work gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Opens the same asset to learn its offset and build the key that the transform produced.
        AssetFileDescriptor sound = main.getAssets().openFd(MediaPlayerService.NEW_ORDER_SOUND);
        Wait.until("the new-order sound", () -> played.contains(DataSource.toDataSource("asset at " + sound.getStartOffset())));
    }

    @Test
    public void aNewOrderPushPlaysItsSoundShowsItsAlertAndOpensTheMainScreen() {
        MainActivity main = mainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // Drops the recorded service start from the main screen, so the next start read belongs to
        // the push.
        while (shadowOf(app).getNextStartedService() != null) {
            // the main screen's own start of the polling
        }
        Intent push = push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "newOrder", "1001");
        app.sendBroadcast(push);
        // Delivers the broadcast to the receiver and runs what it posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sound = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.NEW_ORDER_SOUND, sound.getStringExtra("soundName"));
        assertEquals("顾客下单了", text(ShadowToast.getLatestToast().getView(), R.id.tv_content));

        // An opened push of another type plays its own sound and starts the main screen.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cuiOrder", "1009"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaPlayerService.CUI_ORDER_SOUND, shadowOf(app).getNextStartedService().getStringExtra("soundName"));
        assertEquals(MainActivity.class.getName(), Session.nextStarted(main).getComponent().getClassName());
    }

    private static Intent push(String action, String type, String orderId) {
        Intent push = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // type and orderId are spliced in unescaped, so they must not contain quotes or
        // backslashes.
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\",\"order_id\":\"" + orderId + "\",\"from\":\"waimai\"}");
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单提醒");
        push.putExtra("cn.jpush.android.ALERT", "顾客下单了");
        return push;
    }

    @Test
    public void thePushRegistrationBindsTheDeviceToTheShop() {
        mainScreen();
        // Set after the main screen is up and before the registration broadcast, so the receiver
        // sees the first launch as already done.
        Hawk.put("is_first_enter", false);
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        registration.putExtra("cn.jpush.android.REGISTRATION_ID", "device-67");
        RuntimeEnvironment.getApplication().sendBroadcast(registration);
        // has is checked first, because get returns null while the id is not yet stored.
        Wait.until("the bound device", () -> account().has("register_id") && account().get("register_id").getAsString().equals("device-67"));
    }

    @Test
    public void withAutoAcceptOnANewOrderPushAcceptsTheOrder() {
        MainActivity main = mainScreen();
        OrderListFragment2 newOrders = (OrderListFragment2) orderManager(main).getFragments().get(0);
        // The order must be listed before the push, so its removal after acceptance can be seen.
        Wait.until("the new orders", () -> shown(newOrders).contains("1001"));
        Wait.click(main.findViewById(R.id.ll_mine));
        Wait.click(main.findViewById(R.id.tb_auto_receive));
        Wait.click(main.findViewById(R.id.ll_order_manage));
        RuntimeEnvironment.getApplication().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "newOrder", "1001"));
        Wait.until("the accepted order", () -> field(order("1001"), "order_status").equals("1"));
        newOrders.refresh();
        // Three seeded new orders minus the accepted 1001 leaves two.
        Wait.until("the list without it", () -> !shown(newOrders).contains("1001") && shown(newOrders).size() == 2);
    }

    /** The order in the server's state. */
    static JsonObject order(String id) {
        // Linear search of the live array. A missing id throws an AssertionError instead of
        // returning null.
        for (JsonElement e : account().getAsJsonArray("orders"))
            if (field(e.getAsJsonObject(), "order_id").equals(id)) return e.getAsJsonObject();
        throw new AssertionError("no order " + id);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndAForcedOneCannotBePutOff() {
        // Both values are set before mainScreen, so the start-up version check reads them.
        server.state().appver.addProperty("apk_biz_version", "6.1");
        server.state().appver.addProperty("apk_biz_force_update", "1");
        mainScreen();
        Wait.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        // For a forced update the dialog's negative button is hidden, leaving no way to put it
        // off.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void checkingForUpdatesOnTheSameVersionSaysItIsTheLatest() {
        MainActivity main = mainScreen();
        // The extra settle lets the start-up version check finish before the manual check, so the
        // toast read below comes from the tap.
        Wait.settle();
        Wait.click(main.findViewById(R.id.ll_mine));
        Wait.click(main.findViewById(R.id.ll_version));
        Wait.until("the answer", () -> main.getString(R.string.当前已是最新本版).equals(ShadowToast.getTextOfLatestToast()));
        // On the same version no dialog is shown at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
