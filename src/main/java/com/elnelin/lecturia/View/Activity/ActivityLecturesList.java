package com.elnelin.lecturia.View.Activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.Adapters.AdapterRecyclerTheLectures;
import com.elnelin.lecturia.Models.Entities.TheLectures;
import com.elnelin.lecturia.R;
import com.elnelin.lecturia.ViewModel.ViewModelTheLectures;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the lectures of the course tapped on the home screen, in that course's colour. The course
 * comes in the extras ParentID, ParentCourseCode and ParentCourseThemeColor.
 */
public class ActivityLecturesList extends AppCompatActivity {

    /**
     * The lecture tapped last; ActivityLectureContent shows it.
     */
    static TheLectures theCurrentLecture;

    private ViewModelTheLectures viewModelTheLectures;

    RecyclerView rvTheLectures;
    private AdapterRecyclerTheLectures adapterRecyclerTheLectures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lectures_list);

        int parentID = getIntent().getIntExtra("ParentID", 0);
        String parentCourseCode = getIntent().getStringExtra("ParentCourseCode");
        final String parentCourseThemeColor = getIntent().getStringExtra("ParentCourseThemeColor");

        rvTheLectures = findViewById(R.id.rvTheLectures);
        rvTheLectures.setLayoutManager(new LinearLayoutManager(this));
        adapterRecyclerTheLectures = new AdapterRecyclerTheLectures(this, new ArrayList<TheLectures>());
        rvTheLectures.setAdapter(adapterRecyclerTheLectures);

        viewModelTheLectures = ViewModelProviders.of(this).get(ViewModelTheLectures.class);
        viewModelTheLectures.getTheLecturesByParentId(parentID).observe(this, new Observer<List<TheLectures>>() {
            @Override
            public void onChanged(@Nullable List<TheLectures> theLecturesList) {
                adapterRecyclerTheLectures.setData(theLecturesList, parentCourseThemeColor);
            }
        });

        // The lectures are downloaded by the course code; results arrive through the observer.
        viewModelTheLectures.download(MainActivity.deviceID, parentCourseCode);
    }

    /**
     * Called by a lecture row before it starts ActivityLectureContent.
     */
    public static void assignTheCurrentLectureValue(TheLectures theLecture) {
        theCurrentLecture = theLecture;
    }
}
