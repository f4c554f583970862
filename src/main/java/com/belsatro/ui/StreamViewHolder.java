/*
 * Attaches one StreamClickListener per cell when the holder is made. That listener reads the
 * cell's current tag on each tap, so a recycled cell opens the stream it was last bound to.
 */
package com.belsatro.ui;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.R;

/**
 * Caches the views of one stream cell.
 */
public final class StreamViewHolder extends ViewHolder {
    final ImageView thumbnail;
    final TextView title, viewers, streamer;

    public StreamViewHolder(View view) {
        super(view);
        view.setOnClickListener(new StreamClickListener());
        thumbnail = (ImageView) view.findViewById(R.id.ivThumbnail);
        title = (TextView) view.findViewById(R.id.tvStreamTitle);
        viewers = (TextView) view.findViewById(R.id.tvStreamViewer);
        streamer = (TextView) view.findViewById(R.id.tvStreamer);
    }
}
