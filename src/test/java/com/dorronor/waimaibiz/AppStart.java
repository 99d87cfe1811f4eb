/*
 * Walks the app screen by screen under Robolectric: it builds the launcher activity, then loops
 * showing the current screen, optionally filling in the consent and login screens, and waiting for
 * the next activity that screen starts. Intents with no component are printed and skipped, and the
 * loop ends once a screen starts nothing within six seconds. Each step prints the visible texts
 * and writes a 480×800 PNG.
 */
package com.dorronor.waimaibiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test: surefire runs it only by name). Starts the stand-in server
 * (TestApplication), launches the manifest's launcher activity, lets the app run its start-up and follows
 * each activity it starts, then prints the screen on show with its visible texts and saves a PNG of it
 * in target/. -Dstart.agree=true taps "agree" on the privacy consent to go on to the login screen;
 * -Dstart.login=true then logs in with the stand-in's seeded shop account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The package manager resolves the manifest's launcher activity into an explicit intent,
        // which build needs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = build(launch);
        System.out.println("stand-in server: " + TestApplication.server.apiUrl());
        while (true) {
            show(activity);
            // Boolean.getBoolean reads a JVM system property, so the taps happen only when the run
            // sets it to true.
            if (Boolean.getBoolean("start.agree") && activity.getClass().getSimpleName().equals("ProtocolActivity")) {
                activity.findViewById(com.mirara.waimaibiz.R.id.b_confirm).performClick();
            }
            if (Boolean.getBoolean("start.login") && activity.getClass().getSimpleName().equals("NewLoginActivity")) {
                ((TextView) activity.findViewById(com.mirara.waimaibiz.R.id.cet_phone)).setText(TestApplication.server.seedMobile());
                ((TextView) activity.findViewById(com.mirara.waimaibiz.R.id.cet_passwd)).setText(TestApplication.server.seedPassword());
                ((CheckBox) activity.findViewById(com.mirara.waimaibiz.R.id.cb_check)).setChecked(true);
                activity.findViewById(com.mirara.waimaibiz.R.id.btn_login).performClick();
            }
            Intent next = waitForNext(activity);
            while (next != null && next.getComponent() == null) { // a system screen (settings, dialer): not followed
                System.out.println("  asks the system: " + next.getAction() + " " + next.getDataString());
                // Each call gets a fresh six-second wait, so every skipped system intent lengthens
                // the run.
                next = waitForNext(activity);
            }
            // No new screen within six seconds ends the walk.
            if (next == null) break;
            activity = build(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws ClassNotFoundException {
        // Only explicit intents reach here; an intent without a component would throw a
        // NullPointerException.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its start-up code has run
        // before it is shown.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs posted work, including HTTP answers handed to the main
            // thread; getNextStartedActivity then removes and returns the oldest started intent.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at a fixed 480×800 px to match the bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("on screen: " + activity.getClass().getName());
        for (String t : texts) System.out.println("  | " + t);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named by the screen's simple class name, so seeing the same screen again
        // overwrites its picture.
        File png = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getAbsolutePath());
    }

    /** A WebView draws nothing here: the page's text, fetched from the stand-in server, stands for it. */
    private static String pageText(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // Tags become spaces and whitespace runs collapse: "<p>Hi <b>you</b></p>" ends as "Hi
            // you".
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        } catch (IOException e) {
            // A failed fetch is listed as its exception text instead of stopping the walk.
            return "(" + e + ")";
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped entirely.
        if (!view.isShown()) return;
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            texts.add("[web page " + url + "] " + pageText(url));
        }
        // Buttons and edit fields are TextViews too, so their labels and input are listed; texts
        // come in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
