package com.elnelin.lecturia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.View.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the README's start command. Starts the app from the launcher intent on a phone-sized
 * screen, lets the course list download from the stand-in server and writes the home screen to
 * target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends RobolectricSupport {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        RecyclerView rvTheCourses = activity.findViewById(R.id.rvTheCourses);
        // The downloads are done once the list has rows that stay the same for two seconds.
        long[] rowsSince = {System.currentTimeMillis(), rvTheCourses.getChildCount()};
        try {
            waitUntil(() -> {
                if (rvTheCourses.getChildCount() != rowsSince[1]) {
                    rowsSince[0] = System.currentTimeMillis();
                    rowsSince[1] = rvTheCourses.getChildCount();
                }
                return rowsSince[1] > 0 && System.currentTimeMillis() - rowsSince[0] > 2000;
            });
        } catch (AssertionError nothingListed) {
            // A device with no activated course has an empty list to show.
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen written to " + file.getAbsolutePath());
    }
}
