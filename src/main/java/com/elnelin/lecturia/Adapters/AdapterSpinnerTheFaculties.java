/*
 * Lists TheFaculties entries in a spinner, each shown as its faculty name in the shared
 * custom_spinner layout. getCount, getItem and getView read the list on demand, and setData swaps
 * it and notifies the spinner so the list is rebuilt.
 */
package com.elnelin.lecturia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnelin.lecturia.Models.Entities.TheFaculties;
import com.elnelin.lecturia.R;

import io.paperdb.Paper;

import java.util.List;

// Adapter for the spinner.
public class AdapterSpinnerTheFaculties extends BaseAdapter {
    private Context context;
    private List<TheFaculties> theFacultiesList;

    public AdapterSpinnerTheFaculties(Context context, List<TheFaculties> theFacultiesList) {
        this.context = context;
        this.theFacultiesList = theFacultiesList;
        // Sets up the Paper key-value store with this context when the adapter is constructed.
        Paper.init(context);
    }

    @Override
    public int getCount() {
        try {
            // With a null list, the caught exception yields zero items instead of a crash.
            return theFacultiesList.size();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public TheFaculties getItem(int position) {
        return theFacultiesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they mean nothing beyond the current list order.
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // We inflate the same file "custom_spinner.xml" but need to select the corresponding text view by ID.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner, parent, false);
        // Get the text view and pass the text accordingly.
        TextView tvSpinnerItemTextTwo = v.findViewById(R.id.tvSpinnerItemTextTwo);
        tvSpinnerItemTextTwo.setText(getItem(position).getFacultyName());
        return v;
    }

    public void setData(List<TheFaculties> theFacultiesList) {
        // After the list is replaced, notifyDataSetChanged makes getCount and getView run again on
        // the new entries.
        this.theFacultiesList = theFacultiesList;
        notifyDataSetChanged();
    }
}
