/*
 * Robolectric tests for errand orders: the 发单 tab and its lists, creating an order, remarks, the
 * address book and its edit screen, and the order detail screen. account and stored read the
 * seeded account on the stub server, so tests can check what each action saved and can change the
 * shop or orders before a screen loads. Screens are opened with Session.tapOpen. When a screen
 * finishes, returnResult passes its result code and intent back to the screen that started it.
 * Because several tabs reuse view ids, the tab helper looks views up inside
 * SendOrderListFragment's own view. The Config qualifier gives a screen tall enough that lists lay
 * out every row.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.DineInTest.text;
import static com.dorronor.waimaibiz.activity.DineInTest.until;
import static com.dorronor.waimaibiz.activity.DineInTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.binding.EditAddressBinding;
import com.dorronor.waimaibiz.fragment.SendOrderListFragment;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;
import com.renbevan.mapwrapper.model.AddressModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Errand orders (发单): create one with a remark and a saved address, the address book, the lists and their actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a screen tall enough that the lists lay out all their rows
public class ErrandTest {

    /**
     * The live account object, so changes made here are what the server answers with next.
     */
    private static JsonObject account() {
        return TestApplication.server.state().accounts.get(TestApplication.server.seedMobile());
    }

    /**
     * Linear search of one array in the account by a string field. It returns null when nothing
     * matches, which the delete checks rely on.
     */
    private static JsonObject stored(String key, String idKey, String id) {
        for (JsonElement e : account().getAsJsonArray(key)) {
            if (id.equals(e.getAsJsonObject().get(idKey).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject order(String id) {
        return stored("other_orders", "order_id", id);
    }

    /** A view of the 发单 tab (the main screen's other tabs hold views with the same ids). */
    private static View tab(MainActivity main, int id) {
        // The first SendOrderListFragment found is used. requireView means the tab's view must
        // already exist, so errandTab must have been called first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendOrderListFragment) return f.requireView().findViewById(id);
        }
        throw new AssertionError("no 发单 tab");
    }

    /** The 发单 tab of the main screen. */
    private static MainActivity errandTab() {
        MainActivity main = Session.logInToMain();
        Wait.click(main.findViewById(R.id.ll_create_order));
        return main;
    }

    /** What a finished screen handed back, given to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Only a finished screen has a final result to hand back.
        assertTrue(from.isFinishing());
        // The finished screen's own intent identifies the request, so the starting screen's
        // onActivityResult gets the request code it used. The result code and data are what the
        // finished screen set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static CreateNewOrderActivity createScreen() {
        MainActivity main = errandTab();
        CreateNewOrderActivity create = Session.tapOpen(main, tab(main, R.id.ivAddOrder));
        // The create screen is ready once the loaded errand fee, 5, is shown in the app's currency
        // format.
        waitForText(create, CurrencyFormatter.getInstance().format(5));
        return create;
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void anErrandWithASavedAddressATipAndARemarkIsSentAndTheListTurnsToDelivery() {
        MainActivity main = errandTab();
        CreateNewOrderActivity create = Session.tapOpen(main, tab(main, R.id.ivAddOrder));
        waitForText(create, CurrencyFormatter.getInstance().format(5));
        AddressListActivity book = Session.tapOpen(create, create.findViewById(R.id.tvAddressList));
        Wait.click(DineInTest.row(waitForText(book, "陈先生")));
        returnResult(book, create);
        ((EditText) create.findViewById(R.id.et_tip_amount)).setText("3");
        // The errand fee 5 plus a tip of 3 is shown as "8.0元".
        assertEquals("8.0元", ((TextView) create.findViewById(R.id.tv_beiyongjin)).getText().toString());
        MarkActivity mark = Session.tapOpen(create, create.findViewById(R.id.tv_mark));
        // The tap goes to the tag's parent, the clickable item that holds the text 放门口.
        Wait.click((View) waitForText(mark, "放门口").getParent());
        Wait.click(mark.findViewById(R.id.right_tv));
        returnResult(mark, create);
        Wait.click(create.findViewById(R.id.tv_create_order));
        until("the order sent", create::isFinishing);
        // The stub holds seven errand orders at the start, and the new one is looked up as 3008.
        JsonObject sent = order("3008");
        assertEquals("陈先生", sent.get("contact").getAsString());
        assertEquals("人民路8号2单元301", sent.get("addr").getAsString());
        assertEquals("3", sent.get("tip").getAsString());
        // The remark keeps a trailing space after the chosen tag.
        assertEquals("放门口 ", sent.get("intro").getAsString());
        returnResult(create, main);
        waitForText(main, "陈先生");
        // After an order is created, the tab switches to 待配送, and that page's marker becomes
        // visible.
        assertEquals(View.VISIBLE, tab(main, R.id.ivWaiteDelivery).getVisibility());

        // a second one, while 待配送 is shown: the page lists it when the main screen is back
        Session.main.pause();
        create = Session.tapOpen(main, tab(main, R.id.ivAddOrder));
        waitForText(create, CurrencyFormatter.getInstance().format(5));
        book = Session.tapOpen(create, create.findViewById(R.id.tvAddressList));
        Wait.click(DineInTest.row(waitForText(book, "林女士")));
        returnResult(book, create);
        Wait.click(create.findViewById(R.id.tv_create_order));
        until("the second order sent", create::isFinishing);
        returnResult(create, main);
        Session.main.resume();
        waitForText(main, "林女士");
    }

    @Test
    public void anErrandWithoutAnAddressIsRefusedOnTheScreen() {
        CreateNewOrderActivity create = createScreen();
        ((EditText) create.findViewById(R.id.et_receive_name)).setText("陈先生");
        ((EditText) create.findViewById(R.id.et_receive_phone_num)).setText("13900000011");
        ((EditText) create.findViewById(R.id.et_house_num)).setText("2单元301");
        Wait.click(create.findViewById(R.id.tv_create_order));
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Still the seven seeded orders: the refusal happened on the screen and nothing was sent.
        assertEquals(7, account().getAsJsonArray("other_orders").size());
    }

    @Test
    public void aShopWithoutAnErrandFeeSeesTheRetryViewAndRetryLoadsAgain() {
        JsonObject shop = account().getAsJsonObject("shop");
        // The shop's errand fee is removed and kept, so it can be put back before retrying.
        // Without it, the create screen shows the retry view, whose button has the id button.
        JsonElement fee = shop.remove("min_pei");
        MainActivity main = errandTab();
        CreateNewOrderActivity create = Session.tapOpen(main, tab(main, R.id.ivAddOrder));
        // findViewById returns null until the retry view has been added.
        until("the retry view", () -> create.findViewById(R.id.button) != null);
        shop.add("min_pei", fee);
        Wait.click(create.findViewById(R.id.button));
        waitForText(create, CurrencyFormatter.getInstance().format(5));
    }

    @Test
    public void anEmptyRemarkIsNotReturned() {
        CreateNewOrderActivity create = createScreen();
        MarkActivity mark = Session.tapOpen(create, create.findViewById(R.id.tv_mark));
        waitForText(mark, "不要餐具");
        Wait.click(mark.findViewById(R.id.right_tv));
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());
        assertFalse(mark.isFinishing());
    }

    @Test
    public void theAddressBookAddsEditsAndDeletesAddresses() {
        CreateNewOrderActivity create = createScreen();
        AddressListActivity book = Session.tapOpen(create, create.findViewById(R.id.tvAddressList));
        waitForText(book, "林女士");
        EditAddressActivity add = Session.tapOpen(book, book.findViewById(R.id.title_right));
        // The form is bound with data binding, and the binding is found through any view in its
        // layout.
        EditAddressBinding form = DataBindingUtil.findBinding(add.findViewById(R.id.btSave));
        form.etContact.setText("何先生");
        form.etMobile.setText("13900000013");
        form.etHouse.setText("8楼");
        // Tapping the address field starts a picker. The test answers that request itself with
        // RESULT_OK and an AddressModel under the key "address".
        Wait.click(form.tvAddress);
        AddressModel place = new AddressModel();
        place.setAddress("长江路9号");
        place.setLatitude(31.234);
        place.setLongitude(121.477);
        Intent chosen = new Intent().putExtra("address", place);
        shadowOf(add).receiveResult(Session.nextStarted(add), Activity.RESULT_OK, chosen);
        Wait.click(form.btSave);
        until("the address saved", add::isFinishing);
        JsonObject saved = stored("addrs", "contact", "何先生");
        assertEquals("长江路9号", saved.get("addr").getAsString());
        // The coordinates are stored as strings, so 31.234 is saved as "31.234".
        assertEquals("31.234", saved.get("lat").getAsString());
        returnResult(add, book);
        View row = DineInTest.row(waitForText(book, "何先生"));

        // The 编辑 found in the new address's row opens that address for editing.
        EditAddressActivity edit = Session.tapOpen(book, text(row, "编辑"));
        EditAddressBinding editForm = DataBindingUtil.findBinding(edit.findViewById(R.id.btSave));
        editForm.etHouse.setText("9楼");
        Wait.click(editForm.btSave);
        until("the address edited", edit::isFinishing);
        assertEquals("9楼", stored("addrs", "contact", "何先生").get("house").getAsString());

        Wait.click(text(DineInTest.row(waitForText(book, "林女士")), "删除"));
        until("the address deleted", () -> stored("addrs", "contact", "林女士") == null);
        // The deletion must show both on the server and in the list.
        until("the list without it", () -> text(book.getWindow().getDecorView(), "林女士") == null);
    }

    @Test
    public void anAddressWithoutAContactIsRefusedOnTheScreen() {
        CreateNewOrderActivity create = createScreen();
        AddressListActivity book = Session.tapOpen(create, create.findViewById(R.id.tvAddressList));
        EditAddressActivity edit = Session.tapOpen(book, text(DineInTest.row(waitForText(book, "林女士")), "编辑"));
        EditAddressBinding form = DataBindingUtil.findBinding(edit.findViewById(R.id.btSave));
        form.etContact.setText("");
        Wait.click(form.btSave);
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // 林女士 is addr_id "3", and she keeps her contact because the empty form was refused.
        assertEquals("林女士", stored("addrs", "addr_id", "3").get("contact").getAsString());
    }

    @Test
    public void theErrandListsShowOrdersByStateWithTheirPlatform() {
        MainActivity main = errandTab();
        View row = DineInTest.row(waitForText(main, "郑女士"));
        ImageView platform = row.findViewById(R.id.iv_order_type);
        // A 美团 order's row shows the icon_meituan image, checked by the resource the drawable was
        // built from.
        assertEquals(R.mipmap.icon_meituan, shadowOf(platform.getDrawable()).getCreatedFromResId());
        // 周女士 is not on the first page; she appears only under 待配送.
        assertNull(text(main.getWindow().getDecorView(), "周女士"));
        Wait.click(tab(main, R.id.tvWaiteDelivery));
        waitForText(main, "周女士");
        waitForText(main, "孙女士");
        Wait.click(tab(main, R.id.tvComplete));
        waitForText(main, "钱先生");
        waitForText(main, "赵女士");
    }

    @Test
    public void acceptingFromTheListMovesTheOrderToDelivery() {
        MainActivity main = errandTab();
        View row = DineInTest.row(waitForText(main, "郑女士"));
        Wait.click(text(row, "接单"));
        until("the list without it", () -> text(main.getWindow().getDecorView(), "郑女士") == null);
        // Accepting an errand order sets its status to "2", and the toast confirms it.
        assertEquals("2", order("3007").get("order_status").getAsString());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDetailAddsATipToTheDeliveryFee() {
        MainActivity main = errandTab();
        Wait.click(tab(main, R.id.tvWaiteDelivery));
        ThreeOrderDetailActivity detail = Session.tapOpen(main, DineInTest.row(waitForText(main, "周女士")));
        // getGlobalVisibleRect returns true only for views that are at least partly on screen, so
        // both the button and the order details must fit. The tall screen from Config allows this.
        assertTrue("the button on screen", waitForText(detail, "取消配送").getGlobalVisibleRect(new Rect()));
        assertTrue("the order on screen", detail.findViewById(R.id.tv_receive_person_name).getGlobalVisibleRect(new Rect()));
        Wait.click(waitForText(detail, "追加小费"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        // An empty tip is refused on the dialog, and the dialog stays open.
        Wait.click(confirm);
        assertEquals("请输入小费", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("3");
        Wait.click(confirm);
        // After adding 3, the stub's tip for order 3005 reads "5".
        until("the tip added", () -> "5".equals(order("3005").get("tip").getAsString()));
        // The detail screen reloads and shows the fee 10 and the tip 5 in the app's currency
        // format.
        waitForText(detail, CurrencyFormatter.getInstance().format(10) + "小费" + CurrencyFormatter.getInstance().format(5) + "元");
    }

    @Test
    public void askingForDeliveryChargesTheShopsErrandFee() {
        // The shop's errand fee is set before the tab loads, so 申请配送 should charge 8 with no tip.
        account().getAsJsonObject("shop").addProperty("min_pei", "8.00");
        MainActivity main = errandTab();
        Wait.click(tab(main, R.id.tvWaiteDelivery));
        Wait.click(text(DineInTest.row(waitForText(main, "吴先生")), "申请配送"));
        String fee = CurrencyFormatter.getInstance().format(8) + "小费" + CurrencyFormatter.getInstance().format(0) + "元";
        until("the row's fee", () -> text(DineInTest.row(waitForText(main, "吴先生")), fee) != null);
    }

    @Test
    public void anActionOnAnOrderThatChangedMeanwhileIsRefusedWithTheServersMessage() {
        MainActivity main = errandTab();
        View row = DineInTest.row(waitForText(main, "郑女士"));
        // The order's status changes on the server after its row is shown, so the row still offers
        // 接单.
        order("3007").addProperty("order_status", "-1");
        Wait.click(text(row, "接单"));
        until("the refusal", () -> "订单状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        // The refused action left the server's status as it was.
        assertEquals("-1", order("3007").get("order_status").getAsString());
    }

    @Test
    public void theListPagesOnLoadMore() {
        JsonArray orders = account().getAsJsonArray("other_orders");
        for (int i = 0; i < 10; i++) {
            // Ten copies of the order at index 6 (3007 in this test), each with a new order id
            // from 4000 to 4009 and a contact 顾客0 to 顾客9.
            JsonObject o = orders.get(6).getAsJsonObject().deepCopy();
            o.addProperty("order_id", String.valueOf(4000 + i));
            o.addProperty("contact", "顾客" + i);
            orders.add(o);
        }
        MainActivity main = errandTab();
        waitForText(main, "顾客9");
        SmartRefreshLayout refresh = DineInTest.ancestor(waitForText(main, "顾客9"), SmartRefreshLayout.class);
        ListView list = refresh.findViewById(R.id.list_view);
        // The first page holds ten rows, all of them copies. 3007 comes 11th, on page 2.
        assertEquals(10, list.getAdapter().getCount());
        refresh.autoLoadMore();
        until("page 2", () -> list.getAdapter().getCount() == 11);
        assertEquals("3007", ((OrderAdapter) list.getAdapter()).getItems().get(10).order_id);
        // Waits for the footer to return to the idle state, so the second autoLoadMore begins a
        // new load rather than meeting the one just finished.
        until("the footer back", () -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // The third page is empty, and the app reports that there is no more data.
        until("the end of the list", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
