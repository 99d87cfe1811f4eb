package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.fragment.MineFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The 店铺 and 我的 tabs and the shop screens they open, each reached from the main screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private final StubServer server = TestApplication.server;
    private MainActivity main;

    @Before
    public void logIn() {
        main = Session.logInToMain();
    }

    @After
    public void settle() {
        Wait.settle();
    }

    private JsonObject shop() {
        return server.state().accounts.get(server.seedMobile()).getAsJsonObject("shop");
    }

    /** Taps a tab of the main screen and returns its fragment's view once the fragment has loaded. */
    private View tab(int tabId, Class<? extends Fragment> type) {
        Wait.click(main.findViewById(tabId));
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

    /** Taps an entry and opens the screen it starts. */
    private <T extends Activity> T open(View entry) {
        Wait.click(entry);
        return Session.open(Session.nextStarted(main));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theDashboardShowsTodaysFiguresAndItsEntriesOpenTheirScreens() {
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        waitForText(shopTab, R.id.tv_order_count, "8");
        assertEquals("256.00", ((TextView) shopTab.findViewById(R.id.tv_turnover)).getText().toString());
        assertEquals(View.VISIBLE, shopTab.findViewById(R.id.iv_tangshi).getVisibility());
        assertEquals(View.GONE, shopTab.findViewById(R.id.iv_live).getVisibility());
        assertEquals(View.GONE, shopTab.findViewById(R.id.iv_yOrder).getVisibility());

        Wait.click(shopTab.findViewById(R.id.iv_duizhang));
        Intent web = Session.nextStarted(main);
        assertEquals(IdentifyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Api.RECONCILIATION, web.getStringExtra("url"));
        Wait.click(shopTab.findViewById(R.id.iv_shop_setting));
        assertEquals(ShopSettingActivity.class.getName(), Session.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theDashboardFollowsTheShopsFlagsOnEachShowing() {
        View shopTab = tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        waitForText(shopTab, R.id.tv_order_count, "8");
        shop().addProperty("have_live", "1");
        shop().addProperty("have_dinein", "0");
        shop().addProperty("today_order", "9");
        tab(R.id.ll_mine, MineFragment.class);
        tab(R.id.ll_shop_manager, ShopManagerFragment.class);
        waitForText(shopTab, R.id.tv_order_count, "9");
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
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitForText(mine, R.id.tv_status, main.getString(R.string.打烊中));
        assertEquals("0", shop().get("yy_status").getAsString());
        assertEquals(false, Hawk.get("work"));

        Wait.click(mine.findViewById(R.id.ll_work_status));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForText(mine, R.id.tv_status, main.getString(R.string.营业中));
        assertEquals("1", shop().get("yy_status").getAsString());
    }

    @Test
    public void loggingOutReturnsToLoginAndTheServerDropsTheToken() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        String token = Api.TOKEN;
        Wait.click(mine.findViewById(R.id.bt_back));
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_positive));
        assertEquals(NewLoginActivity.class.getName(), Session.nextStarted(main).getComponent().getClassName());
        assertEquals("", Api.TOKEN);
        assertEquals("", Hawk.get("token"));
        assertFalse(server.state().tokens.containsKey(token));
    }

    private ShopBasicInfoActivity openBasicInfo() {
        View mine = tab(R.id.ll_mine, MineFragment.class);
        ShopBasicInfoActivity info = open(mine.findViewById(R.id.ll_base_info));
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
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        Wait.click(info.findViewById(R.id.bt_commit));
        Wait.until("the save", info::isFinishing);
        assertEquals("新名字小馆", shop().get("title").getAsString());
        assertEquals("5", shop().get("yuyue_day").getAsString());

        ShopBasicInfoActivity again = Session.open(new Intent(main, ShopBasicInfoActivity.class));
        waitForText(again.getWindow().getDecorView(), R.id.tv_shop_name, "新名字小馆");
        assertEquals("今日特价", ((TextView) again.findViewById(R.id.et_declare)).getText().toString());
        assertEquals("5" + main.getString(R.string.天), ((TextView) again.findViewById(R.id.tv_order_time)).getText().toString());
    }

    @Test
    public void anEmptyTitleOrPhoneIsNotSent() {
        ShopBasicInfoActivity info = openBasicInfo();
        type(info, R.id.tv_service_mobile, " ");
        Wait.click(info.findViewById(R.id.bt_commit));
        assertEquals(main.getString(R.string.请将信息补充完整), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals("13800138000", shop().get("phone").getAsString());
    }
}
