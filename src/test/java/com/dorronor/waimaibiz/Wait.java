package com.dorronor.waimaibiz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import cn.finalteam.okhttpfinal.OkHttpFinal;

/** Runs the main looper until a condition holds: the app's HTTP answers arrive from OkHttp's threads. */
public final class Wait {
    private Wait() {
    }

    /** A tap, then the main looper: ButterKnife's debouncing listener takes no second tap until it has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After a test: the answers still on their way are delivered now, not into the next test; and ButterKnife takes
     * taps again (its debouncing listener re-enables them by a post to the tapped view, which a view that has left
     * the screen never runs: its static flag would refuse every later test's taps).
     */
    public static void settle() {
        until("requests in flight", () -> OkHttpFinal.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
