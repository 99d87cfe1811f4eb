/*
 * Robolectric tests for logging in, registering, resetting a password, session expiry and the web
 * page screen, run against the StubServer shared through TestApplication. Each test builds an
 * activity, types into its fields by view id and clicks through Wait. It then checks both what the
 * user sees (toasts, the next started screen) and what the stub server now holds (tokens, SMS and
 * image codes). The helpers logIn, requestSmsCode, nextStarted and waitForToast are combined per
 * test. Tests also read and write static session state (Hawk, Api.TOKEN, the App instance), and
 * Wait.settle runs after each test so no request is still pending when the next one starts.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Account jobs: log in, register, reset a forgotten password, session expiry, the web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The same StubServer the app under test talks to, so seedMobile, seedPassword and state()
     * describe exactly what the screens see.
     */
    private final StubServer server = TestApplication.server;

    private static Intent nextStarted(Activity activity) {
        // A one-element array, because the lambda can only capture an effectively final local. The
        // condition keeps the intent it polled, since each getNextStartedActivity call takes that
        // intent off Robolectric's queue and a second call would miss it.
        Intent[] next = new Intent[1];
        Wait.until("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the phone and password, ticks the agreement box and taps log in, then returns without
     * waiting. Each caller waits for its own outcome: a toast or the next screen.
     */
    private NewLoginActivity logIn(String mobile, String password) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.cet_phone, mobile);
        type(login, R.id.cet_passwd, password);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        Wait.click(login.findViewById(R.id.btn_login));
        return login;
    }

    private void waitForToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void logInWithTheShopsPasswordStoresTheTokenAndOpensTheMainScreen() {
        NewLoginActivity login = logIn(server.seedMobile(), server.seedPassword());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        String token = Hawk.get("token");
        // The stub maps each issued token to its mobile, so this proves the token stored in Hawk
        // is one the server gave to the seeded shop.
        assertEquals(server.seedMobile(), server.state().tokens.get(token));
        // The same token must also be in the two in-memory copies, Api.TOKEN and the App instance,
        // which later requests use.
        assertEquals(token, Api.TOKEN);
        assertEquals(token, App.getInstance().getTOKEN());
        assertEquals("1", Hawk.get("is_verify"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNoToken() {
        NewLoginActivity login = logIn(server.seedMobile(), "wrong-password");
        // The toast must carry the server's own error text, not a message made up on the client.
        waitForToast("手机号或密码错误");
        assertNull(Hawk.get("token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInIsRefusedBeforeAskingWithoutPhoneOrAgreement() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.cet_passwd, server.seedPassword());
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        Wait.click(login.findViewById(R.id.btn_login));
        // Checked right after the click with no wait, so the refusal happens on the screen itself
        // before any request could return.
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.cet_phone, server.seedMobile());
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(false);
        Wait.click(login.findViewById(R.id.btn_login));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        // The stub issued no token at all, so neither refused attempt reached it.
        assertTrue(server.state().tokens.isEmpty());
    }

    /**
     * Clicks the code button, then waits for it to turn disabled, which shows the countdown has
     * started. It then moves the main looper clock 61 seconds on, meant to outlast the countdown,
     * so the button can be pressed again; afterToThreeSmsCodes relies on this to send three
     * requests in a row.
     */
    private void requestSmsCode(Activity activity) {
        Wait.click(activity.findViewById(R.id.bt_obtain_code));
        Wait.until("the countdown", () -> !activity.findViewById(R.id.bt_obtain_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Wait.settle();                                             // the request has reached the server
    }

    @Test
    public void registeringWithTheSmsCodeOpensTheOnboardingPage() {
        String mobile = "13900001111";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_mobile, mobile);
        Wait.click(register.findViewById(R.id.ll_register));
        type(register, R.id.et_password, "secret7");

        requestSmsCode(register);
        // Picks a code that cannot match: if the real code were "000000", "111111" is typed;
        // otherwise "000000" is typed.
        type(register, R.id.et_verify_code, "000000".equals(server.smsCode(mobile)) ? "111111" : "000000");
        Wait.click(register.findViewById(R.id.bt_commit));
        Wait.until("the refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code, no screen was started.
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.et_verify_code, server.smsCode(mobile));
        Wait.click(register.findViewById(R.id.bt_commit));
        Intent next = nextStarted(register);
        assertEquals(IdentifyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Api.IDENTIFY, next.getStringExtra("url"));
        // The token the app now holds is mapped to the new mobile on the stub, so a successful
        // registration also logs the user in.
        assertEquals(mobile, server.state().tokens.get(Api.TOKEN));
    }

    @Test
    public void afterThreeSmsCodesTheImageCodeIsAskedForAndTheRequestResent() {
        String mobile = server.seedMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_mobile, mobile);
        for (int i = 0; i < 3; i++) requestSmsCode(register);
        // Keeps the third code so the wait below can tell a fresh code from this one.
        String third = server.smsCode(mobile);

        Wait.click(register.findViewById(R.id.bt_obtain_code));
        // The image-code prompt is a PopupWindow, found through the application's shadow rather
        // than the activity's.
        Wait.until("the image-code dialog", () -> shadowOf(register.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow dialog = shadowOf(register.getApplication()).getLatestPopupWindow();
        ((EditText) dialog.getContentView().findViewById(R.id.image_code_input)).setText(server.imageCode(mobile));
        Wait.click(dialog.getContentView().findViewById(R.id.image_code_submit));
        Wait.until("a new SMS code", () -> server.smsCode(mobile) != null && !server.smsCode(mobile).equals(third));
        // Once the image code has been accepted, the stub holds none for this mobile any more.
        assertNull(server.imageCode(mobile));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        String mobile = server.seedMobile(), oldPassword = server.seedPassword();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_user_phone, mobile);
        requestSmsCode(forget);
        type(forget, R.id.et_verify_code, server.smsCode(mobile));
        type(forget, R.id.et_login_user_pwd, "newpass8");
        Wait.click(forget.findViewById(R.id.bt_confirm));
        // The reset counts as done when the screen finishes.
        Wait.until("the reset", forget::isFinishing);

        // Two fresh login screens: first the old password must fail with the server's message,
        // then the new one must open the main screen.
        NewLoginActivity old = logIn(mobile, oldPassword);
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(old).getNextStartedActivity());
        NewLoginActivity again = logIn(mobile, "newpass8");
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void aCallAnsweredNotLoggedInReturnsToLoginAndClearsTheToken() {
        // An expired token is placed in all three stores, so the first call ShopBasicInfoActivity
        // makes is sent with it.
        Api.TOKEN = "expired";
        App.getInstance().setTOKEN(Api.TOKEN);
        Hawk.put("token", Api.TOKEN);
        ShopBasicInfoActivity screen = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        waitForToast("请先登录");
        assertEquals(NewLoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Both the in-memory and the stored token are cleared to the empty string, not removed.
        assertEquals("", Api.TOKEN);
        assertEquals("", Hawk.get("token"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWebPageOpensWithTheTokenCookieAndTheAppBridge() {
        // Set before the page is built, because the page writes the token into its cookie when it
        // is created.
        Api.TOKEN = "tok1";
        String url = "http://" + server.host() + "/page/wmbiz/webview/index";
        Intent intent = new Intent().putExtra("url", url);
        IdentifyWebViewActivity page = Robolectric.buildActivity(IdentifyWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The cookie for the page's URL carries the token under the name KT-BIZ_TOKEN.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("KT-BIZ_TOKEN=tok1"));
        // The JavaScript bridge is registered under the name JHAPP. Here it is only typed as
        // Object, so go_scan is looked up and called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("JHAPP");
        assertNotNull(bridge);
        try {
            bridge.getClass().getMethod("go_scan").invoke(bridge);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into a test failure, so no checked exception has to
            // be declared.
            throw new AssertionError(e);
        }
        assertEquals(ScanOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Opening the scan screen from the bridge leaves the web page open underneath.
        assertFalse(page.isFinishing());
    }
}
