/*
 * Binds a raw list of TwitchStream objects, held by reference, into list_item_stream_for_dashboard
 * cells kept by StreamViewHolder, so each grid cell reuses the dashboard's row layout.
 */
package com.belsatro.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.R;
import com.belsatro.model.TwitchStream;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The stream list's grid: each cell shows what the dashboard's stream row shows.
 */
public final class StreamAdapter extends Adapter {
    private final Context context;
    private final ArrayList streams;

    public StreamAdapter(ArrayList streamList, Context ctx) {
        streams = streamList;
        context = ctx;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        StreamViewHolder holder = (StreamViewHolder) viewHolder;
        // The list is raw, so any element that is not a TwitchStream fails this cast.
        TwitchStream stream = (TwitchStream) streams.get(i);
        // StreamClickListener reads the stream back from this tag.
        holder.itemView.setTag(stream);
        // Crashlytics.log attaches the url to a later crash report, so a failing image load can be
        // traced to it.
        Crashlytics.log("image load url:" + stream.previewLarge);
        Picasso.with(context).load(stream.previewLarge).into(holder.thumbnail);
        holder.title.setText(stream.status);
        // The count is joined to the label, e.g. 42 gives "42 viewers".
        holder.viewers.setText(stream.viewers + " viewers");
        holder.streamer.setText(stream.displayName);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(container.getContext())
                                  .inflate(R.layout.list_item_stream_for_dashboard, container, false);
        return new StreamViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return streams.size();
    }
}
