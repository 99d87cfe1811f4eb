package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.fragment.OrderListFragment2;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The main screen's order jobs: the lists by state with their badges. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private final StubServer server = TestApplication.server;

    private static OrderMangerFragment orderManager(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof OrderMangerFragment) return (OrderMangerFragment) f;
        throw new AssertionError("no order manager on the main screen");
    }

    private static ListView list(androidx.fragment.app.Fragment page) {
        return page.requireView().findViewById(R.id.list_view);
    }

    /** The order ids the page's list shows. */
    private static List<String> shown(androidx.fragment.app.Fragment page) {
        List<String> ids = new ArrayList<>();
        ((OrderAdapter) list(page).getAdapter()).getItems().forEach(item -> ids.add(item.order_id));
        return ids;
    }

    /** A row of the page's list as the list draws it. */
    private static View row(androidx.fragment.app.Fragment page, int position) {
        ListView list = list(page);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The ids of the seeded shop's orders that pass a check, in the server's state. */
    private List<String> orders(java.util.function.Predicate<JsonObject> check) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : account().getAsJsonArray("orders"))
            if (check.test(e.getAsJsonObject())) ids.add(e.getAsJsonObject().get("order_id").getAsString());
        return ids;
    }

    private JsonObject account() {
        return server.state().accounts.get(server.seedMobile());
    }

    private static String field(JsonObject order, String key) {
        return order.get(key).getAsString();
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void orderListsShowTheOrdersOfEachStateWithTheirBadgesAndLoadTheNextPage() {
        MainActivity main = Session.logInToMain();
        OrderMangerFragment manager = orderManager(main);
        OrderListFragment2 newOrders = (OrderListFragment2) manager.getFragments().get(0);
        List<String> expected = orders(o -> field(o, "order_status").equals("0"));
        Wait.until("the new orders", () -> shown(newOrders).size() == expected.size());
        assertTrue(shown(newOrders).containsAll(expected));
        View first = row(newOrders, 0);
        assertEquals("赵先生", text(first, R.id.tv_customer_name));
        assertEquals("接单", text(first, R.id.tv_receive));
        View badges = manager.requireView();
        assertEquals(String.valueOf(expected.size()), text(badges, R.id.tv_receive_num));
        assertEquals("6", text(badges, R.id.tv_send_order_num));
        assertEquals("2", text(badges, R.id.tv_take_order_num));
        assertEquals("1", text(badges, R.id.tv_reminder_order_num));
        assertEquals("2", text(badges, R.id.tv_back_order_num));

        Wait.click(badges.findViewById(R.id.ll_take_order));
        androidx.fragment.app.Fragment pickup = manager.getFragments().get(2);
        Wait.until("the self-pickup orders", () -> shown(pickup).size() == 2);
        assertEquals("验证核销", text(row(pickup, 0), R.id.tv_receive));

        // more new orders than a page: pull to refresh shows the first page, pulling up the rest
        for (int i = 0; i < 9; i++) server.addNewOrder(server.seedMobile());
        Wait.click(badges.findViewById(R.id.ll_receive_order));
        SmartRefreshLayout refresh = newOrders.requireView().findViewById(R.id.refresh);
        refresh.autoRefresh();
        Wait.until("the first page", () -> shown(newOrders).size() == 10);
        Wait.until("the badge", () -> text(badges, R.id.tv_receive_num).equals("12"));
        refresh.autoLoadMore();
        Wait.until("the second page", () -> shown(newOrders).size() == 12);
    }

    @Test
    public void aListThatFailsToLoadShowsTheReloadViewAndItsButtonLoadsAgain() {
        JsonArray seeded = account().remove("orders").getAsJsonArray();
        MainActivity main = Session.logInToMain();
        OrderListFragment2 newOrders = (OrderListFragment2) orderManager(main).getFragments().get(0);
        Wait.settle();
        assertTrue(shown(newOrders).isEmpty());
        View reloadView = row(newOrders, 0);
        account().add("orders", seeded);
        Wait.click(reloadView.findViewById(R.id.bt_reload));
        Wait.until("the orders", () -> shown(newOrders).size() == 3);
    }
}
