/*
 * Robolectric tests of the shop dashboard and the 我的 tab, plus the settings screens reached from
 * them, checked against views and against the shop object of the stub server's seed account. Each
 * test starts from a logged-in main screen. tab shows a main-screen tab and returns its fragment's
 * view; nextScreen and poll take the next started screen, passing over intents without a
 * component; open combines a tap with opening that screen; choose picks an item of the latest
 * AlertDialog. placedToday re-dates orders so the dashboard's figures for today do not depend on
 * when the tests run. Screens started for a result get that result handed back with receiveResult.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.fragment.MineFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** The 店铺 and 我的 tabs and the shop screens they open, each reached from the main screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The static server the app talks to; tests change its shop data before screens load, then
     * read what the screens saved.
     */
    private final StubServer server = TestApplication.server;
    private MainActivity main;

    @Before
    public void logIn() {
        // Runs before each test, so every test starts at the main screen with a fresh login.
        main = Session.logInToMain();
    }

    @After
    public void settle() {
        // Runs after each test to give work a test started time to finish before the next one.
        Wait.settle();
    }

    private JsonObject shop() {
        // The seed account's "shop" object, read and changed in place by the tests.
        return server.state().accounts.get(server.seedMobile()).getAsJsonObject("shop");
    }

    /** Dates the orders named now and the shop's other orders two days back. */
    private void placedToday(String... ids) {
        // Seconds since the epoch. Every other order goes 2 × 86400 = 172800 seconds back; with
        // now at 1700000000 the rest get 1699827200, two days before.
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : server.state().accounts.get(server.seedMobile()).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Order ids are compared as strings, so the ids passed must match the stored text.
            o.addProperty("dateline", String.valueOf(List.of(ids).contains(o.get("order_id").getAsString()) ? now : now - 2 * 86400));
        }
    }

    /** Taps a tab of the main screen and returns its fragment's view once the fragment has loaded. */
    private View tab(int tabId, Class<? extends Fragment> type) {
        Wait.click(main.findViewById(tabId));
        // The first fragment of the requested type supplies the view; an AssertionError follows
        // when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type + " not shown");
    }

    private static void waitForText(View root, int id, String text) {
        Wait.until(text, () -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    private static void waitForToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen of the app that was started, if any; system pages (the battery-optimisation prompt) are passed over. */
    private static Intent poll(Activity activity) {
        // Drains the started-activity queue; intents with no component are discarded, so a later
        // poll does not see them again.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) return i;
        return null;
    }

    private static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which may only capture
        // effectively final variables.
        Wait.until("the next screen", () -> (next[0] = poll(activity)) != null);
        return next[0];
    }

    /** Taps an entry and opens the screen it starts. */
    private <T extends Activity> T open(View entry) {
        Wait.click(entry);
        // Screens opened this way are all started from the main activity.
        return Session.open(nextScreen(main));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Chooses an option of the picker dialog shown last. */
    private static void choose(int position) {
        // Clicks the item at that position of the list in the most recent AlertDialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    @Test
    public void theDashboardShowsTodaysFiguresAndItsEntriesOpenTheirScreens() {
        // The cancelled order 1014 is dated today too, so an order count of 2 shows that it is
        // left out.
        placedToday("1001", "1002", "1014"); // 1014 was cancelled
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        waitForText(shopTab, R.id.tv_order_count, "2");
        assertEquals("76.00", ((TextView) shopTab.findViewById(R.id.tv_turnover)).getText().toString());
        // With the seed flags the dine-in entry shows, and the live and cloud-order entries are
        // hidden.
        assertEquals(View.VISIBLE, shopTab.findViewById(R.id.iv_tangshi).getVisibility());
        assertEquals(View.GONE, shopTab.findViewById(R.id.iv_live).getVisibility());
        assertEquals(View.GONE, shopTab.findViewById(R.id.iv_yOrder).getVisibility());

        Wait.click(shopTab.findViewById(R.id.iv_duizhang));
        Intent web = nextScreen(main);
        assertEquals(IdentifyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The reconciliation entry opens the web screen with the URL in Api.RECONCILIATION.
        assertEquals(Api.RECONCILIATION, web.getStringExtra("url"));
        Wait.click(shopTab.findViewById(R.id.iv_shop_setting));
        assertEquals(ShopSettingActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void theDashboardFollowsTheShopsFlagsOnEachShowing() {
        String cloud = "http://" + server.host() + "/page/wmbiz/webview/bills/bills";
        // qiang_order_url is set before the tab loads, which both shows iv_yOrder and sets the URL
        // it opens.
        shop().addProperty("qiang_order_url", cloud);
        placedToday("1001");
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        waitForText(shopTab, R.id.tv_order_count, "1");
        assertEquals(View.VISIBLE, shopTab.findViewById(R.id.iv_yOrder).getVisibility());
        Wait.click(shopTab.findViewById(R.id.iv_yOrder));
        assertEquals(cloud, nextScreen(main).getStringExtra("url"));

        // The flags and the extra order change only on the server; switching to 我的 and back makes
        // the dashboard load again and show them.
        shop().addProperty("have_live", "1");
        shop().addProperty("have_dinein", "0");
        server.addNewOrder(server.seedMobile());
        tab(R.id.ll_mine, MineFragment.class);
        tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        waitForText(shopTab, R.id.tv_order_count, "2");
        assertEquals(View.VISIBLE, shopTab.findViewById(R.id.iv_live).getVisibility());
        assertEquals(View.GONE, shopTab.findViewById(R.id.iv_tangshi).getVisibility());
    }

    @Test
    public void closingTheShopOnMineChangesTheLabelAndTheServersState() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        waitForText(mine, R.id.tv_shop_name, "示例小馆");
        assertEquals(main.getString(R.string.营业中), ((TextView) mine.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_message_show).getVisibility());

        Wait.click(mine.findViewById(R.id.ll_work_status));
        // The third choice closes the shop: the server stores yy_status "0" and Hawk's "work"
        // becomes false.
        choose(2);
        waitForText(mine, R.id.tv_status, main.getString(R.string.打烊中));
        assertEquals("0", shop().get("yy_status").getAsString());
        assertEquals(false, Hawk.get("work"));

        Wait.click(mine.findViewById(R.id.ll_work_status));
        // The second choice opens the shop again.
        choose(1);
        waitForText(mine, R.id.tv_status, main.getString(R.string.营业中));
        assertEquals("1", shop().get("yy_status").getAsString());

        Wait.click(mine.findViewById(R.id.ll_service));
        // The support entry asks for confirmation before starting the dialer.
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive));
        Intent dial;
        // Other intents may come first, so the queue is drained until the dial intent; an empty
        // queue would fail with a NullPointerException.
        do dial = shadowOf(main).getNextStartedActivity(); while (!Intent.ACTION_DIAL.equals(dial.getAction()));
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void loggingOutReturnsToLoginAndTheServerDropsTheToken() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        // The token is read before logging out, since logging out clears Api.TOKEN and the server
        // check needs the old value.
        String token = Api.TOKEN;
        Wait.click(mine.findViewById(R.id.bt_back));
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_positive));
        assertEquals(NewLoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        // The token is cleared both in memory and in Hawk storage.
        assertEquals("", Api.TOKEN);
        assertEquals("", Hawk.get("token"));
        assertFalse(server.state().tokens.containsKey(token));
    }

    private ShopBasicInfoActivity openBasicInfo() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        ShopBasicInfoActivity info = open(mine.findViewById(R.id.ll_base_info));
        // The info screen fills its fields from the server; the seeded shop name marks the moment
        // they are loaded.
        Wait.until("the shop's info", () -> "示例小馆".contentEquals(((TextView) info.findViewById(R.id.tv_shop_name)).getText()));
        return info;
    }

    @Test
    public void savedBasicInfoComesBackOnReload() {
        ShopBasicInfoActivity info = openBasicInfo();
        assertEquals("13800138000", ((TextView) info.findViewById(R.id.tv_service_mobile)).getText().toString());
        assertEquals("09:00-21:00", ((TextView) info.findViewById(R.id.tv_send_time)).getText().toString());
        type(info, R.id.tv_shop_name, "新名字小馆");
        type(info, R.id.et_declare, "今日特价");
        Wait.click(info.findViewById(R.id.ll_order_time));
        // In this picker position 5 yields 5 days ahead, stored as yuyue_day "5".
        choose(5);
        Wait.click(info.findViewById(R.id.bt_commit));
        Wait.until("the save", info::isFinishing);
        assertEquals("新名字小馆", shop().get("title").getAsString());
        assertEquals("5", shop().get("yuyue_day").getAsString());

        // A fresh screen loads from the server, so the new values can only come from what was
        // saved.
        ShopBasicInfoActivity again = Session.open(new Intent(main, ShopBasicInfoActivity.class));
        waitForText(again.getWindow().getDecorView(), R.id.tv_shop_name, "新名字小馆");
        assertEquals("今日特价", ((TextView) again.findViewById(R.id.et_declare)).getText().toString());
        assertEquals("5" + main.getString(R.string.天), ((TextView) again.findViewById(R.id.tv_order_time)).getText().toString());
    }

    @Test
    public void thePaymentModeChosenIsSavedWhateverTheDeliveryType() {
        // Delivery type "2" is set first, to show the payment choice is saved under it too.
        shop().addProperty("pei_type", "2");
        ShopBasicInfoActivity info = openBasicInfo();
        Wait.click(info.findViewById(R.id.ll_pay_type));
        // The third option is cash on delivery only, saved as online_pay "0" and is_daofu "1".
        choose(2);
        assertEquals(main.getString(R.string.仅支持货到付款), ((TextView) info.findViewById(R.id.tv_pay_type)).getText().toString());
        Wait.click(info.findViewById(R.id.bt_commit));
        Wait.until("the save", info::isFinishing);
        assertEquals("0", shop().get("online_pay").getAsString());
        assertEquals("1", shop().get("is_daofu").getAsString());
    }

    @Test
    public void anEmptyTitleOrPhoneIsNotSent() {
        ShopBasicInfoActivity info = openBasicInfo();
        // A phone of only spaces counts as empty, so nothing is sent and the toast shows at once.
        type(info, R.id.tv_service_mobile, " ");
        Wait.click(info.findViewById(R.id.bt_commit));
        assertEquals(main.getString(R.string.请将信息补充完整), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals("13800138000", shop().get("phone").getAsString());
    }

    /** Basic info → 修改密码: asks for the SMS code and confirms "changed9" with that code, or with a wrong one. */
    private ModifyPasswordActivity changePassword(boolean rightCode) {
        ShopBasicInfoActivity info = openBasicInfo();
        Wait.click(info.findViewById(R.id.ll_modify_password));
        // The password screen is started from the info screen, not from main.
        ModifyPasswordActivity modify = Session.open(nextScreen(info));
        Wait.click(modify.findViewById(R.id.bt_obtain_code));
        // The code is sent to the seed phone number; the test reads the one the server issued.
        Wait.until("the SMS code", () -> server.smsCode("13800138000") != null);
        String code = server.smsCode("13800138000");
        // A wrong code must differ from the real one: "000000", or "111111" when the real code
        // happens to be "000000".
        type(modify, R.id.et_verify_code, rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        type(modify, R.id.et_login_user_pwd, "changed9");
        Wait.click(modify.findViewById(R.id.bt_confirm));
        return modify;
    }

    /** The intent the login screen starts for this password, or null when it is refused. */
    private Intent logInWith(String password) {
        // A fresh login screen built directly, separate from the main screen of this test.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.cet_phone, server.seedMobile());
        type(login, R.id.cet_passwd, password);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        // Clears earlier toasts, so the wait below ends only on this attempt's answer.
        ShadowToast.reset();
        Wait.click(login.findViewById(R.id.btn_login));
        Intent[] next = new Intent[1];
        // Stops at whichever comes first, a started screen or a toast; on a toast the result stays
        // null.
        Wait.until("the answer", () -> (next[0] = poll(login)) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        ModifyPasswordActivity modify = changePassword(true);
        Wait.until("the change", modify::isFinishing);

        // After the change the old password gets the server's refusal message.
        assertNull(logInWith("123456"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), logInWith("changed9").getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeLeavesThePasswordAsItWas() {
        ModifyPasswordActivity modify = changePassword(false);
        waitForToast("短信验证码错误");
        assertFalse(modify.isFinishing());
        // The server still holds the seed password.
        assertEquals("123456", server.seedPassword());
    }

    @Test
    public void aDeletedAccountIsLoggedOutAndCannotLogInAgain() {
        ShopBasicInfoActivity info = openBasicInfo();
        Wait.click(info.findViewById(R.id.ll_remove));
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen(info).getComponent().getClassName());
        assertEquals("", Api.TOKEN);
        // The account is gone from the server, so the login below is refused.
        assertFalse(server.state().accounts.containsKey("13800138000"));
        assertNull(logInWith("123456"));
    }

    /** Picks a time in the time dialog the tapped row opened. */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the dialog's time and confirms it with its positive button.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    @Test
    public void reservedDeliverySlotsAreAddedAndDeletedOnTheServer() {
        ShopBasicInfoActivity info = openBasicInfo();
        Wait.click(info.findViewById(R.id.ll_send_time));
        SetSendTimeActivity slots = Session.open(nextScreen(info));
        // The seed shop has one delivery slot, 09:00-21:00.
        assertEquals(1, rows(slots.findViewById(R.id.list_view)));

        // bt_keep on the slot list opens the editor for a new slot; its intent is kept to hand the
        // result back.
        Wait.click(slots.findViewById(R.id.bt_keep));
        Intent toEditor = nextScreen(slots);
        EditorSendTimeActivity editor = Session.open(toEditor);
        Wait.click(editor.findViewById(R.id.ll_start_time));
        pickTime(7, 0);
        Wait.click(editor.findViewById(R.id.ll_end_time));
        pickTime(8, 30);
        Wait.click(editor.findViewById(R.id.bt_keep));
        Wait.until("the save", editor::isFinishing);
        // The new 07:00-08:30 slot is stored before the existing 09:00-21:00 one.
        assertEquals("[{\"stime\":\"07:00\",\"ltime\":\"08:30\"},{\"stime\":\"09:00\",\"ltime\":\"21:00\"}]", shop().get("yy_peitime").toString());
        // The slot list adds the new row only after the editor's result arrives.
        shadowOf(slots).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(2, rows(slots.findViewById(R.id.list_view)));

        // right_tv switches the list into edit mode, where each row offers delete.
        Wait.click(slots.findViewById(R.id.right_tv));
        ListView list = slots.findViewById(R.id.list_view);
        // Row 1 is the 09:00-21:00 slot; deleting it leaves only 07:00-08:30 on the server.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_delete).performClick();
        waitForToast(main.getString(R.string.删除成功));
        assertEquals(1, rows(list));
        assertEquals("[{\"stime\":\"07:00\",\"ltime\":\"08:30\"}]", shop().get("yy_peitime").toString());
    }

    @Test
    public void aSlotEndingBeforeItStartsIsRefusedAndTheEditorStaysOpen() {
        ShopBasicInfoActivity info = openBasicInfo();
        Wait.click(info.findViewById(R.id.ll_send_time));
        SetSendTimeActivity slots = Session.open(nextScreen(info));
        ListView list = slots.findViewById(R.id.list_view);
        // Tapping a row opens the editor preset with that slot's times.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EditorSendTimeActivity editor = Session.open(nextScreen(slots));
        assertEquals("09:00", ((TextView) editor.findViewById(R.id.tv_start_time)).getText().toString());
        Wait.click(editor.findViewById(R.id.ll_end_time));
        // An end of 08:00 is earlier than the 09:00 start, so the save is refused with both times
        // in the message.
        pickTime(8, 0);
        Wait.click(editor.findViewById(R.id.bt_keep));
        waitForToast("结束时间必须晚于开始时间：09:00-08:00");
        assertFalse(editor.isFinishing());
        assertEquals("21:00", shop().getAsJsonArray("yy_peitime").get(0).getAsJsonObject().get("ltime").getAsString());
    }

    private BusinessHoursSettingActivity openHoursSettings() {
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        BusinessHoursSettingActivity settings = open(shopTab.findViewById(R.id.iv_time));
        // The seeded shop books two days ahead; that text marks the settings as loaded.
        waitForText(settings.getWindow().getDecorView(), R.id.tv_order_time, "2" + main.getString(R.string.天));
        return settings;
    }

    @Test
    public void reservationsAreSwitchedOffAndTheirDaysAheadSet() {
        BusinessHoursSettingActivity settings = openHoursSettings();
        View screen = settings.getWindow().getDecorView();
        assertEquals("周一、周二、周三、周四、周五、周六、周日 09:00-21:00", ((TextView) settings.findViewById(R.id.tv_time_set)).getText().toString());
        assertEquals("10:00-14:00 17:00-20:30", ((TextView) settings.findViewById(R.id.tv_delivery_time)).getText().toString());
        waitForText(screen, R.id.tv_book, "是");

        Wait.click(settings.findViewById(R.id.ll_book));
        // The second option turns reservations off, saved as yuyue_status "0".
        choose(1);
        waitForText(screen, R.id.tv_book, "否");
        assertEquals("0", shop().get("yuyue_status").getAsString());
        Wait.click(settings.findViewById(R.id.ll_order_time));
        // Here position 4 yields 5 days, while the basic info picker needed position 5, so the two
        // option lists are indexed differently.
        choose(4);
        waitForText(screen, R.id.tv_order_time, "5" + main.getString(R.string.天));
        assertEquals("5", shop().get("yuyue_day").getAsString());
    }

    /** Opens the business or delivery hours from the hours settings and waits for their loaded periods. */
    private static <T extends Activity> T openPeriods(BusinessHoursSettingActivity settings, int entry, int rows) {
        Wait.click(settings.findViewById(entry));
        // T is inferred at the call site, so the caller names the screen type it expects.
        T screen = Session.open(nextScreen(settings));
        LinearLayout periods = screen.findViewById(R.id.ll_all_period);
        // The periods come from the server, so the row count is waited for.
        Wait.until("the periods", () -> periods.getChildCount() == rows);
        return screen;
    }

    /** Taps a period row's start or end and chooses the first time the server offers. */
    private static String chooseFirstTime(View row, int end) {
        Wait.click(row.findViewById(end));
        // The time choices are fetched before their dialog is shown, so the wait is for a showing
        // dialog.
        Wait.until("the time choices", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The first option's text is read before choosing, so callers can check which time was
        // offered.
        String first = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString();
        choose(0);
        return first;
    }

    @Test
    public void businessHoursGetANewPeriodAndDaysFromTheServersChoices() {
        BusinessHoursSettingActivity settings = openHoursSettings();
        BusinessHoursActivity hours = openPeriods(settings, R.id.ll_time_set, 1);
        LinearLayout periods = hours.findViewById(R.id.ll_all_period);
        RecyclerView week = hours.findViewById(R.id.rv_week);
        // Tapping position 6 of the week toggles that day off; the saved yy_weeks then lists "1"
        // to "6".
        week.findViewHolderForAdapterPosition(6).itemView.performClick();

        Wait.click(hours.findViewById(R.id.add_time));
        // add_time appends a period row after the loaded one, at child index 1.
        View row = periods.getChildAt(1);
        assertEquals("00:00", chooseFirstTime(row, R.id.tv_start_time));
        assertEquals("00:30", chooseFirstTime(row, R.id.tv_end_time));
        Wait.click(hours.findViewById(R.id.bt_commit));
        Wait.until("the save", hours::isFinishing);
        assertEquals("[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"]", shop().get("yy_weeks").toString());
        assertEquals(2, shop().getAsJsonArray("yy_peitime").size());

        // The settings screen reloads its summary only once the hours screen's OK result is handed
        // back.
        shadowOf(settings).receiveResult(hours.getIntent(), Activity.RESULT_OK, null);
        waitForText(settings.getWindow().getDecorView(), R.id.tv_time_set, "周一、周二、周三、周四、周五、周六 09:00-21:00 00:00-00:30");
    }

    @Test
    public void aFourthOrAnUnsetPeriodIsRefused() {
        BusinessHoursSettingActivity settings = openHoursSettings();
        BusinessHoursActivity hours = openPeriods(settings, R.id.ll_time_set, 1);
        LinearLayout periods = hours.findViewById(R.id.ll_all_period);
        Wait.click(hours.findViewById(R.id.add_time));
        // Two taps take the list to three periods, and the third tap is refused by the limit of
        // three.
        Wait.click(hours.findViewById(R.id.add_time));
        Wait.click(hours.findViewById(R.id.add_time));
        assertEquals("每个时间段只能设置3条", ShadowToast.getTextOfLatestToast());
        assertEquals(3, periods.getChildCount());

        Wait.click(hours.findViewById(R.id.bt_commit));
        // The unset rows have no start or end, so the message shows the period as "-"; nothing is
        // saved.
        waitForToast("时间段格式不正确：-");
        assertFalse(hours.isFinishing());
        assertEquals(1, shop().getAsJsonArray("yy_peitime").size());
    }

    @Test
    public void deliveryHoursFollowTheBusinessHoursOrTheirOwnPeriods() {
        BusinessHoursSettingActivity settings = openHoursSettings();
        DeliveryTimeActivity delivery = openPeriods(settings, R.id.ll_delivery_time, 2);
        LinearLayout periods = delivery.findViewById(R.id.ll_all_period);
        ToggleButton custom = delivery.findViewById(R.id.tb_custom_time);
        assertTrue(custom.isChecked());

        // Deleting child 0 twice removes both periods, since the list closes up after each delete.
        for (int i = 0; i < 2; i++) periods.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Wait.click(delivery.findViewById(R.id.bt_commit));
        waitForToast("请添加配送时间段");
        assertFalse(delivery.isFinishing());

        // With custom periods off, delivery follows business hours, stored as pstime_type "1", and
        // no period is required.
        custom.setChecked(false);
        Wait.click(delivery.findViewById(R.id.bt_commit));
        Wait.until("the save", delivery::isFinishing);
        assertEquals("1", shop().get("pstime_type").getAsString());
    }

    private ShopSettingActivity openShopSettings() {
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        ShopSettingActivity settings = open(shopTab.findViewById(R.id.iv_shop_setting));
        // Push settings show 已开启 once the settings have loaded.
        waitForText(settings.getWindow().getDecorView(), R.id.tv_push, main.getString(R.string.已开启));
        return settings;
    }

    @Test
    public void theLicencesShowTheStoredVerificationReadOnly() {
        ShopSettingActivity settings = openShopSettings();
        Wait.click(settings.findViewById(R.id.ll_verify_identity));
        IdentityVerifyActivity identity = Session.open(nextScreen(settings));
        assertEquals("张三", ((TextView) identity.findViewById(R.id.et_name)).getText().toString());
        // The verified identity is shown with its fields disabled and the button labelled as
        // verified.
        assertFalse(identity.findViewById(R.id.et_id_card_num).isEnabled());
        assertEquals(main.getString(R.string.认证通过), ((TextView) identity.findViewById(R.id.bt_keep)).getText().toString());

        Wait.click(settings.findViewById(R.id.ll_business_license));
        BusinessLicenseActivity business = Session.open(nextScreen(settings));
        assertEquals("91110000123456789X", ((TextView) business.findViewById(R.id.et_business_num)).getText().toString());
        // The licence screens show the stored numbers and keep their fields or save buttons
        // disabled.
        assertFalse(business.findViewById(R.id.bt_keep).isEnabled());

        Wait.click(settings.findViewById(R.id.ll_catering_license));
        CateringLicenseActivity catering = Session.open(nextScreen(settings));
        assertEquals("JY11101010000001", ((TextView) catering.findViewById(R.id.et_catering_num)).getText().toString());
        assertFalse(catering.findViewById(R.id.et_catering_num).isEnabled());
    }

    @Test
    public void pushSettingsOpenTheServersPage() {
        ShopSettingActivity settings = openShopSettings();
        Wait.click(settings.findViewById(R.id.tv_push));
        Intent web = nextScreen(settings);
        assertEquals(IdentifyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The push entry opens the web screen at the shop's push_url from the server.
        assertEquals(shop().get("push_url").getAsString(), web.getStringExtra("url"));
    }

    @Test
    public void aNewAnnouncementIsSavedAndShownWhenItsScreenOpensAgain() {
        ShopSettingActivity settings = openShopSettings();
        Wait.click(settings.findViewById(R.id.ll_bulletin));
        Intent toBulletin = nextScreen(settings);
        BulletinManagerActivity bulletin = Session.open(toBulletin);
        assertEquals("本店新开业，满30减5", ((TextView) bulletin.findViewById(R.id.et_declare)).getText().toString());
        // Only spaces are refused as empty before any request.
        type(bulletin, R.id.et_declare, "  ");
        Wait.click(bulletin.findViewById(R.id.bt_commit));
        assertEquals("请输入公告信息", ShadowToast.getTextOfLatestToast());

        type(bulletin, R.id.et_declare, "周一店休");
        Wait.click(bulletin.findViewById(R.id.bt_commit));
        Wait.until("the save", bulletin::isFinishing);
        assertEquals("周一店休", shop().get("info").getAsString());
        // Handing back the bulletin's result updates the settings screen, which then passes the
        // new text as the "info" extra.
        shadowOf(settings).receiveResult(toBulletin, Activity.RESULT_OK, shadowOf(bulletin).getResultIntent());
        Wait.click(settings.findViewById(R.id.ll_bulletin));
        assertEquals("周一店休", nextScreen(settings).getStringExtra("info"));
    }

    @Test
    public void albumPhotosAreAddedPreviewedAndDeleted() throws Exception {
        ShopSettingActivity settings = openShopSettings();
        Wait.click(settings.findViewById(R.id.ll_album));
        EviAlbumActivity album = Session.open(nextScreen(settings));
        GridView grid = album.findViewById(R.id.grid_view);
        // The grid starts with three items.
        Wait.until("the album", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        // Tapping position 2 opens a menu, and its second item starts the photo picker.
        grid.performItemClick(null, 2, 2);
        choose(1);
        Intent picker = nextScreen(album);
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Session.pickPhoto(album, picker, bytes);
        Wait.until("the new photo", () -> grid.getAdapter().getCount() == 4);
        // The new album entry sits at index 2, with type "1".
        JsonObject added = server.state().accounts.get(server.seedMobile()).getAsJsonArray("album").get(2).getAsJsonObject();
        assertEquals("1", added.get("type").getAsString());
        // The upload store is keyed by the last path segment of the photo URL, and it holds the
        // exact bytes picked.
        String name = added.get("photo").getAsString().substring(added.get("photo").getAsString().lastIndexOf('/') + 1);
        assertArrayEquals(bytes, server.state().uploads.get(name));

        grid.performItemClick(null, 2, 2);
        // The menu's first item opens the preview; position 2 is shown as image 3 of 3.
        choose(0);
        LookImageActivity look = Session.open(nextScreen(album));
        assertEquals("3", ((TextView) look.findViewById(R.id.img_count)).getText().toString());
        assertEquals("3", ((TextView) look.findViewById(R.id.current_img)).getText().toString());

        // title_right enters select mode, where taps mark photos and tv_bottom deletes the marked
        // ones.
        Wait.click(album.findViewById(R.id.title_right));
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        Wait.click(album.findViewById(R.id.tv_bottom));
        Wait.until("the deletion", () -> grid.getAdapter().getCount() == 2);
        // With positions 0 and 2 deleted, the photo with id "2" is now first in the album.
        assertEquals("2", server.state().accounts.get(server.seedMobile()).getAsJsonArray("album").get(0).getAsJsonObject().get("photo_id").getAsString());
    }

    @Test
    public void afterADeletionATappedPhotoOpensItsPreviewAgain() {
        ShopSettingActivity settings = openShopSettings();
        Wait.click(settings.findViewById(R.id.ll_album));
        EviAlbumActivity album = Session.open(nextScreen(settings));
        GridView grid = album.findViewById(R.id.grid_view);
        Wait.until("the album", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        Wait.click(album.findViewById(R.id.title_right));
        grid.performItemClick(null, 0, 0);
        Wait.click(album.findViewById(R.id.tv_bottom));
        Wait.until("the deletion", () -> grid.getAdapter().getCount() == 2);

        // After the deletion a tap still opens the photo menu, and its first item still opens the
        // preview.
        grid.performItemClick(null, 0, 0);
        Wait.until("the photo's menu", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        choose(0);
        assertEquals(LookImageActivity.class.getName(), nextScreen(album).getComponent().getClassName());
    }

    private SetBankActivity openBank() {
        ShopSettingActivity settings = openShopSettings();
        Wait.click(settings.findViewById(R.id.ll_bank_setting));
        SetBankActivity bank = Session.open(nextScreen(settings));
        // The screen fills from the server; the seeded account number marks it as loaded.
        waitForText(bank.getWindow().getDecorView(), R.id.et_bank_number, "6222020200112233445");
        return bank;
    }

    private JsonObject bankAccount() {
        return server.state().accounts.get(server.seedMobile()).getAsJsonObject("bank").getAsJsonObject("account");
    }

    @Test
    public void aBankChosenFromTheServersListIsSaved() {
        SetBankActivity bank = openBank();
        assertEquals("中国工商银行", ((TextView) bank.findViewById(R.id.tv_bank)).getText().toString());
        // The bank list comes from the server, so the arrow is tapped on each poll until the popup
        // exists.
        Wait.until("the bank list", () -> {
            Wait.click(bank.findViewById(R.id.ll_arrow));
            return shadowOf(bank.getApplication()).getLatestPopupWindow() != null;
        });
        ListView banks = (ListView) shadowOf(bank.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bank_list);
        // Position 4 of the list is saved as account_type 招商银行.
        banks.performItemClick(null, 4, 4);
        type(bank, R.id.et_bank_number, "6225880011223344");
        Wait.click(bank.findViewById(R.id.bt_keep));
        Wait.until("the save", bank::isFinishing);
        assertEquals("招商银行", bankAccount().get("account_type").getAsString());
        assertEquals("6225880011223344", bankAccount().get("account_number").getAsString());
    }

    @Test
    public void anEmptyOrMalformedAccountNumberIsNotSaved() {
        SetBankActivity bank = openBank();
        type(bank, R.id.et_bank_number, "");
        Wait.click(bank.findViewById(R.id.bt_keep));
        // An empty number is refused at once.
        assertEquals(main.getString(R.string.请将信息补充完整), ShadowToast.getTextOfLatestToast());
        type(bank, R.id.et_bank_number, "12345");
        Wait.click(bank.findViewById(R.id.bt_keep));
        // A five-digit number is refused with its own message, and the stored number is left as
        // seeded.
        waitForToast("银行卡号不正确");
        assertFalse(bank.isFinishing());
        assertEquals("6222020200112233445", bankAccount().get("account_number").getAsString());
    }

    @Test
    public void keepingTheScreenOnReachesLaterScreensAndTheVolumeIsStored() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        ((ToggleButton) mine.findViewById(R.id.tb_sereen_long_light)).setChecked(true);
        // Turning keep-screen-on on sets MyApplication.mapEnabled, which later screens check.
        assertTrue(MyApplication.mapEnabled);
        MessageSetActivity messages = open(mine.findViewById(R.id.ll_message_set));
        // A screen opened after the switch carries FLAG_KEEP_SCREEN_ON in its window flags.
        assertTrue((messages.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ((SeekBar) messages.findViewById(R.id.bubble_seek_bar)).setProgress(50);
        // The seek bar value is stored in Hawk under "voice", and the music stream is set to that
        // share of its maximum.
        assertEquals(50, (int) Hawk.get("voice"));
        AudioManager audio = (AudioManager) messages.getSystemService(Context.AUDIO_SERVICE);
        // Integer division: a maximum of 15 would give 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ((ToggleButton) mine.findViewById(R.id.tb_sereen_long_light)).setChecked(false);
        MessageSetActivity again = open(mine.findViewById(R.id.ll_message_set));
        // With the switch off, a newly opened screen no longer carries the flag.
        assertEquals(0, again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void theLiveEntryListsTheShopsLiveRooms() {
        // have_live is set before the tab loads, so the live entry shows.
        shop().addProperty("have_live", "1");
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        Wait.until("the live entry", () -> shopTab.findViewById(R.id.iv_live).getVisibility() == View.VISIBLE);
        ShopLiveActivity live = open(shopTab.findViewById(R.id.iv_live));
        ListView rooms = live.findViewById(R.id.lv_live);
        Wait.until("the rooms", () -> rooms.getAdapter().getCount() == 1);
        // Each room's text gives its title and state, then the start time on the next line.
        assertTrue(rooms.getAdapter().getItem(0).toString().startsWith("午市直播  直播中\n2023-11-1"));
    }

    @Test
    public void aShopWithoutLiveGetsTheServersRefusal() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        // The 我的 entry opens the live screen even for a shop without live; the server answers with
        // a refusal and the list stays empty.
        ShopLiveActivity live = open(mine.findViewById(R.id.ll_live));
        waitForToast("未开通直播");
        assertEquals(0, ((ListView) live.findViewById(R.id.lv_live)).getAdapter().getCount());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheAppsPage() {
        shop().addProperty("qiang_order_url", "http://" + server.host() + "/page/wmbiz/webview/bills/bills");
        placedToday("1001");
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        // The cloud-order entry gets its URL only once the dashboard data has arrived.
        waitForText(shopTab, R.id.tv_order_count, "1"); // the shop's links have come
        IdentifyWebViewActivity page = open(shopTab.findViewById(R.id.iv_yOrder));
        WebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String sameSite = "http://" + server.host() + "/page/wmbiz/webview/index";
        // A URL on the same host is loaded in the app's web view.
        client.shouldOverrideUrlLoading(web, sameSite);
        assertEquals(sameSite, shadowOf(web).getLastLoadedUrl());

        // A URL on another host is not loaded in the web view; an ACTION_VIEW intent with that URL
        // is started instead.
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/offer");
        assertEquals(sameSite, shadowOf(web).getLastLoadedUrl());
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/offer", out.getDataString());
    }

    /** The dashboard's 活动中心 page, and its JS bridge's onPayment called as the page calls it. */
    private IdentifyWebViewActivity payFromPage(String payment) throws Exception {
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        IdentifyWebViewActivity page = open(shopTab.findViewById(R.id.iv_activity));
        // The bridge's class is not known here, so onPayment is called by reflection with the JSON
        // the page would send.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("JHAPP");
        bridge.getClass().getMethod("onPayment", String.class).invoke(bridge, payment);
        return page;
    }

    @Test
    public void aPaymentTheUserCancelsSaysSoAndReturnsToThePagesAddress() throws Exception {
        String back = "http://" + server.host() + "/page/wmbiz/webview/huodong/index";
        IdentifyWebViewActivity page = payFromPage("{\"amount\": 30.5, \"code\": \"alipay\", \"order_id\": \"1\", \"rebackurl\": \"" + back + "?paid=1\"}");
        // The payment ends cancelled, and the web view then loads the page's rebackurl.
        waitForToast(main.getString(R.string.支付取消));
        assertEquals(back + "?paid=1", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aPaymentWithoutAnAmountIsRefused() throws Exception {
        // An amount of 0 is refused before any payment starts.
        payFromPage("{\"amount\": 0, \"code\": \"alipay\"}");
        waitForToast("支付金额不正确");
    }
}
