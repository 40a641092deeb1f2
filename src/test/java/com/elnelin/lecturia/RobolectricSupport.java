package com.elnelin.lecturia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.View.Activity.MainActivity;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Each test gets a new application from Robolectric, so the singletons made for the last one are
 * let go first: the database, the ViewModel factory, Paper's books, Glide. The stand-in server
 * (stubs/run.sh) answers the app's downloads.
 */
public abstract class RobolectricSupport {

    /** The device whose activated courses the stand-in's sample data lists. */
    protected static final String DEVICE_ID = "lecturia-demo-device";

    @Before
    public void freshApp() throws Exception {
        clear(LecturiaDB.class, "dbInstance");
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        ((Map<?, ?>) field(Paper.class, "mBookMap").get(null)).clear();
        Paper.init(RuntimeEnvironment.getApplication());
        MainActivity.deviceID = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        field(owner, name).set(null, null);
    }

    /** Starts the activity as Android does, up to resumed; it is destroyed after the test. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The downloads still under way finish inside this test, not in the next one's main looper:
     * the serial AsyncTask queue is let run out, then the Glide loads that it started.
     */
    @After
    public void finishBackgroundWork() {
        for (int round = 0; round < 3; round++) {
            CountDownLatch queueDone = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(queueDone::countDown);
            waitUntil(() -> queueDone.getCount() == 0);
            runFor(300);
        }
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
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

    /** Runs the main looper for that long while the background work goes on. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
