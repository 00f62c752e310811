/*
 * Binds a channel tile in a RecyclerView, either from a ChannelItem or from a RelatedChannel. It
 * sets the title, loads the thumbnail through the API's image endpoint with Picasso, and makes a
 * tap on the picture open MovieDetailActivity. Both paths hand the detail screen a serializable
 * ChannelItem under the ChannelItem class name, so the activity reads a single extra type.
 */
package com.mitevex.moviebox.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevex.moviebox.MovieDetailActivity;
import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.data.RelatedChannel;
import com.mitevex.moviebox.network.WsProvider;
import com.squareup.picasso.Picasso;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    protected TextView title;
    protected ImageView picture;


    public ChannelViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.picture = itemView.findViewById(R.id.picture);

    }


    public final void bindChannel(final ChannelItem channel, final Context context) {
        this.title.setText(channel.getChannel_title());
        // The thumbnail value is appended to the image query as given. For example, a thumbnail
        // a.jpg becomes movie_box_api.php?key=image&image=a.jpg on the apiUrl() base. Passing null
        // as the Picasso callback means load errors are not reported here.
        Picasso.with(context).load(WsProvider.apiUrl() + "movie_box_api.php?key=image&image=" + channel.getChannel_thumbnail())
                .into(picture, null);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, MovieDetailActivity.class);
                Bundle args = new Bundle();
                args.putSerializable(ChannelItem.class.getName(), channel);
                intent.putExtras(args);
                context.startActivity(intent);

            }
        });
    }

    public final void bindRelated(final RelatedChannel related, final Context context) {
        this.title.setText(related.getRel_channel_title());

        Picasso.with(context).load(WsProvider.apiUrl() + "movie_box_api.php?key=image&image=" + related.getRel_channel_thumbnail())
                .into(picture, null);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The RelatedChannel is copied into a new ChannelItem with only id, rating,
                // thumbnail and title set. Every other ChannelItem field keeps its default when
                // the detail screen reads it.
                ChannelItem item = new ChannelItem();
                item.setId(related.getRel_id());
                item.setChannel_rating(related.getRel_channel_rating());
                item.setChannel_thumbnail(related.getRel_channel_thumbnail());
                item.setChannel_title(related.getRel_channel_title());
                Intent intent = new Intent(context, MovieDetailActivity.class);
                Bundle args = new Bundle();
                args.putSerializable(ChannelItem.class.getName(), item);
                intent.putExtras(args);
                context.startActivity(intent);

            }
        });
    }
}
