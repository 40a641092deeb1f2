package com.elnelin.lecturia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.Models.Entities.TheLectures;
import com.elnelin.lecturia.R;
import com.elnelin.lecturia.View.Activity.ActivityLectureContent;
import com.elnelin.lecturia.View.Activity.ActivityLecturesList;
import com.elnelin.lecturia.ViewHolders.ViewHolderTheLectures;

import java.util.List;

/**
 * Shows each TheLectures entry as a layout_lecture row, tinted with the parent course's theme
 * color.
 */
public class AdapterRecyclerTheLectures extends RecyclerView.Adapter<ViewHolderTheLectures> {
    private Context context;
    private List<TheLectures> theLecturesList;
    private String parentCourseThemeColor;

    /**
     * The constructor leaves parentCourseThemeColor unset. setData must supply a color before any
     * row binds, because onBindViewHolder parses it.
     */
    public AdapterRecyclerTheLectures(Context context, List<TheLectures> theLecturesList) {
        this.context = context;
        this.theLecturesList = theLecturesList;
    }

    @NonNull
    @Override
    public ViewHolderTheLectures onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create and inflate the "layout_lecture" xml file.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lecture, parent, false);
        return new ViewHolderTheLectures(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderTheLectures holder, int position) {
        // Get the current lecture.
        TheLectures theLecture = theLecturesList.get(position);

        // Set the color of the decoration.
        holder.getTvLectureDecoration().setBackgroundColor(Color.parseColor("#" + parentCourseThemeColor));

        // Set the lecture name.
        holder.getTvLectureName().setText(theLecture.getLectureName());

        // Set the lecture description: "null" means it is not available.
        if (theLecture.getLectureDescription().equals("null")) {
            holder.getTvLectureDescription().setVisibility(View.GONE);
        }
        else {
            // Visibility is set on both branches because holders are recycled. A row once hidden
            // would otherwise stay hidden when reused.
            holder.getTvLectureDescription().setVisibility(View.VISIBLE);
            holder.getTvLectureDescription().setText(theLecture.getLectureDescription());
        }

        // Set the background color depending on the passed color plus a light transparency.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {context.getResources().getColor(R.color.colorWhite), Color.parseColor("#22" + parentCourseThemeColor.substring(2))});
        // The gradient runs right to left from white to the theme color at alpha 0x22.
        // substring(2) drops the first two hex digits, so the stored color is expected as
        // AARRGGBB. For example, "FF2196F3" becomes "#222196F3".
        holder.getLlLectureLayout().setBackground(gd);

        // Set on click listener for layout.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assign the current lecture.
                ActivityLecturesList.assignTheCurrentLectureValue(theLecture);
                // Start the activity.
                Intent i = new Intent(context, ActivityLectureContent.class);
                // The lecture is passed through the static assignment above rather than intent
                // extras, so that call must stay before startActivity.
                context.startActivity(i);
            }
        });
    }

    // Return the size of the Lectures list.
    @Override
    public int getItemCount() {
        return theLecturesList.size();
    }

    // Method to set data on the recycler view.
    public void setData(List<TheLectures> theLecturesList, String parentCourseThemeColor) {
        // The color and the list are replaced together so every redrawn row uses the matching
        // course color.
        this.theLecturesList = theLecturesList;
        this.parentCourseThemeColor = parentCourseThemeColor;
        notifyDataSetChanged();
    }
}
