package com.elnelin.lecturia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.View.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RobolectricSupport {

    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elnelin.lecturia", MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** "name / N محاضرة" of each row on screen, top to bottom. */
    static List<String> rows(RecyclerView recyclerView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tvMaterialName)).getText()
                    + " / " + ((TextView) recyclerView.getChildAt(i).findViewById(R.id.tvMaterialNumberOfLectures)).getText());
        }
        return rows;
    }

    @Test
    public void listsTheValidCoursesActivatedForThisDeviceNewestFirst() {
        MainActivity activity = launch();
        RecyclerView rvTheCourses = activity.findViewById(R.id.rvTheCourses);

        // Linear Algebra's icon link is broken: it is listed all the same, with the app icon.
        // Mechanics is activated too, but not valid; Anatomy is another device's.
        waitUntil(() -> rvTheCourses.getChildCount() == 2);
        assertEquals(DEVICE_ID, MainActivity.deviceID);
        assertEquals(List.of("Linear Algebra / 2 محاضرة", "Calculus 1 / 3 محاضرة"), rows(rvTheCourses));
    }
}
