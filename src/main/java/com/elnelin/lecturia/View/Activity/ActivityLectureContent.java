/*
 * Fills the lecture screen from the static ActivityLecturesList.theCurrentLecture rather than from
 * intent extras, so that lecture has to be assigned before this activity starts. The name, content
 * and resources are set every time, while the description view is hidden when its text is the
 * string "null".
 */
package com.elnelin.lecturia.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnelin.lecturia.Models.Entities.TheLectures;
import com.elnelin.lecturia.R;

/**
 * Shows the lecture that ActivityLecturesList.assignTheCurrentLectureValue was given.
 */
public class ActivityLectureContent extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_content);

        TheLectures theLecture = ActivityLecturesList.theCurrentLecture;
        ((TextView) findViewById(R.id.tvLectureName)).setText(theLecture.getLectureName());
        TextView tvLectureDescription = findViewById(R.id.tvLectureDescription);
        // "null" means there is no description, as in the lectures list.
        if (theLecture.getLectureDescription().equals("null")) {
            // GONE rather than INVISIBLE, so the empty description takes no space and the content
            // moves up.
            tvLectureDescription.setVisibility(View.GONE);
        } else {
            tvLectureDescription.setText(theLecture.getLectureDescription());
        }
        ((TextView) findViewById(R.id.tvLectureContent)).setText(theLecture.getLectureContent());
        ((TextView) findViewById(R.id.tvLectureResources)).setText(theLecture.getLectureResources());
    }
}
