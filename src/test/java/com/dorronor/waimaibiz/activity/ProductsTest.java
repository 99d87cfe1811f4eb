package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** Products and categories: the category manager, the product list and its actions, the product editor, web uploads. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    private final StubServer server = TestApplication.server;

    @After
    public void tearDown() {
        Wait.settle();
    }

    @Test
    public void aWebPageUploadsAPictureAndGetsItsAddressBack() throws Exception {
        Session.logInToMain();
        String url = "http://" + server.host() + "/page/wmbiz/webview/index";
        IdentifyWebViewActivity page = Session.open(new Intent(RuntimeEnvironment.getApplication(), IdentifyWebViewActivity.class).putExtra("url", url));
        WebView web = page.findViewById(R.id.web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("JHAPP");
        bridge.getClass().getMethod("onUploadImg", String.class).invoke(bridge, "{\"callback\":\"setPhoto\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Wait.until("the picker choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Intent picker = Session.nextStarted(page);

        File photo = File.createTempFile("dish", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        Wait.until("the page's callback", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String uploaded = "http://" + server.host() + "/attachs/product_0.jpg";
        assertEquals("javascript:setPhoto(\"" + uploaded + "\")", shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(server.state().uploads.containsKey("product_0.jpg"));
    }
}
