/*
 * Follows a student from the home screen's course list to a course's lectures and then to one
 * lecture's content, checking the texts and the course colour along the way. Each screen is
 * started from the intent the previous one asked for, so the extras travel as they do in the app.
 */
package com.elnelin.lecturia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.View.Activity.ActivityLectureContent;
import com.elnelin.lecturia.View.Activity.ActivityLecturesList;
import com.elnelin.lecturia.View.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LecturesTest extends RobolectricSupport {

    static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        // Returns "(hidden)" for a view that is not visible, so hidden fields are compared as text
        // in the same list as shown ones.
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : "(hidden)";
    }

    @Test
    public void aCourseOpensItsLecturesAndALectureItsContent() {
        MainActivity home = MainActivityTest.launch();
        RecyclerView rvTheCourses = home.findViewById(R.id.rvTheCourses);
        // The list fills asynchronously, so the test waits for both course rows before tapping the
        // second one.
        waitUntil(() -> rvTheCourses.getChildCount() == 2);
        rvTheCourses.getChildAt(1).performClick();

        Intent courseIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLecturesList.class.getName(), courseIntent.getComponent().getClassName());
        // Starting with the captured intent carries the course ID, code and colour extras into the
        // lectures screen.
        ActivityLecturesList lectures = start(ActivityLecturesList.class, courseIntent);
        RecyclerView rvTheLectures = lectures.findViewById(R.id.rvTheLectures);
        waitUntil(() -> rvTheLectures.getChildCount() == 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(text(rvTheLectures.getChildAt(i), R.id.tvLectureName) + " / "
                    + text(rvTheLectures.getChildAt(i), R.id.tvLectureDescription));
        }
        // The second lecture has its description hidden, which text reports as "(hidden)".
        assertEquals(List.of("Limits / The idea of a limit", "Derivatives / (hidden)",
                "Calculus lab / Solved exercises"), rows);
        ColorDrawable courseColour = (ColorDrawable) rvTheLectures.getChildAt(0)
                .findViewById(R.id.tvLectureDecoration).getBackground();
        // The opaque colour shows that the row decoration takes the course's theme colour from the
        // ParentCourseThemeColor extra.
        assertEquals(0xFF1E88E5, courseColour.getColor());

        rvTheLectures.getChildAt(0).performClick();
        // Tapping the first row, Limits, starts ActivityLectureContent, which is then started from
        // this intent.
        Intent lectureIntent = shadowOf(lectures).getNextStartedActivity();
        View content = start(ActivityLectureContent.class, lectureIntent)
                .getWindow().getDecorView();
        assertEquals("Limits", text(content, R.id.tvLectureName));
        assertEquals("Limits of functions and continuity.", text(content, R.id.tvLectureContent));
        assertEquals("Textbook, chapter 1", text(content, R.id.tvLectureResources));
    }
}
