/*
 * Robolectric tests of receipt printing and printer setup. Each test starts with Bluetooth
 * switched on through the shadow adapter and a state broadcast, location permissions granted, and
 * the static saved BLE MAC cleared. Tests seed Hawk keys (connected BLE MAC, copy count, cloud
 * printer state) or the server's per-account printers array, then tap through the screens. They
 * check the result in the server's printers and print_jobs arrays, or in the GBK text that
 * StandInPrinter received. printed runs the BleService start that the screen recorded and gathers
 * the receipts, and row lays out a list until a row with the wanted tv_name appears.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.clj.fastble.StandInPrinter;
import com.common.activity.PrintSettingActivity;
import com.common.pojo.BluetoothBean;
import com.common.service.BleService;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import lib.bluetooth.helper.BluetoothHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.time.Duration;

import stubserver.StubServer;

/** Printing: printer setup (Bluetooth LE and cloud printers), printing an order's receipt, by hand and on a new order; the older
 * classic-Bluetooth printer screens. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * The app's own server instance, whose printers and print_jobs arrays the tests read and edit
     * directly.
     */
    private final StubServer server = TestApplication.server;

    @Before
    public void bluetoothOnAndLocationGranted() {
        BluetoothBean.setConnectBlutoothMac(null); // a static that a new process would start without
        bluetooth(true);
        // Both location permissions are granted, since the tests that open the print settings
        // expect their printer scan to list the BLE printer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void settle() {
        Wait.settle();
    }

    /** Switches the adapter and tells the app as the system does. */
    private static void bluetooth(boolean on) {
        // setEnabled only changes the shadow adapter. The broadcast carries the matching state to
        // the app's receivers, and settling lets them run before the test goes on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        Wait.settle();
    }

    private static PrintSettingActivity openPrintSettings() {
        // Logs in, switches to the 我的 page, and taps the print-settings entry, returning the
        // screen it opens.
        MainActivity main = Session.logInToMain();
        Wait.click(main.findViewById(R.id.ll_mine));
        return Session.tapOpen(main, main.findViewById(R.id.ll_print_set));
    }

    /** The row of a list (printers here, places in MapTest) that shows name in its tv_name, once it is there. */
    static View row(Activity activity, int list, String name) {
        ViewGroup rv = activity.findViewById(list);
        View[] row = new View[1];
        Wait.until("row " + name, () -> {
            // A recycler creates its child views only on layout, so every poll measures and lays
            // out at a fixed 1080×1920 before reading the children.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
                // Rows without a tv_name are skipped, and names must match exactly. The
                // one-element array lets the lambda hand the row out, and the assignment's value
                // is non-null, so a match ends the wait.
                if (t != null && name.equals(t.getText().toString())) return (row[0] = rv.getChildAt(i)) != null;
            }
            return false;
        });
        return row[0];
    }

    private JsonObject printer(String platId) {
        // Finds the seeded account's cloud printer by plat_id and returns the live object, so
        // edits reach the server. An unknown id throws with that id.
        for (var p : server.state().accounts.get(server.seedMobile()).getAsJsonArray("printers"))
            if (platId.equals(p.getAsJsonObject().get("plat_id").getAsString())) return p.getAsJsonObject();
        throw new AssertionError(platId);
    }

    @Test
    public void printSettingsFindTheBlePrinterConnectItAndSwitchCloudPrinters() {
        PrintSettingActivity screen = openPrintSettings();
        Wait.click(row(screen, R.id.rv_ble, StandInPrinter.MAC).findViewById(R.id.iv_connect));
        // Half a second of looper time lets the connection's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Wait.until("the printer connected", () -> StandInPrinter.MAC.equals(Hawk.get("connectedBluetooth")));
        // After a connect the copy count is "1", with no count seeded beforehand.
        assertEquals("1", Hawk.get("printCount"));

        Wait.click(row(screen, R.id.rv_cloud, "易联云打印机").findViewById(R.id.iv_connect));
        // Tapping connect on this cloud row sets printer 2's status to "1" on the server.
        Wait.until("printer 2 on", () -> "1".equals(printer("2").get("status").getAsString()));
        // Printer 1's copy count on the server becomes 3 after the add tap.
        Wait.click(row(screen, R.id.rv_cloud, "飞鹅云打印机").findViewById(R.id.iv_add));
        Wait.until("printer 1 prints 3 copies", () -> "3".equals(printer("1").get("num").getAsString()));
    }

    @Test
    public void switchingOnACloudPrinterTheServerNoLongerHasShowsTheServersList() {
        PrintSettingActivity screen = openPrintSettings();
        // The view is captured while its row still exists. Then the printer is removed
        // server-side, so the tap acts on a printer the server no longer has.
        View gone = row(screen, R.id.rv_cloud, "易联云打印机").findViewById(R.id.iv_connect);
        server.state().accounts.get(server.seedMobile()).getAsJsonArray("printers").remove(printer("2"));
        Wait.click(gone);
        ViewGroup list = screen.findViewById(R.id.rv_cloud);
        Wait.until("the list reloaded", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Reloaded from the server, the list keeps only the remaining printer.
            return list.getChildCount() == 1
                    && "飞鹅云打印机".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        });
    }

    @Test
    public void aSavedPrinterThatIsGoneIsStillListedAndConnectingToItFails() {
        Hawk.put("connectedBluetooth", "DC:0D:30:00:00:09");
        PrintSettingActivity screen = openPrintSettings();
        // Waiting for the scanned printer's row first lets the scan finish before the saved row is
        // looked up.
        row(screen, R.id.rv_ble, StandInPrinter.MAC);
        View saved = row(screen, R.id.rv_ble, "DC:0D:30:00:00:09").findViewById(R.id.iv_connect);
        Wait.click(saved); // marked as connected: the first tap lets it go
        Wait.click(saved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Wait.until("the failure", () -> ShadowToast.showedToast(screen.getString(R.string.连接失败)));
        // The failed connect clears the saved MAC.
        assertEquals(null, Hawk.get("connectedBluetooth"));
    }

    @Test
    public void printSettingsWithBluetoothOffSayToSwitchItOn() {
        // Bluetooth is off before the screen opens, so its start-up check finds it off.
        bluetooth(false);
        openPrintSettings();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.蓝牙未打开请先打开蓝牙),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void mainScreenSendsTheStoredCloudPrinterStateAtStart() {
        // Cloud printer state as the main screen finds it stored: status "1", printer id "2", 4
        // copies.
        Hawk.put("connected_cloud_status", "1");
        Hawk.put("connected_cloud_printId", "2");
        Hawk.put("connected_cloud_num", "4");
        Session.logInToMain();
        Wait.until("printer 2 on with 4 copies", () -> "1".equals(printer("2").get("status").getAsString())
                && "4".equals(printer("2").get("num").getAsString()));
    }

    /** The order's detail screen, loaded, as the order list opens it (MapTest too). */
    static OrderDetailActivity openOrder(String orderId) {
        Session.logInToMain();
        // Logging in first leaves a session for the detail screen's request. right_tv becomes
        // visible once the order has loaded.
        OrderDetailActivity detail = Session.open(OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        Wait.until("the order", () -> detail.findViewById(R.id.right_tv).getVisibility() == View.VISIBLE);
        Wait.settle();
        return detail;
    }

    /** Whether a text view in the tree holds text (the detail screens fill theirs once their order is in). */
    private static boolean shows(View view, String text) {
        // Depth-first search of the view tree; a TextView matches when its text contains the
        // string, not only when it equals it.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Runs the print service on what the screen asked it, until the printer has got count receipts (each naming item once); their text. */
    private static String printed(Activity screen, String item, int count) {
        Intent[] intent = new Intent[1];
        // Recorded starts that are not BleService are taken and dropped until the BleService start
        // turns up.
        Wait.until("the print service", () -> (intent[0] = shadowOf(screen).getNextStartedService()) != null
                && BleService.class.getName().equals(intent[0].getComponent().getClassName()));
        Robolectric.buildService(BleService.class, intent[0]).create().startCommand(0, 1);
        StringBuilder text = new StringBuilder();
        Wait.until(count + " receipts", () -> {
            // Each poll appends whatever the printer received since the last take, decoded as GBK.
            text.append(new String(StandInPrinter.take(), Charset.forName("GBK")));
            // A split with limit -1 keeps trailing empty parts, so parts minus one equals the
            // occurrences. Example: "a宫保鸡丁b宫保鸡丁" splits into "a", "b" and "", giving 2.
            return text.toString().split(item, -1).length - 1 == count;
        });
        return text.toString();
    }

    @Test
    public void printingAnOrderWritesItsReceiptToTheConnectedPrinterAsManyTimesAsSet() {
        Hawk.put("connectedBluetooth", StandInPrinter.MAC);
        // A count of "2" makes the item appear twice in the collected text.
        Hawk.put("printCount", "2");
        OrderDetailActivity detail = openOrder("1001");
        Wait.click(detail.findViewById(R.id.right_tv));
        String receipt = printed(detail, "宫保鸡丁", 2);
        for (String s : new String[]{"#1", "宫保鸡丁", "22.00", "酸梅汤", "示例路8号", "3单元502", "王先生", "13900000001", "少放辣"})
            assertTrue(s + " in " + receipt, receipt.contains(s));
    }

    @Test
    public void theReceiptOfAnOrderPackedInTwoBagsNamesEachBag() {
        Hawk.put("connectedBluetooth", StandInPrinter.MAC);
        Hawk.put("printCount", "1");
        OrderDetailActivity detail = openOrder("1001");
        Wait.click(detail.findViewById(R.id.right_tv));
        String receipt = printed(detail, "宫保鸡丁", 1);
        // The order must be bag 1, then its item, then bag 2, then bag 2's item, so each bag heads
        // its own items.
        int bag1 = receipt.indexOf("1号袋"), bag2 = receipt.indexOf("2号袋");
        assertTrue(receipt, 0 <= bag1 && bag1 < receipt.indexOf("宫保鸡丁")
                && receipt.indexOf("宫保鸡丁") < bag2 && bag2 < receipt.indexOf("酸梅汤"));
    }

    @Test
    public void dineInAndErrandOrdersPrintTheirOwnReceipts() {
        Hawk.put("connectedBluetooth", StandInPrinter.MAC);
        Hawk.put("printCount", "1");
        Session.logInToMain();
        TangShiOrderDetailActivity dineIn = Session.open(TangShiOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "2001"));
        // The screen's text appears once the dine-in order has loaded, which is the signal to
        // print.
        Wait.until("the dine-in order", () -> shows(dineIn.getWindow().getDecorView(), "A1"));
        Wait.click(dineIn.findViewById(R.id.right_tv));
        String receipt = printed(dineIn, "宫保鸡丁", 1);
        assertTrue(receipt, receipt.contains("堂食单") && receipt.contains("96"));
        ThreeOrderDetailActivity errand = Session.open(ThreeOrderDetailActivity.newIntent("3001", RuntimeEnvironment.getApplication()));
        Wait.until("the errand order", () -> shows(errand.getWindow().getDecorView(), "人民路8号"));
        Wait.click(errand.findViewById(R.id.right_tv));
        // The errand receipt is counted by its heading, not by an item.
        receipt = printed(errand, "三方单", 1);
        assertTrue(receipt, receipt.contains("人民路8号") && receipt.contains("鱼香肉丝") && receipt.contains("35"));
    }

    @Test
    public void printingWithCloudPrintersOnSendsTheOrderToEachPrinterThatIsOn() {
        // The Hawk key "2" holds printer 2's copy count, and the job sent for it carries num "3".
        Hawk.put("2", 3);
        // Printer 2 is switched on in the server state, so two printers are on when printing
        // starts.
        printer("2").addProperty("status", "1");
        OrderDetailActivity detail = openOrder("1001");
        Wait.click(detail.findViewById(R.id.right_tv));
        // One job is posted for each printer that is on.
        Wait.until("two print jobs", () -> server.state().accounts.get(server.seedMobile()).getAsJsonArray("print_jobs").size() == 2);
        String jobs = server.state().accounts.get(server.seedMobile()).getAsJsonArray("print_jobs").toString();
        assertTrue(jobs, jobs.contains("{\"order_id\":\"1001\",\"plat_id\":\"1\",\"num\":\"1\"}"));
        assertTrue(jobs, jobs.contains("{\"order_id\":\"1001\",\"plat_id\":\"2\",\"num\":\"3\"}"));
    }

    @Test
    public void printingWithNoPrinterLeadsToThePrinterSettings() {
        // With printer 1 off and no BLE MAC saved, no printer is available.
        printer("1").addProperty("status", "0");
        OrderDetailActivity detail = openOrder("1001");
        Wait.click(detail.findViewById(R.id.right_tv));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.打印机未连接请先进行连接),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the printer settings.
        Wait.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(PrintSettingActivity.class.getName(), Session.nextStarted(detail).getComponent().getClassName());
    }

    /** With 自动接单 and 自动打印 switched on in 我的, a new order's push arrives. */
    private static MainActivity newOrderWithAutoPrint(String orderId, String from) {
        MainActivity main = Session.logInToMain();
        Wait.click(main.findViewById(R.id.ll_mine));
        Wait.click(main.findViewById(R.id.tb_auto_receive));
        // tb_auto_receive and tb_set are tapped in that order on the 我的 page before the push is
        // sent.
        Wait.click(main.findViewById(R.id.tb_set));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"newOrder\",\"order_id\":\"" + orderId + "\",\"from\":\"" + from + "\"}"));
        return main;
    }

    @Test
    public void aNewOrderIsAcceptedAndPrintedWithAutoPrintOn() {
        Hawk.put("connectedBluetooth", StandInPrinter.MAC);
        Hawk.put("printCount", "1");
        // A waimai order's receipt is printed after auto-accept.
        String receipt = printed(newOrderWithAutoPrint("1001", "waimai"), "宫保鸡丁", 1);
        assertTrue(receipt, receipt.contains("示例路8号"));
    }

    @Test
    public void aNewDineInOrderIsAcceptedAndPrintedThroughItsOwnRequest() {
        Hawk.put("is_first_enter", false); // the privacy consent was given: the push registration id is read
        Hawk.put("connectedBluetooth", StandInPrinter.MAC);
        Hawk.put("printCount", "1");
        // A dinein order goes through its own request, and its receipt carries the dine-in
        // heading.
        String receipt = printed(newOrderWithAutoPrint("2003", "dinein"), "红烧肉", 1);
        assertTrue(receipt, receipt.contains("堂食单"));
    }

    @Test
    public void autoPrintWithoutAPrinterSaysSo() {
        newOrderWithAutoPrint("1001", "waimai");
        // With no printer saved, auto print only shows a toast.
        Wait.until("the toast", () -> ShadowToast.showedToast("打印机未设置"));
    }

    @Test
    public void theOlderPrinterScreensFindTheClassicPrinterConnectItAndSetTheCopies() {
        Session.logInToMain();
        PrintSetActivity screen = Session.open(new Intent(RuntimeEnvironment.getApplication(), PrintSetActivity.class));
        // Switching on classic Bluetooth printing starts the device search that fills device_lv.
        Wait.click(screen.findViewById(R.id.tb_bluetooth_print));
        ListView devices = screen.findViewById(R.id.device_lv);
        Wait.until("the printer found", () -> devices.getAdapter().getCount() == 1);
        // performItemClick takes a freshly bound row for position 0.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        // A connect stores the printer's MAC under "connect".
        Wait.until("the printer connected", () -> BluetoothHelper.PRINTER_MAC.equals(Hawk.get("connect")));
        assertTrue(ShadowToast.showedToast("已连接"));

        BluPrintSetActivity copies = Session.tapOpen(screen, screen.findViewById(R.id.right_tv));
        // The copy count goes from 1 to 2.
        Wait.click(copies.findViewById(R.id.printer_add));
        assertEquals(2, (int) Hawk.get("print_num"));
        Wait.click(copies.findViewById(R.id.printer_sub));
        // The second subtract, at 1, is refused with a toast and the count stays 1.
        Wait.click(copies.findViewById(R.id.printer_sub));
        assertEquals("不能再减啦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) Hawk.get("print_num"));
    }

    @Test
    public void tappingTheConnectedClassicPrinterAgainKeepsItConnected() {
        MainActivity main = Session.logInToMain();
        PrintSetActivity screen = Session.open(new Intent(RuntimeEnvironment.getApplication(), PrintSetActivity.class));
        Wait.click(screen.findViewById(R.id.tb_bluetooth_print));
        ListView devices = screen.findViewById(R.id.device_lv);
        Wait.until("the printer found", () -> devices.getAdapter().getCount() == 1);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Wait.until("the printer connected", () -> BluetoothHelper.PRINTER_MAC.equals(Hawk.get("connect")));
        // Tapping the connected device again must keep the link, which the write below proves
        // through the main screen's helper.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        main.getBluetoothHelper().write(new byte[]{0x1b, 0x40});
        assertArrayEquals(new byte[]{0x1b, 0x40}, BluetoothHelper.takePrinted());
    }

    @Test
    public void theMainScreenReconnectsAtItsStartToTheClassicPrinterSavedInThePrinterList() {
        Session.logInToMain();
        PrintNewSetActivity screen = Session.open(new Intent(RuntimeEnvironment.getApplication(), PrintNewSetActivity.class));
        // The screen's first started activity gets RESULT_OK, as if the user allowed Bluetooth.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null); // Bluetooth allowed
        ViewGroup devices = screen.findViewById(R.id.lv_blu);
        Wait.until("the printer found", () -> {
            devices.measure(0, 0);
            devices.layout(0, 0, 1080, 1920);
            return devices.getChildCount() == 1;
        });
        Wait.click(devices.getChildAt(0).findViewById(R.id.tb_bluetooth_print));
        Wait.until("the printer connected", () -> BluetoothHelper.PRINTER_MAC.equals(Hawk.get("connect")));

        // A new main screen started after the printer was saved reconnects at start, so its
        // helper's write reaches the printer.
        MainActivity main = Session.logInToMain();
        main.getBluetoothHelper().write(new byte[]{0x1b, 0x40});
        assertArrayEquals(new byte[]{0x1b, 0x40}, BluetoothHelper.takePrinted());
    }
}
