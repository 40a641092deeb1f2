/*
 * Supplies TheColleges entries to a spinner and shows each college name in a custom_spinner row.
 * setData swaps in a new list and refreshes the spinner.
 */
package com.elnelin.lecturia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnelin.lecturia.Models.Entities.TheColleges;
import com.elnelin.lecturia.R;

import io.paperdb.Paper;

import java.util.List;

public class AdapterSpinnerTheColleges extends BaseAdapter {
    private Context context;
    private List<TheColleges> theCollegesList;

    public AdapterSpinnerTheColleges(Context context, List<TheColleges> theCollegesList) {
        this.context = context;
        this.theCollegesList = theCollegesList;
        // Initializes the Paper key-value store with this context as soon as the adapter is built.
        Paper.init(context);
    }

    @Override
    public int getCount() {
        // If the list is null, size() throws. The exception is printed and the spinner is told it
        // has zero items.
        try {
            return theCollegesList.size();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public TheColleges getItem(int position) {
        return theCollegesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow list order and change when setData
        // replaces the list.
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner, parent, false);
        TextView tvSpinnerItemTextTwo = v.findViewById(R.id.tvSpinnerItemTextTwo);
        tvSpinnerItemTextTwo.setText(getItem(position).getCollegeName());
        return v;
    }

    public void setData(List<TheColleges> theCollegesList) {
        this.theCollegesList = theCollegesList;
        notifyDataSetChanged();
    }
}
