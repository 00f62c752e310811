/*
 * Feeds a ViewPager banner with one page per ChannelItem. Each page is inflated from slided_image,
 * shows the channel title and a thumbnail that Picasso loads from the API's image endpoint, and
 * opens MovieDetailActivity with that channel when the image is tapped. Pages are plain Views, so
 * the View itself is the page key shared by instantiateItem, isViewFromObject and destroyItem.
 */
package com.mitevex.moviebox.ui.pager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevex.moviebox.MovieDetailActivity;
import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.network.WsProvider;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class BannerAdapter extends PagerAdapter {
    List<ChannelItem> items;
    private Context context;
    private LayoutInflater inflater;

    public BannerAdapter(@Nullable List<ChannelItem> items, Context context) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a position in a null
        // list.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.slided_image, null);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView title = itemView.findViewById(R.id.title);
        title.setText(items.get(position).getChannel_title());
        Picasso.with(context).load(WsProvider.apiUrl() + "movie_box_api.php?key=image&image=" + items.get(position).getChannel_thumbnail())
                .into(imageView, null);
        container.addView(itemView, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MovieDetailActivity.class);
                Bundle args = new Bundle();
                // The listener reads items.get(position) at tap time, so it sends whatever entry
                // the list holds at that index then, not a copy taken when the page was built.
                args.putSerializable(ChannelItem.class.getName(), items.get(position));
                intent.putExtras(args);
                v.getContext().startActivity(intent);

            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
