package com.elnelin.lecturia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnelin.lecturia.Models.Entities.TheCourses;
import com.elnelin.lecturia.R;
import com.elnelin.lecturia.View.Activity.ActivityLecturesList;
import com.elnelin.lecturia.ViewHolders.ViewHolderTheCourses;

import java.util.List;

/**
 * Shows each TheCourses entry as a layout_material row. Tapping a row opens ActivityLecturesList
 * for that course.
 */
public class AdapterRecyclerTheCourse extends RecyclerView.Adapter<ViewHolderTheCourses> {
    private Context context;
    private List<TheCourses> theCoursesList;

    /**
     * The list is kept by reference, not copied. Later changes go through setData.
     */
    public AdapterRecyclerTheCourse(Context context, List<TheCourses> theCoursesList) {
        this.context = context;
        this.theCoursesList = theCoursesList;
    }

    @NonNull
    @Override
    public ViewHolderTheCourses onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create and inflate the "layout_material" xml file.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_material, parent, false);
        return new ViewHolderTheCourses(view);
    }

    /**
     * Theme colors are stored without a leading '#', so one is added before Color.parseColor.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolderTheCourses holder, int position) {
        // Get the current course.
        TheCourses theCourse = theCoursesList.get(position);

        // Set the image view photo.
        byte[] data = theCourse.getCourseIconImage();
        // The course icon arrives as encoded image bytes. It is decoded to a Bitmap here before
        // Glide loads it into the row.
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        Glide.with(context).load(bmp).into(holder.getIvMaterialImage());

        // Set the "course name" text.
        holder.getTvMaterialName().setText(theCourse.getCourseName());

        // Set the "number of lectures" text.
        holder.getTvMaterialNumberOfLectures().setText(String.valueOf(theCourse.getNumOfLectures()) + " محاضرة");

        // Set the color of the course.
        holder.getTvMaterialDecoration().setBackgroundColor(Color.parseColor("#" + theCourse.getCourseThemeColor()));

        // Set on click listener for layout.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys must match the keys that ActivityLecturesList reads.
                Intent i = new Intent(context, ActivityLecturesList.class);
                // Send the course id.
                i.putExtra("ParentID", theCourse.getCourseID());
                // Send the course code.
                i.putExtra("ParentCourseCode", theCourse.getCourseCode());
                // Send the color of course.
                i.putExtra("ParentCourseThemeColor", theCourse.getCourseThemeColor());
                context.startActivity(i);
            }
        });
    }

    // Return the size of the Courses list.
    @Override
    public int getItemCount() {
        return theCoursesList.size();
    }

    /**
     * Swaps in the new list reference and redraws every row. No per-item change tracking is done.
     */
    public void setData(List<TheCourses> theCoursesList) {
        this.theCoursesList = theCoursesList;
        notifyDataSetChanged();
    }
}
