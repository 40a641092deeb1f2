/*
 * Backs a department spinner in which each TheDepartments entry becomes a custom_spinner row
 * showing its name, and item ids equal positions.
 */
package com.elnelin.lecturia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnelin.lecturia.Models.Entities.TheDepartments;
import com.elnelin.lecturia.R;

import io.paperdb.Paper;

import java.util.List;

public class AdapterSpinnerTheDepartments extends BaseAdapter {
    private Context context;
    private List<TheDepartments> theDepartmentsList;

    public AdapterSpinnerTheDepartments(Context context, List<TheDepartments> theDepartmentsList) {
        this.context = context;
        this.theDepartmentsList = theDepartmentsList;
        // Paper's storage is initialized here with the adapter's context, so this happens each
        // time a department adapter is created.
        Paper.init(context);
    }

    @Override
    public int getCount() {
        try {
            // If the list is null, size() throws and the catch falls through to a count of zero,
            // which leaves the spinner empty.
            return theDepartmentsList.size();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public TheDepartments getItem(int position) {
        return theDepartmentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false, so the row gets the parent's layout params while the spinner adds
        // the view itself. A new row is inflated on every call.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner, parent, false);
        TextView tvSpinnerItemTextTwo = v.findViewById(R.id.tvSpinnerItemTextTwo);
        tvSpinnerItemTextTwo.setText(getItem(position).getDepartmentName());
        return v;
    }

    public void setData(List<TheDepartments> theDepartmentsList) {
        this.theDepartmentsList = theDepartmentsList;
        notifyDataSetChanged();
    }
}
