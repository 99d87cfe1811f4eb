/*
 * Robolectric tests for the customer manager's two tabs (customers who ordered, and fans), a
 * customer's detail screen and the SMS intent it sends. Each test logs in through Session, opens
 * the screens it needs and reads the lists through their adapters. The uids helper reads the ids
 * on whichever pager page is shown. One test adds more customers to the stub server's account so
 * the list needs a second page. It then points the base URL at an address that cannot be reached,
 * so one load fails before the URL is restored.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.biz.httputils.App;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Customers and fans: CustomerManager's two tabs, a customer's details and the SMS to them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @After
    public void settle() {
        Wait.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The uids the shown tab lists, once its first page is in. */
    @SuppressWarnings("unchecked")
    private static String uids(ViewPager pager) {
        // Treats the pager's child at the current item index as the page being shown, so it
        // depends on the children being in page order.
        ListView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.list_view);
        Wait.until("the customers", () -> list.getAdapter().getCount() > 0);
        StringBuilder b = new StringBuilder();
        // Reads the items from the CustomerAdapter rather than from views, so rows that are not
        // laid out are counted as well. The uids are joined with spaces and trimmed, for example
        // "502 501".
        for (Item item : (List<Item>) ((com.dorronor.waimaibiz.adapter.CustomerAdapter) list.getAdapter()).getItems()) b.append(item.uid).append(' ');
        return b.toString().trim();
    }

    @Test
    public void theTabsListCustomersWhoOrderedAndFansAndAFanOpensTheirOrdersAndAnSms() {
        Session.logInToMain();
        CustomerManagerActivity manager = Session.open(new Intent(TestApplication.getAppContext(), CustomerManagerActivity.class));
        ViewPager pager = manager.findViewById(R.id.viewPager);
        assertEquals("502 501", uids(pager));

        pager.setCurrentItem(1);
        assertEquals("501 503", uids(pager));
        ListView fans = pager.getChildAt(1).findViewById(R.id.list_view);
        // Uses a row view made by the adapter for position 0, so the click works without the list
        // having laid out its children. On this tab the first row is uid 501.
        fans.performItemClick(fans.getAdapter().getView(0, null, fans), 0, 0);
        CustomerDetailsActivity details = Session.open(Session.nextStarted(manager));
        Wait.until("the customer", () -> "小王".equals(text(details, R.id.tv_client_name)));
        assertEquals("13900000001", text(details, R.id.tv_client_phone));
        // The order count appears twice on the detail screen: as the plain number and as "(2条)".
        assertEquals("2", text(details, R.id.tv_order_num));
        assertEquals("(2条)", text(details, R.id.tv_order_number));
        ListView orders = details.findViewById(R.id.list_view);
        // The first order's amount is shown as a negative, -12.00.
        assertEquals("-12.00", ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.tv_amount)).getText().toString());

        Wait.click(details.findViewById(R.id.right_iv));
        Intent sms = Session.nextStarted(details);
        // The SMS button hands off to the system: an ACTION_SENDTO intent addressed to the
        // customer's phone, with a fixed body.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000001", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aPageOfCustomersThatFailedToLoadComesWithTheNextLoadMore() {
        JsonArray customers = TestApplication.server.state().accounts.get(TestApplication.server.seedMobile()).getAsJsonArray("customers");
        for (int i = 10; i < 21; i++) {   // 13 who ordered: page 2 holds the three oldest, 610 last
            // Each copy is deep-copied from the customer at index 1, so changing its uid and order
            // date leaves the seeded customer as it was.
            JsonObject customer = customers.get(1).getAsJsonObject().deepCopy();
            customer.addProperty("uid", "6" + i);
            // The order date grows with i: i=10 gives "1600000010" and i=20 gives "1600000020".
            // The list is newest first, so 620 comes before 613, and 612, 611 and 610 are left for
            // page 2.
            customer.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("dateline", "16000000" + i);
            customers.add(customer);
        }
        Session.logInToMain();
        CustomerManagerActivity manager = Session.open(new Intent(TestApplication.getAppContext(), CustomerManagerActivity.class));
        ViewPager pager = manager.findViewById(R.id.viewPager);
        assertEquals("502 501 620 619 618 617 616 615 614 613", uids(pager));
        TwinklingRefreshLayout refresh = pager.getChildAt(0).findViewById(R.id.refresh);

        App.getInstance().setBaseUrl("http://127.0.0.1:1/api.php");                  // the network drops
        refresh.startLoadMore();
        // Lets the failed request finish before the URL is restored, so that the failure is what
        // the layout handles.
        Wait.settle();
        App.getInstance().setBaseUrl(TestApplication.server.apiUrl());
        refresh.startLoadMore();
        // Page 2 is the one that failed before. It is asked for again and appended, so a failed
        // page is not skipped.
        Wait.until("page 2", () -> uids(pager).endsWith("612 611 610"));
    }

    @Test
    public void anUnknownCustomerShowsTheErrorAndNoSmsGoesOut() {
        Session.logInToMain();
        // There is no customer with uid 999 on the stub, so the detail load fails with the
        // server's message.
        CustomerDetailsActivity details = Session.open(new Intent(TestApplication.getAppContext(), CustomerDetailsActivity.class).putExtra("uid", "999"));
        Wait.until("the error", () -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.findViewById(R.id.button).isShown());
        Wait.click(details.findViewById(R.id.right_iv));
        // With no phone loaded, the SMS button refuses on the screen at once, with no wait needed.
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
