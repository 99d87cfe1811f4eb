/*
 * Checks the app's start under Robolectric against the test server that TestApplication provides.
 * SplashActivity must fill the Api page URLs from its config request and then open
 * ProtocolActivity. With the server stopped and consent already given, it must open
 * NewLoginActivity and leave the URLs unset. ProtocolActivity must load the privacy page, remember
 * a confirm in the Hawk key is_first_enter and open login, or just close when declined.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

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

/** The app's start: app config from biz/app/info, then the first-run privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The splash may start its next screen later, so this polls until one appears; the one-element
     * array lets the lambda hand the found Intent out, since a lambda cannot assign a local.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        Wait.until("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void splashLoadsAppConfigThenOpensPrivacyConsentOnFirstRun() {
        // Cleared first so the wait below can only end on the value set by this splash's request,
        // not on one left by an earlier test.
        Api.IDENTIFY = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until("biz/app/info", () -> Api.IDENTIFY != null);
        String wmbiz = "http://" + TestApplication.server.host() + "/page/wmbiz";
        assertEquals(wmbiz + "/webview/index", Api.IDENTIFY);
        assertEquals(wmbiz + "/webview/bills/bills", Api.RECONCILIATION);
        assertEquals(ProtocolActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void splashGoesOnWithoutAppConfigWhenTheServerIsDown() {
        Api.IDENTIFY = null;
        // The stopped server makes the config request fail, and the flag set to false skips
        // consent, so login is expected and Api.IDENTIFY must stay null.
        TestApplication.server.stop();
        Hawk.put("is_first_enter", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NewLoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(Api.IDENTIFY);
    }

    @Test
    public void privacyConsentShowsTheServersTextAndConfirmingIsRemembered() {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        WebView content = protocol.findViewById(R.id.p_content);
        // The page is loaded only after the privacy request answers, and that answer also sets
        // Api.privacy_protocol, as the next two checks require.
        Wait.until("magic/privacy", () -> shadowOf(content).getLastLoadedUrl() != null);
        assertEquals("http://" + TestApplication.server.host() + "/page/privacy_protocol", shadowOf(content).getLastLoadedUrl());
        assertEquals(Api.privacy_protocol, shadowOf(content).getLastLoadedUrl());
        assertTrue(((TextView) protocol.findViewById(R.id.p_title)).getText().toString().contains(protocol.getString(R.string.app_name)));

        Wait.click(protocol.findViewById(R.id.b_confirm));
        // The default is true, so this fails unless confirming stored false.
        assertFalse(Hawk.get("is_first_enter", true));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(protocol).getNextStartedActivity().getComponent().getClassName());
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void decliningThePrivacyConsentClosesTheScreenAndAsksAgainNextTime() {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        Wait.click(protocol.findViewById(R.id.b_cancel));
        assertTrue(protocol.isFinishing());
        assertNull(shadowOf(protocol).getNextStartedActivity());
        // The default true passes both when the key is absent and when it holds true, so declining
        // must not have stored false.
        assertTrue(Hawk.get("is_first_enter", true));
    }
}
