/*
 * Wraps a RecyclerView item and keeps its StandardGSYVideoPlayer for the adapter to reach.
 */
package com.dratanor.app.ui.home.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanor.app.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer videoPlayer;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the item layout has no video_player view, which leaves
        // the field null.
        videoPlayer = itemView.findViewById(R.id.video_player);
    }
}
