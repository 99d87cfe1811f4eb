package com.dorronor.waimaibiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirara.waimaibiz.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The way in that most jobs share: the seeded shop logs in on the login screen and the main screen opens. */
public final class Session {
    /** The main screen logInToMain opened: a test covers it with another screen and shows it again through this. */
    public static ActivityController<MainActivity> main;

    private Session() {
    }

    /** The next activity the screen started (waits for it; the app starts most screens after an HTTP answer). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Wait.until("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs the seeded shop in as a user does and opens the main screen with the intent the login screen sent. */
    public static MainActivity logInToMain() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.cet_phone)).setText(TestApplication.server.seedMobile());
        ((EditText) login.findViewById(R.id.cet_passwd)).setText(TestApplication.server.seedPassword());
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        Wait.click(login.findViewById(R.id.btn_login));
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup();
        return main.get();
    }

    /** Taps a view of a screen and shows the screen the tap starts. */
    public static <T extends Activity> T tapOpen(Activity from, View view) {
        Wait.click(view);
        return open(nextStarted(from));
    }

    /** Builds and shows the screen an intent names, as the system would start it: with its own copy of the extras. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            parcel.recycle();
        }
    }

    /** The picture picker started by the screen answers as PictureSelector does: one photo, a file holding these bytes. */
    public static void pickPhoto(Activity activity, Intent picker, byte[] bytes) throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
