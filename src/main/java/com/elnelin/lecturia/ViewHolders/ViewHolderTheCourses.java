/*
 * Holds one course row's views, looked up once in the constructor so the adapter can bind each row
 * through the getters without searching the view tree again. All four ids must exist in the row
 * layout; a missing one leaves its getter returning null.
 */
package com.elnelin.lecturia.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.R;

public class ViewHolderTheCourses extends RecyclerView.ViewHolder {

    /**
     * Duplicates the public itemView that RecyclerView.ViewHolder already has; getItemView returns
     * the same row view.
     */
    private View itemView;
    private ImageView ivMaterialImage;
    private TextView tvMaterialName, tvMaterialNumberOfLectures, tvMaterialDecoration;

    public ViewHolderTheCourses(@NonNull View itemView) {
        super(itemView);

        this.itemView = itemView;
        ivMaterialImage =  itemView.findViewById(R.id.ivMaterialImage);
        tvMaterialName =  itemView.findViewById(R.id.tvMaterialName);
        tvMaterialNumberOfLectures = itemView.findViewById(R.id.tvMaterialNumberOfLectures);
        tvMaterialDecoration =  itemView.findViewById(R.id.tvMaterialDecoration);
    }

    public View getItemView() {
        return itemView;
    }

    public ImageView getIvMaterialImage() {
        return ivMaterialImage;
    }

    public TextView getTvMaterialName() {
        return tvMaterialName;
    }

    public TextView getTvMaterialNumberOfLectures() {
        return tvMaterialNumberOfLectures;
    }

    public TextView getTvMaterialDecoration() {
        return tvMaterialDecoration;
    }
}
