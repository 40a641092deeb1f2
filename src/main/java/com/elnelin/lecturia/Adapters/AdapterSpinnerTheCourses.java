/*
 * Feeds TheSpinnerCourses entries to a spinner, one custom_spinner row per course name, and
 * callers replace the backing list through setData, which triggers a redraw. BaseAdapter's default
 * drop-down view calls getView, so the open list uses the same rows.
 */
package com.elnelin.lecturia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnelin.lecturia.Models.Entities.TheSpinnerCourses;
import com.elnelin.lecturia.R;

import java.util.List;

public class AdapterSpinnerTheCourses extends BaseAdapter {
    private Context context;
    private List<TheSpinnerCourses> theSpinnerCoursesList;

    public AdapterSpinnerTheCourses(Context context, List<TheSpinnerCourses> theSpinnerCoursesList) {
        this.context = context;
        this.theSpinnerCoursesList = theSpinnerCoursesList;
    }

    @Override
    public int getCount() {
        // Reports zero items when the list is null, because the exception from size() is caught
        // and only logged.
        try {
            return theSpinnerCoursesList.size();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public TheSpinnerCourses getItem(int position) {
        // Position must lie between 0 and getCount() minus one, since List.get throws for anything
        // else.
        return theSpinnerCoursesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // We inflate the same file "custom_spinner.xml" but need to select the corresponding text view by ID.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner, parent, false);
        // Get the text view and pass the text accordingly.
        TextView tvSpinnerItemTextTwo = v.findViewById(R.id.tvSpinnerItemTextTwo);
        tvSpinnerItemTextTwo.setText(getItem(position).getSpinnerCourseName());
        return v;
    }

    /**
     * Keeps the caller's list reference, then notifyDataSetChanged makes the spinner ask for its
     * count and views again.
     */
    public void setData(List<TheSpinnerCourses> theSpinnerCoursesList) {
        this.theSpinnerCoursesList = theSpinnerCoursesList;
        notifyDataSetChanged();
    }
}
