/*
 * Robolectric tests that drive the money screens against the stub server's seeded account. Each
 * test starts on the manager screen once it shows the seeded balance of 1280.50. It then goes
 * through the withdrawal, ledger or detail screens and checks both the views and the server state
 * afterwards. The helpers wait on a view's text or on the latest toast, and tap list rows through
 * the adapter. `balance` reads the server-side figure straight from the account JSON, so the
 * screens can be compared with the back end.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Balance, ledger and withdrawals: MoneyManager, MoneyDetail, MoneyListDetails and Withdraw screens. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private MoneyManagerActivity manager;

    /**
     * Runs before every test. Waiting for 1280.50 means the balance request has finished, so each
     * test starts from loaded data rather than an empty screen.
     */
    @Before
    public void logIn() {
        Session.logInToMain();
        manager = Session.open(new Intent(TestApplication.getAppContext(), MoneyManagerActivity.class));
        waitForText(manager, R.id.tv_balance, "1280.50");
    }

    @After
    public void settle() {
        Wait.settle();
    }

    private static void waitForText(Activity activity, int id, String text) {
        // The check reads the view's current text each time, so it passes only when that exact
        // string is shown.
        Wait.until(text, () -> text.equals(((TextView) activity.findViewById(id)).getText().toString()));
    }

    private static void waitForToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void tapRow(ListView list, int position) {
        // Builds a fresh row view from the adapter and passes the position as both the position
        // and the id, which is how a real tap reaches the list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Opens Withdraw from the manager and checks that it shows the full balance and the account
     * line. It then fills in the amount and password and confirms. The screen is returned so the
     * caller can check the toast or whether the screen finished.
     */
    private WithdrawActivity withdraw(String money, String passwd) {
        WithdrawActivity withdraw = Session.tapOpen(manager, manager.findViewById(R.id.ll_withdraw_list));
        assertEquals("1280.50", ((TextView) withdraw.findViewById(R.id.tv_amount)).getText().toString());
        waitForText(withdraw, R.id.tv_account_info, "(示例小馆6222020200112233445)");
        ((EditText) withdraw.findViewById(R.id.et_draw_money)).setText(money);
        ((EditText) withdraw.findViewById(R.id.et_password)).setText(passwd);
        Wait.click(withdraw.findViewById(R.id.bt_confirm));
        return withdraw;
    }

    private static String balance() {
        // Reads the balance from the server's account for the seeded mobile, independent of
        // anything the screens show.
        return TestApplication.server.state().accounts.get(TestApplication.server.seedMobile())
                .getAsJsonObject("money").get("balance").getAsString();
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheLedgerAndItsDetail() {
        ListView ledger = manager.findViewById(R.id.lv_message);
        // The seeded ledger holds 10 rows before any withdrawal.
        assertEquals(10, ledger.getAdapter().getCount());

        // 1280.50 − 280.50 = 1000.00, which both the manager view and the server must reach.
        WithdrawActivity withdraw = withdraw("280.50", TestApplication.server.seedPassword());
        waitForToast("提现成功");
        assertTrue(withdraw.isFinishing());
        waitForText(manager, R.id.tv_balance, "1000.00");
        assertEquals("1000.00", balance());

        // Row 0 is expected to be the new withdrawal, so its detail must show −280.50 as an
        // expense.
        tapRow(ledger, 0);
        MoneyListDetailsActivity detail = Session.open(Session.nextStarted(manager));
        waitForText(detail, R.id.tv_amount, "-280.50");
        assertEquals("支出", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("提现", ((TextView) detail.findViewById(R.id.tv_notes)).getText().toString());

        MoneyDetailActivity bills = Session.tapOpen(manager, manager.findViewById(R.id.ll_bill_list));
        waitForText(bills, R.id.tv_amount, "1000.00");
        assertEquals(10, ((ListView) bills.findViewById(R.id.lv_message)).getAdapter().getCount());
    }

    @Test
    public void theServerRefusesMoreThanTheBalanceAndAWrongPasswordAndTheScreenAnEmptyAmount() {
        // One cent over the balance (1280.51) must be refused by the server. `finish` closes this
        // screen so the next `withdraw` call opens a fresh one.
        WithdrawActivity withdraw = withdraw("1280.51", TestApplication.server.seedPassword());
        waitForToast("提现金额不能大于账户余额");
        withdraw.finish();

        // 100 is within the balance, so only the wrong password can cause this refusal, and the
        // screen must stay open.
        withdraw = withdraw("100", "654321");
        waitForToast("密码错误");
        assertFalse(withdraw.isFinishing());

        ((EditText) withdraw.findViewById(R.id.et_draw_money)).setText(" ");
        // A blank amount is rejected by the screen itself, so the toast is checked right after the
        // click without waiting. After all three attempts the server balance is still 1280.50.
        Wait.click(withdraw.findViewById(R.id.bt_confirm));
        assertEquals("请填写完资料", ShadowToast.getTextOfLatestToast());
        assertEquals("1280.50", balance());
    }

    @Test
    public void aFailedDetailIsLoadedAgainByTheRetryButton() {
        // log_id 12 is not in the seeded ledger, so the first load fails with the not-found toast
        // and leaves the retry button showing.
        Intent intent = new Intent(manager, MoneyListDetailsActivity.class).putExtra("log_id", "12");
        MoneyListDetailsActivity detail = Session.open(intent);
        waitForToast("记录不存在");
        View retry = detail.findViewById(R.id.button);
        assertTrue(retry.isShown());

        JsonObject log = new JsonObject();
        log.addProperty("log_id", "12");
        log.addProperty("money", "15.00");
        log.addProperty("intro", "订单收入 #1010");
        log.addProperty("dateline", "1700950400");
        // Appending the log to the server's account makes id 12 exist. The retry's reload then
        // succeeds, the positive amount is shown as income, and the retry button hides.
        TestApplication.server.state().accounts.get(TestApplication.server.seedMobile())
                .getAsJsonObject("money").getAsJsonArray("logs").add(log);
        Wait.click(retry);
        waitForText(detail, R.id.tv_amount, "15.00");
        assertEquals("收入", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertFalse(retry.isShown());
    }
}
