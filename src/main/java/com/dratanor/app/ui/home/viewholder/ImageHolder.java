/*
 * Wraps a RecyclerView item whose root view is itself the image.
 */
package com.dratanor.app.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        // Any item view that is not an ImageView makes this cast throw.
        imageView = (ImageView) itemView;
    }
}
