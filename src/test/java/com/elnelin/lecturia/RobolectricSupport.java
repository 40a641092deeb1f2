package com.elnelin.lecturia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.bumptech.glide.Glide;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.View.Activity.MainActivity;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Each test gets a new application from Robolectric, so the app's own singletons, made for the
 * last one, are let go first: the database, Paper's books, Glide. The stand-in server (stubs/run.sh) answers the app's downloads.
 */
public abstract class RobolectricSupport {

    /** The device whose activated courses the stand-in's sample data lists. */
    protected static final String DEVICE_ID = "lecturia-demo-device";

    @Before
    public void freshApp() throws Exception {
        Field dbInstance = LecturiaDB.class.getDeclaredField("dbInstance");
        dbInstance.setAccessible(true);
        dbInstance.set(null, null);
        Field paperBooks = Paper.class.getDeclaredField("mBookMap");
        paperBooks.setAccessible(true);
        ((Map<?, ?>) paperBooks.get(null)).clear();
        Paper.init(RuntimeEnvironment.getApplication());
        MainActivity.deviceID = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void releaseGlide() {
        Glide.tearDown();
    }

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
