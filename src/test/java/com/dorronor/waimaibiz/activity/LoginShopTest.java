package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.dialog.CallPhoneKefuDialog;
import com.dorronor.waimaibiz.dialog.SetTipDialog;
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

import stubserver.StubServer;

/** The older login and shop screens (LoginActivity, ShopingActivity, AlbumManager, Crop) and the dialogs nothing opens yet. */
@RunWith(RobolectricTestRunner.class)
public class LoginShopTest {
    private final StubServer server = TestApplication.server;
    private final Context app = TestApplication.getAppContext();

    @After
    public void settle() {
        Wait.settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOlderLoginChecksTheShopAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user_name, server.seedMobile());
        type(login, R.id.et_login_user_pwd, "wrong1");
        Wait.click(login.findViewById(R.id.bt_login));
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_login_user_pwd, server.seedPassword());
        Wait.click(login.findViewById(R.id.bt_login));
        assertEquals(MainActivity.class.getName(), Session.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(server.seedMobile(), server.state().tokens.get((String) Hawk.get("token")));
        assertEquals("1", Hawk.get("is_verify"));
    }

    @Test
    public void theOpenAShopScreenLogsInTheMobileItWasGiven() {
        Intent intent = new Intent(app, ShopingActivity.class).putExtra("mobile", server.seedMobile());
        ShopingActivity shop = Session.open(intent);
        Wait.click(shop.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(shop, R.id.et_login_user_pwd, server.seedPassword());
        Wait.click(shop.findViewById(R.id.bt_login));
        assertEquals(MainActivity.class.getName(), Session.nextStarted(shop).getComponent().getClassName());
        assertEquals(server.seedMobile(), server.state().tokens.get((String) Hawk.get("token")));
    }

    @Test
    public void theAlbumScreenOpensTheShopAndTheProductAlbums() {
        AlbumManagerActivity albums = Session.open(new Intent(app, AlbumManagerActivity.class));
        Wait.click(albums.findViewById(R.id.ll_evi_album));
        assertEquals("1", Session.nextStarted(albums).getStringExtra("type"));
        Wait.click(albums.findViewById(R.id.ll_product_album));
        Intent products = Session.nextStarted(albums);
        assertEquals(EviAlbumActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("2", products.getStringExtra("type"));
    }

    @Test
    public void theCropScreenReturnsTheSquareCropsPath() throws IOException {
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropActivity crop = Session.open(CropActivity.createIntent(app, Uri.fromFile(photo)));
        Wait.settle();
        Wait.click(crop.findViewById(R.id.iv_done));
        Wait.until("the crop", crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("crop_photo_path"));
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void theTipDialogRefusesAnEmptyTipAndTheKefuSheetDials() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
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
        Wait.click(dialog.findViewById(R.id.tv_positive));
        assertEquals("小费不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_add_tip)).setText("3");
        Wait.click(dialog.findViewById(R.id.tv_positive));
        assertEquals("3", tip[0]);
        assertFalse(dialog.isShowing());

        CallPhoneKefuDialog kefu = new CallPhoneKefuDialog(host);
        kefu.setPhone("4000000000");
        kefu.show();
        Wait.click(kefu.findViewById(R.id.bt_call_customer));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
