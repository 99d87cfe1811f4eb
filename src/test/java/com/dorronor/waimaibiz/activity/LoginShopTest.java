/*
 * Drives the older login and shop screens, the album and crop screens, and several dialogs through
 * Robolectric against the shared StubServer from TestApplication. Each test builds or opens a
 * screen, fills EditTexts with type, and taps through Wait.click. It then checks toasts, the next
 * started intent, values stored in Hawk and the stub server's state. The last test installs a fake
 * WeChat package and registers WeChatProvider, so the open SDK's mini-program call arrives there
 * and its URI and selection arguments can be checked.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.dialog.CallPhoneKefuDialog;
import com.dorronor.waimaibiz.dialog.LiveTipDialog;
import com.dorronor.waimaibiz.dialog.SetTipDialog;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import stubserver.StubServer;

/** The older login and shop screens (LoginActivity, ShopingActivity, AlbumManager, Crop) and the dialogs nothing opens yet. */
@RunWith(RobolectricTestRunner.class)
public class LoginShopTest {
    /**
     * Both fields come from TestApplication statics, so every test here shares one stub server and
     * the seeded account it exposes through seedMobile and seedPassword.
     */
    private final StubServer server = TestApplication.server;
    private final Context app = TestApplication.getAppContext();

    /**
     * Runs Wait.settle after each test so work still pending from one test does not spill into the
     * next.
     */
    @After
    public void settle() {
        Wait.settle();
    }

