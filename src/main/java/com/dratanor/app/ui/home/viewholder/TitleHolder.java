/*
 * Wraps a title row item view for a RecyclerView adapter, with no fields beyond what
 * RecyclerView.ViewHolder provides.
 */
package com.dratanor.app.ui.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;

public class TitleHolder extends RecyclerView.ViewHolder {

    public TitleHolder(@NonNull View itemView) {
        super(itemView);
        TextView tv_title=itemView.findViewById(R.id.tv_title);
    }
}
