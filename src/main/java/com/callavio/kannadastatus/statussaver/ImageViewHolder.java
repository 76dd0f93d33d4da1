/*
 * Looks up the image and check-mark ImageViews of one RecyclerView item once, so binding code can
 * use the fields directly.
 */
package com.callavio.kannadastatus.statussaver;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public ImageView imageViewCheck;

    /**
     * Either field is null if the inflated item layout has no view with that id.
     */
    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.imageView_wa_image);
        imageViewCheck = (ImageView) itemView.findViewById(R.id.imageView_wa_checked);
    }
}