    /**
     * Casts the found view to EditText, so the id must name an EditText in that activity's layout.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls instead of reading once because the toast only appears after the login request
     * returns; calling equals on the expected text keeps a null latest toast from throwing.
     */
    private static void waitForToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOlderLoginChecksTheShopAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user_name, server.seedMobile());
        type(login, R.id.et_login_user_pwd, "wrong1");
        Wait.click(login.findViewById(R.id.bt_login));
        // A wrong password must produce this toast and start nothing, so a failed login neither
        // navigates nor finishes the screen.
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_login_user_pwd, server.seedPassword());
        Wait.click(login.findViewById(R.id.bt_login));
        assertEquals(MainActivity.class.getName(), Session.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The token Hawk saved must map, in the server's token table, to the seed mobile, which
        // proves the app stored the token the server issued for this login.
        assertEquals(server.seedMobile(), server.state().tokens.get((String) Hawk.get("token")));
        // Compared as the String "1", so a number stored under is_verify would not match.
        assertEquals("1", Hawk.get("is_verify"));
    }

    @Test
    public void theOpenAShopScreenLogsInTheMobileItWasGiven() {
        // The mobile arrives as the "mobile" extra, so the screen only needs a password; with it
        // empty the tap gives the toast read straight after the click.
        Intent intent = new Intent(app, ShopingActivity.class).putExtra("mobile", server.seedMobile());
        ShopingActivity shop = Session.open(intent);
        Wait.click(shop.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(shop, R.id.et_login_user_pwd, server.seedPassword());
        Wait.click(shop.findViewById(R.id.bt_login));
        // The started MainActivity is opened and settled to check that it stays open with the new
        // token in place.
        MainActivity main = Session.open(Session.nextStarted(shop));
        Wait.settle();
        assertFalse(main.isFinishing());
        assertEquals(server.seedMobile(), server.state().tokens.get((String) Hawk.get("token")));
    }

    @Test
    public void theAlbumScreenOpensTheShopAndTheProductAlbums() {
        AlbumManagerActivity albums = Session.open(new Intent(app, AlbumManagerActivity.class));
        Wait.click(albums.findViewById(R.id.ll_evi_album));
        // Each tile starts a screen with its own "type" extra, "1" for the first and "2" for the
        // product album; only the second intent's target class is checked.
        assertEquals("1", Session.nextStarted(albums).getStringExtra("type"));
        Wait.click(albums.findViewById(R.id.ll_product_album));
        Intent products = Session.nextStarted(albums);
        assertEquals(EviAlbumActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("2", products.getStringExtra("type"));
    }

    @Test
    public void theCropScreenReturnsTheSquareCropsPath() throws IOException {
        // An 80 by 40 PNG gives the crop a non-square source, so equal width and height in the
        // saved file show it was cropped and not just copied.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropActivity crop = Session.open(CropActivity.createIntent(app, Uri.fromFile(photo)));
        Wait.settle();
        Wait.click(crop.findViewById(R.id.iv_done));
        // Result code and intent are only read once the done tap has led the activity to finish.
        Wait.until("the crop", crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("crop_photo_path"));
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void theTipDialogRefusesAnEmptyTipAndTheKefuSheetDials() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the anonymous listener can hand the confirmed tip back to the test.
        String[] tip = new String[1];
        SetTipDialog dialog = new SetTipDialog(host, "5");
        dialog.setListener(new SetTipDialog.OnTipConfirmListener() {
            @Override
            public void onConfirm(String t) {
                tip[0] = t;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // The first tap, before any tip is typed, must raise the empty-tip toast and leave the
        // dialog open; after typing "3" the listener gets "3" and the dialog closes.
        Wait.click(dialog.findViewById(R.id.tv_positive));
        assertEquals("小费不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_add_tip)).setText("3");
        Wait.click(dialog.findViewById(R.id.tv_positive));
        assertEquals("3", tip[0]);
        assertFalse(dialog.isShowing());

        // The sheet dials whatever number setPhone was given, as an ACTION_DIAL intent with a tel:
        // URI started from the host.
        CallPhoneKefuDialog kefu = new CallPhoneKefuDialog(host);
        kefu.setPhone("4000000000");
        kefu.show();
        Wait.click(kefu.findViewById(R.id.bt_call_customer));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void theLiveTipShowsItsMessageHandsOnItsButtonsAndConfirms() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // confirmed counts onPositive calls; positive keeps the TextView that setViewsListener
        // hands out, which is the view the test taps.
        int[] confirmed = new int[1];
        TextView[] positive = new TextView[1];
        LiveTipDialog tip = new LiveTipDialog(host, new LiveTipDialog.LiveTipActionListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                confirmed[0]++;
            }
        });
        tip.setMessage("确定开始直播吗？");
        tip.setViewsListener((textPositive, textNegative) -> positive[0] = textPositive);
        tip.show();
        shadowOf(Looper.getMainLooper()).idle(); // drawn before it is tapped
        assertEquals("确定开始直播吗？", ((TextView) tip.findViewById(R.id.tip_message)).getText().toString());
        Wait.click(positive[0]);
        // Exactly one confirm must arrive from the single tap, and the dialog must then be
        // dismissed.
        assertEquals(1, confirmed[0]);
        assertFalse(tip.isShowing());
    }

    /** WeChat's provider as the SDK asks it to launch a mini-program: it keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Hold the URI and selection arguments of the last query; both stay null until the SDK
         * queries this provider.
         */
        Uri asked;
        String[] args;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            asked = uri;
            args = selectionArgs;
            // A null cursor is returned; the test only inspects what was asked, not the reply.
            return null;
        }

        /**
         * The remaining overrides return null or zero because only query is exercised.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void theMiniProgramJumpAsksWeChatForTheProgramAndItsPath() throws Exception {
        // WeChat as the SDK looks for it: its package, signed with the certificate the SDK checks, and its provider
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The SDK's private static certificate field is read by reflection, so the fake package is
        // signed with exactly the value the SDK compares against.
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Installs the package in the shadow package manager so the SDK finds WeChat installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Registers WeChatProvider under the authority the SDK queries, which routes the call into
        // query.
        WeChatProvider provider = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");

        // The first argument packs an id and a path after the scheme; the expected arguments show
        // the app id given as the third argument first, then that id, then the path with its
        // query, then "0" and an empty string.
        Utils2.goWechatMiniProgram("wxapp://gh_0a1b2c3d4e5f://pages/live/index?room_id=101", app, "wx00112233445566");
        // The action is named by the last path segment of the queried URI.
        assertEquals("launchWXMiniprogram", provider.asked.getLastPathSegment());
        assertArrayEquals(new String[]{"wx00112233445566", "gh_0a1b2c3d4e5f", "/pages/live/index?room_id=101", "0", ""}, provider.args);
    }
}
