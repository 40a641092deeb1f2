/*
 * Holds one lecture row's views, looked up once in the constructor so the adapter can bind each
 * row through the getters without searching the view tree again. llLectureLayout exposes the row's
 * container alongside the three text views; any id missing from the row layout leaves its getter
 * returning null.
 */
package com.elnelin.lecturia.ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.R;

public class ViewHolderTheLectures extends RecyclerView.ViewHolder {

    /**
     * Duplicates the public itemView that RecyclerView.ViewHolder already has; getItemView returns
     * the same row view.
     */
    private View itemView;
    private LinearLayout llLectureLayout;
    private TextView tvLectureDecoration, tvLectureName, tvLectureDescription;

    public ViewHolderTheLectures(@NonNull View itemView) {
        super(itemView);

        this.itemView = itemView;
        llLectureLayout = itemView.findViewById(R.id.llLectureLayout);
        tvLectureDecoration = itemView.findViewById(R.id.tvLectureDecoration);
        tvLectureName = itemView.findViewById(R.id.tvLectureName);
        tvLectureDescription = itemView.findViewById(R.id.tvLectureDescription);
    }

    public View getItemView() {
        return itemView;
    }

    public TextView getTvLectureDecoration() {
        return tvLectureDecoration;
    }

    public TextView getTvLectureName() {
        return tvLectureName;
    }

    public TextView getTvLectureDescription() {
        return tvLectureDescription;
    }

    public LinearLayout getLlLectureLayout() {
        return llLectureLayout;
    }
}
