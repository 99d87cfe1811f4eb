/*
 * Drives the order detail screen end to end under Robolectric. Each test reaches an order from the
 * main screen, through a list tab, the scanner or the typed-code page. It then presses bottom-bar
 * buttons or answers dialogs, and checks both the views and the order's fields as read through
 * OrdersTest.order and field. The helpers find buttons by their visible text and wait for the bar
 * to show the next state's buttons. When a started screen returns a result, the test delivers it
 * back with receiveResult itself. Every test ends by letting pending work settle.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.OrdersTest.field;
import static com.dorronor.waimaibiz.activity.OrdersTest.order;
import static com.dorronor.waimaibiz.activity.OrdersTest.orderManager;
import static com.dorronor.waimaibiz.activity.OrdersTest.shown;
import static com.dorronor.waimaibiz.activity.OrdersTest.mainScreen;
import static com.dorronor.waimaibiz.activity.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An order's detail, opened from the main screen's lists, and each of its actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Index i picks both the tab view clicked in openFromList and the i-th fragment of the order
     * manager, so this order must match getFragments(); the tests use indices 0 to 4.
     */
    private static final int[] TABS = {R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order,
            R.id.ll_reminder_order, R.id.ll_back_order};
    /**
     * Set by openFromList and the scanner tests, so the main screen stays referenced for the rest
     * of the test.
     */
    private MainActivity main;

    /** Logs in, picks the list's tab and taps the order's row; returns its loaded detail. */
    private OrderDetailActivity openFromList(int tab, String orderId) {
        main = mainScreen();
        // The tab is clicked before its fragment is read, so the list being searched is the one on
        // display.
        Wait.click(orderManager(main).requireView().findViewById(TABS[tab]));
        Fragment page = orderManager(main).getFragments().get(tab);
        // The list fills asynchronously, so the row's position is read only after the id appears
        // in what the page shows.
        Wait.until("the order in its list", () -> shown(page).contains(orderId));
        ListView list = page.requireView().findViewById(R.id.list_view);
        int position = shown(page).indexOf(orderId);
        // The row view comes straight from the adapter, because the list has never been laid out
        // and has no child views to click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The detail is the activity the main screen started last; it is opened from its intent,
        // not found among running activities.
        OrderDetailActivity detail = (OrderDetailActivity) next(main);
        // Waiting for the id in tv_order_id means the detail has finished loading this order, not
        // just that the screen exists.
        Wait.until("the order's detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_order_id).contains(orderId));
        return detail;
    }

    /** The texts of the detail's bottom buttons. */
    private static List<String> buttons(Activity detail) {
        ViewGroup bar = detail.findViewById(R.id.ll_bottom);
        List<String> texts = new ArrayList<>();
        // The visibility check sits in the loop condition, so a hidden bar gives an empty list
        // even if it still has children; awaitButtons with no names therefore waits for the bar to
        // hide or empty.
        for (int i = 0; bar.getVisibility() == View.VISIBLE && i < bar.getChildCount(); i++)
            texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        return texts;
    }

    /**
     * Clicks the first bottom-bar child whose text equals the label exactly, then returns; later
     * children with the same text are never pressed.
     */
    private static void press(Activity detail, String button) {
        ViewGroup bar = detail.findViewById(R.id.ll_bottom);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(button)) {
                Wait.click(bar.getChildAt(i));
                return;
            }
        // The failure lists the labels currently shown, so a test that pressed a button the
        // order's state no longer offers reports which buttons were there.
        throw new AssertionError("no button " + button + " in " + buttons(detail));
    }

    /** The status label of the detail. */
    private static String status(Activity detail) {
        return text(detail.getWindow().getDecorView(), R.id.tv_order_status_label);
    }

    /** Presses a bottom button and waits for the buttons of the order's next state. */
    private static void pressThenSee(Activity detail, String button, String... next) {
        press(detail, button);
        awaitButtons(detail, next);
    }

    /**
     * Compares the whole list in order, so an extra, missing or reordered button keeps the wait
     * going until Wait.until gives up.
     */
    private static void awaitButtons(Activity detail, String... expected) {
        Wait.until("the buttons " + List.of(expected), () -> buttons(detail).equals(List.of(expected)));
    }

    /**
     * Only the most recent toast is compared, so an earlier toast with the same text does not
     * count once a newer one has replaced it.
     */
    private static void awaitToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the latest dialog's text box and taps its button. */
    private static void answer(int box, String text, int button) {
        // Uses the dialog opened last, so it must run after the press that opens the dialog, and
        // again on that dialog when it stays open after a refused answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(box)).setText(text);
        Wait.click(dialog.findViewById(button));
    }

    /**
     * Combines the two Session helpers; tests that must later hand a result back keep the intent
     * and call them separately instead.
     */
    private static Activity next(Activity from) {
        return Session.open(Session.nextStarted(from));
    }

    @After
    public void settle() {
        // Runs after every test, so work a test leaves pending finishes before the next one
        // starts.
        Wait.settle();
    }

    @Test
    public void theDetailShowsTheOrderAndTheButtonsOfItsState() {
        OrderDetailActivity detail = openFromList(0, "1001");
        View screen = detail.getWindow().getDecorView();
        assertEquals("#1", text(screen, R.id.tv_order_num));
        assertEquals("待接单", status(detail));
        assertEquals("王先生", text(screen, R.id.tv_receive_person_name));
        assertEquals("示例路8号3单元502", text(screen, R.id.tv_address));
        assertEquals("1.2km", text(screen, R.id.tv_distance));
        // two baskets: their headers and three products
        assertEquals(5, ((ViewGroup) detail.findViewById(R.id.ll_goods_info_container)).getChildCount());
        assertTrue(text(screen, R.id.tv_customer_pay).contains("46"));
        assertEquals(List.of("取消订单", "接单"), buttons(detail));
    }

    @Test
    public void acceptingAnOrderMovesItOnAndAReservedOneAsksFirst() {
        OrderDetailActivity detail = openFromList(0, "1001");
        // After acceptance the order's status field moves from "0" to "1", and the bar swaps to
        // three buttons.
        pressThenSee(detail, "接单", "取消订单", "准备出餐", "开始配送");
        assertEquals("1", field(order("1001"), "order_status"));

        Activity reserved = openFromList(0, "1003");
        press(reserved, "接单");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The reserved order first shows a confirmation dialog; the status is still "0" at this
        // point, so the press alone changes nothing.
        assertEquals("0", field(order("1003"), "order_status"));
        Wait.click(confirm.findViewById(R.id.confirm_positive));
        awaitButtons(reserved, "取消订单", "准备出餐", "开始配送");
    }

    @Test
    public void anActionTheOrdersStateNoLongerAllowsShowsTheServersMessage() {
        OrderDetailActivity detail = openFromList(0, "1001");
        // The order record changes behind the open detail, so the screen still offers the button
        // while the order no longer allows it.
        order("1001").addProperty("order_status", "1"); // accepted meanwhile on another device
        press(detail, "接单");
        awaitToast("订单已被处理，不能接单");
        // The refused action leaves the status that was set behind the screen untouched.
        assertEquals("1", field(order("1001"), "order_status"));
    }

    @Test
    public void rejectingSendsTheChosenReasonAndBackingOutSendsNothing() {
        OrderDetailActivity detail = openFromList(0, "1002");
        press(detail, "取消订单");
        Intent ask = Session.nextStarted(detail);
        Activity reasons = Session.open(ask);
        Wait.click(reasons.findViewById(R.id.ivBack));
        // Robolectric does not pass a finished activity's result back by itself, so the reasons
        // page's result code and intent are delivered to the detail by hand.
        shadowOf(detail).receiveResult(ask, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        Wait.settle();
        // Backing out of the reasons page must leave the order unrejected, with its status still
        // "0".
        assertEquals("0", field(order("1002"), "order_status"));

        press(detail, "取消订单");
        ask = Session.nextStarted(detail);
        reasons = Session.open(ask);
        RecyclerView list = reasons.findViewById(R.id.rvList);
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition(2) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Picks the third reason in the list, whose text the test later expects in cancel_reason.
        Wait.click(list.findViewHolderForAdapterPosition(2).itemView);
        Wait.click(reasons.findViewById(R.id.tvConfirm));
        shadowOf(detail).receiveResult(ask, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        Wait.until("the rejected order", () -> field(order("1002"), "order_status").equals("-1"));
        assertEquals("超出配送范围", field(order("1002"), "cancel_reason"));
        // A rejected order shows no bottom buttons, so the wait is for an empty bar.
        awaitButtons(detail);
    }

    @Test
    public void foodReadyLeavesTheShopToStartDelivery() {
        OrderDetailActivity detail = openFromList(1, "1004");
        pressThenSee(detail, "准备出餐", "取消订单", "开始配送");
        assertEquals("2", field(order("1004"), "order_status"));
    }

    @Test
    public void startingDeliveryLeavesTheShopToConfirmIt() {
        OrderDetailActivity detail = openFromList(1, "1005");
        pressThenSee(detail, "开始配送", "确认送达");
        assertEquals("3", field(order("1005"), "order_status"));
    }

    @Test
    public void confirmingDeliveryEndsTheShopsPart() {
        OrderDetailActivity detail = openFromList(1, "1006");
        pressThenSee(detail, "确认送达");
        assertEquals("已送达", status(detail));
    }

    /** Presses a refund button and answers its dialog. */
    private static void refund(Activity detail, String button, String answer) {
        press(detail, button);
        answer(R.id.et_msg, answer, R.id.tv_confirm);
    }

    @Test
    public void agreeingToARefundTakesAnAmountTheServerChecks() {
        OrderDetailActivity detail = openFromList(4, "1010");
        refund(detail, "同意退款", "100");
        // An amount of "100" is refused with the server's message, and refund_status stays "1".
        awaitToast("退款金额不正确");
        assertEquals("1", field(order("1010"), "refund_status"));
        refund(detail, "同意退款", "45");
        awaitButtons(detail);
        // The accepted amount "45" moves refund_status from "1" to "2" and hides the bar.
        assertEquals("2", field(order("1010"), "refund_status"));
        assertEquals("已退款", status(detail));
    }

    @Test
    public void refusingARefundNeedsAReason() {
        OrderDetailActivity detail = openFromList(4, "1011");
        refund(detail, "拒绝退款", "");
        // An empty reason is refused by the app with its own string resource, so the same dialog
        // is answered again below.
        awaitToast(detail.getString(R.string.请输入说明));
        answer(R.id.et_msg, "餐已出，无法退款", R.id.tv_confirm);
        awaitButtons(detail, "取消订单", "准备出餐", "开始配送");
        // Refusing returns the order to the three buttons of an accepted one and sets
        // refund_status to "-1".
        assertEquals("-1", field(order("1011"), "refund_status"));
    }

    @Test
    public void oneItemCanBeRefundedOnce() {
        OrderDetailActivity detail = openFromList(1, "1004");
        ViewGroup goods = detail.findViewById(R.id.ll_goods_info_container);
        // The first child of the goods container is the first item's row, which here carries a
        // visible refund label.
        TextView refund = goods.getChildAt(0).findViewById(R.id.tv_refund);
        assertEquals(View.VISIBLE, refund.getVisibility());
        assertEquals("退款", refund.getText().toString());
        Wait.click(refund);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        Wait.click(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The row is looked up again on every poll instead of reusing refund, so the check still
        // holds if the container's rows are rebuilt.
        Wait.until("the refunded item", () -> "已退款".equals(((TextView) ((ViewGroup) detail.findViewById(R.id.ll_goods_info_container))
                .getChildAt(0).findViewById(R.id.tv_refund)).getText().toString()));
    }

    @Test
    public void aHurryUpGetsTheChosenReply() {
        OrderDetailActivity detail = openFromList(3, "1009");
        press(detail, "回复催单");
        Activity reply = next(detail);
        // rb_one selects the first reply; the order's cui_reply field must then hold that reply's
        // string resource.
        Wait.click(reply.findViewById(R.id.rb_one));
        Wait.click(reply.findViewById(R.id.bt_keep));
        awaitToast(reply.getString(R.string.催单回复成功));
        assertEquals(reply.getString(R.string.你的外卖已送出请留意电话), field(order("1009"), "cui_reply"));
        // After a successful reply the reply screen closes itself.
        assertTrue(reply.isFinishing());
    }

    @Test
    public void theDetailsCodeDialogWritesOffThePickupCodeOnce() {
        OrderDetailActivity detail = openFromList(2, "1007");
        press(detail, "验证核销");
        // The code is typed into the detail's own code dialog, and a match opens the write-off
        // page as the detail's next activity.
        answer(R.id.second_code_input, "100700000000001", R.id.second_code_positive);
        Activity resume = next(detail);
        assertEquals("100700000000001", text(resume.getWindow().getDecorView(), R.id.tv_order_verify_code));
        // the write-off page offers no refund of an item
        assertEquals(View.GONE, ((ViewGroup) resume.findViewById(R.id.ll_goods_info_container)).getChildAt(0).findViewById(R.id.tv_refund).getVisibility());
        Wait.click(resume.findViewById(R.id.tv_confirm));
        awaitToast(resume.getString(R.string.核销成功));
        // Confirming on the write-off page sets the status field to "8".
        assertEquals("8", field(order("1007"), "order_status"));

        press(detail, "验证核销");
        answer(R.id.second_code_input, "100700000000001", R.id.second_code_positive);
        // Typing the same code a second time is refused with the server's message, so each code
        // writes off only once.
        awaitToast("该核销码已使用");
    }

    @Test
    public void aTypedCodeOfTheWrongLengthIsRefusedAndAFullOneOpensTheOrder() {
        main = mainScreen();
        Wait.click(orderManager(main).requireView().findViewById(R.id.title_back));
        ScanOrderActivity scan = (ScanOrderActivity) next(main);
        Wait.click(scan.findViewById(R.id.tv_input));
        Intent ask = Session.nextStarted(scan);
        Activity typing = Session.open(ask);
        ((EditText) typing.findViewById(R.id.vc_code)).setText("10080000000000");
        Wait.click(typing.findViewById(R.id.bt_confirm));
        // The refusal toast is checked straight away with no wait, so the length check runs on the
        // click itself, before any lookup.
        assertEquals(typing.getString(R.string.请填写完整), ShadowToast.getTextOfLatestToast());
        ((EditText) typing.findViewById(R.id.vc_code)).setText("100800000000002");
        Wait.click(typing.findViewById(R.id.bt_confirm));
        // With all fifteen digits the page looks the code up and closes only once its order is
        // found.
        Wait.until("the code's order", typing::isFinishing);
        shadowOf(scan).receiveResult(ask, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());
        // The scanner receives the typing page's result and opens the order's page itself.
        Activity resume = next(scan);
        assertEquals("冯先生", text(resume.getWindow().getDecorView(), R.id.tv_customer_name));
    }

    @Test
    public void aScannedCodeOpensItsOrderAndAnUnknownOneShowsTheServersMessage() {
        main = mainScreen();
        Wait.click(orderManager(main).requireView().findViewById(R.id.title_back));
        ScanOrderActivity scan = (ScanOrderActivity) next(main);
        // Calling the scan callback directly skips the camera; an unknown code gets the server's
        // message, and the scanner keeps working for the next code.
        scan.onScanQRCodeSuccess("999999999999999");
        awaitToast("核销码不存在");
        scan.onScanQRCodeSuccess("100800000000002");
        Activity resume = next(scan);
        assertEquals("100800000000002", text(resume.getWindow().getDecorView(), R.id.tv_order_verify_code));
    }

    /** A camera preview frame (NV21: brightness, then colour) showing the code as a QR code. */
    private static byte[] frameShowing(Camera camera, String code) throws Exception {
        // The frame takes the preview size the scanner's camera reports, so the scanner decodes a
        // buffer of the size it expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is square with the frame's height as its side, so it fits the frame whenever
        // the preview is at least as wide as it is tall.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 keeps one brightness byte per pixel, then half as many colour bytes; a 640 by 480
        // preview, for example, gives 307200 plus 153600, or 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A value of 128 is neutral in both colour channels, so the colour half stays grey and
        // only the brightness plane carries the code.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
        return frame;
    }

    @Test
    public void aCodeKeptBeforeTheCameraIsNotScannedAgainWhileItsLookupIsPending() throws Exception {
        // Without camera info the scanner has no camera to open and would never ask for a preview
        // frame.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // a back camera
        try {
            main = mainScreen();
            Wait.click(orderManager(main).requireView().findViewById(R.id.title_back));
            ScanOrderActivity scan = (ScanOrderActivity) next(main);
            // The scanner view's camera is read by reflection so the test can feed frames to its
            // preview callback.
            Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.zxingview), "mCamera");
            byte[] frame = frameShowing(camera, "100800000000002");
            synchronized (TestApplication.server) { // the stand-in server answers nothing while its lock is held
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the scanner asks for one frame
                shadowOf(camera).invokePreviewCallback(frame);
                camera.setOneShotPreviewCallback(null); // as a camera does once it has given that frame
                Wait.until("the code read", () -> shadowOf(scan.getSystemService(Vibrator.class)).isVibrating());
                // Further idle time gives the scanner the chance to ask for another frame while
                // the lookup is still unanswered.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
                assertNull("the scanner asked for another frame", ReflectionHelpers.getField(shadowOf(camera), "previewCallback"));
            }
            // Leaving the synchronized block lets the lookup finish, and only then does the
            // order's page open.
            Activity resume = next(scan);
            assertEquals("100800000000002", text(resume.getWindow().getDecorView(), R.id.tv_order_verify_code));
        } finally {
            // Clears the camera info even if the test fails, so later tests do not find this
            // camera.
            ShadowCamera.clearCameraInfo();
        }
    }

    @Test
    public void thePhoneIconDialsTheRiderOrTheCustomer() {
        OrderDetailActivity detail = openFromList(1, "1006");
        Wait.click(detail.findViewById(R.id.iv_customer_call));
        Dialog call = ShadowDialog.getLatestDialog();
        // The rider's number is dialled through a started activity whose data is a tel: URI.
        Wait.click(call.findViewById(R.id.bt_rider));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13700000007", dial.getDataString());
        Wait.click(detail.findViewById(R.id.iv_customer_call));
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_call_customer));
        assertEquals("tel:13900000006", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void theStatusRowOpensTheOrdersLog() throws Exception {
        OrderDetailActivity detail = openFromList(0, "1001");
        pressThenSee(detail, "接单", "取消订单", "准备出餐", "开始配送");
        // Opened after acceptance, so the log page being checked shows the accepted state.
        Wait.click(detail.findViewById(R.id.cl_order_status));
        Intent log = Session.nextStarted(detail);
        assertEquals(IdentifyWebViewActivity.class.getName(), log.getComponent().getClassName());
        // The log screen is given the order's log_link unchanged as its "url" extra.
        assertEquals(field(order("1001"), "log_link"), log.getStringExtra("url"));
        // The page is fetched directly because the activity is only inspected through its intent,
        // and the web view itself never loads it.
        try (java.io.InputStream in = new java.net.URL(log.getStringExtra("url")).openStream()) { // the page its WebView loads
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(page, page.contains("1001") && page.contains("已接单"));
        }
    }

    @Test
    public void theQuestionMarkExplainsThePrice() {
        OrderDetailActivity detail = openFromList(0, "1001");
        Wait.click(detail.findViewById(R.id.iv_question));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Exact 1080 by 4000 specs give every dialog child a size, so the full view tree is built
        // before its texts are collected.
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        dialog.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(dialog, texts);
        // Only checks that these four texts are present somewhere, in any order; the failure
        // message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(List.of("商品金额", "39.00", "预计收入", "41.40")));
    }

    /**
     * Walks the tree depth-first, adding each TextView's text, including subclasses such as
     * buttons and edit texts, in drawing order.
     */
    private static void collectTexts(View view, List<String> texts) {
        // A TextView is not a ViewGroup, so recursion only goes through containers, and every text
        // view is visited exactly once.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
